/*
 * Shows and edits the Wi-Fi settings of a list of devices. onCreate requests the settings, keeps
 * them in listBean and builds a matching device list in lits. It then fills the name, password and
 * switch fields from the first entry, and sn holds the serial of the device being shown. Picking
 * another device opens TypeChoice and, on return, refills the fields from the listBean entry with
 * that serial. The password row opens WifiPasswordActivity and takes back the new password. The
 * confirm button sends the form in one update request and closes the screen when the server
 * reports success.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.bean.WifiBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * WIFI设置
 */

public class WifiActivity extends SwipeBackActivity {
    private Context context;
    @ViewInject(R.id.activity_wifi_relative_equipment)
    RelativeLayout relative_equipment;//选择设备的父布局
    @ViewInject(R.id.activity_wifi_tv_equipment)
    TextView tv_equipment;//显示选择设备信息
    @ViewInject(R.id.activity_wifi_toggle_button)
    CheckBox toggle_button;//开关按钮
    @ViewInject(R.id.activity_wifi_relative_wifi_name)
    RelativeLayout relative_wifi_name;//wifi名称的布局
    @ViewInject(R.id.activity_wifi_tv_wifi_name)
    TextView tv_wifi_name;//wifi名称
    @ViewInject(R.id.activity_wifi_relative_wifi_password)
    RelativeLayout relative_wifi_password;//wifi密码布局
    @ViewInject(R.id.activity_wifi_tv_wifi_password)
    TextView tv_wifi_password;//wifi密码
    @ViewInject(R.id.activity_wifi_tv_cb_all)
    CheckBox cb_all;//统一设置的选择按钮
    @ViewInject(R.id.activity_wifi_bt_sure)
    Button bt_sure;//确定按钮
    /**
     * Filled from the load response. Each entry holds only the serial and plate code of the
     * listBean entry at the same index.
     */
    List<DeviceScrollModle> lits = new ArrayList<>();//选择设备的下拉选项
    private ArrayList<WifiBean> listBean;//WIFI集合
    /**
     * Stays null until a load succeeds or a device is picked, and is sent with the save.
     */
    private String sn;//箱子编号
    private void initViews() {
    }
    /**
     * 绑定监听事件
     */
    private void bindClickListeners() {
        bt_sure.setOnClickListener(this);
        relative_equipment.setOnClickListener(this);
        relative_wifi_password.setOnClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi);
        context = this;
        setTitle("WIFI设置");
        finishThisActivity();
        initViews();
        bindClickListeners();
        //加载网络数据
        loadWifiSettings();
    }

    @Override
    public void widgetClick(View view) {
        switch (view.getId()) {
            case R.id.activity_wifi_relative_equipment:
                // There is nothing to pick until a load has produced at least one device, so the
                // tap is ignored.
                if (lits == null || lits.size() == 0) {
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("type", "1");
                intent.putExtra("Sn", sn);
                // The whole list is passed as a Serializable extra along with the current serial.
                // The reply comes back under request code 0.
                intent.putExtra("device", (Serializable) lits);
                intent.setClass(context, TypeChoice.class);
                startActivityForResult(intent, 0);
                break;
            case R.id.activity_wifi_bt_sure:
                // Only an empty password is refused here. The length rule is enforced in
                // WifiPasswordActivity.
                if ("".equals(tv_wifi_password.getText().toString())) {
                    MyToast.showShort(context, "密码不能为空！");
                    return;
                }
                //保存数据
                saveWifiSettings();
                break;
            case R.id.activity_wifi_relative_wifi_password:
                //密码的修改界面
                Intent intent2 = new Intent(context, WifiPasswordActivity.class);
                // The current password is handed over so the editor starts from it. Request code 1
                // routes the reply to onActivityResult.
                intent2.putExtra("password", tv_wifi_password.getText().toString());
                startActivityForResult(intent2, 1);
                break;
        }
    }

    /**
     * 加载网络数据
     */
    public void loadWifiSettings() {
        HttpContent.HttpostResult Result = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject root = new JSONObject(result);
                    int errorCode = root.getInt("errorCode");
                    // Any non-zero errorCode shows the server's description instead of filling the
                    // form.
                    if (errorCode == 0) {
                        JSONArray wifiListarr = root.getJSONArray("wifiList");

                        //遍历数据
                        listBean = (ArrayList<WifiBean>) JSON.parseArray(wifiListarr.toString(), WifiBean.class);
                        // Builds one device entry per Wi-Fi entry, so lits.get(i) and
                        // listBean.get(i) describe the same device.
                        for (int i = 0; i < listBean.size(); i++) {
                            DeviceScrollModle deviceScrollModle = new DeviceScrollModle();
                            deviceScrollModle.setSn(listBean.get(i).getSn());
                            deviceScrollModle.setPlateCode(listBean.get(i).getPlateCode());
                            lits.add(deviceScrollModle);
                        }
                        // An empty list leaves the fields and sn unset.
                        if (lits.size() == 0) {
                            return;
                        }
                        //设置第一条sn和type
                        tv_equipment.setText(lits.get(0).getPlateCode() + "/" + lits.get(0).getSn());
                        sn = lits.get(0).getSn();
                        //获取到第一条数据
                        WifiBean wifiBean = listBean.get(0);
                        // Without a stored name, a default is built from the last five characters
                        // of the serial, so sn needs at least five. For example, sn "AB1234567"
                        // gives "mybox34567".
                        if (wifiBean.getWifiName() == null || wifiBean.getWifiName().equals("")) {
                            tv_wifi_name.setText("mybox" + sn.substring(sn.length() - 5, sn.length()));
                        } else {
                            tv_wifi_name.setText(wifiBean.getWifiName());
                        }
                        // "0" marks the switch as on. Any other value leaves the checkbox as the
                        // layout set it.
                        if (wifiBean.getWifiSwitch().equals("0")) {
                            //开关按钮
                            toggle_button.setChecked(true);
                        }
                        // A null password leaves the field empty, which the confirm button then
                        // refuses.
                        if (wifiBean.getWifiPassword() != null) {
                            tv_wifi_password.setText(wifiBean.getWifiPassword());
                        }
                    } else {
                        MyToast.showShort(context, root.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }

            @Override
            public void onStart() {
            }
        };
        // The callbacks above run once the response to the Parameters.getWifiSet() request
        // arrives.
        new HttpContent(context, Result).postHttp(Parameters.getWifiSet());
    }

    /**
     * 保存wifi设置
     */
    public void saveWifiSettings() {
        HttpContent.HttpostResult Result = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject root = new JSONObject(result);
                    int errorCode = root.getInt("errorCode");
                    if (errorCode == 0) {
                        // On success the screen closes and the server's message is shown. On an
                        // error the screen stays open and shows that message.
                        finish();
                        MyToast.showShort(context, root.getString("description"));
                    } else {
                        MyToast.showShort(context, root.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }

            @Override
            public void onStart() {
            }
        };
        // Sends the form as it stands: switch state, visible name and password, the current
        // serial, and whether cb_all is ticked.
        new HttpContent(context, Result).postHttp(Parameters.updateWifiSet(toggle_button.isChecked(), tv_wifi_name.getText().toString(), tv_wifi_password.getText().toString(), sn, cb_all.isChecked()));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 0:
                //设备选择回传的数据
                if (data != null) {
                    // Only the presence of data is checked here. A return without data keeps the
                    // current device and fields.
                    sn = data.getStringExtra("Sn");
                    tv_equipment.setText(data.getStringExtra("PlateCode") + "/" + sn);
                    // Choosing a device always ticks cb_all.
                    cb_all.setChecked(true);
                    // Finds the listBean entry whose serial matches and refills every field from
                    // it. Unlike the first load, this also clears the switch when wifiSwitch is
                    // not "0".
                    for (int i = 0; i < listBean.size(); i++) {
                        if (sn.equals(listBean.get(i).getSn())) {
                            WifiBean wifiBean = listBean.get(i);
                            tv_wifi_password.setText(wifiBean.getWifiPassword());
                            if (wifiBean.getWifiName() == null || wifiBean.getWifiName().equals("")) {
                                // Uses the same five-character default name as the load, for
                                // example "mybox34567" for sn "AB1234567".
                                tv_wifi_name.setText("mybox" + this.sn.substring(this.sn.length() - 5, this.sn.length()));
                            } else {
                                tv_wifi_name.setText(wifiBean.getWifiName());
                            }
                            if (wifiBean.getWifiSwitch().equals("0")) {
                                toggle_button.setChecked(true);
                            } else
                                toggle_button.setChecked(false);
                        }
                    }
                }
                break;
            case 1:
                //密码
                if (data != null) {
                    // WifiPasswordActivity puts the new password under "password". A return
                    // without data keeps the old one.
                    String password = data.getStringExtra("password");
                    tv_wifi_password.setText(password);
                }
                break;
        }
    }
}
