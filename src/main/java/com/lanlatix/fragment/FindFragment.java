/*
 * Shows a paged list of discovery items with pull-to-refresh and load-more. Refresh and the retry
 * panel always request page "1", and load-more asks for the next page number. The reply's own
 * "page" value decides whether the list is cleared, and currentPage is stepped back whenever a
 * load-more brings nothing. isLoadMore marks a request as load-more until its reply or failure is
 * handled, and the retry panel appears only when no request has ever succeeded.
 */
package com.lanlatix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.FindRecyclerAdapter;
import com.lanlatix.bean.FindBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreFindRecyclerView;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.ixtalin.MessageFragement;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发现
 */

public class FindFragment extends MessageFragement implements View.OnClickListener,
        PullLoadMoreFindRecyclerView.PullLoadMoreListener {

    private PullLoadMoreFindRecyclerView mRecycler;

    private FindRecyclerAdapter mAdapter;

    private LinearLayout mLoadingDefeat;

    Context mContext;

    /**
     * Highest page shown so far; goes back to 1 whenever the server returns page "1".
     */
    private int currentPage = 1;

    /**
     * Set only by onLoadMore and reset after each reply, so a refresh's reply never moves
     * currentPage back.
     */
    private boolean isLoadMore = false;

    /**
     * Stays true until the first reply with errorCode 0, and decides whether a failure shows the
     * retry panel.
     */
    private boolean isFistLoading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
    }

    @Override
    protected int contentViewLayoutId() {
        return R.layout.frag_find;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRecycler = (PullLoadMoreFindRecyclerView) view.findViewById(R.id.frag_find_recycler);
        mLoadingDefeat = (LinearLayout) view.findViewById(R.id.frag_find_linear_loading_defeat);
        mLoadingDefeat.setOnClickListener(this);
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        mRecycler.setLinearLayout();
        mAdapter = new FindRecyclerAdapter(getActivity());
        mRecycler.setAdapter(mAdapter);
        mRecycler.setClose(mAdapter);
        // The first load runs as soon as the views exist, as a non-load-more request.
        httpFindList("1");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_find_linear_loading_defeat:
                httpFindList("1");
                break;
        }
    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void onRefresh() {
        httpFindList("1");
    }

    @Override
    public void onLoadMore() {
        // Raised before the request; a reply with items keeps it, an empty page or a failed
        // request steps it back.
        currentPage++;
        isLoadMore = true;
        httpFindList(currentPage + "");
    }

    /**
     * Http发现列表
     */
    private void httpFindList(String page) {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The page comes from the reply, not from the argument, and is read before
                    // errorCode, so a reply without "page" lands in the JSONException branch.
                    String currPage = jsonObject.getString("page");

                    int code = jsonObject.getInt("errorCode");
                    if (code == 0) {
                        isFistLoading = false;
                        mLoadingDefeat.setVisibility(View.GONE);
                        JSONArray jsonArray = jsonObject.getJSONArray("list");
                        if (jsonArray.length() > 0) {
                            // 请求到之后清除原有的数据，然后呢设置当前页为1
                            if (currPage.equals("1")) {
                                mAdapter.clearAll();
                                currentPage = 1;
                            }

                            ArrayList<FindBean> findBeenList = (ArrayList<FindBean>) JSON.parseArray(jsonArray.toString(), FindBean.class);
                            mAdapter.addAllData(findBeenList);
                        } else if (currPage.equals("1")) {
                            // Empty first page: drop the old items and start again from page 1.
                            mAdapter.clearAll();
                            currentPage = 1;
                        } else {
                            // E.g. currentPage 3, load-more raises it to 4, an empty page "4" sets
                            // it back to 3, so the next load-more asks for 4 again.
                            currentPage--;
                        }
                    } else if (isLoadMore) {
                        // The page was not loaded; step back so it is asked for again.
                        currentPage--;
                    }
                    mRecycler.setPullLoadMoreCompleted();
                    isLoadMore = false;
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isLoadMore) {
                        currentPage--;
                    }
                    mRecycler.setPullLoadMoreCompleted();
                    isLoadMore = false;
                }
            }

            @Override
            public void onFailure(String result) {
                MyToast.showShort2(mContext, result);
                mRecycler.setPullLoadMoreCompleted();
                cancel();
                if (isLoadMore) {
                    currentPage--;
                }
                isLoadMore = false;
                // After any earlier success the panel stays hidden and the existing list is left
                // on screen.
                if (isFistLoading) {
                    mLoadingDefeat.setVisibility(View.VISIBLE);
                } else {
                    mLoadingDefeat.setVisibility(View.GONE);
                }
            }

            @Override
            public void onLoading() {
                // Load-more shows its own footer progress, so the blocking loading indicator is
                // used only for first loads and refreshes.
                if (!isLoadMore) {
                    loading();
                }
            }
        };
        new HttpContent(mContext, httpResult).postHttp(Parameters.findList(page));
    }
}
