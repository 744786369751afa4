/*
 * Shows one row per LogisticBean, with text "物流：" followed by the carrier type and tracking number
 * joined by "/". Each row has a copy view. Tapping it puts only the tracking number on the system
 * clipboard and shows a short "已复制" toast.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.bean.LogisticBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.List;

public class LogisticAda extends BaseRecyclerAdapter<LogisticAda.ItemViewHolder, LogisticBean> {
    public LogisticAda(Context mContext, List<LogisticBean> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_logistic,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // final so the click listener below can capture the bean of this row.
        final LogisticBean logisticBean = mDataList.get(position);
        // Type "SF" and number "123" would show as 物流：SF/123.
        holder.mTvNum.setText("物流："+logisticBean.getLogisticalType()+"/"+logisticBean.getLogisticalNum());
        holder.mTvCopy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // copy the tracking number to the clipboard
                ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // "Label" is only the clip's description; the copied text is the tracking number
                // without the carrier type.
                ClipData clipData = ClipData.newPlainText("Label", logisticBean.getLogisticalNum());
                clipboardManager.setPrimaryClip(clipData);
                MyToast.showShort(mContext,"已复制");
            }
        });
    }

    public  class ItemViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvNum;
        private TextView mTvCopy;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // The views are found once per holder and reused for every bean bound to it.
            mTvNum = (TextView) itemView.findViewById(R.id.ada_logistics_tv_detail);
            mTvCopy = (TextView) itemView.findViewById(R.id.ada_logistics_tv_copy);

        }
    }
}
