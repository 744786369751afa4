/*
 * Lists the goods of an order in compact rows: name, count, spec, price with any instant discount,
 * thumbnail and a shipped marker. Tapping any row notifies the GoOrderDetailInterface listener,
 * which receives no position or item.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatix.bean.OrderBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.List;

/**
 * 订单条目的adapter
 */

public class OrderItemAdapter extends BaseRecyclerAdapter<OrderItemAdapter.ItemViewHolder, OrderBean.GoodsListBean> {

    public OrderItemAdapter(Context context, List<OrderBean.GoodsListBean> dataList) {
        super(context, dataList);
    }

    /**
     * Listener for row taps; it must be set before the first tap, since onClick calls it without a
     * null check.
     */
    private GoOrderDetailInterface goOrderDetailInterface;

    public void setGoOrderDetailInterface(GoOrderDetailInterface goOrderDetailInterface) {
        this.goOrderDetailInterface = goOrderDetailInterface;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.adapter_item_order_f, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        OrderBean.GoodsListBean orderBean = mDataList.get(position);
        holder.mTvName.setText(orderBean.getGoodsName());
        holder.mTvNum.setText("x " + orderBean.getGoodsCount());
        //判断下单立减
        if (orderBean.getDownLessRatio().equals("0")) {
            holder.mTvMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice("" + orderBean.getPrice())));
        } else {
            // The discount is price * ratio / 100, e.g. price 80 with ratio 10 gives 8; the ratio
            // must parse as an int. In this branch the list price passes through formatNumber
            // only, not formatPrice.
            holder.mTvMoney.setText(CommonUtils.formatNumber("" + orderBean.getPrice())
                    + "(下单立减" + CommonUtils.formatNumber(CommonUtils.formatPrice("" + orderBean.getPrice() * Integer.parseInt(orderBean.getDownLessRatio()) / 100)) + "元)");
        }
        //扣取规格的第一个条目
        holder.mTvAttr.setText(CommonUtils.beforeAt(orderBean.getNormsOne()));
        Glide.with(mContext).load(orderBean.getGoodsSmallImg()).into(holder.mImg);
        // "1" shows the shipped marker; the else branch resets it for reused holders.
        if (orderBean.getGoodsItemStatus().equals("1")) {
            holder.mTvGoodsSend.setVisibility(View.VISIBLE);
        } else {
            holder.mTvGoodsSend.setVisibility(View.GONE);
        }
        // A new listener is attached on each bind; it ignores the position, so every row raises
        // the same callback.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goOrderDetailInterface.goOrderDetailClick();
            }
        });
    }

    /**
     * Callback for opening order details; it carries no arguments.
     */
    public interface GoOrderDetailInterface {
        void goOrderDetailClick();
    }

    /**
     * Caches the six views of one goods row.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImg;
        private TextView mTvName;
        private TextView mTvNum;
        private TextView mTvMoney;
        private TextView mTvAttr;
        private TextView mTvGoodsSend;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.ada_item_order_img);
            mTvName = (TextView) itemView.findViewById(R.id.ada_item_order_tv_name);
            mTvNum = (TextView) itemView.findViewById(R.id.ada_item_order_tv_num);
            mTvMoney = (TextView) itemView.findViewById(R.id.ada_item_order_tv_money);
            mTvAttr = (TextView) itemView.findViewById(R.id.ada_item_order_tv_attr);
            mTvGoodsSend = (TextView) itemView.findViewById(R.id.ada_item_order_tv_goods_send);
        }
    }
}
