/*
 * Runs a message-compose screen where text is typed, or dictated by holding a talk button, and
 * images can be inserted. Speech results arrive in numbered segments, are cached in arrival order
 * and joined into the edit box. sendmessage checks the bound device, a banned-phrase list from
 * preferences and a length limit before posting. The seek bar, success callback, send callback and
 * input service come in through setters and must be set before the actions that use them. A flag
 * blocks resubmission until the HTTP callback returns, and on success the text is moved or added
 * to the front of a per-user recent list in preferences.
 */
package com.ixtalin;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputType;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;
import com.lanlatix.bean.FirstGallayModel;
import com.lanlatix.bean.MyQuickOrder;
import com.lanlatix.bean.ParseModel;
import com.lanlatix.constant.Constant;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.service.EditTextChange;
import com.lanlatix.service.OrderMessageSuccess;
import com.lanlatix.service.OutIntService;
import com.lanlatix.service.SeekBarTime;
import com.lanlatix.view.GridImageDialog;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.PreviewDialog;
import com.lanlatix.view.SmiliesEditText;
import com.lanlatix.view.YuYinDialog;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 发单页面的fragment
 */
public class InputOrderFragment extends MessageFragement implements
		View.OnClickListener {
	SmiliesEditText mEditText_Content;
	TextView mTextViewYuLan;
	RelativeLayout mLinearLayoutDelete;
	CheckBox mCheckState;
	Button mSend;
	FrameLayout mGalleryLayout;
	Context mContext;
	private LinearLayout ovalLayout;
	/**
	 * Both phrase fields stay "0" in this class and are passed unchanged to the send request.
	 */
	String phraseID = "0";
	String phraseType = "0";
	private OutIntService outIntService;
	private EditTextChange mEditTextTextChage;
	private OrderMessageSuccess mOrderMessageSuccess;
	private SeekBarTime mSeekBarTime;// 倒计时条
	StringBuffer sb=new StringBuffer();
	InputMethodManager imm;
	/**
	 * Holds the bitmaps inserted as icons, in insertion order, so the preview dialog can show
	 * them; the edit box's TextChange callback removes the entry at the index it reports.
	 */
	List<Bitmap> ListImage=new ArrayList<Bitmap>();
	private PreviewDialog dnewn;
	private PreviewDialog dnewn2;
	private List<FirstGallayModel> mListGallary;// 画廊图片
	/**
	 * Captured in initView before any change, so setYulan and setTouch can restore typing after
	 * the touch handler switches the box to TYPE_NULL in voice mode.
	 */
	private int inType;
	public static interface sendMessage {
		void send();
	}
	private sendMessage msendMessage;
	/**
	 * Character limit read from preferences, falling back to the Constant default; used both for
	 * the hint and for the length check in sendmessage.
	 */
	private int textLength;
	private SharedPreferences mSharedPreferences;
	//语音对话框
	private YuYinDialog mYYDialog;
	@Override
	protected int contentViewLayoutId() {
		return R.layout.inputorder;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mContext = getActivity();
		 textLength = PreferencesUtils.getIntPreference(mContext,
				 Constant.app_drivermsg_limit_string, Constant.app_drivermsg_limit);
		// Creates the recognizer and its settings file before any press of the talk button can
		// reach startYY and setParam, which use both.
		YY();
		initView();
		mEditText_Content.setHint("请输入您要发送的消息,最多支持"+textLength+"个汉字!");

		deviceType = Params.getMessage(mContext).getDeviceType();
		try {
			// Parses the banned-phrase list stored as JSON; if parsing throws, listMode keeps its
			// earlier value, and sendmessage also tolerates null or empty.
			listMode = JSON
					.parseArray(
							PreferencesUtils.getStringPreference(mContext,
									"SENDMESSAGEPARES", ""),
							ParseModel.class);
		} catch (Exception e) {

		}		
		mSend.setOnClickListener(this);
		mTextViewYuLan.setOnClickListener(this);
		mLinearLayoutDelete.setOnClickListener(this);
		
		mEditText_Content.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent e) {
				switch (e.getAction()) {
				case MotionEvent.ACTION_UP:
					// In voice mode a tap sets TYPE_NULL so the text cannot be edited by keyboard;
					// otherwise the tap toggles the keyboard and notifies the input service.
					if (isVolice) {
						mEditText_Content.setInputType(InputType.TYPE_NULL);// 输入内容不能编辑
						return false;
					}else {
						showInputer();
					}
					break;
				}
				return false;
			}
		});
		mEditText_Content.setTextChange(new SmiliesEditText.TextChange() {
			
			@Override
			public void setTextChage(int i) {
				// Keeps ListImage in step with icons removed from the edit box.
				ListImage.remove(i);
			}
		});
		
		mEditText_Content.setEditTextText(new SmiliesEditText.EditTextText() {
			@Override
			public void getEditTextText(int temp) {
				if (mEditTextTextChage != null) {
					mEditTextTextChage.MessageTextChage(temp);
				}
			}
		});
		// 下单状态
		mCheckState.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if(mSeekBarTime!=null){
					// Checked maps to state 0 and unchecked to 1; sendMessage later sends
					// mSeekBarTime.getState() with the message.
					if (isChecked) {
						mSeekBarTime.setState(0);
					} else {
						mSeekBarTime.setState(1);
					}
				}
			}
		});
	}

	/**
	 * 语音
	 */
	//语音听写对象  
	SpeechRecognizer mIat;
	public void YY() {
		// The init listener only logs the returned code; the private settings file opened next
		// feeds every value in setParam.
		mIat = SpeechRecognizer.createRecognizer(mContext, mInitListener);
		mSharedPreferences = mContext.getSharedPreferences(
				"com.iflytek.setting", Context.MODE_PRIVATE);
	}
	@Override
	public void onDestroyView() {
		if (mIat != null) {
			// Cancel stops any dictation in progress before destroy releases the recognizer;
			// nulling it keeps later callers from reusing the destroyed object.
			mIat.cancel();
			mIat.destroy();
			mIat = null;
		}
		super.onDestroyView();
	}
	private void initView(){
		mEditText_Content = (SmiliesEditText) getView().findViewById(R.id.chat_rich_edit);
		inType = mEditText_Content.getInputType();
		mTextViewYuLan = (TextView) getView().findViewById(R.id.yulan);
		mLinearLayoutDelete = (RelativeLayout) getView().findViewById(R.id.lindele);
		mCheckState = (CheckBox) getView().findViewById(R.id.sendcheck);
		ovalLayout=(LinearLayout) getView().findViewById(R.id.ovalLayout);
		mSend = (Button) getView().findViewById(R.id.send);
		Button yy=(Button) getView().findViewById(R.id.yy);
		//按压语音
		yy.setOnTouchListener(new View.OnTouchListener() {
			// 按下时的纵坐标
			private float y1 = 0;
			
			// Down records the start y and begins dictation; a move of more than 20 px upward sets
			// status 0 and more than 20 px downward sets status 1, e.g. pressing at y=100 and
			// sliding to 130 gives 30 > 20 and status 1. Release dismisses the dialog and then
			// stops listening, keeping the result, for status 1, or cancels otherwise. Returning
			// false lets the button also handle the events.
			@Override
			public boolean onTouch(View view, MotionEvent event) {
				if (event.getAction()==MotionEvent.ACTION_UP) {
					mYYDialog.dismiss();
					if (mYYDialog.getStatus()==1) {
						mIat.stopListening();
					}else {
						mIat.cancel();
					}
				}
				if (event.getAction()==MotionEvent.ACTION_DOWN) {
					y1 = event.getY();
					startYY();
				}
				if (event.getAction()==MotionEvent.ACTION_MOVE) {
					float y2 = event.getY();
					if (y1-y2>20) {
						mYYDialog.setStatus(0);
					}
					if (y2-y1>20) {
						mYYDialog.setStatus(1);
					}
				}
				return false;
			}
		});
	}
	private void startYY() {
		// Clearing the box and the cached segments makes each press start a fresh dictation
		// instead of appending to the last one.
		mEditText_Content.setText("");
		mIatResults.clear();
		mYYDialog=new YuYinDialog(mContext, R.style.dialog);
		mYYDialog.show();
		setParam(); 
		// A new dialog is shown for each press, and parameters are set before listening starts; if
		// startListening returns 21001, a toast is shown and listening is stopped.
		int ret = mIat.startListening(mRecognizerListener);
		if(21001==ret){
			MyToast.showShort(mContext, "没有安装语音组件");
			mIat.stopListening();
		}
	}
	 public void setParam(){
	        // Passing null first clears parameters left from an earlier session. The language
	        // preference defaults to mandarin, which sends zh_cn with that value as accent, while
	        // en_us switches to English. The speech start and end timeouts default to 4000 and
	        // 2000 from string preferences, and audio is saved as a wav file under the external
	        // storage msc folder.
	        mIat.setParameter("params", null);
	        mIat.setParameter("engine_type", "cloud");
	        mIat.setParameter("result_type", "json");
	        String lag = mSharedPreferences.getString("iat_language_preference","mandarin");
	        if (lag.equals("en_us")) {
	            mIat.setParameter("language", "en_us");
	        }else {
	            mIat.setParameter("language", "zh_cn");
	            mIat.setParameter("accent", lag);
	        }
	        mIat.setParameter("vad_bos", mSharedPreferences.getString("iat_vadbos_preference", "4000"));
	        mIat.setParameter("vad_eos", mSharedPreferences.getString("iat_vadeos_preference", "2000"));
	        mIat.setParameter("asr_ptt", mSharedPreferences.getString("iat_punc_preference", "0"));
	        mIat.setParameter("audio_format","wav");
	        mIat.setParameter("asr_audio_path",Environment.getExternalStorageDirectory()+"/msc/iat.wav");
	      //设置听写结果是否结果动态修正，为“1”则在听写过程中动态递增地返回结果，否则只在听写结束之后返回最终结果
	        mIat.setParameter("asr_dwa", mSharedPreferences.getString("iat_dwa_preference", "0"));
	    }
	 private void printResult(RecognizerResult results) {
	        // Stores each segment's text under its "sn" value in a LinkedHashMap, so joining
	        // follows arrival order: segments 1 "ab" and 2 "cd" give "abcd". If the JSON does not
	        // parse, sn stays null and the text is stored under a null key.
	        String text = parseIatResult(results.getResultString());
	 
	        String sn = null;
	        try {
	            JSONObject resultJson = new JSONObject(results.getResultString());
	            sn = resultJson.optString("sn");
	        } catch (JSONException e) {
	            e.printStackTrace();
	        }

	        mIatResults.put(sn, text);

	        StringBuffer resultBuffer = new StringBuffer();
	        for (String key : mIatResults.keySet()) {
	            resultBuffer.append(mIatResults.get(key));
	        }
	        // Text is written, and sent after the last chunk, only when the dialog status is 1, which the finger sets by
	        // sliding down more than 20 px. Any other status at release makes the button handler
	        // cancel, so nothing is sent.
	        if (mYYDialog.getStatus()==1) {
	            mEditText_Content.setText(resultBuffer.toString());
	        }
	    }
	 
	 public static String parseIatResult(String json) {
	        // For each element of "ws" only the first candidate in its "cw" array is taken and its
	        // "w" appended: {"ws":[{"cw":[{"w":"a"},{"w":"x"}]},{"cw":[{"w":"b"}]}]} gives "ab".
	        // On any exception the text appended so far is returned.
	        StringBuffer ret = new StringBuffer();
	        try {
	            JSONTokener tokener = new JSONTokener(json);
	            JSONObject joResult = new JSONObject(tokener);

	            JSONArray words = joResult.getJSONArray("ws");
	            for (int i = 0; i < words.length(); i++) {
	                // 转写结果词，默认使用第一个结果
	                JSONArray items = words.getJSONObject(i).getJSONArray("cw");
	                JSONObject obj = items.getJSONObject(0);
	                ret.append(obj.getString("w"));
	            }
	        } catch (Exception e) {
	            e.printStackTrace();
	        }
	        return ret.toString();
	    }
	 /**
		 * 听写结果缓存
		 */
		private HashMap<String, String> mIatResults = new LinkedHashMap<String, String>();
	    /**
	     * Feeds volume to the dialog and writes results through printResult; after the last chunk,
	     * sendmessage runs only when the dialog status is 1.
	     */
	    private RecognizerListener mRecognizerListener=new RecognizerListener() {
			@Override
			public void onVolumeChanged(int volume, byte[] data) {
	            mYYDialog.setVolice(volume);
	            Log.e("volume", volume+"");
			}
			@Override
			public void onResult(RecognizerResult result, boolean isLast) {
				Log.e("result:", result.getResultString());
				printResult(result);
				if (isLast && mYYDialog.getStatus()==1) {
					sendmessage();
				}
			}
			@Override
			public void onError(SpeechError error) {
				MyToast.showShort(mContext, error.getPlainDescription(false));
			}
			@Override
			public void onEndOfSpeech() {
				MyToast.showShort(mContext, "结束说话");
			}
			@Override
			public void onBeginOfSpeech() {
			}
			@Override
			public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			}
		};
	    /**
	     * 初始化监听
	     */
		private InitListener mInitListener = new InitListener() {
	        @Override
	        public void onInit(int code) {
	            Log.e("onInit", "SpeechRecognizer init() code = " + code);
	        }
	    };

		@Override
		public void onClick(View v) {
			// The send button calls the injected send callback first and then validates and posts.
			// Picking an image decodes the file, inserts it as an icon and records the bitmap for
			// preview. Preview is skipped for blank text and reuses one dialog.
			switch (v.getId()) {
			case R.id.send:
				msendMessage.send();
				sendmessage();
				break;
			case R.id.lindele:
				mEditText_Content.setText("");
				break;
			case R.id.imagebiaoqing:
				GridImageDialog gg=new GridImageDialog(mContext, R.style.mmdialog, new GridImageDialog.onClick() {
					
					@Override
					public void OnItemImage(String url) {
						Bitmap bm=BitmapFactory.decodeFile(url);
						mEditText_Content.insertIcon(new BitmapDrawable(bm));//插入图片
						ListImage.add(bm);
					}
				});
				gg.show();
				break;
			case R.id.yulan:
				String text=mEditText_Content.getText().toString();
				if (text.trim().length()==0) {
					return;
				}
				if (dnewn==null) {
					dnewn=new PreviewDialog(mContext, R.style.MyDialog);
				}
				dnewn.show();
				dnewn.settext(text,ListImage);
				break;
			}
		}
    List<ParseModel> listMode=new ArrayList<ParseModel>();
    /**
     * Cap on the recent-message list kept per user.
     */
    private int manRecord=10;
	/**
	 * 发送消息
	 */
	boolean isSumbit = true;// 防止重复提交
	String deviceType;
	/**
	 * Checks run in order: device bound, non-blank text, banned phrases, length. Each early exit
	 * sets isSumbit back to true, while the path that posts leaves it false until onSuccess or
	 * onFailure. A device type of "0" triggers the not-bound toast.
	 */
	protected void sendmessage() {
		deviceType = Params.getMessage(mContext).getDeviceType();
		if (isSumbit) {
			HideInputer();
			isSumbit = false;// 关闭提交
			if (!"0".equals(deviceType)) {
				final String messageContent = mEditText_Content.getText()
						.toString();
				if (messageContent.trim().length() == 0) {
					isSumbit = true;
					MyToast.showShort(mContext, "请输入您要发送的消息!");
				} else {
					
					     if(listMode!=null&&listMode.size()!=0){
					    	 int length=listMode.size();
					    	 for(int i=0;i<length;i++){
					    		ParseModel m=listMode.get(i);
								String p=m.getPhrase();
								// A phrase matches as written, case-insensitively, or in upper
								// case: phrase "abc" rejects "xABCx" through the lower-case
								// comparison.
								if (messageContent.contains(p)||messageContent.toLowerCase().contains(p.toLowerCase())||messageContent.contains(p.toUpperCase())) {
									MyToast.showShort(mContext, "消息包括非法字符:"+p);
									isSumbit = true;
									return;
								}
							}
					    }
					// A true result is treated as over the limit, and the hint text is shown again
					// as a toast.
					if (Params.getMessageTextLength(textLength, messageContent)) {
						MyToast.showShort(mContext, "请输入您要发送的消息,最多支持"+textLength+"个汉字!");
						isSumbit = true;
					} else {
						sendMessage(messageContent,mSeekBarTime.getBarTime(),mSeekBarTime.getPalyState());
					}
				}
			} else {
				isSumbit = true;
				MyToast.showShort(mContext, "您还没绑定设备,不能发消息哦.请到个人中心绑定设备.");
			}
		}
	}

	/**
	 * 收起键盘
	 */
	private void HideInputer() {
		// Exceptions are swallowed, e.g. when no view has focus and getCurrentFocus returns null.
		try {
			InputMethodManager imm = (InputMethodManager) getActivity()
					.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(getActivity().getCurrentFocus()
					.getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
		}
	}
	public void showInputer(){
		try {
			 imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);  
			    // toggleSoftInput flips the keyboard's visibility rather than forcing it open.
			    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS); 
		} catch (Exception e) {
		}
		 if (outIntService!=null) {
			 outIntService.setVisibleInput();
		    }
	}
	private void sendMessage(final String title, String time, String status) {
		// Posts the user id, text, bar time, seek-bar state, phrase fields and play status. Error
		// codes 0 and 10 both count as success and update the recent list; every outcome of
		// onSuccess and onFailure re-enables submission.
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String jsonresult) {
				cancel();
				isSumbit = true;// 开启重复提交
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					MyToast.showShort2(mContext,
							jsonObject.getString("description"));
					int code = jsonObject.getInt("errorCode");
					if (code == 0||10==code) {
						mOrderMessageSuccess.setOrderMessage(title);
						String message = PreferencesUtils
								.getStringPreference(mContext, Params
										.getMessage(mContext).getUserId(), "");
						List<MyQuickOrder> l;
						if (message != null && !"".equals(message)) {
							l = JSON.parseArray(message, MyQuickOrder.class);
							boolean ishave = usList(l, title);
							if (ishave) {
								l = odeList(l, title);
							} else {
								MyQuickOrder my = new MyQuickOrder();
								my.setDispValue(title);
								// When the list already holds 10 entries, index 9, the last, is
								// dropped before the new text goes to index 0, so the list stays
								// at 10.
								if (manRecord==l.size()) {
									l.remove(9);
								}
								l.add(0, my);
							}
							
							// 存入sp中
							PreferencesUtils.setStringPreferences(mContext,
									Params.getMessage(mContext).getUserId(),
									l.toString());
						} else {
							// With no stored list for this user, the list starts with just the
							// sent text.
							l = new ArrayList<MyQuickOrder>();
							MyQuickOrder my = new MyQuickOrder();
							my.setDispValue(title);
							l.add(my);
							
							// 存入sp中
							PreferencesUtils.setStringPreferences(mContext,
									Params.getMessage(mContext).getUserId(),
									l.toString());
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String message) {
				isSumbit = true;// 开启重复提交
				MyToast.showShort2(mContext, message);
				cancel();
			}
		};
		HttpContent httpcontent = new HttpContent(mContext, hp);
		httpcontent.postHttp(Parameters.SendMessageSingle(Params
				.getMessage(mContext).getUserId(), title, time,
				mSeekBarTime.getState(), phraseID, phraseType, status));
	}
	
	//将该消息置顶
	 public List<MyQuickOrder> odeList(List<MyQuickOrder> list,
			 String s) {
		 // Swaps the first match with index 0 rather than shifting: [A,B,C] with C becomes
		 // [C,B,A]. Only the first match moves, and a match already at 0 is left alone.
		 for (int i = 0; i < list.size(); i++) {
			 MyQuickOrder d = list.get(i);
			 if (d.getDispValue().equals(s)) {
				 if (i != 0) {
					 MyQuickOrder d1 = list.get(0);
					 list.set(0, list.get(i));
					 list.set(i, d1);
				 }
				 break;
			 }
		 }
		 return list;
	 }
	 //发送的消息列表是否包括这个条消息
	 public boolean usList(List<MyQuickOrder> list,
			 String value) {
		 // Uses exact, case-sensitive equality on the display value.
		 for (MyQuickOrder s : list) {
			 if (s.getDispValue().equals(value)) {
				 return true;
			 }
		 }
		 return false;
	 }
	public void setScroll(){
		
	}
	public void setGarray(boolean b){
		
	}
	public void settext(String str){
		// Replaces the whole text; the ListImage entries are not cleared here.
		mEditText_Content.setText(str);
	}
	/**
	 * 快速下单点击修改发送消息
	 */
	public void setRecord(String str){
		// Passes the chosen text to the success callback without sending anything.
		mOrderMessageSuccess.setOrderMessage(str);
	}
	/**
	 * 预览按钮
	 */
	public void setYulan(){
		// Restores the saved input type first, undoing TYPE_NULL from voice mode. A second dialog
		// separate from the onClick preview is used, and errors from showing it are swallowed.
		mEditText_Content.setInputType(inType);
		String text=mEditText_Content.getText().toString();
		if (text.trim().length()==0) {
			return;
		}
		try {
			if (dnewn2==null) {
				dnewn2=new PreviewDialog(mContext, R.style.MyDialog);
			}
			dnewn2.show();
			dnewn2.settext(text,ListImage);
		} catch (Exception e) {
		}
		
	}
	public void setOrderMessageSuccess(OrderMessageSuccess o){
		// Required before any send succeeds, since onSuccess calls it without a null check.
		mOrderMessageSuccess=o;
	}
	public  void setOutIntService(OutIntService o){
		outIntService=o;
	}
	public  void setEditTextChange(EditTextChange e){
		mEditTextTextChage=e;
	}
	public void setBarTime(SeekBarTime s){
		// Must be set before sendmessage posts, as it supplies bar time, play state and state.
		mSeekBarTime=s;
	}
	public  void setsendMessage(sendMessage s){
		// Must be set before the send button is pressed, as onClick calls it directly.
		msendMessage=s;
	}
	private boolean isVolice=false;
	public  void setTouch(boolean b){
		// Turns voice mode on or off and restores the original input type so typing works again
		// after TYPE_NULL.
		isVolice=b;
		mEditText_Content.setInputType(inType);
	}
}
