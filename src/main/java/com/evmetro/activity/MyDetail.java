/*
 * Shows the user's account detail records in a paged pull-to-refresh list, with an empty-state
 * layout. onCreate reads a BankModel list from ConfigStore under "VEHICLE_DETAIL_TITLE", builds
 * the adapter with detailList and that list, and loads page 1. RefreshListener sets pageIndex
 * before each loadDetails call. When a request fails, the callback rolls back a load-more
 * increment so the next attempt asks for the same page. Page 1 replaces detailList and later pages
 * are appended through Params.addList.
 */
package com.evmetro.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.config.ConfigStore;
import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.MyRecyclerViewMyDetailAdapter;
import com.lanlatix.bean.BankModel;
import com.lanlatix.bean.MyDetailModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView2;
import com.lanlatix.view.SwipeBackActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyDetail extends SwipeBackActivity {
    private Context context;
    private PullLoadMoreRecyclerView2 listView;
    private LinearLayout emptyLayout;
    /**
     * Ten rows per request; pageIndex is 1-based and names the page the next request asks for.
     */
    private int pageSize = 10, pageIndex = 1;
    private MyRecyclerViewMyDetailAdapter adapter;
    private List<MyDetailModel> detailList = new ArrayList<>();
    /**
     * Only passed to the adapter.
     */
    private List<BankModel> bankList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mydetail);
        context = this;
        setTitle("我的明细");
        // Swipe-to-go-back is turned off for this screen.
        swipeBackLayout.setEnablePullToBack(false);
        finishThisActivity();
        bankList = ConfigStore.getList("VEHICLE_DETAIL_TITLE");
        emptyLayout = (LinearLayout) findViewById(R.id.nomessagelayout);
        listView = (PullLoadMoreRecyclerView2) findViewById(R.id.pullLoadMoreRecyclerView);
        listView.setRefreshing(true);
        listView.setLinearLayout();
        listView.setOnPullLoadMoreListener(new RefreshListener());
        adapter = new MyRecyclerViewMyDetailAdapter(detailList, bankList);
        listView.setAdapter(adapter);
        loadDetails();
    }

    @Override
    public void widgetClick(View v) {
    }

    /**
     * The callback reads pageIndex when the response arrives, so it must still match the page that
     * was requested.
     */
    protected void loadDetails() {
        HttpContent.HttpostResult httpResult = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String response) {
                listView.setRefreshing(false);
                listView.setPullLoadMoreCompleted();
                try {
                    JSONObject result = new JSONObject(response);
                    if (result.getInt("errorCode") == 0) {
                        try {
                            JSONArray bankCardList = result.getJSONArray("propertyDetailList");
                            if (bankCardList.length() != 0) {
                                List<MyDetailModel> tempList = JSON.parseArray(bankCardList.toString(), MyDetailModel.class);
                                // Clearing on page 1 makes a refresh replace the rows instead of
                                // appending to them.
                                if (pageIndex == 1 && detailList.size() != 0) {
                                    detailList.clear();
                                }
                                // detailList is reassigned to whatever addList returns, and that
                                // list is handed to the adapter.
                                detailList = Params.addList(detailList, tempList);
                                adapter.notityData(detailList);
                                emptyLayout.setVisibility(View.GONE);
                            } else {
                                // An empty page 1 clears the rows and shows the empty layout; an
                                // empty later page only turns off load-more.
                                if (pageIndex == 1) {
                                    detailList.clear();
                                    adapter.notityData(detailList);
                                    emptyLayout.setVisibility(View.VISIBLE);
                                } else {
                                    listView.setHasMore(false);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                            // Example: load-more moves pageIndex from 2 to 3, the parse fails, and
                            // it goes back to 2, so the next load-more requests page 3 again.
                            if (pageIndex != 1) {
                                pageIndex--;
                            }
                        }
                    } else if (pageIndex != 1) {
                        pageIndex--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (pageIndex != 1) {
                        pageIndex--;
                    }
                }
            }

            @Override
            public void onLoading() {
            }

            @Override
            public void onFailure(String message) {
                listView.setRefreshing(false);
                listView.setPullLoadMoreCompleted();
                // Page 1 is never decremented, so pageIndex can't drop below 1.
                if (pageIndex != 1) {
                    pageIndex--;
                }
            }
        };
        HttpContent httpContent = new HttpContent(context, httpResult);
        httpContent.postHttp(Parameters.mydetail(Params.getMessage(context).getUserId(), pageIndex, pageSize));
    }


	/*
     * 下拉加载刷新
	 */

    class RefreshListener implements PullLoadMoreRecyclerView2.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Re-enables load-more, which an empty later page may have turned off.
            listView.setHasMore(true);
            pageIndex = 1;
            loadDetails();
        }

        @Override
        public void onDelete(final int position) {
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request; loadDetails' callback undoes this if the request
            // fails.
            pageIndex++;
            loadDetails();
        }

    }
    /*
     * 下拉加载刷新结束
	 */
}
