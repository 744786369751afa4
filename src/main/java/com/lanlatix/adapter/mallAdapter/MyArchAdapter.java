/*
 * Lists MyArchBean records as cards showing title, intro, start and end time, shop name, formatted
 * price and usage scope. It also offers removeItem, clearAll and addAll. Each of these changes
 * mDataList in place and then calls notifyDataSetChanged, so every visible row rebinds rather than
 * animating a single change.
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

public class MyArchAdapter extends BaseRecyclerAdapter<MyArchAdapter.ItemViewHolder,MyArchBean> {
    public MyArchAdapter(Context ctx, List<MyArchBean> archs) {
        super(ctx, archs);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.adapter_my_arch, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Nothing is cached per row; every bind reads the current bean at this position, so the
        // list mutations below show up on the next bind.
        MyArchBean myArchBean = this.mDataList.get(position);

        holder.mDigital.setText(myArchBean.getIntro());
        holder.mStartTime.setText(myArchBean.getStartTime());
        holder.mEndTime.setText(myArchBean.getEndTime());
        holder.mShopName.setText(myArchBean.getBelongShopName());
        holder.mPrice.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(myArchBean.getPrice())));
        holder.mRange.setText(myArchBean.getUseScopeList());
        holder.mTitle.setText(myArchBean.getTitle());
    }

    @Override
    public void removeItem(int position) {
        this.mDataList.remove(position);
        notifyDataSetChanged();
    }

    /**
     * Empties the list, so the RecyclerView shows no rows until addAll supplies new records.
     */
    public void clearAll() {
        this.mDataList.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing records, so repeated calls keep earlier pages. Call clearAll
     * first to replace the contents instead of extending them.
     */
    public void addAll(List<MyArchBean> MyArchBean) {
        this.mDataList.addAll(MyArchBean);
        notifyDataSetChanged();
    }

    /**
     * Fields are package-private and found once per inflated layout, so binding only sets text.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        TextView mTitle;
        TextView mDigital;
        TextView mStatus;
        TextView mStartTime;
        TextView mEndTime;
        TextView mRange;
        TextView mPrice;
        TextView mShopName;

        public ItemViewHolder(View view) {
            super(view);
            this.mTitle = (TextView) view.findViewById(R.id.arch_title);
            this.mDigital = (TextView) view.findViewById(R.id.myArch_digital);
            this.mStatus = (TextView) view.findViewById(R.id.arch_status);
            this.mStartTime = (TextView) view.findViewById(R.id.arch_start_time);
            this.mEndTime = (TextView) view.findViewById(R.id.arch_end_time);
            this.mRange = (TextView) view.findViewById(R.id.arch_range);
            this.mPrice = (TextView) view.findViewById(R.id.arch_price);
            this.mShopName = (TextView) view.findViewById(R.id.belong_shop_name);
        }
    }
}
