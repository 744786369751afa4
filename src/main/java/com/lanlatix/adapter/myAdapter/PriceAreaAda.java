/*
 * Shows price bands as rows of time and price text. Each row is inflated from one layout and
 * filled by position from the inherited list of time entries, and no row handles taps.
 */
package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.PriceAreaBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

/**
 * 价格区间
 */
public class PriceAreaAda extends BaseRecyclerAdapter<PriceAreaAda.ItemViewHolder
        , PriceAreaBean.TimeListBean> {
    public PriceAreaAda(Context context, List<PriceAreaBean.TimeListBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_price_area, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder viewHolder, int position) {
        // position indexes mDataList directly, so the inherited list must hold an entry for every
        // position that RecyclerView asks for.
        PriceAreaBean.TimeListBean timeListBean = mDataList.get(position);
        viewHolder.mTime.setText(timeListBean.getTime());
        viewHolder.mPrice.setText(timeListBean.getPrice());
    }


    public class ItemViewHolder extends BaseViewHolder {
        @Bind(R.id.ada_price_area_time)
        TextView mTime;
        @Bind(R.id.ada_price_area_price)
        TextView mPrice;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
