/*
 * Runs the share-to-earn home screen. initViews sets the letter spacing and calls loadShareInfo.
 * That request fills the coin amount, the two counts and ruleUrl from the response's data object.
 * widgetClick opens the rules web page, the success list or the pending list, or calls
 * requestShareImage. requestShareImage fetches an image url and shows it in a ShareMoneyDialog, or
 * a toast when no url comes back.
 */
package com.evmetro.activity.myInfo;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.lanlatix.base.BaseAc;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.LetterSpacingTextView;
import com.lanlatix.view.ShareMoneyDialog;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.R;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 分享赚钱首页
 */
public class ShareMoneyAc extends BaseAc {

    @Bind(R.id.ac_share_letter_tv)
    LetterSpacingTextView mTvLetter;
    @Bind(R.id.ll_share_success)
    LinearLayout mLlShareSuccess;
    @Bind(R.id.ll_share_wait)
    LinearLayout mLlShareWait;
    @Bind(R.id.success_person_tv)
    TextView mTvSuccessNum;
    @Bind(R.id.wait_person_tv)
    TextView mTvWaitNum;
    @Bind(R.id.ac_share_go)
    Button mBtGo;
    @Bind(R.id.ac_share_regular)
    TextView mRule;

    /**
     * Stays empty until loadShareInfo succeeds, so tapping the rules before then passes an empty
     * url to PWebView.
     */
    private String ruleUrl = "";

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_share_money);
        setTitle("分享赚钱");
        finishThisActivity();
    }

    @Override
    protected void initViews() {

        // The spacing is set before any text arrives, so the loaded amount is drawn spaced from
        // the start.
        mTvLetter.setSpacing(15);

        // The info request starts as soon as the views are set up, so the counts fill in without
        // any user action.
        loadShareInfo();
    }

    @Override
    protected void setAllClick() {
        mLlShareSuccess.setOnClickListener(this);
        mLlShareWait.setOnClickListener(this);
        mBtGo.setOnClickListener(this);
        mRule.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        // intent stays null for the go button, which starts a request instead of a screen, so the
        // null check below skips startActivity.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.ac_share_go:
                requestShareImage();
                break;

            case R.id.ac_share_regular:
                intent = new Intent(mContext, PWebView.class);
                intent.putExtra("url", ruleUrl);
                break;

            case R.id.ll_share_success:
                intent = new Intent(mContext, ShareSuccessAc.class);
                break;

            case R.id.ll_share_wait:
                intent = new Intent(mContext, ShareWaitAc.class);
                break;
        }

        // Only the three navigation cases set an intent; any other id falls through and does
        // nothing.
        if (intent != null) {
            startActivity(intent);
        }

    }

    private void loadShareInfo() {

        // Dismisses the loading indicator in both onSuccess and onFailure, so it never stays up
        // after the request ends.
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject json = new JSONObject(result);

                    // A non-zero errorCode is ignored without any message, unlike
                    // requestShareImage, which shows the description.
                    if (json.getInt("errorCode") == 0) {
                        // getString throws JSONException if the data object lacks pullNewCoins or
                        // ruleUrl; the catch then leaves all views unchanged.
                        String num = json.getJSONObject("data").getString("pullNewCoins");
                        ruleUrl = json.getJSONObject("data").getString("ruleUrl");

                        mTvLetter.setText(num);
                        mTvSuccessNum.setText(json.getJSONObject("data").getString("bindNum"));
                        mTvWaitNum.setText(json.getJSONObject("data").getString("noActivation"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // Failure calls cancel() without the message, so nothing tells the user why the
                // counts stayed empty.
                cancel();
            }

            @Override
            public void onStart() {
            }
        };

        HttpContent data = new HttpContent(mContext, callback);
        data.postHttp(Parameters.shareInfo());
    }


    /**
     * Runs on each tap of the go button, so every tap sends a new request and may open another
     * dialog.
     */
    private void requestShareImage() {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject json = new JSONObject(result);

                    if (json.getInt("errorCode") == 0) {
                        // pullNewImg is read from the top level of the response, not from a data
                        // object, and optString gives an empty string when it is missing.
                        String url = json.optString("pullNewImg");
                        // An empty or missing url shows a message instead of the dialog.
                        if (!TextUtils.isEmpty(url)) {
                            // Only the image url is passed; the other three text arguments are
                            // empty strings.
                            ShareMoneyDialog dialog = new ShareMoneyDialog(mContext, R.style.mmdialog, "", "", url, "");
                            dialog.show();
                        } else {
                            Toast.makeText(mContext, "获取分享图片失败", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // optString gives an empty toast text if the response has no description.
                        Toast.makeText(mContext, json.optString("description"), Toast.LENGTH_SHORT).show();
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // As in loadShareInfo, failure just dismisses the loading indicator and shows no
                // message.
                cancel();
            }

            @Override
            public void onStart() {
            }
        };

        HttpContent data = new HttpContent(mContext, callback);

        data.postHttp(Parameters.shareMoney());
    }

    @Override
    protected void process() {

    }

}
