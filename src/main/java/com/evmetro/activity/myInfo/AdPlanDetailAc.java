/*
 * Shows one advertising plan passed in through Intent extras and posts click reports for it.
 * process copies the extras into an AdPlanBean, fills the text views from it and records a
 * timestamp. onStart and the phone image's click both call submitDetail, which posts msgId,
 * clickType and that timestamp through Parameters.sumbitsiomage. The click path then dials the
 * plan's mobile number, but only when the Params.isCALLPHONE check passes and CALL_PHONE is
 * granted.
 */
package com.evmetro.activity.myInfo;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.AdPlanBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告计划
 **/
public class AdPlanDetailAc extends BaseAc {

    @Bind(R.id.msg_1)
    TextView msg_1;

    @Bind(R.id.msg_2)
    TextView msg_2;


    @Bind(R.id.msg_4)
    TextView msg_4;

    @Bind(R.id.msg_5)
    TextView msg_5;

    @Bind(R.id.msg_6)
    TextView msg_6;

    @Bind(R.id.sphone)
    TextView Phone;

    @Bind(R.id.phoneimage)
    ImageView phoneimage;
    String msgId;
    String clickType = "0";
    /**
     * Taken once in process as epoch milliseconds, so every report sent afterwards carries this
     * same value.
     */
    long timestamp;
    String mobile;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.activity_scope_msg_detail);
        setTitle("广告计划");
        finishThisActivity();
    }


    @Override
    protected void process() {
        timestamp = new Date().getTime();
        phoneimage.setOnClickListener(this);
        AdPlanBean mAdPlanBean = new AdPlanBean();
        Intent intent = getIntent();
        // A missing int extra defaults to 0, while a missing string extra gives null, which is
        // passed on to the setters and views.
        mAdPlanBean.setMsgId(intent.getIntExtra("msgId", 0));
        mAdPlanBean.setAddress(intent.getStringExtra("address"));
        mAdPlanBean.setContent(intent.getStringExtra("content"));
        mAdPlanBean.setMobile(intent.getStringExtra("mobile"));
        mAdPlanBean.setPlanEndTime(intent.getStringExtra("endTime"));
        mAdPlanBean.setPlanStartTime(intent.getStringExtra("startTime"));
        mAdPlanBean.setRadius(intent.getIntExtra("radius", 0));
        mAdPlanBean.setTotalTime(intent.getStringExtra("totalTime"));
        mAdPlanBean.setEmojiUrlList(intent.getStringArrayListExtra("emojiUrlList"));

        msgId = mAdPlanBean.getMsgId() + "";
        mobile = mAdPlanBean.getMobile();
        Phone.setText(mobile);

        // When the bean already holds one bitmap per emoji URL, the content is drawn with those
        // bitmaps, and otherwise the URL list and bitmap list go to
        // CommonUtils.loadImagesForTokens together.
        if (mAdPlanBean.getBitmapBeans().size() == mAdPlanBean.getEmojiUrlList().size()) {
            CommonUtils.setTextWithImages(mAdPlanBean.getContent(), mAdPlanBean.getBitmapBeans(), msg_2, mContext);
        } else {
            CommonUtils.loadImagesForTokens(mAdPlanBean.getEmojiUrlList(), mAdPlanBean.getBitmapBeans(), msg_2, mAdPlanBean.getContent(), mContext);
        }


        // A radius of -1 is shown as 无限范围, and any other value is shown in whole kilometres by
        // integer division, e.g. 2500 becomes 2公里 and 800 becomes 0公里.
        if (-1 == mAdPlanBean.getRadius()) {
            msg_5.setText("无限范围");
        } else {
            msg_5.setText(mAdPlanBean.getRadius() / 1000 + "公里");
        }
        msg_4.setText(mAdPlanBean.getPlanStartTime() + " - " + mAdPlanBean.getPlanEndTime());
        msg_6.setText(mAdPlanBean.getTotalTime());
        msg_1.setText(mAdPlanBean.getAddress());

    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setAllClick() {

    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {

            case R.id.phoneimage:
                // clickType is "1" only for this report and goes back to "0" afterwards, so later
                // onStart reports send "0".
                clickType = "1";
                submitDetail();
                clickType = "0";

                // The report is posted before these checks, so a click is reported even when no
                // call can follow.
                if (!Params.isCALLPHONE(mContext)) {
                    MyToast.showShort(mContext, getResources().getString(R.string.nophone));
                    return;
                }
                try {
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + this.mobile));
                    // 检查权限
                    if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                        // Without CALL_PHONE granted, the method returns with no request and no
                        // toast.
                        return;
                    }
                    startActivity(intent);
                } catch (Exception e) {
                    // Any exception from building or starting the call intent ends in this toast,
                    // not a crash.
                    e.printStackTrace();
                    MyToast.showShort(mContext, "无法拨打电话");
                }

                break;


        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs on every start, including a return from the dialer, so each return posts another
        // report with clickType "0".
        submitDetail();
    }

    public void submitDetail() {
        HttpContent.HttpostResult httpCallBack = new HttpContent.HttpostResult() {


            @Override
            public void onLoading() {


            }

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    int code = jsonObject.getInt("errorCode");

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }


            @Override
            public void onFailure(String msg) {

            }
        };
        // clickType is read at this moment, which is why widgetClick sets it just before the call
        // and resets it just after.
        new HttpContent(mContext, httpCallBack).postHttp(Parameters.sumbitsiomage(msgId, clickType, timestamp + ""));
    }
}
