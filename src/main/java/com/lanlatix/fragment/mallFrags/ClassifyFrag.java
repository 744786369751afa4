/*
 * Shows one category's goods in a grid with pull-to-refresh and pull-up loading. A ClassifyBean
 * passed through instanceFrag supplies the category id and its sub-list, and init reads it back
 * before requesting the first page through httpGoods. Rows are counted in itemList, which holds
 * only empty strings, while the goods themselves reach the adapter through setmGoodsList or
 * addmGoodsList. currentPage and isLoadMore are shared with the asynchronous callback, which
 * resets, keeps or rolls back the page number depending on the response.
 */
package com.lanlatix.fragment.mallFrags;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.ClassifyAdapter;
import com.lanlatix.bean.ClassifyBean;
import com.lanlatix.bean.MarketFirst;
import com.lanlatix.fragment.BaseFragment;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

public class ClassifyFrag extends BaseFragment implements View.OnClickListener, PullLoadAllRecyclerView.PullLoadMoreListener{
    /**
     * Read from the fragment arguments in init; its id and sub-list drive the adapter and every
     * request.
     */
    private ClassifyBean mClassifyBean;
    private Context mContext;
    @ViewInject(R.id.frag_classify_recycler)
    PullLoadAllRecyclerView mRecycler;
    private ClassifyAdapter mAdapter;
    /**
     * Only its size matters: two leading entries plus one per goods item, so ten goods give twelve
     * entries.
     */
    private ArrayList<String> itemList = new ArrayList<>();
    private int currentPage = 1;
    private boolean isLoadMore = false;
    /**
     * Category id taken from mClassifyBean and reused for refresh and load-more requests.
     */
    private String categoryId = "";
    /**
     * Stores the bean under "classifyBean", the key init reads back; a ClassifyFrag built without
     * this factory has no arguments, and init would throw on getArguments().
     */
    public  static Fragment instanceFrag(  ClassifyBean classifyBean ){
        ClassifyFrag mClassifyFrag = new ClassifyFrag();
        Bundle bundle = new Bundle();
        bundle.putSerializable("classifyBean",classifyBean);
        mClassifyFrag.setArguments(bundle);
        return  mClassifyFrag;
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       return inflater.inflate(R.layout.frag_classify,container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        init();
    }

    private void init() {
        mClassifyBean  = (ClassifyBean) getArguments().getSerializable("classifyBean");
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        mRecycler.setGridLayoutClassify(2);
        // Starts with just the two leading entries before any goods arrive, matching the layout
        // used after each refresh.
        itemList.clear();
        itemList.add("");
        itemList.add("");
        categoryId = mClassifyBean.getId();
        mAdapter = new ClassifyAdapter(mContext,itemList,categoryId);
        // The sub-list is set once here; refreshes only replace the goods.
        mAdapter.setmSubListBeen((ArrayList) mClassifyBean.getSubList());
        mRecycler.setAdapter(mAdapter);
        // Page 1 is fetched immediately with the id taken from the bean.
        httpGoods(categoryId,1);
    }

    @Override
    public void onClick(View view) {

    }

    @Override
    public void onRefresh() {
        httpGoods(categoryId,1);
    }

    @Override
    public void onLoadMore() {
        // Raised before the call so the next page is asked for, for example 2 becomes 3, and
        // lowered again if nothing comes back.
        currentPage = currentPage + 1;
        isLoadMore = true;
        httpGoods( categoryId,currentPage);
    }

    @Override
    public void onDelete(int position) {

    }

    /**
     * page is final so the callback can tell a first-page response apart from a later one.
     */
    public void httpGoods(String id, final int page){
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                // Only a refresh shows the loading indicator; pull-up loads do not.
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
                        JSONArray jsonArray = object.getJSONArray("goodsList");
                        // An empty goods array leaves the shown grid as it is; during load-more it
                        // also steps the page back so the same page is asked for next time.
                        if (jsonArray.length()== 0) {
                            if (isLoadMore) {
                                currentPage = currentPage - 1;
                            }
                        } else {
                            // A page-1 response with goods resets the counter, so a later
                            // load-more continues from page 2.
                            if (page == 1) {
                                currentPage = 1;
                            }
                            List<MarketFirst> item = JSON.parseArray(jsonArray.toString(), MarketFirst.class);
                            int length = item.size();
                            // A refresh rebuilds itemList from scratch so its size again equals
                            // two plus the new goods count.
                            if (!isLoadMore) {
                                itemList.clear();
                                // two leading placeholder entries come before the goods entries
                                itemList.add("");
                                itemList.add("");
                                for (int i = 0;i<length;i++){
                                    itemList.add("");
                                }
                                mAdapter.setmGoodsList((ArrayList<MarketFirst>) item);
                            } else {
                                // Load-more grows itemList by one entry per new item so it stays
                                // aligned with the goods appended to the adapter.
                                for (int i = 0;i<length;i++){
                                    itemList.add("");
                                }
                                mAdapter.addmGoodsList((ArrayList<MarketFirst>) item);
                            }
                        }
                    } else {
                        // A non-zero errorCode gives no toast here; it only undoes the page
                        // advance for a load-more.
                        if (isLoadMore) {
                            currentPage = currentPage - 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // After the try so the pull state is closed even when parsing throws.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;

            }

            @Override
            public void onFailure(String error) {
                // Unlike an error code, a transport failure shows its message before the page
                // rollback.
                MyToast.showShort2(mContext, error);
                mRecycler.setPullLoadMoreCompleted();
                cancel();
                if (isLoadMore) {
                    currentPage--;
                }
                isLoadMore = false;

            }
        };
        new HttpContent(mContext, callback).postHttp(Parameters.getNewMarketList(id, page, "", "2", "0"));
    }
}
