/*
 * Lists modes by name and marks one as the current mode. currentValue holds the selected row index
 * as a string. Binding compares each position with it to choose the on or off toggle background. A
 * row tap is passed, with its position, to the registered ItemClickListener.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.PatternBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

public class PatternAda extends BaseRecyclerAdapter<PatternAda.ItemViewHolder, PatternBean> {

    /**
     * Parsed with Integer.parseInt on every bind, so it must hold a decimal integer. Until
     * setCurrentValue is called, "0" marks the first row.
     */
    private String currentValue = "0";

    public PatternAda(Context context, List<PatternBean> dataList) {
        super(context, dataList);
    }


    /**
     * This does not refresh the list, so rows change only when they are next bound.
     */
    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_pattern, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        PatternBean patternBean = mDataList.get(position);

        holder.mTvName.setText(patternBean.getDeviceModeValue());

        // With currentValue "2", only position 2, the third row, gets ic_tog_yes. An index past
        // the end marks no row.
        if (position == Integer.parseInt(currentValue)) {
            holder.mTvCb.setBackgroundResource(R.drawable.ic_tog_yes);
        } else {
            holder.mTvCb.setBackgroundResource(R.drawable.ic_tog_no);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This is the position captured at bind time. itemClickListener must be set before
                // a row is tapped.
                itemClickListener.onItemClick(v, position);
            }
        });
    }

    public class ItemViewHolder extends BaseViewHolder {

        @Bind(R.id.ada_pattern_name)
        TextView mTvName;

        @Bind(R.id.ada_pattern_cb)
        TextView mTvCb;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }

    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


}
