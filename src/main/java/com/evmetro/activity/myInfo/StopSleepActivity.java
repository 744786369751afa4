/*
 * Lets the user view and change the parking sleep setting of a device. loadSleepStatus fetches
 * sleepSwitchList and parses it twice, as LinkmanBean and as DeviceScrollModle objects. It then
 * shows the first device and its switch state. Tapping the choice row opens TypeChoice with
 * request code 0. The returned Sn is matched against linkmen to set the toggle. The toggle
 * listener keeps sleepSwitch in step as "1" or "0". The send button posts the selected sn,
 * sleepSwitch and checkbox state, and the activity finishes when the server returns errorCode 0.
 */
package com.evmetro.activity.myInfo;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.bean.LinkmanBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;
import com.evmetro.activity.TypeChoice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class StopSleepActivity extends SwipeBackActivity {

	private Context context;
	@ViewInject(R.id.bracke_Choice)
	LinearLayout choiceLayout;
	@ViewInject(R.id.bracke_glebutton)
	ToggleButton sleepToggle;
	@ViewInject(R.id.bracke_fontsche)
	CheckBox fontCheckBox;
	@ViewInject(R.id.bracke_equipment_number)
	TextView equipmentNumber;
	@ViewInject(R.id.bracke_send)
	Button sendButton;
	@ViewInject(R.id.ac_stop_img_help)
	ImageView helpImage;

	/**
	 * The same server array as devices, parsed as LinkmanBean. It is used only to look up the
	 * sleep switch for a device picked in TypeChoice.
	 */
	private ArrayList<LinkmanBean> linkmen;
	private List<DeviceScrollModle> devices;
	/**
	 * Serial of the device shown and submitted. It stays null until the load succeeds or a device
	 * is picked.
	 */
	private String sn;
	/**
	 * "1" or "0" once set. It is null until the server load sets it or the toggle changes.
	 */
	private String sleepSwitch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ac_stop_sleep);
		context = this;
		setTitle("停车智能休眠");
		finishThisActivity();
		bindClicks();
		loadSleepStatus();
	}

	public void bindClicks(){
		choiceLayout.setOnClickListener(this);
		sendButton.setOnClickListener(this);
		helpImage.setOnClickListener(this);
		sleepToggle.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton arg0, boolean bl) {
//				打开停车智能休眠按钮
				if (bl) {
					sleepSwitch = "1";
				} else {
//					关闭停车智能休眠按钮
					sleepSwitch = "0";
				}
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

	@Override
	public void widgetClick(View view) {
		switch (view.getId()) {
		case R.id.bracke_Choice:
			// Nothing to choose from before the device list has loaded, so the tap is ignored.
			if(devices == null || devices.size() == 0){
				return;
			}
			Intent intent = new Intent();
			intent.putExtra("type", "1");
			intent.putExtra("Sn", sn);
			// The device list is passed as Serializable, which requires the List implementation
			// that fastjson returned to be serializable.
			intent.putExtra("device", (Serializable) devices);
			intent.setClass(context, TypeChoice.class);
			// Request code 0 is the one onActivityResult checks.
			startActivityForResult(intent, 0);
			break;
		case R.id.bracke_send:
			submitSleepStatus();
			break;
		case R.id.ac_stop_img_help:
			SureDialog dialog = new SureDialog(context, R.style
					.MyDialog, new SureDialog.OnSureClick() {
				@Override
				public void setOnClick() {
					dismissView();
				}
			});
			// Shown before the title and texts are set. The cancel button is then hidden, so the
			// only action is the sure button, which calls dismissView.
			dialog.show();
			dialog.setTitle("提示");
			dialog.setContent("当检测到车辆停止半小时后自动关闭屏幕进入休眠状态！");
			dialog.setSure("确定");
			dialog.getCancle().setVisibility(View.GONE);
			break;
		}
	}
	
	public void loadSleepStatus() {
		HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {

			@Override
			public void onStart() {}

			@Override
			public void onLoading() {
				loading();
			}

			@Override
			public void onSuccess(String str) {
				cancel();
				try {
					JSONObject result = new JSONObject(str);
					if(result.getInt("errorCode") == 0){
						JSONArray array = result.getJSONArray("sleepSwitchList");
						linkmen = (ArrayList<LinkmanBean>) JSON.parseArray(array.toString(), LinkmanBean.class);
						devices = JSON.parseArray(array.toString(), DeviceScrollModle.class);
						// An empty list leaves the screen unfilled, and devices stays empty, so
						// the choice row then does nothing.
						if (devices == null || devices.isEmpty()) {
							return;
						}
						sleepSwitch = devices.get(0).getSleepSwitch();
						// Only turns the toggle on. If the value is "0", the toggle keeps its
						// layout default and sleepSwitch keeps the server value.
						if (sleepSwitch.equals("1")) {
							sleepToggle.setChecked(true);
						}
						equipmentNumber.setText(devices.get(0).getPlateCode()+"/"+devices.get(0).getSn());
						sn = devices.get(0).getSn();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String str) {
				cancel(str);
			}
		};
		HttpContent http = new HttpContent(context, callback);
		http.postHttp(Parameters.getStopSleep());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Any result with data counts, whatever the resultCode. linkmen must already be loaded
		// here, since it is read without a null check.
		if (requestCode == 0&&data != null) {
			sn = data.getStringExtra("Sn");
			equipmentNumber.setText(data.getStringExtra("PlateCode")+"/"+sn);
			fontCheckBox.setChecked(true);
			// Sets the toggle from the matching entry. The setChecked call fires the listener, so
			// sleepSwitch follows. If no entry matches, the toggle stays as it was.
			for (int i = 0; i < linkmen.size(); i++) {
				if (sn.equals(linkmen.get(i).getSn())) {
					if (linkmen.get(i).getSleepSwitch().equals("1")) {
						sleepToggle.setChecked(true);
					}else {
						sleepToggle.setChecked(false);
					}
				}
			}
		}
	}
	
	public void submitSleepStatus() {
		HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
			
			@Override 
			public void onStart() {}
			
			@Override 
			public void onLoading() {
				loading();
			}
			
			@Override 
			public void onSuccess(String str) {
				cancel();
				try {
					JSONObject result = new JSONObject(str);
					// The description is shown whether or not the update succeeded.
					MyToast.showShort(context,result.getString("description"));
					if(result.getInt("errorCode") == 0){
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(String str) {
				cancel(str);
			} 
		};
		HttpContent http = new HttpContent(context, callback);
		// Sends the state at tap time. If no device was loaded or picked, sn and sleepSwitch may
		// still be null here.
		http.postHttp(Parameters.upStopSleep(sn,sleepSwitch,fontCheckBox.isChecked()));
	}

}
