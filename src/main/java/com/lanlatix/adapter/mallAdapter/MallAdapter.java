/*
 * Drives a single RecyclerView for the mall home page. The rows are a banner gallery, a category
 * grid, time-limited rush items, recommended images, a sort bar, and then the goods list.
 * getItemViewType turns an adapter position into a row type from the current sizes of mRushList
 * and mRecommendList, and onBindViewHolder reverses the same offsets to find the index into each
 * list. Each setter replaces one list and calls notifyDataSetChanged, so the offsets and the bound
 * data change together. Rush holders are remembered when bound so that an external caller can
 * refresh their countdown text through notifyData without a full rebind.
 */
package com.lanlatix.adapter.mallAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatix.bean.BannerMarketModel;
import com.lanlatix.bean.ClassifyBean;
import com.lanlatix.bean.MarketFirst;
import com.lanlatix.bean.RecommendMallBean;
import com.lanlatix.bean.RushBean;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.MyAdGallery;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.R;
import com.evmetro.activity.mallAcs.MallDetailsAc;
import com.evmetro.activity.mallAcs.MallListAc;
import com.utils.CommonUtils;
import com.utils.DensityUtils;
import com.utils.FullyGridLayoutManager;
import com.utils.TimeUtils;
import com.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;

/**
 * 商城部分的适配器
 */
public class MallAdapter extends BaseRecyclerAdapter<RecyclerView.ViewHolder, String> {

    /**
     * The numeric values do not follow the on-screen order: rush rows use 2 and recommended rows
     * use 3. The row order comes only from the checks in getItemViewType.
     */
    private final int TYPE_HEAD = 0;
    private final int TYPE_TWO_RECOMMEND = 1;
    private final int TYPE_THREE_HOT = 3;
    private final int TYPE_FOUR_TIME = 2;
    private final int TYPE_FIVE_TV = 4;
    private final int TYPE_SIX_NEW = 5;

    /**
     * Every list starts empty in the constructor, so the size arithmetic in getItemViewType and
     * onBindViewHolder works before any data arrives.
     */
    private List<BannerMarketModel> mBannerMarketModel;
    private List<ClassifyBean> mClassifyBeen;
    private String classifyStrJson;
    private ArrayList<MarketFirst> mGoodsBeen;
    private ArrayList<RecommendMallBean> mRecommendList;
    private ArrayList<RushBean> mRushList;
    /**
     * Selects which sort option the sort bar highlights: 0 recommend, 1 quantity, 2 price
     * ascending arrow, 3 price descending arrow, 4 time. Any other value highlights nothing.
     */
    private int switchType;
    private SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Holds each rush holder once, so notifyData can update countdown views in place. A holder
     * stays in the list after it is rebound; only its stored data index changes.
     */
    private List<ItemTimeViewHolder> myViewHolderList;

    /**
     * 设置点击样式
     */
    public void setSwitchType(int switchType) {
        // The adapter never changes switchType from a click; the owner decides the new value and
        // sets it here, which rebinds every row including the sort bar.
        this.switchType = switchType;
        notifyDataSetChanged();
    }

    /**
     * 选择条目摁下的回掉
     */
    public interface SelectClickInterface {
        /**
         * 推荐的点击回调
         */
        void selectRecommendClick();

        /**
         * 数量的点击回调
         */
        void selectNumClick();

        /**
         * 价格的点击回调
         */
        void selectPriceClick();

        /**
         * 时间的点击回调
         */
        void selectTimeClick();
    }

    /**
     * Called from the sort bar's click listeners without a null check, so it must be set before
     * that bar can be tapped.
     */
    private SelectClickInterface selectClickInterface;

    public void setSelectClickInterface(SelectClickInterface selectClickInterface) {
        this.selectClickInterface = selectClickInterface;
    }

    public void setBannerList(List<BannerMarketModel> data) {
        mBannerMarketModel = data;
        notifyDataSetChanged();
    }

    public void setClassifyList(List<ClassifyBean> data) {
        mClassifyBeen = data;
        notifyDataSetChanged();
    }

    /**
     * Changing this list moves the sort bar and every goods row, because their positions are
     * offset by mRecommendList.size().
     */
    public void setmRecommendList(ArrayList<RecommendMallBean> data) {
        mRecommendList = data;
        notifyDataSetChanged();
    }

    /**
     * Changing this list shifts every row after the category grid, and it also changes which
     * indices notifyData treats as valid.
     */
    public void setRushList(ArrayList<RushBean> data) {
        mRushList = data;
        notifyDataSetChanged();
    }

    /**
     * 设置全部的数据
     */
    public void setmGoodsBeen(ArrayList<MarketFirst> data) {
        // Stores the caller's list reference without copying it, so later calls to addmGoodsBeen
        // append into that same list object.
        mGoodsBeen = data;
        notifyDataSetChanged();
    }

    /**
     * 加载更多的时候添加进来
     */
    public void addmGoodsBeen(ArrayList<MarketFirst> data) {
        // Appends to the current list in place. If setmGoodsBeen was given a list the caller still
        // holds, the caller's list grows too.
        mGoodsBeen.addAll(data);
        notifyDataSetChanged();
    }

    public void setClassifyJson(String classifyStr) {
        // Does not notify. The new string only reaches the category adapter the next time the
        // category row is bound.
        this.classifyStrJson = classifyStr;
    }

    /**
     * Any rows the base class keeps in its list are not used by this class's binding, which reads
     * only its own typed lists.
     */
    public MallAdapter(Context mContext, List<String> list, SwipeRefreshLayout swipeLayout) {
        super(mContext, list);
        mBannerMarketModel = new ArrayList<>();
        mClassifyBeen = new ArrayList<>();
        classifyStrJson = "";
        mGoodsBeen = new ArrayList<>();
        mRecommendList = new ArrayList<>();
        mRushList = new ArrayList<>();
        switchType = 0;
        myViewHolderList = new ArrayList<>();
        swipeRefreshLayout = swipeLayout;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType not listed here, which in practice is TYPE_SIX_NEW, falls through to the
        // goods row layout below.
        switch (viewType) {
            case TYPE_HEAD:
                ItemViewHolder nowStatus = new ItemViewHolder(mLayoutInflater.inflate(R.layout.adapter_mall_gallery_s, parent, false));
                return nowStatus;

            case TYPE_TWO_RECOMMEND:
                ItemTypeViewHolder itemTypeViewHolder = new ItemTypeViewHolder(mLayoutInflater.inflate(R.layout.adapter_mall_type, parent, false));
                return itemTypeViewHolder;

            case TYPE_FOUR_TIME:
                ItemTimeViewHolder itemTimeViewHolder = new ItemTimeViewHolder(mLayoutInflater.inflate(R.layout.ada_item_time, parent, false));
                return itemTimeViewHolder;

            case TYPE_THREE_HOT:
                ItemHotViewHolder itemHotViewHolder = new ItemHotViewHolder(mLayoutInflater.inflate(R.layout.adapter_mall_img, parent, false));
                return itemHotViewHolder;

            case TYPE_FIVE_TV:
                ItemSelectViewHolder itemSelectViewHolder = new ItemSelectViewHolder(mLayoutInflater.inflate(R.layout.item_select_mall, parent, false));
                return itemSelectViewHolder;
        }

        ItemMallViewHolder itemMallViewHolder = new ItemMallViewHolder(mLayoutInflater.inflate(R.layout.adapter_mall_new, parent, false));
        return itemMallViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every row is first tagged FIRST_STICKY_VIEW. The sort bar and goods branches below
        // overwrite the tag with their own constant; the banner, category, rush and recommended
        // rows keep this one.
        holder.itemView.setTag(FIRST_STICKY_VIEW);
        int viewType = getItemViewType(position);
        switch (viewType) {
            case TYPE_HEAD:
                ItemViewHolder nowStatus = (ItemViewHolder) holder;
                DensityUtils.setHeightByScreenRatio((Activity) mContext, nowStatus.mFrame, 2);
                nowStatus.gallery.requestFocus();
                // When there are no banners, the frame is hidden and the gallery is not started,
                // so an empty list gives a collapsed header instead of an empty slider.
                int galleryCount = mBannerMarketModel.size();
                if (galleryCount > 0) {
                    String[] urls = new String[galleryCount];
                    for (int i = 0; i < galleryCount; i++) {
                        urls[i] = UrlUtils.buildImageUrl(mBannerMarketModel.get(i).getAndroidImg());
                    }
                    // Each banner image name is turned into a full URL by UrlUtils.buildImageUrl
                    // before it is handed to the gallery, along with the dot indicator container
                    // and the focused and normal dot drawables.
                    nowStatus.gallery.start(mContext, urls, null, 3000,
                            nowStatus.mPoint, R.drawable.dot_focused, R.drawable.dot_normal_guanggao, ImageView.ScaleType.FIT_XY);
                    nowStatus.mFrame.setVisibility(View.VISIBLE);
                } else {
                    nowStatus.mFrame.setVisibility(View.GONE);
                }
                // A new listener is built on every bind. It reads mBannerMarketModel when tapped,
                // so it always uses the list current at click time.
                MyAdGallery.MyOnItemClickListener myOnItemClickListener = new MyAdGallery.MyOnItemClickListener() {
                    @Override
                    public void onItemClick(int pos) {
                        String type = mBannerMarketModel.get(pos).getType();
                        // The banner type decides what bannerUrl holds: for "1" it is a goods id,
                        // for "2" it is a category id, and otherwise it is a web address. A null
                        // type throws here.
                        if (type.equals("1")) {
                            Intent intent = new Intent(mContext, MallDetailsAc.class);
                            intent.putExtra("goodsId", mBannerMarketModel.get(pos).getBannerUrl());
                            mContext.startActivity(intent);
                        } else if (type.equals("2")) {
                            Intent intent = new Intent(mContext, MallListAc.class);
                            intent.putExtra("title", mBannerMarketModel.get(pos).getBannerName());
                            intent.putExtra("categoryId", mBannerMarketModel.get(pos).getBannerUrl());
                            mContext.startActivity(intent);
                        } else {
                            String url = mBannerMarketModel.get(pos).getBannerUrl();
                            // Only addresses beginning with "http" open the web view. Any other
                            // value for a type other than "1" or "2" makes the tap do nothing.
                            if(url.startsWith("http")){
                                // The user id is added as a uid query parameter. If the address
                                // already has a query it is joined with "&", otherwise "?" starts
                                // one, so an address like page?a=1 becomes page?a=1&uid= followed
                                // by the id.
                                if(url.contains("?")){
                                    url += "&uid="+Params.getMessage(mContext).getUserId();
                                }else {
                                    url += "?uid="+Params.getMessage(mContext).getUserId();
                                }

                                // The web view receives the share title, share digest and raw
                                // image name along with the final address, so the opened page can
                                // offer sharing.
                                Intent intent1 = new Intent(mContext, PWebView.class);
                                intent1.putExtra("share", "share");
                                intent1.putExtra("sharetite", mBannerMarketModel.get(pos).getShareTitle());
                                intent1.putExtra("sharecontent", mBannerMarketModel.get(pos).getShareDigest());
                                intent1.putExtra("imageurl", mBannerMarketModel.get(pos).getAndroidImg());
                                intent1.putExtra("url", url);
                                mContext.startActivity(intent1);
                            }
                        }
                    }
                };
                nowStatus.gallery.setMyOnItemClickListener(myOnItemClickListener);
                break;

            case TYPE_TWO_RECOMMEND:
                ItemTypeViewHolder itemTypeViewHolder = (ItemTypeViewHolder) holder;
                // A fresh 4-column grid manager and adapter are built on each bind. Eight
                // categories therefore fill two rows.
                FullyGridLayoutManager fullyGridLayoutManager = new FullyGridLayoutManager(mContext, 4);
                itemTypeViewHolder.mTypeRecycler.setLayoutManager(fullyGridLayoutManager);
                ArrayList<ClassifyBean> now = new ArrayList<>();
                // Takes at most the first 8 categories. With 5 categories all 5 are shown; with 12
                // only indices 0 to 7 are shown.
                for (int j = 0; j < 8; j++) {
                    if (mClassifyBeen.size() > j) {
                        now.add(mClassifyBeen.get(j));
                    }
                }
                MallTypeAda mallTypeAda = new MallTypeAda(mContext, now, classifyStrJson);
                itemTypeViewHolder.mTypeRecycler.setAdapter(mallTypeAda);

                break;

            case TYPE_FOUR_TIME:
                final ItemTimeViewHolder itemTimeViewHolder = (ItemTimeViewHolder) holder;
                // Rush rows start at adapter position 2, after the banner and category rows, so
                // position 2 maps to mRushList index 0. The index is stored on the holder for
                // notifyData.
                final int p = position - 2;
                itemTimeViewHolder.setDataPosition(p);
                final RushBean rushBean = mRushList.get(p);

                itemTimeViewHolder.mTvName.setText(rushBean.getName());
                itemTimeViewHolder.mTvMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(rushBean.getPrice())));
                // An absent or empty market price hides both the old-price text and its line view,
                // so no empty crossed-out price is shown.
                if (rushBean.getMarketPrice() == null || rushBean.getMarketPrice().equals("")) {
                    itemTimeViewHolder.mTvOldMoney.setVisibility(View.GONE);
                    itemTimeViewHolder.viewLine.setVisibility(View.GONE);
                } else {
                    itemTimeViewHolder.mTvOldMoney.setVisibility(View.VISIBLE);
                    itemTimeViewHolder.viewLine.setVisibility(View.VISIBLE);
                    itemTimeViewHolder.mTvOldMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(rushBean.getMarketPrice())));
                }

                itemTimeViewHolder.mTvStock.setText("库存：" + rushBean.getStock());
                itemTimeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MallDetailsAc.class);
                        intent.putExtra("goodsId", rushBean.getId());
                        mContext.startActivity(intent);
                    }
                });
                Glide.with(mContext).load(rushBean.getImg())
                        .into(itemTimeViewHolder.mImg);

                // ORing in the strike-through flag leaves the other paint flags intact, and
                // repeating it on a rebind has no further effect.
                itemTimeViewHolder.mTvOldMoney.getPaint().setFlags(itemTimeViewHolder.mTvOldMoney.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                // Uses contains so that a recycled holder bound again is not added twice;
                // otherwise notifyData would update it twice per pass.
                if (!myViewHolderList.contains(itemTimeViewHolder)) {
                    myViewHolderList.add(itemTimeViewHolder);
                }
                break;

            case TYPE_THREE_HOT:
                final ItemHotViewHolder itemHotViewHolder = (ItemHotViewHolder) holder;
                DensityUtils.setHeightByScreenFraction((Activity) mContext, itemHotViewHolder.mImg, 2, 5);
                // Recommended rows follow the rush rows. For example, with 3 rush items, position
                // 5 gives index 5 - (2 + 3) = 0.
                final RecommendMallBean recommendMallBean = mRecommendList.get(position - (2 + mRushList.size()));
                Glide.with(mContext).load(recommendMallBean.getRecommendImg())
                        .into(itemHotViewHolder.mImg);
                itemHotViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, MallDetailsAc.class);
                        intent.putExtra("goodsId", recommendMallBean.getId());
                        mContext.startActivity(intent);
                    }
                });
                break;

            case TYPE_FIVE_TV:
                // The sort bar is the only row tagged NONE_STICKY_VIEW.
                holder.itemView.setTag(NONE_STICKY_VIEW);
                final ItemSelectViewHolder itemSelectViewHolder = (ItemSelectViewHolder) holder;
                // Every option is first reset to colour c3 with unselected arrows, because a
                // reused holder may still show a previous highlight. The switch below then marks
                // only the current choice.
                itemSelectViewHolder.mTvRecommend.setTextColor(mContext.getResources().getColor(R.color.c3));
                itemSelectViewHolder.mTvMallNum.setTextColor(mContext.getResources().getColor(R.color.c3));
                itemSelectViewHolder.mTvMallPrice.setTextColor(mContext.getResources().getColor(R.color.c3));
                itemSelectViewHolder.mTvMallTime.setTextColor(mContext.getResources().getColor(R.color.c3));

                Drawable noSelectDown = mContext.getResources().getDrawable(R.drawable.new_shop_down);
                Drawable selectDown = mContext.getResources().getDrawable(R.drawable.new_shop_down_selected);
                Drawable noSelectUp = mContext.getResources().getDrawable(R.drawable.new_shop_up);
                Drawable selectUp = mContext.getResources().getDrawable(R.drawable.new_shop_up_selected);

                // Quantity and time carry their arrow as a right-side compound drawable. Price
                // instead uses two separate ImageViews, so it can show ascending and descending
                // states independently.
                itemSelectViewHolder.mTvMallNum.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        noSelectDown, null);
                itemSelectViewHolder.mTvMallTime.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        noSelectDown, null);

                itemSelectViewHolder.mImgMallPriceDown.setImageDrawable(noSelectDown);
                itemSelectViewHolder.mImgMallPriceUp.setImageDrawable(noSelectUp);

                switch (switchType) {
                    case 0:
                        itemSelectViewHolder.mTvRecommend.setTextColor(mContext.getResources().getColor(R.color.c0));
                        break;

                    case 1:
                        itemSelectViewHolder.mTvMallNum.setTextColor(mContext.getResources().getColor(R.color.c0));
                        itemSelectViewHolder.mTvMallNum.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                selectDown, null);
                        break;

                    case 2:
                        itemSelectViewHolder.mTvMallPrice.setTextColor(mContext.getResources().getColor(R.color.c0));
                        itemSelectViewHolder.mImgMallPriceUp.setImageDrawable(selectUp);
                        break;

                    // Values 2 and 3 both highlight the price text. They differ only in which
                    // arrow image, up or down, gets the selected drawable.
                    case 3:
                        itemSelectViewHolder.mTvMallPrice.setTextColor(mContext.getResources().getColor(R.color.c0));
                        itemSelectViewHolder.mImgMallPriceDown.setImageDrawable(selectDown);
                        break;

                    case 4:
                        itemSelectViewHolder.mTvMallTime.setTextColor(mContext.getResources().getColor(R.color.c0));
                        itemSelectViewHolder.mTvMallTime.setCompoundDrawablesWithIntrinsicBounds(null, null,
                                selectDown, null);
                        break;
                }
                // The taps only forward to the owner's callback; the highlight changes only when
                // the owner calls setSwitchType.
                itemSelectViewHolder.mTvRecommend.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectClickInterface.selectRecommendClick();
                    }
                });
                itemSelectViewHolder.mMallNumRelate.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectClickInterface.selectNumClick();
                    }
                });
                itemSelectViewHolder.mMallPriceRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectClickInterface.selectPriceClick();
                    }
                });
                itemSelectViewHolder.mMallTimeRelative.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        selectClickInterface.selectTimeClick();
                    }
                });

                break;

            default:
                // Goods rows are tagged HAS_STICKY_VIEW.
                holder.itemView.setTag(HAS_STICKY_VIEW);
                ItemMallViewHolder itemMallViewHolder = (ItemMallViewHolder) holder;
                // Counts the rows before the first goods row: 2 for the banner and category rows,
                // plus the rush and recommended rows, plus 1 for the sort bar. With 3 rush and 2
                // recommended items, goods start at position 8, so position 8 gives goodsP 0.
                int goodsSize = mRecommendList.size() + 2 + mRushList.size() + 1;
                int goodsP = position - goodsSize;
                if (mGoodsBeen.size() >= 1) {
                    // The check is the same as goodsP >= size. A position past the end of the
                    // goods list leaves this holder's views untouched, and an empty goods list
                    // skips binding entirely.
                    if (mGoodsBeen.size() < goodsP || mGoodsBeen.size() == goodsP) {

                    } else {
                        final MarketFirst goodsBean = mGoodsBeen.get(goodsP);
                        itemMallViewHolder.mTvTitle.setText(goodsBean.getName());
                        itemMallViewHolder.mMoney.setText(CommonUtils.formatNumber(CommonUtils.formatPrice(goodsBean.getPrice())));
                        itemMallViewHolder.mPeople.setText(goodsBean.getBuyers() + "人购买");
                        Glide.with(mContext).load(goodsBean.getThemeImg())
                                .into(itemMallViewHolder.mImg);

                        // The click listener captures this row's bean, so a tap opens the details
                        // of the goods shown rather than reading the list again.
                        itemMallViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, MallDetailsAc.class);
                                intent.putExtra("goodsId", goodsBean.getId());
                                mContext.startActivity(intent);
                            }
                        });
                    }
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions 0 and 1 are always the banner and category rows, even when their lists are
        // empty.
        if (position == 0) {
            return TYPE_HEAD;
        }
        if (position == 1) {
            return TYPE_TWO_RECOMMEND;
        }
        // With 3 rush items, positions 2, 3 and 4 are rush rows.
        if (position < 2 + mRushList.size()) {
            return TYPE_FOUR_TIME;
        }
        // Recommended rows come next. With 3 rush and 2 recommended items they are positions 5 and
        // 6.
        if (position < 2 + mRecommendList.size() + mRushList.size()) {
            return TYPE_THREE_HOT;
        }
        // Exactly one sort bar sits directly after the recommended rows, at position 7 in the
        // example above.
        if (position == mRecommendList.size() + 2 + mRushList.size()) {
            return TYPE_FIVE_TV;
        }

        // Every later position is a goods row; onBindViewHolder decides whether it has data.
        return TYPE_SIX_NEW;
    }

    /**
     * 时间的刷新
     */
    public void notifyData() {
        // Loops over the bound rush holders instead of the whole adapter, so the countdown can be
        // redrawn without notifyDataSetChanged.
        int size = myViewHolderList.size();
        for (int p = 0; p < size; p++) {
            ItemTimeViewHolder vh = myViewHolderList.get(p);
            // Skips holders whose stored index is at or past the end of mRushList, for example
            // after the rush list has shrunk.
            if (myViewHolderList.get(p).position == mRushList.size()) {
                continue;
            } else if (myViewHolderList.get(p).position > mRushList.size()) {
                continue;
            }
            final RushBean rushBean = mRushList.get(myViewHolderList.get(p).position);
            boolean isEndTime;//是否结束的标识
            boolean isBeginStart;//是否开始的标识
            // The difference between the end time and now. A value greater than 0 means the end is
            // still ahead; 0 or below marks the sale as ended.
            long endTime = TimeUtils.getTimeDifference(rushBean.getEndTime(), TimeUtils.getCurrentDateTime());
            isEndTime = endTime > 0 ? false : true;

            // Same test for the start time: a value of 0 or below means the sale has already
            // begun.
            long startTime = TimeUtils.getTimeDifference(rushBean.getStartTime(), TimeUtils.getCurrentDateTime());
            isBeginStart = startTime > 0 ? false : true;
            // Ended takes precedence over the start check, so an item past both times always shows
            // "已结束" with every digit set to 0 and a count time of 0.
            if (isEndTime) {
                vh.mTvDistance.setVisibility(View.VISIBLE);
                vh.mTvDistance.setText("已结束");
                vh.mTvDay.setText("0");
                vh.mTvHour.setText("0");
                vh.mTvMin.setText("0");
                vh.mTvSecond.setText("0");
                rushBean.setCountTime(0);
            } else {
                // A started but unfinished sale counts down to its end time; one not yet started
                // counts down to its start time. The label text tells the user which.
                if (isBeginStart) {
                    vh.mTvDistance.setVisibility(View.VISIBLE);
                    vh.mTvDistance.setText("距结束时间");
                    // The digits are read from the bean before setCountTime runs in this pass. A
                    // second value of -1 or lower leaves the previous digits on screen.
                    if (rushBean.getSecond() > -1) {
                        vh.mTvDay.setText(String.valueOf(rushBean.getDay()));
                        vh.mTvHour.setText(String.valueOf(rushBean.getHour()));
                        vh.mTvMin.setText(String.valueOf(rushBean.getMin()));
                        vh.mTvSecond.setText(String.valueOf(rushBean.getSecond()));
                    }
                    // Stores the remaining time to the end in the bean, for use after this call.
                    rushBean.setCountTime(TimeUtils.getTimeDifference(rushBean.getEndTime(), TimeUtils.getCurrentDateTime()));
                } else {
                    vh.mTvDistance.setVisibility(View.VISIBLE);
                    vh.mTvDistance.setText("距开抢时间");
                    if (rushBean.getSecond() > -1) {
                        vh.mTvDay.setText(String.valueOf(rushBean.getDay()));
                        vh.mTvHour.setText(String.valueOf(rushBean.getHour()));
                        vh.mTvMin.setText(String.valueOf(rushBean.getMin()));
                        vh.mTvSecond.setText(String.valueOf(rushBean.getSecond()));
                    }
                    // For a sale not yet started, the stored count time is the remaining time to
                    // the start instead.
                    rushBean.setCountTime(TimeUtils.getTimeDifference(rushBean.getStartTime(), TimeUtils.getCurrentDateTime()));
                }
            }
        }
    }

    /**
     * 滚动视图的
     */
    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * Views for the banner row: the sliding gallery, the dot indicator container, and the
         * frame that is shown or hidden based on the banner count.
         */
        private MyAdGallery gallery;
        private LinearLayout mPoint;
        private LinearLayout mFrame;

        public ItemViewHolder(View itemView) {
            super(itemView);
            gallery = (MyAdGallery) itemView.findViewById(R.id.adapter_mall_gallery_item);
            mPoint = (LinearLayout) itemView.findViewById(R.id.adapter_mall_gallery_linear_point);
            mFrame = (LinearLayout) itemView.findViewById(R.id.adapter_mall_gallery_frame);
        }
    }

    /**
     * 分类部分的
     */
    public class ItemTypeViewHolder extends RecyclerView.ViewHolder {

        /**
         * Nested list that shows the category grid; it gets a new layout manager and adapter each
         * time the row is bound.
         */
        private RecyclerView mTypeRecycler;

        public ItemTypeViewHolder(View itemView) {
            super(itemView);

            mTypeRecycler = (RecyclerView) itemView.findViewById(R.id.adapter_mall_type_recycler);
        }
    }

    /**
     * 限时抢购部分
     */
    public class ItemTimeViewHolder extends RecyclerView.ViewHolder {

        /**
         * The day, hour, minute and second fields are written only by notifyData. onBindViewHolder
         * fills the name, prices, stock, image and click handler.
         */
        private TextView mTvDay;
        private TextView mTvHour;
        private TextView mTvMin;
        private TextView mTvSecond;
        private ImageView mImg;
        private TextView mTvName;
        private TextView mTvMoney;
        private TextView mTvOldMoney;
        private TextView mTvDistance;
        private TextView mTvStock;
        private View viewLine;

        //数据所在position
        private int position;

        public ItemTimeViewHolder(View itemView) {
            super(itemView);

            mTvDay = (TextView) itemView.findViewById(R.id.adapter_item_time_tv_day);
            mTvHour = (TextView) itemView.findViewById(R.id.adapter_item_time_tv_hour);
            mTvMin = (TextView) itemView.findViewById(R.id.adapter_item_time_tv_m);
            mTvSecond = (TextView) itemView.findViewById(R.id.adapter_item_time_tv_s);
            mImg = (ImageView) itemView.findViewById(R.id.ada_item_time_img);
            mTvName = (TextView) itemView.findViewById(R.id.ada_item_time_tv_name);
            mTvMoney = (TextView) itemView.findViewById(R.id.ada_item_time_tv_now_money);
            mTvOldMoney = (TextView) itemView.findViewById(R.id.ada_item_time_tv_old_money);
            mTvDistance = (TextView) itemView.findViewById(R.id.ada_item_time_tv_distance);
            mTvStock = (TextView) itemView.findViewById(R.id.ac_mall_details_tv_stock);
            viewLine = itemView.findViewById(R.id.ada_item_time_old_line);
        }

        /**
         * Called on every bind with the index into mRushList (adapter position minus 2).
         * notifyData relies on it to find each holder's bean.
         */
        private void setDataPosition(int position) {
            this.position = position;
        }
    }

    /**
     * 推荐图片的布局
     */
    public class ItemHotViewHolder extends RecyclerView.ViewHolder {

        /**
         * The single image of a recommended row; its height is set from the screen size on each
         * bind.
         */
        private ImageView mImg;

        public ItemHotViewHolder(View itemView) {
            super(itemView);

            mImg = (ImageView) itemView.findViewById(R.id.ada_mall_img_recommend);
        }

    }

    /**
     * Goods row holder. mLinear is looked up here, but the binding code writes only the image,
     * title, price and buyer count.
     */
    public class ItemMallViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout mLinear;
        private ImageView mImg;
        private TextView mTvTitle;
        private TextView mMoney;
        private TextView mPeople;

        public ItemMallViewHolder(View itemView) {
            super(itemView);

            mLinear = (RelativeLayout) itemView.findViewById(R.id.adapter_mall_new_linear);
            mImg = (ImageView) itemView.findViewById(R.id.adapter_mall_new_img);
            mTvTitle = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_title);
            mMoney = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_money);
            mPeople = (TextView) itemView.findViewById(R.id.adapter_mall_new_tv_people);
        }
    }

    /**
     * 选择条目
     */
    public class ItemSelectViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.item_select_mall_recommend)
        TextView mTvRecommend;

        /**
         * 数量相对布局
         */
        RelativeLayout mMallNumRelate;
        /**
         * 数量部分字
         */
        TextView mTvMallNum;

        /**
         * 价格的TextView
         */
        TextView mTvMallPrice;
        /**
         * 向上的
         */
        ImageView mImgMallPriceUp;
        /**
         * 向下的三角
         */
        ImageView mImgMallPriceDown;
        /**
         * 价格下部分布局
         */
        RelativeLayout mMallPriceRelative;

        /**
         * 时间部分字
         */
        TextView mTvMallTime;
        /**
         * 时间下部分布局
         */
        RelativeLayout mMallTimeRelative;


        /**
         * The quantity, price and time options are tapped through their RelativeLayout containers.
         * The recommend option is tapped on its TextView itself.
         */
        public ItemSelectViewHolder(View itemView) {
            super(itemView);

            mTvRecommend = (TextView) itemView.findViewById(R.id.item_select_mall_recommend);
            mTvMallNum = (TextView) itemView.findViewById(R.id.item_select_mall_num);
            mMallNumRelate = (RelativeLayout) itemView.findViewById(R.id.item_select_mall_num_relate);
            mTvMallPrice = (TextView) itemView.findViewById(R.id.item_select_mall_price);
            mImgMallPriceUp = (ImageView) itemView.findViewById(R.id.item_select_mall_price_up);
            mImgMallPriceDown = (ImageView) itemView.findViewById(R.id.item_select_mall_price_down);
            mMallPriceRelative = (RelativeLayout) itemView.findViewById(R.id.item_select_mall_price_relative);
            mTvMallTime = (TextView) itemView.findViewById(R.id.item_select_mall_time);
            mMallTimeRelative = (RelativeLayout) itemView.findViewById(R.id.item_select_mall_time_relative);
        }
    }

    /**
     * 此常量表示有置顶的控件
     */
    public static final int HAS_STICKY_VIEW = 2;
    /**
     * 此常量表示首个有置顶的控件
     */
    public static final int FIRST_STICKY_VIEW = 1;
    /**
     * 此常量表示没有置顶的控件
     */
    public static final int NONE_STICKY_VIEW = 3;
}
