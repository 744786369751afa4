/*
 * Drives the daily sign-in screen: process fetches the current sign-in state, and a tap on the
 * sign button sends the sign-in itself. Both requests go through HttpContent with a callback that
 * shows a loading indicator and hides it on success or failure. On errorCode 0 the callback writes
 * coins, streak days and a congratulation line into the views; on any other code it toasts the
 * server's description. The detail response can also carry a banner, which is shown in the ad
 * gallery and opens its target on tap. The button text doubles as state: sign-in is sent only
 * while it still reads the prompt, and both success paths replace it with the coin amount.
 */
package com.evmetro.activity.homeAcs;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.event.RefreshEvent;
import com.lanlatix.base.BaseAc;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyAdGallery;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.R;
import com.utils.CommonUtils;
import com.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到页面
 */
public class SignInAc extends BaseAc {
    @Bind(R.id.ac_sign_head_galley)
    MyAdGallery mGalley;
    @Bind(R.id.ac_sign_head_points)
    LinearLayout mPoints;
    @Bind(R.id.ac_sign_head_frame)
    FrameLayout mFrame;
    @Bind(R.id.ac_sign_day)
    TextView mSignDay;
    @Bind(R.id.ac_sign_explain)
    TextView mExplain;
    @Bind(R.id.ac_sign_consume)
    TextView mConsume;
    @Bind(R.id.ac_sign_tv_sign)
    TextView mTvSign;
    @Bind(R.id.ac_sign_tv_notify)
    TextView mTvSignNotify;
    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_sign_in);
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
        setTitle("签到");
    }

    @Override
    protected void initViews() {
        // Sets the banner frame height from the screen size before any banner loads.
        DensityUtils.setHeightByScreenRatio((Activity) mContext, mFrame, 2);
        mGalley.requestFocus();
        mSignDay.getPaint().setFlags(Paint. UNDERLINE_TEXT_FLAG ); //下划线
        mSignDay.getPaint().setAntiAlias(true);
    }

    @Override
    protected void setAllClick() {
        mExplain.setOnClickListener(this);
        mConsume.setOnClickListener(this);
        mTvSign.setOnClickListener(this);
    }

    @Override
    protected void process() {
        loadSignDetail();
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.ac_sign_explain:
                // The confirm callback is empty; the title, content and button text are set after
                // show().
                SureDialog dialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {

                    }
                });
                dialog.show();
                dialog.setTitle("活动说明");
                dialog.setContent("用户每天签到可以领取一个随机现金红包，在第3、7、15、20和30天有超大红包奖励，签到超过30天后签到次数重新归1，获取的红包可以在我的资产明细里查看，红包可以消费或者提现");
                dialog.setSure("确定");
                break;
            case R.id.ac_sign_consume:
                // Posts a RefreshEvent with an empty message to EventBus subscribers and then
                // closes this screen.
                RefreshEvent refreshEvent = new RefreshEvent();
                refreshEvent.setMessage("");
                EventBus.getDefault().post(refreshEvent);
                finish();
                break;
            case R.id.ac_sign_tv_sign:
                // Once either request succeeds, the text becomes the coin amount plus 车车币, so
                // further taps stop sending sign-in requests; a failed request leaves the prompt
                // in place, so the user can tap again.
                if (mTvSign.getText().toString().equals("点击签到")) {
                    signIn();
                }
                break;
        }
    }

    /**
     * 获取签到信息
     */
    private void loadSignDetail(){
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String msg) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    if (jsonObject.getInt("errorCode") == 0){
                        // Any value other than "0" counts as already signed today; for example,
                        // "1" shows getCoins plus 车车币 and the congratulation line. The streak
                        // count below is set either way.
                        if (!jsonObject.getString("isTodaySigned").equals("0")){
                            mTvSign.setText(jsonObject.getString("getCoins") + "车车币");
                            mTvSignNotify.setText("恭喜你获得现金红包，明天继续哦~");
                        }
                        mSignDay.setText(jsonObject.getString("keepDays"));
                        final String bannerUrl = jsonObject.getString("signedBannerUrl");
                        final String bannerType = jsonObject.getString("signedBannerType");
                        // An empty signedBannerUrl skips the banner, leaving the gallery unstarted
                        // and without a click listener.
                        if (bannerUrl.equals("")){
                            return;
                        }
                        // The gallery gets a one-element array holding signedBannerImg, so a
                        // single image is shown, with its dot indicators placed in mPoints.
                        String[] url = new String[1];
                        url[0] = jsonObject.getString("signedBannerImg");
                        mGalley.start(mContext, url, null, 3000, mPoints, R.drawable.dot_focused, R.drawable.dot_normal_guanggao, ImageView.ScaleType.FIT_XY);
                        MyAdGallery.MyOnItemClickListener mMyOnItemClickListener = new MyAdGallery.MyOnItemClickListener(){
                            @Override
                            public void onItemClick(int index) {
                                // Any tap opens the banner by its type, with the URL passed as
                                // both of the last two arguments.
                                CommonUtils.openByType(mContext, bannerType, "", bannerUrl, bannerUrl);
                            }
                        };
                        mGalley.setMyOnItemClickListener(mMyOnItemClickListener);
                    }else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // A network failure hides the loader and shows a generic message whatever msg
                // contains.
                cancel();
                MyToast.showShort(mContext, "网络出现问题啦~");
            }

            @Override
            public void onStart() {

            }
        };
        HttpContent content = new HttpContent(mContext, httpostResult);
        content.postHttp(Parameters.getSignDetail());
    }

    /**
     * 签到方法
     */
    private void signIn(){
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String msg) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(msg);
                    // Success reads signedCoins for the button text, unlike the detail request,
                    // which uses the getCoins key.
                    if (jsonObject.getInt("errorCode") == 0){
                        mTvSign.setText(jsonObject.getString("signedCoins") + "车车币");
                        mSignDay.setText(jsonObject.getString("keepDays"));
                        mTvSignNotify.setText("恭喜你获得现金红包，明天继续哦~");
                    }else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                cancel();
                MyToast.showShort(mContext, "网络出现问题啦~");
            }

            @Override
            public void onStart() {

            }
        };
        HttpContent content = new HttpContent(mContext, httpostResult);
        content.postHttp(Parameters.getSign());
    }
}
