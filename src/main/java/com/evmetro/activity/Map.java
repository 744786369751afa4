/*
 * Lets the user pick a circular range around a map point and counts the vehicles inside it, then
 * returns the address, count, range and coordinates to the caller. setView reads the start and end
 * points, range and optional coordinates from the intent. It fills up to seven radio buttons from
 * a comma-separated metre list in config, then either centres on the given point or starts a
 * location fix. A new centre from a location fix, a map pan or a search result goes through
 * reverse geocoding, whose callback stores the coordinates and city and reposts the car-count
 * request. scopeApplied, confirmPending and requestReady coordinate range changes and confirming
 * with the request in flight.
 */
package com.evmetro.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.config.ConfigStore;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyRadioGroup;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SoftKeyBoardListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.map)
// 圈发消息的范围选择（地图）
public class Map extends BaseActivity implements View.OnClickListener, BaiduMap.OnMapStatusChangeListener,
		BaiduMap.OnMapTouchListener, OnGetGeoCoderResultListener, MyRadioGroup.OnCheckedChangeListener {

	/**
	 * Created in setView and set to null in onDestroy; the location callback checks it, so a fix
	 * that arrives after destruction is ignored.
	 */
	MapView mapView;
	BaiduMap baiduMap;
	LocationClient locationClient;
    // 地图上面的地址
	@ViewInject(R.id.textaddress)
	TextView addressText;
	// 数量车辆
	@ViewInject(R.id.textcarsnum)
	TextView carsNumText;
	// 定位按钮
	@ViewInject(R.id.mylocation)
	Button locationButton;
	// 范围文字
	@ViewInject(R.id.textmeter)
	TextView meterText;
	// 搜索临近地址
	@ViewInject(R.id.search)
	TextView searchText;
	// 自定义范围input
	@ViewInject(R.id.edit_zidingyi)
	EditText customInput;
	@ViewInject(R.id.myraiod)
	MyRadioGroup customRadioGroup;
	@ViewInject(R.id.min_radoi_1)
	RadioButton radio1;
	@ViewInject(R.id.min_radoi_2)
	RadioButton radio2;
	@ViewInject(R.id.min_radoi_3)
	RadioButton radio3;
	@ViewInject(R.id.min_radoi_4)
	RadioButton radio4;
	@ViewInject(R.id.min_radoi_5)
	RadioButton radio5;
	@ViewInject(R.id.min_radoi_6)
	RadioButton radio6;
	@ViewInject(R.id.min_radoi_7)
	RadioButton radio7;
	/**
	 * Coordinates are kept as strings and parsed each time a location marker is drawn; they stay
	 * null until the intent, a geocode result or a search result supplies them.
	 */
	private String beginPoint/* 起点 */, endPoint/* 终点 */, longitude/* 定位经度 */,
			latitude, cityCode;
	private Context context;
	public MyLocationListener locationListener = new MyLocationListener();
	// 范围默认是-1 公里
	private String scope = "-1";
	// 定位后是否需要移动地图中心
	boolean needsCenter = true;
	// 地址解析相关
	GeoCoder geoCoder = null;
	// 默认车辆数量0
	private int carCount = 0;
	// 车辆查看的范围公里配置
	private List<RangeOption> scopeOptions = new ArrayList<RangeOption>();
	// 默认选中第一个范围
	private int checkedRadioId = R.id.min_radoi_1;
	// 选中范围的下标
	private int checkedIndex = 0;
	// 已应用的输入框内容
	private String inputText = "";
	// 输入框大小最多选择是6000公里
	private int maxRange = 6000;
	// 请求完成
	private boolean requestReady = true;
	// 用户可以输入想要的范围的值
	private boolean inputScopeEdited = false;
	// 范围已应用
	private boolean scopeApplied = false;
	// 等待确定
	private boolean confirmPending = false;
	/**
	 * When non-empty, the car count is hidden, no car searches are made, and confirming returns at
	 * once without a request.
	 */
	private String sourceTag = null;

	@Override
	public void setView() {
		setTitle("圈发消息");
		finishThisActivity();
		this.context = this;
		Intent intent = getIntent();
		beginPoint = intent.getStringExtra("begin");
		endPoint = intent.getStringExtra("end");
		longitude = intent.getStringExtra("longitude");
		latitude = intent.getStringExtra("latitude");
		cityCode = intent.getStringExtra("code");
		scope = intent.getStringExtra("sope");
		sourceTag = intent.getStringExtra("issopce");
		// Vehicle counting is switched off for this mode, so the count text is not shown.
		if (!TextUtils.isEmpty(sourceTag)) {
			carsNumText.setVisibility(View.GONE);
		}
		// Each entry is a range in metres; integer division makes the label, so "2500" becomes
		// "2公里". Only the first seven entries get a radio button, because bindOption has cases for
		// positions 0 to 6 only.
		String scopeMiles = ConfigStore.getString("scope_miles", 1);
		if (scopeMiles != null && !"".equals(scopeMiles)) {
			String[] strs = scopeMiles.split(",");
			for (int i = 0; i < strs.length; i++) {
				RangeOption o = new RangeOption();
				o.scopeValue = strs[i];
				o.label = Integer.parseInt(strs[i]) / 1000 + "公里";
				scopeOptions.add(o);
				bindOption(o, i);
			}
		}
		// "-1" is the no-range marker, and here it is replaced by the first configured option's
		// value.
		if ("-1".equals(scope)) {
			inputText = "";
			scope = scopeOptions.get(0).scopeValue;
		} else {
			// A range that matches no option is shown as whole kilometres in the text field; for
			// example, "7000" fills the field with "7", marks the field as chosen and unchecks the
			// recorded radio.
			if (!containsScope(scopeOptions, scope)) {
				inputText = Integer.parseInt(scope) / 1000 + "";
				customInput.setText(Integer.parseInt(scope) / 1000 + "");
				customInput.setSelection(inputText.length());
				customRadioGroup.clearCheck();
				customInput.setBackgroundResource(R.drawable.shape_edit_choice);
				checkedIndex = -1;
				uncheckScopeRadio();
			} else {
				// Re-binding with the final scope checks the radio whose value equals it.
				inputText = "";
				for (int i = 0; i < scopeOptions.size(); i++) {
					bindOption(scopeOptions.get(i), i);
				}
			}
		}

		customInput.setOnClickListener(this);
		customRadioGroup.setOnCheckedChangeListener(this);
		// 获取地图控件引用
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapTouchListener(this);
		baiduMap.setOnMapStatusChangeListener(this);
		baiduMap.setMapStatus(MapStatusUpdateFactory
				.newMapStatus(new MapStatus.Builder().zoom(18).build()));
		baiduMap.getUiSettings().setCompassEnabled(false);
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		// 开启定位图层
		baiduMap.setMyLocationEnabled(true);
		// 有传入的经纬度就直接显示，否则开始定位
		if (longitude != null) {
			if (TextUtils.isEmpty(sourceTag)) {
				searchCars();
			}
			addressText.setText(intent.getStringExtra("add"));
			// The scope in metres is used as the accuracy value, so the marker's accuracy circle
			// follows the chosen range.
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(Integer.parseInt(scope)).direction(100)
					.latitude(Double.parseDouble(latitude))
					.longitude(Double.parseDouble(longitude)).build();
			baiduMap.setMyLocationData(locData);
			MapStatusUpdate msu = MapStatusUpdateFactory
					.newLatLng(new LatLng(Double.parseDouble(latitude), Double
							.parseDouble(longitude)));
			baiduMap.animateMapStatus(msu);
		} else {
			startLocation();
		}
		ActionBar bar = (ActionBar) findViewById(R.id.actionbar);
		bar.addAction(new ActionBar.Action() {
			@Override
			public void performAction(View view) {
				if (!TextUtils.isEmpty(sourceTag)) {
					returnResult();
				} else {
					// A custom value only replaces the scope when the field was tapped
					// (inputScopeEdited) and its text differs from the last applied text.
					String customInputStr = customInput.getText().toString();
					if (!inputText.equals(customInputStr) && inputScopeEdited) {
						// An empty field or a leading zero, as in "0" or "05", is rejected with a
						// toast and nothing is returned.
						if ("".equals(customInputStr) || customInputStr.startsWith("0")) {
							MyToast.showShort(context, "请输入正确的范围!");
							return;
						}
						// Over maxRange km the screen stays open, before the metres could overflow.
						if (Integer.parseInt(customInputStr) > maxRange) {
							return;
						}
						// For example, "20" becomes scope "20000" metres, and scopeApplied is
						// cleared so the count is fetched again before returning.
						inputText = customInputStr;
						scope = Integer.parseInt(customInputStr) * 1000 + "";
						scopeApplied = false;
					}
					// This also covers a range that came in through the intent, so anything over
					// 6,000,000 metres keeps the screen open.
					if (Integer.parseInt(scope) > maxRange * 1000) {
						return;
					}
					// When set, searchCars' success handler calls returnResult after the new count
					// arrives.
					confirmPending = true;
					if (scopeApplied) {
						returnResult();
					} else {
						updateLocationScope();
					}
				}
			}

			@Override
			public int getDrawable() {
				return 0;
			}
		}, R.layout.save, "确认");
		// Pressing Done on the keyboard and hiding the keyboard both apply the typed range without
		// confirming.
		customInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					applyInputScope();
				}
				return false;
			}
		});
		SoftKeyBoardListener.setListener((Activity) context,
				new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
					@Override
					public void keyBoardShow(int height) {
					}

					@Override
					public void keyBoardHide(int height) {
						applyInputScope();
					}
				});
	}

	/**
	 * Applies the custom field only when it holds a value from 1 to maxRange kilometres that
	 * differs from inputText, which avoids a repeat request for the same text. For example, "12"
	 * sets scope to "12000" and refreshes the marker and count. A leading zero or an over-range
	 * value shows a toast instead.
	 */
	public void applyInputScope() {
		String input = customInput.getText().toString();
		if ("".equals(input))
			return;
		if (input.startsWith("0")) {
			MyToast.showShort(context, "请输入正确的范围!");
			return;
		}
		int range = Integer.parseInt(input);
		if ((range > 0) && (range <= maxRange)) {
			if (!inputText.equals(input)) {
				inputText = input;
				scope = range * 1000 + "";
				updateLocationScope();
			}
			return;
		}
		MyToast.showShort(context, "输入的范围不能超过6000公里!");
	}

  // 绑定选中的范围
	public void bindOption(RangeOption option, int position) {
		// Position selects the radio button; each case sets its label and checks it only when the
		// option's metre string equals the current scope.
		switch (position) {
		case 0:
			radio1.setText(option.label);
			if (option.scopeValue.equals(scope)) {
				radio1.setChecked(true);
			} else {
				radio1.setChecked(false);
			}
			break;
		case 1:
			if (option.scopeValue.equals(scope)) {
				radio2.setChecked(true);
			} else {
				radio2.setChecked(false);
			}

			radio2.setText(option.label);
			break;
		case 2:
			if (option.scopeValue.equals(scope)) {
				radio3.setChecked(true);
			} else {
				radio3.setChecked(false);
			}

			radio3.setText(option.label);
			break;
		case 3:
			if (option.scopeValue.equals(scope)) {
				radio4.setChecked(true);
			} else {
				radio4.setChecked(false);
			}

			radio4.setText(option.label);
			break;
		case 4:
			if (option.scopeValue.equals(scope)) {
				radio5.setChecked(true);
			} else {
				radio5.setChecked(false);
			}

			radio5.setText(option.label);
			break;
		case 5:
			if (option.scopeValue.equals(scope)) {
				radio6.setChecked(true);
			} else {
				radio6.setChecked(false);
			}

			radio6.setText(option.label);
			break;
		case 6:
			if (option.scopeValue.equals(scope)) {
				radio7.setChecked(true);
			} else {
				radio7.setChecked(false);
			}

			radio7.setText(option.label);
			break;
		}
	}

  //判断 范围
	public boolean containsScope(List<RangeOption> options, String value) {
		// Exact string comparison, so "5000" and "05000" count as different ranges.
		for (RangeOption o : options) {
			if (o.scopeValue.equals(value)) {
				return true;
			}
		}
		return false;
	}

  // 注册范围广播接收器
	public void registerScopeReceiver() {
		IntentFilter scopeFilter = new IntentFilter();
		// A "show" broadcast is ignored by the receiver; any other registered action applies the
		// custom field.
		scopeFilter.addAction("show");
		scopeFilter.addAction("hide");
		registerReceiver(scopeReceiver, scopeFilter);
	}

	private BroadcastReceiver scopeReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String text = intent.getAction();
			Log.e("action", text);
			if (("show".equals(text))) {
				return;
			}
			// Same checks as applyInputScope, but an out-of-range value is rejected before
			// comparing with inputText.
			text = customInput.getText().toString();
			if ("".equals(text)) {
				return;
			}
			if (text.startsWith("0")) {
				MyToast.showShort(Map.this.context, "请输入正确的范围!");
				return;

			}
			int range = Integer.parseInt(text);
			if ((range <= 0) || (range > maxRange)) {
				MyToast.showShort(Map.this.context, "输入的范围不能超过6000公里!");
				return;
			}
			if (inputText.equals(text)) {
				return;
			}
			inputText = text;
			scope = (range * 1000 + "");
			updateLocationScope();
		}
	};

  // 获取定位信息
	public void startLocation() {
		// Stopping the previous client first keeps repeated taps on the location button from
		// leaving several clients running.
		if (locationClient != null)
			locationClient.stop();
		locationClient = new LocationClient(this);
		// 设置定位监听
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);// 是否打开GPS
		option.setCoorType("bd09ll");
		// A scan span of 0 asks for a single fix rather than periodic updates.
		option.setScanSpan(0);
		locationClient.setLocOption(option);
		// 开始定位
		locationClient.start();
	}

	public class MyLocationListener implements BDLocationListener {
		@Override
		public void onReceiveLocation(BDLocation location) {
			// Every fix moves the marker, but only the first fix after needsCenter is set
			// recentres the map and reverse-geocodes. That geocode result then stores the
			// coordinates and starts the car search.
			if (location != null && mapView != null) {
				MyLocationData locData = new MyLocationData.Builder()
				.accuracy(Integer.parseInt(scope)).direction(100)
				.latitude(location.getLatitude())
				.longitude(location.getLongitude()).build();
				baiduMap.setMyLocationData(locData);
				if (needsCenter) {
					needsCenter = false;
					LatLng ll = new LatLng(location.getLatitude(),
							location.getLongitude());
					MapStatusUpdate msu = MapStatusUpdateFactory
							.newLatLng(ll);
					baiduMap.animateMapStatus(msu);
					geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
							.location(ll));
					// The button stays hidden until the user touches the map, which shows it
					// again.
					locationButton.setVisibility(View.GONE);
				}
			}
		}

		public void handleLocation(BDLocation location) {
		}
	}

	@Override
	public void initView() {
		carsNumText.setOnClickListener(this);
		locationButton.setOnClickListener(this);
		meterText.setOnClickListener(this);
		searchText.setOnClickListener(this);
	}

	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		hideKeyboard();
		customInput.setBackgroundResource(R.drawable.shape_edit_nochoice);
		// Radio changes are ignored while a car request is running; requestReady is cleared only
		// when a request will actually be sent and is set again on success or failure.
		if (requestReady) {
			if (TextUtils.isEmpty(sourceTag)) {
				requestReady = false;
			}
			// Picking a radio leaves custom-input mode, so confirming afterwards uses the radio's
			// scope rather than the field text.
			checkedRadioId = checkedId;
			applyCheckedScope();
			inputScopeEdited = false;
		}
	}

  // 隐藏虚拟键盘
	@SuppressWarnings("static-access")
	private void hideKeyboard() {
		try {
			InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
			// Any exception is swallowed, so a missing window token does not crash the screen.
			inputMethodManager.hideSoftInputFromWindow(
					customInput.getWindowToken(),
					inputMethodManager.RESULT_UNCHANGED_SHOWN);
		} catch (Exception e) {
		}
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		// 自定义范围
		case R.id.edit_zidingyi:
			// Tapping the field enters custom mode: every radio is unchecked and checkedIndex is
			// -1 until a radio is chosen again.
			customInput.setBackgroundResource(R.drawable.shape_edit_choice);
			checkedIndex = -1;
			inputScopeEdited = true;
			radio1.setChecked(false);
			radio2.setChecked(false);
			radio3.setChecked(false);
			radio4.setChecked(false);
			radio5.setChecked(false);
			radio6.setChecked(false);
			radio7.setChecked(false);
			break;
		case R.id.mylocation:
			// Setting needsCenter makes the next fix recentre the map and reverse-geocode.
			needsCenter = true;
			startLocation();
			break;
		case R.id.search:
			Intent intent = new Intent();
			// Opens the search screen with the current city; its chosen coordinates come back
			// through onActivityResult.
			intent.putExtra("id", cityCode);
			intent.setClass(context, Search.class);
			startActivityForResult(intent, 0);
			break;
		}
	}

	public void uncheckScopeRadio() {
		// Only the radio recorded in checkedRadioId is unchecked; it starts as the first radio.
		switch (checkedRadioId) {
		case R.id.min_radoi_1:
			radio1.setChecked(false);
			break;
		case R.id.min_radoi_2:
			radio2.setChecked(false);
			break;
		case R.id.min_radoi_3:
			radio3.setChecked(false);
			break;
		case R.id.min_radoi_4:
			radio4.setChecked(false);
			break;
		case R.id.min_radoi_5:
			radio5.setChecked(false);
			break;
		case R.id.min_radoi_6:
			radio6.setChecked(false);
			break;
		case R.id.min_radoi_7:
			radio7.setChecked(false);
			break;
		}
	}

	public void applyCheckedScope() {
		// An unknown id leaves checkedIndex unchanged, and the scope is then read from that index.
		switch (checkedRadioId) {
		case R.id.min_radoi_1:
			checkedIndex = 0;
			break;
		case R.id.min_radoi_2:
			checkedIndex = 1;
			break;
		case R.id.min_radoi_3:
			checkedIndex = 2;
			break;
		case R.id.min_radoi_4:
			checkedIndex = 3;
			break;
		case R.id.min_radoi_5:
			checkedIndex = 4;
			break;
		case R.id.min_radoi_6:
			checkedIndex = 5;
			break;
		case R.id.min_radoi_7:
			checkedIndex = 6;
			break;
		}
		scope = this.scopeOptions.get(this.checkedIndex).scopeValue;
		updateLocationScope();
	}

	public void updateLocationScope() {
		// Marked as applied before the request, so confirming without further changes returns
		// straight away.
		scopeApplied = true;
		if (TextUtils.isEmpty(sourceTag)) {
			searchCars();

		}
		// Before any coordinates exist, latitude is null and parsing throws; the catch leaves the
		// marker as it was in that case.
		try {
			MyLocationData locData = new MyLocationData.Builder().accuracy(Integer.parseInt(scope)).direction(100)
					.latitude(Double.parseDouble(latitude)).longitude(Double.parseDouble(longitude)).build();
			baiduMap.setMyLocationData(locData);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any returned data is used regardless of request code; its coordinates are
		// reverse-geocoded, and that result updates the address, fields and count.
		if (data != null) {
			// 根据返回的经纬度反查地址
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(new LatLng(Double.parseDouble(data.getStringExtra("latitude")), Double.parseDouble(data.getStringExtra("longitude")))));
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(Integer.parseInt(scope)).direction(100)
					.latitude(Double.parseDouble(data.getStringExtra("latitude")))
					.longitude(Double.parseDouble(data.getStringExtra("longitude"))).build();
			baiduMap.setMyLocationData(locData);
		}
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {
	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {

	}

	@Override
	public void onMapStatusChangeFinish(MapStatus mapStatus) {
		// When a pan or zoom ends, the map centre becomes the new point: it is geocoded and the
		// marker moves there with the current range.
		LatLng ll = new LatLng(mapStatus.target.latitude,mapStatus.target.longitude);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ll));
		MyLocationData locData = new MyLocationData.Builder().accuracy(Integer.parseInt(scope)).direction(100)
		         .latitude(mapStatus.target.latitude)
				 .longitude(mapStatus.target.longitude).build();
		baiduMap.setMyLocationData(locData);
	}

	// 触摸地图时显示定位按钮
	@Override
	public void onTouch(MotionEvent arg0) {
		locationButton.setVisibility(View.VISIBLE);

	}

	// 生命周期活动之暂停
	@Override
	protected void onPause() {
		// The MapView must receive the activity's pause and resume calls to manage its rendering.
		mapView.onPause();
		super.onPause();
	}

	// 生命周期活动之开始
	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	// 生命周期活动之销毁
	@Override
	protected void onDestroy() {
		// 退出时销毁定位
		if (locationClient != null)
			locationClient.stop();
		// 关闭定位图层
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		mapView = null;
		// Released last, after the map is destroyed; the geocoder is not used again after this.
		geoCoder.destroy();
		super.onDestroy();
	}

	// 经纬度变化地址
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res) {
		// On success the stored city, address and coordinates come from the geocode result rather
		// than the requested point, and the count is requested again for them.
		if (res != null && res.error == SearchResult.ERRORNO.NO_ERROR) {
			try {
				baiduMap.clear();
				baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(res.getLocation()));
			}catch(Exception e) {}
			cityCode = res.getAddressDetail().city;
			addressText.setText(res.getAddress().toString());
			longitude = res.getLocation().longitude + "";
			latitude = res.getLocation().latitude + "";
			if (TextUtils.isEmpty(sourceTag)) {
				searchCars();
			}
		} else {
			MyToast.showShort(Map.this, "抱歉，未能找到结果,请重新查找");
			// On failure the count text is reset to zero so an old count is not shown for the new
			// point.
			resetCarCount();
		}
	}

	private void resetCarCount() {
		carCount = 0;
		carsNumText.setText("预计" + carCount + "路畅行通车辆");
	}

	protected void searchCars() {
		// Zeroing first means a failed or unparsable response leaves the count at zero rather than
		// the previous value.
		resetCarCount();
		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String response) {
				requestReady = true;
				cancel();
				// confirmPending is read and cleared before parsing, so a malformed response or
				// non-zero errorCode does not close the screen on a later request.
				boolean returnPending = confirmPending;
				confirmPending = false;
				JSONObject object;
				try {
					object = new JSONObject(response);
					if (object.getInt("errorCode") == 0) {
						carCount = object.getInt("count");
						carsNumText.setText("预计" + carCount + "路畅行通车辆");

						if (returnPending) {
							returnResult();
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String error) {
				requestReady = true;
				confirmPending = false;
				cancel(error);
			}
		};
		// Posts the current centre, scope in metres and the start and end points from the intent.
		new HttpContent(context, result).postHttp(Parameters.getCars(longitude, latitude, scope, beginPoint, endPoint));
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}

	private void returnResult() {
		Intent data = new Intent();
		data.putExtra("add", addressText.getText().toString());
		data.putExtra("cont", carCount);
		// The "-1" scope is returned as a display label; any other scope goes back as its metre
		// string.
		if ("-1".equals(scope)) {
			data.putExtra("cricle", "不限范围");
		} else {
			data.putExtra("cricle", scope);
		}
		data.putExtra("longitude", longitude);
		data.putExtra("latitude", latitude);
		// The address, count, range and coordinates are set on the result before the screen
		// closes.
		setResult(0, data);
		finish();
	}

	/**
	 * One configured range: label is the kilometre text shown on a radio, scopeValue the metre
	 * string sent with requests.
	 */
	class RangeOption {
		String label;
		String scopeValue;
	}

}
