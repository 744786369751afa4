/*
 * Supplies one row per ImgBean by inflating the adapter_item_img layout. Binding does not read the
 * bean at its position, so every row shows the layout as inflated. The holder keeps no view
 * references.
 */
package com.lanlatix.adapter.mallAdapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.lanlatix.bean.ImgBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;

import java.util.List;

public class MallImgAdapter extends BaseRecyclerAdapter<MallImgAdapter.ItemViewHolder,ImgBean>
{

    public MallImgAdapter(Context mContext, List<ImgBean> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.adapter_item_img,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

    }
    public class ItemViewHolder extends RecyclerView.ViewHolder{

        public ItemViewHolder(View itemView) {
            super(itemView);
        }
    }
}
