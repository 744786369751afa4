/*
 * Lets the user view and edit emergency-contact settings per device. onCreate registers listeners
 * and posts a request for the contact list. The first entry of the reply fills the device label,
 * sn, phone text and switch. Picking another device in TypeChoice (request code 0) refills those
 * from the matching linkmen entry, and editing the phone in UpdateNickName (request code 3)
 * replaces the phone text. Save posts the current sn, switchState, check box state and phone text,
 * then closes the screen when the server reports errorCode 0.
 */
package com.evmetro.activity.myInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.bean.LinkmanBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;
import com.evmetro.activity.TypeChoice;
import com.evmetro.activity.UpdateNickName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class LinkmanActivity extends SwipeBackActivity {
	private Context context;
	/**
	 * Every loaded entry, used to look up the phone and switch of a device picked in TypeChoice.
	 */
	private ArrayList<LinkmanBean> linkmen;
	private String sn;
	/**
	 * Holds "1" for on and "0" for off. It stays null until the list loads a device or the toggle
	 * changes.
	 */
	private String switchState;
	/**
	 * The same entries as linkmen, passed to TypeChoice as the choices.
	 */
	private List<DeviceScrollModle> devices;
	@ViewInject(R.id.bracke_Choice)
	LinearLayout layoutChoice;
	@ViewInject(R.id.bracke_glebutton)
	ToggleButton switchToggle;
	@ViewInject(R.id.bracke_fontsche)
	CheckBox checkBox;
	@ViewInject(R.id.bracke_equipment_number)
	TextView equipmentNumber;
	@ViewInject(R.id.bracke_send)
	Button sendButton;
	@ViewInject(R.id.ac_brake_tip)
	TextView tipText;
	@ViewInject(R.id.ac_brake_linear_tip)
	LinearLayout tipLayout;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_linkman);
		context = this;

		setTitle("紧急联系人");
		finishThisActivity();

		bindListeners();
		loadEmergencyContacts();
	}

	public void bindListeners() {
		layoutChoice.setOnClickListener(this);
		tipLayout.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		// Registered before loading so that the later setChecked calls also run this listener and
		// keep switchState in step with the toggle.
		switchToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					switchState = "1";
				} else {
					switchState = "0";
				}
			}
		});
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void widgetClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.bracke_Choice:
			// Until the list has loaded at least one device, tapping the device row does nothing.
			if(null==devices ||devices.size()==0){
				return;
			}
			intent = new Intent();
			intent.putExtra("type", "1");
			intent.putExtra("Sn", sn);
			// Passed as a Serializable extra, so the list's runtime class must be serializable.
			intent.putExtra("device", (Serializable) devices);
			intent.setClass(context, TypeChoice.class);
			startActivityForResult(intent, 0);
			break;
		case R.id.ac_brake_linear_tip:
			intent=new Intent(context, UpdateNickName.class);
			intent.putExtra("nickname", tipText.getText().toString());
			intent.putExtra("isPhone", true);
			// isPhone puts UpdateNickName in phone mode; the edited value returns under request
			// code 3.
			startActivityForResult(intent, 3);
			overridePendingTransition(R.anim.slide_in_right,
					R.anim.slide_out_right);
			break;
		case R.id.bracke_send:// 保存
			saveEmergencyContact();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取紧急联系人
	 * */
	public void loadEmergencyContacts() {
		HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {

			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String result) {
				cancel();
				try {
					JSONObject obj = new JSONObject(result);
					if (obj.getInt("errorCode") == 0) {
						JSONArray array = obj.getJSONArray("emergencyList");
						// The same emergencyList array is parsed twice, into LinkmanBean and
						// DeviceScrollModle.
						linkmen = (ArrayList<LinkmanBean>) JSON.parseArray(
								array.toString(), LinkmanBean.class);
						devices = JSON.parseArray(array.toString(),
								DeviceScrollModle.class);
						if (devices.size() > 0) {
							switchState = devices.get(0).getEmergencySwitch();
							// The toggle is only switched on here, never off, and that goes
							// through the listener to set switchState.
							if (switchState.equals("1")) {
								switchToggle.setChecked(true);
							}
							// Label is plate then sn, so plate "A1" and sn "9" show as "A1/9".
							equipmentNumber.setText(devices.get(0).getPlateCode()
									+ "/" + devices.get(0).getSn());
							sn = devices.get(0).getSn();
							tipText.setText(devices.get(0).getEmergencyPhone());
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String result) {
				cancel(result);
			}
		};
		new HttpContent(context, httpResult).postHttp(Parameters
				.getLinkman());
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		case 0:
			if (data != null) {
				sn = data.getStringExtra("Sn");
				equipmentNumber.setText(data.getStringExtra("PlateCode") + "/"
						+ sn);
				// Choosing a device always ticks the check box, which is then sent by
				// saveEmergencyContact.
				checkBox.setChecked(true);
				// Finds the entry whose sn matches the choice; if none matches, the phone and
				// toggle keep their values, and if several match, the last one wins.
				for (int i = 0; i < linkmen.size(); i++) {
					if (sn.equals(linkmen.get(i).getSn())) {
						tipText.setText(linkmen.get(i).getEmergencyPhone());
						if (linkmen.get(i).getEmergencySwitch().equals("1")) {
							switchToggle.setChecked(true);
						} else {
							switchToggle.setChecked(false);
						}
					}
				}
			}
			break;
		case 3:
			if (null != data) {
				Bundle bundle = data.getExtras();
				// UpdateNickName returns the edited text under "nick", which here is the phone
				// number.
				String nick = bundle.getString("nick");
				tipText.setText(nick);
			}
			break;
		default:
			break;
		}
	}

	/**
	 * 保存紧急联系人
	 * */
	public void saveEmergencyContact() {

		HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {
				
			}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String result) {
				cancel();
				try {
					JSONObject obj = new JSONObject(result);
					// The server's description is shown whether or not the save worked; only
					// errorCode 0 closes the screen.
					MyToast.showShort(context,
							obj.getString("description"));
					if (obj.getInt("errorCode") == 0) {
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String result) {
				cancel(result);
			}
		};
		// Sends whatever sn, switch and phone the screen shows now, including edits not yet loaded
		// from a device choice.
		new HttpContent(context, httpResult).postHttp(Parameters
				.upLinkman(sn, switchState, checkBox.isChecked(),
						tipText.getText().toString()));
	}
}
