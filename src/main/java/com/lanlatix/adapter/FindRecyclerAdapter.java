/*
 * RecyclerView adapter for a feed of posts, each showing author avatar and name, a shortened
 * creation time, text that can collapse to two lines, and a nested grid of images run by
 * ImgFindAdapter. Data grows through addAllData or empties through clearAll, each followed by a
 * full refresh. When a post has a link, tapping the row opens PWebView, and game links get the
 * user id and the value from phone() appended; the same link and value go to the image grid. The
 * collapse toggle is decided 50 ms after binding, once the text has been laid out and its line
 * count is known.
 */
package com.lanlatix.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lanlatix.application.lanlatixApplication;
import com.lanlatix.bean.FindBean;
import com.lanlatix.genermethod.MD5;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.CircularImage;
import com.evmetro.activity.PWebView;
import com.evmetro.activity.R;

import java.util.ArrayList;

public class FindRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private ArrayList<FindBean> mFindBeans = new ArrayList<>();
    private Context mContext;
    private LayoutInflater inflater;
    private static final int TYPE_ITEM = 0;
    /**
     * Appended to the stored phone number before it goes through MD5.encryption in phone().
     */
    public final static String md5 = "YOUR_MD5_SALT";

    public FindRecyclerAdapter(Context context) {
        this.mContext = context;
        inflater = LayoutInflater.from(context);
    }

    public void addAllData(ArrayList<FindBean> list) {
        // Appends to what is already held; call clearAll first to replace the feed.
        mFindBeans.addAll(list);
        notifyDataSetChanged();
    }

    public void clearAll() {
        mFindBeans.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        switch (viewType) {
            // The only view type, since getItemViewType always returns TYPE_ITEM; any other value
            // would leave holder null.
            case TYPE_ITEM:
                holder = new ItemFindViewHolder(inflater.inflate(R.layout.adapter_find, parent, false));
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        String imageUrl;
        final FindBean findBean = mFindBeans.get(position);
        if (holder instanceof ItemFindViewHolder) {

            ItemFindViewHolder itemFindViewHolder = (ItemFindViewHolder) holder;
            //设置布局管理器
            GridLayoutManager manager;
            // One image gets a single column; zero, two or more images use three columns.
            if (findBean.getImgUrlList() != null && findBean.getImgUrlList().size() == 1) {
                manager = new GridLayoutManager(mContext, 1);
            } else {
                manager = new GridLayoutManager(mContext, 3);
            }
            ImgFindAdapter imgFindAdapter = null;
            if (findBean.getImgUrlList() != null) {
                itemFindViewHolder.mRecycler.setLayoutManager(manager);
                // A new inner adapter on each bind, so a recycled row does not keep the previous
                // post's images.
                imgFindAdapter = new ImgFindAdapter((Activity) mContext);
                //设置适配器
                itemFindViewHolder.mRecycler.setAdapter(imgFindAdapter);
                // Copies the URLs into a fresh list before handing them over, leaving the post's
                // own list untouched.
                ArrayList<String> imgUrlList = new ArrayList<>();
                for (int i = 0; i < findBean.getImgUrlList().size(); i++) {
                    imgUrlList.add(findBean.getImgUrlList().get(i));
                }
                //初始化数据
                imgFindAdapter.addAllData(imgUrlList);
            } else {
                // Empties the grid of a recycled row when the post has no image list.
                itemFindViewHolder.mRecycler.setAdapter(null);
            }
            itemFindViewHolder.mTvDetails.setText(findBean.getContent());
            itemFindViewHolder.mCreateTime.setText(showCreateTime(findBean.getCreateTime()));
            itemFindViewHolder.mTvName.setText(findBean.getName());
            Log.d("----->", lanlatixApplication.getUploadMethod() + findBean.getHeadUrl());
            // Avatar URL is the application's upload base joined directly with the post's head
            // path.
            imageUrl = lanlatixApplication.getUploadMethod() + findBean.getHeadUrl();
            Glide.with(mContext).load(imageUrl).into(itemFindViewHolder.mImgHead);
            if (findBean.getUrl() != null && !findBean.getUrl().equals("")) {
                itemFindViewHolder.mShowDetails.setVisibility(View.VISIBLE);
                itemFindViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String url = findBean.getUrl();
                        Intent intent = new Intent(mContext, PWebView.class);
                        // Only URLs starting with the mall base plus "game" get the id and abc
                        // query parameters and the "game" extra; for example base + "game/x"
                        // becomes base + "game/x?id=<user id>&abc=<phone()>".
                        if (url.startsWith(lanlatixApplication.getMallDetail() + "game")) {
                            String newUrl = url + "?id=" + Params.getMessage(mContext).getUserId() + "&abc=" + phone();
                            intent.putExtra("game", "game");
                            intent.putExtra("url", newUrl);
                        } else {
                            intent.putExtra("url", url);
                        }
                        mContext.startActivity(intent);
                    }
                });
                if (imgFindAdapter != null) {
                    imgFindAdapter.setDetailsPhone(phone());
                    imgFindAdapter.setDetailsUrl(findBean.getUrl());
                }
            } else {
                itemFindViewHolder.mShowDetails.setVisibility(View.GONE);
                // Removes the listener left by an earlier post, so a recycled row without a link
                // is not clickable.
                itemFindViewHolder.itemView.setOnClickListener(null);
            }
            // Resets to unlimited lines and the expand label so the delayed check measures the
            // full text, not a length clamped for an earlier post.
            itemFindViewHolder.mTvDetails.setMaxLines(Integer.MAX_VALUE);
            itemFindViewHolder.mShowAll.setText("显示全部>");
            // The Handler is bound to the looper of the binding thread, and the 50 ms delay lets
            // the text view be laid out so getLineCount has a value.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // One or two lines fit without a toggle; three or more are clamped to two
                    // lines and the toggle appears.
                    if (itemFindViewHolder.mTvDetails.getLineCount() < 3) {
                        itemFindViewHolder.mShowAll.setVisibility(View.GONE);
                    } else {
                        itemFindViewHolder.mTvDetails.setMaxLines(2);
                        itemFindViewHolder.mShowAll.setVisibility(View.VISIBLE);
                        // A one-element array so the anonymous listener can flip it; every bind
                        // starts collapsed.
                        final boolean[] isAllShow = {false};
                        itemFindViewHolder.mShowAll.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (isAllShow[0]) {
                                    itemFindViewHolder.mTvDetails.setMaxLines(2);
                                    itemFindViewHolder.mShowAll.setText("显示全部>");
                                    isAllShow[0] = false;

                                } else {
                                    // The expanded view stops at 100 lines, not unlimited.
                                    itemFindViewHolder.mTvDetails.setMaxLines(100);
                                    itemFindViewHolder.mShowAll.setText("收起");
                                    isAllShow[0] = true;
                                }
                            }
                        });
                    }
                }
            }, 50);
        }
    }

    public String phone() {
        // Recomputed on every call from the current stored phone number followed by the md5
        // constant.
        String phone = MD5.encryption(Params.getMessage(mContext).getPhoneNo() + md5);
        return phone;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return mFindBeans.size();
    }

    public class ItemFindViewHolder extends RecyclerView.ViewHolder {
        private RecyclerView mRecycler;
        private TextView mTvDetails;
        private TextView mShowAll;
        private TextView mCreateTime;
        private TextView mTvName;
        private TextView mShowDetails;
        private CircularImage mImgHead;
        private ImageView mImgOne;

        public ItemFindViewHolder(View itemView) {
            super(itemView);
            mRecycler = (RecyclerView) itemView.findViewById(R.id.adapter_find_recycler);
            mTvDetails = (TextView) itemView.findViewById(R.id.adapter_find_tv_details);
            mShowAll = (TextView) itemView.findViewById(R.id.adapter_find_tv_all);
            mCreateTime = (TextView) itemView.findViewById(R.id.adapter_find_create_time);
            mTvName = (TextView) itemView.findViewById(R.id.adapter_find_tv_name);
            mImgHead = (CircularImage) itemView.findViewById(R.id.adapter_find_img_head);
            mShowDetails = (TextView) itemView.findViewById(R.id.adapter_find_tv_show_details);
            mImgOne = (ImageView) itemView.findViewById(R.id.adapter_find_one_img);
        }
    }

    private String showCreateTime(String time) {
        // Keeps characters 5 to 15, so text shaped yyyy-MM-dd HH:mm:ss becomes MM-dd HH:mm; input
        // shorter than 16 characters throws StringIndexOutOfBoundsException and null throws
        // NullPointerException.
        return time.substring(5, 16);
    }
}
