/*
 * Shows a list of growth-value log entries without click handling: each row is inflated from one
 * layout, and onBindViewHolder copies the task name, a plus-signed growth amount and the creation
 * time of the entry at that position into three text views.
 */
package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.bean.GrowDetailBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

/**
 * 成长值详情
 */
public class GrowItemDetailAda extends BaseRecyclerAdapter<GrowItemDetailAda.ItemViewHolder,
        GrowDetailBean.GrowthLogInfoListBean> {
    public GrowItemDetailAda(Context context, List<GrowDetailBean.GrowthLogInfoListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attach set to false gives the row the parent's layout params but
        // leaves it to RecyclerView to add the view.
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_item_grow
                , parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        GrowDetailBean.GrowthLogInfoListBean growDetailBean = mDataList.get(position);
        viewHolder.mTvName.setText(growDetailBean.getTaskName());
        // The amount always gets a leading plus sign, so a growth value of 5 is shown as "+5".
        viewHolder.mTvNum.setText("+" + growDetailBean.getGrowthValue());
        viewHolder.mTvTime.setText(growDetailBean.getCreateTime());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ada_item_grow_name)
        TextView mTvName;
        @Bind(R.id.ada_item_grow_add_num)
        TextView mTvNum;
        @Bind(R.id.ada_item_grow_time)
        TextView mTvTime;

        public ItemViewHolder(View view) {
            super(view);
            // ButterKnife.bind fills the @Bind fields through the matching $$ViewBinder class, so
            // they are ready before onBindViewHolder uses them.
            ButterKnife.bind(this, view);
        }
    }
}
