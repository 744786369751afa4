/*
 * Shows and edits the brake reminder setting for the user's devices. On create it posts a request
 * and parses the returned list twice, once as Brake beans and once as device-picker models. The
 * switch, device label, current sn and tip text are then filled from the first entry. Picking
 * another device in TypeChoice returns its sn through onActivityResult, which looks that sn up in
 * brakeList to set the switch. Tip text is replaced by DataSyncEvent2 posts received while
 * registered on EventBus. submitBrake sends sn, switchType, the checkbox state and the tip text,
 * and closes the screen when the server's errorCode is 0.
 */
package com.evmetro.activity;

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
import com.event.DataSyncEvent2;
import com.lanlatix.bean.BitmapBean;
import com.lanlatix.bean.Brake;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.ScreenAcs.EditTxtAc;
import com.utils.CommonUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class BrakeRemindActivity extends SwipeBackActivity{
    // 设备选择
    @ViewInject(R.id.bracke_Choice)
    LinearLayout choiceLayout;
    // 激活开关
    @ViewInject(R.id.bracke_glebutton)
    ToggleButton brakeSwitch;
    /**
     * Sent as a boolean in the submit request; it is checked automatically whenever a device is
     * picked in onActivityResult.
     */
    @ViewInject(R.id.bracke_fontsche)
    CheckBox fontCheckBox;
    // 设备编号
    @ViewInject(R.id.bracke_equipment_number)
    TextView equipmentNumberText;
    // 提交
    @ViewInject(R.id.bracke_send)
    Button sendButton;
    // 刹车提醒内容
    @ViewInject(R.id.ac_brake_tip)
    TextView tipText;
    /**
     * Tapping this row opens EditTxtAc to edit the tip text.
     */
    @ViewInject(R.id.ac_brake_linear_tip)
    LinearLayout tipLayout;
    private Context context;
    // 开关标志
    private String switchType;
    // 设备列表
    private ArrayList<Brake> brakeList;
    //改变设备是真实sn
    private String sn;
    /**
     * Parsed from the same JSON array as brakeList, as picker models, and serialized whole into
     * the TypeChoice intent; null or empty keeps the device chooser from opening.
     */
    private List<DeviceScrollModle> deviceList;
    public void initListeners() {
        choiceLayout.setOnClickListener(this);
        tipLayout.setOnClickListener(this);
        sendButton.setOnClickListener(this);
        // Keeps switchType in step with the toggle: checked maps to "0", unchecked to "1".
        // setChecked calls elsewhere reach this listener only when the state actually changes, so
        // loadBrakeList also assigns switchType directly.
        brakeSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                                         boolean isChecked) {
                if (isChecked) {
                    switchType = "0";
                } else {
                    switchType = "1";
                }
            }
        });
        // Paired with the unregister in onDestroy; onCreate calls this method once, so the two
        // stay balanced.
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSyncEvent2 event){
        // Runs on the main thread and copies the event's text view content into the tip view.
        tipText.setText(event.getTextView().getText());
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_brake_remind);
        context = this;
        setTitle("刹车提醒");
        finishThisActivity();
        // Listeners and the EventBus registration are set up before the load request, so they
        // exist when the response arrives.
        initListeners();
        loadBrakeList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bracke_Choice:
                // With no loaded devices there is nothing to choose from, so the picker is not
                // opened.
                if(deviceList==null || deviceList.size()==0)return;
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.putExtra("Sn",sn);
                intent.putExtra("device",(Serializable)deviceList);
                intent.setClass(context, TypeChoice.class);
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(intent, 0);
                break;
            case R.id.bracke_send:
                submitBrake();
                break;
            case R.id.ac_brake_linear_tip:
                Intent in = new Intent(context, EditTxtAc.class);
                // The current tip is handed to the editor through the static
                // Constants.charSequence, not through the intent.
                Constants.charSequence=tipText.getText();
                in.putExtra("type", "3");
                startActivity(in);
                break;
            default:
                break;
        }
    }

    // 加载刹车列表
    public void loadBrakeList() {
        HttpContent.HttpostResult mhttpoResult = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String message) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // A non-zero errorCode leaves the screen unchanged and shows nothing.
                    if (jsonObject.getInt("errorCode") == 0) {
                        JSONArray jsonArray = jsonObject
                                .getJSONArray("breakList");
                        brakeList = (ArrayList<Brake>) JSON.parseArray(
                                jsonArray.toString(), Brake.class);
                        deviceList = JSON.parseArray(jsonArray.toString(), DeviceScrollModle.class);
                        // On an empty list brakeList is still set, but sn stays null and no
                        // switch, label or tip is filled.
                        if (deviceList == null || deviceList.size() == 0) return;
                        switchType=deviceList.get(0).getSwitchType();
                        // Only "0" checks the toggle; any other value leaves the toggle in its
                        // current state.
                        if (switchType.equals("0")) {
                            brakeSwitch.setChecked(true);
                        }
                        equipmentNumberText.setText(deviceList.get(0).getPlateCode()+"/"+deviceList.get(0).getSn());
                        sn=deviceList.get(0).getSn();
                        ArrayList<BitmapBean> mbbs = new ArrayList<BitmapBean>();
                     // The first Brake's image list and content are rendered into the tip view, so
                     // the tip comes from index 0 just like the switch and sn.
                     CommonUtils.loadImagesForTokens(
                                brakeList.get(0).getImgList(), mbbs, tipText,
                                brakeList.get(0).getBreakContent(), context);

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
            public void onFailure(String errorMsg) {
                cancel(errorMsg);
            }
        };
        new HttpContent(context, mhttpoResult).postHttp(Parameters
                .charBrake());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked; any returned data with request code 0 switches the selected
        // device.
        if (requestCode == 0 && data != null) {
            sn = data.getStringExtra("Sn");
            equipmentNumberText.setText(data.getStringExtra("PlateCode")+"/"+sn);
            fontCheckBox.setChecked(true);
            // Every matching entry sets the toggle, so with duplicate sns the last match wins;
            // with no match the toggle keeps its previous state. A state change fires the toggle
            // listener, which updates switchType.
            for (int i = 0; i < brakeList.size(); i++) {
                if (sn.equals(brakeList.get(i).getSn())) {
                    if (brakeList.get(i).getSwitchType().equals("0")) {
                        brakeSwitch.setChecked(true);
                    } else {
                        brakeSwitch.setChecked(false);
                    }
                }
            }
        }
    }

    // 提交数据
    public void submitBrake() {
        HttpContent.HttpostResult mhttpoResult = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String message) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(message);
                    // The server's description is shown for success and error alike; only
                    // errorCode 0 closes the screen.
                    MyToast.showShort(context, jsonObject.getString("description"));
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
            public void onFailure(String errorMsg) {
                cancel(errorMsg);

            }
        };
        // switchType is whatever the toggle listener or loadBrakeList last set; sn is the device
        // from the load or from the latest pick.
        new HttpContent(context, mhttpoResult).postHttp(Parameters.brake(
                sn, switchType,
                fontCheckBox.isChecked(), tipText
                        .getText().toString()));
    }
}
