/*
 * Composes, edits or reviews a location-targeted broadcast message whose cost is paid from a coin
 * balance. onCreate fills in default start and end times one and two hours ahead. It then either
 * loads an existing message by ID through getMessage or locates the device with the Baidu location
 * client; both paths end in a reverse geocode, and for a new message its result starts
 * getcarnumbers, which chains into getCoins when the car count is nonzero. The shared fields cout,
 * sendchechebi, price, diffmins and minuters are written by these callbacks and checked by
 * widgetClick before it calls add, update or the top-up dialog. The server's status and
 * invoiceStatus decide which actions remain available, and finis, cancle, update and a completed
 * publish each return a distinct result code to the caller.
 */
package com.evmetro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.constant.Constant;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.luluwheelview.ChangeBirthDialog;
import com.utils.DensityUtils;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SmiliesEditText;
import com.lanlatix.view.SoftKeyBoardListener;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.lanlatix.view.TextViewNumber;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 发送/编辑圈发消息
 */
public class CircleMessage extends SwipeBackActivity implements  OnGetGeoCoderResultListener {
	Context mContext;
	@ViewInject(R.id.lindele)
	RelativeLayout DeleteContext;
	@ViewInject(R.id.chat_rich_edit)
	SmiliesEditText mEdittext;
	@ViewInject(R.id.ttttt)
	TextViewNumber mLayout;
	@ViewInject(R.id.chechebi)
	TextView mTextwillCoins;
	@ViewInject(R.id.alltime)
	TextView mTextAlltime;
	@ViewInject(R.id.checheliang)
	TextView mTextCarNo;
	@ViewInject(R.id.textyue)
	TextView mTextYuE;
	@ViewInject(R.id.ayear)
	TextView mTextAddress;
	@ViewInject(R.id.atime)
	TextView mTextMetre;
	@ViewInject(R.id.byear)
	TextView mTextbYear;
	@ViewInject(R.id.btime)
	TextView mTextbTime;
	@ViewInject(R.id.eyear)
	TextView mTexteYear;
	@ViewInject(R.id.etime)
	TextView mTexteTime;
	@ViewInject(R.id.lookcricle)
	Button mTextLookCricle;
	@ViewInject(R.id.willtext)
	TextView mTextWill;// 我的账户，实际消费
	@ViewInject(R.id.exit)
	Button mButton;//确认发布/编辑修改/确认取消
	@ViewInject(R.id.look)
	Button mButton_Look;
	@ViewInject(R.id.carsrela)
	RelativeLayout mRelaCars;//圈发范围主体布局
	@ViewInject(R.id.addrela)
	RelativeLayout mRelaMap;//圈发地址主体布局
	@ViewInject(R.id.actionbar)
	ActionBar mActionBar;
	@ViewInject(R.id.begintime)
	RelativeLayout mbegintime;//圈发开始时间布局
	@ViewInject(R.id.eegintime)
	RelativeLayout meegintime;//圈发结束时间布局
	LocationClient mLocClient;
	/**
	 * Registered with the location client in getMyLocation; it stores each fix and reverse
	 * geocodes only the first.
	 */
	public MyLocationListenner myListener = new MyLocationListenner();
	/**
	 * Cleared by the first location fix, so later fixes update the coordinates without another
	 * reverse geocode or car count request.
	 */
	boolean isFirstLoc = true;
	/**
	 * Created in onCreate before any reverse geocode can be requested, and destroyed in onDestroy.
	 */
	GeoCoder mSearch = null; 
	/**
	 * Message limit read from preferences; the on-screen counter shows (textLength*2 - length)/2,
	 * e.g. limit 100 with a measured length of 40 gives (200-40)/2 = 80.
	 */
	private int textLength;
	private ChangeBirthDialog mChangeBirthDialog;
	/**
	 * begintime and endtime hold "yyyy-MM-dd HH:mm" text; the date fields, the substring splits
	 * and every parse depend on that fixed layout.
	 */
	private String begintime,longitude,latitude;
	private String endtime;
	private String citycode;//城市码
	private String year1,month1,day1,hourmin1,hour1;
	/**
	 * Holds the end-minus-start gap in milliseconds; zero or negative blocks both the map picker
	 * and sending.
	 */
	private long diffmins = 0;
	private String year2,month2,day2,hourmin2,hour2;
	private String houes = "0";
	/**
	 * Duration in whole minutes, sent to the cost request; 60 matches the default one-hour window.
	 */
	private long minuters = 60L;
	/**
	 * Estimated car count; sending is refused while it is 0.
	 */
	private int cout = 0;  //圈发车数
	/**
	 * -1 marks a message not yet on the server; getMessage overwrites it with the server status 0
	 * to 3.
	 */
	private int status = -1;//广告状所状态，默认-1（未发布状态）
	private int invoiceStatus = -1;//发票状态，默认-1
	/**
	 * -1 means no cost estimate is available yet, and cansend and the edit check both treat that
	 * as not enough balance.
	 */
	private int sendchechebi = -1;
	/**
	 * Price already recorded for a pending message, so an edit only has to cover the difference.
	 */
	private int alreadysendchechebi = -1;
	/**
	 * Range in metres as text, "-1" for unlimited, or the unlimited-range label, which is turned
	 * back into "-1" before each request.
	 */
	private String cricle = "-1";
	/**
	 * The coordinate strings are compared against this text before add or update is called.
	 */
	private String longthide = "4.9E-324";
	private String messageID;//圈发消息ID
	/**
	 * Amount sent with add and update and handed back to the caller; it follows the latest
	 * estimate or server price.
	 */
	private int price;//费用
	/**
	 * yue is the spendable balance and allcoins the total; both arrive in the starting intent,
	 * grow with top-ups and are returned by finis.
	 */
	private int yue,allcoins;//用户的车车币余额

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.circlemessage);
		mContext = CircleMessage.this;
		setTitle("圈发消息");
		// Falls back to the Constant default when no limit has been stored.
		textLength = PreferencesUtils.getIntPreference(mContext, Constant.app_scopemsg_limit_string, Constant.app_scopemsg_limit);
		mLayout.setLength(textLength);
		mEdittext.setHint("请输入您要发送的消息,最多支持"+textLength+"个汉字!");
		Intent in = getIntent();
		// Both balances default to 0 when the caller passes none.
		yue = in.getIntExtra("keyong", 0);
		allcoins = in.getIntExtra("zong", 0);
		mTextYuE.setText(yue + "车车币");
		// A non-null id switches the screen into edit/review mode for that message.
		messageID = in.getStringExtra("id");
		String context = in.getStringExtra("context");
		if (context != null) {
			mEdittext.setText(context);
		}
		// The activity itself is passed as the click listener for these layouts.
		mTextLookCricle.setOnClickListener(this);
		mbegintime.setOnClickListener(this);
		meegintime.setOnClickListener(this);
		mRelaMap.setOnClickListener(this);
		DeleteContext.setOnClickListener(this);
		mRelaCars.setOnClickListener(this);
		// The geocoder must exist before getMessage or the location listener asks for a reverse
		// geocode.
		mSearch = GeoCoder.newInstance();
		mSearch.setOnGetGeoCodeResultListener(this);
		// Defaults are written first, so a new message always has valid times, and a loaded
		// message replaces them once the server answers.
		getNowDate();
		if (messageID != null) {
			getMessage();//获取圈发消息详情
		} else {
			getMyLocation();//获取我的位置
		}
		RelativeLayout back = (RelativeLayout) findViewById(R.id.back_lin);
		back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finis();
			}
		});
		// The preference holds a comma-separated list of ranges in metres, and its first entry
		// becomes the default; "5000,10000" gives cricle "5000", shown as 5 km, and integer
		// division turns 1500 into 1.
		String str = PreferencesUtils.getStringPreference(mContext, "scope_miles", "");
		if (str != null && !"".equals(str)) {
			String[] length = str.split(",");
			if (length.length > 0) {
				cricle = length[0];
				mTextMetre.setText(Integer.parseInt(cricle) / 1000 + "公里");
			}

		}
		// Showing the keyboard recomputes the remaining count from the current text and gives the
		// counter a 42dp height; hiding it collapses the counter to zero height.
		SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
			@Override
			public void keyBoardShow(int height) {
				mLayout.setVisibility(View.VISIBLE);//显示
				mLayout.setLength((textLength*2-Params.getEdtextLength(mEdittext.getText().toString()))/2);
				mLayout.setHeight(DensityUtils.dip2px(mContext, 42f));
			}
			@Override
			public void keyBoardHide(int height) {
				mLayout.setVisibility(View.GONE);//隐藏
				mLayout.setHeight(0);
			}
		});
		// The edit text reports each new length, and the remaining count uses the same halving
		// formula as the keyboard listener.
		mEdittext.setEditTextText(new SmiliesEditText.EditTextText() {
			
			@Override
			public void getEditTextText(int length) {
				mLayout.setLength((textLength*2-length)/2);
			}
		});
	}

	// 定位获取地址和经纬度信息
	public void getMyLocation() {
		// Coordinates are requested in bd09ll, the type later passed unchanged to the map screen
		// and the server.
		mLocClient = new LocationClient(this);
		mLocClient.registerLocationListener(myListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 打开gps
		option.setCoorType("bd09ll"); // 设置坐标类型
		option.setScanSpan(0);
		mLocClient.setLocOption(option);
		mLocClient.start();
	}

	/** 获取当前日期 */
	public void getNowDate() {
		// Formatting with minutes fixed at 00 snaps both times to whole hours, e.g. at 14:37 begin
		// is 15:00 and end is 16:00, so diffmins is 3,600,000.
		Date d = new Date();
		long time = d.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:00");
		begintime = sdf.format(time + 60 * 60 * 1000l);
		endtime = sdf.format(time + 2 * 60 * 60 * 1000l);
		Date d1;
		try {
			d1 = sdf.parse(begintime);
			Date d2 = sdf.parse(endtime);
			diffmins = (d2.getTime() - d1.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// 年，月，日，小时，分钟
		year1 = begintime.substring(0, 4);
		// Fixed offsets follow the "yyyy-MM-dd HH:00" pattern: year at 0-4, month at 5-7, day at
		// 8-10, and "HH:mm" from 11.
		month1 = begintime.substring(5, 7);
		day1 = begintime.substring(8, 10);
		hourmin1 = begintime.substring(11, begintime.length());
		hour1 = hourmin1.substring(0, 2);
		mTextbYear.setText(year1 + "-" + month1 + "-" + day1);
		mTextbTime.setText(hourmin1);
		year2 = endtime.substring(0, 4);
		month2 = endtime.substring(5, 7);
		day2 = endtime.substring(8, 10);
		hourmin2 = endtime.substring(11, begintime.length());
		hour2 = hourmin2.substring(0, 2);
		mTexteYear.setText(year2 + "-" + month2 + "-" + day2);
		mTexteTime.setText(hourmin2);
		// Duration text and minute count are set directly to the one-hour default instead of being
		// recomputed.
		houes = "1";
		minuters = 60L;
		mTextAlltime.setText(houes + "小时");
	}

	// 判断圈发消息的开始时间是否已过
	private boolean eldTime() {
		// Returns true when the start time is now or earlier; a parse failure returns false and
		// lets the send continue.
		Date d = new Date();
		long time = d.getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		Date d1;
		try {
			d1 = sdf.parse(begintime);
			long b = d1.getTime() - time;
			if (b <= 0)
				return true;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return false;
	}

	// 日期选择器
	private void createDialog(final int k) {
		// k = 1 preloads the picker with the start fields and k = 2 with the end fields; each
		// field is parsed as an int, so it must hold digits, and a padded value such as "03"
		// parses to 3.
		mChangeBirthDialog = new ChangeBirthDialog(mContext);
		switch (k) {
		case 1:
			mChangeBirthDialog.setDate(Integer.parseInt(year1),
					Integer.parseInt(month1), Integer.parseInt(day1),
					Integer.parseInt(hour1));
			break;
		case 2:
			mChangeBirthDialog.setDate(Integer.parseInt(year2),
					Integer.parseInt(month2), Integer.parseInt(day2),
					Integer.parseInt(hour2));
		}
		mChangeBirthDialog.show();
		switch (k) {
		case 1:
			mChangeBirthDialog.settitle("请选择开始时间");
			break;
		case 2:
			mChangeBirthDialog.settitle("请选择结束时间");
			break;
		}

	}

	/**
	 * Clears the count and the cost whenever a time changes, so a stale estimate cannot be sent
	 * before getTimes fetches a fresh one.
	 */
	public void ZeroCont() {
		cout = 0;
		sendchechebi = 0;
		mTextCarNo.setText("" + cout);
		mTextwillCoins.setText(sendchechebi + "车车币");
		price = sendchechebi;
	}

	/**
	 * Times, address and range can change only while status is -1 (new) or 0 (pending); later
	 * states leave those clicks without effect.
	 */
	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.lindele:
			//清空编辑框内容
			mEdittext.setText("");
			break;
		case R.id.begintime:
			//圈发开始时间
			if (status <= 0) {
				createDialog(1);
				mChangeBirthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
					@Override
					public void onClick(String year, String month, String day,
							String hour, String minute) {
						// Zeroed before the recompute, so if coordinates are missing or the gap is
						// not positive the count stays 0 and sending is refused.
						ZeroCont();
						int m, d;
						m = Integer.parseInt(month);
						// Single-digit month and day are zero-padded so begintime keeps the layout
						// that getTimes parses and createDialog splits, e.g. month "3" becomes
						// "03".
						if (m < 10) {
							month = "0" + month;
						}
						d = Integer.parseInt(day);
						if (d < 10) {
							day = "0" + day;
						}
						mTextbYear.setText(year + "-" + month + "-" + day);
						mTextbTime.setText(hour + ":" + minute);
						begintime = year + "-" + month + "-" + day + " " + hour+ ":" + minute;

						year1 = year;
						month1 = month;
						day1 = day;
						hour1 = hour;
						// Recomputes the duration and, when coordinates are known, requests a new
						// car count, which then requests a new cost.
						getTimes();
					}
				});
			}
			break;
		case R.id.eegintime:
			//圈发结束时间
			if (status <= 0) {
				createDialog(2);
				mChangeBirthDialog.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
					@Override
					public void onClick(String year, String month, String day,
							String hour, String minute) {
						ZeroCont();
						int m, d;
						m = Integer.parseInt(month);
						if (m < 10) {
							month = "0" + month;
						}
						d = Integer.parseInt(day);
						if (d < 10) {
							day = "0" + day;
						}
						mTexteYear.setText(year + "-" + month + "-" + day);
						mTexteTime.setText(hour + ":" + minute);
						endtime = year + "-" + month + "-" + day + " " + hour+ ":" + minute;
						year2 = year;
						month2 = month;
						day2 = day;
						hour2 = hour;
						getTimes();
					}
				});
			}
			break;
		case R.id.addrela:
		case R.id.carsrela:
			//圈发地址和范围
			if (status <= 0) {
				// The map picker opens only for a positive duration; its result returns under
				// request code 0 with address, range, coordinates and car count.
				if (diffmins <= 0) {
					MyToast.showShort(mContext, "结束时间应大于开始时间");
					break;
				}
				Intent in = new Intent();
				in.putExtra("code", citycode);
				in.putExtra("begin", begintime);
				in.putExtra("end", endtime);
				in.putExtra("longitude", longitude);
				in.putExtra("latitude", latitude);
				in.putExtra("add", mTextAddress.getText().toString());
				// The unlimited label is sent as "-1"; any other display passes the stored metres.
				if ("不限范围".equals(mTextMetre.getText().toString())) {
					in.putExtra("sope", "-1");
				} else {
					in.putExtra("sope", cricle);
				}
				in.setClass(mContext, Map.class);
				startActivityForResult(in, 0);
			}
			break;
		case R.id.exit:
			//确认发布/编辑修改/确认取消
			String str = mEdittext.getText().toString();
			// Checks run in order: empty text, length, duration, car count; the first failure
			// shows a toast and ends the click.
			if ("".equals(str.trim())){
				MyToast.showShort(mContext, "请输入您要圈发的消息!");
				break;
			}
			// A true result means the text is over the limit; the toast states textLength/2
			// characters.
			if(Params.getMessageTextLength(textLength, str)){
				MyToast.showShort(mContext, "请输入您要发送的消息,最多支持"+textLength/2+"个汉字!");
				break;
			}
			if (diffmins <= 0) {
				MyToast.showShort(mContext, "圈发结束时间必须大于开始时间!");
				break;
			}
			if (cout == 0) {
				MyToast.showShort(mContext, "预计车辆数不足!");
				break;
			}
			String add = mTextAddress.getText().toString();
			String m;
			// Pending message: this branch always ends with break, so neither the invoice nor the
			// publish path below runs for it.
			if (status == 0) {
				//修改：广告状态为待投放
				if ("".equals(add)) {
					MyToast.showShort(mContext, "地址不能为空!");
					break;
				}
				m = mTextMetre.getText().toString();
				if (eldTime()) {
					MyToast.showShort(mContext, "消息的开始时间应大于当前时间");
					break;
				}
				// An edit needs only the extra cost: with yue 50, 30 already paid and a new
				// estimate of 70, 50 - (70 - 30) = 10 is not negative, so update proceeds; an
				// estimate of -1 opens the top-up dialog.
				if(-1 == sendchechebi || (yue-(sendchechebi-alreadysendchechebi))<0){
					//充值
					chongzhi();
					break;
				}
				// update runs only when neither coordinate string equals longthide; otherwise the
				// click ends without a request or a toast.
				if (!longthide.equals(latitude) && !longthide.equals(longitude)) {
					if ("不限范围".equals(m)) {
						update("-1");
					} else{
						update(cricle);
					}
				}
				break;
			}
			// Invoice requests return under code 1; execution then reaches the publish check,
			// which needs both statuses at -1 and so does nothing here.
			if (invoiceStatus == 2) {
				//申请发票：广告发票状态为待申请发票
				Intent k = new Intent();
				k.putExtra("id", messageID);
				k.setClass(mContext, Invoice.class);
				startActivityForResult(k, 1);
			} 
			// New message: cansend compares the full estimate with the balance, and a shortfall
			// offers a top-up instead of publishing.
			if (status == -1 && invoiceStatus == -1) {
				//申请发布：广告状态和发票状态都为初始状态
				if ("".equals(add)) {
					MyToast.showShort(mContext, "地址不能为空!");
					break;
				}
				m = mTextMetre.getText().toString();
				if (cansend()) {
					if (eldTime()) {
						MyToast.showShort(mContext, "消息的开始时间应大于当前时间");
						break;
					}
					if (!longthide.equals(latitude) && !longthide.equals(longitude)) {
						if ("不限范围".equals(m)) {
							add("-1");//不限范围
						} else{
							add(cricle);	
						}
					}
				}else{
					//车车币不足,请充值
					chongzhi();
				}
			}
			break;
		// This button is made visible only for status 3 in getMessage.
		case R.id.look:
			//广告正在投放时点击查看
			Intent play = new Intent();
			play.putExtra("id", messageID);
			play.setClass(mContext, PlayIS.class);
			startActivity(play);
			break;
		case R.id.lookcricle:
			//查看圈发范围
			Intent kk = new Intent();
			kk.putExtra("messageid", messageID);
			kk.setClass(mContext, ScopeMsg.class);
			startActivity(kk);
			break;
		}
	}

	/**
	 * False when no estimate exists (-1) or the estimate exceeds the balance, e.g. yue 40 against
	 * 45 gives false.
	 */
	private boolean cansend() {
		if (-1 == sendchechebi || yue < sendchechebi)
			return false;
		else
			return true;
	}

	/**
	 * Parses both times and stores the gap; for a positive gap it sets minuters and the label (90
	 * minutes gives "1小时30分", 120 gives "2小时") and, when coordinates are set and the times differ,
	 * requests the car count with the unlimited label sent as "-1".
	 */
	private void getTimes() {
		if (begintime != null && endtime != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date begin;
			try {
				begin = format.parse(begintime);
				Date end = format.parse(endtime);
				diffmins = (end.getTime() - begin.getTime());
				if (diffmins > 0) {
					// 计算出相差分钟数
					long minutes = diffmins / (1000 * 60);
					minuters = minutes;
					// 计算出小时数
					long h = minutes / 60;
					// 计算差多少分钟
					long m = minutes % 60;
					if (0 == m) {
						mTextAlltime.setText(h + "小时");
					} else {
						mTextAlltime.setText(h + "小时" + m + "分");
					}
					if (latitude != null && longitude != null&& !begintime.equals(endtime)) {
						if ("不限范围".equals(cricle)) {
							getcarnumbers("-1");
						} else{
							getcarnumbers(cricle);
						}
					}
				}
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Same duration calculation without a car count request, so the count loaded from the server
	 * is kept; a non-positive gap only shows a warning.
	 */
	private void getTimes2() {
		if (begintime != null && endtime != null) {
			SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
			Date begin;
			try {
				begin = format.parse(begintime);
				Date end = format.parse(endtime);
				diffmins = (end.getTime() - begin.getTime());
				if (diffmins > 0) {
					// 计算出相差分钟数
					long minutes = diffmins / (1000 * 60);
					minuters = minutes;
					// 计算出小时数
					long h = minutes / 60;
					// 计算差多少分钟
					long m = minutes % 60;
					if (0 == m) {
						mTextAlltime.setText(h + "小时");
					} else {
						mTextAlltime.setText(h + "小时" + m + "分");
					}
				} else {
					MyToast.showShort(mContext, "结束时间不能小于开始时间!");
				}

			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	}

	/** 获取圈发消息详情 */
	protected void getMessage(){

		// Fills the screen from the server copy and applies the status rules; any JSON error stops
		// filling at the failing field.
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String jsonresult) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					if (jsonObject.getInt("errorCode") == 0) {
						mEdittext.setText(jsonObject.getString("context"));
						// Time errors are caught here so the address, range, coordinates and
						// status below still load; each substring assumes a 10-character date and
						// a time from index 11.
						try {
							begintime = jsonObject.getString("planStartTime");
							//年月日
							mTextbYear.setText(begintime.substring(0, 10));
							//时分秒
							mTextbTime.setText(begintime.substring(11,begintime.length()));
							endtime = jsonObject.getString("planEndTime");
							mTexteYear.setText(endtime.substring(0, 10));
							mTexteTime.setText(endtime.substring(11,endtime.length()));
							getTimes2();
						} catch (Exception e) {
						}
						mTextAddress.setText(jsonObject.getString("address"));
						String so = jsonObject.getString("scope");
						if ("-1".equals(so)) {
							cricle = "不限范围";
							mTextMetre.setText(cricle);
						} else {
							cricle = so;
							mTextMetre.setText(Integer.parseInt(so) / 1000
									+ "公里");
						}
						longitude = jsonObject.getString("longitude");
						latitude = jsonObject.getString("latitude");
						// onGetReverseGeoCodeResult skips the address and count while messageID is
						// set, so this geocode only refreshes citycode.
						LatLng ll = new LatLng(Double.parseDouble(latitude),
								Double.parseDouble(longitude));
						mSearch.reverseGeoCode(new ReverseGeoCodeOption()
								.location(ll));
						cout = jsonObject.getInt("carNo");
						mTextCarNo.setText(cout + "");
						status = jsonObject.getInt("status");
						invoiceStatus = jsonObject.getInt("invoiceStatus");
						switch (status) {
						/* 0：待投放； 1：已投放 2：已取消 3：正在投放 */
						case 0:
							// Seeding the estimate with the paid price makes the edit check see a
							// zero difference until a new estimate arrives.
							alreadysendchechebi = jsonObject.getInt("expectedPrice");
							sendchechebi = alreadysendchechebi;
							mTextwillCoins.setText(alreadysendchechebi + "车车币");
							price = alreadysendchechebi;
							mButton.setText("确认修改");
							// Pending messages gain an action bar entry whose confirmation dialog
							// calls cancle.
							mActionBar.addAction(new ActionBar.Action() {

								@Override
								public void performAction(View view) {
									// 弹出是否确认取消
									SureDialog ex = new SureDialog(mContext,
											R.style.MyDialog, new SureDialog.OnSureClick() {

												@Override
												public void setOnClick() {
													cancle();
												}
											});
									ex.show();
									ex.setTitle("提示:");
									ex.setContent("是否确认取消此条圈发消息!");
									ex.setSure("确认");
								}

								@Override
								public int getDrawable() {
									return 0;
								}
							}, R.layout.save, "取消广告");
							break;
						case 1:
							// 已经广告投放，发票状态
							DeleteContext.setVisibility(View.GONE);//不可编辑
							mEdittext.setEnabled(false);
							// Published messages show the actual charge, and the invoice state
							// decides whether the main button can still request an invoice.
							price = jsonObject.getInt("factsPrice");
							mTextwillCoins.setText(price + "车车币");
							mTextWill.setText("实际消费");
							switch(invoiceStatus){
							case 0:
								mButton.setText("申请中");
								mButton.setEnabled(false);
								break;
							case 1:
								mButton.setText("已成功申请发票");
								mButton.setEnabled(false);
								break;
							case 2:
								mButton.setText("申请发票");
								break;
							}

							break;
						case 2:
							DeleteContext.setVisibility(View.GONE);//不可编辑
							mEdittext.setEnabled(false);
							price = jsonObject.getInt("expectedPrice");
							mTextwillCoins.setText(price + "车车币");
							mButton.setVisibility(View.VISIBLE);
							mButton.setEnabled(false);
							mButton.setText("广告已取消");
							mButton.setBackgroundResource(R.drawable.shape_cancel);
							break;
						case 3:
							DeleteContext.setVisibility(View.GONE);//不可编辑
							mEdittext.setEnabled(false);
							price = jsonObject.getInt("expectedPrice");
							mTextwillCoins.setText(price + "车车币");
							mButton.setVisibility(View.VISIBLE);
							mButton_Look.setVisibility(View.VISIBLE);
							mTextLookCricle.setVisibility(View.GONE);
							mButton.setEnabled(false);
							mButton.setText("广告正在投放中..");
							mButton.setBackgroundResource(R.drawable.shape_cancel);
							break;
						}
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
				loading();
			}

			@Override
			public void onFailure(String message) {
				cancel(message);
			}
		};
		// The request carries the current user's ID together with the message ID.
		new HttpContent(mContext, hp)
				.postHttp(Parameters.gemessage(Params.getMessage(mContext).getUserId(), messageID));
	}

	/** 取消圈发消息广告 */
	public void cancle() {
		// The server description is shown either way; on errorCode 0 the activity closes with
		// result 1004 and the adId.
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String jsonresult) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					MyToast.showShort(mContext, jsonObject.getString("description"));
					if (jsonObject.getInt("errorCode") == 0){
						Intent in = new Intent();
						in.putExtra("adId", messageID);
						setResult(1004, in);
						finish();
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
				loading();
			}
			@Override
			public void onFailure(String message) {
				cancel(message);
			}
		};
		new HttpContent(mContext, hp).postHttp(Parameters.canclecrclemessage(Params.getMessage(mContext).getUserId(), messageID,"2"));
	}

	/** 编辑还没有投放广告的信息 */
	protected void update(final String sope) {
		// Sends every current field with the range chosen in widgetClick; on errorCode 0 it
		// returns 1003 with the edited values, scope being the displayed range text.
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String jsonresult) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					MyToast.showShort(mContext, jsonObject.getString("description"));
					if (jsonObject.getInt("errorCode") == 0) {
						Intent in = new Intent();
						in.putExtra("adId", messageID);
						in.putExtra("context", mEdittext.getText().toString());
						in.putExtra("planStartTime", begintime);
						in.putExtra("planEndTime", endtime);
						in.putExtra("expectedPrice", price + "");
						in.putExtra("longitude", longitude);
						in.putExtra("latitude", latitude);
						in.putExtra("scope", mTextMetre.getText().toString());

						setResult(1003, in);
						finish();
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
				loading();
			}

			@Override
			public void onFailure(String message) {
				cancel(message);
			}
		};
		new HttpContent(mContext, hp)
				.postHttp(Parameters.updatacrclemessage(Params.getMessage(mContext).getUserId(), messageID,
						mEdittext.getText().toString(), begintime, endtime,price + "", longitude, latitude, sope,
						mTextAddress.getText().toString(), cout));

	}

	/** 发布广告 */
	protected void add(final String sope) {
		// On errorCode 0 it stores the new adId and opens the success screen under request code 2,
		// whose return closes this screen with result 1005.
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String jsonresult) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					MyToast.showShort(mContext, jsonObject.getString("description"));
					if (jsonObject.getInt("errorCode") == 0) {
						messageID = jsonObject.getString("adId");
						Intent in = new Intent();
						in.setClass(mContext,CircleSendSuccess.class);
						in.putExtra("keyong", yue);
						in.putExtra("messageID", messageID);
						startActivityForResult(in, 2);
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
				loading();
			}

			@Override
			public void onFailure(String message) {
				cancel(message);
			}
		};
		new HttpContent(mContext, hp)
				.postHttp(Parameters.addcrclemessage(Params.getMessage(mContext).getUserId(),
						mEdittext.getText().toString(), begintime, endtime,
						price + "", longitude, latitude, sope,
						mTextAddress.getText().toString(), cout));
	}

	/** 获取预计费用车车币 */
	protected void getCoins() {
		// The estimate is cleared and set to -1 before the request, so sending stays blocked until
		// a reply; a failed reply leaves it at -1.
		mTextwillCoins.setText("");
		sendchechebi = -1;
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String jsonresult) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					if (jsonObject.getInt("errorCode") == 0) {
						sendchechebi = jsonObject.getInt("expectedAmount");
						mTextwillCoins.setText(sendchechebi + "车车币");
						price = sendchechebi;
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
				loading();
			}

			@Override
			public void onFailure(String message) {
				cancel(message);
			}
		};
		new HttpContent(mContext, hp)
				.postHttp(Parameters.getCoins(cout, minuters + "", begintime,
						endtime, longitude, latitude, "不限范围".equals(cricle) ? "-1" : cricle));
	}

	/** 获取数量 */
	protected void getcarnumbers(final String sope) {
		// Stores the count the server returns; a nonzero count requests a cost, while zero leaves
		// the cost as it was and the cout check refuses sending.
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String jsonresult) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					if (jsonObject.getInt("errorCode") == 0) {
						cout = jsonObject.getInt("count");
						mTextCarNo.setText(cout + "");
						if (cout != 0) {
							getCoins();
						} 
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
				loading();
			}

			@Override
			public void onFailure(String message) {
				cancel(message);
			}
		};
		new HttpContent(mContext, hp)
				.postHttp(Parameters.getCars(longitude, latitude, sope, begintime,endtime));
	}

	/** 是否有正在圈发的消息 */
	protected void getPlaying(final String adId, final String sope) {
		HttpContent.HttpostResult hp = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String jsonresult) {
				dismissView();
				try {
					JSONObject jsonObject = new JSONObject(jsonresult);
					if (jsonObject.getInt("errorCode") == 0) {
						jsonObject.getString("type");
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
			public void onFailure(String message) {
				dismissView(message);
			}
		};
		new HttpContent(mContext, hp)
				.postHttp(Parameters.getplaying(adId, sope, longitude, latitude,
						begintime, endtime));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 0 is the map picker, 1 the invoice, 2 the publish success screen and 3 the
		// top-up; each acts only when data is non-null.
		switch (requestCode) {
		/* 选择地址 */
		case 0:
			if (data != null) {
				String add = data.getStringExtra("add");
				// The map screen returns the car count under "cont", and the range as metres or
				// the unlimited label.
				cout = data.getIntExtra("cont", 0);
				mTextCarNo.setText(cout + "");
				cricle = data.getStringExtra("cricle");
				mTextAddress.setText(add);
				if ("不限范围".equals(cricle)) {
					mTextMetre.setText(cricle);
				} else {
					mTextMetre
							.setText(Integer.parseInt(cricle) / 1000 + "公里");
				}
				longitude = data.getStringExtra("longitude");
				latitude = data.getStringExtra("latitude");
				// A zero count sets the estimate to -1 and the price to 0, so the cost has to be
				// fetched again before sending.
				if (cout != 0) {
					getCoins();
				} else {
					sendchechebi = -1;
					price = 0;
					mTextwillCoins.setText("0");
				}

			}
			break;
		/* 申请发票返回 */
		case 1:
			if (data != null) {
				finish();
			}
			break;
		/* 发布成功返回 */
		case 2:
			if (data != null) {
				Intent in = new Intent();
				in.putExtra("adId", messageID);
				in.putExtra("context", mEdittext.getText().toString());
				in.putExtra("planStartTime", begintime);
				in.putExtra("planEndTime", endtime);
				in.putExtra("expectedPrice", price + "");
				in.putExtra("longitude", longitude);
				in.putExtra("latitude", latitude);
				in.putExtra("scope", mTextMetre.getText().toString());
				setResult(1005, in);
				finish();
			}
			break;
		
		/* 充值 返回 */
		case 3:
			if (data != null) {
				int che = data.getIntExtra("chechebi", 0);
				// A top-up raises both balances, and finis later hands them back to the caller.
				yue += che;
				allcoins += che;
				mTextYuE.setText(yue+"");
			}
			break;
		}
	}

	@Override
	protected void onDestroy() {
		// The location client exists only when this screen started as a new message.
		if (mLocClient != null)
			mLocClient.stop();
		if (mSearch != null)
			mSearch.destroy();
		super.onDestroy();
	}

	/**
	 * Stores every fix as coordinate strings and reverse geocodes only the first one.
	 */
	public class MyLocationListenner implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {

			if (location != null) {
				// 百度位置监听
				longitude = location.getLongitude() + "";
				latitude = location.getLatitude() + "";
				if (isFirstLoc) {
					isFirstLoc = false;
					LatLng ll = new LatLng(location.getLatitude(), location.getLongitude());
					mSearch.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
				}
			}
		}

		public void onReceivePoi(BDLocation poiLocation) {
		}
	}


	@Override
	public void onGetGeoCodeResult(GeoCodeResult result) {
	}

	// 逆地理映射
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A failed lookup shows a toast and leaves citycode and the address as they were.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			Toast.makeText(CircleMessage.this, "抱歉，未能找到结果",Toast.LENGTH_LONG).show();
			return;
		}
		citycode = result.getAddressDetail().city;
		// In new-message mode the geocoded address is shown and the first car count is requested
		// with the default range.
		if(messageID == null){
			mTextAddress.setText(result.getAddress().toString());
			getcarnumbers(cricle);
		}
	}
	/**
	 * Confirming opens the payment screen with the spendable balance, and the amount added returns
	 * under request code 3.
	 */
	public void chongzhi(){
		SureDialog ex = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
			
			@Override
			public void setOnClick() {
				Intent intent = new Intent();
				intent.putExtra("keyong", yue);
				intent.setClass(mContext, Pay.class);

				startActivityForResult(intent, 3);
			}
		});
		ex.show();
		ex.setTitle("提示:");
		ex.setContent("车车币不足，是否前去充值?");
		ex.setSure("确认");
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is handled by finis so the caller still gets the updated balances.
		if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
			finis();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Returns result 1007 with the spendable and total balances, including any top-ups made on
	 * this screen.
	 */
	public void finis() {
		Intent in = new Intent();
		in.putExtra("keyong", yue);
		in.putExtra("allcoins", allcoins);
		setResult(1007, in);
		finish();
	}
}
