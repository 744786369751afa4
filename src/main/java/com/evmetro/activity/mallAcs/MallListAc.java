/*
 * Shows the goods of one category or sub-category in a two-column grid that supports
 * pull-to-refresh and load-more. Paging is handed to a PageLoader that shares the recycler, the
 * empty-data view, the goods list and the adapter. This screen supplies the loader with just two
 * things: request builds the request for a given page, and parse turns the answer into goods.
 * Refresh reloads from page 1, and load-more is passed straight on to the loader.
 */
package com.evmetro.activity.mallAcs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.MallListAdapter;
import com.lanlatix.bean.MarketFirst;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品列表 of one category (extra "categoryId") or of one of its sub-categories (extra
 * "goodsSubCategoryId"), titled with the extra "title". Two columns, paged by pull-to-refresh and
 * load-more.
 */
public class MallListAc extends SwipeBackActivity implements PullLoadAllRecyclerView.PullLoadMoreListener {

    private PullLoadAllRecyclerView mRecycler;
    private TextView mTvNoData;
    private MallListAdapter mAdapter;
    /**
     * Shared with the adapter and the PageLoader, which fills it; the adapter draws from this same
     * instance.
     */
    private ArrayList<MarketFirst> goodsList = new ArrayList<>();

    private String categoryId;
    private String subCategoryId;
    private PageLoader<MarketFirst> pages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mall_list);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
        finishThisActivity();

        categoryId = getIntent().getStringExtra("categoryId");
        subCategoryId = getIntent().getStringExtra("goodsSubCategoryId");
        // Missing extras become empty strings, so the request never carries null for either id.
        if (categoryId == null) {
            categoryId = "";
        }
        if (subCategoryId == null) {
            subCategoryId = "";
        }

        mRecycler = (PullLoadAllRecyclerView) findViewById(R.id.ac_mall_list_recycler);
        mTvNoData = (TextView) findViewById(R.id.ac_mall_list_tv_no_data);
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        mRecycler.setGridLayoutType(2, 0);
        mAdapter = new MallListAdapter(this, goodsList);
        mRecycler.setAdapter(mAdapter);
        pages = new PageLoader<MarketFirst>(this, mRecycler, mTvNoData, goodsList, mAdapter) {
            @Override
            String request(int page) {
                // showType "2" and type "0": the goods of a category in their default order, as the
                // category tabs ask for them.
                return Parameters.getNewMarketList(categoryId, page, subCategoryId, "2", "0");
            }

            @Override
            List<MarketFirst> parse(JSONObject answer) throws JSONException {
                // Reads the "goodsList" array with fastjson; if the key is absent, the
                // JSONException goes back to the PageLoader.
                return JSON.parseArray(answer.getJSONArray("goodsList").toString(), MarketFirst.class);
            }
        };
        // The first page is requested as soon as the screen is built, without waiting for a pull.
        pages.load(1);
    }

    @Override
    public void onRefresh() {
        // A refresh starts again from page 1 instead of continuing the current paging.
        pages.load(1);
    }

    @Override
    public void onLoadMore() {
        pages.loadMore();
    }

    @Override
    public void onDelete(int position) {
    }

    @Override
    public void widgetClick(View v) {
    }
}
