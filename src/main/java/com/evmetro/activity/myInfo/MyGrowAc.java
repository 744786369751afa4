/*
 * Shows the user's growth value screen. On every resume it fetches growth data as request flag 1,
 * then fills the monthly and total values and six task rows from growthTaskInfoList, and labels
 * the two claim buttons by task status. Tapping a button either opens another screen or sends a
 * claim as flag 2. Tapping a share link opens a confirm dialog; shareToPlatform then shares
 * through Umeng, and shareListener reports a finished share as another flag 2 claim. growInfo is
 * set only by a successful flag 1 response and is read by all of these paths, and pendingTaskType
 * tells httpOnSuccess which button a flag 2 result belongs to.
 */
package com.evmetro.activity.myInfo;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.callback.HttpResultListener;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.MyGrowBean;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.NewSureDialog;
import com.evmetro.activity.PersonMessage;
import com.evmetro.activity.R;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.utils.HttpHelper;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的成长值页面
 */
public class MyGrowAc extends BaseAc implements HttpResultListener {

    /**
     * Filled by MyGrowAc$$ViewBinder, so these fields must stay non-private. mRelative opens the
     * growth detail screen.
     */
    @Bind(R.id.ac_my_grow_relative_detail)
    RelativeLayout mRelative;
    @Bind(R.id.ac_my_grow_tv_share_circle)
    TextView mTvShareCircle;
    @Bind(R.id.ac_my_grow_tv_share_friend)
    TextView mTvShareFriend;
    @Bind(R.id.ac_my_grow_tv_month)
    TextView mTvMonthGrow;
    @Bind(R.id.ac_my_grow_tv_all)
    TextView mTvAllGrow;
    @Bind(R.id.ac_my_grow_tv_complete_data)
    TextView mTvCompleteData;
    @Bind(R.id.ac_my_grow_tv_complete_data_des)
    TextView mTvCompleteDataDes;
    @Bind(R.id.ac_my_grow_tv_car_certify)
    TextView mTvCarCertify;
    @Bind(R.id.ac_my_grow_tv_car_certify_des)
    TextView mTvCarCertifyDes;
    @Bind(R.id.ac_my_grow_tv_login)
    TextView mTvLogin;
    @Bind(R.id.ac_my_grow_tv_login_des)
    TextView mTvLoginDes;
    @Bind(R.id.ac_my_grow_tv_ad)
    TextView mTvAd;
    @Bind(R.id.ac_my_grow_tv_ad_des)
    TextView mTvAdDes;
    @Bind(R.id.ac_my_grow_tv_share_cir)
    TextView mTvShareCir;
    @Bind(R.id.ac_my_grow_tv_share_cir_des)
    TextView mTvShareCirDes;
    @Bind(R.id.ac_my_grow_tv_share_fri)
    TextView mTvShareFri;
    @Bind(R.id.ac_my_grow_tv_share_fri_des)
    TextView mTvShareFriDes;
    /**
     * The button text doubles as state: widgetClick compares it against the labels that
     * httpOnSuccess sets.
     */
    @Bind(R.id.ac_my_grow_bt_complete)
    TextView mBtComplete;
    @Bind(R.id.ac_my_grow_bt_certify)
    TextView mBtCertify;

    /**
     * Holds the last successful flag 1 response. It is null until that arrives and is replaced on
     * every resume. The task list is read by fixed index 0 to 5, so it needs at least six entries.
     */
    private MyGrowBean growInfo;

    /**
     * Says which claim a flag 2 response refers to: 1 is task 0 (mBtComplete) and 2 is task 1
     * (mBtCertify). The share links set 3 and 0, which leave both buttons unchanged in
     * httpOnSuccess.
     */
    private int pendingTaskType = 0;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_my_grow);
        setTitle("我的成长值");
        finishThisActivity();
        // Turns off the pull-to-back gesture for this screen.
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on each resume refreshes task states after returning from PersonMessage,
        // LoveCarAc or GrowDetailAc. The 1 is the flag that httpOnSuccess switches on.
        HttpHelper.request((Activity) mContext, 0, 1, Parameters.getMyGrow(), this);
    }

    @Override
    protected void setAllClick() {
        // Only these five views get a listener; task names and descriptions are not clickable.
        // Clicks reach widgetClick through this.
        mRelative.setOnClickListener(this);
        mTvShareCircle.setOnClickListener(this);
        mTvShareFriend.setOnClickListener(this);
        mBtComplete.setOnClickListener(this);
        mBtCertify.setOnClickListener(this);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void process() {

    }

    @Override
    public void widgetClick(View view) {
        // Each button branch decides by the button's current text. Any other label, such as "已领取"
        // after a claim, does nothing.
        switch (view.getId()) {
            case R.id.ac_my_grow_bt_complete:
                //去完善
                if (mBtComplete.getText().toString().equals("去完善")) {
                    startActivity(new Intent(mContext, PersonMessage.class));
                } else if (mBtComplete.getText().toString().equals("领取")) {
                    pendingTaskType = 1;
                    // Claims task 0 with an empty share id. The reply arrives as flag 2, and
                    // pendingTaskType 1 makes it mark mBtComplete as claimed.
                    HttpHelper.request((Activity) mContext, 0, 2, Parameters.getGrow(growInfo.getGrowthTaskInfoList().get(0).getTaskId(), ""), MyGrowAc.this);
                }
                break;
            case R.id.ac_my_grow_bt_certify:
                //去认证
                if (mBtCertify.getText().toString().equals("去认证")) {
                    startActivity(new Intent(mContext, LoveCarAc.class));
                } else if (mBtCertify.getText().toString().equals("领取")) {
                    pendingTaskType = 2;
                    // Same as the complete button, but for task 1; a success marks mBtCertify.
                    HttpHelper.request((Activity) mContext, 0, 2, Parameters.getGrow(growInfo.getGrowthTaskInfoList().get(1).getTaskId(), ""), MyGrowAc.this);
                }
                break;
            case R.id.ac_my_grow_tv_share_circle:
                // Until flag 1 succeeds there is no title or image for the dialog, so the tap is
                // ignored.
                if (growInfo == null) {
                    break;
                }
                // Not 1 or 2, so the flag 2 reply sent after this share leaves both claim buttons
                // as they are.
                pendingTaskType = 3;
                //分享到朋友圈
                NewSureDialog twoBtnDialogForCar = new NewSureDialog(mContext, R.style.MyDialog, new NewSureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        // Runs only when the dialog's confirm is pressed. It shares task 4, the
                        // same task whose title and image the dialog shows.
                        shareToPlatform(SHARE_MEDIA.WEIXIN_CIRCLE, 4);
                    }
                });
                twoBtnDialogForCar.show();
                twoBtnDialogForCar.setmContent(growInfo.getGrowthTaskInfoList().get(4).getShareInfo().getTitle());
                twoBtnDialogForCar.setSure("分享到朋友圈");
                twoBtnDialogForCar.setImg(growInfo.getGrowthTaskInfoList().get(4).getShareInfo().getImgUrl());
                break;
            case R.id.ac_my_grow_tv_share_friend:
                if (growInfo == null) {
                    break;
                }
                // Zero, like 3 above, keeps the later flag 2 reply from touching the claim
                // buttons.
                pendingTaskType = 0;
                //分享给朋友
                NewSureDialog twoBtnDialogForStar = new NewSureDialog(mContext, R.style.MyDialog, new NewSureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        // Task 5 feeds this share, and shareToPlatform titles it with the share
                        // name alone.
                        shareToPlatform(SHARE_MEDIA.WEIXIN, 5);
                    }
                });
                twoBtnDialogForStar.show();
                twoBtnDialogForStar.setmContent(growInfo.getGrowthTaskInfoList().get(5).getShareInfo().getTitle());
                twoBtnDialogForStar.setSure("分享给微信好友");
                twoBtnDialogForStar.setImg(growInfo.getGrowthTaskInfoList().get(5).getShareInfo().getImgUrl());
                break;
            case R.id.ac_my_grow_relative_detail:
                startActivity(new Intent(mContext, GrowDetailAc.class));
                break;
        }
    }

    @Override
    public void httpOnLoading(final int flag) {

    }

    @Override
    public void httpOnStart(final int flag) {

    }

    @Override
    public void httpOnSuccess(String json, int flag) {
        JSONObject jsonObject;
        switch (flag) {
            case 1:
                try {
                    jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("errorCode") == 0) {
                        growInfo = JSON.parseObject(json, MyGrowBean.class);
                        // For example, a monthly value of 15 and a total of 320 display as "+15"
                        // and "总成长值320".
                        mTvMonthGrow.setText("+" + growInfo.getMonthGrowthValue());
                        mTvAllGrow.setText("总成长值" + growInfo.getTotalGrowthValue());
                        // A task without share info hides its share link, so neither the dialog
                        // nor shareToPlatform is reached for it. Its name and description rows
                        // still show.
                        if (growInfo.getGrowthTaskInfoList().get(4).getShareInfo() == null) {
                            mTvShareCircle.setVisibility(View.GONE);
                        }
                        if (growInfo.getGrowthTaskInfoList().get(5).getShareInfo() == null) {
                            mTvShareFriend.setVisibility(View.GONE);
                        }
                        mTvCompleteData.setText(growInfo.getGrowthTaskInfoList().get(0).getTaskName());
                        mTvCompleteDataDes.setText(growInfo.getGrowthTaskInfoList().get(0).getTaskDesc());
                        mTvCarCertify.setText(growInfo.getGrowthTaskInfoList().get(1).getTaskName());
                        mTvCarCertifyDes.setText(growInfo.getGrowthTaskInfoList().get(1).getTaskDesc());
                        mTvLogin.setText(growInfo.getGrowthTaskInfoList().get(2).getTaskName());
                        mTvLoginDes.setText(growInfo.getGrowthTaskInfoList().get(2).getTaskDesc());
                        mTvAd.setText(growInfo.getGrowthTaskInfoList().get(3).getTaskName());
                        mTvAdDes.setText(growInfo.getGrowthTaskInfoList().get(3).getTaskDesc());
                        mTvShareCir.setText(growInfo.getGrowthTaskInfoList().get(4).getTaskName());
                        mTvShareCirDes.setText(growInfo.getGrowthTaskInfoList().get(4).getTaskDesc());
                        mTvShareFri.setText(growInfo.getGrowthTaskInfoList().get(5).getTaskName());
                        mTvShareFriDes.setText(growInfo.getGrowthTaskInfoList().get(5).getTaskDesc());

                        // 任务状态 2:可领取 3:已领取
                        if (growInfo.getGrowthTaskInfoList().get(0).getTaskStatus().equals("2")) {
                            // A status other than "2" or "3" leaves the button's text and
                            // background unchanged.
                            mBtComplete.setText("领取");
                        } else if (growInfo.getGrowthTaskInfoList().get(0).getTaskStatus().equals("3")) {
                            mBtComplete.setText("已领取");
                            // This grey background is only ever applied and never reset, so a
                            // claimed button keeps it for the life of this activity.
                            mBtComplete.setBackgroundResource(R.drawable.bg_text_no_yj);
                        }
                        if (growInfo.getGrowthTaskInfoList().get(1).getTaskStatus().equals("2")) {
                            mBtCertify.setText("领取");
                        } else if (growInfo.getGrowthTaskInfoList().get(1).getTaskStatus().equals("3")) {
                            mBtCertify.setText("已领取");
                            mBtCertify.setBackgroundResource(R.drawable.bg_text_no_yj);
                        }
                    } else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case 2:
                try {
                    jsonObject = new JSONObject(json);
                    if (jsonObject.getInt("errorCode") == 0) {
                        // pendingTaskType picks which button flips to claimed. For 3 or 0, set
                        // before a share, only the toast shows.
                        if (pendingTaskType == 1) {
                            mBtComplete.setText("已领取");
                            mBtComplete.setBackgroundResource(R.drawable.bg_text_no_yj);
                        } else if (pendingTaskType == 2) {
                            mBtCertify.setText("已领取");
                            mBtCertify.setBackgroundResource(R.drawable.bg_text_no_yj);
                        }
                        // Shown for every successful flag 2 response, including claims sent after
                        // a share.
                        MyToast.showShort(mContext, "领取成功~");
                    } else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
        }

    }

    @Override
    public void httpOnFailure(final String error_msg, int flag) {

    }

    /**
     * 分享到第三方平台
     *
     * @param platform 分享平台
     * @param num      任务在列表中的序号
     */
    private void shareToPlatform(SHARE_MEDIA platform, int num) {

        // Requires growInfo to be set and task num to have share info. The share-link clicks
        // return while growInfo is null, and the links are hidden when share info is missing.
        final MyGrowBean.GrowthTaskInfoListBean.ShareInfoBean shareInfo = growInfo.getGrowthTaskInfoList().get(num).getShareInfo();

        UMImage image = new UMImage(mContext, shareInfo.getImgUrl());
        UMWeb web = new UMWeb(shareInfo.getShareUrl());
        // Task 4 gets "name:title" as its web title; for example, share name "A" and title "B"
        // give "A:B". Task 5 uses the name alone, and both use the title as the description.
        if (num == 4) {
            web.setTitle(shareInfo.getShareName() + ":" + shareInfo.getTitle());
        } else {
            web.setTitle(shareInfo.getShareName());
        }
        web.setThumb(image);
        web.setDescription(shareInfo.getTitle());
        // The outcome is delivered to shareListener, which sends the claim for the shared task.
        new ShareAction((Activity) mContext).setPlatform(platform).setCallback(shareListener).withMedia(web).share();

    }

    /**
     * 分享监听器
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            Log.e("onResult", platform.name());
            if (platform.name().equals("WEIXIN")) {
                HttpHelper.request((Activity) mContext, 0, 2, Parameters.getGrow(growInfo.getGrowthTaskInfoList().get(5).getTaskId(), growInfo.getGrowthTaskInfoList().get(5).getShareInfo().getShareId()), MyGrowAc.this);
            } else {
                HttpHelper.request((Activity) mContext, 0, 2, Parameters.getGrow(growInfo.getGrowthTaskInfoList().get(4).getTaskId(), growInfo.getGrowthTaskInfoList().get(4).getShareInfo().getShareId()), MyGrowAc.this);
            }
            showToastDelayed("分享成功啦~");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Log.e("onResult", platform.name());
            if (t.toString().contains("2008")) {
                showToastDelayed("分享失败啦~");
            } else {
                showToastDelayed("分享失败啦~");
            }

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            // A cancelled share sends no claim, so the task stays unclaimed.
            showToastDelayed("分享取消了~");
        }
    };

    /**
     * 延迟弹出Toast消息
     *
     * @param msg 消息内容
     */
    private void showToastDelayed(final String msg) {
        // Posting to the main looper lets the toast be shown from whatever thread the share
        // callback runs on. The 100 ms delay defers it past the current callback.
        new Handler(mContext
                .getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                MyToast.showShort(mContext, msg);
            }
        }, 100);

    }


}
