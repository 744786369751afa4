/*
 * Shows share-success records in a RecyclerView, one row per ShareSuccessBean. onCreateViewHolder
 * inflates ada_share_success, the holder binds its three text views through ButterKnife, and
 * onBindViewHolder writes the bean's mobile, time and sn into them. The rows have no click
 * handling.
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

public class ShareSuccessAda extends BaseRecyclerAdapter<ShareSuccessAda.ItemViewHolder, ShareSuccessBean> {

    public ShareSuccessAda(Context context, List<ShareSuccessBean> mDataList) {
        super(context, mDataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_share_success, parent, false));

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final ShareSuccessBean shareSuccessBean = mDataList.get(position);
        // The name view shows the mobile number.
        holder.mTvName.setText(shareSuccessBean.getMobile());
        // A null or empty time clears the view instead, so the suffix never shows alone. The view
        // then keeps no text from a previous item.
        if (!TextUtils.isEmpty(shareSuccessBean.getDateTime())) {
            holder.mTvTime.setText(shareSuccessBean.getDateTime() + " 设备激活");
        } else {
            holder.mTvTime.setText("");
        }
        // The sn is written as given, with no empty check, unlike the time.
        holder.mTvSn.setText(shareSuccessBean.getSn());
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.ada_share_success_name)
        TextView mTvName;

        @Bind(R.id.ada_share_success_time)
        TextView mTvTime;

        @Bind(R.id.ada_share_success_sn)
        TextView mTvSn;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Fills the three @Bind fields before any onBindViewHolder call reads them.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface OnItemHolderInterface {
        public void onItemClick(int position, String type, int value);
    }


}
