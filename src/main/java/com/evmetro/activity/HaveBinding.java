/*
 * Shows the current user's bound devices in two lists, split by owner, and lets the user unbind,
 * edit, route or add devices. onCreate wires both adapters and their row callbacks, then calls
 * loadDevices. loadDevices fetches all devices and splits them into myDeviceList (owned by the
 * current user) and deviceList (everyone else); allDevices keeps the unsplit copy for the route
 * screen. Unbind requests and results from the edit and bind screens update the lists, the count
 * text and the has/empty/network layouts. Each change pushes deviceList into the shared PlateCode
 * holder, and onPause and exitWithResult save a has-devices flag into the stored user message.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.MyRecyclerViewHaveBindAdapter;
import com.lanlatix.adapter.MyRecyclerViewHaveBindMyAdapter;
import com.lanlatix.application.MyThread;
import com.lanlatix.application.PlateCode;
import com.lanlatix.bean.BindModel;
import com.lanlatix.bean.UserMessgae;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.myInfo.BindingAc;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 设备列表activity
 * 
 */
public class HaveBinding extends SwipeBackActivity {
    @ViewInject(R.id.recyclerview)
    RecyclerView bindRecyclerView;// 绑定设备列表
    @ViewInject(R.id.number)
    TextView countText;// 绑定设备数
    @ViewInject(R.id.t_bind2)
    TextView bindTopButton;// 靠上的绑定按钮
    @ViewInject(R.id.t_bind)
    TextView bindButton;// 靠下的绑定按钮
    @ViewInject(R.id.textviewbuy)
    TextView buyText;// 购买设备
    @ViewInject(R.id.have)
    LinearLayout haveLayout;// 绑定的设备的布局
    @ViewInject(R.id.no)
    RelativeLayout noLayout;// 无绑定设备时
    @ViewInject(R.id.back_lin)
    RelativeLayout backLayout;// 返回键
    @ViewInject(R.id.network)
    LinearLayout networkLayout;// 网络异常
    @ViewInject(R.id.relyload)
    TextView reloadText;// 重新加载
    MyRecyclerViewHaveBindAdapter deviceAdapter;// 绑定设备列表适配器
    /** 上下文 */
    Context context;
    @ViewInject(R.id.recyclerview_my)
    RecyclerView myRecyclerView;// 我的设备列表
    @ViewInject(R.id.havebind_tv_connect)
    TextView connectText;// 已绑定的设备
    @ViewInject(R.id.havebind_tv_my)
    TextView myText;// 我的设备
    @ViewInject(R.id.bt_bind_place)
    TextView bindPlaceButton;// 车辆位置
    private MyRecyclerViewHaveBindMyAdapter myAdapter;
    private LinearLayoutManager deviceLayoutManager;
    private LinearLayoutManager myLayoutManager;
    /**
     * Set together with selectedPosition by the right-button callbacks, so that onActivityResult
     * knows whether selectedPosition indexes myDeviceList (true) or deviceList (false).
     */
    private boolean isMine = false;// 判断是否是我的设备
    /**
     * Devices whose driverParentId differs from the current user id; this is the list the upper
     * adapter was built on, and the only list pushed into PlateCode.
     */
    List<BindModel> deviceList = new ArrayList<BindModel>();// 非本人的设备
    /**
     * Devices whose driverParentId equals the current user id, filled by loadDevices and shown by
     * myAdapter.
     */
    private ArrayList<BindModel> myDeviceList = new ArrayList<BindModel>();// 我的设备

    /** 选中的位置 */
    int selectedPosition = -1;
    private ExecutorService executor = MyThread.getExecutorService();
    /**
     * Reused for every exit, so the "type" extra is overwritten on each call to exitWithResult.
     */
    Intent resultIntent = new Intent();
    /**
     * Unsplit list parsed from the last successful load; sent whole to the route screen, and
     * replaced, not cleared, on each reload.
     */
    private ArrayList<BindModel> allDevices = new ArrayList<BindModel>();// 设备数据

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.havebind);
        setTitle("我的设备");
        context = this;
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager cannot be
        // attached to two views.
        deviceLayoutManager = new LinearLayoutManager(this);
        myLayoutManager = new LinearLayoutManager(this);
        deviceLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        bindRecyclerView.setLayoutManager(deviceLayoutManager);
        myRecyclerView.setLayoutManager(myLayoutManager);
        bindRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // The adapters are built on deviceList and myDeviceList, so the row positions they report
        // index straight into those lists.
        deviceAdapter = new MyRecyclerViewHaveBindAdapter(deviceList);
        myAdapter = new MyRecyclerViewHaveBindMyAdapter(myDeviceList, this);
        bindRecyclerView.setAdapter(deviceAdapter);
        myRecyclerView.setAdapter(myAdapter);
        // 点击事件
        deviceAdapter.setOnItemTextViewClickListener(new MyRecyclerViewHaveBindAdapter.onItemTextViewClick() {
            @Override
            public void onLeftTextViewClickListener(final int position) {
                // 解绑设备
                final SureDialog dialog = new SureDialog(HaveBinding.this, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        // position is captured when the row is clicked, so it must still match
                        // deviceList when the user confirms.
                        unbindDevice(deviceList.get(position).getSn(), position, 1);
                    }
                });
                dialog.show();
                dialog.setTitle("设备解绑");
                dialog.setContent("设备解绑后无法接收您的消息");
                dialog.setSure("确认解绑");
            }

            @Override
            public void onRightTextViewClickListener(int position) {
                // 修改设备
                selectedPosition = position;
                // isMine false plus selectedPosition tell case 0 of onActivityResult to delete
                // from deviceList when the edit screen reports a removal.
                isMine = false;
                Intent intent = new Intent(context, UnBing.class);
                intent.putExtra("SIN", deviceList.get(position).getSn());
                intent.putExtra("CODE", deviceList.get(position).getPlateCode());
                intent.putExtra("isShow", false);
                intent.putExtra("emergencyPhone", deviceList.get(position).getEmergencyPhone());
                // Request code 0 sends the result to the branch that reloads and may delete the
                // selected row.
                startActivityForResult(intent, 0);
            }

            @Override
            public void onCenterTextViewClickListener(int position) {
                // 行车路线
                if (allDevices.size() != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("list", allDevices);
                    intent.putExtra("sn", deviceList.get(position).getSn());
                    intent.putExtra("plate", deviceList.get(position).getPlateCode());
                    intent.setClass(context, CarLine.class);
                    startActivity(intent);
                }

            }
        });
        myAdapter.setOnItemTextViewClickListener(new com.lanlatix.adapter.MyRecyclerViewHaveBindMyAdapter.onItemTextViewClick() {
            @Override
            public void onLeftTextViewClickListener(final int position) {
                // 解绑设备
                final SureDialog dialog = new SureDialog(HaveBinding.this, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        // Type 0 makes unbindDevice remove the row from myDeviceList instead of
                        // deviceList.
                        unbindDevice(myDeviceList.get(position).getSn(), position, 0);

                    }
                });
                dialog.show();
                dialog.setTitle("设备解绑");
                dialog.setContent("设备解绑后无法接收您的消息");
                dialog.setSure("确认解绑");
            }

            @Override
            public void onRightTextViewClickListener(int position) {
                selectedPosition = position;
                isMine = true;
                Intent intent = new Intent(context, UnBing.class);
                intent.putExtra("SIN", myDeviceList.get(position).getSn());
                intent.putExtra("CODE", myDeviceList.get(position).getPlateCode());
                // For the user's own devices the edit screen gets isShow true and the
                // driverParentId as well.
                intent.putExtra("isShow", true);
                intent.putExtra("emergencyPhone", myDeviceList.get(position).getEmergencyPhone());
                intent.putExtra("driverId", myDeviceList.get(position).getDriverParentId());
                startActivityForResult(intent, 0);

            }

            @Override
            public void onCenterTextViewClickListener(int position) {
                // 行车路线
                if (allDevices.size() != 0) {
                    Intent intent = new Intent();
                    intent.putExtra("list", allDevices);
                    intent.putExtra("sn", myDeviceList.get(position).getSn());
                    intent.putExtra("plate", myDeviceList.get(position).getPlateCode());
                    intent.setClass(context, CarLine.class);
                    startActivity(intent);
                }
            }
        });
        bindPlaceButton.setOnClickListener(this);
        bindTopButton.setOnClickListener(this);
        backLayout.setOnClickListener(this);
        bindButton.setOnClickListener(this);
        buyText.setOnClickListener(this);
        reloadText.setOnClickListener(this);
        // 刷新设备列表
        loadDevices();
    }

    /**
     * 解绑设备
     * @param position 列表中的位置
     * @param sn 设备编号
     */
    protected void unbindPosition(final int position, String sn) {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String result) {

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errorCode") == 0) {
                        // 从列表中删除
                        deviceAdapter.deleteData(position);
                        if (deviceList.size() == 0) {
                            MyToast.showShort(context, jsonObject.getString("description"));
                            networkLayout.setVisibility(View.GONE);
                            haveLayout.setVisibility(View.GONE);
                            noLayout.setVisibility(View.VISIBLE);
                            UserMessgae messgae = Params.getMessage(context);
                            messgae.setDeviceType("0");
                            Params.SaveUserMessgae(context, messgae.toString());
                        }
                        countText.setText("已绑定" + deviceList.size() + "台设备");
                        PlateCode.getPlateCode().setBoolean(true);
                        PlateCode.getPlateCode().AddPlateCode(deviceList);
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
            }

            @Override
            public void onFailure(String text) {

            }
        };
        // The unbind request is the same one unbindDevice sends; the callbacks above run when the
        // post completes.
        new HttpContent(context, httpostResult).postHttp(Parameters.unbind(sn));

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
        case 1:
            // A null intent means the bind screen returned nothing, so no row is added.
            if (data != null) {
                String sn = data.getStringExtra("SIN");
                String plateCode = data.getStringExtra("CODE");
                BindModel model = new BindModel();
                model.setSn(sn);
                model.setPlateCode(plateCode);
                // The new device is inserted at the top of deviceList with only sn and plate code
                // set, without a reload.
                deviceAdapter.addData(model, 0);
                UserMessgae messgae = Params.getMessage(context);
                messgae.setDeviceType("1");
                Params.SaveUserMessgae(context, messgae.toString());
                countText.setText("已绑定" + deviceList.size() + "台设备");
                haveLayout.setVisibility(View.VISIBLE);
                noLayout.setVisibility(View.GONE);
                networkLayout.setVisibility(View.GONE);
                // Removes the empty-state view shown by showEmptyViewOnClick, now that a device
                // exists.
                dismissView();

                // 设备号加入到全局变量
                PlateCode.getPlateCode().setBoolean(true);
                PlateCode.getPlateCode().AddPlateCode(deviceList);
            }
            break;

        case 0:
            if (data != null) {
                // The edit screen reports a removal with the boolean extra "true"; it defaults to
                // false when absent.
                boolean type = data.getBooleanExtra("true", false);
                // A reload starts here in every data case, so the local delete below is followed
                // by the server list once it arrives, since loadDevices clears both adapters
                // first.
                loadDevices();
                if (type) {
                    if (isMine) {
                        // Removes the row from the list chosen by isMine at selectedPosition, for
                        // example row 2 of myDeviceList after editing the user's third own device.
                        myAdapter.deleteData(selectedPosition);
                    }
                    else {
                        deviceAdapter.deleteData(selectedPosition);
                    }
                    // The empty layout is shown and device type "0" is stored only when both lists
                    // are empty.
                    if (deviceList.size() == 0 && myDeviceList.size() == 0) {
                        networkLayout.setVisibility(View.GONE);
                        haveLayout.setVisibility(View.GONE);
                        noLayout.setVisibility(View.VISIBLE);
                        UserMessgae messgae = Params.getMessage(context);
                        messgae.setDeviceType("0");
                        Params.SaveUserMessgae(context, messgae.toString());
                    }
                    // The count is the sum of both lists, e.g. 2 other devices plus 1 own device
                    // gives "已绑定3台设备".
                    countText.setText("已绑定" + (deviceList.size() + myDeviceList.size()) + "台设备");
                    PlateCode.getPlateCode().setBoolean(true);
                    PlateCode.getPlateCode().AddPlateCode(deviceList);
                }
            }
            else {
                loadDevices();
            }
            break;
        case 2:
            if (data != null) {
                String phone = data.getStringExtra("phone");
                String isSelected = data.getStringExtra("isSelected");
                String sms = data.getStringExtra("sms");
                String notivity = data.getStringExtra("notivity");
                // isSelected "0" applies the phone, SMS text and switch to every entry of
                // deviceList; any other value changes only the selected row.
                if ("0".equals(isSelected)) {
                    for (BindModel bindModel : deviceList) {
                        bindModel.setEmergencyPhone(phone);
                        bindModel.setSmsContent(sms);
                        bindModel.setEmergencySwitch(notivity);
                    }
                }
                else {
                    BindModel bindModel;
                    if (isMine) {
                        bindModel = myDeviceList.get(selectedPosition);
                    }
                    else {
                        bindModel = deviceList.get(selectedPosition);
                    }
                    bindModel.setEmergencyPhone(phone);
                    bindModel.setSmsContent(sms);
                    bindModel.setEmergencySwitch(notivity);
                }

            }
            // Reloads even when no intent came back, so server values replace the local edits made
            // above.
            loadDevices();
            break;
        default:
            break;
        }
    }

    /**
     * Wires the two buttons inside the empty-state view: buy opens the shop web page, and bind
     * starts the bind screen with request code 1, so its result takes the insert branch of
     * onActivityResult.
     */
    public void bindEmptyViewActions() {
        View view = showEmptyViewOnClick();
        view.findViewById(R.id.textviewbuy).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, PWebView.class);
                intent.putExtra("url", "https://shop.example/item.htm?id=000000");
                startActivity(intent);
            }
        });
        view.findViewById(R.id.t_bind).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(context, BindingAc.class), 1);
            }
        });
    }

    /** 刷新我的设备列表 */
    private void loadDevices() {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                // Hides the loading indicator started in onLoading before parsing the response.
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    Log.d("---->", jsonObject.toString());
                    if (jsonObject.getInt("errorCode") == 0) {
                        // Both adapters are cleared first so that the adds below do not append to
                        // rows from an earlier load.
                        deviceAdapter.clearAll();
                        myAdapter.clearAll();
                        JSONArray array = jsonObject.getJSONArray("deviceListMap");
                        // fastjson parses the same array into BindModel objects, so index i in
                        // allDevices matches index i in array.
                        allDevices = (ArrayList<BindModel>) JSON.parseArray(array.toString(), BindModel.class);
                        for (int i = 0; i < array.length(); i++) {
                            BindModel bindModel = allDevices.get(i);
                            // Rows are split by owner: a driverParentId equal to the stored user
                            // id goes to myDeviceList, any other goes to deviceList. A null
                            // driverParentId would throw here.
                            if (bindModel.getDriverParentId().equals(Params.getMessage(context).getUserId())) {
                                myDeviceList.add(bindModel);
                            }
                            else {
                                deviceList.add(bindModel);
                            }
                        }
                        if (array.length() != 0) {

                            haveLayout.setVisibility(View.VISIBLE);
                            noLayout.setVisibility(View.GONE);
                            // The count uses the total array length, e.g. 3 devices split 1 and 2
                            // still shows "已绑定3台设备".
                            countText.setText("已绑定" + array.length() + "台设备");
                            // Each section header is hidden when its list is empty, so a user with
                            // only own devices sees no "connected" header.
                            if (deviceList.size() == 0) {
                                connectText.setVisibility(View.GONE);
                            }
                            else {
                                connectText.setVisibility(View.VISIBLE);
                            }
                            if (myDeviceList.size() == 0) {
                                myText.setVisibility(View.GONE);
                            }
                            else {
                                myText.setVisibility(View.VISIBLE);
                            }
                            deviceAdapter.notityData(deviceList);
                            myAdapter.notityData(myDeviceList);
                        }
                        else {
                            networkLayout.setVisibility(View.GONE);
                            noLayout.setVisibility(View.VISIBLE);
                            haveLayout.setVisibility(View.GONE);
                        }
                        // 设备号加入到全局变量
                        PlateCode.getPlateCode().setBoolean(true);
                        // PlateCode is refreshed after every successful load, including an empty
                        // one, and receives deviceList only.
                        PlateCode.getPlateCode().AddPlateCode(deviceList);
                    }
                    else {
                        // A non-zero errorCode leaves the lists and layouts as they were and only
                        // shows the server's description.
                        MyToast.showShort(context, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onFailure(String text) {
                // A failed request hides the loader with the failure text and then shows the
                // reload layout.
                cancel(text);
                showNetworkError();
            }
        };
        new HttpContent(context, httpostResult).postHttp(Parameters.getbind(Params.getMessage(context).getUserId()));
    }

    /**
     * Switches to the network-error layout; the reload button there calls loadDevices again
     * through widgetClick.
     */
    public void showNetworkError() {
        dismissView();
        networkLayout.setVisibility(View.VISIBLE);
        noLayout.setVisibility(View.GONE);
        haveLayout.setVisibility(View.GONE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the key-down of the back key is handled; returning true stops the default back
        // handling, so exitWithResult finishes the activity with a result instead.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
            /* 返回键的处理 */
            case KeyEvent.KEYCODE_BACK:
                exitWithResult();
                return true;
            default:
                break;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        String type = deviceList.size() == 0 && myDeviceList.size() == 0 ? "0" : "1";
        String Flag = myDeviceList.size() == 0 ? "0" : "1";
        UserMessgae messgae = Params.getMessage(context);
        messgae.setDeviceType(type);
        messgae.setType(Flag);
        Params.SaveUserMessgae(context, messgae.toString());
    }

    /**
     * Stores the has-devices flag and returns it to the caller as the "type" extra with result
     * code 0, then finishes.
     */
    private void exitWithResult() {
        String type = deviceList.size() == 0 && myDeviceList.size() == 0 ? "0" : "1";
        UserMessgae messgae = Params.getMessage(context);
        messgae.setDeviceType(type);
        Params.SaveUserMessgae(context, messgae.toString());
        resultIntent.putExtra("type", type);
        setResult(0, resultIntent);
        finish();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
        case R.id.back_lin:
            // 返回键的处理
            exitWithResult();
            break;
        case R.id.t_bind2:
        // Both bind buttons use request code 0, so their result takes the reload branch rather
        // than the insert branch used by the empty view's bind button.
        case R.id.t_bind:
            // 绑定设备
            Intent intent = new Intent(context, BindingAc.class);
            startActivityForResult(intent, 0);
            break;

        case R.id.relyload:
            // Hides the error layout before retrying; loadDevices then shows the loader and either
            // the list or the error layout again.
            networkLayout.setVisibility(View.GONE);
            dismissView();
            loadDevices();
            break;
        case R.id.textviewbuy:
            // 购买设备
            Intent i = new Intent(context, PWebView.class);
            i.putExtra("url", "https://shop.example/item.htm?id=000000");
            startActivity(i);
            break;
        case R.id.bt_bind_place:
            // 车辆位置
            startActivity(new Intent(this, MyCarLoaction.class));
        default:
            break;

        }
    }

    /**
     * 解绑设备
     */
    protected void unbindDevice(String sn, final int position, final int type) {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The server's description is shown whether or not the unbind succeeded.
                    MyToast.showShort(context, jsonObject.getString("description"));
                    if (jsonObject.getInt("errorCode") == 0) {
                        // 从列表中删除
                        if (type == 1) {
                            deviceAdapter.deleteData(position);
                            if (deviceList.size() == 0) {
                                connectText.setVisibility(View.GONE);
                            }
                            else {
                                connectText.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            myAdapter.deleteData(position);
                            if (myDeviceList.size() == 0) {
                                myText.setVisibility(View.GONE);
                            }
                            else {
                                myText.setVisibility(View.VISIBLE);
                            }
                        }
                        // Only when both lists are empty does the empty layout appear and device
                        // type "0" get stored.
                        if (deviceList.size() == 0 && myDeviceList.size() == 0) {
                            networkLayout.setVisibility(View.GONE);
                            haveLayout.setVisibility(View.GONE);
                            noLayout.setVisibility(View.VISIBLE);
                            UserMessgae messgae = Params.getMessage(context);
                            messgae.setDeviceType("0");
                            Params.SaveUserMessgae(context, messgae.toString());
                        }
                        // For example, unbinding one of 3 devices leaves "已绑定2台设备".
                        countText.setText("已绑定" + (deviceList.size() + myDeviceList.size()) + "台设备");
                        // 设备号加入到全局变量
                        PlateCode.getPlateCode().setBoolean(true);
                        PlateCode.getPlateCode().AddPlateCode(deviceList);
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
            public void onFailure(String text) {
                // On failure the loader is hidden with the failure text, and the lists are left as
                // they were.
                cancel(text);
            }
        };
        new HttpContent(context, httpostResult).postHttp(Parameters.unbind(sn));

    }

}
