/*
 * Shows a paged list of player detail records for the signed-in user, 15 per page, with pull-down
 * refresh and pull-up load-more. initViews attaches the adapter and fetches page one, setAllClick
 * registers this fragment as the pull listener, and process does nothing. onRefresh and onLoadMore
 * set currentPage and isLoadMore before calling httpGetList. Its callback replaces, appends to or
 * clears the adapter's items and toggles the empty-state view. currentPage is stepped back when a
 * load-more fetch brings no rows or fails.
 */
package com.lanlatix.fragment.myFrags;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.myAdapter.PlayerDetailAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.AdPlayDetailBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 玩家明细
 */
public class PlayerDetailFrag extends BaseFrag implements
        PullLoadAllRecyclerView.PullLoadMoreListener {
    @Bind(R.id.frag_player_detail_recycler)
    PullLoadAllRecyclerView mRecycler;
    @Bind(R.id.no_message)
    LinearLayout mLinearNoData;

    public static Fragment instanceFrag() {
        return new PlayerDetailFrag();
    }

    private PlayerDetailAda mAdapter;
    private int currentPage = 1;
    private boolean isLoadMore = false;
    /**
     * Only the initial list handed to the adapter. Later pages go to the adapter through
     * upDateItems, addItems and clearItems, and the callback never assigns this field.
     */
    private List<AdPlayDetailBean> mList = new ArrayList<>();

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_player_detail, null);
    }

    @Override
    protected void initViews(View view) {
        mRecycler.setLinearLayout();
        mAdapter = new PlayerDetailAda(mContext, mList);
        mRecycler.setAdapter(mAdapter);
        // The first page is requested here, as soon as the adapter exists, rather than in process.
        httpGetList();
    }

    @Override
    protected void process() {
    }

    @Override
    protected void setAllClick() {
        mRecycler.setOnPullLoadMoreListener(this);
    }

    @Override
    public void onRefresh() {
        // Pull-down resets to page one; isLoadMore stays false so the reply replaces the items.
        currentPage = 1;
        httpGetList();
    }

    @Override
    public void onLoadMore() {
        currentPage++;
        isLoadMore = true;
        httpGetList();
    }

    /*
     * 获取玩家明细列表
     */
    private void httpGetList() {
        HttpContent.HttpostResult callBack = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                // A reply that lands after the views are unbound is dropped, as in onFailure.
                if (mRecycler == null) {
                    if (isLoadMore)
                        currentPage--;
                    isLoadMore = false;
                    return;
                }
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {

                        JSONArray jsonArray = object
                                .getJSONArray("droadcastDetailsLists");
                        // An empty array means there are no more rows. On load-more the page is
                        // stepped back, e.g. 5 to 4, so the next pull asks for 5 again. On a first
                        // page the items are cleared and the empty view is shown.
                        if (jsonArray.length() != 0) {
                            List<AdPlayDetailBean> mLists = JSON.parseArray(jsonArray.toString(), AdPlayDetailBean.class);
                            if (!isLoadMore) {
                                // A filled first page hides the empty view that an earlier empty
                                // reply may have shown.
                                mLinearNoData.setVisibility(View.GONE);
                                mAdapter.upDateItems(mLists);
                            } else {
                                mAdapter.addItems(mLists);
                            }
                        } else {
                            if (isLoadMore) {
                                currentPage--;
                                mLinearNoData.setVisibility(View.GONE);
                            } else {
                                mLinearNoData.setVisibility(View.VISIBLE);
                                mAdapter.clearItems();
                            }
                        }
                    } else if (isLoadMore) {
                        // A non-zero errorCode rolls back only a load-more page; a refresh stays
                        // on page one.
                        currentPage--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isLoadMore)
                        currentPage--;
                }
                // Runs after every reply that gets this far, parsed or not, since the unbound case
                // has already returned above.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }

            @Override
            public void onFailure(String failCon) {
                if (mRecycler != null)
                    mRecycler.setPullLoadMoreCompleted();
                cancel(failCon);
                // Any failure past page one steps the page back, e.g. 3 to 2; on page one the
                // counter is left as it is.
                if (currentPage != 1)
                    --currentPage;
                isLoadMore = false;
            }
        };

        HttpContent content = new HttpContent(mContext, callBack);
        // Sends the stored user id, the current page and a fixed page size of 15.
        content.postHttp(Parameters.getAdPlayerDetail(Params.getMessage(mContext).getUserId(), currentPage, 15));
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onDelete(int position) {

    }
}
