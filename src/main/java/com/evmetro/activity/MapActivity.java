/*
 * Lets the user pick a point on a Baidu map and a search radius, then returns both to the calling
 * screen in a result intent. setView reads the start point, the radius in meters ("sope") and a
 * comma-separated preset list from config, then labels up to seven radio buttons. It then either
 * centers on the passed point or starts a single location fix. A finished map move, a search
 * result or a fix each start a reverse geocode, and its callback rewrites longitude, latitude,
 * city, province and the address label. The radius is kept in scope as a meter string: radio
 * picks, the kilometer edit field and the confirm action all rewrite it and redraw the location
 * accuracy circle, and unless isScopeFlag is set, confirm only returns after such a redraw has set
 * pendingSave.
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
import android.view.View.OnClickListener;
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
import com.baidu.mapapi.map.BaiduMap.OnMapStatusChangeListener;
import com.baidu.mapapi.map.BaiduMap.OnMapTouchListener;
import com.baidu.mapapi.map.BaiduMap.OnMarkerClickListener;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.CircleOptions;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.MyLocationData.Builder;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.actionbar.ActionBar.Action;
import com.lanlatix.http.HttpContent;
import com.lanlatix.http.HttpContent.HttpostResult;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyRadioGroup;
import com.lanlatix.view.MyRadioGroup.OnCheckedChangeListener;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SoftKeyBoardListener;
import com.lanlatix.view.SoftKeyBoardListener.OnSoftKeyBoardChangeListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.ViewInject;

/**
 * The xUtils annotations inflate activity_map and fill the ViewInject fields, and the activity is
 * its own listener for clicks, map status, map touch, geocoding and the radio group.
 */
@ContentView(R.layout.activity_map)
public class MapActivity extends BaseActivity implements OnClickListener, OnMapStatusChangeListener,
		OnMapTouchListener, OnGetGeoCoderResultListener, OnCheckedChangeListener {
	/**
	 * Arrives as the "code" extra and is sent to the search screen as "id"; each successful
	 * reverse geocode overwrites it with the city name from the address detail.
	 */
	private String cityCode;
	private Context mapContext;
	// The ActionBar widget.
	private ActionBar actionBar;
	LocationClient locationClient;
	MapView mapView;
	BaiduMap baiduMap;
	@ViewInject(R.id.mylocation)
	Button myLocationButton;
	@ViewInject(R.id.textmeter)
	TextView meterText;
	@ViewInject(R.id.search)
	TextView searchText;
	@ViewInject(R.id.edit_zidingyi)
	EditText rangeEdit;
	@ViewInject(R.id.myraiod)
	MyRadioGroup radioGroup;
	@ViewInject(R.id.min_radoi_1)
	RadioButton radioButton1;
	@ViewInject(R.id.min_radoi_2)
	RadioButton radioButton2;
	@ViewInject(R.id.min_radoi_3)
	RadioButton radioButton3;
	@ViewInject(R.id.min_radoi_4)
	RadioButton radioButton4;
	@ViewInject(R.id.min_radoi_5)
	RadioButton radioButton5;
	@ViewInject(R.id.min_radoi_6)
	RadioButton radioButton6;
	@ViewInject(R.id.min_radoi_7)
	RadioButton radioButton7;
	/**
	 * Decimal strings of the chosen point; they stay null until a point is passed in or a reverse
	 * geocode succeeds, and updateScopeOverlay swallows the parse failure in that case.
	 */
	private String longitude, latitude;
	@ViewInject(R.id.activity_map_tv_location)
	TextView locationText;
	@ViewInject(R.id.activity_map_tv_location_sure)
	TextView sureText;
	private List<TextView> textViews;
	// 定位监听
	public MyLocationListener locationListener = new MyLocationListener();
	/**
	 * Radius in meters as a decimal string, with "-1" meaning no limit; it is also passed as the
	 * accuracy of MyLocationData, so it sets the size of the drawn location circle.
	 */
	private String scope = "-1";
	// 首次定位
	boolean firstFix = true;
	// geo编码
	GeoCoder geoCoder = null;
	private int resultIndex = 0;
	
	/**
	 * One preset radius: value is the config text in meters, and label is the whole number of
	 * kilometers plus the unit, so "3500" gets the label "3公里" through integer division.
	 */
	class ScopeItem {
		String value;
		String label;
	}
	private List<ScopeItem> scopeItems = new ArrayList<ScopeItem>();
	/**
	 * Id of the last radio pick that onCheckedChanged accepted; clearRadioCheck and
	 * selectScopeByRadio map it to a button or to an index into scopeItems.
	 */
	private int selectedRadioId = R.id.min_radoi_1;
	/**
	 * Index into scopeItems of the chosen preset, or -1 while the custom field is in use.
	 */
	private int selectedIndex = 0;
	/**
	 * Kilometer text last applied from the edit field, empty while a preset is in use; new field
	 * text is compared with it so the same value is not applied twice.
	 */
	private String customScope = "";
	/**
	 * Upper bound in kilometers; the meter check in the confirm action multiplies it by 1000,
	 * giving 6,000,000 m.
	 */
	private int maxScope = 6000;
	/**
	 * Gate for onCheckedChanged: each accepted pick clears it, and enableCheckListener sets it
	 * again, so a change that arrives while it is false is ignored.
	 */
	private boolean checkEnabled = true;
	/**
	 * Set by tapping the edit field and cleared by a radio pick; the confirm action reads the
	 * field only while this is true.
	 */
	private boolean customEdited = false;
	/**
	 * Set by updateScopeOverlay; while it is false a confirm press only redraws, and the next
	 * press returns.
	 */
	private boolean pendingSave = false;
	private boolean saveRequested = false;
	/**
	 * Confirm button of the action bar; its visibility is swapped with sureText, so at most one of
	 * the two is shown.
	 */
	private View saveView;
	/**
	 * Extra "issopce"; when non-empty, confirm returns at once without checking the radius, and
	 * the radio gate is not reopened after a redraw.
	 */
	private String isScopeFlag = null;
	/**
	 * Sent with the history-circle request; it stays empty when the extra is not valid JSON.
	 */
	private JSONArray timeArray = new JSONArray();
	/**
	 * Default province until a reverse geocode replaces it; it is returned as "provinceCode".
	 */
	private String province="重庆市";
	
	@Override
	public void setView() {
		setTitle("地图");
		finishThisActivity();
		mapContext = this;
		Intent intent = getIntent();
		longitude = intent.getStringExtra("longitude");
		latitude = intent.getStringExtra("latitude");
		cityCode = intent.getStringExtra("code");
		scope = intent.getStringExtra("sope");
		isScopeFlag = intent.getStringExtra("issopce");
		try {
			timeArray = new JSONArray(intent.getStringExtra("timeArray"));
		} catch (JSONException e) {
			e.printStackTrace();
		};
		// 初始化数据
		String configValue = ConfigStore.get("scope_miles", 1);
		if (configValue != null && !"".equals(configValue)) {
			String[] scopeArray = configValue.split(",");
			for (int i = 0; i < scopeArray.length; i++) {
				ScopeItem item = new ScopeItem();
				item.value = scopeArray[i];
				item.label = Integer.parseInt(scopeArray[i]) / 1000 + "公里";
				scopeItems.add(item);
				bindScopeItem(item, i);
			}
		}
		// "-1" falls back to the first preset, which needs at least one config item; the radios
		// were bound while scope was still "-1", so none of them is checked at this point.
		if ("-1".equals(scope)) {
			customScope = "";
			scope = scopeItems.get(0).value;
		} else if (!containsScope(scopeItems, scope)) {
			customScope = (Integer.parseInt(scope) / 1000) + "";
			rangeEdit.setText(String.valueOf(Integer.parseInt(scope) / 1000));
			rangeEdit.setSelection(customScope.length());
			radioGroup.clearCheck();
			rangeEdit.setBackgroundResource(R.drawable.shape_edit_choice);
			selectedIndex = -1;
			clearRadioCheck();
		} else {
			// A preset match rebinds every item, so only the button whose value equals scope ends
			// up checked.
			customScope = "";
			for (int i = 0; i < scopeItems.size(); i++) {
				bindScopeItem(scopeItems.get(i), i);
			}
		}
		rangeEdit.setOnClickListener(this);
		sureText.setOnClickListener(this);
		radioGroup.setOnCheckedChangeListener(this);
		// 地图初始化
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		baiduMap.setOnMapTouchListener(this);
		baiduMap.setOnMapStatusChangeListener(this);
		baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(18).build()));
		// 隐藏指南针
		baiduMap.getUiSettings().setCompassEnabled(false);
		// 初始化地址查询服务
		geoCoder = GeoCoder.newInstance();
		// 设置geo编码监听
		geoCoder.setOnGetGeoCodeResultListener(this);
		// 缩放控件设置为不可见
		mapView.showZoomControls(false);
		// 标尺设置为不可见
		mapView.showScaleControl(false);
		// 设置为允许获取当前位置
		baiduMap.setMyLocationEnabled(true);
		//获取传来的经纬度 
		if (longitude != null) {
			if( TextUtils.isEmpty(isScopeFlag) ) {
				enableCheckListener();
			}
			locationText.setText(intent.getStringExtra("add"));
			MyLocationData locationData = new Builder()
					// 设置定位精度
					.accuracy(Integer.parseInt(scope))
					// 设置方向
					.direction(100)
					// 设置latitude
					.latitude(Double.parseDouble(latitude))
					// 设置longitude
					.longitude(Double.parseDouble(longitude)).build();
			baiduMap.setMyLocationData(locationData);
			LatLng point = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));
			MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(point);
			baiduMap.animateMapStatus(status);
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
		} else {
			// 定位
			startLocation();
		}
		actionBar = (ActionBar) findViewById(R.id.actionbar);
		actionBar.addAction(new Action() {
			@Override
			public void performAction(View view) {
				// When isScopeFlag is set, confirm skips every radius check.
				if( !TextUtils.isEmpty(isScopeFlag) ) {
					returnResult();
				} else {
					String editScope = rangeEdit.getText().toString();
					// The field is read only after the user tapped it and its text differs from
					// the last applied value; kilometers become meters, so "12" sets scope to
					// "12000".
					if (!customScope.equals(editScope) && customEdited) {
						if ("".equals(editScope)) {
							MyToast.showShort(mapContext, "请输入正确的范围！");
							return;
						}
						if (Integer.parseInt(editScope) > maxScope) {
							MyToast.showShort(mapContext, "输入范围不能超过6000公里！");
							return;
						}
						customScope = editScope;
						scope = String.valueOf(Integer.parseInt(editScope) * 1000);
					}
					// This check and the next one run on the meter value, whichever path produced
					// it.
					if (scope.equals("0")) {
						MyToast.showShort(mapContext, "请输入正确的范围！");
						return;
					}
					if (Integer.parseInt(scope) > maxScope * 1000) {
						MyToast.showShort(mapContext, "输入范围不能超过6000公里！");
						return;
					}
					saveRequested = true;
					// The first valid press only redraws and sets pendingSave, and a press after
					// that returns the result.
					if (pendingSave) {
						returnResult();
					} else {
						updateScopeOverlay();
					}
				}
			}

			@Override
			public int getDrawable() {
				return 0;
			}
		}, R.layout.save, "确认");
		// The save view lives inside the first child view of the action bar, that is, the action
		// just added.
		saveView = actionBar.getChildAt(0).findViewById(R.id.action_bar_save);
		//监视输入的finish键，按下后进行确认
		rangeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			
			//输入完之后除了点击确认按钮外，点击回车键也进行确认
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent arg2) {
				// Done applies the custom value; returning false lets the default handling of the
				// action run as well.
				if (actionId==EditorInfo.IME_ACTION_DONE) {
					applyCustomScope();
				}
				return false;
			}
		});
		//监听输入法是否关闭
		SoftKeyBoardListener.setListener((Activity)mapContext, new OnSoftKeyBoardChangeListener() {
			
			@Override
			public void keyBoardShow(int height) {
				
			}
			
			@Override
			public void keyBoardHide(int height) {
				// Closing the keyboard applies the field too; if Done already applied the same
				// text, the customScope comparison makes this call do nothing.
				applyCustomScope();
			}
		});
	}
	
	/**
	 * Checks the field as whole kilometers: empty text is ignored, text starting with "0" is
	 * rejected, and values below 1 or above maxScope are rejected. A new value is stored and
	 * converted, so "25" sets scope to "25000" and redraws the circle.
	 */
	public void applyCustomScope() {
		String editScope = rangeEdit.getText().toString();
		if ("".equals(editScope)) {
			return;
		}
		if (editScope.startsWith("0")) {
			MyToast.showShort(mapContext, "请输入正确的范围!");
			return;
		}
		int miles = Integer.parseInt(editScope);
		if (miles <= 0 || miles > maxScope) {
			MyToast.showShort(mapContext, "输入的范围不能超过" + maxScope + "公里!");
			return;
		}
		if (!customScope.equals(editScope)) {
			customScope = editScope;
			scope = String.valueOf(miles * 1000);
			updateScopeOverlay();
		}
	}
	
	@SuppressWarnings("static-access")
	public void bindScopeItem(ScopeItem item, int index) {
		switch (index) {
			case 0:
				radioButton1.setText(item.label);
				if( item.value.equals(scope) ) {
					radioButton1.setChecked(true);
				}else {
					radioButton1.setChecked(false);
				}
				break;
			case 1:
				if( item.value.equals(scope) ) {
					radioButton2.setChecked(true);
				}else {
					radioButton2.setChecked(false);
				}
				radioButton2.setText(item.label);
				break;
			case 2:
				if( item.value.equals(scope) ) {
					radioButton3.setChecked(true);
				}else {
					radioButton3.setChecked(false);
				}
				radioButton3.setText(item.label);
				break;
			case 3:
				if( item.value.equals(scope) ) {
					radioButton4.setChecked(true);
				}else {
					radioButton4.setChecked(false);
				}
				radioButton4.setText(item.label);
				break;
			case 4:
				if( item.value.equals(scope) ) {
					radioButton5.setChecked(true);
				}else {
					radioButton5.setChecked(false);
				}
				radioButton5.setText(item.label);
				break;
			case 5:
				if( item.value.equals(scope) ) {
					radioButton6.setChecked(true);
				}else {
					radioButton6.setChecked(false);
				}
				radioButton6.setText(item.label);
				break;
			case 6:
				if( item.value.equals(scope) ) {
					radioButton7.setChecked(true);
				}else {
					radioButton7.setChecked(false);
				}
				radioButton7.setText(item.label);
				break;
			default:
				break;
		}
	}
	
	/**
	 * Plain string equality on values, so "3000" and "03000" do not match.
	 */
	public boolean containsScope(List<ScopeItem> list, String scope) {
		Iterator<ScopeItem> iterator = list.iterator();
		while(iterator.hasNext()) {
			ScopeItem item = iterator.next();
			if(item.value.equals(scope)) {
				return true;
			}
		}
		return false;
	}
	
	//注册监听"show"和"hide"事件的广播
	public void registerScopeReceiver() {
		// Registers scopeReceiver for the "show" and "hide" broadcasts.
		IntentFilter filter = new IntentFilter();
		filter.addAction("show");
		filter.addAction("hide");
		registerReceiver(scopeReceiver,filter );
	}
	
	
	/**
	 * 广播接收器 收到非"show"事件时校验并应用编辑框中的自定义范围
	 * 
	 */
	private BroadcastReceiver scopeReceiver=new BroadcastReceiver() {
		
		@Override
		public void onReceive(Context context, Intent intent) {
			String action=intent.getAction();
			Log.e("action",action);
			if("show".equals(action)){
				
			}else{
				// Any action other than "show" runs the same checks and conversion as
				// applyCustomScope.
				String editScope = rangeEdit.getText().toString();
				if ("".equals(editScope)) {
					return;
				}
				if (editScope.startsWith("0")) {
					MyToast.showShort(mapContext, "请输入正确的范围!");
					return;
				}
				int miles = Integer.parseInt(editScope);
				if (miles <= 0 || miles > maxScope) {
					MyToast.showShort(mapContext, "输入的范围不能超过" + maxScope + "公里!");
					return;
				}
				if (!customScope.equals(editScope)) {
					customScope = editScope;
					scope = String.valueOf(miles * 1000);
					updateScopeOverlay();
				}
				
			}
			
		}
	};
	
	/**
	 * Stops any earlier client so that only one is active, then asks for bd09ll coordinates, which
	 * the Baidu map expects; a scan span of 0 requests a single fix instead of periodic updates.
	 */
	public void startLocation() {
		if (locationClient != null) {
			locationClient.stop();
		}
		// 定位初始化
		locationClient = new LocationClient(this);
		// 注册定位监听
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		// 打开GPS
		option.setOpenGps(true);
		// 设置坐标类型
		option.setCoorType("bd09ll");
		option.setScanSpan(0);
		// 设置定位参数
		locationClient.setLocOption(option);
		// 启动定位
		locationClient.start();
	}

	@Override
	public void initView() {
		myLocationButton.setOnClickListener(this);
		meterText.setOnClickListener(this);
		searchText.setOnClickListener(this);
	}

	/**
	 * Runs only while checkEnabled is set; updateScopeOverlay reopens the gate when isScopeFlag is
	 * empty.
	 */
	@Override
	public void onCheckedChanged(MyRadioGroup group, int checkedId) {
		// 当改变多选框被点击时隐藏输入法
		hideKeyboard();
		// 把自定义范围编辑框的背景改为没选中的样子
		rangeEdit.setBackgroundResource(R.drawable.shape_edit_nochoice);
		if (checkEnabled) {
			checkEnabled = false;
			selectedRadioId = checkedId;
			selectScopeByRadio();
			customEdited = false;
		}
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		//隐藏输入法
		try {
			// A failure to hide the keyboard is ignored.
			imm.hideSoftInputFromWindow(rangeEdit.getWindowToken(), 0);
		} catch(Exception e) {
		}
	}

	@Override
	public void widgetClick(View arg0) {
		switch (arg0.getId()) {
		// 重新定位到当前位置
		case R.id.mylocation:
			// Resetting firstFix makes the next fix recenter the map and geocode again.
			firstFix = true;
			startLocation();
			break;
		case R.id.activity_map_tv_location_sure:
			// After the address is confirmed the save action appears; a new reverse geocode hides
			// it again.
			sureText.setVisibility(View.INVISIBLE);
			saveView.setVisibility(View.VISIBLE);
			break;
		case R.id.edit_zidingyi:
			// Switches to custom mode: selectedIndex becomes -1 and all seven radios are
			// unchecked.
			rangeEdit.setBackgroundResource(R.drawable.shape_edit_choice);
			selectedIndex = -1;
			customEdited = true;
			radioButton1.setChecked(false);
			radioButton2.setChecked(false);
			radioButton3.setChecked(false);
			radioButton4.setChecked(false);
			radioButton5.setChecked(false);
			radioButton6.setChecked(false);
			radioButton7.setChecked(false);
			break;
		case R.id.search:
			Intent intent = new Intent();
			intent.putExtra("id", cityCode);
			intent.setClass(mapContext, Search.class);
			// The picked point comes back through onActivityResult.
			startActivityForResult(intent, 0);
			break;
		}
	}

	public void clearRadioCheck() {
		// Unchecks only the button of the last accepted pick.
		switch (selectedRadioId) {
			case R.id.min_radoi_1:
				radioButton1.setChecked(false);
				break;
			case R.id.min_radoi_2:
				radioButton2.setChecked(false);
				break;
			case R.id.min_radoi_3:
				radioButton3.setChecked(false);
				break;
			case R.id.min_radoi_4:
				radioButton4.setChecked(false);
				break;
			case R.id.min_radoi_5:
				radioButton5.setChecked(false);
				break;
			case R.id.min_radoi_6:
				radioButton6.setChecked(false);
				break;
			case R.id.min_radoi_7:
				radioButton7.setChecked(false);
				break;
		}
	}

	public void selectScopeByRadio() {
		// An id outside the seven buttons keeps the previous selectedIndex.
		switch (selectedRadioId) {
			case R.id.min_radoi_1:
				selectedIndex = 0;
				break;
			case R.id.min_radoi_2:
				selectedIndex = 1;
				break;
			case R.id.min_radoi_3:
				selectedIndex = 2;
				break;
			case R.id.min_radoi_4:
				selectedIndex = 3;
				break;
			case R.id.min_radoi_5:
				selectedIndex = 4;
				break;
			case R.id.min_radoi_6:
				selectedIndex = 5;
				break;
			case R.id.min_radoi_7:
				selectedIndex = 6;
				break;
		}
		// Reads the preset in meters for the chosen button and redraws with it.
		scope = scopeItems.get(selectedIndex).value;
		updateScopeOverlay();
	}

	public void updateScopeOverlay() {
		// Marks the radius as shown so the next confirm can return, then redraws the circle at the
		// current point; if the coordinates cannot be parsed, the old overlay stays.
		pendingSave = true;
		if( TextUtils.isEmpty(isScopeFlag) ) {
			enableCheckListener();
		}
		try {
			MyLocationData locationData = new Builder()
					.accuracy(Integer.parseInt(scope))
					.direction(100)
					.latitude(Double.parseDouble(latitude))
					.longitude(Double.parseDouble(longitude)).build();
			baiduMap.setMyLocationData(locationData);
		} catch (Exception e) {
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result with data is handled, whatever the request code; the point it carries is
		// geocoded and the circle is moved there.
		if (data != null) {
			LatLng point = new LatLng(Double.parseDouble(data.getStringExtra("latitude")),
					Double.parseDouble(data.getStringExtra("longitude")));
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
			MyLocationData locationData = new Builder()
					// 设置定位精度
					.accuracy(Integer.parseInt(scope))
					// 设置方向
					.direction(100)
					// 设置latitude
					.latitude(Double.parseDouble(data.getStringExtra("latitude")))
					// 设置longitude
					.longitude(Double.parseDouble(data.getStringExtra("longitude"))).build();
			baiduMap.setMyLocationData(locationData);
		}
	}

	@Override
	public void onTouch(MotionEvent arg0) {
		// 当触碰地图时显示回到定位
		myLocationButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {

	}

	@Override
	public void onMapStatusChange(MapStatus arg0) {

	}

	/**
	 * When a pan or zoom ends, the map center becomes the chosen point: it is reverse geocoded and
	 * the circle is moved to it.
	 */
	@Override
	public void onMapStatusChangeFinish(MapStatus status) {
		// 通过经度纬度得到地址描述
		LatLng point = new LatLng(status.target.latitude, status.target.longitude);
		geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
		MyLocationData myLocationData = new Builder()
				// 设置定位精度
				.accuracy(Integer.parseInt(scope))
				// 设置方向
				.direction(100)
				// 设置latitude
				.latitude(status.target.latitude)
				// 设置longitude
				.longitude(status.target.longitude).build();
		baiduMap.setMyLocationData(myLocationData);
	}

	@Override
	public void onMapStatusChangeStart(MapStatus arg0) {

	}

	/**
	 * 定位SDK监听函数
	 */
	public class MyLocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			// map view 销毁后不在处理新接收的位置
			if (location == null || mapView == null) {
				// Also stops handling once mapView is gone, since the overlay cannot be drawn.
				return;
			}
			MyLocationData locData = new MyLocationData.Builder().accuracy(Integer.parseInt(scope)).direction(100)
					.latitude(location.getLatitude()).longitude(location.getLongitude()).build();
			// 地图上添加显示当前位置
			baiduMap.setMyLocationData(locData);
			// Only the first fix after startLocation, or after the location button reset firstFix,
			// recenters the map, geocodes and hides the button; later fixes only move the circle.
			if (firstFix) {
				// 移动中心点
				firstFix = false;
				LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
				MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(point);
				baiduMap.animateMapStatus(status);
				// 通过经度纬度得到地址描述
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
				myLocationButton.setVisibility(View.GONE);
			}

		}

		public void onLocation(BDLocation arg0) {

		}

	}

	@Override
	protected void onPause() {
		// The MapView is given the activity's pause and resume, as the Baidu map view requires.
		mapView.onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		mapView.onResume();
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		// Stops location updates, then disables the location layer and destroys the map view and
		// geocoder.
		if (locationClient != null) {
			locationClient.stop();
		}
		baiduMap.setMyLocationEnabled(false);
		mapView.onDestroy();
		geoCoder.destroy();
		cancel();
		super.onDestroy();
	}

	/**
	 * 地址描述回调
	 */
	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
		// A null result or any error code shows a toast and leaves the stored point unchanged.
		if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
			// 没有检测到结果
			MyToast.showShort(this, "抱歉，未能找到结果,请重新查找");
			resetResultIndex();
		} else {
			try {
				// Clearing removes every overlay, including history circles and markers, and then
				// the map is recentered on the geocoded location.
				baiduMap.clear();
				baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(result.getLocation()));
			} catch (Exception e) {
			}
			cityCode = result.getAddressDetail().city;
			province = result.getAddressDetail().province;
			locationText.setText(result.getAddress().toString());
			// The geocoded coordinates replace the stored ones, and these are what returnResult
			// sends back.
			longitude = result.getLocation().longitude + "";
			latitude = result.getLocation().latitude + "";
			if( TextUtils.isEmpty(isScopeFlag) ) {
				enableCheckListener();
			}
			// The address confirm button reappears and the save action is hidden until the user
			// taps it.
			sureText.setVisibility(View.VISIBLE);
			saveView.setVisibility(View.GONE);
		}
	}

	private void resetResultIndex() {
		resultIndex = 0;
	}

	/**
	 * 加载历史位置的圆圈
	 */
	private void loadMapCircles() {
		// Posts the current point, radius and time array; on errorCode 0 it shows the save action
		// and draws each returned record as a circle of its scope in meters plus a red pin, and
		// any other code shows the server's description.
		HttpostResult result = new HttpostResult() {
			@Override
			public void onSuccess(String arg0) {
				// Ends the loading state started in onLoading before the response is parsed.
				cancel();
				try {
					JSONObject jObject = new JSONObject(arg0);
					if (jObject.getInt("errorCode") == 0) {
						sureText.setVisibility(View.INVISIBLE);
						saveView.setVisibility(View.VISIBLE);
						JSONArray array = jObject.getJSONArray("data");
						if (array.length() > 0) {
							for (int i = 0, size = array.length(); i < size; i++) {
								JSONObject object = (JSONObject) array.get(i);
								String startTime = object.getString("startTime");
								String endTime = object.getString("endTime");
								String longitude = object.getString("longitude");
								String latitude = object.getString("latitude");
								String scope = object.getString("scope");
								String address = object.getString("address");
								double latitude2 = Double.parseDouble(latitude);
								double longitude2 = Double.parseDouble(longitude);
								LatLng point = new LatLng(latitude2, longitude2);
								// 设置圆形的属性
								CircleOptions circleOptions = new CircleOptions()
										// 设置填充
										.fillColor(0x65FFC9C9)
										// 设置圆心坐标
										.center(point)
										// 设置范围
										.radius(Integer.parseInt(scope));
								baiduMap.addOverlay(circleOptions);
								 // 定义Marker坐标点  
					            LatLng position  = new LatLng(latitude2, longitude2);  
					            // 构建Marker图标  
					            BitmapDescriptor bitmap2 = BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_red);  
					            OverlayOptions option2 = new MarkerOptions().position(position).icon(bitmap2);
					            // 在地图上添加Marker，并显示
					            baiduMap.addOverlay(option2);
					            //监听标记的点击事件，并在点击时显示泡泡
					            baiduMap.setOnMarkerClickListener(new MarkerClick(startTime, endTime, latitude2, longitude2));
							}
						}
					} else {
						MyToast.showShort(mapContext, jObject.getString("description"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String arg0) {
				cancel(arg0);
			}

			@Override
			public void onStart() {
			}

			@Override
			public void onLoading() {
				loading();
			}
		};
		new HttpContent(mapContext, result).postHttp(Parameters.mapCircle(this.longitude, this.latitude, this.scope, this.timeArray));
	}
	
	/**
	 * 内部监听器类 
	 */

	public class MarkerClick implements OnMarkerClickListener {
		/**
		 * Start and end times of one history record, and the point where its bubble appears.
		 */
		String s1;
		String s2;
		double lat, lng;
		public MarkerClick(String s1, String s2, double lat, double lng) {
			super();
			this.s1 = s1;
			this.s2 = s2;
			this.lat = lat;
			this.lng = lng;
		}

		@Override
		public boolean onMarkerClick(Marker arg0) {
			// The bubble is a button reading "start  end" at the stored point; returning true
			// marks the tap as handled.
			final Button button = new Button(getApplicationContext());
			button.setText(s1 + "  " + s2);
			button.setTextColor(mapContext.getResources().getColor(R.color.color_text_main_black));
			button.setBackgroundResource(R.drawable.bg_location);
			//在记录的位置显示时间段，yOffset为-47
			LatLng pt = new LatLng(lat, lng);
			InfoWindow mInfoWindow = new InfoWindow(button, pt, -47);
			baiduMap.showInfoWindow(mInfoWindow);
			return true;
		}

	}
	
	/**
	 * 允许响应范围单选框的选择
	 */
	protected void enableCheckListener() {
		checkEnabled = true;
	}

	/**
	 * 返回选择后的结果
	 */
	private void returnResult() {
		// Result code 0 carries the address label, "cricle" (the meter value, or the no-limit text
		// for "-1"), the coordinates and the province.
		Intent intent = new Intent();
		intent.putExtra("add", locationText.getText().toString());
		if ("-1".equals(scope)) {
			intent.putExtra("cricle", "不限范围");
		} else {
			intent.putExtra("cricle", scope);
		}
		intent.putExtra("longitude", longitude);
		intent.putExtra("latitude", latitude);
		intent.putExtra("provinceCode", this.province);
		this.setResult(0, intent);
		finish();
	}

}
