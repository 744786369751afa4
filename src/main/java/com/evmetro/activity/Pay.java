package com.evmetro.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.event.DataSyncEvent;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.PayWxBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 充值车车币 (1 元 = 1 车车币). The extra "keyong" is the caller's available balance, shown here.
 * The amount is ordered with georderod (a WeChat Pay recharge order) and handed to WeChat; only
 * WeChat's success answer (DataSyncEvent from WXPayEntryActivity) for the order handed over here
 * credits it: the screen then closes with result code 1000 and the credited coins in "chechebi",
 * counted as MoneyDetal counts them (thousandths of a 车车币: 1 元 hands back 1000), of the same
 * number type as the caller's "keyong". Leaving otherwise returns no data.
 */
public class Pay extends SwipeBackActivity {

    /** Result code of a paid recharge. */
    public static final int RESULT_PAID = 1000;

    private TextView mTvBalance;
    private EditText mEtMoney;
    private Button mBtSure;

    /** "keyong" as the caller put it (Integer or Double), or null. */
    private Object balance;
    /** Amount of the order handed to WeChat and not yet answered; null when none is. */
    private String pendingMoney;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        setTitle("充值");
        finishThisActivity();

        mTvBalance = (TextView) findViewById(R.id.pay_tv_balance);
        mEtMoney = (EditText) findViewById(R.id.pay_et_money);
        mBtSure = (Button) findViewById(R.id.pay_bt_sure);

        Bundle extras = getIntent().getExtras();
        balance = extras == null ? null : extras.get("keyong");
        if (balance instanceof Number) {
            mTvBalance.setText("可用车车币：" + Params.DoubleToString(((Number) balance).doubleValue()));
        } else {
            mTvBalance.setVisibility(View.GONE);
        }

        mBtSure.setOnClickListener(this);
        EventBus.getDefault().register(this);
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.pay_bt_sure:
                String money = mEtMoney.getText().toString().trim();
                if (!isAmount(money)) {
                    MyToast.showShort(mContext, "请输入充值金额");
                    return;
                }
                createOrder(money);
                break;
        }
    }

    /** A whole number of yuan above 0. */
    private static boolean isAmount(String money) {
        if (money.length() == 0 || money.length() > 7) {
            return false;
        }
        for (int i = 0; i < money.length(); i++) {
            if (!Character.isDigit(money.charAt(i))) {
                return false;
            }
        }
        return Integer.parseInt(money) > 0;
    }

    //创建充值订单
    private void createOrder(final String money) {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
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
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        startWxPay(JSON.parseObject(result, PayWxBean.class), money);
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        new HttpContent(mContext, callback).postHttp(Parameters.georderod(Params.getMessage(mContext).getUserId(), money));
    }

    // 启动微信支付
    private void startWxPay(PayWxBean payWxBean, String money) {
        IWXAPI wxApi = ((lanlatixApplication) getApplication()).msgApi;
        PayReq payReq = new PayReq();
        payReq.appId = payWxBean.getAppid();
        payReq.partnerId = payWxBean.getPartnerId();
        payReq.prepayId = payWxBean.getPrepayId();
        payReq.packageValue = payWxBean.getPackageValue();
        payReq.nonceStr = payWxBean.getNoncestr();
        payReq.timeStamp = payWxBean.getTimestamp();
        payReq.sign = payWxBean.getSign();
        if (wxApi != null && wxApi.sendReq(payReq)) {
            pendingMoney = money;
        } else {
            pendingMoney = null;
            MyToast.showShort(mContext, "无法打开微信支付，请确认已安装微信");
        }
    }

    /**
     * WeChat answered success for a payment.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(DataSyncEvent event) {
        if (pendingMoney == null) {
            return;
        }
        Intent data = new Intent();
        if (balance instanceof Integer) {
            data.putExtra("chechebi", Integer.parseInt(pendingMoney) * 1000);
        } else {
            data.putExtra("chechebi", Double.parseDouble(pendingMoney) * 1000);
        }
        pendingMoney = null;
        setResult(RESULT_PAID, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
