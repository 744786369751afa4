/*
 * Displays MyArchBean coupon records in rows, using the mDataList, mLayoutInflater and mContext
 * inherited from BaseRecyclerAdapter. ItemViewHolder finds the text views once. onBindViewHolder
 * copies each bean's intro, dates, shop name, price, scope and title into them, and the rows get
 * no click handlers. addAll swaps in a new list and clearAll empties the held one, and each is
 * followed by a full redraw.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.MyArchBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.utils.CommonUtils;

import java.util.List;

public class CancelFragAdapter extends BaseRecyclerAdapter<CancelFragAdapter.ItemViewHolder, MyArchBean> {

    public CancelFragAdapter(Context mContext, List<MyArchBean> mDataList) {
        super(mContext, mDataList);
    }
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        TextView mShopName, mTitle, mPrice, mDigital, mStatus, mStartTime, mEndTime, mRange;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTitle = (TextView) itemView.findViewById(R.id.arch_title);
            mDigital = (TextView) itemView.findViewById(R.id.myArch_digital);
            mStatus = (TextView) itemView.findViewById(R.id.arch_status);
            mStartTime = (TextView) itemView.findViewById(R.id.arch_start_time);
            mEndTime = (TextView) itemView.findViewById(R.id.arch_end_time);
            mRange = (TextView) itemView.findViewById(R.id.arch_range);
            mPrice = (TextView) itemView.findViewById(R.id.arch_price);
            mShopName = (TextView) itemView.findViewById(R.id.belong_shop_name);
        }
    }

    @Override
    public CancelFragAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = mLayoutInflater.inflate(R.layout.adapter_cancleapter, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(CancelFragAdapter.ItemViewHolder holder, int position) {
        MyArchBean myArchBean = mDataList.get(position);
        holder.mDigital.setText(myArchBean.getIntro());//限领
        holder.mStartTime.setText(myArchBean.getStartTime());//开始时间
        holder.mEndTime.setText(myArchBean.getEndTime());//结束时间
        holder.mShopName.setText(myArchBean.getBelongShopName());//所属店铺
        // The price goes through formatPrice first, and that result then goes through
        // formatNumber, so the shown text is the output of both calls in that order.
        holder.mPrice.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(myArchBean.getPrice())));//价格
        holder.mRange.setText(myArchBean.getUseScopeList());//所属条线
        holder.mTitle.setText(myArchBean.getTitle());//name
    }

    public void addAll(List<MyArchBean> archBeen){
        // Stores the caller's list object itself, not a copy, so a later clearAll empties that
        // caller's list too.
        this.mDataList = archBeen;
        notifyDataSetChanged();
    }
    /**
     * 切换清除之前数据
     */
    public void clearAll() {
        // Clears the held list in place. After addAll this is the caller's object, and if that
        // list does not support clear the call throws instead of emptying the rows.
        this.mDataList.clear();
        notifyDataSetChanged();
    }
}
