/*
 * Lets a user write a short location-based ad, pick its time window, location and coin budget, and
 * post it in one step. onCreate builds the view, loads limits from ConfigStore, starts a Baidu
 * location fix whose first result is reverse-geocoded into the address field, and fetches the
 * user's coin balance to prefill the budget. The map screen can replace address, range and
 * coordinates through onActivityResult, and the optional past-consumption lookup makes
 * checkAndSend apply a stricter budget floor. longitude, latitude, rangeValue and minPutMoney are
 * shared by every request builder, so the send, map and lookup paths all read whatever the latest
 * fix or map pick left there.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.config.ConfigStore;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.constant.Constant;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.luluwheelview.ChangeBirthDialog;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.utils.CommonUtils;
import com.utils.EmojiUtil;
import com.utils.InputUtil;
import com.utils.TimeUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * Implements the geocoder listener so the reverse geocode started by LocationListener reports back
 * to onGetReverseGeoCodeResult on this activity.
 */
public class SimpleSendActivity extends SwipeBackActivity implements
		OnGetGeoCoderResultListener {
	@ViewInject(R.id.activity_simple_send_et_content)
	EditText etContent;
	@ViewInject(R.id.activity_simple_send_bt_sure)
	Button btSure;
	@ViewInject(R.id.activity_simple_send_bt_more)
	Button btMore;
	@ViewInject(R.id.activity_simple_send_tv_start_time)
	TextView tvStartTime;
	@ViewInject(R.id.activity_simple_send_tv_end_time)
	TextView tvEndTime;
	@ViewInject(R.id.activity_simple_send_tv_consume_ago_show)
	TextView tvConsumeAgoShow;
	@ViewInject(R.id.activity_simple_send_tv_consume_ago)
	TextView tvConsumeAgo;
	@ViewInject(R.id.activity_simple_send_relative_location)
	RelativeLayout relativeLocation;
	@ViewInject(R.id.activity_simple_send_tv_location)
	TextView tvLocation;
	@ViewInject(R.id.activity_simple_send_tv_range)
	TextView tvRange;
	@ViewInject(R.id.activity_simple_send_tv_all_put_money)
	EditText etAllPutMoney;
	@ViewInject(R.id.activity_simple_send_img_consume_doubt)
	ImageView imgConsumeDoubt;
	private Context context;
	private ChangeBirthDialog birthDialog;
	/**
	 * Request code matched in onActivityResult to read the map screen's address, range and
	 * coordinates.
	 */
	private final static int REQUEST_MAP = 0;
	private final static int REQUEST_CIRCLE_SEND = 1000;
	/**
	 * Passed to showTimeDialog only to choose the dialog title.
	 */
	private final static int TYPE_START_TIME = 1;
	private final static int TYPE_END_TIME = 2;

	GeoCoder geoCoder = null;
	private String city;
	LocationClient locationClient;
	public LocationListener locationListener = new LocationListener();
	/**
	 * Makes sure only the first location callback triggers a reverse geocode and overwrites the
	 * address text.
	 */
	boolean firstLocate = true;
	/**
	 * Coordinates are kept as strings and stay empty until the first fix, then are replaced by the
	 * map screen's values when it returns. Callers treat an empty value, or one containing "E", as
	 * no usable position.
	 */
	private String longitude = "";
	private String latitude = "";
	/**
	 * First entry of the configured range list in metres; the map screen's "cricle" result later
	 * replaces it.
	 */
	private String rangeValue;
	private String wordMaxSize;
	/**
	 * Starts as "0" so the budget comparisons can parse it even if loadConfig fails; loadConfig
	 * and loadAvailableCoins overwrite it.
	 */
	private String minPutMoney = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_simple_send);
		setTitle("发布广告内容");
		context = this;
		finishThisActivity();
		swipeBackLayout.setEnablePullToBack(false);
		initView();
	}

	private void initView() {
		relativeLocation.setOnClickListener(this);
		tvConsumeAgoShow.setOnClickListener(this);
		btSure.setOnClickListener(this);
		imgConsumeDoubt.setOnClickListener(this);
		btMore.setOnClickListener(this);
		// Index 0 is the default start time and index 1 the default end time.
		ArrayList<String> timeList = TimeUtils.defaultTimeRange();
		tvStartTime.setText(timeList.get(0));
		tvEndTime.setText(timeList.get(1));
		setTimePickers(tvStartTime, tvEndTime);

		// loadConfig must run before loadAvailableCoins and initContentHint, which read
		// minPutMoney and wordMaxSize.
		loadConfig();
		// The geocoder has to exist before startLocation, because the first location callback
		// calls reverseGeoCode on it.
		geoCoder = GeoCoder.newInstance();
		geoCoder.setOnGetGeoCodeResultListener(this);
		startLocation();
		// "0" is forwarded as the type argument of Parameters.TypeMoney.
		loadAvailableCoins("0");

		initContentHint(etContent);
	}

	@Override
	public void widgetClick(View v) {
		switch (v.getId()) {
		case R.id.activity_simple_send_relative_location:
			openMap();
			// A new place makes any shown past-consumption sum stale, so the sum is hidden and the
			// lookup button shown again.
			setConsumeAgoVisible(false);
			break;
		case R.id.activity_simple_send_bt_sure:
			checkAndSend();
			break;
		case R.id.activity_simple_send_tv_consume_ago_show:
			loadConsumeAgo();
			break;
		case R.id.activity_simple_send_img_consume_doubt:
			Intent intent = new Intent(context, PWebView.class);
			intent.putExtra("url", lanlatixApplication.getMallDetail()
					+ "/static/APP_HTML/UseTips.html");
			startActivity(intent);
			break;
		// Hands everything entered so far to the full editor, flagged isSimpleSend, and closes
		// this screen.
		case R.id.activity_simple_send_bt_more:
			Intent mIntent = new Intent(context, SendCircleActivity.class);
			mIntent.putExtra("content", etContent.getText().toString());
			mIntent.putExtra("startTime", tvStartTime.getText().toString());
			mIntent.putExtra("endTime", tvEndTime.getText().toString());
			mIntent.putExtra("address", tvLocation.getText().toString());
			mIntent.putExtra("range", rangeValue);
			mIntent.putExtra("rangeText", tvRange.getText().toString());
			mIntent.putExtra("consumeAgo", tvConsumeAgo.getText().toString());
			mIntent.putExtra("allMoney", etAllPutMoney.getText().toString());
			mIntent.putExtra("latitude", latitude);
			mIntent.putExtra("longitude", longitude);
			mIntent.putExtra("minPutMoney", minPutMoney);
			mIntent.putExtra("wordMaxSize", wordMaxSize);
			mIntent.putExtra("isSimpleSend", true);
			startActivity(mIntent);
			finish();
		default:
			break;
		}
	}

	/**
	 * Validates in this order: location text, budget, budget floor, coordinates, content, emoji,
	 * length. It stops at the first failure with a toast, and only when all checks pass does it
	 * build the single ad item and post it.
	 */
	private void checkAndSend() {
		if (tvLocation.getText().toString().equals("")) {
			MyToast.showShort2(context, "请选择位置！");
			return;
		}
		if (etAllPutMoney.getText().toString().equals("")) {
			MyToast.showShort2(context, "请输入总投入的车车币！");
			return;
		}
		// When a past-consumption sum is shown, the floor is the larger of one third of that sum
		// and minPutMoney. Example: a sum of 900 gives 300, which is above a minimum of 100, so a
		// budget of 250 is rejected; a sum of 150 gives 50, so the floor falls back to 100.
		if (tvConsumeAgo.getVisibility() == View.VISIBLE) {
			if (Double.parseDouble(tvConsumeAgo.getText().toString()) / 3.0 > Double
					.parseDouble(minPutMoney)) {
				if (Double.parseDouble(etAllPutMoney.getText().toString()) < Double
						.parseDouble(tvConsumeAgo.getText().toString()) / 3.0) {
					MyToast.showShort2(context, "总预算不得少于往日预算的1/3！");
					return;
				}
			} else {
				if (Double.parseDouble(etAllPutMoney.getText().toString()) < Double
						.parseDouble(minPutMoney)) {
					MyToast.showShort2(context, "总投入的车车币不能小于" + minPutMoney
							+ "车车币");
					return;
				}
			}
		} else {
			if (Double.parseDouble(etAllPutMoney.getText().toString()) < Double
					.parseDouble(minPutMoney)) {
				MyToast.showShort2(context, "总投入的车车币不能小于" + minPutMoney
						+ "车车币");
				return;
			}
		}

		// Double's string form writes very small magnitudes with an exponent, so a coordinate
		// containing "E" is treated as a failed fix.
		if (!latitude.equals("") && !longitude.equals("")) {
			if (longitude.contains("E") || latitude.contains("E")) {
				MyToast.showShort(context, "未获取到位置信息！");
				return;
			}
		} else {
			MyToast.showShort(context, "未获取到位置信息！");
			return;
		}

		JSONArray array = new JSONArray();
		String content = etContent.getText().toString();
		if (content.trim().equals("")) {
			MyToast.showShort2(context, "请输入广告内容");
			return;
		}
		if (EmojiUtil.containsEmoji(content)) {
			MyToast.showShort2(context, "广告的内容不能包含表情字符！");
			return;
		}
		// a Chinese character takes two bytes in GBK
		int maxLength = Integer.parseInt(wordMaxSize) * 2;
		// The limit is compared in GBK bytes, so wordMaxSize 50 gives a 100-byte limit. The toast
		// figure comes from CommonUtils.halfRoundUp applied to the content's GBK length and that
		// limit.
		try {
			if (content.getBytes("GBK").length > maxLength) {
				MyToast.showShort2(
						context,
						"广告内容超出了"
								+ CommonUtils.halfRoundUp(
										CommonUtils.gbkByteLength(content),
										maxLength) + "个字");
				return;
			}
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		JSONObject mJsonObject = new JSONObject();
		try {
			JSONArray timeAry = new JSONArray();
			JSONObject obj = new JSONObject();
			obj.put("startTime", tvStartTime.getText().toString());
			obj.put("endTime", tvEndTime.getText().toString());
			timeAry.put(obj);
			mJsonObject.put("content", content);
			// This screen posts exactly one item, with sub-batch id "1" and one time window.
			mJsonObject.put("subBatchId", "1");
			mJsonObject.put("timeArray", timeAry);
			array.put(mJsonObject);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		String allMoney = etAllPutMoney.getText().toString();
		// "-1" is passed as the ftime argument of Parameters.sendCircle.
		sendCircle(array, tvLocation.getText().toString(), allMoney, "-1");
	}

	/**
	 * Opens MapActivity only once a position exists. It passes the city found by reverse
	 * geocoding, the coordinates, the address, the range and the time window, and the result
	 * returns under REQUEST_MAP.
	 */
	private void openMap() {
		if (latitude.equals("") || longitude.equals("")) {
			MyToast.showShort(context, "未获取到位置信息~");
		} else {
			Intent intent = new Intent();
			intent.putExtra("code", city);
			intent.putExtra("longitude", longitude);
			intent.putExtra("latitude", latitude);
			intent.putExtra("add", tvLocation.getText().toString());
			// When the range text is the no-limit label, "-1" is sent instead of the stored
			// rangeValue.
			if ("不限范围".equals(tvRange.getText().toString())) {
				intent.putExtra("sope", "-1");
			} else {
				intent.putExtra("sope", rangeValue);
			}
			intent.putExtra("timeArray", buildTimeArray().toString());
			intent.setClass(context, MapActivity.class);
			startActivityForResult(intent, REQUEST_MAP);
		}
	}

	private void initContentHint(EditText editText) {
		editText.setHint("输入广告内容， 最多支持" + wordMaxSize + "个汉字");
		InputUtil.setEnterKeyListener(editText);
	}

	/**
	 * Each click first creates a fresh dialog in showTimeDialog and only then attaches the
	 * listener. The order matters because birthDialog is null or stale before showTimeDialog runs.
	 */
	private void setTimePickers(final TextView startText, final TextView endText) {
		startText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showTimeDialog(TYPE_START_TIME, startText.getText().toString(),
						startText);
				birthDialog
						.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
							@Override
							public void onClick(String year, String month,
									String day, String hour, String minute) {
								// Month and day are zero-padded (3 becomes "03") to keep the
								// year-month-day hour:minute layout that splitTime reads back;
								// hour and minute are used exactly as the dialog supplies them.
								if (Integer.parseInt(month) < 10) {
									month = "0" + month;
								}
								if (Integer.parseInt(day) < 10) {
									day = "0" + day;
								}
								startText.setText(year + "-" + month + "-"
										+ day + " " + hour + ":" + minute);
								// The past-consumption sum was queried for the old time window, so
								// changing a time hides it.
								setConsumeAgoVisible(false);
							}
						});
			}
		});
		endText.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showTimeDialog(TYPE_END_TIME, endText.getText().toString(),
						endText);
				birthDialog
						.setBirthdayListener(new ChangeBirthDialog.OnBirthListener() {
							@Override
							public void onClick(String year, String month,
									String day, String hour, String minute) {
								if (Integer.parseInt(month) < 10) {
									month = "0" + month;
								}
								if (Integer.parseInt(day) < 10) {
									day = "0" + day;
								}
								endText.setText(year + "-" + month + "-" + day
										+ " " + hour + ":" + minute);
								setConsumeAgoVisible(false);
							}
						});
			}
		});
	}

	/**
	 * Shows either the past-consumption sum or the button that fetches it, never both.
	 * checkAndSend uses the sum's visibility to choose its budget rule.
	 */
	private void setConsumeAgoVisible(boolean isVisible) {
		if (isVisible) {
			tvConsumeAgo.setVisibility(View.VISIBLE);
			tvConsumeAgoShow.setVisibility(View.GONE);
		} else {
			tvConsumeAgo.setVisibility(View.GONE);
			tvConsumeAgoShow.setVisibility(View.VISIBLE);
		}
	}

	private void showTimeDialog(int type, String time, TextView tv) {
		birthDialog = new ChangeBirthDialog(this);
		// splitTime must yield at least four numeric parts; the first four seed the dialog's date
		// and time.
		birthDialog.setDate(Integer.parseInt(TimeUtils.splitTime(time)[0]),
				Integer.parseInt(TimeUtils.splitTime(time)[1]),
				Integer.parseInt(TimeUtils.splitTime(time)[2]),
				Integer.parseInt(TimeUtils.splitTime(time)[3]));
		birthDialog.show();
		switch (type) {
		case TYPE_START_TIME:
			birthDialog.settitle("请选择开始时间");
			break;
		case TYPE_END_TIME:
			birthDialog.settitle("请选择结束时间");
			break;
		default:
			break;
		}
	}

	/**
	 * Reads the range choices, content length limit and minimum cost from ConfigStore. Example: a
	 * range setting of "5000,10000" selects "5000" and, by integer division, shows 5 kilometres.
	 * Any exception, including a non-numeric range, is caught silently and leaves the earlier
	 * values in place.
	 */
	private void loadConfig() {
		try {
			String mile = ConfigStore.getString("scope_miles", 1);
			wordMaxSize = ConfigStore.getString(Constant.app_scopemsg_limit_string, 1);
			minPutMoney = ConfigStore.getString("scope_min_cost", 1);
			if (mile != null && !"".equals(mile)) {
				String[] miles = mile.split(",");
				if (miles.length > 0) {
					rangeValue = miles[0];
					tvRange.setText(Integer.parseInt(rangeValue) / 1000 + "公里");
				}
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0) {
	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult arg0) {
		// Only a successful result updates the city used by openMap and the address text. A fix in
		// exponent form clears the address instead, which then blocks checkAndSend and
		// loadConsumeAgo.
		if (arg0 != null && arg0.error == SearchResult.ERRORNO.NO_ERROR) {
			city = arg0.getAddressDetail().city;
			if (!longitude.contains("E") && !latitude.contains("E")) {
				tvLocation.setText(arg0.getAddress().toString());
			} else {
				MyToast.showShort(context, "未获取到位置信息，请检查位置权限！");
				tvLocation.setText("");
			}
		} else {
			Toast.makeText(this, "抱歉，未能找到结果", Toast.LENGTH_LONG).show();
		}
	}

	/**
	 * Stores the coordinates on every callback, but only the first callback is reverse-geocoded
	 * into an address.
	 */
	public class LocationListener implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation location) {
			if (location == null)
				return;
			longitude = location.getLongitude() + "";
			latitude = location.getLatitude() + "";
			if (firstLocate) {
				firstLocate = false;
				LatLng point = new LatLng(location.getLatitude(),
						location.getLongitude());
				geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
						.location(point));
			}
		}

		public void handleLocation(BDLocation location) {
		}

	}

	/**
	 * Requests GPS-enabled positions in bd09ll, the Baidu coordinate type that LatLng and the
	 * geocoder use here, with a scan span of 0.
	 */
	public void startLocation() {
		locationClient = new LocationClient(this);
		locationClient.registerLocationListener(locationListener);
		LocationClientOption option = new LocationClientOption();
		option.setOpenGps(true);
		option.setCoorType("bd09ll");
		option.setScanSpan(0);
		locationClient.setLocOption(option);
		locationClient.start();
	}

	/**
	 * Prefills the budget with the user's whole available balance when it exceeds the minimum,
	 * otherwise with the minimum; both values are first cut to their integer part. Example: a
	 * balance of "350.75" and a minimum of "100.0" become 350 and 100, so 350 is filled in. An
	 * error code or a network failure fills in the minimum instead.
	 */
	private void loadAvailableCoins(String type) {
		if (minPutMoney.contains(".")) {
			minPutMoney = minPutMoney.split("\\.")[0];
		}
		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String arg0) {
				cancel();
				try {
					JSONObject obj = new JSONObject(arg0);
					int errorCode = obj.getInt("errorCode");
					if (errorCode == 0) {
						String cCoins = obj.getString("availablecoins");
						String[] coinArr = cCoins.split("\\.");
						if (cCoins.contains(".")) {
							cCoins = coinArr[0];
						}
						if (Double.parseDouble(cCoins) > Double
								.parseDouble(minPutMoney)) {
							etAllPutMoney.setText(cCoins);
						} else {
							etAllPutMoney.setText(minPutMoney);
						}
					} else {
						etAllPutMoney.setText(minPutMoney);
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
			public void onFailure(String arg0) {
				cancel(arg0);
				etAllPutMoney.setText(minPutMoney);
			}
		};
		HttpContent content = new HttpContent(context, result);
		content.postHttp(Parameters.TypeMoney(Params.getMessage(context)
				.getUserId(), type));
	}

	/**
	 * Needs valid coordinates and an address before asking the server for past consumption in the
	 * current range and time window. On success the returned sum is shown and becomes the basis of
	 * checkAndSend's one-third rule.
	 */
	private void loadConsumeAgo() {
		if (latitude.equals("") || longitude.equals("")) {
			MyToast.showShort(context, "未获取到位置信息！");
			return;
		} else {
			if (longitude.contains("E") || latitude.contains("E")) {
				MyToast.showShort(context, "未获取到位置信息！");
				return;
			}
		}
		if (tvLocation.getText().toString().equals("")) {
			MyToast.showShort(context, "未获取到位置信息！");
			return;
		}
		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String arg0) {
				cancel();
				try {
					JSONObject obj = new JSONObject(arg0);
					int errorCode = obj.getInt("errorCode");
					if (errorCode == 0) {
						String count = obj.getString("count");
						String sum = obj.getString("sum");
						tvConsumeAgo.setText(sum);
						setConsumeAgoVisible(true);
					} else {
						MyToast.showShort(context, obj.getString("description"));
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
			public void onFailure(String arg0) {
				cancel(arg0);
			}
		};
		HttpContent content = new HttpContent(context, result);
		content.postHttp(Parameters.carNumConsume(longitude, latitude,
				rangeValue, buildTimeArray(), "0"));
	}

	/**
	 * Describes the single time window for the map screen and the consumption query, with the end
	 * time under planEndTime; checkAndSend builds its own array that uses endTime instead.
	 */
	private JSONArray buildTimeArray() {
		JSONArray array = new JSONArray();
		JSONObject obj = new JSONObject();
		try {
			obj.put("startTime", tvStartTime.getText().toString());
			obj.put("planEndTime", tvEndTime.getText().toString());
			obj.put("subBatchId", "1");
			obj.put("number", "1");
			array.put(obj);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return array;
	}

	/**
	 * Posts the ad. Error code 0 opens the success screen with the returned id and closes this
	 * one; -1000 shows a dialog that opens the recharge screen; any other code shows the server's
	 * description.
	 */
	private void sendCircle(JSONArray timeArray, String address, String cost,
			String ftime) {
		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String arg0) {
				cancel();
				try {
					JSONObject msg = new JSONObject(arg0);
					int errorCode = msg.getInt("errorCode");
					if (errorCode == 0) {
						String messageId = msg.getString("id");
						Intent intent = new Intent(context,
								CircleSendSuccess.class);
						intent.putExtra("messageID", messageId);
						startActivityForResult(intent, REQUEST_CIRCLE_SEND);
						finish();
					} else if (-1000 == errorCode) {
						SureDialog dialog = new SureDialog(context,
								R.style.MyDialog, new SureDialog.OnSureClick() {
									@Override
									public void setOnClick() {
										startActivity(new Intent(context,
												Pay.class));
									}
								});
						dialog.show();
						dialog.setTitle("注意");
						dialog.setContent("车车币不足，是否前去充值！");
						dialog.setSure("充值");
					} else {
						MyToast.showShort(context, msg.getString("description"));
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
			public void onFailure(String arg0) {
				cancel(arg0);
			}
		};
		HttpContent content = new HttpContent(context, result);
		content.postHttp(Parameters.sendCircle(timeArray, longitude, latitude,
				address, rangeValue, "0", cost, ftime));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// The map screen returns the address, the range under "cricle" and the picked coordinates,
		// which replace the located ones for every later request. The no-limit label is shown as
		// it is; any other range is shown in whole kilometres, so 3500 becomes 3.
		if (requestCode == REQUEST_MAP) {
			if (data != null) {
				String add = data.getStringExtra("add");
				rangeValue = data.getStringExtra("cricle");
				tvLocation.setText(add);
				if ("不限范围".equals(rangeValue)) {
					tvRange.setText(rangeValue);
				} else {
					tvRange.setText(Integer.parseInt(rangeValue) / 1000 + "公里");
				}

				longitude = data.getStringExtra("longitude");
				latitude = data.getStringExtra("latitude");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Stops location updates and frees the geocoder before the activity goes away, so no late
		// callback writes into destroyed views.
		if (locationClient != null)
			locationClient.stop();
		if (geoCoder != null)
			geoCoder.destroy();
		super.onDestroy();
	}
}
