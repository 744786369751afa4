/*
 * Lets the user view and change whether each of their devices receives ads. onCreate wires the
 * listeners and calls loadAdSwitch, which posts the user id and, on errorCode 0, fills devices and
 * adSwitchBeans from the same deviceListMap array and shows the first entry. The fields receiveMsg
 * and sn hold the shared state: showAdSwitch and the toggle listener write receiveMsg, and
 * showAdSwitch and the chooser result write sn. submitAdSwitch posts both values and closes the
 * page on success.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.alibaba.fastjson.JSON;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.AdSwitchBean;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class Advertisingprice extends SwipeBackActivity {
    @ViewInject(R.id.togglebutton1)
    ToggleButton                  adSwitch;

    @ViewInject(R.id.textbili)
    TextView                      ratioText;

    @ViewInject(R.id.relavisjijia)
    RelativeLayout                ratioLayout;

    @ViewInject(R.id.sure)
    Button                        sureButton;

    /**
     * ratioLayout and adPriceLayout are both injected from R.id.relavisjijia, so they refer to the
     * same view: the click listener set through one and the visibility set through the other act
     * on that one layout.
     */
    @ViewInject(R.id.relavisjijia)
    RelativeLayout                adPriceLayout;

    @ViewInject(R.id.activity_advert_linear)
    LinearLayout                  contentLayout;

    @ViewInject(R.id.tv_select_device)
    TextView                      selectDeviceText;

    @ViewInject(R.id.relative_select_device)
    RelativeLayout                selectDeviceLayout;

    @ViewInject(R.id.cb_all_set)
    CheckBox                      selectAllCheckBox;

    private Context               context;
    /**
     * Switch value as a string: "1" shows the toggle off, "2" marks a device whose switch is
     * locked on, and turning the toggle on writes "0". submitAdSwitch sends it unchanged.
     */
    private String                receiveMsg;
    private List<AdSwitchBean>    adSwitchBeans = new ArrayList<>();
    private String                sn            = "";
    /**
     * Holds the same deviceListMap entries as adSwitchBeans, parsed into a different type. It is
     * passed to the device chooser and is the loop bound in onActivityResult.
     */
    List<DeviceScrollModle> devices;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_advertisingprice);
        context = this;
        setTitle("广告开关");//自定义actionbar title
        finishThisActivity();
        sureButton.setOnClickListener(this);
        ratioLayout.setOnClickListener(this);
        selectDeviceLayout.setOnClickListener(this);
        // Keeps receiveMsg in step with the toggle, except when it is "2". In that case the value
        // is never overwritten, so a locked device stays locked while the click listener below
        // turns the toggle back on.
        adSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if ("2".equals(receiveMsg)) {
                    return;
                }
                if (isChecked) {
                    receiveMsg = "0";
                } else {
                    receiveMsg = "1";
                }
            }
        });
        // CompoundButton flips its state, and so fires the checked-change listener, before it
        // calls this click listener. For a locked device the toggle therefore goes off first, then
        // setChecked(true) turns it back on and a toast explains why.
        adSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //该设备的广告开关不允许更改，保持开启
                if ("2".equals(receiveMsg)) {
                    adSwitch.setChecked(true);
                    MyToast.showShort(context, "该设备广告开关不能更改，如有疑问请联系客服！");
                }
            }
        });
        loadAdSwitch();
    }

    //获取广告开关
    private void loadAdSwitch() {
        HttpContent.HttpostResult httpPost = new HttpContent.HttpostResult() {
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
                    JSONObject object = new JSONObject(result);
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        // Both lists are parsed from the same array, so their positions line up.
                        // onActivityResult relies on this when it reads beans by index.
                        devices =JSON.parseArray(object.getJSONArray("deviceListMap").toString(),DeviceScrollModle.class);
                        adSwitchBeans = JSON.parseArray(object.getJSONArray("deviceListMap").toString(),
                                AdSwitchBean.class);
                        if (adSwitchBeans.size() > 0) {
                            AdSwitchBean switchBean = adSwitchBeans.get(0);
                            showAdSwitch(switchBean);
                        }
                    } else {
                        MyToast.showShort(context, object.getString("description"));
                        // On a non-zero errorCode the server description is shown, and the ratio
                        // row, the content and the confirm button are hidden, so nothing is left
                        // to submit.
                        adPriceLayout.setVisibility(View.GONE);
                        contentLayout.setVisibility(View.GONE);
                        sureButton.setVisibility(View.GONE);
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
        HttpContent httpContent = new HttpContent(context, httpPost);
        httpContent.postHttp(Parameters.getAdSwitch(Params.getMessage(context).getUserId()));
    }

    private void showAdSwitch(AdSwitchBean switchBean) {
        // Example: driver 6, platform 2 and operator 2 give 当前收益分成比例6：2：2（车主：平台：运营商）.
        ratioText.setText("当前收益分成比例" + switchBean.getDividedDriver() + "：" + switchBean.getDividedPlatform() +
                "：" + switchBean.getDividedOperator() + "（车主：平台：运营商）");
        sn = switchBean.getSn();

        receiveMsg = switchBean.getIsReceiveMsg();
        selectDeviceText.setText(switchBean.getSn() + "/" + switchBean.getPlateCode());
        // Only "1" turns the toggle off; "0", "2" and any other value turn it on. setChecked can
        // fire the checked-change listener, which leaves "2" untouched.
        if ("1".equals(receiveMsg)) {
            adSwitch.setChecked(false);
        } else {
            adSwitch.setChecked(true);
        }
    }

    //提交广告开关
    private void submitAdSwitch() {
        // This local sn hides the field. It stays empty when select-all is ticked, so the request
        // then carries an empty serial instead of the serial of the device on screen.
        String sn = "";
        if (!selectAllCheckBox.isChecked()) {
            sn = this.sn;
        }
        HttpContent.HttpostResult httpPost = new HttpContent.HttpostResult() {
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
                    JSONObject object = new JSONObject(result);
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        // Success closes the page. On an error code the page stays open and shows
                        // the server description.
                        finish();
                    } else {
                        MyToast.showShort(context, object.getString("description"));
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
        HttpContent httpContent = new HttpContent(context, httpPost);
        httpContent.postHttp(Parameters.updateAdSwitch(sn, receiveMsg));
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.relavisjijia:
                Intent ratioIntent = new Intent(context, PWebView.class);
                ratioIntent.putExtra("url", lanlatixApplication.getGuanggao());
                startActivity(ratioIntent);
                break;
            case R.id.relative_select_device:
                // The chooser opens only once loadAdSwitch has returned a non-empty device list.
                if(devices==null||devices.size()==0){
                    return;
                }
                Intent choiceIntent = new Intent();
                // Sends type "6", the current Sn and the device list to TypeChoice. Request code 0
                // is matched in onActivityResult.
                choiceIntent.putExtra("type", "6");
                choiceIntent.putExtra("Sn", sn);
                choiceIntent.putExtra("device", (Serializable) devices);
                choiceIntent.setClass(context, TypeChoice.class);
                startActivityForResult(choiceIntent, 0);
                break;
            case R.id.sure:
                submitAdSwitch();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                // resultCode is not checked, so any returned Intent counts as a selection. A null
                // Intent means nothing was chosen.
                if (data == null) {
                    return;
                }
                String sn = data.getStringExtra("Sn");
                this.sn = sn;
                // If no bean has the returned Sn, the sn field is still replaced, but the switch
                // and the device text shown stay as they were.
                for (int i = 0; i < devices.size(); i++) {
                    AdSwitchBean switchBean = adSwitchBeans.get(i);
                    if (this.sn.equals(switchBean.getSn())) {
                        showAdSwitch(switchBean);
                        break;
                    }
                }
                break;

            default:
                break;
        }
    }
}
