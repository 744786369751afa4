/*
 * Shows the signed-in user's coin balances and a bar chart of recent earnings, and leads on to
 * pay, withdraw, bank and detail screens. loadData posts a request for a day ("0") or week ("1")
 * range. Its success callback fills the data-binding fields and, when any amount is nonzero,
 * rebuilds the chart through findMaxIndex and showHistogram. availableCoins and totalCoins are
 * shared state: the server sets them, onActivityResult adjusts them when child screens return, and
 * they go back to the caller as result 1007 on close. initViews must run before any load, since it
 * sets context2, binding2 and the scroll view.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.DriverCoinsModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.utils.DensityUtils;
import com.lanlatix.mchat.HistogramView;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.binding.MoneyDetailBinding;
import com.evmetro.activity.binding.PopuLayoutBinding;
import com.evmetro.activity.myInfo.PlayerDetailAc;
import com.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MoneyDetal extends BaseBindingActivity<MoneyDetailBinding> {
	/**
	 * Set to this activity in initViews; every request, popup and intent below uses it.
	 */
	Context context2;
	/**
	 * Cached from getBinding() in initViews so callbacks can reach the views.
	 */
	MoneyDetailBinding binding2;
	/**
	 * Spendable balance read from availablecoins. Results 1000 and 1001 change it, and it is sent
	 * as the "keyong" extra to child screens and in the closing result.
	 */
	private double availableCoins;
	private HorizontalScrollView MyScrScrollView;
	/**
	 * Read from currentcoins and moved by the same returned amounts as availableCoins; sent back
	 * as "allcoins" when the screen closes.
	 */
	private double totalCoins;
	/**
	 * Range sent to the server: "0" for day, "1" for week. switchDateType updates it before each
	 * reload.
	 */
	String dateType ="0";
	/**
	 * Replaced on each successful load with the parsed propertyList; the chart click reads its
	 * size.
	 */
	List<DriverCoinsModel> coinsList;
	private TextView mergerText;
	private PopupWindow mPop;
	/**
	 * Bar width in pixels; showHistogram replaces the default with 50dp converted for the screen
	 * density.
	 */
	private int width = 100;

	/**
	 * Each call starts a new request, and every callback writes to the same views, so the response
	 * that arrives last decides what is shown.
	 */
	private void loadData(String superType) {
		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String result) {
				hideLoading();
				JSONObject jsonObject;
				// Any missing key makes a getter throw; the catch then stops the update, and
				// values set before that key stay on screen.
				try {
					jsonObject = new JSONObject(result);
					int errorCode = jsonObject.getInt("errorCode");
					// A nonzero errorCode leaves every figure and the chart as they were.
					if(errorCode==0){
						JSONArray propertyList = jsonObject.getJSONArray("propertyList");
						String lastdaycoins = jsonObject.getString("lastdaycoins");//昨天收益额
						String totalcoins = jsonObject.getString("totalcoins");
						totalCoins = jsonObject.getDouble("currentcoins");
						binding2.setCurrentCoins(CommonUtils.formatNumber(Params.DoubleToString(totalCoins)));
						binding2.setTotalCoins(CommonUtils.formatNumber(totalcoins));
						binding2.setLastDayCoins(CommonUtils.formatNumber(lastdaycoins));
						availableCoins = jsonObject.getDouble("availablecoins");
						binding2.setCurrentCoins(CommonUtils.formatNumber(Params.DoubleToString(availableCoins)));
						binding2.setFreezeCoins(CommonUtils.formatNumber(jsonObject.getString("freezecoins")));
						binding2.setFreeCoins(CommonUtils.formatNumber(jsonObject.getString("availableFree")));
						String totalBroadcastCoins = jsonObject.getString("totalBroadcastCoins");//广播收益
						String totalPullNewCoins = jsonObject.getString("totalPullNewCoins");//推荐收益
						String totalFreeCoins = jsonObject.getString("totalFreeCoins");//免单收益
						binding2.setAvailableCoins(CommonUtils.formatNumber(totalBroadcastCoins));
						binding2.setFreezeCoins(CommonUtils.formatNumber(totalPullNewCoins));
						binding2.setFreeCoins(CommonUtils.formatNumber(totalFreeCoins));
						coinsList = new ArrayList<DriverCoinsModel>();
						// fastjson maps each element of propertyList onto a DriverCoinsModel.
						coinsList = JSON.parseArray(propertyList.toString(), DriverCoinsModel.class);
						// An empty list and a list of only "0" amounts both show the no-data
						// panel; only the branch that draws bars hides it again.
						if(coinsList.size()==0){//没有数据
							binding2.nomoneyrela.setVisibility(View.VISIBLE);
						}else{
							boolean listall0 = isAllZero(coinsList);//数据是否全部为0
							if(listall0){
								binding2.nomoneyrela.setVisibility(View.VISIBLE);
							}else{
								// The largest amount is passed to every bar, so all bars share one
								// scale.
								int maxIndex = findMaxIndex(coinsList);
								showHistogram(maxIndex,coinsList);//展示柱形图
								binding2.nomoneyrela.setVisibility(View.GONE);
							}
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}


			}

			@Override
			public void onLoading() {
				showLoading();
			}

			@Override
			public void onFailure(String desc) {
				toastAndHideLoading(desc);
			}
		};
		HttpContent httpContent = new HttpContent(context2, result);
		// The request carries the stored user id and the chosen range as superType.
		httpContent.postHttp(Parameters.TypeMoney(Params.getMessage(context2).getUserId(),superType));
	}

	/**
	 * Compares text, not numbers: only the exact string "0" counts as zero, so "0.0" makes this
	 * return false. An empty list returns true.
	 */
	private boolean isAllZero(List<DriverCoinsModel> list) {
		for (DriverCoinsModel driverCoinsModel : list) {
			if(!"0".equals(driverCoinsModel.getOccurAmount())){
				return false;
			}
		}
		return true;
	}

	/**
	 * Old bars are removed first, so a reload replaces the chart instead of appending to it. Each
	 * occurAmount must be a number string, or Double.parseDouble throws; a bar shows its whole part.
	 */
	private void showHistogram(int maxIndex,List<DriverCoinsModel>list) {
		binding2.graph.removeAllViews();
		// A tap on the chart goes to widgetClick, which opens PlayerDetailAc when coinsList has
		// entries.
		binding2.graph.setOnClickListener(this);
		HistogramView hv;
		int count=0;//控件的个数
		count=list.size();
		width=DensityUtils.dip2px(context2, 50);//每个矩形的宽度
		for (int i = 0; i < list.size(); i++) {
			if(i==maxIndex){
				hv  = new HistogramView(context2,list.get(i).getOccureDate(), (int) Double.parseDouble(list.get(i).getOccurAmount()),true, Double.parseDouble(list.get(maxIndex).getOccurAmount()));
			}else{
				hv = new HistogramView(context2, list.get(i).getOccureDate(), (int) Double.parseDouble(list.get(i).getOccurAmount()),true, Double.parseDouble(list.get(maxIndex).getOccurAmount()));
			}
			hv.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
			hv.start(2);
			binding2.graph.addView(hv);
		}
		int windowWidth=getWindowManager().getDefaultDisplay().getWidth();//屏幕的宽度
		// When the bars are narrower than the screen, blank bars fill the rest so every column
		// keeps the same width. Example: screen 1080 px, bar 150 px, 4 bars use 600 px; (1080 -
		// 600) / 150 = 3 padding bars, and the remaining 30 px stays empty.
		if(windowWidth>width*count){//填充剩余位置
			int syliukuang=(windowWidth-count*width)/width;//保持方框宽度一致
			for (int i = 0; i < syliukuang; i++) {
				// Padding bars get an empty label, a zero amount and false where real bars pass
				// true; they still receive the largest amount.
				hv = new HistogramView(context2, "", 0,false, Double.parseDouble(list.get(maxIndex).getOccurAmount()));
				hv.setLayoutParams(new ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.MATCH_PARENT));
				hv.start(2);
				binding2.graph.addView(hv);   
			}    
		}
		// Waits 100 ms so the new bars are laid out before the view scrolls back to the leftmost
		// one.
		MyScrScrollView.postDelayed(new Runnable() {  
			@Override    
			public void run() {     
				MyScrScrollView.fullScroll(View.FOCUS_LEFT);
			}   
		}, 100);
	}

	/**
	 * Returns the first index of the largest amount, because the strict comparison keeps earlier
	 * ties. Since maxLen starts at 0, a list with no positive amount gives 0. Example: "3", "7",
	 * "7" gives 1. Every amount must parse as a double.
	 */
	public int findMaxIndex(List<DriverCoinsModel> list) {//找出occurAmount最大的对象的下标
		double maxLen = 0;
		int index = 0;
		double itemLen = 0;
		for (int i = 0, n = list.size(); i < n; i++) {
			DriverCoinsModel bean = list.get(i);
			itemLen = Double.parseDouble(bean.getOccurAmount());//获取到该对象的数额
			if (maxLen < itemLen) {
				maxLen = itemLen;
				index = i;
			}
		}
		return index;
	}



	@Override
	public void process() {
		
	}

	@Override
	public void initViews() {
		setActionBarTitle("我的资产");
        // Both fields must be set before loadData below, which uses them in the request and its
        // callback.
        context2 = this;
        binding2 = getBinding();
        ((RelativeLayout) findViewById(R.id.back_lin)).setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				hideKeyboard();
			}
		});
        MyScrScrollView = (HorizontalScrollView) findViewById(R.id.hscrollview);
        MyScrScrollView.setOnClickListener(this);
       // The first load uses the day range.
       loadData(dateType);
       // Checking the day button loads "0"; any other checked id loads "1".
       binding2.monradaio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup arg0, int arg1) { 
			if(arg1==binding2.day.getId()){
				switchDateType(binding2.day,binding2.week,"0");
			}else{
				switchDateType(binding2.week,binding2.day,"1");

			}
		}
	   });
       mergerText = (TextView) findViewById(R.id.merager);
       mergerText.setOnClickListener(this);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.week:
			// Reloads only when the tapped button was not already checked, so repeated taps send
			// no repeated requests.
			if(!binding2.week.isChecked())
				switchDateType(binding2.week,binding2.day,"1");
			break;
		case R.id.day:
			if(!binding2.day.isChecked())
				switchDateType(binding2.day,binding2.week,"0");
			break;
		case R.id.graph:
			if(coinsList.size()>0){
				startActivity(new Intent(context2, PlayerDetailAc.class));
			}
			break;
		case R.id.merager:
			showPopupMenu();
			break;
		}
	}
	/**
	 * Sets both buttons so a and b are never checked together, records dt, then reloads with it.
	 */
	public void switchDateType( RadioButton a, RadioButton b,String dt){
		a.setChecked(true);
		b.setChecked(false);
		dateType =dt;
		loadData(dateType);
	}
	private void showPopupMenu() {
		// The popup and its listeners are built on the first tap and reused afterwards.
		if (mPop == null) {
			PopuLayoutBinding binding= DataBindingUtil.bind(LayoutInflater.from(context2).inflate(R.layout.populayout, null));
			mPop = new PopupWindow(binding.getRoot(), DensityUtils.dip2px(context2, 150),
					ViewGroup.LayoutParams.WRAP_CONTENT);
			mPop.setOutsideTouchable(true);
			mPop.setAnimationStyle(R.style.popwin_anim_style);
			mPop.setFocusable(true);
			// A fully transparent background, together with outside touch and focus, lets a tap
			// outside the popup dismiss it.
			ColorDrawable dw = new ColorDrawable(0);
			mPop.setBackgroundDrawable(dw);
			binding.withdrawState.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View arg0) {
					mPop.dismiss();
					Intent intent = new Intent();
					intent.setClass(context2, WithdrawalsState.class);
					startActivity(intent);
				}
			});
			binding.playDetail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					mPop.dismiss();
					Intent intent=new Intent(context2, PlayerDetailAc.class);
					startActivity(intent);
				}
			});
			binding.recharge.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPop.dismiss();
					Intent intent = new Intent();
					intent.putExtra("keyong", availableCoins);
					intent.setClass(context2, Pay.class);
					// Started for a result: onActivityResult adds or subtracts the returned
					// "chechebi" amount.
					startActivityForResult(intent, 0);
				}
			});
			binding.detail.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPop.dismiss();
					Intent intent = new Intent();
					intent.putExtra("keyong", availableCoins);
					intent.setClass(context2, MyDetail.class);
					startActivity(intent);
				}
			});
			binding.addBank.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					mPop.dismiss();
					String driverStatus = Params.getMessage(context2).getDriverStatus();
					Intent intent = new Intent();
					// driverStatus "0" or "2" sends the user to RelaName; "1" opens MyBank with
					// "b" set to false; any other value shows a toast and opens nothing.
					if("0".equals(driverStatus)||"2".equals(driverStatus)){
						intent.putExtra("keyong", availableCoins);
						intent.setClass(context2, RelaName.class);
					}else if("1".equals(driverStatus)){
						intent.putExtra("b", false);
						intent.putExtra("keyong", availableCoins);
						intent.setClass(context2, MyBank.class);
					}else{
						MyToast.showShort(context2, "您提交实名认证信息将在1-3个工作日为您审核,请耐心等后!");
						return;
					}
					MoneyDetal.this.startActivity(intent);
				}
			});
			binding.withdraw.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					mPop.dismiss();
					String driverStatus =Params.getMessage(context2).getDriverStatus();
					Intent intent = new Intent();
					// Same status check as the bank entry, but "1" opens Tixian for a result.
					if("0".equals(driverStatus)||"2".equals(driverStatus)){
						intent.putExtra("keyong", availableCoins);
						intent.setClass(context2, RelaName.class);
					}else if("1".equals(driverStatus)){
						intent.putExtra("keyong", availableCoins);
						intent.setClass(context2, Tixian.class);
					}else{
						MyToast.showShort(context2, "您提交实名认证信息将在1-3个工作日为您审核,请耐心等后!");
						return;
					}
					startActivityForResult(intent, 0);
				}
			});
		}
		// Placed at the top-right of the window that holds mergerText, 10 px from the right edge
		// and 70dp down.
		mPop.showAtLocation(mergerText,
				Gravity.RIGHT | Gravity.TOP, 10, DensityUtils.dip2px(context2, 70));
	}

	@Override
	public int getLayoutId() {
		return R.layout.moneydetal;
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		double deduction;
		// Code 1000 adds the "chechebi" amount to both balances and 1001 subtracts it; a missing
		// extra counts as 0, and other codes change nothing. Example: available 50, a return of
		// 1001 with 20 leaves 30.
		switch (resultCode) {
		case 1000:
			if (data != null) {
				deduction = data.getDoubleExtra("chechebi", 0);
				availableCoins += deduction;
				totalCoins += deduction;
				// These setters show raw text, while loadData passes values through
				// CommonUtils.formatNumber.
				binding2.setAvailableCoins(Params.DoubleToString(availableCoins));
				binding2.setCurrentCoins(Params.DoubleToString(totalCoins));
			}
			break;
		case 1001:// 提现减去可用的钱
			if (data != null) {
				deduction = data.getDoubleExtra("chechebi", 0);
				availableCoins -= deduction;
				totalCoins -= deduction;
				binding2.setAvailableCoins(Params.DoubleToString(availableCoins));
				binding2.setCurrentCoins(Params.DoubleToString(totalCoins));
			}
			break;
		default:
			break;
		}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed on key down, so the screen closes through hideKeyboard with the
		// balances instead of the default back handling.
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				hideKeyboard();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Puts availableCoins as "keyong" and totalCoins as "allcoins" under result code 1007, then
	 * closes the screen; both back paths end here.
	 */
	public void hideKeyboard(){
		Intent intent =new Intent();
		intent.putExtra("keyong",availableCoins);
		intent.putExtra("allcoins",totalCoins);
		setResult(1007,intent);
		finish();
	}
	@Override
	protected void onDestroy() {
		// Runs before super.onDestroy, while the activity still exists.
		hideLoading();
		super.onDestroy();
	}
}
