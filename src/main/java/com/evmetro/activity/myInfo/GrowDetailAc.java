/*
 * Shows a paged list of growth-value records, loading page 1 in process and on pull-to-refresh.
 * Further pages come from either the list's pull-to-load or the adapter's load-more click, and
 * both take the same path. That path increments pageIndex, sets loadingMore and requests the next
 * page. All requests use request code 1, and httpOnSuccess acts only on that code. Depending on
 * loadingMore, a good response is appended or replaces the list; an error response or failure
 * undoes the page increment, so pageIndex and loadingMore are the shared state every callback
 * keeps in step.
 */
package com.evmetro.activity.myInfo;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.callback.HttpResultListener;
import com.lanlatix.adapter.myAdapter.GrowDetailAda;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.GrowDetailBean;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.utils.HttpHelper;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class GrowDetailAc extends BaseAc implements HttpResultListener, PullLoadAllRecyclerView.PullLoadMoreListener {
    @Bind(R.id.ac_grow_detail_recycler)
    PullLoadAllRecyclerView mRecycler;
    @Bind(R.id.ac_grow_detail_tv_more)
    TextView mTvMore;
    private GrowDetailAda adapter;
    private ArrayList<GrowDetailBean> items = new ArrayList<>();
    /**
     * Highest page accepted so far. It is raised before a next-page request and lowered again if
     * that request fails, so after page 2 succeeds and page 3 fails, the next load-more asks for
     * page 3 again.
     */
    private int pageIndex = 1;
    /**
     * True only between sending a next-page request and handling its response; it tells
     * httpOnSuccess whether to append or replace.
     */
    private boolean loadingMore = false;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_grow_detail);
        setTitle("成长值详情");
        swipeBackLayout.setEnablePullToBack(false);
        finishThisActivity();
    }

    @Override
    protected void initViews() {
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        mRecycler.setLinearLayout();
        adapter = new GrowDetailAda(mContext, items);
        mRecycler.setAdapter(adapter);
    }

    @Override
    protected void setAllClick() {
        mTvMore.setOnClickListener(this);
        // The adapter's own load-more click does the same as onLoadMore, so both paths share
        // pageIndex.
        adapter.setOnClickLoadMoreInterface(new GrowDetailAda.OnClickLoadMoreInterface() {
            @Override
            public void onClickLoadMoreInterface(int p) {
                pageIndex++;
                loadingMore = true;
                HttpHelper.request((Activity) mContext, 0, 1, Parameters.getGrowDetail(pageIndex), GrowDetailAc.this);
            }
        });
    }

    @Override
    protected void process() {
        // Request code 1 comes back as the from argument of httpOnSuccess, which ignores any other
        // code.
        HttpHelper.request((Activity) mContext, 0, 1, Parameters.getGrowDetail(1), this);
    }

    @Override
    public void httpOnStart(int from) {
    }

    @Override
    public void httpOnLoading(int from) {
    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void httpOnSuccess(String result, int from) {
        if (from == 1) {
            try {
                JSONObject obj = new JSONObject(result);
                if(obj.getInt("errorCode")==0){
                    ArrayList<GrowDetailBean> datas = (ArrayList<GrowDetailBean>) JSON.parseArray(obj.getJSONArray("growthLogResult").toString(), GrowDetailBean.class);
                    // A page with fewer than three records, for example two, is treated as the
                    // last one and the adapter hides its more control.
                    if (datas.size() < 3) {
                        adapter.setGoneMore(true);
                    }
                    if (loadingMore == true) {
                        adapter.addItems(datas);
                    } else {
                        // A first-page reply resets the counter, so after a refresh the next
                        // load-more asks for page 2.
                        pageIndex = 1;
                        adapter.upDateItems(datas);
                    }
                }else {
                    if (loadingMore == true) {
                        // Undo the increment made before this next-page request; loadingMore is
                        // also cleared again at the end.
                        pageIndex--;
                        loadingMore = false;
                    }
                    MyToast.showShort(mContext, obj.getString("description"));
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // A reply that cannot be parsed also rolls back the page counter for a next-page
                // request.
                if (loadingMore == true) {
                    pageIndex--;
                }
            }

            // Runs for every code-1 reply, good or not, so the list's loading indicator always
            // stops.
            loadingMore = false;
            mRecycler.setPullLoadMoreCompleted();
        }

    }

    @Override
    public void httpOnFailure(String result, int from) {
        // The failure path does not check the request code before stopping the indicator and
        // rolling back.
        mRecycler.setPullLoadMoreCompleted();
        if (loadingMore == true) {
            pageIndex--;
        }
        loadingMore = false;
    }

    @Override
    public void onRefresh() {
        // loadingMore stays false here, so the reply replaces the list and resets pageIndex to 1.
        HttpHelper.request((Activity) mContext, 0, 1, Parameters.getGrowDetail(1), this);
    }

    @Override
    public void onLoadMore() {
        pageIndex++;
        loadingMore = true;
        HttpHelper.request((Activity) mContext, 0, 1, Parameters.getGrowDetail(pageIndex), this);

    }
}
