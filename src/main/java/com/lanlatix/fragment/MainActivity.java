package com.lanlatix.fragment;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Func1;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.amobletool.bluetooth.le.LeDeviceScanner;
import com.bumptech.glide.Glide;
import com.event.RefreshEvent;
import com.lanlatix.application.AppManager;
import com.lanlatix.application.CarMo;
import com.lanlatix.bean.PageAdBean;
import com.lanlatix.bean.UserMessgae;
import com.lanlatix.constant.Constant;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.http.HttpContent.HttpostResult;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.utils.DensityUtils;
import com.lanlatix.service.BaseDataService;
import com.lanlatix.service.NetService;
import com.lanlatix.service.PointChange;
import com.lanlatix.url.UpdateManger;
import com.lanlatix.view.ExitDialog;
import com.lanlatix.view.LoadingDialog;
import com.lanlatix.view.PengRadioButton;
import com.lanlatix.view.SoftKeyBoardListener;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.R;
import com.evmetro.activity.RelaName;
import com.evmetro.activity.ScreenAcs.ScreenAc;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.evmetro.activity.mallAcs.OrderAc;
import com.umeng.analytics.MobclickAgent;
import com.config.ConfigStore;
import com.SelvaFen.BluetoothOrderSender;
import com.SelvaFen.BluetoothTool;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 主页
 * 
 */
public class MainActivity extends AppCompatActivity {
	public List<Fragment> fragments = new ArrayList<Fragment>(); // 主Fragment
	private Context mContext;
	private HomePageFrag mHomePageFrag;// 主页面
	private MallFrag mMallFragment;// 商城
    private FindFrag mFindFrag;
	private FourFragment mFourFragment;// 我的
	RadioGroup radioGroup;// 底部按钮
	private FragmentTabAdapter tabAdapter;// 比较底部按钮的变化(切换)
	PengRadioButton firstTabButton, secondTabButton,thirdTabButton;
	InputMethodManager imm;
	TextView mTextViewYulan;
	RelativeLayout yulan;
	int cout = 0;
    int textlength = 0;
    int whereOne = 0;
    String deviceType;
	TextView mTextViewLastNumber;
	private RelativeLayout mRelaKeyBoard;
	RelativeLayout tab;
	View viewpoint;
	int lastNumberLimit;
	private ConnectivityManager mConnectivityManager;
	private NetworkInfo netInfo;

	public class MessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (MESSAGE_RECEIVED_ACTION.equals(intent.getAction())) {
				String messge = intent.getStringExtra(KEY_MESSAGE);
				String extras = intent.getStringExtra(KEY_EXTRAS);
				StringBuilder showMsg = new StringBuilder();
				showMsg.append(KEY_MESSAGE + " : " + messge + "\n");
				Log.e("showMsg:", showMsg+"");

			}
		}
	}

	public static final String MESSAGE_RECEIVED_ACTION = "com.example.jpushdemo.MESSAGE_RECEIVED_ACTION";
	public static final String KEY_TITLE = "title";
	public static final String KEY_MESSAGE = "message";
	public static final String KEY_EXTRAS = "extras";

	private MessageReceiver mMessageReceiver;


	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {

			String action = intent.getAction();
			if (action.equals("cancal")) {

				HideInputer();
			
			
			}else if (action.equals("onTouch")) {

				Log.e("main", "onTouch");
				if(Intentz_btn==null)
				Intentz_btn = new Intent("one");
				Intentz_btn.putExtra("hide", true);
				yulan.setVisibility(View.VISIBLE);
				tab.setVisibility(View.GONE);
				sendBroadcast(Intentz_btn);
			} else if (action.equals("textnumbers")) {

			
				     
				int numbers = intent.getIntExtra("number", 0);
				textlength = numbers;
				int last = lastNumberLimit-numbers/2;
				
				mTextViewLastNumber.setText("你还可以输入" + last + "个字");
				if (last < 0) {
					mTextViewLastNumber.setTextColor(getResources().getColor(R.color.red));
				} else{
					mTextViewLastNumber.setTextColor(getResources().getColor(R.color.textvieweditviewcoloc));
				}
			}
		}
	};

	public LoadingDialog mLoadingDialog;

	public void loading() {

		try {
			if (mLoadingDialog == null) {
				mLoadingDialog = new LoadingDialog(mContext, R.style.dialog);
			}
			mLoadingDialog.show();
		} catch (Exception e) {

		}
	}

	public void cancel() {
		try {
			if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
				mLoadingDialog.dismiss();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	private ImageView mImgStart,mImgAd,mImgAd2;
	private LinearLayout mRelativeTime;
	private TextView mTvTime;
	private boolean isMainAcCreate = false;
	private int postReplyCnt = 0;//圈子新回复数
	private ArrayList<PageAdBean>  mPageAdList = new ArrayList<PageAdBean>();
	private Subscription mAdSubscription;
	
	/**
	 * 获取页面广告信息
	 */
	private void getPageAd(){
		HttpostResult callback = new HttpostResult() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String json) {
				try {
					JSONObject mJsonObject = new JSONObject(json);
					if (mJsonObject.getInt("errorCode") == 0) {
						mPageAdList = (ArrayList<PageAdBean>) JSON.parseArray(mJsonObject.getJSONObject("data").getJSONArray("list").toString(), PageAdBean.class);
						isSwitch = mJsonObject.getJSONObject("data").getString("isSwitch");
						if (mPageAdList.size() < 1) {
                            mRelativeTime.setVisibility(View.GONE);
							return;
						}
						String url = mPageAdList.get(0).getImgUrl();
						Glide.with(mContext).load(url).into(mImgAd);
						if (mPageAdList.size() > 1) {
							String url2 = mPageAdList.get(1).getImgUrl();
							Glide.with(mContext).load(url2).into(mImgAd2);
						}
						if (isSwitch.equals("1")) {
							mRelativeTime.setVisibility(View.VISIBLE);
						} else{
							mRelativeTime.setVisibility(View.GONE);
						}
					}
				} catch (Exception e) {
					e.printStackTrace();
					mRelativeTime.setVisibility(View.GONE);
					mImgAd.setVisibility(View.GONE);
					mImgAd2.setVisibility(View.GONE);
				}
			}
			@Override
			public void onLoading() {

			}
			@Override
			public void onFailure(String strMsg) {
				mRelativeTime.setVisibility(View.GONE);
                mImgAd.setVisibility(View.GONE);
				mImgAd2.setVisibility(View.GONE);
			}
		};
		new HttpContent(mContext, callback).post(Parameters.getPageAd());
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onResume(MainActivity.this);

		if (null != mLoadingDialog && mLoadingDialog.isShowing()) {
			cancel();
		}
		
		if (isMainAcCreate) {
			if (getIntent().getBooleanExtra("isFromStart",false)) {
				getPageAd();
				AnimationDrawable animationDrawable = (AnimationDrawable) mImgStart.getDrawable();
				animationDrawable.start();
				new Handler().postDelayed(new Runnable() {

					@Override
					public void run() {
						mImgStart.setVisibility(View.GONE);
						if (mPageAdList.size() > 0) {
							mImgAd.setVisibility(View.VISIBLE);
							showPageAd(0);
							adGoWeb(mPageAdList.get(0).getViewUrl());
							if (isSwitch.equals("0")) {
								return;
							}
							int time = 0;
							for (int i = 0; i < mPageAdList.size(); i++) {
								time = time + mPageAdList.get(i).getTime();
							}
							final int duration = time;
							// 每秒发出剩余秒数的倒计时
							mAdSubscription = Observable.interval(0L, 1L, TimeUnit.SECONDS).take(time +1).observeOn(AndroidSchedulers.mainThread()).map(new Func1<Long, Integer>() {
								
								@Override
								public Integer call(Long aLong) {
									return duration - aLong.intValue();
								}
							}).doOnSubscribe(new Action0() {
								@Override
								public void call() {
								}
							}).subscribe(new Subscriber<Integer>() {

								@Override
								public void onCompleted() {
									mRelativeTime.setVisibility(View.GONE);
								}

								@Override
								public void onError(Throwable e) {
								}

								@Override
								public void onNext(Integer integer) {
									mTvTime.setText(integer + "s");
								}
							});
						} else {
							mImgAd.setVisibility(View.GONE);
							mImgAd2.setVisibility(View.GONE);
							mRelativeTime.setVisibility(View.GONE);
						}
					}
				}, 3000);
			} else {
				mImgStart.setVisibility(View.GONE);
				mImgAd.setVisibility(View.GONE);
				mImgAd2.setVisibility(View.GONE);
				mRelativeTime.setVisibility(View.GONE);
			}
			isMainAcCreate = false;
		} else {
			mImgStart.setVisibility(View.GONE);
			mImgAd.setVisibility(View.GONE);
			mImgAd2.setVisibility(View.GONE);
			mRelativeTime.setVisibility(View.GONE);
		}
	}
	
	/**
	 * 展示闪屏广告
	 * @param position
	 */
	private void showPageAd(final int position) {
		new Handler().postDelayed(new Runnable() {

			@Override
			public void run() {
				//根据设定的时间延迟间隔播放
				if (position == mPageAdList.size() - 1) {
					mImgAd.setVisibility(View.GONE);
					mImgAd2.setVisibility(View.GONE);
					mRelativeTime.setVisibility(View.GONE);
				} else {
					String viewUrl = mPageAdList.get(position + 1).getViewUrl();
					adGoWeb(viewUrl);
					String url = mPageAdList.get(position + 1).getImgUrl();
					Glide.with(mContext).load(url).into(mImgAd);
					showPageAd(position + 1);
					if (position + 2 < mPageAdList.size()) {
						String url2 = mPageAdList.get(position + 2).getImgUrl();
						Glide.with(mContext).load(url2).into(mImgAd2);
					}
                }
			}
		}, mPageAdList.get(position).getTime() * 1000);
	}
	private void adGoWeb(final String url) {
		mImgAd.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				if (url != null && !(url.equals(""))) {
					Intent intent = new Intent(mContext, PWebView.class);
					intent.putExtra("url", url);
					startActivity(intent);
				} else {
					return;
				}
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPause(MainActivity.this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(RefreshEvent msg) {
		if(msg.isJumpToThirdTab()){
			thirdTabButton.setChecked(true);
		}else{
			firstTabButton.setChecked(true);
		}
	}

	TextView mTvScreen;
	private String isSwitch = "0";
    Intent Intentz_btn;
    private TextView mTvFindPoint;
    
	@Override
	public void onCreate(Bundle savedInstanceState) {
		/**
		 * 禁止屏幕横看竖看
		 */
		super.onCreate(savedInstanceState);
		supportRequestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.main);
		mContext = this;
		isMainAcCreate = true;
		mImgStart = (ImageView) findViewById(R.id.ac_main_start_img);
		mImgAd = (ImageView) findViewById(R.id.ac_main_start_ad_img);
		mImgAd2 = (ImageView) findViewById(R.id.ac_main_start_ad_img2);
		mRelativeTime = (LinearLayout) findViewById(R.id.ad_relative_time);
		mTvTime = (TextView) findViewById(R.id.ad_tv_time);
		mTvScreen = (TextView)findViewById(R.id.ac_main_tv_screen);
		mTvFindPoint = (TextView)findViewById(R.id.ac_main_find_point);

		EventBus.getDefault().register(this);

		mRelativeTime.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				mRelativeTime.setVisibility(View.GONE);
				mImgAd.setVisibility(View.GONE);
				mImgAd2.setVisibility(View.GONE);
			}
		});
		try {
			getAppNumber();
		} catch (Exception e) {
			e.printStackTrace();
		}
		regi();
		try {
			// 蓝牙小票判断
			if (Params.isSDK18()) {
				BluetoothTool buletoothTool = BluetoothTool.getInstance();
				BluetoothTool.init(mContext);
				if (Params.isBluetoothLOCATION(mContext)) {
					boolean bluetoothnowStatus = PreferencesUtils.getBooleanPreference(mContext, "BluetoothNowStstus", false);
					if (bluetoothnowStatus) {
						String bluetoothMAC = PreferencesUtils.getStringPreference(mContext, "BluetoothConntectAddress", "");
						if (!"".equals(bluetoothMAC)) {
							if (buletoothTool.getAdapter() != null && buletoothTool.getService() != null) {
								buletoothTool.setAddress(bluetoothMAC);
								buletoothTool.connect();
								buletoothTool.setCallback(new BluetoothTool.BluetoothCallback() {

									@Override
									public void timeText(String timeText) {

									}

									@Override
									public void setBuleSn(String orderCommand, String sn, String waresCommand) {

									}

									@Override
									public void sendMessageResult(String result) {

									}

									@Override
									public void scanLeDevicResult(LeDeviceScanner.LeDevice mLeDevice) {

									}

									@Override
									public void isNotConnect() {
										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												BluetoothOrderSender.sendOrder(1);
											}
										}, 1500);
									}

									@Override
									public void isConnect() {
										if (Params.getConntectBuletoothStatus())
											Constant.isBluetoothSendMessage = "1";
										new Handler().postDelayed(new Runnable() {

											@Override
											public void run() {
												if (Params.getConntectBuletoothStatus())
													BluetoothOrderSender.sendOrder(1);
											}
										}, 1500);
									}

									@Override
									public void BuletoothEnable() {

									}
								});
							}
						}
					} else {
						if (Params.getConntectBuletoothStatus()) {
							Constant.isBluetoothSendMessage = "1";
						} else {
							Constant.isBluetoothSendMessage = "0";
						}
					}
				}
			}
		} catch (Exception e) {

		}
		// 开启服务
		Intent intent = new Intent(this, NetService.class);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			this.startForegroundService(intent);
		} else {
			this.startService(intent);
		}
		// 获取个人位置
		getLocation();
		// 获取个人信息
		getPersonMessage();

		imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 注册广播发送
		registerBoradcastReceiver();
		// 自杀所有Activity
		try {
			AppManager.getAppManager().finishAllActivity();
		} catch (Exception e) {

		}
		mRelaKeyBoard = (RelativeLayout) findViewById(R.id.keyboard);
		mTextViewLastNumber = (TextView) findViewById(R.id.lastnumber);

		String limit = ConfigStore.getValue(Constant.app_drivermsg_limit_string, 1);
		if ("".equals(limit)) {
			lastNumberLimit = Constant.app_drivermsg_limit;
		} else {
			lastNumberLimit = Integer.parseInt(limit);
		}
		mTextViewLastNumber.setText("你还可以输入" + lastNumberLimit + "个字");

		yulan = (RelativeLayout) findViewById(R.id.yulan_rela);
		tab = (RelativeLayout) findViewById(R.id.ll_tabs);
		mTextViewYulan = (TextView) findViewById(R.id.yulan);
		mTextViewYulan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {

				can();

			}
		});

		AppManager.getAppManager().addActivity(this);
        deviceType = Params.getMessage(mContext).getDeviceType();
		mFindFrag = new FindFrag();
		mHomePageFrag = new HomePageFrag();
		fragments.add(mHomePageFrag);
		mMallFragment = new MallFrag();
		fragments.add(mMallFragment);
		fragments.add(mFindFrag);
		fragments.add(mFindFrag);
		mFourFragment = new FourFragment();
		fragments.add(mFourFragment);

		mFourFragment.setMyNmbuer(new PointChange() {

			@Override
			public int getPostReplyCnt() {
				return postReplyCnt;
			}

			@Override
			public int getPointCount() {

				return cout;
			}

			@Override
			public void setPointChage(int cout, String postReplyCnts, int where) {
				MainActivity.this.cout = cout;
				if (cout == 0 && (!("0".equals(postReplyCnts)))) {
					viewpoint.setVisibility(View.GONE);
				} else {
					setPointLoc();
				}
				whereOne = where;
				if (where == 0) {
					if ("0".equals(postReplyCnts)){
						viewpoint.setVisibility(View.VISIBLE);
					} else {
						viewpoint.setVisibility(View.GONE);
					}
				} else {
					setPointLoc();
				}
			}
		});
		radioGroup = (RadioGroup) findViewById(R.id.radiogroup);
		firstTabButton = (PengRadioButton) findViewById(R.id.pbutton1);
		secondTabButton = (PengRadioButton) findViewById(R.id.pbutton2);
		secondTabButton.setChecked(true);
		secondTabButton.setTextColor(getResources().getColor(R.color.c0));
		thirdTabButton = (PengRadioButton) findViewById(R.id.pbutton3);
		viewpoint = findViewById(R.id.viewpoint);
		// 获取Intent
		Intent intent1 = getIntent();
        if(intent1 != null)
		{messageType = intent1.getStringExtra("messageValueType");}

		tabAdapter = new FragmentTabAdapter(this, fragments, R.id.tab_content, radioGroup, false);
		tabAdapter.setOnRgsExtraCheckedChangedListener(new FragmentTabAdapter.OnRgsExtraCheckedChangedListener() {
			@Override
			public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {

				System.out.println("Extra---- " + index + " checked!!! ");

				if (R.id.pbutton4 == checkedId) {
					
					mFourFragment.getmm();
					mFourFragment.setCont(cout,postReplyCnt);
					mFourFragment.setAnimal();
				}
				if (R.id.pbutton3 == checkedId) {

					mTvFindPoint.setVisibility(View.GONE);
				}
			}
		});
		// 获取未读信息
		getMessageCount();
		if (messageType != null) {
			if ("0".equals(messageType)) {
				Intent fullTravelIntent = new Intent();
				fullTravelIntent.putExtra("url", intent1.getStringExtra("url"));
				fullTravelIntent.putExtra("Status", "0");
				fullTravelIntent.putExtra("msgID", intent1.getStringExtra("msgID"));
				fullTravelIntent.putExtra("Title", "行车助手");
				fullTravelIntent.setClass(this, PWebView.class);
				startActivity(fullTravelIntent);
			} else if ("4".equals(messageType)) {

				Intent fullTravelIntent = new Intent(mContext, RelaName.class);
				startActivity(fullTravelIntent);
			} else if ("5".equals(messageType)) {
				Intent orderIntent = new Intent(this, OrderAc.class);
				orderIntent.putExtra("orderType", 0);
				startActivity(orderIntent);
			}
		}
		SoftKeyBoardListener.setListener((Activity) mContext, new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

			@Override
			public void keyBoardShow(int height) {
				setLastNumbers();
				mRelaKeyBoard.getLayoutParams().height = height + DensityUtils.dip2px(mContext, 42);
				tab.setVisibility(View.GONE);
				yulan.setVisibility(View.VISIBLE);
			}

			@Override
			public void keyBoardHide(int height) {
				Log.e("main_hide", height + "");
				mRelaKeyBoard.setVisibility(View.GONE);
				mRelaKeyBoard.getLayoutParams().height = 0;
				tab.setVisibility(View.VISIBLE);
				yulan.setVisibility(View.GONE);
				thirdTabButton.setClickable(true);
			}
		});

		goScreenClick();
		goWeb();
		
		// 监听网络状态
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(myNetReceiver, intentFilter);
	}
	/**
	 * 接收Android点击分享商品页跳转
	 */
	private void goWeb() {
		String targeturl = getIntent().getDataString();
		if (targeturl != null) {
			Intent intent = new Intent(mContext, MallDetailsAc.class);
			intent.putExtra("goodsId", targeturl.replace("lunubaoshop://goshop:", ""));
			mContext.startActivity(intent);
		}
	}

	/**
	 * 点击屏显跳转
	 */
	private void goScreenClick() {
		mTvScreen.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(mContext, ScreenAc.class);
				startActivity(intent);
			}
		});
	}

	public void setLastNumbers() {
		String limit = ConfigStore.getValue(Constant.app_drivermsg_limit_string, 1);
		if ("".equals(limit)) {
			lastNumberLimit = Constant.app_drivermsg_limit;
		} else {
			lastNumberLimit = Integer.parseInt(limit);
		}

		mTextViewLastNumber.setText("你还可以输入" + (lastNumberLimit - textlength / 2) + "个字");
	}

	private void HideInputer() {

		try {
			InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {

		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (event.getAction() == KeyEvent.ACTION_DOWN) {
			// 按下的如果是BACK
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				HideInputer();
				new ExitDialog(mContext, R.style.MyDialog).show();
				return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * 获取未读信息
	 */

	private void getMessageCount() {
		HttpostResult callback = new HttpostResult() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String strJson) {
				try {
					// 解析返回数据
					JSONObject result = new JSONObject(strJson);
					int errorCode = result.getInt("errorCode");
					if (errorCode == 0) {
						cout = result.getInt("count");
						postReplyCnt = result.getInt("postReplyCnt");
						if (cout == 0 && (!("0".equals(deviceType)))) {
							viewpoint.setVisibility(View.GONE);
						} else {
							setPointLoc();
						}
						if (result.getString("newMoments").equals("0")) {
							mTvFindPoint.setVisibility(View.GONE);
						} else {
							mTvFindPoint.setVisibility(View.VISIBLE);
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoading() {

			}

			@Override
			public void onFailure(String strMsg) {

			}
		};
		// 发送请求
		new HttpContent(mContext, callback).postHttp(Parameters.getCount(Params.getMessage(MainActivity.this).getUserId()));
	}

	/**
	 * 首页广告图
	 */
	private void httpAdImg() {
		HttpostResult callback = new HttpostResult() {

			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(String strJson) {
				try {
					// 解析返回数据
					JSONObject result = new JSONObject(strJson);
					int errorCode = result.getInt("errorCode");
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoading() {
			}

			@Override
			public void onFailure(String strMsg) {
			}
		};
		// 发送请求
		new HttpContent(mContext, callback).postHttp(Parameters.getHomeAdImg());
	}

	private BroadcastReceiver timeReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (action.equals("time")) {

			}
		}
	};

	public void setPointLoc() {
		viewpoint.setVisibility(View.VISIBLE);
	}

	public void registerMessageReceiver() {
		mMessageReceiver = new MessageReceiver();
		IntentFilter filter = new IntentFilter();
		filter.setPriority(1000);
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mMessageReceiver, filter);
	}

	public void registerBoradcastReceiver() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("cancal");
		myIntentFilter.addAction("onTouch");
		myIntentFilter.addAction("textnumbers");

		registerReceiver(mBroadcastReceiver, myIntentFilter);
	}

	public void regi() {
		IntentFilter myIntentFilter = new IntentFilter();
		myIntentFilter.addAction("time");
		registerReceiver(timeReceiver, myIntentFilter);
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		EventBus.getDefault().unregister(this);
		if (mAdSubscription != null) {
			mAdSubscription.unsubscribe();
		}
		try {
			CarMo.getCarMo().clear();
			unregisterReceiver(mBroadcastReceiver);
			unregisterReceiver(timeReceiver);
			if (myNetReceiver != null) {
				unregisterReceiver(myNetReceiver);
			}
		} catch (Exception e) {
		}
	}

	
	public void can() {

		HideInputer();
		tab.setVisibility(View.VISIBLE);
		yulan.setVisibility(View.GONE);
		thirdTabButton.setClickable(true);

	}
	
	
	public void showInputer() {

    	try {
			  imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
		} catch (Exception e) {
			
		}
	}
	
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (resultCode) {

		}
	}

	private String messageType;
	private void getPersonMessage() {
		try {
			// 获取手机号
			final String phoneNo = Params.getMessage(mContext).getPhoneNo();
			HttpostResult callback = new HttpostResult() {

				@Override
				public void onStart() {
				}

				@Override
				public void onSuccess(String strJson) {
					try {
						JSONObject info = new JSONObject(strJson);
						int errorCode = info.getInt("errorCode");
						if (errorCode == 0) {
							// 成功后设置推送标签别名
							JPushInterface.setAlias(mContext, phoneNo, null);
							String isTodayFirstLogin = PreferencesUtils.getStringPreference(mContext, "isTodayFirstLogin", "0");
							if (isTodayFirstLogin.equals("0")) {
								PreferencesUtils.setStringPreferences(mContext, "isTodayFirstLogin", info.getString("isFirstLogin"));
							}
							String isNewUser = PreferencesUtils.getStringPreference(mContext, "isNewUser", "0");
							if (isNewUser.equals("0")) {
								PreferencesUtils.setStringPreferences(mContext, "isNewUser", info.getString("isNewUser"));
							}
							String userId = info.getString("userID");
							String nickName = info.getString("nickName");
							String icon = info.getString("icon");
							String deviceType = info.getString("deviceType");
							String driverStatus = info.getString("driverStatus");
							String driverName = info.getString("driverName");
							String userType = info.getString("type");
							String birthday = info.getString("birthday");
							String gender = info.getString("gender");
							String showName = info.getString("showName");
							String idNo = info.getString("idNo");
							String devVersion = info.getString("devVersion");
							JSONArray interestTags = info.getJSONArray("interestTags");

							UserMessgae userMeg = new UserMessgae();
							userMeg.setPhoneNo(phoneNo);
							userMeg.setType(userType);
							userMeg.setPassWord(Params.getMessage(mContext).getPassWord());
							userMeg.setDriverStatus(driverStatus);
							userMeg.setUserId(userId);
							userMeg.setNickName(nickName);
							userMeg.setImagePath(icon);
							userMeg.setDeviceType(deviceType);
							userMeg.setDriverName(driverName);
							userMeg.setBirthday(birthday);
							userMeg.setGender(gender);
							userMeg.setShowName(showName);
							userMeg.setIdNo(idNo);
							userMeg.setDevVersion(devVersion);
							userMeg.setInterestTags(interestTags.toString());

							Params.SaveUserMessgae(mContext, userMeg.toString());
						}
                   } catch (JSONException e) {
						e.printStackTrace();
					}
				}

				@Override
				public void onLoading() {
				}

				@Override
				public void onFailure(String strMsg) {
				}
			};
			new HttpContent(mContext, callback).postHttp(Parameters.PersonMessage(phoneNo, phoneNo));
		} catch (Exception e) {
		}
	}

	/**
	 * 提交位置
	 */
	private void getLocation() {
		try {
			String userId = Params.getMessage(getApplicationContext()).getUserId();
			if (null != userId) {
				BaseDataService mBaseDataService = new BaseDataService(mContext, userId);
				mBaseDataService.getModelMessage();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 获取新Number
	 * 
	 * @throws Exception
	 */
	private void getAppNumber() throws Exception {
		HttpostResult callback = new HttpostResult() {

			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(String strJson) {
				try {
					JSONObject info = new JSONObject(strJson);
					int errorCode = info.getInt("errorCode");
					if (errorCode == 0) {
						String url = info.getString("url");
						String log = info.getString("log");
						String version = info.getString("version");
						String type = info.getString("type");
						boolean showSilent = false;
						boolean showToastType = false;
						if (type.equals("2")) {
							showToastType = true;
						} else if (type.equals("1")) {
							String mustUpdate = info.getString("mustUpdate");
							if (mustUpdate.equals("0")) {
								showSilent = true;
							} else {
								showSilent = false;
							}
						}
						try {
							UpdateManger mUpdateManger = new UpdateManger(mContext);
							if (type.equals("1") && (!"".equals(url))) {
								mUpdateManger.checkUpdateInfo(url, log, version, info.getInt("serialNumber"), showSilent, false);
							} else if (showToastType) {
								mUpdateManger.checkUpdateInfo(url, log, version, 0, false, true);
							}
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onLoading() {

			}

			@Override
			public void onFailure(String strMsg) {
			}
		};
		new HttpContent(mContext, callback).postHttp(Parameters.updateApp("" + Params.getVersionNmber(mContext), "1"));
	}



	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (this.getCurrentFocus() != null) {
			InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
			return manager.hideSoftInputFromWindow(this.getCurrentFocus().getWindowToken(), 0);
		}
		return super.onTouchEvent(event);
	}

	private BroadcastReceiver myNetReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();

			if (action.equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				mConnectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
				netInfo = mConnectivityManager.getActiveNetworkInfo();
				if (netInfo != null && netInfo.isAvailable()) {

					/** 网络连接成功 */
					try {
						String strTypeName = netInfo.getTypeName();
						if (netInfo.getType() == ConnectivityManager.TYPE_WIFI || netInfo.getType() == ConnectivityManager.TYPE_ETHERNET) {

							/** 当前为无线网络 */
						} else if (netInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
							/** 当前为移动网络 */
						}

					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}
		}

	};

	public static boolean isForeground = false;
	public static final int save = 1001;
	public static final int record = 1002;
	
	public interface MyTouchListener {
		public void onTouchEvent(MotionEvent event);
	}

	// 保存MyTouchListener接口的列表
	private ArrayList<MyTouchListener> myTouchListeners = new ArrayList<MainActivity.MyTouchListener>();

	/**
	 * 提供给Fragment通过getActivity()方法来注册自己的触摸事件的方法
	 * 
	 * @param listener
	 */
	public void registerMyTouchListener(MyTouchListener listener) {
		myTouchListeners.add(listener);
	}

	/**
	 * 提供给Fragment通过getActivity()方法来取消注册自己的触摸事件的方法
	 * 
	 * @param listener
	 */
	public void unRegisterMyTouchListener(MyTouchListener listener) {
		myTouchListeners.remove(listener);
	}

	/**
	 * 分发触摸事件给所有注册了MyTouchListener的接口
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		for (MyTouchListener listener : myTouchListeners) {
			listener.onTouchEvent(ev);
		}
		return super.dispatchTouchEvent(ev);
	}
}
