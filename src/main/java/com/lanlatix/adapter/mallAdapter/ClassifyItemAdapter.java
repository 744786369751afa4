/*
 * Fills a grid of subcategories, each with its name and not-selected image. A tap opens MallListAc
 * with the subcategory's name as title, its id as goodsSubCategoryId, and the categoryId given at
 * construction. Every holder bound is remembered once, so setNoImg can blank all their images
 * together.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatix.bean.ClassifyBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.mallAcs.MallListAc;

import java.util.ArrayList;
import java.util.List;

public class ClassifyItemAdapter extends BaseRecyclerAdapter<ClassifyItemAdapter.ItemViewHolder, ClassifyBean.SubListBean> {


    private List<RecyclerView.ViewHolder> myViewHolderList = new ArrayList<>();
    private String categoryId;

    public ClassifyItemAdapter(Context context, List<ClassifyBean.SubListBean> list, String categoryId) {
        super(context, list);

        this.categoryId = categoryId;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = mLayoutInflater.inflate(R.layout.adapter_classify_head, parent, false);
        return new ItemViewHolder(view);
    }


    /**
     * Clears the drawable on every holder recorded so far without refreshing. A row gets its image
     * back the next time it is bound, since onBindViewHolder loads it again.
     */
    public void setNoImg() {
        int size = myViewHolderList.size();
        for (int i = 0; i < size; i++) {
            // The cast holds because only ItemViewHolder instances are ever added to the list, in
            // onBindViewHolder.
            ItemViewHolder holder = (ItemViewHolder) myViewHolderList.get(i);
            holder.mImg.setImageDrawable(null);
        }
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, final int position) {
        final ClassifyBean.SubListBean subBean = mDataList.get(position);
        holder.mName.setText(subBean.getName());  //名字
        //图片
        Glide.with(mContext).load(subBean.getNotSelected()).into(holder.mImg);

        // The contains check keeps one entry per holder instance, so recycled holders are not
        // added twice.
        if (!myViewHolderList.contains(holder)) {
            myViewHolderList.add(holder);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // subBean is captured per bind; the extras carry that bean's name and id and the
                // adapter-wide categoryId.
                Intent intent = new Intent(mContext, MallListAc.class);
                intent.putExtra("title", subBean.getName());
                intent.putExtra("goodsSubCategoryId", subBean.getId());//商品子类别id
                intent.putExtra("categoryId", categoryId);
                mContext.startActivity(intent);
            }
        });
    }


     /*
      * viewholders*******************************************************************************************************************************************
     */

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private TextView mName;
        private ImageView mImg;

        public ItemViewHolder(View itemView) {
            super(itemView);

            mName = (TextView) itemView.findViewById(R.id.adapter_classify_head_name);
            mImg = (ImageView) itemView.findViewById(R.id.adapter_classify_head_img);

        }
    }

}
