/*
 * Lets the user pick a device, a subtitle scroll mode and a scroll speed, then posts the choice to
 * the server. onCreate wires the rows and the checkbox and calls loadScroll, whose response fills
 * the three option lists and preselects the first device with its saved mode and speed. Tapping a
 * row opens TypeChoice with the matching list, and onActivityResult writes the result back into
 * sn, scrollType or speedType and the row labels. The send click calls submitScroll only when sn,
 * scrollType and speedType are not empty, and a successful update closes the screen.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.bean.ScrollModle;
import com.lanlatix.bean.ScrollSpeedModle;
import com.lanlatix.constant.Constant;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.io.Serializable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/*
 * 字幕滚动设置
 */
public class FontsScroll extends SwipeBackActivity {
	@ViewInject(R.id.choiceshebei)
	TextView choiceDevice;
	@ViewInject(R.id.relaxiaoxi)
	RelativeLayout deviceRow;
	@ViewInject(R.id.relaxiaoxi2)
	RelativeLayout scrollModeRow;
	@ViewInject(R.id.relaxiaoxi3)
	RelativeLayout scrollSpeedRow;
	@ViewInject(R.id.textviewmessagenumber)
	TextView scrollModeText;
	@ViewInject(R.id.textsud)
	TextView scrollSpeedText;
	@ViewInject(R.id.fontsche)
	CheckBox fontsCheckBox;
	private Context context;
	private List<DeviceScrollModle> devices;// 拥有的所有设备
	private List<ScrollModle> scrollModes;// 所有滚动模式
	private List<ScrollSpeedModle> scrollSpeeds;// 所有滚动速度
	/**
	 * Serial number of the selected device; it is sent with the update and passed to the device
	 * picker as "Sn".
	 */
	private String sn;
	private String scrollModeValue;
	private String scrollSpeedValue;
	/**
	 * scrollType and speedType hold type codes, not display text; both start empty, so the send
	 * click does nothing until a mode and a speed are chosen or preselected.
	 */
	private String scrollType = "";
	private String speedType = "";
	String fontsFlag = "1";// 选中为0，未选中为1

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fonts_scroll);
		context = this;
		setTitle("字幕滚动设置");
		finishThisActivity();
		deviceRow.setOnClickListener(this);
		scrollModeRow.setOnClickListener(this);
		scrollSpeedRow.setOnClickListener(this);
		// Only records the flag; nothing goes to the server until submitScroll passes fontsFlag
		// along with the other choices.
		fontsCheckBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {
							fontsFlag = "0";
						} else {
							fontsFlag = "1";
						}
					}

				});
		loadScroll();
	}

	@Override
	public void widgetClick(View v) {
		Intent intent;
		// Each row opens TypeChoice with a "type" code (3 device, 4 mode, 5 speed) and its own
		// request code 0, 1 or 2, which onActivityResult uses to tell which choice came back. A
		// row does nothing while its list is null or empty, for example before loadScroll has
		// answered.
		switch (v.getId()) {
		case R.id.relaxiaoxi:
			if (devices == null || devices.size() == 0)
				return;
			intent = new Intent();
			intent.putExtra("type", "3");
			intent.putExtra("Sn", sn);
			intent.putExtra("device", (Serializable) devices);
			intent.setClass(context, TypeChoice.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.relaxiaoxi2:
			if (scrollModes == null || scrollModes.size() == 0)
				return;
			intent = new Intent();
			intent.putExtra("type", "4");
			intent.putExtra("ScrollType", scrollType);
			intent.putExtra("device", (Serializable) scrollModes);
			intent.setClass(context, TypeChoice.class);
			startActivityForResult(intent, 1);
			break;
		case R.id.relaxiaoxi3:
			if (scrollSpeeds == null || scrollSpeeds.size() == 0)
				return;
			intent = new Intent();
			intent.putExtra("type", "5");
			intent.putExtra("SpeedType", speedType);
			intent.putExtra("device", (Serializable) scrollSpeeds);
			intent.setClass(context, TypeChoice.class);
			startActivityForResult(intent, 2);
			break;
		case R.id.send:
			if (!"".equals(sn)
					&& !"".equals(scrollType)
					&& !"".equals(speedType)) {
				submitScroll();
			}
			break;
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		// Picking a device also adopts the mode and speed codes returned for it, but only when a
		// loaded option has that code; if "scrolltype" matches no entry, scrollType and its label
		// keep their previous value. The loops don't break, so with duplicate codes the last match
		// sets the label.
		case 0:
			if (data != null) {
				sn = data.getStringExtra("Sn");
				choiceDevice.setText(data.getStringExtra("PlateCode") + "/"
						+ sn);
				String scrollType = data.getStringExtra("scrolltype");
				String speedtype = data.getStringExtra("speedtype");
				for (ScrollModle sm : scrollModes) {
					if (sm.getScrollModeType().equals(scrollType)) {
						this.scrollType = scrollType;
						scrollModeText.setText(sm.getScrollModeValue());
					}
				}
				for (ScrollSpeedModle s : scrollSpeeds) {
					if (s.getScrollSpeedType().equals(speedtype)) {
						this.speedType = speedtype;
						scrollSpeedText.setText(s.getScrollSpeedValue());
					}
				}
			}
			break;
		case 1:
			if (data != null) {
				// Mode and speed pickers return both the display text ("value") and the code
				// ("type"); only the code is submitted.
				scrollModeValue = data.getStringExtra("value");
				scrollType = data.getStringExtra("type");
				scrollModeText.setText(scrollModeValue);
			}
			break;
		case 2:
			if (data != null) {
				scrollSpeedValue = data.getStringExtra("value");
				speedType = data.getStringExtra("type");
				scrollSpeedText.setText(scrollSpeedValue);
			}
			break;
		}
	}

	/**
	 * Fetches the options for the current user id. On errorCode 0 the three arrays are parsed with
	 * fastjson; any other code shows the server's description instead. A JSONException, including
	 * one from a missing array, is only printed and leaves the lists as they were.
	 */
	private void loadScroll() {
		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String result) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(result);
					if (jsonObject.getInt("errorCode") == 0) {
						JSONArray deviceArray = jsonObject
								.getJSONArray("deviceListMap");
						JSONArray scrollModeArray = jsonObject
								.getJSONArray("scrollModeListMap");
						JSONArray scrollSpeedArray = jsonObject
								.getJSONArray("scrollSpeedListMap");
						devices = JSON.parseArray(deviceArray.toString(),
								DeviceScrollModle.class);
						scrollModes = JSON.parseArray(
								scrollModeArray.toString(), ScrollModle.class);
						scrollSpeeds = JSON.parseArray(
								scrollSpeedArray.toString(),
								ScrollSpeedModle.class);
						// With no devices there is nothing to preselect.
						if (devices == null || devices.isEmpty()) {
							return;
						}
						// Preselects the first device and looks up its mode and speed codes in the
						// loaded lists to show their display values; a code with no match leaves
						// that type and its label unchanged.
						DeviceScrollModle firstDevice = devices.get(0);
						sn = firstDevice.getSn();
						choiceDevice.setText(firstDevice.getPlateCode() + "/"
								+ sn);
						for (ScrollModle s : scrollModes) {
							if (firstDevice.getScrollMode().equals(
									s.getScrollModeType())) {
								scrollType = firstDevice.getScrollMode();
								scrollModeValue = s.getScrollModeValue();
								scrollModeText.setText(scrollModeValue);
								break;
							}
						}
						for (ScrollSpeedModle s : scrollSpeeds) {
							if (firstDevice.getScrollSpeed().equals(
									s.getScrollSpeedType())) {
								speedType = s.getScrollSpeedType();
								scrollSpeedValue = s.getScrollSpeedValue();
								scrollSpeedText.setText(scrollSpeedValue);
								// Returning here only ends the callback after the first speed
								// match, the same effect as the break in the mode loop.
								return;
							}
						}

					} else {
						MyToast.showShort(context, jsonObject
								.getString("description"));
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
			public void onFailure(String error) {
				cancel(error);
			}

		};
		new HttpContent(context, result).postHttp(Parameters
				.getFontsScroll(Params.getMessage(context).getUserId()));
	}

	/**
	 * Sends the user id, sn, both type codes, fontsFlag and Constant.isBluetooth. The server's
	 * description is shown whatever the result, and the screen finishes only on errorCode 0.
	 */
	private void submitScroll() {
		HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String result) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(result);
					MyToast.showShort(context, jsonObject
							.getString("description"));
					if (jsonObject.getInt("errorCode") == 0) {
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
			public void onFailure(String error) {
				cancel(error);
			}

		};
		new HttpContent(context, result)
				.postHttp(Parameters.updateScroll(
						Params.getMessage(context).getUserId(), sn,
						scrollType, speedType, fontsFlag,Constant.isBluetooth));
	}
}
