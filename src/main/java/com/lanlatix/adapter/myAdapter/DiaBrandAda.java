/*
 * Shows brand types as text rows in a RecyclerView and reports which one the user tapped. Holders
 * bind their text view through ButterKnife when they are constructed. onBindViewHolder sets the
 * type name and a click listener that passes the row's position, car brand id and type id to
 * OnClickItemListener.
 */
package com.lanlatix.adapter.myAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lanlatix.bean.BrandTypeBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class DiaBrandAda extends BaseRecyclerAdapter<DiaBrandAda.ItemViewHolder, BrandTypeBean> {

    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public DiaBrandAda(Context mContext, List<BrandTypeBean> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_dia_brand, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, final int position) {
        final BrandTypeBean brandTypeBean = mDataList.get(position);
        holder.mTvBrand.setText(brandTypeBean.getName());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Argument order matters: the car brand id goes in as id and the bean's own id as
                // typeId. onClickItemListener must be registered before any tap or this throws
                // NullPointerException.
                onClickItemListener.onItemOnClick(position, brandTypeBean.getCarBrandId(), brandTypeBean.getId());
            }
        });

    }

    public interface OnClickItemListener {
        void onItemOnClick(int position, int id, int typeId);
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ada_dia_brand_tv)
        TextView mTvBrand;

        public ItemViewHolder(View view) {
            super(view);
            // Runs in the constructor so mTvBrand is set before any bind reads it.
            ButterKnife.bind(this, view);
        }
    }
}
