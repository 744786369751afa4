/*
 * Shows one order and the actions its status allows. The order comes from an extra and is drawn by
 * a single-row adapter. showButtons turns the order's status, pay status and pay type into a code,
 * and that code picks which of five buttons appear. Pay and evaluate open other screens. Cancel,
 * confirm receipt and delete each ask for confirmation in a SureDialog and then post a new status
 * to the server. Paying, or a successful status change, sets Constants.IS_DETAIL_OPERATE, returns
 * RESULT_OK and finishes.
 */
package com.evmetro.activity.mallAcs;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.adapter.mallAdapter.OrderDetailAda;
import com.lanlatix.bean.OrderBean;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单详情 of the OrderBean in the extra "orderBean": order info, goods, logistics and payment (one
 * OrderDetailAda row), and the same actions as the order list row (pay, cancel, confirm receipt,
 * delete, evaluate). A status change sets Constants.IS_DETAIL_OPERATE so the order list reloads,
 * and closes this screen with a result.
 */
public class OrderDetailsAc extends SwipeBackActivity {

    private OrderBean mOrderBean;
    /**
     * Replaced with a new dialog on each confirm call.
     */
    private SureDialog sureDialog;

    private LinearLayout mLinearBt;
    private TextView mTvCancel, mTvPay, mTvDel, mTvEvaluate, mTvSureGoods;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order_details);
        setTitle("订单详情");
        finishThisActivity();

        mOrderBean = (OrderBean) getIntent().getSerializableExtra("orderBean");
        // Without an order there is nothing to show, so the screen closes before any view is used.
        if (mOrderBean == null) {
            finish();
            return;
        }

        RecyclerView recycler = (RecyclerView) findViewById(R.id.ac_order_details_recycler);
        mLinearBt = (LinearLayout) findViewById(R.id.ac_order_details_linear_bt);
        mTvCancel = (TextView) findViewById(R.id.ac_order_details_tv_cancel);
        mTvPay = (TextView) findViewById(R.id.ac_order_details_tv_pay);
        mTvDel = (TextView) findViewById(R.id.ac_order_details_tv_delete);
        mTvEvaluate = (TextView) findViewById(R.id.ac_order_details_tv_evaluate);
        mTvSureGoods = (TextView) findViewById(R.id.ac_order_details_tv_sure_goods);

        recycler.setLayoutManager(new LinearLayoutManager(this));
        // OrderDetailAda draws one row per list entry, all from the order itself.
        ArrayList<String> rows = new ArrayList<>();
        // The single row is keyed by the order number; the adapter takes its content from the
        // order passed with it.
        rows.add(mOrderBean.getOrderNum());
        recycler.setAdapter(new OrderDetailAda(this, rows, mOrderBean));

        showButtons();

        mTvCancel.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        mTvDel.setOnClickListener(this);
        mTvEvaluate.setOnClickListener(this);
        mTvSureGoods.setOnClickListener(this);
    }

    /**
     * Same choice as the order list row: "0" no buttons, "1" pay and cancel, "2" cancel, "3" delete
     * (or evaluate while commentsStatus is "0" or "1"), any other code confirm receipt plus delete.
     */
    private void showButtons() {
        String code = CommonUtils.payStatusCode(mOrderBean.getStatus(), mOrderBean.getPayStatus(), mOrderBean.getPayType());
        // Every button starts hidden, so each branch below only has to turn on its own buttons.
        mTvPay.setVisibility(View.GONE);
        mTvCancel.setVisibility(View.GONE);
        mTvSureGoods.setVisibility(View.GONE);
        mTvDel.setVisibility(View.GONE);
        mTvEvaluate.setVisibility(View.GONE);
        if (code.equals("0")) {
            mLinearBt.setVisibility(View.GONE);
            return;
        }
        mLinearBt.setVisibility(View.VISIBLE);
        if (code.equals("1")) {
            mTvPay.setVisibility(View.VISIBLE);
            mTvCancel.setVisibility(View.VISIBLE);
        } else if (code.equals("2")) {
            mTvCancel.setVisibility(View.VISIBLE);
            mTvDel.setVisibility(View.VISIBLE);
        } else if (code.equals("3")) {
            String commentsStatus = mOrderBean.getCommentsStatus();
            // Status "0" offers a first review and "1" a follow-up; the same test at the evaluate
            // click picks firstEv, so the label and the review kind agree.
            if ("0".equals(commentsStatus) || "1".equals(commentsStatus)) {
                mTvEvaluate.setVisibility(View.VISIBLE);
                mTvEvaluate.setText("0".equals(commentsStatus) ? "立即评价" : "立即追评");
            } else {
                mTvDel.setVisibility(View.VISIBLE);
            }
        } else {
            mTvSureGoods.setVisibility(View.VISIBLE);
            mTvDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void widgetClick(View v) {
        final String orderNum = mOrderBean.getOrderNum();
        switch (v.getId()) {
            case R.id.ac_order_details_tv_pay:
                Intent payIntent = new Intent(mContext, MallPayAc.class);
                // The total price goes to the payment screen as text.
                payIntent.putExtra("payMoney", "" + mOrderBean.getTotalPrice());
                payIntent.putExtra("orderNUm", orderNum);
                startActivity(payIntent);
                // The payment screen opens the order list again when it is done.
                Constants.IS_DETAIL_OPERATE = true;
                // The flag is set and the screen closed as soon as payment starts, without waiting
                // for the payment's outcome.
                setResult(RESULT_OK, new Intent());
                finish();
                break;
            case R.id.ac_order_details_tv_cancel:
                // Cancelling sends status "5" and confirming receipt sends "4"; delete works out
                // its status from the order below.
                confirm("取消订单", "确定取消订单吗？", orderNum, "5");
                break;
            case R.id.ac_order_details_tv_sure_goods:
                confirm("确认收货", "确认收货后系统将认为您已收到货，确定收货吗？", orderNum, "4");
                break;
            case R.id.ac_order_details_tv_delete:
                // The status sent for a delete is worked out by CommonUtils.exceptionCode from the
                // same three fields that showButtons uses.
                String delStatus = CommonUtils.exceptionCode(mOrderBean.getStatus(), mOrderBean.getPayStatus(), mOrderBean.getPayType());
                confirm("删除订单", "删除订单后您将无法查看此订单信息，确定删除吗？", orderNum, delStatus);
                break;
            case R.id.ac_order_details_tv_evaluate:
                Intent evIntent = new Intent(mContext, EvaluateNowAc.class);
                // A commentsStatus of "0" starts a first review (0); any other value starts a
                // follow-up (1). This screen stays open underneath.
                evIntent.putExtra("firstEv", "0".equals(mOrderBean.getCommentsStatus()) ? 0 : 1);
                evIntent.putExtra("orderBean", mOrderBean);
                startActivity(evIntent);
                break;
        }
    }

    /**
     * Nothing is sent until the user confirms; the listener keeps the order number and status it
     * needs for that later call.
     */
    private void confirm(String title, String content, final String orderNum, final String status) {
        sureDialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
            @Override
            public void setOnClick() {
                updateOrderStatus(orderNum, status);
            }
        });
        sureDialog.show();
        sureDialog.setTitle(title);
        sureDialog.setContent(content);
        sureDialog.setSure("确定");
    }

    //更改订单状态（确认收货、取消或删除订单）
    private void updateOrderStatus(String orderNum, String status) {
        // The same callback serves cancel, confirm receipt and delete; only the status sent
        // differs.
        HttpContent.HttpostResult httpListener = new HttpContent.HttpostResult() {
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
                    JSONObject jo = new JSONObject(result);
                    // The server's description is shown whatever the result is.
                    MyToast.showShort(mContext, jo.getString("description"));
                    // Only errorCode 0 flags the order list for reload and closes the screen;
                    // otherwise the details stay open as they were.
                    if (jo.getInt("errorCode") == 0) {
                        Constants.IS_DETAIL_OPERATE = true;
                        setResult(RESULT_OK, new Intent());
                        finish();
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
        // The request carries the logged-in user's id, the order number and the new status.
        new HttpContent(mContext, httpListener).postHttp(Parameters.updateOrderType(Params.getMessage(mContext).getUserId(), orderNum, status));
    }
}
