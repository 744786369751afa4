/*
 * Shows pending share records in a RecyclerView, using the same ShareSuccessBean type as the
 * success list. onCreateViewHolder inflates ada_share_wait, the holder binds two text views
 * through ButterKnife, and onBindViewHolder fills in the mobile and the time with its suffix.
 * There is no sn view and no click handling.
 */
package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.bean.ShareSuccessBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class ShareWaitAda extends BaseRecyclerAdapter<ShareWaitAda.ItemViewHolder, ShareSuccessBean> {

    public ShareWaitAda(Context context, List<ShareSuccessBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_share_wait, parent, false));

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final ShareSuccessBean shareSuccessBean = mDataList.get(position);
        // The name view shows the mobile number.
        holder.mTvName.setText(shareSuccessBean.getMobile());
        // A null or empty time clears mTvTime, so the suffix is never shown on its own.
        if (!TextUtils.isEmpty(shareSuccessBean.getDateTime())) {
            // Two spaces separate the time from the suffix here.
            holder.mTvTime.setText(shareSuccessBean.getDateTime() + "  下单成功");
        } else {
            holder.mTvTime.setText("");
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ada_share_wait_name)
        TextView mTvName;

        @Bind(R.id.ada_share_wait_time)
        TextView mTvTime;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills mTvName and mTvTime before onBindViewHolder uses them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemHolderInterface {
        public void onItemClick(int position, String type, int value);
    }


}
