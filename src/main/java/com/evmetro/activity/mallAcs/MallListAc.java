package com.evmetro.activity.mallAcs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.MallListAdapter;
import com.lanlatix.bean.MarketFirst;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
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
    private ArrayList<MarketFirst> goodsList = new ArrayList<>();

    private String categoryId;
    private String subCategoryId;
    private int currentPage = 1;
    private boolean isLoadMore = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_mall_list);
        String title = getIntent().getStringExtra("title");
        setTitle(title == null ? "" : title);
        finishThisActivity();

        categoryId = getIntent().getStringExtra("categoryId");
        subCategoryId = getIntent().getStringExtra("goodsSubCategoryId");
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

        httpGoods(1);
    }

    @Override
    public void onRefresh() {
        httpGoods(1);
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        isLoadMore = true;
        httpGoods(currentPage);
    }

    @Override
    public void onDelete(int position) {
    }

    private void httpGoods(final int page) {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                if (!isLoadMore) {
                    loading();
                }
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        JSONArray jsonArray = object.getJSONArray("goodsList");
                        List<MarketFirst> items = JSON.parseArray(jsonArray.toString(), MarketFirst.class);
                        if (!isLoadMore) {
                            currentPage = 1;
                            goodsList.clear();
                        } else if (items.isEmpty()) {
                            // An empty further page: the next load-more asks for it again.
                            currentPage--;
                        }
                        goodsList.addAll(items);
                        mAdapter.notifyDataSetChanged();
                        mTvNoData.setVisibility(goodsList.isEmpty() ? View.VISIBLE : View.GONE);
                    } else {
                        MyToast.showShort(mContext, object.getString("description"));
                        if (isLoadMore) {
                            currentPage--;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
                mRecycler.setPullLoadMoreCompleted();
                if (isLoadMore) {
                    currentPage--;
                }
                isLoadMore = false;
            }
        };
        // showType "2" and type "0": the goods of a category in their default order, as the
        // category tabs ask for them.
        new HttpContent(mContext, callback).postHttp(Parameters.getNewMarketList(categoryId, page, subCategoryId, "2", "0"));
    }

    @Override
    public void widgetClick(View v) {
    }
}
