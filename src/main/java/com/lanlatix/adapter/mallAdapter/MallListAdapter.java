/*
 * Lists goods as cards and opens the detail screen for the one tapped. Each bind reads the
 * MarketFirst item at its position and fills in the title, price, buyer count and theme image. The
 * click listener captures that same item, so the screen it opens carries that item's id.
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
import com.lanlatix.bean.MarketFirst;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.utils.CommonUtils;

import java.util.List;

public class MallListAdapter extends BaseRecyclerAdapter<MallListAdapter.ItemViewHolder, MarketFirst>
{
    public MallListAdapter(Context mContext, List<MarketFirst> mDataList) {
        super(mContext, mDataList);
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.adapter_mall_new,parent,false));
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final MarketFirst goodsBean = mDataList.get(position);
        holder.mTvTitle.setText(goodsBean.getName());
        // The raw price goes through CommonUtils.formatPrice, and that result through
        // formatNumber, before it is shown.
        holder.mMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(goodsBean.getPrice())));
        // The buyer count is followed by a suffix meaning "people bought", so 12 buyers shows as
        // "12人购买".
        holder.mPeople.setText(goodsBean.getBuyers()+"人购买");
        // Glide loads the theme image asynchronously into this row's ImageView.
        Glide.with(mContext).load(goodsBean.getThemeImg()).into(holder.mImg);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The id travels under the extra key "goodsId". Each bind installs a fresh
                // listener, so a recycled row opens the item it currently shows.
                Intent intent = new Intent(mContext, MallDetailsAc.class);
                intent.putExtra("goodsId",goodsBean.getId());
                mContext.startActivity(intent);
            }
        });
    }
    public class  ItemViewHolder extends RecyclerView.ViewHolder{
        private ImageView mImg;
        private TextView mTvTitle, mMoney, mPeople;

        public ItemViewHolder(View itemView) {
            super(itemView);
            // Views are looked up once per inflated card, so binding only sets their values.
            mImg = (ImageView) itemView.findViewById(R.id.adapter_mall_new_img);
            mTvTitle = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_title);
            mMoney = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_money);
            mPeople = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_people);
        }
    }
}
