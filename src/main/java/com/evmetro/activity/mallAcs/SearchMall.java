/*
 * Wires a PageLoader to the search results. Its request sends the stored goodsName with the page
 * number, and its parse reads the answer's "goodsList" array into SearchMallBean items with
 * fastjson. search stores the words and starts page 1. Pull refresh and load-more reuse those
 * words and only end the pull while no search has been made.
 */
package com.evmetro.activity.mallAcs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.SearchMallAdapter;
import com.lanlatix.bean.SearchMallBean;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品搜索: goods whose name matches the typed words (getSearchMall), two columns, paged by
 * load-more. A search starts from the search button or the keyboard's search key.
 */
public class SearchMall extends SwipeBackActivity implements PullLoadAllRecyclerView.PullLoadMoreListener {

    private EditText mEtSearch;
    private TextView mTvSearch;
    private TextView mTvNoData;
    private PullLoadAllRecyclerView mRecycler;
    private SearchMallAdapter mAdapter;
    private ArrayList<SearchMallBean> goodsList = new ArrayList<>();

    /** The words of the search shown, so paging and refresh keep asking for them. */
    private String goodsName = "";
    private PageLoader<SearchMallBean> pages;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_search_mall);
        setTitle("搜索商品");
        finishThisActivity();

        mEtSearch = (EditText) findViewById(R.id.ac_search_mall_et);
        mTvSearch = (TextView) findViewById(R.id.ac_search_mall_tv_search);
        mTvNoData = (TextView) findViewById(R.id.ac_search_mall_tv_no_data);
        mRecycler = (PullLoadAllRecyclerView) findViewById(R.id.ac_search_mall_recycler);

        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        mRecycler.setGridLayoutType(2, 0);
        mAdapter = new SearchMallAdapter(this, goodsList);
        mRecycler.setAdapter(mAdapter);
        // Shares goodsList and mAdapter with the list, so whatever the loader writes is what the
        // adapter shows.
        pages = new PageLoader<SearchMallBean>(this, mRecycler, mTvNoData, goodsList, mAdapter) {
            @Override
            String request(int page) {
                // Reads goodsName when each request is built, so every page asks for the latest
                // search words.
                return Parameters.getSearchMall(page, goodsName);
            }

            @Override
            List<SearchMallBean> parse(JSONObject answer) throws JSONException {
                return JSON.parseArray(answer.getJSONArray("goodsList").toString(), SearchMallBean.class);
            }
        };

        mTvSearch.setOnClickListener(this);
        mEtSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search key starts a search and is consumed; any other action
                // returns false and keeps its default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    search();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public void widgetClick(View v) {
        switch (v.getId()) {
            case R.id.ac_search_mall_tv_search:
                search();
                break;
        }
    }

    private void search() {
        // Trimmed, so an input of only spaces counts as empty and shows a toast instead of
        // searching.
        String words = mEtSearch.getText().toString().trim();
        if (words.equals("")) {
            MyToast.showShort(mContext, "请输入商品名称");
            return;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtSearch.getWindowToken(), 0);
        // Stored only after the check passes, so an empty input leaves the previous search in
        // force for refresh and load-more.
        goodsName = words;
        // Clears any load-more state, so the answer replaces the old results and the loading
        // dialog shows.
        pages.isLoadMore = false;
        pages.load(1);
    }

    @Override
    public void onRefresh() {
        // An empty goodsName means nothing has been searched yet, so the pull is only ended and no
        // request is sent.
        if (goodsName.equals("")) {
            mRecycler.setPullLoadMoreCompleted();
            return;
        }
        pages.load(1);
    }

    @Override
    public void onLoadMore() {
        if (goodsName.equals("")) {
            mRecycler.setPullLoadMoreCompleted();
            return;
        }
        pages.loadMore();
    }

    @Override
    public void onDelete(int position) {
    }

}
