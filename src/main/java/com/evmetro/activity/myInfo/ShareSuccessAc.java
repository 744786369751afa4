/*
 * Shows a paged, pull-to-refresh list of share-success entries. process, onRefresh and onLoadMore
 * all go through loadPage. loadPage posts a request and parses the userPullNewList array from the
 * response into ShareSuccessBean objects. The loadingMore flag is set only by onLoadMore. It
 * decides whether results are appended or replace the list, and whether a failed request rolls the
 * page counter back. Each handled outcome ends the recycler's pull/load state and clears the flag.
 */
package com.evmetro.activity.myInfo;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.myAdapter.ShareSuccessAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.ShareSuccessBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShareSuccessAc extends BaseAc implements PullLoadAllRecyclerView.PullLoadMoreListener {
    @Bind(R.id.ac_share_success_recycler)
    PullLoadAllRecyclerView mRecycler;
    /**
     * Backing list for the adapter. A fresh load replaces it and a load-more extends it.
     */
    private ArrayList<ShareSuccessBean> items = new ArrayList<>();
    private ShareSuccessAda adapter;
    private boolean loadingMore = false;
    /**
     * Page being requested, starting at 1. onLoadMore bumps it before the request, and a failed
     * load-more undoes the bump. For example, if loading page 3 fails, the counter returns to 2.
     */
    private int page = 1;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_share_success);
        setTitle("分享成功");
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLinearLayout();
        adapter = new ShareSuccessAda(mContext, items);
        mRecycler.setAdapter(adapter);
        mRecycler.setOnPullLoadMoreListener(this);
    }

    @Override
    protected void setAllClick() {
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void process() {
        loadPage(page);
    }

    /**
     * The parameter shadows the page field, so the callbacks change the field through
     * ShareSuccessAc.this.page.
     */
    private void loadPage(final int page) {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String response) {
                cancel();
                try {
                    JSONObject result = new JSONObject(response);
                    if (result.getInt("errorCode") == 0) {
                        JSONObject data = result.getJSONObject("data");
                        JSONArray array = data.getJSONArray("userPullNewList");
                        ArrayList<ShareSuccessBean> items = (ArrayList<ShareSuccessBean>) JSON.parseArray(array.toString(), ShareSuccessBean.class);
                        // On load-more the parsed page is appended: 10 existing rows plus 10 new
                        // rows give 20. Otherwise the parsed list replaces the old one.
                        if (loadingMore) {
                            ShareSuccessAc.this.items.addAll(items);
                        } else {
                            ShareSuccessAc.this.items = items;
                        }
                        // Passes the current list reference on. After a replace, the field no
                        // longer points to the list given to the adapter's constructor.
                        adapter.upDateItems(ShareSuccessAc.this.items);
                    } else if (loadingMore) {
                        // The server reported an error on a load-more, so the bump is undone and
                        // the next pull asks for the same page.
                        ShareSuccessAc.this.page -= 1;
                    }
                    // Runs on both branches so the pull or load indicator stops whether or not
                    // data arrived.
                    mRecycler.setPullLoadMoreCompleted();
                    loadingMore = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRecycler.setPullLoadMoreCompleted();
                    if (loadingMore)
                        ShareSuccessAc.this.page -= 1;
                    loadingMore = false;
                }
            }

            @Override
            public void onFailure(String message) {
                cancel();
                mRecycler.setPullLoadMoreCompleted();
                if (loadingMore)
                    ShareSuccessAc.this.page -= 1;
                loadingMore = false;
            }
        };
        HttpContent http = new HttpContent(mContext, callback);
        http.postHttp(Parameters.shareInfoSuccess("1", page));
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        // The increment happens before the request, and the callbacks roll it back if the page
        // fails to load.
        page += 1;
        loadingMore = true;
        loadPage(page);
    }

    @Override
    public void onDelete(int position) {

    }
}
