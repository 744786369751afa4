/*
 * Lets the user pick one device mode from a server list and submit it, either for the current
 * device serial or with an empty serial when the all-set box is checked. initViews attaches
 * PatternAda to patternList, and setAllClick then wires the clicks, so it needs the adapter to
 * exist first. process calls loadModelList, which fills the modes and devices, takes the first
 * device as the default serial sn and preselects its current mode. selectedIndex tracks the chosen
 * row, and bt_sure posts that row's mode type through updateModel. The device picker sends a new
 * sn back through onActivityResult.
 */
package com.evmetro.activity.ScreenAcs;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.screenAda.PatternAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.bean.PatternBean;
import com.lanlatix.constant.Constant;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.service.ItemClickListener;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.evmetro.activity.TypeChoice;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 模式设置
 */

public class ModelSettingAc extends BaseAc {

    @Bind(R.id.ac_pattern_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.relative_select_device)
    RelativeLayout mRelativeSelectDevice;
    @Bind(R.id.cb_all_set)
    CheckBox mCbAllSet;
    @Bind(R.id.bt_sure)
    Button mBtSure;
    @Bind(R.id.tv_select_device)
    TextView mTvPlate;
    private PatternAda adapter;
    /**
     * Starts empty so the adapter can be built before any data arrives; loadModelList later
     * replaces this reference and passes the new list to the adapter through upDateItems.
     */
    private ArrayList<PatternBean> patternList=new ArrayList<>();
    /**
     * Serial of the device the mode applies to; it stays empty until a device list loads or the
     * picker returns one.
     */
    private String sn="";
    /**
     * Row position in patternList; it can also come from the server's current value, so
     * widgetClick checks it against the list size before use.
     */
    private int selectedIndex = 0;
    /**
     * Null until a load succeeds; the device picker opens only when this list is non-empty.
     */
    List<DeviceScrollModle> deviceList;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_pattern_setting);
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
        setTitle("模式设置");
    }

    @Override
    protected void initViews() {

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        adapter = new PatternAda(mContext,patternList);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void setAllClick() {
        mBtSure.setOnClickListener(this);
        mRelativeSelectDevice.setOnClickListener(this);
        adapter.setItemClickListener(new ItemClickListener() {
            @Override
            public void onItemClick(View view, int postion) {
                // The click position is stored both as the index and as the adapter's current
                // value in string form, then the list is redrawn so the mark moves; for example,
                // clicking row 2 gives selectedIndex 2 and current value "2".
                selectedIndex = postion;
                adapter.setCurrentValue(""+postion);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    protected void process() {
        loadModelList();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.bt_sure:
                // An index taken from the server can exceed the list: with 3 modes and a current
                // value of "5", nothing is posted.
                if (selectedIndex < patternList.size()) {
                    updateModel(patternList.get(selectedIndex).getDeviceModeType());
                }
                break;
            case R.id.relative_select_device://选择设备
                if (deviceList != null && deviceList.size() != 0) {
                    Intent intent = new Intent();
                    // The picker gets type "6", the current serial and the whole device list, and
                    // is started with request code 0, which onActivityResult matches.
                    intent.putExtra("type", "6");
                    intent.putExtra("Sn", sn);
                    intent.putExtra("device", (Serializable) deviceList);
                    intent.setClass(mContext, TypeChoice.class);
                    startActivityForResult(intent, 0);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A picker that returns no Intent leaves sn and the label unchanged; a result sets the
        // label to "PlateCode/Sn".
        if (requestCode == 0 && data != null) {
            sn = data.getStringExtra("Sn");
            mTvPlate.setText(data.getStringExtra("PlateCode") + "/" + sn);
        }
    }

    private void loadModelList() {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String s) {
                // Pairs with the loading() call made in onLoading before the response is parsed.
                cancel();
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("errorCode") == 0) {
                        patternList = (ArrayList<PatternBean>) JSON.parseArray(object.getJSONArray("deviceModeList").toString(), PatternBean.class);
                        //设备列表
                        String deviceModeList = object.getJSONArray("deviceListMap").toString();
                        deviceList = JSON.parseArray(deviceModeList,DeviceScrollModle.class);
                        // Only the first device becomes the default: its serial, label and current
                        // value. The current value is also parsed as the row index, so a
                        // non-numeric value such as "" falls back to 0.
                        if (deviceList != null && deviceList.size() > 0) {
                            sn = deviceList.get(0).getSn();
                            mTvPlate.setText(deviceList.get(0).getPlateCode()+ "/" + sn);
                            adapter.setCurrentValue(deviceList.get(0).getCurrentValue());
                            try {
                                selectedIndex = Integer.parseInt(deviceList.get(0).getCurrentValue());
                            } catch (NumberFormatException e) {
                                selectedIndex = 0;
                            }
                        }
                        // Runs after the current value is set, so the list is drawn with the
                        // preselected row; it also runs when the device list is empty.
                        adapter.upDateItems(patternList);
                    } else {
                        // A nonzero errorCode only shows the server's description, and the lists
                        // keep their earlier contents.
                        MyToast.showShort(mContext, object.getString("description"));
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
            public void onFailure(String s) {
                // A failed request ends loading without a message.
                cancel();
            }

            @Override
            public void onStart() {
            }
        };
        new HttpContent(mContext, httpostResult).postHttp(Parameters.getModelList());
    }

    private void updateModel(String modeType) {
        // sns stays empty when all-set is checked; otherwise it carries the current device serial.
        String sns = "";
        boolean b = mCbAllSet.isChecked();
        if(!b){
            sns = sn;
        }
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onSuccess(String s) {
                cancel();
                try {
                    JSONObject object = new JSONObject(s);
                    if (object.getInt("errorCode") != 0) {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                    // The screen closes after any response that parses, including an error
                    // response, whose description is shown first; a JSON error keeps it open.
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onFailure(String s) {
                cancel();
            }

            @Override
            public void onStart() {
            }
        };
        // Sends the chosen mode type together with Constant.isBluetooth and the serial value
        // decided above.
        new HttpContent(mContext, httpostResult).postHttp(Parameters.updateModel(modeType,Constant.isBluetooth,sns));
    }
}
