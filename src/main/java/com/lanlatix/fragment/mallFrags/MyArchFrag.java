/*
 * Shows a paged list of MyArchBean records requested with status "0", refreshed by pull-down and
 * extended by pull-up. init triggers the first load through onRefresh, which asks setAvailable for
 * page 1, while onLoadMore asks for the next page. The callback in setAvailable uses isLoadMore to
 * choose between replacing and appending adapter items. It also shares currentPage with
 * onLoadMore, lowering it when a load-more fails and resetting it when page 1 returns items.
 */
package com.lanlatix.fragment.mallFrags;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.MyArchAdapter;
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

public class MyArchFrag extends BaseFragment implements View.OnClickListener, PullLoadAllRecyclerView.PullLoadMoreListener {
    private Context mContext;
    @ViewInject(R.id.ac_my_arch_recycler)
    PullLoadAllRecyclerView mRecycler;
    @ViewInject(R.id.card_noCar)
    TextView noData;

    private MyArchAdapter mAdapter;
    /**
     * Handed to the adapter at creation; a non-empty first page replaces it with the freshly
     * parsed list.
     */
    private ArrayList<MyArchBean> mMyArchBeen = new ArrayList<>();

    /**
     * First argument of Parameters.detail for this fragment's requests.
     */
    String status = "0";

    /**
     * Highest page asked for so far; onLoadMore raises it and a failed load-more lowers it.
     */
    private int currentPage = 1;
    /**
     * Marks a pull-up request as in flight so its result is appended and its failure rolls the
     * page back.
     */
    private boolean isLoadMore = false;
    private ArrayList<String> mBeen = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.frag_my_arch , container,false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        init();
    }

    /**
     * Both injected views are used here, so xUtils binding must have happened before onViewCreated
     * calls this.
     */
    private void init() {
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        mRecycler.setLinearLayout();
        mAdapter = new MyArchAdapter(mContext,mMyArchBeen);
        mRecycler.setAdapter(mAdapter);
        noData.setOnClickListener(this);
        // The first load goes through onRefresh, so it takes the same page-1 path as a pull-down.
        onRefresh();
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
        // Moves to the next page before asking for it: 2 becomes 3 and is sent as "3", returning
        // to 2 if the request fails.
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
                // Load-more requests skip the loading indicator and rely on the list's pull-up
                // state.
                if (!isLoadMore)
                loading(mContext);
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        // Parsed only for errorCode 0; a missing "list" array throws
                        // JSONException, which is handled below.
                        ArrayList<MyArchBean> item = (ArrayList<MyArchBean>) JSON.parseArray( object.getJSONArray("list").toString(), MyArchBean.class);
                        if ( item.size() >0 ){
                            // For a refresh the parsed list replaces everything shown and the page
                            // counter restarts at 1.
                            if (!isLoadMore){
                                currentPage = 1;
                                mMyArchBeen = item;
                                mAdapter.upDateItems(mMyArchBeen);
                                noData.setVisibility(View.GONE);
                            }else{
                                mAdapter.addItems(item);
                            }
                        }else{
                            // An empty refresh result clears the adapter and shows the no-data
                            // view, while an empty load-more page is ignored.
                            if (!isLoadMore){
                                noData.setVisibility(View.VISIBLE);
                                mAdapter.clearItems();
                            }
                        }
                    }  else {
                        MyToast.showShort2(mContext, object.getString("description"));
                        // Reverses the page increment from onLoadMore after a server-reported
                        // error.
                        if (isLoadMore) {
                            currentPage = currentPage - 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try so a parsing failure still ends the pull state and clears the
                // flag.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }



            @Override
            public void onFailure(String error) {
                cancel();
                MyToast.showShort2(mContext, error);
                // Lowers the page so the next pull-up retries the one that failed.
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
