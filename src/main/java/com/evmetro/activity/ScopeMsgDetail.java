/*
 * Shows one plan received in the intent's "list" extra and reports the view to the server, with a
 * flag for whether the dial button was tapped. onCreate records the open time and fills the text
 * views from the model. Both onStart and the phone button call submitMessage, which posts msgId,
 * callFlag and the open time. Tapping the phone image sets callFlag to "1" before submitting, then
 * dials the plan's mobile number if the device can call and CALL_PHONE is granted.
 */
package com.evmetro.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlatix.bean.ScopeMsgListModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class ScopeMsgDetail extends SwipeBackActivity {

    Context context;

    @ViewInject(R.id.sphone)
    TextView phoneText;

    @ViewInject(R.id.msg_2)
    TextView contentText;

    @ViewInject(R.id.msg_5)
    TextView radiusText;

    @ViewInject(R.id.msg_4)
    TextView timeText;

    @ViewInject(R.id.msg_6)
    TextView totalTimeText;

    @ViewInject(R.id.msg_1)
    TextView addressText;

    @ViewInject(R.id.d1)
    TextView dateText;

    @ViewInject(R.id.d2)
    TextView durationText;

    @ViewInject(R.id.phoneimage)
    ImageView phoneImage;

    String msgId;
    String mobile;
    /**
     * Sent as "0" until the phone image is tapped. After that it stays "1" for every later
     * submission, including the onStart that follows a return from a call.
     */
    String callFlag = "0";
    /**
     * Milliseconds since the epoch, taken in onCreate. Every submission reuses it, so repeated
     * onStart calls report the same start time.
     */
    long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scope_msg_detail);
        context = this;
        setTitle("广告计划");
        finishThisActivity();
        startTime = new Date().getTime();

        // The activity itself is passed as the click listener, and widgetClick holds the handling
        // for the phone image.
        phoneImage.setOnClickListener(this);
        // The extra is required: if "list" is missing, the next line throws on a null model.
        ScopeMsgListModel scopeMsgListModel = (ScopeMsgListModel) getIntent().getSerializableExtra("list");
        msgId = scopeMsgListModel.getMsgId();
        mobile = scopeMsgListModel.getMobile();
        phoneText.setText(mobile);
        contentText.setText(scopeMsgListModel.getContent());

        // Uses the same radius rule as the list rows: -1 means unlimited, otherwise the value is
        // divided by 1000 and shown with the kilometre suffix.
        if(-1 == scopeMsgListModel.getRadius()){
            radiusText.setText("无限范围");
        }else{
            radiusText.setText(scopeMsgListModel.getRadius()/1000+"公里");
        }

        timeText.setText(scopeMsgListModel.getPlanStartTime()+" - "+ scopeMsgListModel.getPlanEndTime());
        totalTimeText.setText(scopeMsgListModel.getTotalTime());
        addressText.setText(scopeMsgListModel.getAddress());
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.phoneimage:
                callFlag = "1";
                submitMessage();
                // When Params.isCALLPHONE reports that the device cannot call, only a toast is
                // shown. The submission above has already been sent.
                if (!Params.isCALLPHONE(context)) {
                    MyToast.showShort(ScopeMsgDetail.this, getResources().getString(R.string.nophone));
                } else {
                    try {
                        Intent phoneIntent = new Intent("android.intent.action.CALL", Uri.parse("tel:" + mobile));
                        // If CALL_PHONE is not granted, the method returns without dialing and
                        // without asking for the permission.
                        if (ActivityCompat.checkSelfPermission(ScopeMsgDetail.this, android.Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                            return;
                        }
                        startActivity(phoneIntent);
                    } catch (Exception e) {
                        e.printStackTrace();
                        MyToast.showShort(ScopeMsgDetail.this, "无法拨打电话");
                    }
                }
                break;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs each time the screen becomes visible, so one submission goes out on first
        // show and another after every return to this screen.
        submitMessage();
    }

    public void submitMessage(){

        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(String result) {
                JSONObject object;
                try {
                    object = new JSONObject(result);
                    object.getInt("errorCode");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errors) {
            }
        };

        HttpContent httpContent = new HttpContent(context, httpostResult);
        // startTime becomes a decimal string through concatenation before it is sent.
        httpContent.postHttp(Parameters.sumbitsiomage(msgId,callFlag,startTime+""));

    }
}
