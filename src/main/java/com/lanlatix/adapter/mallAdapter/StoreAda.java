/*
 * Lists stores with name, distance in kilometres and address, and ButterKnife binds the holder's
 * views. Tapping a row's apply label passes that row's position to the ItemApplyOnClickInterface
 * listener.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.bean.StoreBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class StoreAda extends BaseRecyclerAdapter<StoreAda.ItemViewHolder, StoreBean> {

    public StoreAda(Context context, List<StoreBean> dataList) {
        super(context, dataList);
    }

    /**
     * Must be set before any apply tap, since onClick calls it without a null check.
     */
    private ItemApplyOnClickInterface itemApplyOnClickInterface;

    public void setItemApplyOnClickInterface(ItemApplyOnClickInterface itemApplyOnClickInterface) {
        this.itemApplyOnClickInterface = itemApplyOnClickInterface;
    }

    /**
     * Receives the adapter position of the row whose apply label was tapped.
     */
    public interface ItemApplyOnClickInterface {
        void itemApplyOnClickInterface(int position);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_store, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        StoreBean storeBean = mDataList.get(position);
        holder.mTvName.setText(storeBean.getName());
        // The distance is shown as returned, followed by KM.
        holder.mTvKil.setText(storeBean.getDistance() + "KM");
        holder.mTvAddress.setText(storeBean.getAddress());

        // position is captured at bind time, so the callback gets the index from the last bind of
        // this row.
        holder.mTvApply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                itemApplyOnClickInterface.itemApplyOnClickInterface(position);
            }
        });
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ada_store_tv_name)
        TextView mTvName;
        @Bind(R.id.ada_store_tv_kil)
        TextView mTvKil;
        @Bind(R.id.ada_store_tv_apply)
        TextView mTvApply;
        @Bind(R.id.ada_store_tv_address)
        TextView mTvAddress;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
