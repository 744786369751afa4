/*
 * Shows community posts (InvitationListBean) as list rows, each with author, title, time, view,
 * comment and praise counts, a pinned label and the post's images. Tapping a row opens the detail
 * screen for the post id, and tapping the praise area calls httpPrise, which sends the praise or
 * cancel request and on success updates the bean and, if still shown, the row. The praise icon's
 * tag holds the bean it was last bound to, so a late response repaints only a row that still shows
 * that post. Scrolling an image grid disables the swipe refresh layout given to the constructor.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.lanlatix.adapter.ImgFindAdapter;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.InvitationListBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.view.CircularImage;
import com.lanlatix.view.ImgLargeDialog;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.evmetro.activity.findAcs.FindInvitationDetailAc;
import com.utils.FullyGridLayoutManager;
import com.utils.TimeUtils;
import com.utils.DensityUtils;
import com.utils.CommonUtils;
import com.utils.UrlUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 社区论坛
 */
public class FindClassifyInvitationAda extends BaseRecyclerAdapter<FindClassifyInvitationAda.ItemViewHolder, InvitationListBean> {

    /**
     * May be null; it is only touched from the image grid's scroll listener, which checks for null
     * first.
     */
    private SwipeRefreshLayout swipeRefreshLayout;

    /**
     * mContext, mDataList and mLayoutInflater used below come from BaseRecyclerAdapter, which
     * receives the context and list here.
     */
    public FindClassifyInvitationAda(Context c, List<InvitationListBean> d, SwipeRefreshLayout swipeRefreshLayout) {
        super(c, d);
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    /**
     * Inflates with the parent for layout params but without attaching, because the RecyclerView
     * attaches the row itself; field lookup happens in the ItemViewHolder constructor.
     */
    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ItemViewHolder(mLayoutInflater.inflate(R.layout.ada_find_classify, parent, false));
    }

    /**
     * Holders are recycled, so every branch below sets visibility, icons and listeners explicitly
     * rather than relying on a previous bind. pvNum, replyNum and praiseNum must be decimal
     * integer strings, because Integer.parseInt throws on anything else.
     */
    @Override
    public void onBindViewHolder(final ItemViewHolder holder, int position) {
        final InvitationListBean findClassifyBean = mDataList.get(position);

        // The head image path from the bean is relative and gets the application's upload prefix
        // in front of it.
        String url = lanlatixApplication.getUploadMethod() + findClassifyBean.getHeadImg();
        //加载图片
        Glide.with(mContext).load(url)
                .placeholder(R.drawable.ic_photo)
                .into(holder.mImgHead);
        //加载文本
        holder.mTvName.setText(findClassifyBean.getNickname());
        //内容信息
        holder.mTvDetails.setText(findClassifyBean.getTitle());
        holder.mTvType.setText("帖子");
        //时间信息
        holder.mCreateTime.setText(TimeUtils.formatTime(findClassifyBean.getCreateTime()));
        //阅读人数
        holder.mTvScanNum.setText("浏览（" + CommonUtils.formatCount(Integer.parseInt(findClassifyBean.getPvNum())) + "）");
        // Always shown for posts, because holders may come from rows where it was hidden.
        holder.mLinearCommentPrise.setVisibility(View.VISIBLE);
        //评论人数
        holder.mTvCommentNum.setText("评论(" + CommonUtils.formatCount(Integer.parseInt(findClassifyBean.getReplyNum())) + ")");
        //点赞人数
        holder.mTvPriseNum.setText("赞(" + CommonUtils.formatCount(Integer.parseInt(findClassifyBean.getPraiseNum())) + ")");//点赞的数量
        // httpPrise compares this tag with the bean by identity to tell whether the row still
        // shows this post when the response arrives.
        holder.mImgPrise.setTag(findClassifyBean);
        //是否点赞
        if (findClassifyBean.getIsPraise().equals("0"))//未点赞
        {
            // Only "0" means not praised; any other isPraise value, such as "1", takes the pressed
            // branch with colour c0.
            holder.mImgPrise.setImageResource(R.drawable.icon_prise_normal);
            holder.mTvPriseNum.setTextColor(mContext.getResources().getColor(R.color.c3));
        } else {
            holder.mImgPrise.setImageResource(R.drawable.icon_prise_press);
            holder.mTvPriseNum.setTextColor(mContext.getResources().getColor(R.color.c0));
        }
        //点赞监听
        holder.mRelatePriseNum.setOnClickListener(new View.OnClickListener() {
            // isPraise is read at click time, not at bind time, so after a successful praise the
            // next tap on the same row sends a cancel ("1") with the updated count.
            @Override
            public void onClick(View v) {
                //判断是否点赞
                if (findClassifyBean.getIsPraise().equals("0"))//未点赞
                {
                    //调用点赞接口
                    httpPrise(findClassifyBean.getPostId(), "0", holder.mImgPrise, holder.mTvPriseNum, Integer.parseInt(findClassifyBean.getPraiseNum()), findClassifyBean);
                } else//执行取消点赞
                    httpPrise(findClassifyBean.getPostId(), "1", holder.mImgPrise, holder.mTvPriseNum, Integer.parseInt(findClassifyBean.getPraiseNum()), findClassifyBean);
            }
        });

        //是否置顶
        if (findClassifyBean.getIsTop().equals("1")) {
            // Only "1" shows the pinned label, and all other values hide it.
            holder.mTvIsTop.setVisibility(View.VISIBLE);
        } else {
            holder.mTvIsTop.setVisibility(View.GONE);
        }
        //item点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转详情页面
                Intent intent = new Intent(mContext, FindInvitationDetailAc.class);
                // The detail screen reads the post id from the extra named "id".
                intent.putExtra("id", findClassifyBean.getPostId());
                mContext.startActivity(intent);
            }
        });
        //无图片时隐藏图片区域
        if (findClassifyBean.getImgList().size() < 1) {
            // With an empty image list both image areas are hidden, and the return skips all grid
            // setup below.
            holder.mOneImg.setVisibility(View.GONE);
            holder.mRecycler.setVisibility(View.GONE);
            return;
        }
        //图片判断（一张 or 多张来显示图片）
        if (findClassifyBean.getImgList().size() == 1) {
            // Exactly one image uses the single ImageView and hides the grid.
            holder.mOneImg.setVisibility(View.VISIBLE);
            holder.mRecycler.setVisibility(View.GONE);

            //加载单图
            final String oneImgUrl = lanlatixApplication.getUploadMethod() + findClassifyBean.getImgList().get(0).getImgurl();
            Glide.with(mContext).load(oneImgUrl).into(holder.mOneImg);
            holder.mOneImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            // imgShowType "0" gives a 250 by 150 dp box; any other value gives 179 by 225 dp;
            // dip2px converts these to pixels for this screen.
            if (findClassifyBean.getImgShowType().equals("0")) {
                ViewGroup.LayoutParams layoutParams = holder.mOneImg.getLayoutParams();
                layoutParams.height = DensityUtils.dip2px(mContext, 150);
                layoutParams.width = DensityUtils.dip2px(mContext, 250);
                holder.mOneImg.setLayoutParams(layoutParams);
            } else {
                ViewGroup.LayoutParams layoutParams = holder.mOneImg.getLayoutParams();
                layoutParams.height = DensityUtils.dip2px(mContext, 225);
                layoutParams.width = DensityUtils.dip2px(mContext, 179);
                holder.mOneImg.setLayoutParams(layoutParams);
            }

            //单图点击监听
            holder.mOneImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The large-image dialog gets a one-element list opened at index 0; the cast
                    // requires mContext to be a FragmentActivity.
                    final ArrayList<String> imgList = new ArrayList<String>();
                    imgList.add(oneImgUrl);
                    //展示大图
                    ImgLargeDialog.instanceFragment(imgList, 0).show(((FragmentActivity) mContext).getSupportFragmentManager(), "");
                }
            });
        } else {
            // Two or more images hide the single view and fall through to the grid code below.
            holder.mOneImg.setVisibility(View.GONE);
            holder.mRecycler.setVisibility(View.VISIBLE);
        }
        //多图
        // (只展示前6张) 总条数(findClassifyBean.getImgList().size())
        final ArrayList<String> dataAll = new ArrayList<String>();
        ArrayList<String> dataTemp = new ArrayList<String>();

        for (int i = 0, m = findClassifyBean.getImgList().size(); i < m; i++) {
            if (i < 6) {
                dataTemp.add(findClassifyBean.getImgList().get(i).getImgurl());
            }
            dataAll.add(UrlUtils.convertImgUrl(findClassifyBean.getImgList().get(i).getImgurl()));
        }
        //判断是否为4张图片（则换其他样式的列表展示）
        FullyGridLayoutManager gridLayoutManager;
        // Exactly four shown images use a 2-column grid (2 by 2); 2, 3, 5 or 6 shown images use 3
        // columns, so 9 images still show 6 in two rows of three.
        if (dataTemp.size() == 4)//2分列
        {
            gridLayoutManager = new FullyGridLayoutManager(mContext, 2);
            // Sizes the grid from the reference view, with different arguments for the 2-column
            // and 3-column cases; the casts here and below require mContext to be an Activity.
            DensityUtils.setRecyclerWidth((Activity) mContext, holder.view, holder.mRecycler, 2, 3);
        } else//3分列
        {
            gridLayoutManager = new FullyGridLayoutManager(mContext, 3);
            DensityUtils.setRecyclerWidth((Activity) mContext, holder.view, holder.mRecycler, 1, 1);
        }
        holder.mRecycler.setLayoutManager(gridLayoutManager);
        // A new image adapter is made on every bind, so it never carries images from the post the
        // holder showed before.
        final ImgFindAdapter imgFindAdapter = new ImgFindAdapter((Activity) mContext);
        holder.mRecycler.setAdapter(imgFindAdapter);
        imgFindAdapter.setImgAlls(dataAll);
        imgFindAdapter.setId(findClassifyBean.getPostId());
        // The child adapter receives the full list and the post id, then the subset it displays.
        imgFindAdapter.addAllData(dataTemp);
        //滑动监听
        holder.mRecycler.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Any scroll of the image grid turns swipe refresh off, as long as a layout was
            // supplied.
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                //滑动时禁用下拉刷新
                if (swipeRefreshLayout != null) {
                    swipeRefreshLayout.setEnabled(false);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                // Only forwards to the default behaviour.
                super.onScrollStateChanged(recyclerView, newState);
            }
        });
    }

    /**
     * 点赞
     */
    public void httpPrise(String postId, final String priseType, final ImageView imageView, final TextView textView, final int num, final InvitationListBean findClassifyBean) {
        // Updates the bean only when errorCode is 0, and the icon and text while they still show that post. With num 12, praising
        // shows and stores 13, and cancelling stores 11. Any other errorCode changes nothing. A
        // JSON parse error is only printed, and a transport failure shows the returned content as
        // a toast.
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            // Nothing is shown while the request starts.
            @Override
            public void onStart() {

            }

            // Everything below runs only for a response that parses as JSON with an integer
            // errorCode.
            @Override
            public void onSuccess(String content) {
                try {
                    JSONObject jsonObject = new JSONObject(content);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (errorCode == 0) {
                        // Compared by reference: if the holder has since been bound to another
                        // post, its icon tag is a different bean and the views are left alone.
                        boolean showing = imageView.getTag() == findClassifyBean;
                        if (priseType.equals("0"))//点赞，所以加1
                        {
                            if (showing) {
                                imageView.setImageResource(R.drawable.icon_prise_press);
                                textView.setText("赞(" + CommonUtils.formatCount(num + 1) + ")");
                                textView.setTextColor(mContext.getResources().getColor(R.color.c0));
                            }
                            // The bean is updated whether or not the row is shown, so a later bind
                            // of this post shows the new state and count.
                            findClassifyBean.setIsPraise("1");
                            findClassifyBean.setPraiseNum((num + 1) + "");
                        } else//取消点赞，所以-1
                        {
                            if (showing) {
                                imageView.setImageResource(R.drawable.icon_prise_normal);
                                textView.setText("赞(" + CommonUtils.formatCount(num - 1) + ")");
                                textView.setTextColor(mContext.getResources().getColor(R.color.c3));
                            }
                            findClassifyBean.setIsPraise("0");
                            findClassifyBean.setPraiseNum((num - 1) + "");
                        }

                    }
                } catch (JSONException e) {

                    // A malformed response only prints the stack trace; neither bean nor views
                    // change.
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(String content) {
                // The failure content is shown to the user as-is.
                MyToast.showShort2(mContext, content);
            }

            // No progress is shown while loading.
            @Override
            public void onLoading() {

            }
        };
        // The callback above receives the outcome of this one post request.
        HttpContent httpContent = new HttpContent(mContext, httpostResult);
        // priseType "0" asks to praise and "1" to cancel, matching the branches in onSuccess.
        httpContent.postHttp(Parameters.getPrise(postId, priseType, "0"));
    }


    public class ItemViewHolder extends RecyclerView.ViewHolder {

        /**
         * 头像
         */
        @Bind(R.id.adapter_find_img_head)
        CircularImage mImgHead;
        /**
         * 姓名
         */
        @Bind(R.id.adapter_find_tv_name)
        TextView mTvName;
        /**
         * 创建时间
         */
        @Bind(R.id.adapter_find_create_time)
        TextView mCreateTime;
        /**
         * 内容信息
         */
        @Bind(R.id.adapter_find_tv_details)
        TextView mTvDetails;
        /**
         * 全篇文
         */
        @Bind(R.id.adapter_find_tv_all)
        TextView mFindTvAll;
        /**
         * 独图
         */
        @Bind(R.id.adapter_find_one_img)
        ImageView mOneImg;
        /**
         * 图片列表宽度参照的View
         */
        @Bind(R.id.ada_find_recycler_view_width)
        View view;
        /**
         * 图片集列表
         */
        @Bind(R.id.ada_find_recycler_img)
        RecyclerView mRecycler;
        /**
         * 类型
         */
        @Bind(R.id.adapter_find_tv_type)
        TextView mTvType;
        /**
         * 浏览人数
         */
        @Bind(R.id.adapter_find_tv_scan_num)
        TextView mTvScanNum;
        /**
         * 是否置顶
         */
        @Bind(R.id.adapter_find_tv_top)
        TextView mTvIsTop;
        /**
         * 评论人数
         */
        @Bind(R.id.adapter_find_tv_comment_num)
        TextView mTvCommentNum;
        /**
         * 点赞人数
         */
        @Bind(R.id.adapter_find_tv_prise_num)
        TextView mTvPriseNum;
        /**
         * 点赞人数的父容器 - 方便点赞点击事件
         */
        @Bind(R.id.adapter_find_relate_prise_num)
        LinearLayout mRelatePriseNum;
        /**
         * 评论人数容器
         */
        @Bind(R.id.ada_find_classify_comment_prise_linear)
        LinearLayout mLinearCommentPrise;
        /**
         * 点赞图标
         */
        @Bind(R.id.ada_prise_img)
        ImageView mImgPrise;


        public ItemViewHolder(View itemView) {
            super(itemView);
            // Looks up each @Bind id inside itemView, so every field is set before
            // onBindViewHolder runs.
            ButterKnife.bind(this, itemView);
        }
    }


}
