/*
 * Shows a detail page as one RecyclerView. Position 0 is a header with the poster's name, avatar,
 * text, type, view count and a nested image list, and every later position is a recommended-goods
 * card. All content comes from a FindDetailBean handed in through setFindDetailBean, which rebinds
 * everything. getItemViewType picks the row kind by position, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Card positions map to recommendations with an
 * offset of one. Until the bean is set, rows are created but left empty.
 */
package com.lanlatix.adapter.findAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanlatix.bean.FindDetailBean;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.CircularImage;
import com.evmetro.activity.R;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.utils.FullyGridLayoutManager;
import com.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 察看
 */

public class FindDetailAda extends BaseRecyclerAdapter<RecyclerView.ViewHolder, String> {
    /**
     * Null until setFindDetailBean is called. Both row kinds read from it, and binding is skipped
     * while it is null.
     */
    private FindDetailBean findDetailBean;

    /**
     * onCreateViewHolder checks only for TYPE_HEAD, so any other type value gets a goods-card
     * layout.
     */
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;

    public FindDetailAda(Context context, List<String> ls) {
        super(context, ls);
    }

    /**
     * notifyDataSetChanged makes every visible row, header included, bind again against the new
     * bean.
     */
    public void setFindDetailBean(FindDetailBean findDetailBean) {
        this.findDetailBean = findDetailBean;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType != TYPE_HEAD) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.find_detail_item, parent, false));
        } else {
            return new HeadViewHolder(mLayoutInflater.inflate(R.layout.ada_find_detail_head, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holders, final int position) {
        // Rows that bind before the bean arrives keep whatever their layout or earlier bind left
        // in them.
        if (findDetailBean == null) {
            return;
        }
        if (getItemViewType(position) != TYPE_HEAD) {
            ItemViewHolder holder = (ItemViewHolder) holders;
            // The header takes position 0, so position p reads recommendation p - 1. For example,
            // position 3 shows the recommendation at index 2.
            final FindDetailBean.RecommendGoodsInfoBean recommendGoodsInfoBean =
                    findDetailBean.getRecommendGoodsInfo().get(position - 1);
            //绑定数据
            Glide.with(mContext).load(recommendGoodsInfoBean.getImg()).into(holder.mImg);
            holder.mTvName.setText(recommendGoodsInfoBean.getName());
            holder.mTvNowMoney.setText(recommendGoodsInfoBean.getPrice());
            holder.mTvOldMoney.setText(recommendGoodsInfoBean.getMarketPrice());
            holder.mTvStock.setText("库存：" + recommendGoodsInfoBean.getStock());
            // Both branches are needed because recycled holders keep the visibility from their
            // previous row. A card with a price must undo an earlier GONE.
            if (recommendGoodsInfoBean.getMarketPrice().equals("")) {//如果市场价为空不显示
                holder.mRelativeOldMoney.setVisibility(View.GONE);
            } else {
                holder.mRelativeOldMoney.setVisibility(View.VISIBLE);
            }
            // setFlags adds the strike-through flag to the existing paint flags. It runs on
            // every bind, so recycled views keep it too.
            holder.mTvOldMoney.getPaint().setFlags(holder.mTvOldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中间横线

            // A new listener is attached on every bind. It captures this row's bean, so a recycled
            // view opens the goods id of its current row in MallDetailsAc under the extra
            // "goodsId".
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, MallDetailsAc.class);
                    intent.putExtra("goodsId", recommendGoodsInfoBean.getId());
                    mContext.startActivity(intent);
                }
            });
        } else {//头
            final HeadViewHolder holder = (HeadViewHolder) holders;
            holder.mTvName.setText(findDetailBean.getUserNickName());
            // The avatar path goes through UrlUtils.formatUrl before loading. ic_photo shows until
            // Glide delivers the image.
            Glide.with(mContext).load(UrlUtils.formatUrl(findDetailBean.getAvatar())).placeholder(R.drawable.ic_photo).into(holder.mImgHead);
            holder.mTvDetails.setText(findDetailBean.getContent());
            holder.mTvType.setText(findDetailBean.getTypeName());
            // The count is wrapped in full-width brackets, so a page view of 12 displays as
            // 浏览（12）.
            holder.mTvScanNum.setText("浏览（" + findDetailBean.getPageView() + "）");

            //绑定图片
            FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 1);
            // Each header bind builds a fresh one-column grid manager and a fresh image adapter,
            // so the image list is rebuilt from the bean every time. The cast requires this
            // adapter to be constructed with an Activity context.
            holder.mRecyclerImg.setLayoutManager(manager);
            ImgFindDetailAdapter adapter = new ImgFindDetailAdapter((Activity) mContext);
            holder.mRecyclerImg.setAdapter(adapter);
            // The cast requires getImgUrlList to return an ArrayList. Any other List type throws
            // here.
            adapter.addAllData((ArrayList<FindDetailBean.ImgUrlListBean>) findDetailBean.getImgUrlList());
            //商品推荐不为0就显示
            if (findDetailBean.getRecommendGoodsInfo().size() < 1) {
                holder.mTvCommend.setVisibility(View.GONE);
            } else {
                holder.mTvCommend.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only the first position is the header. Every other position is a goods card.
        if (position == 0) {
            return TYPE_HEAD;
        }
        return TYPE_ITEM;
    }

    /**
     * Holder for one recommended-goods card. Its fields are filled by ButterKnife.bind in the
     * constructor, through the matching ViewBinder.
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.ada_find_details_item_img)
        ImageView mImg;
        @Bind(R.id.ada_find_details_item_tv_name)
        TextView mTvName;
        @Bind(R.id.ada_find_details_item_tv_now_money)
        TextView mTvNowMoney;
        @Bind(R.id.ada_find_details_item_tv_old_money)
        TextView mTvOldMoney;
        @Bind(R.id.ada_find_details_item_tv_car)
        TextView mItemTvCar;
        @Bind(R.id.ada_find_details_item_tv_stock)
        TextView mTvStock;
        @Bind(R.id.ada_find_details_item_relative_old_money)
        RelativeLayout mRelativeOldMoney;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for the single header row. ButterKnife fills its fields when the holder is
     * constructed, before onBindViewHolder uses them.
     */
    public class HeadViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.adapter_find_detail_img_head)
        CircularImage mImgHead;//头像
        @Bind(R.id.adapter_find_detail_tv_name)
        TextView mTvName;// 名称
        @Bind(R.id.adapter_find_detail_share)
        TextView mShare;//分享
        @Bind(R.id.adapter_find_detail_tv_details)
        TextView mTvDetails;//详情内容
        @Bind(R.id.ada_find_detail_recycler_img)
        RecyclerView mRecyclerImg;//多张图片
        @Bind(R.id.ada_find_detail_tv_type)
        TextView mTvType;//类型
        @Bind(R.id.ada_find_detail_tv_scan_num)
        TextView mTvScanNum;//浏览（x）
        @Bind(R.id.ada_find_detail_tv_recommend)
        TextView mTvCommend;//推荐商品

        public HeadViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
