/*
 * Lists the reviews of one goods item, keeping each review as the raw JSON object from the reply.
 * Paging goes through a PageLoader built over the recycler, the no-data text, the shared comments
 * list and the adapter. This class only says how to build the request for a page and how to pull
 * the rows out of an answer. The first page is loaded on create and again on pull-to-refresh,
 * while loading more is left to the loader.
 */
package com.evmetro.activity.mallAcs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.lanlatix.adapter.mallAdapter.EvImgListAdapter;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.BaseRecyclerAdapter;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;
import com.utils.ImageLoadUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品评价: the reviews of the goods in the extra "goodsId" (evList), paged. Each review shows the
 * reviewer's head image and nickname, the rating, the text, the time and its pictures
 * (EvImgListAdapter; a tap shows them large).
 */
public class EvaluateAc extends SwipeBackActivity implements PullLoadAllRecyclerView.PullLoadMoreListener {

    private PullLoadAllRecyclerView mRecycler;
    private TextView mTvNoData;
    private CommentAda mAdapter;
    /**
     * Shared by the adapter and the page loader; rows are read straight from these objects when
     * bound.
     */
    private ArrayList<JSONObject> comments = new ArrayList<>();

    private String goodsId;
    private PageLoader<JSONObject> pages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_evaluate);
        setTitle("商品评价");
        finishThisActivity();

        // Read once here and sent with every page request.
        goodsId = getIntent().getStringExtra("goodsId");

        mRecycler = (PullLoadAllRecyclerView) findViewById(R.id.ac_evaluate_recycler);
        mTvNoData = (TextView) findViewById(R.id.ac_evaluate_tv_no_data);
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        mRecycler.setLinearLayout();
        mAdapter = new CommentAda(this, comments);
        mRecycler.setAdapter(mAdapter);
        pages = new PageLoader<JSONObject>(this, mRecycler, mTvNoData, comments, mAdapter) {
            @Override
            String request(int page) {
                // evList takes the page number as a string.
                return Parameters.evList(goodsId, "" + page);
            }

            @Override
            List<JSONObject> parse(JSONObject answer) throws JSONException {
                // A reply without commentsList throws, and the exception goes up to the loader
                // rather than yielding an empty page.
                JSONArray array = answer.getJSONArray("commentsList");
                List<JSONObject> page = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    // getJSONObject throws if an entry is not a JSON object.
                    page.add(array.getJSONObject(i));
                }
                return page;
            }
        };
        pages.load(1);
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1.
        pages.load(1);
    }

    @Override
    public void onLoadMore() {
        pages.loadMore();
    }

    /**
     * Required by the listener interface; nothing is deleted on this screen.
     */
    @Override
    public void onDelete(int position) {
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * One review per row: icon, nickName, rating, comments, createTime and imgList (picture urls).
     */
    private static class CommentAda extends BaseRecyclerAdapter<CommentAda.ItemViewHolder, JSONObject> {

        CommentAda(Context context, List<JSONObject> dataList) {
            super(context, dataList);
        }

        @Override
        public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new ItemViewHolder(mLayoutInflater.inflate(R.layout.item_evaluate, parent, false));
        }

        @Override
        public void onBindViewHolder(ItemViewHolder holder, int position) {
            JSONObject comment = mDataList.get(position);
            // Missing fields show as empty text, since optString gives an empty string for an
            // absent key.
            ImageLoadUtils.loadImage(mContext, comment.optString("icon"), holder.mImgHead);
            holder.mTvName.setText(comment.optString("nickName"));
            holder.mTvContent.setText(comment.optString("comments"));
            holder.mTvTime.setText(comment.optString("createTime"));
            float rating;
            try {
                // The rating may come as a number or as text: 4.5 reads as 4.5, a missing key as
                // 0, and text that is not a number falls to 0 in the catch.
                rating = Float.parseFloat(comment.optString("rating", "0"));
            } catch (NumberFormatException e) {
                rating = 0;
            }
            holder.mRating.setRating(rating);

            ArrayList<String> images = new ArrayList<>();
            JSONArray imgList = comment.optJSONArray("imgList");
            if (imgList != null) {
                for (int i = 0; i < imgList.length(); i++) {
                    String url = imgList.optString(i);
                    // Blank urls are left out, so a list holding only blanks hides the picture
                    // grid.
                    if (!url.equals("")) {
                        images.add(url);
                    }
                }
            }
            // Visibility is set on every bind because rows are recycled, so a row without pictures
            // never shows the previous review's grid.
            if (images.isEmpty()) {
                holder.mImgRecycler.setVisibility(View.GONE);
            } else {
                holder.mImgRecycler.setVisibility(View.VISIBLE);
                // A new three-column layout and adapter are built on each bind for that review's
                // pictures.
                holder.mImgRecycler.setLayoutManager(new GridLayoutManager(mContext, 3));
                holder.mImgRecycler.setAdapter(new EvImgListAdapter(mContext, images));
            }
        }

        /**
         * Looks up the row's views once, in the constructor, for onBindViewHolder to fill.
         */
        class ItemViewHolder extends RecyclerView.ViewHolder {
            private ImageView mImgHead;
            private TextView mTvName;
            private RatingBar mRating;
            private TextView mTvContent;
            private TextView mTvTime;
            private RecyclerView mImgRecycler;

            ItemViewHolder(View itemView) {
                super(itemView);
                mImgHead = (ImageView) itemView.findViewById(R.id.item_evaluate_img_head);
                mTvName = (TextView) itemView.findViewById(R.id.item_evaluate_tv_name);
                mRating = (RatingBar) itemView.findViewById(R.id.item_evaluate_rating);
                mTvContent = (TextView) itemView.findViewById(R.id.item_evaluate_tv_content);
                mTvTime = (TextView) itemView.findViewById(R.id.item_evaluate_tv_time);
                mImgRecycler = (RecyclerView) itemView.findViewById(R.id.item_evaluate_recycler);
            }
        }
    }
}
