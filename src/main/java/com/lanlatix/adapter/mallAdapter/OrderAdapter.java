/*
 * Renders order cards, each with a nested goods list and a footer of action buttons chosen from
 * the order's status, pay status and pay type. Cancel, confirm-receipt, delete and checkbox taps
 * go to host callbacks set through the setters. Pay, evaluate and detail taps start activities
 * directly from mContext, and the pay and detail launches cast it to Activity. The optional
 * SwipeRefreshLayout is disabled when a nested list starts scrolling.
 */
package com.lanlatix.adapter.mallAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.OrderBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.mallAcs.EvaluateNowAc;
import com.evmetro.activity.mallAcs.MallPayAc;
import com.evmetro.activity.mallAcs.OrderDetailsAc;
import com.utils.FullyLinearLayoutManager;
import com.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

//订单
public class OrderAdapter extends BaseRecyclerAdapter<OrderAdapter.ItemViewHolder, OrderBean> {
    /**
     * When true, every row shows its selection checkbox. Only binding reads this flag, so set it
     * before the rows are bound or rebind them afterward.
     */
    private boolean isWaitPay = false;
    /**
     * Called after each checkbox tap without a null check, so it must be set before checkboxes can
     * be tapped.
     */
    private CalculateAllMoneyInterface calculateAllMoneyInterface;
    /**
     * Receives cancel, delete and confirm-receipt taps. It is called without a null check, so it
     * must be set before any action button can be tapped.
     */
    private OperateOnClickInterface operateOnClickInterface;
    /**
     * May be null. If not, the nested goods lists switch it off when they start scrolling.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    public void setWaitPay(boolean waitPay) {
        isWaitPay = waitPay;
    }

    public void setCalculateAllMoneyInterface(CalculateAllMoneyInterface calculateAllMoneyInterface) {
        this.calculateAllMoneyInterface = calculateAllMoneyInterface;
    }

    public void setOperateOnClickInterface(OperateOnClickInterface operateOnClickInterface) {
        this.operateOnClickInterface = operateOnClickInterface;
    }

    public OrderAdapter(Context mContext, List<OrderBean> mDataList, SwipeRefreshLayout swipeRefreshLayout) {
        super(mContext, mDataList);
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.adapter_order, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final OrderBean orderBean = mDataList.get(position);
        holder.mTvName.setText(orderBean.getProviderName());
        // The goods count is wrapped in a phrase meaning "N items in total", so 3 gives "共3件商品".
        holder.mTvGoodsNum.setText("共" + orderBean.getGoodsCount() + "件商品");
        // The total is concatenated with an empty string to give formatPrice a String; its result
        // then goes through formatNumber.
        holder.mTvMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(orderBean.getTotalPrice() + "")));
        String payStatusText = CommonUtils.payStatusText(orderBean.getStatus(), orderBean.getPayStatus(), orderBean.getPayType());
        holder.mTvStatus.setText(payStatusText);
        // A fresh layout manager and goods adapter are built on every bind, so a recycled holder
        // never shows a previous order's goods.
        FullyLinearLayoutManager linearLayoutManager = new FullyLinearLayoutManager(mContext);
        holder.mRecycler.setLayoutManager(linearLayoutManager);
        // The cast requires getGoodsList to return an ArrayList; any other List type throws
        // ClassCastException here.
        ArrayList<OrderBean.GoodsListBean> goodsList = (ArrayList<OrderBean.GoodsListBean>) orderBean.getGoodsList();
        OrderItemAdapter orderItemAdapter = new OrderItemAdapter(mContext, goodsList);
        holder.mRecycler.setAdapter(orderItemAdapter);
        // Clearing first stops recycled holders from collecting one more scroll listener on each
        // bind.
        holder.mRecycler.clearOnScrollListeners();
        holder.mRecycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // This adapter only ever disables the layout; turning it back on is left to its
                // owner.
                if (swipeRefreshLayout != null)
                    swipeRefreshLayout.setEnabled(false);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // The code picks the footer: "0" hides the whole bar, "1" shows pay and cancel, "2" cancel
        // only, "3" delete, and any other value shows confirm receipt.
        String payStatusCode = CommonUtils.payStatusCode(orderBean.getStatus(), orderBean.getPayStatus(), orderBean.getPayType());
        if (payStatusCode.equals("0")) {//无底部按钮
            holder.mLinearBt.setVisibility(View.GONE);
        } else if (payStatusCode.equals("1")) {//付款按钮、取消订单按钮
            holder.mLinearBt.setVisibility(View.VISIBLE);
            holder.mTvPay.setVisibility(View.VISIBLE);
            holder.mTvCancel.setVisibility(View.VISIBLE);
            holder.mSureGoods.setVisibility(View.GONE);
            holder.mTvDel.setVisibility(View.GONE);
        } else if (payStatusCode.equals("2")) {//取消订单按钮
            holder.mLinearBt.setVisibility(View.VISIBLE);
            holder.mTvPay.setVisibility(View.GONE);
            holder.mTvCancel.setVisibility(View.VISIBLE);
            holder.mSureGoods.setVisibility(View.GONE);
            holder.mTvDel.setVisibility(View.GONE);
        } else if (payStatusCode.equals("3")) {//删除按钮
            holder.mLinearBt.setVisibility(View.VISIBLE);
            holder.mTvPay.setVisibility(View.GONE);
            holder.mTvCancel.setVisibility(View.GONE);
            holder.mSureGoods.setVisibility(View.GONE);
            holder.mTvDel.setVisibility(View.VISIBLE);
        } else {//确认收货按钮
            holder.mLinearBt.setVisibility(View.VISIBLE);
            holder.mTvPay.setVisibility(View.GONE);
            holder.mTvCancel.setVisibility(View.GONE);
            holder.mSureGoods.setVisibility(View.VISIBLE);
            holder.mTvDel.setVisibility(View.GONE);
        }
        // 评价状态为0或1时显示评价按钮
        if (payStatusCode.equals("3") && (orderBean.getCommentsStatus().equals("0") || orderBean.getCommentsStatus().equals("1"))) {
            holder.mTvDel.setVisibility(View.GONE);
            holder.mTvEvaluate.setVisibility(View.VISIBLE);
            if (orderBean.getCommentsStatus().equals("0"))
                holder.mTvEvaluate.setText("立即评价");
            else
                holder.mTvEvaluate.setText("立即追评");
        } else {
            // This overrides the delete visibility set above, and only code "1" hides the button.
            // So code "2" ends with cancel and delete shown, and an unlisted code ends with
            // confirm receipt and delete. For "0" it does not matter, because the bar is gone.
            if (payStatusCode.equals("1"))
                holder.mTvDel.setVisibility(View.GONE);
            else
                holder.mTvDel.setVisibility(View.VISIBLE);
            holder.mTvEvaluate.setVisibility(View.GONE);
        }
        holder.mTvEvaluate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, EvaluateNowAc.class);
                // The button is only visible for status "0" or "1", so the else branch stands for
                // "1". Passing the bean as an extra needs OrderBean to be Serializable or
                // Parcelable.
                if (orderBean.getCommentsStatus().equals("0"))
                    intent.putExtra("firstEv", 0);//立即评价
                else
                    intent.putExtra("firstEv", 1);//立即追评
                intent.putExtra("orderBean", orderBean);
                mContext.startActivity(intent);
            }
        });
        if (isWaitPay)
            holder.mCb.setVisibility(View.VISIBLE);
        else
            holder.mCb.setVisibility(View.GONE);
        // The checked state is restored from the bean on every bind because holders are reused;
        // otherwise a tick would carry over to whichever order next used the row.
        if (orderBean.isSelect()) {
            holder.mCb.setChecked(true);
        } else {
            holder.mCb.setChecked(false);
        }
        holder.mCb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the CheckBox has already toggled, so isChecked gives
                // the new state, which is stored in the bean before the host recalculates.
                if (holder.mCb.isChecked()) {
                    orderBean.setSelect(true);
                } else {
                    orderBean.setSelect(false);
                }
                calculateAllMoneyInterface.calculateAllMoneyInterface();
            }
        });
        holder.mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateOnClickInterface.cancelOrder(orderBean.getOrderNum());
            }
        });
        holder.mSureGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                operateOnClickInterface.sureGoods(orderBean.getOrderNum());
            }
        });
        holder.mTvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The exception code is worked out at tap time from the same three fields as the
                // status code.
                String exceptionCode = CommonUtils.exceptionCode(orderBean.getStatus(), orderBean.getPayStatus(), orderBean.getPayType());
                operateOnClickInterface.deleteOrder(orderBean.getOrderNum(), exceptionCode);
            }
        });
        holder.mTvPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, MallPayAc.class);
                // The amount is sent as a string and the order number under the key "orderNUm".
                // The launch uses request code 0, and this screen is finished immediately after
                // it.
                intent.putExtra("payMoney", "" + orderBean.getTotalPrice());
                intent.putExtra("orderNUm", orderBean.getOrderNum());
                ((Activity) mContext).startActivityForResult(intent, 0);
                ((Activity) mContext).finish();
            }
        });
        // Tapping the card opens order details with request code 1000, which differs from the pay
        // launch's code 0.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, OrderDetailsAc.class);
                intent.putExtra("orderBean", orderBean);
                ((Activity) mContext).startActivityForResult(intent, 1000);
            }
        });
        // The nested goods adapter reports taps through this callback, so tapping a goods line
        // opens the same details screen, with the same request code, as tapping the card.
        orderItemAdapter.setGoOrderDetailInterface(new OrderItemAdapter.GoOrderDetailInterface() {
            @Override
            public void goOrderDetailClick() {
                Intent intent = new Intent(mContext, OrderDetailsAc.class);
                intent.putExtra("orderBean", orderBean);
                ((Activity) mContext).startActivityForResult(intent, 1000);
            }
        });
    }

    /**
     * Views are found once per inflated card. mRecycler is the nested goods list and mLinearBt is
     * the footer that holds the action buttons.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvName, mTvGoodsNum, mTvMoney, mTvStatus, mTvCancel, mTvPay, mTvDel, mTvEvaluate, mSureGoods;
        private RecyclerView mRecycler;
        private LinearLayout mLinearBt;
        private CheckBox mCb;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mRecycler = (RecyclerView) itemView.findViewById(R.id.adapter_order_recycler);
            mTvName = (TextView) itemView.findViewById(R.id.ada_order_tv_name);
            mTvGoodsNum = (TextView) itemView.findViewById(R.id.ada_order_tv_goods_num);
            mTvMoney = (TextView) itemView.findViewById(R.id.ada_order_tv_money);
            mTvStatus = (TextView) itemView.findViewById(R.id.ada_order_tv_status);
            mTvCancel = (TextView) itemView.findViewById(R.id.ada_order_tv_cancel);
            mTvPay = (TextView) itemView.findViewById(R.id.ada_order_tv_pay);
            mTvDel = (TextView) itemView.findViewById(R.id.ada_order_tv_delete);
            mTvEvaluate = (TextView) itemView.findViewById(R.id.ada_order_tv_evaluate);
            mSureGoods = (TextView) itemView.findViewById(R.id.ada_order_tv_sure_goods);
            mLinearBt = (LinearLayout) itemView.findViewById(R.id.ada_order_linear_bt);
            mCb = (CheckBox) itemView.findViewById(R.id.ada_order_cb);
        }
    }

    /**
     * Takes no arguments, so the host must read isSelect from the orders itself to work out the
     * new state.
     */
    public interface CalculateAllMoneyInterface {
        void calculateAllMoneyInterface();
    }

    /**
     * Each method receives the order number; deleteOrder also receives the exception code derived
     * when delete is tapped.
     */
    public interface OperateOnClickInterface {
        void cancelOrder(String orderNum);

        void deleteOrder(String orderNum, String exceptionCode);

        void sureGoods(String orderNum);
    }
}
