/*
 * Shows car configuration options as a RecyclerView of text rows, each naming one BrandConfigBean.
 * Every holder binds its view through ButterKnife in its constructor. A tap hands the row's
 * position, name and id to the OnItemHolderInterface the caller registered.
 */
package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.bean.BrandConfigBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class CarConfigAda extends BaseRecyclerAdapter<CarConfigAda.ItemViewHolder, BrandConfigBean> {
    OnItemHolderInterface onItemHolderInterface;

    public OnItemHolderInterface getOnItemHolderInterface() {
        return onItemHolderInterface;
    }

    public void setOnItemHolderInterface(OnItemHolderInterface onItemHolderInterface) {
        this.onItemHolderInterface = onItemHolderInterface;
    }

    public CarConfigAda(Context mContext, List<BrandConfigBean> mDataList) {
        super(mContext, mDataList);
    }


    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_car_config, parent, false));

    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final BrandConfigBean brandConfigBean = mDataList.get(position);
        holder.mTvConfig.setText(brandConfigBean.getName());
        // The listener is replaced on each bind and captures the final position, so the reported
        // index is the one at bind time. onItemHolderInterface must be set before a tap or this
        // throws NullPointerException.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemHolderInterface.onItemClick(position, brandConfigBean.getName(), brandConfigBean.getId());
            }
        });

    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ada_car_config_tv)
        TextView mTvConfig;

        public ItemViewHolder(View view) {
            super(view);
            // Fills mTvConfig from the given view through the matching ViewBinder; it has to run
            // here so the field is set before onBindViewHolder reads it.
            ButterKnife.bind(this, view);
        }
    }
    public interface OnItemHolderInterface {
        /**
         * str receives the shown name and carKindConfigId receives the bean's id.
         */
        void onItemClick(int position, String str, int carKindConfigId);
    }
}
