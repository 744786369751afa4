/*
 * Shows a paged list of MyArchBean records requested with status "2", with pull-to-refresh and
 * pull-up loading. onRefresh asks for page 1 and onLoadMore asks for the next page. Both go
 * through setAvailable, whose asynchronous callback replaces or appends adapter items depending on
 * isLoadMore. currentPage and isLoadMore are shared between the listener methods and that
 * callback. The page number is advanced before a load-more request and stepped back when the
 * request fails, and the flag is cleared once any response is handled.
 */
package com.lanlatix.fragment.mallFrags;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.CancelFragAdapter;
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

public class CancelFrag extends BaseFragment implements View.OnClickListener, PullLoadAllRecyclerView.PullLoadMoreListener {
    private Context mContext;
    @ViewInject(R.id.ac_my_arch_recycler)
    PullLoadAllRecyclerView mRecycler;
    @ViewInject(R.id.card_noCar)
    TextView noData;
    private CancelFragAdapter mAdapter;
    /**
     * Backing list handed to the adapter at creation; a non-empty first page later replaces this
     * reference with the parsed list.
     */
    private ArrayList<MyArchBean> mMyArchBeen = new ArrayList<>();

    /**
     * Sent as the first argument of Parameters.detail on every request this fragment makes.
     */
    String status = "2";

    /**
     * Page most recently asked for by load-more; it is reset to 1 only when a page-1 response
     * carries items.
     */
    private int currentPage = 1;
    /**
     * True from onLoadMore until that request's response or failure is handled; it makes the
     * callback append rather than replace, and roll back currentPage on error.
     */
    private boolean isLoadMore = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.cancel_frag, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContext = getActivity();
        init();
    }

    /**
     * Binds the recycler to this listener and the adapter, then loads page 1 straight away;
     * mRecycler is dereferenced here, so it must already be injected.
     */
    private void init() {
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        mRecycler.setLinearLayout();
        mAdapter = new CancelFragAdapter(mContext, mMyArchBeen);
        mRecycler.setAdapter(mAdapter);
        setAvailable("1");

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
        // Advances the page before sending so the request carries the new number: 3 becomes 4,
        // sent as "4", and drops back to 3 if the request fails.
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
                // Only a refresh brings up the loading indicator; a load-more relies on the
                // recycler's own pull-up state.
                if (!isLoadMore)
                    loading(mContext);
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        // Reached only when errorCode is 0; a missing "list" key throws
                        // JSONException, which is caught below.
                        ArrayList<MyArchBean> item = (ArrayList<MyArchBean>) JSON.parseArray(object.getJSONArray("list").toString(), MyArchBean.class);
                        if (item.size() > 0) {
                            if (!isLoadMore) {
                                currentPage = 1;
                                noData.setVisibility(View.GONE);
                                mMyArchBeen = item;
                                mAdapter.upDateItems(mMyArchBeen);
                            } else {
                                mAdapter.addItems(item);
                            }
                        } else {
                            // An empty result on refresh shows the no-data view and empties the
                            // adapter; on load-more it leaves the shown list untouched.
                            if (!isLoadMore) {
                                noData.setVisibility(View.VISIBLE);
                                mAdapter.clearItems();
                            }
                        }
                    } else {
                        MyToast.showShort2(mContext, object.getString("description"));
                        // A server-side error undoes the page advance made in onLoadMore.
                        if (isLoadMore) {
                            currentPage = currentPage - 1;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Placed after the try so the pull state is closed and the flag cleared even when
                // the response cannot be parsed.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }



            @Override
            public void onFailure(String error) {
                cancel();
                MyToast.showShort2(mContext, error);
                // Same rollback as for an error code, so the next pull-up asks for the same page
                // again.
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
