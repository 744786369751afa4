/*
 * Shows the paged, pull-to-refresh list for the ac_share_wait screen, rendered by ShareWaitAda.
 * The loading logic and request are the same as ShareSuccessAc's. Every load goes through
 * loadPage, which parses userPullNewList into ShareSuccessBean objects. The loadingMore flag, set
 * only by onLoadMore, chooses between appending and replacing. It also decides whether a failed
 * request restores the previous page number. Each handled outcome stops the recycler's pull/load
 * state and clears the flag.
 */
package com.evmetro.activity.myInfo;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.myAdapter.ShareWaitAda;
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

public class ShareWaitAc extends BaseAc implements PullLoadAllRecyclerView.PullLoadMoreListener {
    @Bind(R.id.ac_share_wait_recycler)
    PullLoadAllRecyclerView mRecycler;
    /**
     * Backing list for the adapter. It is replaced on a fresh load and extended on a load-more.
     */
    private ArrayList<ShareSuccessBean> items = new ArrayList<>();
    private ShareWaitAda adapter;
    private boolean loadingMore = false;
    /**
     * Page being requested. onLoadMore raises it before sending, and a failed load-more lowers it
     * again, so 2 becomes 3 and then 2 if page 3 fails.
     */
    private int page=1;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_share_wait);
        setTitle("待激活");
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLinearLayout();
        adapter = new ShareWaitAda(mContext, items);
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
        // Requests page 1 directly instead of passing the page field, which starts at 1 anyway.
        loadPage(1);
    }

    /**
     * The parameter shadows the field, so the callbacks reach the counter through
     * ShareWaitAc.this.page.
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
                    if(result.getInt("errorCode")==0){
                        JSONObject data = result.getJSONObject("data");
                        JSONArray array = data.getJSONArray("userPullNewList");
                        ArrayList<ShareSuccessBean> items = (ArrayList<ShareSuccessBean>) JSON.parseArray(array.toString(), ShareSuccessBean.class);
                        // Load-more appends the parsed rows, so 10 existing and 10 new rows give
                        // 20. A refresh or first load replaces the list.
                        if(loadingMore){
                            ShareWaitAc.this.items.addAll(items);
                        }else {
                            ShareWaitAc.this.items = items;
                        }
                        // The field may now point to a list other than the one given to the
                        // adapter's constructor, so the current reference is passed.
                        adapter.upDateItems(ShareWaitAc.this.items);
                    } else if (loadingMore) {
                        ShareWaitAc.this.page -= 1;
                    }
                    mRecycler.setPullLoadMoreCompleted();
                    loadingMore = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    mRecycler.setPullLoadMoreCompleted();
                    if (loadingMore)
                        ShareWaitAc.this.page -= 1;
                    loadingMore = false;
                }
            }

            @Override
            public void onFailure(String message) {
                cancel();
                mRecycler.setPullLoadMoreCompleted();
                if (loadingMore)
                    ShareWaitAc.this.page -= 1;
                loadingMore = false;
            }
        };
        HttpContent http = new HttpContent(mContext, callback);
        // Posts the same request builder as ShareSuccessAc, with a fixed first argument of "1".
        http.postHttp(Parameters.shareInfoSuccess("1",page));
    }

    @Override
    public void onRefresh() {
        page=1;
        loadPage(page);
    }

    @Override
    public void onLoadMore() {
        page += 1;
        loadingMore = true;
        loadPage(page);
    }

    @Override
    public void onDelete(int position) {

    }
}
