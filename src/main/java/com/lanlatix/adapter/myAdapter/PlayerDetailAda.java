/*
 * Lists ad playback records in a shared row layout. Each row shows a fixed label, the record's
 * creation time, a green success text with the play count, and the total price with a trailing
 * ".0" removed. Views are looked up with findViewById in the holder constructor rather than bound
 * by annotations.
 */
package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.AdPlayDetailBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

/**
 * 广告详情拨放
 */

public class PlayerDetailAda extends BaseRecyclerAdapter<PlayerDetailAda.ItemViewHolder, AdPlayDetailBean> {
    public PlayerDetailAda(Context context, List<AdPlayDetailBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_reicvemessage, parent, false));
    }


    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        AdPlayDetailBean adPlayDetailBean = mDataList.get(position);
        viewHolder.mTextViewRm1.setText("接播广告");
        viewHolder.mTextViewRm2.setText(adPlayDetailBean.getCreateTime());
        String playCount = adPlayDetailBean.getPlayCount();
        // The colour is set on every bind, so recycled rows always show the same green.
        viewHolder.mTextViewRm3.setTextColor(Color.parseColor("#75c36e"));
        viewHolder.mTextViewRm3.setText( "成功" + "  " + playCount);


        // The price is turned into text and split at each dot. For example, "12.0" gives "12" and
        // "0", so "12" is shown, while "12.5" has the fraction "5" and is shown whole. The text
        // must contain a dot for b[1] to exist.
        String s = adPlayDetailBean.getTotalPrice() + "";
        String[] b = s.split("\\.");
        if (b[1].equals("0")) {
            viewHolder.mTextViewRm5.setText(b[0]);
        } else {
            viewHolder.mTextViewRm5.setText(s);
        }
    }

    public class ItemViewHolder extends BaseViewHolder {

        TextView mTextViewRm1;
        TextView mTextViewRm2;
        TextView mTextViewRm3;
        TextView mTextViewRm4;
        TextView mTextViewRm5;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mTextViewRm1 = (TextView) itemView.findViewById(R.id.rm_1);
            mTextViewRm2 = (TextView) itemView.findViewById(R.id.rm_2);
            mTextViewRm3 = (TextView) itemView.findViewById(R.id.rm_3);
            mTextViewRm4 = (TextView) itemView.findViewById(R.id.rm_4);
            mTextViewRm5 = (TextView) itemView.findViewById(R.id.rm_5);

            
        }
    }
}
