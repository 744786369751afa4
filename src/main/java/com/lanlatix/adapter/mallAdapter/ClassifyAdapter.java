/*
 * Builds a category page in one list with three row kinds chosen by position: row 0 is a header
 * holding a four-column subcategory grid, row 1 a static title, and rows from 2 onward goods
 * cards. Subcategories and goods are kept in fields separate from the String list given to the
 * base class. Goods rows read mGoodsList at position minus 2, so the row count the base reports
 * has to equal goods size plus two. Tapping a goods card opens MallDetailsAc with its goodsId.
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
import com.lanlatix.bean.MarketFirst;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.evmetro.activity.R;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.utils.CommonUtils;
import com.utils.FullyGridLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ClassifyAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, String> {

    /**
     * These are the row kinds returned by getItemViewType; any type other than head and title
     * falls to the goods layout in onCreateViewHolder.
     */
    private final int TYPE_HEAD = 0;//head
    private final int TYPE_TITLE = 1;//文字
    private final int TYPE_ITEM = 2;//item
    private ArrayList<ClassifyBean.SubListBean> mSubListBeen = new ArrayList<>();
    private ArrayList<MarketFirst> mGoodsList = new ArrayList<>();
    private List<RecyclerView.ViewHolder> myViewHolderList = new ArrayList<>();
    private String categoryId;


    public ClassifyAdapter(Context context, List<String> myDataList, String categoryId) {
        super(context, myDataList);

        this.categoryId = categoryId;
    }

    /**
     * Does not refresh, so the header picks up the new list only on its next bind, for example
     * after setmGoodsList or addmGoodsList notifies.
     */
    public void setmSubListBeen(ArrayList<ClassifyBean.SubListBean> mSubListBeen) {
        this.mSubListBeen = mSubListBeen;
    }

    /**
     * Keeps the given list object itself, so a later addmGoodsList appends into that same list.
     */
    public void setmGoodsList(ArrayList<MarketFirst> mGoodsList) {
        this.mGoodsList = mGoodsList;
        notifyDataSetChanged();
    }

    public void addmGoodsList(ArrayList<MarketFirst> mGoodsList) {
        // Appends a loaded page to the current goods and refreshes all rows, the header included.
        this.mGoodsList.addAll(mGoodsList);
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        switch (viewType) {
            case TYPE_HEAD:
                view = mLayoutInflater.inflate(R.layout.adapter_classify_head_main, parent, false);
                viewHolder = new HeadViewHolder(view);
                break;

            case TYPE_TITLE:
                view = mLayoutInflater.inflate(R.layout.adapter_mall_text_classify, parent, false);
                viewHolder = new TitleViewHolder(view);
                break;

            default:
                view = mLayoutInflater.inflate(R.layout.adapter_mall_new, parent, false);
                viewHolder = new ItemViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch (getItemViewType(position)) {
            case TYPE_HEAD:
                HeadViewHolder headHolder = (HeadViewHolder) holder;
                // The header grid is rebuilt on every bind with a new four-column manager and a
                // ClassifyItemAdapter over the current subcategory list and categoryId.
                FullyGridLayoutManager manager = new FullyGridLayoutManager(mContext, 4);
                headHolder.mRecycler.setLayoutManager(manager);
                ArrayList<ClassifyBean.SubListBean> mSubListBeen = this.mSubListBeen;
                ClassifyItemAdapter adapter = new ClassifyItemAdapter(mContext, mSubListBeen, categoryId);
                headHolder.mRecycler.setAdapter(adapter);
                break;

            // The title row shows only its layout content; nothing is bound.
            case TYPE_TITLE:

                break;

            default:
                ItemViewHolder itemHolder = (ItemViewHolder) holder;
                // With no goods loaded the holder is left unbound, so a recycled card keeps its
                // old content.
                if (mGoodsList.size() < 1) return;
                // Two fixed rows precede the goods, so position 2 reads index 0 and position 5
                // reads index 3.
                final MarketFirst goodsBean = mGoodsList.get(position - 2);
                //标题
                itemHolder.mTvTitle.setText(goodsBean.getName());
                //价格
                itemHolder.mMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(goodsBean.getPrice())));
                //购买人数
                itemHolder.mPeople.setText(goodsBean.getBuyers() + "人购买");
                //图片
                Glide.with(mContext).load(goodsBean.getThemeImg()).into(itemHolder.mImg);
                // Each distinct goods holder is recorded once, and the list only grows while the
                // adapter lives.
                if (!myViewHolderList.contains(itemHolder)) {
                    myViewHolderList.add(itemHolder);
                }

                itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // goodsBean is captured per bind, so the tap opens details for the good
                        // bound at that moment.
                        Intent intent = new Intent(mContext, MallDetailsAc.class);
                        intent.putExtra("goodsId", goodsBean.getId());//商品id
                        mContext.startActivity(intent);
                    }
                });
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Only positions 0 and 1 are fixed; every later position is a goods row.
        if (position == 0) {
            return TYPE_HEAD;
        } else if (position == 1) {
            return TYPE_TITLE;
        } else {
            return TYPE_ITEM;
        }
    }


      /*
      * viewHolder*******************************************************************************************************************************************
     */

    public class HeadViewHolder extends RecyclerView.ViewHolder {

        private RecyclerView mRecycler;

        public HeadViewHolder(View itemView) {
            super(itemView);
            mRecycler = (RecyclerView) itemView.findViewById(R.id.adapter_classify_recycler);
        }
    }

    public class TitleViewHolder extends RecyclerView.ViewHolder {

        public TitleViewHolder(View itemView) {
            super(itemView);
        }
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {

        private ImageView mImg;
        private TextView mTvTitle;
        private TextView mPeople;
        private TextView mMoney;

        public ItemViewHolder(View itemView) {
            super(itemView);
            mImg = (ImageView) itemView.findViewById(R.id.adapter_mall_new_img);
            mTvTitle = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_title);
            mMoney = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_money);
            mPeople = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_people);
        }
    }
}
