/*
 * Lists selectable pictures: each item's getImgsList value is loaded with Glide into the
 * thumbnail, and the selection mark shows when isSelect is true. A tap is passed with its view and
 * position to the ItemClickListener. The adapter does not change selection itself, so marks change
 * only when the data changes and rows are rebound.
 */
package com.lanlatix.adapter.screenAda;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.lanlatix.base.BaseViewHolder;
import com.lanlatix.bean.PicSelectBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.service.ItemClickListener;
import com.evmetro.activity.R;

import java.util.List;

public class SelectPicAda extends BaseRecyclerAdapter<SelectPicAda.ItemViewHolder, PicSelectBean> {
    private ItemClickListener itemClickListener;

    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public SelectPicAda(Context context, List<PicSelectBean> list) {
        super(context, list);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_select_pic,parent ,false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final PicSelectBean picItemBean = mDataList.get(position);
        Glide.with(mContext)
                .load(picItemBean.getImgsList())
                .into(holder.mPicImg);
        // Both branches set visibility, because a recycled holder may carry the mark of a
        // previously selected item.
        if(picItemBean.isSelect()){
            holder.mPicSelect.setVisibility(View.VISIBLE);
        }else{
            holder.mPicSelect.setVisibility(View.GONE);
        }
        // itemClickListener is called without a null check, so setItemClickListener must be called
        // before the list can be tapped.
        holder.itemView.setOnClickListener((v)->itemClickListener.onItemClick(v,position));
    }

    /**
     * Holder for the thumbnail and the mark; the constructor only hands itemView to
     * BaseViewHolder.
     */
    public class ItemViewHolder extends BaseViewHolder {
        @Bind(R.id.ada_select_pic_img)
        ImageView mPicImg;
        @Bind(R.id.ada_select_pic_select)
        ImageView mPicSelect;

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
