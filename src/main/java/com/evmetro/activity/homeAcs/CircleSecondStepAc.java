/*
 * Shows the final confirmation step for sending a group message: it takes the content, time span,
 * address, range and coordinates passed in the launching intent, displays them, and lets the user
 * ask the server for an estimated cost, set a total budget and submit. On start it loads the
 * user's available balance to prefill the budget, never below the configured minimum cost. The
 * sure button checks the budget against the estimate and the minimum before posting the message;
 * success opens the success screen and closes this one, while a balance error offers a recharge
 * dialog. Preview and delivery-way choice run in child screens whose results come back through
 * onActivityResult.
 */
package com.evmetro.activity.homeAcs;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.config.ConfigStore;
import com.lanlatix.base.BaseAc;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.Pay;
import com.evmetro.activity.Preview;
import com.evmetro.activity.R;
import com.evmetro.activity.SwitchWayActivity;
import com.utils.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 送群消息>>>投放预估
 */
public class CircleSecondStepAc extends BaseAc {

    @Bind(R.id.ac_circle_second_tv_content)
    TextView mTvContent;
    @Bind(R.id.ac_circle_second_tv_time)
    TextView mTvTime;
    @Bind(R.id.ac_circle_second_tv_place)
    TextView mTvPlace;
    @Bind(R.id.ac_circle_second_img_question_consume)
    ImageView mImgQuestionConsume;
    @Bind(R.id.ac_circle_second_tv_see)
    TextView mTvSee;
    @Bind(R.id.ac_circle_second_img_question_all_money)
    ImageView mImgQuestionAllMoney;
    /**
     * Although named like an edit box, this is a TextView holding the total budget;
     * loadAvailableMoney fills it and the sure button reads and validates it.
     */
    @Bind(R.id.ac_circle_second_et_all_money)
    TextView mEtAllMoney;
    @Bind(R.id.ac_circle_second_bt_sure)
    Button mBtSure;
    /**
     * Holds the server's estimated cost once requested; its visibility decides which budget rule
     * the sure button applies.
     */
    @Bind(R.id.ac_circle_second_tv_consume)
    TextView mTvConsume;

    @Bind(R.id.activity_send_circle_bt_preview)
    Button mBtPreview;

    private String content;
    private String startTime;
    private String endTime;
    private String address;
    private String range;
    private String rangeText;
    private String latitude;
    private String longitude;
    /**
     * Minimum budget in coins as a numeric string; replaced from the config store in initViews and
     * cut to its integer part in loadAvailableMoney before any comparison uses it.
     */
    private String minCost = "0";

    /**
     * Request codes that onActivityResult tells apart; only the switch-way result is acted on.
     */
    private static final int REQUEST_PREVIEW = 1000;
    private static final int REQUEST_SWITCH_WAY = 2;

    @Bind(R.id.activity_send_circle_tv_switch)
    TextView mTvSwitchWay;
    @Bind(R.id.activity_send_circle_linear_switch_way)
    LinearLayout mLinearSwWays;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_circle_second_step);
        setTitle("确认发送");
        finishThisActivity();
    }

    @Override
    protected void initViews() {
        // Reads every plan value from the launching intent; the location checks call equals on
        // latitude, longitude and address, so the launcher needs to pass these three extras.
        Intent intent = getIntent();
        content = intent.getStringExtra("content");
        startTime = intent.getStringExtra("startTime");
        endTime = intent.getStringExtra("endTime");
        address = intent.getStringExtra("address");
        range = intent.getStringExtra("range");
        rangeText = intent.getStringExtra("rangeText");
        latitude = intent.getStringExtra("latitude");
        longitude = intent.getStringExtra("longitude");

        // The content view shows the shared ad text from Constants, not the content extra;
        // openPreview and postCircleNew read this displayed text, while the sure button passes the
        // raw content extra separately.
        mTvContent.setText(Constants.charSequenceAd);
        mTvTime.setText("时间：" + startTime + " 至 " + endTime);
        mTvPlace.setText("地址：" + rangeText + "  " + address);
        // The config value overrides the default of "0" before the balance request below reads it.
        minCost = ConfigStore.getString("scope_min_cost", 1);

        // Starts the balance lookup that prefills the budget box; the "0" is passed through as the
        // request type.
        loadAvailableMoney("0");
    }

    @Override
    protected void process() {

    }

    @Override
    protected void setAllClick() {
        // All six clickable views route to widgetClick, with this activity as their listener.
        mTvSee.setOnClickListener(this);
        mBtSure.setOnClickListener(this);
        mImgQuestionConsume.setOnClickListener(this);
        mImgQuestionAllMoney.setOnClickListener(this);
        mBtPreview.setOnClickListener(this);
        mLinearSwWays.setOnClickListener(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            // Both question icons open an explanation dialog with its cancel button hidden, so the
            // only way out is the sure button, which dismisses it.
            case R.id.ac_circle_second_img_question_consume:
                SureDialog sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        dismissView();
                    }
                });
                sureDialog.show();
                sureDialog.setTitle("预估消费说明");
                sureDialog.setContent("预估消费为系统根据您所选区域以及时间，计算出往日投入的平均车车币数量，该数值仅供参考。");
                sureDialog.setSure("知道了");
                sureDialog.getCancle().setVisibility(View.GONE);
                break;
            // Tapping the see link asks the server for an estimate; on success the link is
            // replaced by the estimated value.
            case R.id.ac_circle_second_tv_see:
                requestConsumeEstimateNew();
                break;
            case R.id.ac_circle_second_img_question_all_money:
                SureDialog sureDialogMoney = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        dismissView();
                    }
                });
                sureDialogMoney.show();
                sureDialogMoney.setTitle("最大投入金额说明");
                sureDialogMoney.setContent("最大投入车车币是指广告投放过程中消费的金额超过最大投放金额时，自动停止群消息投放，默认为钱包的总车车币。");
                sureDialogMoney.setSure("知道了");
                sureDialogMoney.getCancle().setVisibility(View.GONE);
                break;
            // Validation before sending, traced with minCost 10: with an estimate of 90 shown, a
            // third is 30, which exceeds 10, so a budget of 25 is rejected and 30 passes; with an
            // estimate of 24, a third is 8, not above 10, so the budget only has to reach 10; with
            // no estimate shown, the budget is compared to minCost alone.
            case R.id.ac_circle_second_bt_sure:
                String allMoney = mEtAllMoney.getText().toString();
                // An empty budget is rejected before any parsing happens.
                if (allMoney.equals("")) {
                    MyToast.showShort2(mContext, "请输入总投入的车车币！");
                    return;
                } else {
                    // The estimate view is set visible by a successful estimate response, so its
                    // visibility here stands for whether an estimate is known.
                    if (mTvConsume.getVisibility() == View.VISIBLE) {
                        // 已有预估消费 或 统计数据
                        if (Double.parseDouble(mTvConsume.getText().toString()) / 3 > Double.parseDouble(minCost)) {
                            // The floor here is one third of the estimate, compared as doubles, so
                            // a budget exactly equal to that third passes.
                            if (Double.parseDouble(mEtAllMoney.getText().toString()) < Double.parseDouble(mTvConsume.getText().toString()) / 3) {
                                MyToast.showShort2(mContext, "总预算不得少于往日预算的1/3！");
                                return;
                            }
                        } else {
                            // When a third of the estimate does not exceed the minimum, the
                            // minimum becomes the floor instead.
                            if (Double.parseDouble(mEtAllMoney.getText().toString()) < Double.parseDouble(minCost)) {
                                MyToast.showShort2(mContext, "总投入的车车币不能小于" + minCost + "车车币");
                                return;
                            }
                        }

                    } else {
                        // 使用最小值
                        if (Double.parseDouble(mEtAllMoney.getText().toString()) < Double.parseDouble(minCost)) {
                            MyToast.showShort2(mContext, "总投入的车车币不能小于" + minCost + "车车币");
                            return;
                        }
                    }

                }
                JSONArray array = new JSONArray();
                JSONObject obj = new JSONObject();
                try {
                    JSONArray arrayDate = new JSONArray();
                    JSONObject objDate = new JSONObject();
                    objDate.put("startTime", startTime);
                    objDate.put("endTime", endTime);
                    arrayDate.put(objDate);

                    obj.put("content", content);
                    obj.put("subBatchId", "1");
                    obj.put("timeArray", arrayDate);

                    array.put(obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The budget text is sent as the allTime argument with "-1" in the consume
                // position, and the first argument is the content extra passed through
                // CommonUtils.toJsonWords.
                String allTime = mEtAllMoney.getText().toString();
                postCircleNew(CommonUtils.toJsonWords(content), address, allTime, "-1");
                break;
            case R.id.activity_send_circle_bt_preview:
                openPreview();
                break;
            // The chooser receives the current way label under the key way, and its choice is read
            // back under the same key in onActivityResult.
            case R.id.activity_send_circle_linear_switch_way:
                Intent intent = new Intent(mContext, SwitchWayActivity.class);
                intent.putExtra("way", mTvSwitchWay.getText().toString());
                startActivityForResult(intent, REQUEST_SWITCH_WAY);
                break;
        }
    }

    /**
     * Preview takes a numbered list of items; here the count is 1 and the single item uses index 0
     * in its keys, carrying the displayed content text and the time span.
     */
    private void openPreview() {
        Intent intentPre = new Intent(this, Preview.class);
        String content = mTvContent.getText().toString();
        String time2 = "投放时间：" + startTime + "    " + endTime;
        intentPre.putExtra("content0", content);
        intentPre.putExtra("time0", time2);
        intentPre.putExtra("contentSize", 1);
        startActivityForResult(intentPre, REQUEST_PREVIEW);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only the switch-way request with returned data updates the label, whatever the result
        // code; a chooser that returns no intent leaves the old label, and preview results change
        // nothing.
        if (requestCode == REQUEST_SWITCH_WAY && data != null) {
            String way = data.getStringExtra("way");
            mTvSwitchWay.setText(way);
        }
    }

    /**
     * 请求预估消费
     */
    private void requestConsumeEstimate() {
        boolean isEffectLocation = true;  // 定位是否有效

        if (latitude.equals("") || longitude.equals("") || longitude.contains("E") || latitude.contains("E")) { // 没有获取到位置信息时
            isEffectLocation = false;
        } else if (address.equals("")) {
            isEffectLocation = false;
        }

        if (!isEffectLocation) {
            MyToast.showShort(mContext, "未获取到位置信息！");
            return;
        }

        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                CircleSecondStepAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                CircleSecondStepAc.this.cancel();
                try {
                    JSONObject object = new JSONObject(s);
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        String count = object.getString("count"); // 当前区域车主数
                        String consume = object.getString("sum");// 预估消费
                        // 配置输入框
                        mTvConsume.setText(consume);
                        mTvConsume.setVisibility(View.VISIBLE);
                        setConsumeVisible(true);

                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                CircleSecondStepAc.this.cancel(s);
            }
        };

        new HttpContent(mContext, result)
                .postHttp(Parameters.carNumConsume(longitude, latitude, range,
                        buildPlanTimeArray(), "0"));
    }

    /**
     * 请求预估消费
     *  新
     */
    private void requestConsumeEstimateNew() {
        // Location counts as invalid when either coordinate is empty or contains the letter E, or
        // when the address is empty; then only a toast is shown and no request is sent.
        boolean isEffectLocation = true;  // 定位是否有效

        if (latitude.equals("") || longitude.equals("") || longitude.contains("E") || latitude.contains("E")) { // 没有获取到位置信息时
            isEffectLocation = false;
        } else if (address.equals("")) {
            isEffectLocation = false;
        }

        if (!isEffectLocation) {
            MyToast.showShort(mContext, "未获取到位置信息！");
            return;
        }

        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                // loading is called while the request runs and cancel when it ends, plainly on
                // success or with the failure message on failure.
                CircleSecondStepAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                CircleSecondStepAc.this.cancel();
                try {
                    JSONObject object = new JSONObject(s);
                    int errorCode = object.getInt("errorCode");
                    // Only errorCode 0 updates the estimate: the sum field becomes the estimate
                    // text and setConsumeVisible swaps the see link out. Any other code shows the
                    // server's description, and a malformed body is only logged.
                    if (errorCode == 0) {
                        String count = object.getString("count"); // 当前区域车主数
                        String consume = object.getString("sum");// 预估消费
                        // 配置输入框
                        mTvConsume.setText(consume);
                        mTvConsume.setVisibility(View.VISIBLE);
                        setConsumeVisible(true);

                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                CircleSecondStepAc.this.cancel(s);
            }
        };

        // The estimate request carries the coordinates, range and the one-entry plan array from
        // buildPlanTimeArray.
        new HttpContent(mContext, result)
                .postHttp(Parameters.carNumConsumeNew(longitude, latitude, range,
                        buildPlanTimeArray()));
    }

    /**
     * 创建时间数组
     */
    private JSONArray buildPlanTimeArray() {
        // Builds a one-element array for the estimate request, using the key planEndTime for the
        // end and a fixed number of "1"; a JSONException is only logged, leaving the array empty.
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("startTime", startTime);
            object.put("planEndTime", endTime);
            object.put("number", "1");
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /*
* 创建时间数组（新接口）
*/
    private JSONArray buildTimeArray() {
        // Same time span as buildPlanTimeArray but keyed startTime and endTime with no number, for
        // the send request in postCircleNew.
        JSONArray array = new JSONArray();
        try {
            JSONObject object = new JSONObject();
            object.put("startTime", startTime);
            object.put("endTime", endTime);
            array.put(object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return array;
    }

    /**
     * true shows the estimate and hides the see link; false restores the link and hides the
     * estimate, which also makes the sure button fall back to the minimum-cost rule.
     */
    private void setConsumeVisible(boolean isEstimate) {
        // 输入框
        if (isEstimate) {
            mTvConsume.setVisibility(View.VISIBLE);
            mTvSee.setVisibility(View.GONE);
        } else {
            mTvConsume.setVisibility(View.GONE);
            mTvSee.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提交发圈
     *
     * @param array
     * @param $filterAddress 过滤地址
     * @param allTime       预算
     * @param consume          预估值
     */
    private void postCircle(JSONArray array, final String $filterAddress, final String allTime, String consume) {

        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                CircleSecondStepAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                CircleSecondStepAc.this.cancel();
                try {
                    final JSONObject object = new JSONObject(s);
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        String messageId = object.getString("id");
                        // 进入成功提交界面
                        Intent intent = new Intent(mContext, SendSuccessAc.class);
                        intent.putExtra("messageID", messageId);
                        startActivityForResult(intent, REQUEST_PREVIEW);
                        Intent intent1 = new Intent();
                        setResult(1, intent1);
                        finish();
                    } else if (-1000 == object.getInt("errorCode")) {
                        SureDialog suredialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                            @Override
                            public void setOnClick() {
                                startActivity(new Intent(mContext, Pay.class));
                            }
                        });
                        suredialog.show();
                        suredialog.setTitle("注意");
                        suredialog.setContent("车车币不足，是否前去充值！");
                        suredialog.setSure("充值");
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                CircleSecondStepAc.this.cancel(s);
            }
        };

        new HttpContent(mContext, result)
                .postHttp(Parameters.sendCircle(array, longitude, latitude, $filterAddress, range, "0", allTime, consume));
    }

    /**
     * 提交发圈（走新接口）
     */
    private void postCircleNew(JSONArray array, final String $filterAddress, final String allTime, String consume) {

        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                CircleSecondStepAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                CircleSecondStepAc.this.cancel();
                try {
                    final JSONObject object = new JSONObject(s);
                    int errorCode = object.getInt("errorCode");
                    // On errorCode 0 the returned id goes to the success screen, then this screen
                    // sets result code 1 with an empty intent for its caller and finishes.
                    if (errorCode == 0) {
                        String messageId = object.getString("id");
                        // 进入成功提交界面
                        Intent intent = new Intent(mContext, SendSuccessAc.class);
                        intent.putExtra("messageID", messageId);
                        startActivityForResult(intent, REQUEST_PREVIEW);
                        Intent intent1 = new Intent();
                        setResult(1, intent1);
                        finish();
                    } else if (-1000 == object.getInt("errorCode")) {
                        SureDialog suredialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                            @Override
                            public void setOnClick() {
                                startActivity(new Intent(mContext, Pay.class));
                            }
                        });
                        suredialog.show();
                        suredialog.setTitle("注意");
                        suredialog.setContent("车车币不足，是否前去充值！");
                        suredialog.setSure("充值");
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                CircleSecondStepAc.this.cancel(s);
            }
        };

        // The send request combines the displayed content text, the array argument, the code
        // CommonUtils.effectCode derives from the way label, the time array from buildTimeArray,
        // the coordinates, filter address, range, budget and consume value, plus the fixed values
        // "0" and "5".
        new HttpContent(mContext, result)
                .postHttp(Parameters.sendCircleNew(mTvContent.getText().toString(),array,
                        CommonUtils.effectCode(mTvSwitchWay.getText().toString()),
                        buildTimeArray(), "0", longitude, latitude, $filterAddress,
                        range, allTime, consume,"5"));
    }

    /**
     * 加载可用余额
     *
     * @param type 类型
     */
    private void loadAvailableMoney(String type) {

        // Cuts minCost to its integer part first, so "10.5" becomes "10"; this shared field is
        // what the sure button later compares against.
        if (minCost.contains(".")) {
            minCost = minCost.split("\\.")[0];
        }

        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                CircleSecondStepAc.this.loading();
            }

            @Override
            public void onSuccess(String s) {
                CircleSecondStepAc.this.cancel();
                try {
                    JSONObject object = new JSONObject(s);
                    int errorCode = object.getInt("errorCode");
                    if (errorCode == 0) {
                        String lastMoney = object.getString("availablecoins"); // 剩余车车币
                        // The balance is truncated the same way, then the larger of balance and
                        // minCost fills the budget box: balance "35.8" with minCost "10" shows 35,
                        // while balance "4.2" shows 10.
                        String[] moneys = lastMoney.split("\\.");
                        if (lastMoney.contains(".")) {
                            lastMoney = moneys[0];
                        }
                        mEtAllMoney.setText(Double.parseDouble(lastMoney) > Double.parseDouble(minCost) ? lastMoney : minCost);
                    } else {
                        // A non-zero errorCode falls back to minCost as the budget.
                        mEtAllMoney.setText(minCost);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String s) {
                CircleSecondStepAc.this.cancel(s);
                // A failed request also falls back to minCost, so the box is filled unless the
                // response body is malformed JSON.
                mEtAllMoney.setText(minCost);
            }
        };

        // The request names the current user from Params along with the type passed in.
        new HttpContent(mContext, result)
                .postHttp(Parameters.TypeMoney(Params.getMessage(mContext).getUserId(), type));
    }
}
