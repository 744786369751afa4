/*
 * Lists MyArchBean records requested with status "1" in a pull-to-refresh list that also loads
 * further pages on pull-up. onRefresh requests page 1 and onLoadMore the following page, both
 * through setAvailable. The callback built there decides from isLoadMore whether to replace the
 * adapter's items or append to them. It also keeps currentPage in step: the page number is raised
 * before a load-more request, lowered again when that request fails, and isLoadMore is cleared
 * after every handled response.
 */
package com.lanlatix.fragment.mallFrags;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.CarryAdapter;
import com.lanlatix.bean.MyArchBean;
import com.lanlatix.fragment.BaseFragment;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class CarryOutFrag extends BaseFragment implements View.OnClickListener, PullLoadAllRecyclerView.PullLoadMoreListener {
    private Context mContext;
    @ViewInject(R.id.ac_my_arch_recycler)
    PullLoadAllRecyclerView mRecycler;
    @ViewInject(R.id.card_noCar)
    TextView noData;

    private CarryAdapter mAdapter;
    /**
     * Initial backing list for the adapter; a non-empty first page swaps in the parsed list in its
     * place.
     */
    private ArrayList<MyArchBean> mMyArchBeen = new ArrayList<>();

    /**
     * First argument of Parameters.detail for each request from this fragment.
     */
    String status = "1";

    /**
     * Page last requested by load-more; only a non-empty page-1 response resets it to 1.
     */
    private int currentPage = 1;
    /**
     * Set by onLoadMore and cleared by the callback; while true, results are appended and failures
     * roll back currentPage.
     */
    private boolean isLoadMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.carryout_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        init();
    }

    /**
     * Attaches the listener and adapter and fires the page-1 request; noData gets this fragment as
     * click listener, so both injected views must be bound by now.
     */
    private void init() {
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        mRecycler.setLinearLayout();
        mAdapter = new CarryAdapter(mContext, mMyArchBeen);
        mRecycler.setAdapter(mAdapter);
        setAvailable("1");
        noData.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void onRefresh() {
        setAvailable("1");
    }

    @Override
    public void onLoadMore() {
        // Incremented before the call so the request asks for the next page, for example 1 to 2,
        // and restored to 1 if the call fails.
        currentPage = currentPage + 1;
        isLoadMore = true;
        setAvailable(currentPage + "");
    }

    public void setAvailable(String page) {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                // The loading indicator appears for a refresh only, not during a pull-up load.
                if (!isLoadMore) {
                    loading(mContext);
                }
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        // Only parsed when errorCode is 0; a response without a "list" array
                        // raises JSONException and skips straight to the catch.
                        ArrayList<MyArchBean> item = (ArrayList<MyArchBean>) JSON.parseArray(object.getJSONArray("list").toString(), MyArchBean.class);
                        if (item.size() > 0) {
                            // A refresh swaps in the whole parsed list and hides the no-data view,
                            // while a load-more appends its page to the adapter.
                            if (!isLoadMore) {
                                currentPage = 1;
                                noData.setVisibility(View.GONE);
                                mMyArchBeen = item;
                                mAdapter.upDateItems(mMyArchBeen);
                            } else {
                                mAdapter.addItems(item);
                            }
                        } else {
                            // On refresh an empty page means no records, so the no-data view is
                            // shown and the adapter cleared; an empty load-more page changes
                            // nothing on screen.
                            if (!isLoadMore) {
                                noData.setVisibility(View.VISIBLE);
                                mAdapter.clearItems();
                            }
                        }
                    } else {
                        MyToast.showShort2(mContext, object.getString("description"));
                        // Undoes the page increment from onLoadMore when the server reports an
                        // error.
                        if (isLoadMore) {
                            currentPage = currentPage - 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Outside the try so completion and the flag reset still happen after a
                // JSONException.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;

            }

            @Override
            public void onFailure(String error) {
                cancel();
                MyToast.showShort2(mContext, error);
                // Lowers the page again so a later pull-up retries the page that failed.
                if (isLoadMore) {
                    currentPage = currentPage - 1;
                }
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }

        };
        new HttpContent(mContext, callback).postHttp(Parameters.detail(status, "", page));
    }

    @Override
    public void onDelete(int position) {

    }
}
