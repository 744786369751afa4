/*
 * Takes an order number and amount from the launching Intent, lets the user pick coin, Alipay or
 * WeChat payment, and posts the order to the server through submitPay. The server reply decides
 * the next step. Coin payments return straight to the order list. Alipay replies are signed and
 * handed to the Alipay SDK on a worker thread, and its result comes back through payHandler.
 * WeChat replies become a PayReq sent through the application's WeChat API. Successful paths end
 * in returnToOrders, which opens the order list and finishes this screen; the activity stays on
 * EventBus from initData until onDestroy, so a DataSyncEvent can trigger the same exit.
 */
package com.evmetro.activity.mallAcs;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.PayWxBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.Pay;
import com.evmetro.activity.R;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.utils.PayUtils;
import com.utils.CommonUtils;
import com.event.DataSyncEvent;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class MallPayAc extends SwipeBackActivity {

    @ViewInject(R.id.ac_pay_bt_sure) Button btnSure;
    @ViewInject(R.id.ac_pay_tv_money) TextView tvMoney;

    @ViewInject(R.id.ac_pay_cb_ccb) ImageView ivCcb;
    @ViewInject(R.id.ac_pay_cb_zfb) ImageView ivZfb;

    @ViewInject(R.id.ac_pay_bt_cancel) Button btnCancel;

    @ViewInject(R.id.ac_pay_linear_ccb) LinearLayout layoutCcb;
    @ViewInject(R.id.ac_pay_linear_zfb) LinearLayout layoutZfb;
    @ViewInject(R.id.ac_pay_linear_wx) LinearLayout layoutWx;

    @ViewInject(R.id.ac_pay_cb_wx) ImageView ivWx;

    IWXAPI wxApi;

    private final static int MSG_PAY_RESULT = 1;
    private final static int MSG_CHECK_RESULT = 2;

    private boolean isPaying;

    private String payType = "1"; // 判断是使用哪一种方式进行支付 0：车车币，1：支付宝，2：微信
    private String orderNum = "";
    private String payMoney = "";
    private int availableCoins = 0; // 剩余车车币

    /**
     * A single request object is reused for each WeChat attempt; startWxPay overwrites its fields
     * from the server reply before sending.
     */
    PayReq payReq = new PayReq();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pay);

        mContext = this;

        initData();
    }

    /**
     * Reads the order number and amount extras, shows the formatted amount, then wires listeners
     * and subscribes to EventBus. payMoney is dereferenced by equals, so the launching Intent must
     * carry a non-null "payMoney".
     */
    private void initData(){

        Intent i = getIntent();
        orderNum = i.getStringExtra("orderNUm");
        payMoney = i.getStringExtra("payMoney"); // 应支付金额


        tvMoney.setText(CommonUtils.formatPrice(payMoney));

        // Only an amount of exactly "0" hides all three method rows and fixes payType to "0", so
        // confirm submits a coin payment; any other string, including "0.00", keeps the default
        // "1" and shows the choices.
        if(payMoney.equals("0")){ // 积分抵换
            layoutCcb.setVisibility(View.GONE);
            layoutZfb.setVisibility(View.GONE);
            layoutWx.setVisibility(View.GONE);
            payType = "0";
        }

        bindClickListeners();

        EventBus.getDefault().register(this);
    }

    private void bindClickListeners(){

        btnSure.setOnClickListener(this);

        ivZfb.setOnClickListener(this);
        ivCcb.setOnClickListener(this);

        btnCancel.setOnClickListener(this);
        ivWx.setOnClickListener(this);

    }

    /**
     * Receives clicks from the views bound in bindClickListeners. The three method icons act as a
     * radio group: each case sets payType and repaints all three icons so only the chosen one
     * shows the selected drawable.
     */
    @Override
    public void widgetClick(View v) {
        switch (v.getId()){
            case R.id.ac_pay_bt_cancel:

                returnToOrders();

                break;

            case R.id.ac_pay_bt_sure:

                // 这只按钮为1.5秒内不可再点击
                btnSure.setEnabled(false);

                // The Handler is created on the UI thread, so the delayed re-enable also runs
                // there; submitPay starts at once and does not wait for the 1.5 s window.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        btnSure.setEnabled(true);
                    }
                }, 1500);

                submitPay();

                break;

            case R.id.ac_pay_cb_ccb:
                payType = "0";

                ivZfb.setImageResource(R.drawable.ic_cb_select_no);
                ivCcb.setImageResource(R.drawable.ic_cb_select_yes);
                ivWx.setImageResource(R.drawable.ic_cb_select_no);

                break;

            case R.id.ac_pay_cb_zfb:
                payType = "1";

                ivZfb.setImageResource(R.drawable.ic_cb_select_yes);
                ivCcb.setImageResource(R.drawable.ic_cb_select_no);

                ivWx.setImageResource(R.drawable.ic_cb_select_no);

                break;

            case R.id.ac_pay_cb_wx:

                payType = "2";

                ivZfb.setImageResource(R.drawable.ic_cb_select_no);

                ivCcb.setImageResource(R.drawable.ic_cb_select_no);

                ivWx.setImageResource(R.drawable.ic_cb_select_yes);

                break;
        }
    }

    /**
     * Posts orderNum and the current payType; the callback picks the next step from errorCode and
     * payType. errorCode 0 routes to the coin exit, Alipay or WeChat; -1000 opens a dialog whose
     * confirm button starts the Pay screen to top up coins; any other code shows the server's
     * description as a toast.
     */
    public void submitPay(){
        HttpContent.HttpostResult content = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("errorCode") == 0){
                        if(payType.equals("0")){ // 若果为车车币支付

                            returnToOrders();

                            cancel();
                        }
                        else if(payType.equals("1")){ // 若果为支付宝支付
                            // An Alipay reply must carry all four string fields; a missing one
                            // throws JSONException and ends in the catch without starting payment.
                            String paymentRMB = jsonObject.getString("paymentRMB");
                            String batchPayNum = jsonObject.getString("batchPayNum");
                            String extraComen = jsonObject.getString("extraComen");
                            String rtnUrl = jsonObject.getString("rtnUrl");

                            // The return path gets a leading slash before it goes into the order
                            // string, so "notify" becomes "/notify".
                            rtnUrl = "/" + rtnUrl;

                            startAliPay(batchPayNum, paymentRMB, rtnUrl, extraComen);
                        }
                        else{

                            // Any payType other than "0" or "1" is treated as WeChat, and the
                            // whole reply is mapped onto PayWxBean by fastjson.
                            PayWxBean payWxBean = JSON.parseObject(result, PayWxBean.class);

                            startWxPay(payWxBean);
                        }
                    }
                    else if(-1000 == jsonObject.getInt("errorCode")){
                        // 初始化dialog
                        SureDialog dialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                            @Override
                            public void setOnClick() {
                                startActivity(new Intent(mContext, Pay.class));
                            }
                        });

                        dialog.show();

                        dialog.setTitle("注意");
                        dialog.setContent("车车币不足，是否前去充值！");
                        dialog.setSure("充值");
                    }
                    else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    cancel();
                }

                // Runs after whichever branch ran, including the catch, pairing with the loading()
                // call made in onLoading.
                cancel();
            }

            @Override
            public void onFailure(String content) {
                cancel(content);
            }
        };

        new HttpContent(mContext, content).postHttp(Parameters.paySubmit(orderNum, payType));
    }

    /**
     * Copies the signing fields from the server reply into payReq and sends it through the
     * application's shared WeChat API. This method handles no result; the screen stays open until
     * another route such as onDataSynEvent or the back button leaves it.
     */
    public void startWxPay(PayWxBean payWxBean){ // 启动微信支付

        lanlatixApplication lanlatixApplication = (com.lanlatix.application.lanlatixApplication) getApplication();

        wxApi = lanlatixApplication.msgApi;

        payReq.appId = payWxBean.getAppid();
        payReq.partnerId = payWxBean.getPartnerId();

        payReq.prepayId = payWxBean.getPrepayId();

        payReq.packageValue = payWxBean.getPackageValue();

        payReq.nonceStr = payWxBean.getNoncestr();
        payReq.timeStamp = payWxBean.getTimestamp();

        payReq.sign = payWxBean.getSign();
        wxApi.sendReq(payReq);

    }

    /**
     * ThreadMode.MAIN delivers the event on the UI thread, so it can start the order list and
     * finish this activity; any DataSyncEvent posted while registered leaves the screen, whatever
     * its content.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSyncEvent event) {
        //处理事件
        returnToOrders();
    }

    /**
     * Builds the Alipay order string from the server's batch number, amount, return path and extra
     * field, signs it, and runs the blocking PayTask on a new thread so the UI thread is not held
     * while the SDK runs.
     */
    public void startAliPay(String batchPayNum, String paymentRmb, String rtnUrl, String extraComen){
        // 订单
        String orderInfo = PayUtils.buildPayParams(batchPayNum, "示例商城购物", "" + paymentRmb, rtnUrl, extraComen);

        // 对订单签名
        String sign = PayUtils.rsaSign(orderInfo);
        // The signature is URL-encoded before it is quoted into payInfo; if encoding throws, the
        // raw signature is used unchanged.
        try {
            // 对sign 做URL编码
            sign = URLEncoder.encode(sign, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        // 完整的订单信息
        final String payInfo = orderInfo + "&sign=\"" + sign + "\"&" + PayUtils.getSignType();

        // Clears the loading state before the SDK's own screen appears; submitPay's callback calls
        // cancel() again after this returns.
        cancel();

        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                // 构造支付任务对象
                com.alipay.sdk.app.PayTask alipay = new com.alipay.sdk.app.PayTask(MallPayAc.this);
                // 调用支付接口，获取支付结果
                String result = alipay.pay(payInfo, true);

                // The result is passed to payHandler instead of being handled here because this
                // runs off the UI thread, while the handler shows toasts and may finish the
                // activity.
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                payHandler.sendMessage(msg);
            }
        };

        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    /**
     * Common exit for the cancel button, coin payment success, Alipay status 9000, a DataSyncEvent
     * and the back button. It opens the order list on the all-orders tab, reports RESULT_CANCELED
     * with a "success" extra of true to the caller, then finishes.
     */
    public void returnToOrders(){
        Intent intent = new Intent(MallPayAc.this, OrderAc.class);

        intent.putExtra("orderType", 0); // 全部
        startActivity(intent);

        Intent intent1 = new Intent();
        intent1.putExtra("success", true);
        setResult(RESULT_CANCELED, intent1);

        finish();
    }

    // 新建handler（处理支付宝支付结果）
    private Handler payHandler = new Handler(){
        // payHandler is built on the thread that creates the activity, so handleMessage runs on
        // the UI thread for messages sent from payThread.
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_PAY_RESULT:

                    // resultStatus 为9000则代表支付成功. PayTask.pay returns
                    // resultStatus={9000};memo={...};result={...}
                    String payResult = (String) msg.obj;
                    String resultStatus = "";
                    // Extracts the text between "resultStatus={" and the next "}". For
                    // "resultStatus={6001};memo={}" the start index moves past the 14-character
                    // prefix and the substring is "6001". A null result or one without the prefix
                    // leaves resultStatus empty, which matches no code and ends in the failure
                    // toast.
                    int start = payResult == null ? -1 : payResult.indexOf("resultStatus={");
                    if (start >= 0) {
                        start += "resultStatus={".length();
                        resultStatus = payResult.substring(start, payResult.indexOf("}", start));
                    }
                    // Only 9000 leaves the screen; 8000, 6002, 6001 and any other status show a
                    // toast and keep the user here to retry.
                    if (TextUtils.equals(resultStatus, "9000")) {

                        Toast.makeText(mContext, "支付成功", Toast.LENGTH_SHORT).show();

                        returnToOrders();

                    }
                    else if(TextUtils.equals(resultStatus, "8000")){ // 支付结果确认中
                        Toast.makeText(mContext, "支付结果确认中", Toast.LENGTH_SHORT).show();
                    }
                    else if(TextUtils.equals(resultStatus, "6002")){ // 网络异常
                        Toast.makeText(mContext, "网络异常", Toast.LENGTH_SHORT).show();
                    }
                    else if(TextUtils.equals(resultStatus, "6001")){ // 取消支付
                        Toast.makeText(mContext, "取消支付", Toast.LENGTH_SHORT).show();
                    }

                    else {

                        Toast.makeText(mContext, "支付失败", Toast.LENGTH_SHORT).show();

                    }

                    break;
                case MSG_CHECK_RESULT:
                    Toast.makeText(mContext, "检查结果为：" + msg.obj, Toast.LENGTH_SHORT).show();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Back navigation also runs returnToOrders, so leaving by back opens the order list and sets
     * the result too.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // 返回订单页面
        returnToOrders();
    }

    private void loadAvailableCoins(String type){
        HttpContent.HttpostResult content = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {

                cancel();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if(jsonObject.getInt("errorCode") == 0){
                        String availablecoins = jsonObject.getString("availablecoins");
                        String[] avail = availablecoins.split("\\.");
                        String type = "";
                        if(availablecoins.contains(".")){
                            type = avail[0];
                        }

                        else {
                            type = availablecoins;
                        }

                        availableCoins = Integer.parseInt(type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String content) {
                cancel(content);
            }
        };

        new HttpContent(mContext, content).postHttp(Parameters.TypeMoney(Params.getMessage(mContext).getUserId(), type));
    }

    /**
     * Drops the subscription made in initData so EventBus no longer holds this activity.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
