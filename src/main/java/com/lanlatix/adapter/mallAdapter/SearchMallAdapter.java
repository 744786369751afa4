/*
 * Shows search results as goods cards with name, formatted price, buyer count and theme image.
 * Tapping a card opens MallDetailsAc from the adapter's context, with the goods id passed as the
 * goodsId extra.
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
import com.lanlatix.bean.SearchMallBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.utils.CommonUtils;

import java.util.List;

public class SearchMallAdapter extends BaseRecyclerAdapter<SearchMallAdapter.ItemViewHolder, SearchMallBean> {

    public SearchMallAdapter(Context context, List<SearchMallBean> dataList) {
        super(context, dataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.adapter_mall_new, parent, false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        // Declared final so the click listener below can capture it; each bind captures the bean
        // at that position.
        final SearchMallBean goodsBean = mDataList.get(position);
        holder.mTvTitle.setText(goodsBean.getName());
        // The price runs through formatPrice and then formatNumber, as in the order adapters.
        holder.mMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(goodsBean.getPrice())));
        // Buyer count followed by a purchased suffix.
        holder.mPeople.setText(goodsBean.getBuyers() + "人购买");
        //加载图片
        Glide.with(mContext).load(goodsBean.getThemeImg()).into(holder.mImg);

        // The listener is replaced on every bind, so a recycled card always opens the item it
        // currently shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mallDetailIntent = new Intent(mContext,MallDetailsAc.class);
                mallDetailIntent.putExtra("goodsId",goodsBean.getId());
                mContext.startActivity(mallDetailIntent);
            }
        });
    }

    /**
     * Views of one search-result card, looked up once per holder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        private ImageView mImg;
        private TextView mTvTitle;
        private TextView mMoney;
        private TextView mPeople;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.adapter_mall_new_img);
            mTvTitle = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_title);
            mMoney = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_money);
            mPeople = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_people);
        }
    }
}
