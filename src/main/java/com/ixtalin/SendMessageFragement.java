/*
 * Shows a three-page message screen and keeps a countdown to a server-supplied default message,
 * whose text it shows centred in a banner. onActivityCreated finds the views and builds the three
 * child pages (input, my, quick) in a pager that cannot be swiped, with text1..text3 acting as
 * tabs. When a page reports a sent message, the countdown restarts from the seek bar's time and
 * the message text is shown. When the countdown ends, the default message is fetched again. The
 * countdown state (timer, seconds) and the check state mState are shared by all the child
 * callbacks. The callbacks rely on setVoliceButton, setOutIntService and setEditTextChange having
 * been called first.
 */
package com.ixtalin;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.fragment.BaseFragment;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.service.EditTextChange;
import com.lanlatix.service.OrderMessageSuccess;
import com.lanlatix.service.OutIntService;
import com.lanlatix.service.SeekBarTime;
import com.lanlatix.view.NoScrollViewPager;
import com.lanlatix.view.add;
import com.evmetro.activity.MessageRecord;
import com.evmetro.activity.R;
import com.evmetro.activity.SaveQuickMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class SendMessageFragement extends BaseFragment implements View.OnClickListener{
	//定义Fragment一个指引列表
	private List<Fragment> fragments;
	private RelativeLayout mRelaRecord,mRelaMenu;
	private InputOrderFragment mInputOrderFragment;
	private QuickOrderFragment mQuickOrderFragment;
	private int seconds;
	private MyOrderFragement mMyOrderFragement;
	private NoScrollViewPager viewPager;
	private TextView mTextAdd,mCancle,mSure,mTextView1,mTextView2,mTextView3,mTextView;
	private OutIntService outIntService;
	private EditTextChange mEditTextTextChage;
	private add mSeekBar;
	private LinearLayout mLinearLayout;
	private VoliceButton mVoliceButton;
	private SeekBarTime mSeekBarTime;
	private Timer timer;
	private int mState = 1;
	private Context mContext;
	/**
	 * Created with the no-argument constructor, so it runs on the looper of the thread that
	 * constructs the fragment. The timer thread only posts empty messages here, so the countdown
	 * and the refetch run on that thread. Each message takes one second off; at zero or below, the
	 * default message is fetched again and the timer stops.
	 */
	final Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            seconds = seconds - 1;
            if(seconds <= 0){
            	getDeauftMessage();
            	timer.cancel();
            }
        }
    };
	  
@Override
public void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The activity is kept as the context; getDeaufatMessage uses a non-null value as a sign that
	// onCreate has run.
	mContext = getActivity();
}

@Override
public void onDestroy() {
	// The timer is stopped and queued ticks are dropped so that no countdown message reaches a
	// destroyed fragment.
	if(timer != null){
		timer.cancel();
		timer = null;
	}
	handler.removeCallbacksAndMessages(null);
	super.onDestroy();
}


@Override
public View onCreateView(LayoutInflater inflater, ViewGroup container,
		Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.one2, container,false);
		return view;
	}



/**
 * Restarts the countdown, replacing any running timer. The string is parsed as a double and
 * truncated, so "2.9" gives 2. A non-numeric string throws NumberFormatException. The first tick
 * fires at once: for "3", ticks at 0 s, 1 s and 2 s take seconds to 2, 1 and 0, and the third tick
 * triggers the refetch.
 */
private void timepick(String min){
	   if(timer != null){
		   		timer.cancel();
		   		timer=null;
		   }
	    timer = new Timer();
	    seconds=(int) Double.parseDouble(min);
	     
	    timer.schedule(new TimerTask() {
	            @Override
	            public void run() {
	                handler.sendEmptyMessage(0);
	            }
	        }, 0, 1000);
}

@Override
public void onActivityCreated(Bundle savedInstanceState) {
	super.onActivityCreated(savedInstanceState);
	
	getDeauftMessage();
	
	mLinearLayout = (LinearLayout) getView().findViewById(R.id.linvisable);
	mTextView = (TextView) getView().findViewById(R.id.textone);
	mSeekBar = (add) getView().findViewById(R.id.seektime);
	mRelaMenu = (RelativeLayout) getView().findViewById(R.id.re_bbb);
	mCancle = (TextView) getView().findViewById(R.id.sendmessagecancle);
	mSure = (TextView) getView().findViewById(R.id.sendmessagesure);
	mTextAdd = (TextView) getView().findViewById(R.id.addmessage);
	mRelaRecord = (RelativeLayout) getView().findViewById(R.id.rela_zz);
	mTextView1 = (TextView) getView().findViewById(R.id.text1);
	mTextView2 = (TextView) getView().findViewById(R.id.text2);
	mTextView3 = (TextView) getView().findViewById(R.id.text3);
	mTextAdd.setOnClickListener(this);
	mCancle.setOnClickListener(this);
	mSure.setOnClickListener(this);
	mRelaRecord.setOnClickListener(this);
	mTextView1.setOnClickListener(this);
	mTextView2.setOnClickListener(this);
	mTextView3.setOnClickListener(this);
	fragments=new ArrayList<Fragment>();
	mInputOrderFragment = new InputOrderFragment();
	// Sending from the input page leaves confirm mode and cancels the voice button; mVoliceButton
	// must already be set.
	mInputOrderFragment.setsendMessage(new InputOrderFragment.sendMessage() {
		
		@Override
		public void send() {
			setSureCancleButtonVisible(false);
			mVoliceButton.cancale();
		}
	});
	// Each page's success callback does the same thing: it restarts the countdown from the seek
	// bar time and shows the returned text.
	mInputOrderFragment.setOrderMessageSuccess(new OrderMessageSuccess() {
		
		@Override
		public void setOrderMessage(String s) {
			timepick(mSeekBar.getTimes());
			setDeauft(s);
		}
	});
	mInputOrderFragment.setOutIntService(new OutIntService() {
		
		@Override
		public void setVisibleInput() {
			 outIntService.setVisibleInput();
		}
	});
	mInputOrderFragment.setEditTextChange(new EditTextChange() {
		
		@Override
		public void MessageTextChage(int n) {
		
			mEditTextTextChage.MessageTextChage(n);
		}
	});
	// Only the input page's SeekBarTime writes mState. The other two pages read it, but their
	// setState does nothing.
	mInputOrderFragment.setBarTime(new SeekBarTime() {
		
		@Override
		public String getBarTime() {
			return mSeekBar.getTimes();
		}

		@Override
		public void setState(int a) {
			mState = a;
		}

		@Override
		public int getState() {
			return mState;
		}

		@Override
		public String getPalyState() {
			return mSeekBar.getCheckStatus();
		}
	});
	
	mQuickOrderFragment = new QuickOrderFragment();
	mQuickOrderFragment.setOrderMessageSuccess(new OrderMessageSuccess() {
		
		@Override
		public void setOrderMessage(String s) {
			timepick(mSeekBar.getTimes());
			setDeauft(s);
		}
	});
	mQuickOrderFragment.setBarTime(new SeekBarTime() {
		
		@Override
		public String getBarTime() {
			return mSeekBar.getTimes();
		}

		@Override
		public void setState(int a) {
			
		}

		@Override
		public int getState() {
			
			return mState;
		}

		@Override
		public String getPalyState() {
			return mSeekBar.getCheckStatus();
		}
	});
	mMyOrderFragement = new MyOrderFragement();
	
	mMyOrderFragement.setOrderMessageSuccess(new OrderMessageSuccess() {
		
		@Override
		public void setOrderMessage(String s) {
			timepick(mSeekBar.getTimes());
			setDeauft(s);
		}
	});
	mMyOrderFragement.setBarTime(new SeekBarTime() {
		
		@Override
		public String getBarTime() {
			return mSeekBar.getTimes();
		}

		@Override
		public void setState(int a) {
			
		}

		@Override
		public int getState() {
			return  mState;
		}

		@Override
		public String getPalyState() {
			return mSeekBar.getCheckStatus();
		}
	});
	// The list order is the page index (0 input, 1 my, 2 quick), which matches tabs text1, text2
	// and text3 in onClick and setCheck.
	fragments.add(mInputOrderFragment);
	fragments.add(mMyOrderFragement);
	fragments.add(mQuickOrderFragment);
	viewPager=(NoScrollViewPager) getView().findViewById(R.id.viewPager);
	// With three pages, this limit keeps every page attached instead of letting the adapter
	// destroy pages that are off screen.
	viewPager.setOffscreenPageLimit(3);
	viewPager.setAdapter(new FragmentStatePagerAdapter(getChildFragmentManager()) {
		
		@Override
		public int getCount() {
			
			return fragments.size();
		}
		
		@Override
		public Fragment getItem(int arg0) {
			
			return fragments.get(arg0);
		}
	});
	viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
		
		@Override
		public void onPageSelected(int position) {
			changeState(position);
		}
		
		@Override
		public void onPageScrolled(int arg0, float arg1, int arg2) {
			
			
		}
		
		@Override
		public void onPageScrollStateChanged(int arg0) {
			
			
		}
	});
	
	
	
}
/**
 * Positions 0 to 2 pass straight through to setCheck; any other position is ignored.
 */
private void changeState(int position){
		switch (position) {
		case 0:
			setCheck(0);
			break;
		case 1:
			setCheck(1);
			break;
		case 2:
			setCheck(2);
			break;
		default:
			break;
		}
	}
	/**
	 * Updates the bar for the selected tab: tab 0 shows the record button, tab 1 shows the add
	 * button, and tab 2 shows neither. The first TextView passed to setColor is the one
	 * highlighted.
	 */
	public void setCheck(int a){
		switch (a) {
		case 0:
			mRelaRecord.setVisibility(View.VISIBLE);
			mTextAdd.setVisibility(View.GONE);
			setColor(mTextView1,mTextView2,mTextView3);
			break;
		case 1:
			mTextAdd.setVisibility(View.VISIBLE);
			mRelaRecord.setVisibility(View.GONE);
			setColor(mTextView2,mTextView3,mTextView1);
			break;
		case 2:
			mRelaRecord.setVisibility(View.GONE);
			mTextAdd.setVisibility(View.GONE);
			setColor(mTextView3,mTextView1,mTextView2);
			break;
		default:
			
			break;
		}
	}
	@Override
	public void onClick(View v) {
		// Rapid repeated taps are dropped before any case runs.
		if(Params.isFastClick()){
			return;
		}
		
		switch (v.getId()) {
		case R.id.text1:
			viewPager.setCurrentItem(0);
			mInputOrderFragment.setScroll();
			break;
		case R.id.sendmessagecancle:
			setSureCancleButtonVisible(false);
			mVoliceButton.cancale();
			HideInputer();
			break;	
		// Confirm does the same as cancel, then asks the input page to send; its success callback
		// then restarts the countdown.
		case R.id.sendmessagesure:
			setSureCancleButtonVisible(false);
			mVoliceButton.cancale();
			HideInputer();
			mInputOrderFragment.sendmessage();
			break;
		case R.id.addmessage:
			Intent intent = new Intent(getActivity(),SaveQuickMessage.class);
			startActivityForResult(intent, 0);
			break;	
		// The record screen receives the shared mState together with the seek bar's status and
		// time.
		case R.id.rela_zz:
			Intent in = new Intent();
			in.putExtra("checkstatus", mState);
			in.putExtra("status", mSeekBar.getCheckStatus());
			in.putExtra("time", mSeekBar.getTimes());
			in.setClass(getActivity(),MessageRecord.class);
			startActivityForResult(in, 0);
			break;
		case R.id.text2:
			viewPager.setCurrentItem(1);
			break;		
		case R.id.text3:
			viewPager.setCurrentItem(2);
			// If the quick page has flagged a change, the my page reloads once and the flag is
			// cleared.
			if(mQuickOrderFragment.getMyduanyu()){
				mQuickOrderFragment.setMyduanyu(false);
				mMyOrderFragement.ReshDate();
			}
			break;	
		}
	}

	/**
	 * The first view gets the orange highlight; the other two get the not-chosen resource colour.
	 */
	private void setColor(TextView mTextView12, TextView mTextView22,
			TextView mTextView32) {
		
		mTextView12.setTextColor(Color.parseColor("#ff6b2a"));
		mTextView22.setTextColor(getResources().getColor(R.color.fristpage_notchoice));
		mTextView32.setTextColor(getResources().getColor(R.color.fristpage_notchoice));
	}

	/**
	 * Called after a quick message is saved. It restores the bar for tab 1 and reloads the my
	 * page.
	 */
	public void OnSaveMessgaeBack(){
		mTextAdd.setVisibility(View.VISIBLE);
		mRelaRecord.setVisibility(View.GONE);
		mMyOrderFragement.ReshDate();
	}
	public void setTouch(boolean b){
		if(mInputOrderFragment != null){
			mInputOrderFragment.setTouch(b);
		}
	}
	public void setText(String l){
		if(mInputOrderFragment != null){
			mInputOrderFragment.settext(l);
		}
		
	}
	/**
	 * Skips the fetch until onCreate has set mContext, because the request needs the context for
	 * the user id.
	 */
	public void getDeaufatMessage(){
		if(mContext != null){
			getDeauftMessage();
		}
	}
	public void setYulan() {
		if(mInputOrderFragment != null){
			mInputOrderFragment.setYulan();
		}
	}
	public void setVoliceButton(VoliceButton b) {
		mVoliceButton = b;
	}
	public interface VoliceButton{
		void cancale();
	}
	public void setGarray(boolean n){
		if(mInputOrderFragment != null){
			mInputOrderFragment.setGarray(n);
		}
		
	}
	/**
	 * Unlike the other forwarders, this one has no null check, so it needs onActivityCreated to
	 * have run.
	 */
	public void setRecord(String text) {
		mInputOrderFragment.setRecord(text);
	}
	public void setOutIntService(OutIntService o) {
		outIntService = o;
	}
	public void setEditTextChange(EditTextChange e) {
		mEditTextTextChage = e;
	}
	/**
	 * true enters confirm mode: the menu, banner and record button are hidden and Sure/Cancel are
	 * shown. false reverses this, but the record button comes back only when the add button is not
	 * visible, so tab 1 keeps its add button. Any exception is swallowed; for example, a call
	 * before the views are found does nothing.
	 */
	public void setSureCancleButtonVisible(boolean b) {
		try {
			if(b){
				mLinearLayout.setVisibility(View.GONE);
				mRelaMenu.setVisibility(View.GONE);
				mSure.setVisibility(View.VISIBLE);
				mCancle.setVisibility(View.VISIBLE);
				mRelaRecord.setVisibility(View.GONE);
			}else{
				mLinearLayout.setVisibility(View.VISIBLE);
				mRelaMenu.setVisibility(View.VISIBLE);
				mSure.setVisibility(View.GONE);
				mCancle.setVisibility(View.GONE);
				if(mTextAdd.getVisibility() != View.VISIBLE){
					mRelaRecord.setVisibility(View.VISIBLE);
				}
			}
		} catch (Exception e) {
		}
	}
	/**
	 * 从虚拟键盘隐藏输入法
	 */
	private void HideInputer(){
		try{
			// getCurrentFocus can return null when nothing has focus; the resulting exception is
			// caught and the keyboard is left as it is.
			InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
			inputMethodManager.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}catch(Exception e){
			
		}
	}
	/**
	 * Posts the current user id to the server. The response is used only when errorCode is 0:
	 * residueTime restarts the countdown and content is shown. Other codes, JSON errors and
	 * failures change nothing.
	 */
	public void getDeauftMessage(){
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			
			@Override
			public void onSuccess(String jsonresult) {
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					int errorCode = jsonObject.getInt("errorCode");
					if (errorCode == 0) {
						String time = jsonObject.getString("residueTime");
						// A residueTime of "0" starts no new countdown, and any timer that is
						// already running keeps going.
						if(!"0".equals(time)){
							timepick(time);
						}
						setDeauft(jsonObject.getString("content"));
						  
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			
			@Override
			public void onStart() {
				
				
			}
			
			@Override
			public void onLoading() {
				
				
			}
			
			@Override
			public void onFailure(String failutr) {
				
				
			}
		};
		new HttpContent(mContext, hp).postHttp(Parameters.getDeault(Params
				.getMessage(mContext).getUserId()));
	}
	/**
	 * Centres the text by hand with a left margin instead of gravity. The text is measured in
	 * pixels, and the view is set to that exact width. If it fits in the layout width minus 40,
	 * the margin is half the spare space: width 440 and text 200 give w = 400 and a margin of 100.
	 * Before layout, getWidth is 0, so w is -40 and the margin stays 0.
	 */
	public void setDeauft(String message){
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.setMargins(0, 0, 0, 0);
		mTextView.setLayoutParams(layoutParams);
		Paint paint = mTextView.getPaint();
		float l2 = paint.measureText(message);
		int w = mLinearLayout.getWidth() - 40;
		int textlength = (int) l2;
		mTextView.setWidth(textlength);
		if (w > textlength) {
			layoutParams
					.setMargins((w - (int) l2) / 2, 0, 0, 0);
			mTextView.setLayoutParams(layoutParams);
		}
		mTextView.setText(message);
	}
}
