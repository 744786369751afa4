/*
 * Lets the user pick a device and set its standby message, with a live preview in a ViewFlipper.
 * process starts a request for the user's stored messages. On success, deviceList and displayBeans
 * are filled from the same deviceListMap array, and the first device's label, effect and content
 * are shown. Choosing another device through TypeChoice returns its serial to onActivityResult,
 * which loads that device's stored content. Edits that arrive as DataSynEvent2 on EventBus replace
 * the preview. The Sure button posts dataEvent, tranMethod and the serial (empty when cb_all_set
 * is checked) and finishes with result code 1 on success.
 */
package com.evmetro.activity.ScreenAcs;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.event.DataSynEvent2;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.DeviceScrollModle;
import com.lanlatix.bean.StandDisplayBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.evmetro.activity.TypeChoice;
import com.evmetro.activity.homeAcs.SendEditAc;
import com.utils.CommonUtils;
import com.utils.PreviewUtils;
import com.utils.SpanCache;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class StandDisplayAc extends BaseAc {
    @Bind(R.id.ac_stand_display_mess)
    TextView mTvStandMess;
    @Bind(R.id.ac_stand_display_linear_mess)
    LinearLayout mLinearMess;
    @Bind(R.id.ac_stand_display_tip)
    TextView mTip;
    @Bind(R.id.cb_all_set)
    CheckBox mCbAllSet;
    @Bind(R.id.bt_sure)
    Button mBtSure;
    @Bind(R.id.tv_select_device)
    TextView mTvPlate;
    @Bind(R.id.relative_select_device)
    RelativeLayout mRelativeSelectDevice;
    @Bind(R.id.ac_preview_flipper)
    ViewFlipper mPreviewFlipper;

    /**
     * Current message content. It stays null until a non-empty stored message is loaded or an edit
     * event arrives, and the Sure button refuses to submit while it is null.
     */
    private DataSynEvent2 dataEvent;
    /**
     * 选择的设备的识别号
     */
    private String selectedSn = "";
    /**
     * 用于存放设备列表，以便获取显示语Bean数组中的动画模式
     */
    List<DeviceScrollModle> deviceList;
    /**
     * 用于存放设备显示语的Bean
     */
    private List<StandDisplayBean> displayBeans = new ArrayList<>();
    /**
     * 当前设备显示语的切换方式
     */
    private String tranMethod = "0";
    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_stand_display);
        swipeBackLayout.setEnablePullToBack(false);
        finishThisActivity();
        setTitle("待机显示语");
    }

    @Override
    protected void initViews() {
        // Paired with the unregister in onDestroy; without this registration onDataSynEvent never
        // receives edits.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setAllClick() {
        mLinearMess.setOnClickListener(this);
        mTip.setOnClickListener(this);
        mBtSure.setOnClickListener(this);
        mPreviewFlipper.setOnClickListener(this);
        mRelativeSelectDevice.setOnClickListener(this);
    }

    @Override
    protected void process() {
        loadDefaultMessage();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Submission needs dataEvent, because submitMessage reads its content and its JSON
            // array without a null check.
            case R.id.bt_sure:
                if (null == dataEvent) {
                    MyToast.showShort(mContext, "内容不能为空~");
                } else submitMessage();
                break;
            case R.id.ac_preview_flipper:
                // Passes the current span string under spanStr only when there is content;
                // otherwise the editor is started without that extra.
                Intent intent = new Intent(mContext, SendEditAc.class);
                if (dataEvent != null) {
                    intent.putExtra("spanStr", dataEvent.getSpanStr());
                }
                startActivity(intent);
                break;
            case R.id.relative_select_device:
                // The picker is offered only after loading has produced at least one device,
                // because it is handed deviceList together with the current serial.
                if (deviceList == null || deviceList.size() == 0)
                    return;
                Intent plateIntent = new Intent();
                plateIntent.putExtra("type", "6");
                plateIntent.putExtra("Sn", selectedSn);
                plateIntent.putExtra("device", (Serializable) deviceList);
                plateIntent.setClass(mContext, TypeChoice.class);
                // Request code 0 is the value onActivityResult checks for.
                startActivityForResult(plateIntent, 0);
                break;
        }
    }

    /**
     * 接收编辑后的显示内容并刷新预览
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSynEvent2 event) {
        // Every DataSynEvent2 posted while this activity is registered is delivered on the UI
        // thread. It rebuilds the flipper and becomes the content that submitMessage sends.
        PreviewUtils.populatePreview(this, event, mPreviewFlipper, false);
        dataEvent = event;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any returned Intent counts as a selection here, whatever the result code.
        if (requestCode == 0 && data != null) {
            selectedSn = data.getStringExtra("Sn");
            // Example: PlateCode "A1" and Sn "07" give the label "A1/07", the same format
            // loadDefaultMessage uses.
            mTvPlate.setText(data.getStringExtra("PlateCode") + "/" + selectedSn);
            // deviceList and displayBeans were parsed from one deviceListMap array, so index i
            // refers to the same device in both lists.
            for (int i = 0; i < deviceList.size(); i++) {
                if (selectedSn.equals(deviceList.get(i).getSn())) {
                    StandDisplayBean bean = displayBeans.get(i);
                    // An empty stored message only clears dataEvent, so Sure refuses to submit
                    // until an edit event supplies content. The preview and tranMethod keep their
                    // previous values.
                    if (bean.getContentJson().equals("")) {
                        dataEvent = null;
                        break;
                    } else dataEvent = PreviewUtils.fromJson(bean.getContentJson(), mContext);
                    PreviewUtils.populatePreview(mContext, dataEvent, mPreviewFlipper, true);
                    // Keeping this device's effect in tranMethod means a later submit sends it
                    // along with the content.
                    tranMethod = displayBeans.get(i).getTranMethod();
                    PreviewUtils.applyFlipAnimation(CommonUtils.effectLabel(bean.getTranMethod()), mPreviewFlipper, mContext, dataEvent);
                    break;
                }
            }
        }
    }

    /**
     * 设置默认信息
     */
    protected void submitMessage() {
        String sn;
        // A checked box sends an empty serial in place of the selected device's serial.
        if (mCbAllSet.isChecked()) sn = "";
        else sn = selectedSn;
        HttpContent.HttpostResult postResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jobj = new JSONObject(result);
                    // errorCode 0 counts as success; any other value shows the response's
                    // description text in a toast.
                    if (jobj.getInt("errorCode") == 0) {
                        Intent returnIt = new Intent();
                        // Result code 1 with an empty Intent tells the caller that started this
                        // activity for a result that the save went through.
                        setResult(1, returnIt);
                        finish();
                    } else {
                        MyToast.showShort(mContext, jobj.getString("description"));
                    }
                } catch (JSONException e) {
                    // cancel() has already run, so a malformed response is only logged and the
                    // screen stays as it was.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                cancel(result);
            }
        };
        HttpContent httpContent = new HttpContent(mContext, postResult);
        // dataEvent is non-null here, because widgetClick calls this method only after checking
        // it. tranMethod is "0" unless a loaded bean supplied a value.
        httpContent.postHttp(Parameters.UpdateDeaultMessageNew(Params.getMessage(mContext).getUserId(),
                dataEvent.getContent(), PreviewUtils.toJsonArray(dataEvent), tranMethod, sn));
    }


    /*
    * 导入默认信息
    * */
    private void loadDefaultMessage() {
        HttpContent.HttpostResult postResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jobj = new JSONObject(result);
                    if (jobj.getInt("errorCode") == 0) {
                        // Both lists are parsed from the one deviceListMap array, which keeps
                        // their indexes aligned for onActivityResult.
                        deviceList = JSON.parseArray(jobj.getJSONArray("deviceListMap").toString(), DeviceScrollModle.class);
                        displayBeans = JSON.parseArray(jobj.getJSONArray("deviceListMap").toString(), StandDisplayBean.class);
                        if (displayBeans.size() > 0) {
                            // The first device becomes the default selection. Its serial, label
                            // and effect are set before the content check, so they show even when
                            // it has no stored message.
                            StandDisplayBean bean = displayBeans.get(0);
                            selectedSn = bean.getSn();
                            mTvPlate.setText(bean.getPlateCode() + "/" + selectedSn);
                            tranMethod = bean.getTranMethod();
                            if (bean.getContentJson().equals("")) {
                                // With no stored content dataEvent stays null, so nothing is
                                // previewed and Sure asks for content.
                                return;
                            } else dataEvent = PreviewUtils.fromJson(bean.getContentJson(), mContext);
                            PreviewUtils.populatePreview(mContext, dataEvent, mPreviewFlipper, true);
                            PreviewUtils.applyFlipAnimation(CommonUtils.effectLabel(bean.getTranMethod()), mPreviewFlipper, mContext, dataEvent);
                        }
                    } else {
                        MyToast.showShort(mContext, jobj.getString("description"));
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
        HttpContent httpContent = new HttpContent(mContext, postResult);
        httpContent.postHttp(Parameters.getDeaultMessage(Params.getMessage(mContext).getUserId()));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Replacing the shared static cachedText with an empty builder means any later reader
        // starts empty instead of seeing this screen's text.
        SpanCache.cachedText = new SpannableStringBuilder();
    }


}
