/*
 * Adapter that turns a list of FindClassifyBean entries into feed cards showing avatar, nickname,
 * text, type, time or view count, and images. onBindViewHolder branches on the entry's sort value:
 * sort "1" cards open PWebView with the entry's url, and any other card opens FindDetailAc with
 * the entry id. The image area depends on how many image urls the entry has: none hides both image
 * views, one shows a single sized ImageView, and more fill a nested grid driven by an
 * ImgFindAdapter. The context passed in must be an Activity, and a FragmentActivity for the
 * single-image preview, because bind-time code casts it. The SwipeRefreshLayout is shared so that
 * scrolling a nested grid can switch pull-to-refresh off.
 */
package com.lanlatix.adapter.findAdapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanlatix.adapter.ImgFindAdapter;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.FindClassifyBean;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.CircularImage;
import com.lanlatix.view.ImgLargeDialog;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.R;
import com.evmetro.activity.findAcs.FindDetailAc;
import com.utils.FullyGridLayoutManager;
import com.utils.DensityUtils;
import com.utils.CommonUtils;
import com.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

public class FindClassifyAda extends BaseRecyclerAdapter<FindClassifyAda.ItemViewHolder, FindClassifyBean> {
    /**
     * May be null; the grid scroll listener checks it before disabling refresh.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    public FindClassifyAda(Context context, List<FindClassifyBean> dataList, SwipeRefreshLayout swipeRefreshLayout) {
        super(context, dataList);
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the returned item view to the parent
        // itself.
        return new ItemViewHolder(mLayoutInflater.inflate(com.evmetro.activity.R.layout.ada_find_classify, parent, false));
    }

    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final FindClassifyBean findClassifyBean = mDataList.get(position);
        // The avatar path from the bean is relative, so the upload prefix is prepended; the
        // placeholder shows until Glide finishes loading.
        String xx = lanlatixApplication.getUploadMethod() + findClassifyBean.getAvatar();
        Glide.with(mContext).load(xx).placeholder(com.evmetro.activity.R.drawable.ic_photo).into(holder.mImgHead);
        holder.mTvName.setText(findClassifyBean.getUserNickName());
        holder.mTvDetails.setText(findClassifyBean.getContent());
        holder.mTvType.setText(findClassifyBean.getTypeName());
        holder.mCreateTime.setText(findClassifyBean.getTime());
        holder.mTvScanNum.setText("浏览（" + findClassifyBean.getPageView() + "）");
        // Sort "1" marks a web-link entry, which shows the create time and hides the view count.
        // Every other entry does the reverse and opens the in-app detail screen instead.
        if (findClassifyBean.getSort().equals("1")) {
            holder.mCreateTime.setVisibility(View.VISIBLE);
            holder.mTvScanNum.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String url = findClassifyBean.getUrl();
                    Intent intent = new Intent(mContext, PWebView.class);
                    // Game pages get the user id and the salted hash appended as the id and abc
                    // query parameters. For user id 42 the url gains "?id=42&abc=" followed by the
                    // hash, and the extra "game" is set so PWebView can tell them apart. All other
                    // urls are passed through unchanged.
                    if (url.contains(lanlatixApplication.getMallDetail() + "game")) {
                        String urlGame = url + "?id=" + Params.getMessage(mContext).getUserId() + "" + "&abc=" +
                                CommonUtils.buildSaltedPhoneHash(mContext);
                        intent.putExtra("game", "game");
                        intent.putExtra("url", urlGame);
                    } else {
                        intent.putExtra("url", url);
                    }
                    mContext.startActivity(intent);
                }
            });
        } else {
            holder.mCreateTime.setVisibility(View.GONE);
            holder.mTvScanNum.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, FindDetailAc.class);
                    intent.putExtra("id", findClassifyBean.getId());
                    mContext.startActivity(intent);
                }
            });
        }

        // With no images, both image views are hidden and the method returns early, so no nested
        // grid is set up for this card.
        if (findClassifyBean.getImgUrlList().size() < 1) {
            holder.mOneImg.setVisibility(View.GONE);
            holder.mRecycler.setVisibility(View.GONE);
            return;
        } else if (findClassifyBean.getImgUrlList().size() == 1) {
            holder.mOneImg.setVisibility(View.VISIBLE);
            holder.mRecycler.setVisibility(View.GONE);
            // The single-image url is built with the upload prefix, like the avatar. It is final
            // so the click listener below can capture it.
            final String oneImgUrl = lanlatixApplication.getUploadMethod() + findClassifyBean.getImgUrlList().get(0)
                    .getImgurl();
            Glide.with(mContext).load(oneImgUrl).into(holder.mOneImg);


            if (findClassifyBean.getSort().equals("1")) {
                // mContext must be an Activity for this cast. The height is then reduced from the
                // value setHeightByScreenRatio just set, so this must run after it.
                DensityUtils.setHeightByScreenRatio((Activity) mContext, holder.mOneImg, 2);
                ViewGroup.LayoutParams params = holder.mOneImg.getLayoutParams();
                // The width is forced to MATCH_PARENT and FIT_XY stretches the bitmap to fill the
                // box exactly, without preserving its aspect ratio.
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                params.height -= DensityUtils.dip2px(mContext, 10);
                holder.mOneImg.setLayoutParams(params);
                holder.mOneImg.setScaleType(ImageView.ScaleType.FIT_XY);
            } else {
                holder.mOneImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                // For non-link entries, imgType "0" gets a 250 by 150 dp box and any other type a
                // 179 by 225 dp box, both center-cropped.
                if (findClassifyBean.getImgUrlList().get(0).getImgType().equals("0")) {
                    ViewGroup.LayoutParams params = holder.mOneImg.getLayoutParams();
                    params.height = DensityUtils.dip2px(mContext, 150f);
                    params.width = DensityUtils.dip2px(mContext, 250f);
                    holder.mOneImg.setLayoutParams(params);
                } else {
                    ViewGroup.LayoutParams params = holder.mOneImg.getLayoutParams();
                    params.height = DensityUtils.dip2px(mContext, 225f);
                    params.width = DensityUtils.dip2px(mContext, 179f);
                    holder.mOneImg.setLayoutParams(params);
                }
            }

            // Tapping the single image repeats the card's web-link behaviour for sort "1".
            // Otherwise it opens ImgLargeDialog on a one-item list at index 0, which needs
            // mContext to be a FragmentActivity.
            holder.mOneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (findClassifyBean.getSort().equals("1")) {
                        String url = findClassifyBean.getUrl();
                        Intent intent = new Intent(mContext, PWebView.class);
                        if (url.contains(lanlatixApplication.getMallDetail() + "game")) {
                            String urlGame = url + "?id=" + Params.getMessage(mContext).getUserId() + "" + "&abc=" +
                                    CommonUtils.buildSaltedPhoneHash(mContext);
                            intent.putExtra("game", "game");
                            intent.putExtra("url", urlGame);
                        } else {
                            intent.putExtra("url", url);
                        }
                        mContext.startActivity(intent);
                    } else {
                        ArrayList<String> oneList = new ArrayList<String>();
                        oneList.add(oneImgUrl);
                        ImgLargeDialog.instanceFragment(oneList, 0).show(((FragmentActivity) mContext)
                                .getSupportFragmentManager(), "");
                    }
                }
            });
        } else {
            holder.mOneImg.setVisibility(View.GONE);
            holder.mRecycler.setVisibility(View.VISIBLE);
        }

        // Only the first six image paths go into the displayed list, while every image is
        // converted with UrlUtils.toFullUrl into the full list. With 8 images, imgList2 holds 6
        // and imgList holds 8. This also runs for the one-image case, where the grid stays hidden.
        ArrayList<String> imgList2 = new ArrayList<>();//展示的
        ArrayList<String> imgList = new ArrayList<>();//所有的
        for (int i = 0, j = findClassifyBean.getImgUrlList().size(); i < j; i++) {
            if (i < 6) {
                imgList2.add(findClassifyBean.getImgUrlList().get(i).getImgurl());
            }
            imgList.add(UrlUtils.toFullUrl(findClassifyBean.getImgUrlList().get(i).getImgurl()));
        }
        FullyGridLayoutManager layoutManager;
        // Exactly four shown images use a 2-column grid, giving 2 rows of 2. Any other count uses
        // 3 columns, so 5 images give rows of 3 and 2. Each case passes its own ratio arguments to
        // setRecyclerWidth.
        if (imgList2.size() == 4) {
            layoutManager = new FullyGridLayoutManager(mContext, 2);
            DensityUtils.setRecyclerWidth((Activity) mContext, holder.view, holder.mRecycler, 2, 3);
        } else {
            layoutManager = new FullyGridLayoutManager(mContext, 3);
            DensityUtils.setRecyclerWidth((Activity) mContext, holder.view, holder.mRecycler, 1, 1);
        }
        holder.mRecycler.setLayoutManager(layoutManager);
        // A fresh adapter is created on every bind. It receives the full url list, the entry id
        // and then the shown paths, so its contents depend on this card only.
        ImgFindAdapter findAdapter = new ImgFindAdapter((Activity)
                mContext);
        holder.mRecycler.setAdapter(findAdapter);
        findAdapter.setImgAlls(imgList);
        findAdapter.setId(findClassifyBean.getId());
        findAdapter.addAllData(imgList2);
        // Any scroll inside the nested grid disables the outer SwipeRefreshLayout; this listener
        // only ever disables it.
        holder.mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only delegates to the superclass; no state change is handled here.
                super.onScrollStateChanged(recyclerView, newState);
            }
        });


    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(com.evmetro.activity.R.id.adapter_find_img_head)
        CircularImage mImgHead;
        @Bind(com.evmetro.activity.R.id.adapter_find_tv_name)
        TextView mTvName;
        @Bind(com.evmetro.activity.R.id.adapter_find_create_time)
        TextView mCreateTime;
        @Bind(com.evmetro.activity.R.id.adapter_find_tv_details)
        TextView mTvDetails;
        @Bind(com.evmetro.activity.R.id.adapter_find_tv_all)
        TextView mFindTvAll;
        @Bind(com.evmetro.activity.R.id.adapter_find_one_img)
        ImageView mOneImg;
        @Bind(com.evmetro.activity.R.id.ada_find_recycler_view_width)
        View view;
        @Bind(com.evmetro.activity.R.id.ada_find_recycler_img)
        RecyclerView mRecycler;
        @Bind(com.evmetro.activity.R.id.adapter_find_tv_type)
        TextView mTvType;
        @Bind(com.evmetro.activity.R.id.adapter_find_tv_scan_num)
        TextView mTvScanNum;


        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
