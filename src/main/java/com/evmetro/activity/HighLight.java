/*
 * Edits the high-beam reminder settings of one device, picked by the "sn" intent extra. On create
 * it posts GetLight and fills the reminder and thank-you texts, the start and end hours, the
 * sensitivity and a row of colour radio buttons from the response. The user edits these through
 * two text-editing screens (results come back in onActivityResult), two hour dialogs, a
 * sensitivity dialog and the colour buttons; the toggle switch sets lightType to "1" or "0", locks
 * or unlocks the rows and recolours the texts. Confirm validates the fields, then sendUpdate sends
 * the reminder over Bluetooth if connected and posts UpdateLight2; when errorCode is 0 it returns
 * lightType as the "Type" extra and finishes. An EventBus subscription can also replace the
 * reminder text.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.SelvaFen.BluetoothOrderSender;
import com.alibaba.fastjson.JSON;
import com.event.DataSyncEvent2;
import com.lanlatix.application.CarMo;
import com.lanlatix.bean.BitmapBean;
import com.lanlatix.bean.HightLightColorBean;
import com.lanlatix.bean.SensitivityModle;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.HightCarMoDialog;
import com.lanlatix.view.HightLightDialog;
import com.lanlatix.view.HightSensDialog;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.ScreenAcs.EditTxtAc;
import com.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 远光灯提醒
 */
public class HighLight extends SwipeBackActivity {

	/**
	 * The activity itself, kept for the HTTP callbacks, dialogs, toasts and intents that need a
	 * Context.
	 */
	Context context;
	@ViewInject(R.id.begintime)
	TextView beginTimeText;
	@ViewInject(R.id.endtime)
	TextView endTimeText;
	@ViewInject(R.id.reminderText)
	TextView reminderText;
	@ViewInject(R.id.togglebutton)
	ToggleButton lightSwitch;
	@ViewInject(R.id.more1)
	RelativeLayout reminderLayout;
	@ViewInject(R.id.more0)
	RelativeLayout sensitivityLayout;
	@ViewInject(R.id.moreg)
	RelativeLayout thankLayout;
	@ViewInject(R.id.more2)
	RelativeLayout startTimeLayout;
	@ViewInject(R.id.more3)
	RelativeLayout endTimeLayout;
	@ViewInject(R.id.textxixing)
	TextView label1;
	@ViewInject(R.id.textxixing2)
	TextView label2;
	@ViewInject(R.id.textxixing3)
	TextView label3;
	@ViewInject(R.id.moText)
	TextView sensitivityText;
	@ViewInject(R.id.textche)
	TextView carFilmText;
	@ViewInject(R.id.gText)
	TextView thankingText;
	@ViewInject(R.id.textg)
	TextView modelsText;
	@ViewInject(R.id.sure)
	Button confirmButton;
	@ViewInject(R.id.colorlayout)
	LinearLayout colorLayout;
	/**
	 * Both hour dialogs are built on the first tap of their row and reused after that.
	 */
	HightLightDialog startHourDialog;
	HightLightDialog endHourDialog;
	/**
	 * Hour strings from the load response or an hour dialog; they stay null until one of these
	 * sets them, and confirm refuses to send while either is null.
	 */
	private String endTime;// more3
	private String startTime;// more2
	private String modelsType;
	private String carFilmType;
	private String sensitivityType;
	/**
	 * "1" means the reminder is on and "0" means off; it stays "1" until the load response or the
	 * switch replaces it.
	 */
	private String lightType = "1";
	/**
	 * Device serial from the launching intent, sent with both the load and the update request.
	 */
	private String sn;
	/**
	 * Holds the colorType of the chosen colour, not its display text; it stays empty until loaded
	 * and is sent unchanged if no colour button is pressed.
	 */
	String brightnessColor = "";
	/**
	 * Colour buttons are added to colorLayout in list order, so child index j of colorLayout
	 * matches colorList.get(j).
	 */
	private List<HightLightColorBean> colorList;
	/**
	 * One params object is shared by every colour button.
	 */
	private LinearLayout.LayoutParams radioParams = new LinearLayout.LayoutParams(
			LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT);
	private HightSensDialog sensDialog;
	private HightCarMoDialog carMoDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.hightlight);
		context = this;
		setTitle("远光灯提醒");
		finishThisActivity();
		confirmButton.setOnClickListener(this);
		// The margins are set before loadSettings starts, so the buttons built in its response
		// already use them.
		radioParams.setMargins(10, 10, 0, 10);
		sn = getIntent().getStringExtra("sn");
		// The listener is registered before loadSettings, so a setChecked in the load response
		// that changes the state also runs this code.
		lightSwitch
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						if (isChecked) {

							lightType = "1";
							reminderLayout.setClickable(true);
							startTimeLayout.setClickable(true);
							endTimeLayout.setClickable(true);
							sensitivityLayout.setClickable(true);
							thankLayout.setClickable(true);
							colorLayout.setClickable(true);
						} else {
							lightType = "0";
							reminderLayout.setClickable(false);
							startTimeLayout.setClickable(false);
							endTimeLayout.setClickable(false);
							sensitivityLayout.setClickable(false);
							thankLayout.setClickable(false);
							colorLayout.setClickable(false);
						}
						// Clearing the layout's own clickable flag does not stop its children
						// getting taps, so each colour button is locked or unlocked here as well.
						for (int i = 0; i < colorLayout.getChildCount(); i++) {
							colorLayout.getChildAt(i).setClickable(isChecked);
						}
						applyLightType(lightType);
					}
				});

		loadSettings();
		// Registered here and unregistered in onDestroy, so events only arrive while this screen
		// exists.
		EventBus.getDefault().register(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);

	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onDataSynEvent(DataSyncEvent2 event) {
		// MAIN thread mode lets this setText run on the UI thread; the CharSequence is copied as
		// it is, so any styling it carries is kept.
		reminderText.setText(event.getTextView().getText());
	}

	/**
	 * 发送更新
	 */
	protected void sendUpdate() {
		// 如果连接蓝牙
		if (Params.getConntectBuletoothStatus()) {
			// The Bluetooth send runs before the HTTP request and does not depend on it, and it
			// carries only the reminder and thank-you texts.
			BluetoothOrderSender.sendReminder(reminderText.getText().toString(),
					thankingText.getText().toString());
		}

		HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String result) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(result);
					// The server's description is shown as a toast only when Bluetooth is not
					// connected.
					if (!Params.getConntectBuletoothStatus())
						MyToast.showShort(context,
								jsonObject.getString("description"));

					// HightBeamLight reads the "Type" extra in its onActivityResult to update the
					// row that opened this screen.
					if (jsonObject.getInt("errorCode") == 0) {
						Intent data = new Intent();
						// 返回要改变的类型到主界面的item
						data.putExtra("Type", lightType);
						HighLight.this.setResult(0, data);
						HighLight.this.finish();

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String failureInfo) {
				cancel(failureInfo);
			}

			@Override
			public void onStart() {

			}
		};
		HttpContent httpContent = new HttpContent(context,
				httpostResult);
		// Each hour gets "00" appended before sending, so an hour of "20" goes out as "2000".
		httpContent.postHttp(Parameters.UpdateLight2(sn, lightType,// 灯的类型
				reminderText.getText().toString(), thankingText.getText()
						.toString(), sensitivityType,// 敏感度
				startTime + "00", endTime + "00",// 开始时间，结束时间
				brightnessColor));
	}

	/**
	 * 加载设置
	 */
	private void loadSettings() {
		HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String result) {
				cancel();
				try {
					JSONObject jsonObject = new JSONObject(result);
					// A nonzero errorCode leaves every view as it was.
					if (jsonObject.getInt("errorCode") == 0) {

						ArrayList<BitmapBean> bitmap = new ArrayList<BitmapBean>();
						List<String> listimg = new ArrayList<String>();
						JSONArray list = jsonObject.getJSONArray("imgList");
						for (int i = 0, isize = list.length(); i < isize; i++) {
							listimg.add(list.get(i).toString());
						}
						// Hands the image list, the raw reminder text from the response and the
						// target view to CommonUtils.loadImagesForTokens, which fills
						// reminderText.
						CommonUtils.loadImagesForTokens(listimg, bitmap, reminderText,
								jsonObject.getString("reminderText"), context);
						// A lightType other than "1" or "0" leaves the switch alone, and
						// applyLightType then changes no colours.
						lightType = jsonObject.getString("lightType");
						if ("1".equals(lightType)) {
							lightSwitch.setChecked(true);

						} else if ("0".equals(lightType)) {
							lightSwitch.setChecked(false);
						}
						applyLightType(lightType);
						String start = jsonObject.getString("startTime");
						startTime = start;
						beginTimeText.setText(start + "点");
						String end = jsonObject.getString("endTime");
						endTime = end;
						endTimeText.setText(end + "点");
						
						// These two reads keep no value. As with every getString and getJSONArray
						// here, a missing key throws JSONException and stops the remaining views
						// from being filled.
						jsonObject.getString("modelsValue");
						jsonObject.getString("carFilmValue");
						carFilmType = jsonObject.getString("carFilmType");

						modelsType = jsonObject.getString("modelsType");

						String sensName = jsonObject
								.getString("sensitivityValue");
						sensitivityType = jsonObject.getString("sensitivityType");
						sensitivityText.setText(sensName);
						String thankText = jsonObject
								.getString("messageThanking");
						thankingText.setText(thankText);
						brightnessColor = jsonObject
								.getString("brightnessColor");
						JSONArray colorarray = jsonObject
								.getJSONArray("colorList");
						colorList = JSON.parseArray(colorarray.toString(),
								HightLightColorBean.class);
						// Buttons are appended on each successful load, and loadSettings runs once
						// from onCreate.
						for (int i = 0; i < colorList.size(); i++) {

							final RadioButton radioButton = (RadioButton) LayoutInflater
									.from(context).inflate(
											R.layout.item_radiobutton, null);
							radioButton.setLayoutParams(radioParams);
							radioButton.setText(colorList.get(i)
									.getColorValue());
							colorLayout.addView(radioButton);
							// The button whose colorType equals the stored brightnessColor starts
							// checked.
							if (brightnessColor.equals(colorList.get(i)
									.getColorType()))
								radioButton.setChecked(true);

							// A final copy of the loop index, captured by the click listener
							// below.
							final int index = i;
							radioButton
									.setOnClickListener(new View.OnClickListener() {
										@Override
										public void onClick(View v) {
											// The buttons are not in a RadioGroup, so exclusivity
											// is done by hand. Tapping the third button (index 2)
											// checks child 2, unchecks every other child and sets
											// brightnessColor to colorList.get(2).getColorType().
											for (int j = 0; j < colorLayout
													.getChildCount(); j++) {
												RadioButton radioButton = (RadioButton) colorLayout
														.getChildAt(j);
												if (index == j) {
													radioButton
															.setChecked(true);
													brightnessColor = colorList
															.get(index)
															.getColorType();
												} else {
													radioButton
															.setChecked(false);
												}
											}
										}
									});
							// a switch that loads off locks the colours as turning it off does
							radioButton.setClickable(lightSwitch.isChecked());
						}

					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String failureInfo) {
				cancel(failureInfo);
			}

			@Override
			public void onStart() {

			}
		};
		HttpContent httpContent = new HttpContent(context,
				httpostResult);
		httpContent.postHttp(Parameters.GetLight(sn));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 0 comes from the reminder editor and 1 from the thank-you editor; null data
		// leaves the current text unchanged.
		switch (requestCode) {
		case 0:
			if (null != data) {
				String text = data.getStringExtra("text");
				reminderText.setText(text);
			}
			break;
		case 1:
			if (null != data) {
				String text = data.getStringExtra("text");
				thankingText.setText(text);
			}
			break;
		}
	}

	/**
	 * 表现灯的类型
	 * 
	 * @param type
	 */
	public void applyLightType(String type) {
		// "1" draws the labels, car-film and models texts in #999999 and the editable values in
		// #605f5f; "0" greys every text to #e3e3e3; any other value changes nothing.
		if ("1".equals(type)) {
			label1.setTextColor(Color.parseColor("#999999"));
			label2.setTextColor(Color.parseColor("#999999"));
			label3.setTextColor(Color.parseColor("#999999"));
			carFilmText.setTextColor(Color.parseColor("#999999"));
			modelsText.setTextColor(Color.parseColor("#999999"));
			sensitivityText.setTextColor(Color.parseColor("#605f5f"));
			thankingText.setTextColor(Color.parseColor("#605f5f"));
			beginTimeText.setTextColor(Color.parseColor("#605f5f"));
			endTimeText.setTextColor(Color.parseColor("#605f5f"));
			reminderText.setTextColor(Color.parseColor("#605f5f"));
		} else if ("0".equals(type)) {
			label1.setTextColor(Color.parseColor("#e3e3e3"));
			label2.setTextColor(Color.parseColor("#e3e3e3"));
			label3.setTextColor(Color.parseColor("#e3e3e3"));
			beginTimeText.setTextColor(Color.parseColor("#e3e3e3"));
			endTimeText.setTextColor(Color.parseColor("#e3e3e3"));
			reminderText.setTextColor(Color.parseColor("#e3e3e3"));
			modelsText.setTextColor(Color.parseColor("#e3e3e3"));
			carFilmText.setTextColor(Color.parseColor("#e3e3e3"));
			sensitivityText.setTextColor(Color.parseColor("#e3e3e3"));
			thankingText.setTextColor(Color.parseColor("#e3e3e3"));
		}
	}

	@Override
	public void widgetClick(View v) {
		Intent intent;
		// Rows more1 and moreg open text editors with request codes matching onActivityResult,
		// more2 and more3 pick hours, more0 picks sensitivity, and sure submits.
		switch (v.getId()) {
		case R.id.more1:
			intent = new Intent(context, EditTxtAc.class);
			intent.putExtra("con", reminderText.getText().toString());
			intent.putExtra("type", "2");
			CharSequence charSequence = reminderText.getText();
			// The full CharSequence, with any styling, is also put in a static field next to the
			// plain-string extra.
			Constants.charSequence = charSequence;
			startActivityForResult(intent, 0);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
			break;
		case R.id.sure:
			// Checks run in this order, and the first one that fails shows its toast and returns
			// without sending.
			if ("".equals(reminderText.getText().toString().trim())) {
				MyToast.showShort(context, "提醒文字不能为空");
				return;
			}
			if (startTime == null) {
				MyToast.showShort(context, "开始时间不能为空");
				return;
			}
			if ("".equals(thankingText.getText().toString().trim())) {
				MyToast.showShort(context, "感谢语不能为空");
				return;
			}
			if (endTime == null) {
				MyToast.showShort(context, "结束时间不能为空");
				return;
			}
			sendUpdate();
			break;
		case R.id.moreg:
			intent = new Intent(context, Remindertext.class);
			intent.putExtra("con", thankingText.getText().toString());
			intent.putExtra("type", "2");
			startActivityForResult(intent, 1);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
			break;
		case R.id.more2:
			if (startHourDialog == null) {
				startHourDialog = new HightLightDialog(context,
						R.style.mmdialog, new HightLightDialog.getHour() {
							@Override
							public void Hour(String hour) {
								// The chosen hour string is stored as the start hour and shown
								// with a suffix character.
								startTime = hour;
								beginTimeText.setText(hour + "点");
							}
						});
			}
			startHourDialog.show();
			break;
		case R.id.more3:
			if (endHourDialog == null) {
				endHourDialog = new HightLightDialog(context, R.style.mmdialog,
						new HightLightDialog.getHour() {
							@Override
							public void Hour(String hour) {
								endTime = hour;
								endTimeText.setText(hour + "点");
							}
						});
			}
			endHourDialog.show();
			break;
		case R.id.more0:
			if (null == sensDialog) {
				// Built with the sensitivity list held by CarMo; the callback stores the chosen
				// type for sending and shows its value text.
				sensDialog = new HightSensDialog(context, R.style.mmdialog,
						new HightSensDialog.getSens() {
							@Override
							public void Sens(
									SensitivityModle sensitivityModle) {

								sensitivityType = sensitivityModle
										.getSensitivityType();
								sensitivityText.setText(sensitivityModle
										.getSensitivityValue());
							}
						}, CarMo.getCarMo().getListSens());
			}
			sensDialog.show();
			break;
		}
	}

}
