/*
 * Renders a full order view from one OrderBean: order number, time, status, recipient, address,
 * seller, coupon summary, remark, total and a fixed shipping label, plus two nested lists.
 * onBindViewHolder ignores the position and the String data list, so every bound row shows the
 * same order held in mOrderBean. The goods list feeds a nested OrderDetailItemAda and also a
 * derived list of distinct shipments handed to LogisticAda. Calling setmOrderBeen swaps the order
 * and rebinds all rows.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlatix.bean.LogisticBean;
import com.lanlatix.bean.OrderBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.utils.CommonUtils;
import com.utils.FullyLinearLayoutManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class OrderDetailAda extends BaseRecyclerAdapter<OrderDetailAda.ItemViewHolder, String> {

    /**
     * The order shown by every row; the constructor and setmOrderBeen replace this default
     * instance.
     */
    private OrderBean mOrderBean = new OrderBean();

    public OrderDetailAda(Context context, List<String> dataList, OrderBean orderBean) {
        super(context, dataList);
        this.mOrderBean = orderBean;
    }

    /**
     * Replaces the displayed order; notifyDataSetChanged is needed because rows read mOrderBean
     * only when they are bound.
     */
    public void setmOrderBeen(OrderBean orderBean) {
        this.mOrderBean = orderBean;
        notifyDataSetChanged();
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_order_detail, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        //订单号
        holder.mTvOrderName.setText("订单号：" + mOrderBean.getOrderNum());
        //下单时间
        holder.mTvOrderTime.setText("下单时间：" + mOrderBean.getCreateTime());
        //status，payStatus，payType

        String status = CommonUtils.payStatusText(mOrderBean.getStatus(), mOrderBean.getPayStatus(), mOrderBean.getPayType());
        // The status label comes from combining status, pay status and pay type in CommonUtils.
        holder.mTvStatus.setText(status);

        //联系人 addressee+addresseeMobile
        String addreese = "收货人：" + mOrderBean.getAddressee() + "  " + mOrderBean.getAddresseeMobile();
        holder.mTvAddreese.setText(addreese);
        //收货地址
        holder.mTvAddress.setText(mOrderBean.getAddress());
        //商家名称
        holder.mTvMallName.setText(mOrderBean.getProviderName());
        //优惠券
        int couponCount = mOrderBean.getCoupon().split(",").length;
        // Splitting an empty string yields one empty element, so without this override an order
        // with no coupons would report 1; a value like "a,b" gives 2.
        if (mOrderBean.getCoupon().equals("")) {
            couponCount = 0;
        }
        String arc = "已使用" + couponCount + "张优惠券，抵扣了" + CommonUtils.formatNumber(CommonUtils.formatPrice(mOrderBean.getCouponAmount())) + "元";
        holder.mTvArch.setText(arc);
        //备注信息
        holder.mTvRemark.setText(mOrderBean.getRemark());
        //总价
        holder.mTvAllMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice("" + mOrderBean.getTotalPrice())));
        //运费
        holder.mTvFare.setText("免运费");
        //填充子条目
        FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(mContext);
        // A new layout manager and adapter are created on every bind, so a recycled holder never
        // keeps the previous order's goods.
        holder.mRecycler.setLayoutManager(fullyLinearLayoutManager);

        // The cast requires getGoodsList to return an ArrayList, otherwise it throws
        // ClassCastException; the same list also drives the shipment loops below.
        ArrayList<OrderBean.GoodsListBean> goodsListBeen = (ArrayList<OrderBean.GoodsListBean>) mOrderBean.getGoodsList();
        OrderDetailItemAda orderDetailItemAda = new OrderDetailItemAda(mContext, goodsListBeen);
        holder.mRecycler.setAdapter(orderDetailItemAda);

        //物流
        FullyLinearLayoutManager fullyLinearLayoutManager2 = new FullyLinearLayoutManager(mContext);
        holder.mLogisticsRecycler.setLayoutManager(fullyLinearLayoutManager2);
        ArrayList<LogisticBean> logisticBeen = new ArrayList<>();
        int size = goodsListBeen.size();
        // The set keeps each tracking number once, so goods shipped together produce a single
        // shipment row; display order follows HashSet iteration, not goods order.
        HashSet<String> logisticsNumList = new HashSet<>();
        for (int i = 0; i < size; i++) {
            OrderBean.GoodsListBean listBean = goodsListBeen.get(i);
            // Items with an empty tracking number are left out, so an order where none has one
            // shows an empty shipment list.
            if (!listBean.getLogisticalNum().equals("")) {
                logisticsNumList.add(listBean.getLogisticalNum());
            }
        }
        for (String s : logisticsNumList) {
            if (s != null) {
                LogisticBean logisticBean = new LogisticBean();
                // Scans all goods and keeps the type of the last item carrying this number; e.g.
                // if items 0 and 2 both carry number N, item 2's type is used.
                for (int i = 0; i < size; i++) {
                    if (s.equals(goodsListBeen.get(i).getLogisticalNum())) {
                        logisticBean.setLogisticalType(goodsListBeen.get(i).getLogisticalType());
                    }
                }
                logisticBean.setLogisticalNum(s);
                logisticBeen.add(logisticBean);
            }
        }

        LogisticAda logisticAda = new LogisticAda(mContext, logisticBeen);
        holder.mLogisticsRecycler.setAdapter(logisticAda);

        //支付方式
        String payStyle = CommonUtils.payMethodText(mOrderBean.getStatus(), mOrderBean.getPayStatus(), mOrderBean.getPayType());
        // A result of "0" hides the pay-way row; any other text is shown after the label.
        if (payStyle.equals("0")) {
            holder.mLinearPayWay.setVisibility(View.GONE);
        } else {
            holder.mLinearPayWay.setVisibility(View.VISIBLE);
            holder.mTvPayWay.setText("支付方式：" + payStyle);
        }

    }

    /**
     * Caches the views of one order-detail row, looked up once in the constructor.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mTvOrderName;
        //下单时间
        private TextView mTvOrderTime;
        //订单状态
        private TextView mTvStatus;
        //联系人 addressee+addresseeMobile:tv_name
        private TextView mTvAddreese;
        //收货地址：address
        private TextView mTvAddress;
        //商家名称:mTv_mall_name

        private TextView mTvMallName;
        //优惠券：coupon:tv_arch
        private TextView mTvArch;
        //备注
        private TextView mTvRemark;

        /**
         * Total price and shipping-fee labels.
         */
        private TextView mTvAllMoney;
        private TextView mTvFare;

        private RecyclerView mRecycler;

        private RecyclerView mLogisticsRecycler;

        private LinearLayout mLinearPayWay;
        private TextView mTvPayWay;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTvOrderName = (TextView) itemView.findViewById(R.id.ada_order_detail_tv_order_name);
            mTvOrderTime = (TextView) itemView.findViewById(R.id.ada_order_detail_tv_order_time);
            mTvStatus = (TextView) itemView.findViewById(R.id.ada_order_detail_tv_order_status);
            mTvAddreese = (TextView) itemView.findViewById(R.id.ada_order_detail_tv_name);
            mTvMallName = (TextView) itemView.findViewById(R.id.ada_order_detail_tv_mall_name);
            mTvAddress = (TextView) itemView.findViewById(R.id.ada_order_detail_tv_address);
            mTvArch = (TextView) itemView.findViewById(R.id.ada_order_detail_tv_arch);
            mTvRemark = (TextView) itemView.findViewById(R.id.ada_order_detail_tv_remark);
            mTvAllMoney = (TextView) itemView.findViewById(R.id.ada_order_detail_tv_all_money);
            mTvFare = (TextView) itemView.findViewById(R.id.ada_order_detail_tv_fare);

            //商品条目
            mRecycler = (RecyclerView) itemView.findViewById(R.id.ada_order_detail_recycler);
            //物流
            mLogisticsRecycler = (RecyclerView) itemView.findViewById(R.id.ada_order_detail_logistics_recycler);
            //支付方式
            mLinearPayWay = (LinearLayout) itemView.findViewById(R.id.ada_order_detail_linear_pay_way);
            mTvPayWay = (TextView) itemView.findViewById(R.id.ada_order_detail_tv_pay_way);
        }
    }
}
