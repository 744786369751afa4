/*
 * Lists posts from the invitation-list request in a pull-to-refresh recycler and loads them page
 * by page. The initial process call, pull-down refresh and resume while
 * Constants.isAddressUpdateData is set all request page 1, and pull-up increments currentPage and
 * requests that page. The callback in httpFindList parses postList from the JSON reply, then
 * replaces or appends mList according to isLoadMore before passing it to the adapter. Every exit
 * of both callbacks clears isLoadMore, and a pull-up that fails or yields nothing steps
 * currentPage back.
 */
package com.lanlatix.fragment.findFrags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.findAdapter.FindClassifyInvitationAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.InvitationListBean;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FindClassifyInvitationFrag extends BaseFrag implements PullLoadAllRecyclerView.PullLoadMoreListener {

    @Bind(R.id.frag_find_classify_recycler)
    PullLoadAllRecyclerView mRecycler;
    @Bind(R.id.frag_find_no_data)
    TextView mTvNoData;
    private FindClassifyInvitationAda mAdapter;
    /**
     * Backing list for the adapter. It is replaced on refresh and appended to on pull-up.
     */
    private ArrayList<InvitationListBean> mList = new ArrayList<>();
    private String typeId;
    /**
     * Page last requested. It drops by one whenever a pull-up yields no rows, an error code, a
     * parse error or a failure.
     */
    private int currentPage = 1;
    private boolean isLoadMore = false;

    public static Fragment instanceFrag(String id) {
        FindClassifyInvitationFrag frag = new FindClassifyInvitationFrag();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", id);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (Constants.isAddressUpdateData) {
            onRefresh();
        }
    }


    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_find_classify, null);
    }

    @Override
    protected void initViews(View view) {
        typeId = getArguments().getString("typeId");
        mRecycler.setLinearLayout();
        mAdapter = new FindClassifyInvitationAda(mContext, mList, mRecycler.getmSwipeRefreshLayout());
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void setAllClick() {
        mRecycler.setOnPullLoadMoreListener(this);
    }

    @Override
    protected void process() {
        httpFindList(1);
    }


    /**
     * Only the page number goes into the request. The callback decides between append and replace
     * from isLoadMore at the time the reply arrives.
     */
    public void httpFindList(int start) {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                cancel();
                // mRecycler is null after unbind; the response is dropped in that case.
                if (mRecycler == null) {
                    if (isLoadMore) currentPage--;
                    isLoadMore = false;
                    return;
                }
                try {

                    JSONObject jsonObject = new JSONObject(result);
                    int errorCode = jsonObject.getInt("errorCode");
                    if (errorCode == 0) {
                        // Posts are read from postList. An absent array throws JSONException,
                        // which is handled below.
                        ArrayList<InvitationListBean> list = (ArrayList<InvitationListBean>) JSON.parseArray(jsonObject.getJSONArray("postList").toString(), InvitationListBean.class);
                        if (isLoadMore) {
                            mList.addAll(list);
                        } else {
                            mList = list;
                        }
                        mAdapter.upDateItems(mList);
                        // Empty page: on a pull-up the counter goes back, for example 4 to 3, and
                        // on refresh the no-data text is shown. The early return above has already
                        // ruled out an unbound mTvNoData.
                        if (list.size() < 1) {
                            if (isLoadMore) {
                                currentPage--;
                            } else {
                                mTvNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mTvNoData.setVisibility(View.GONE);
                        }
                    } else {
                        String description = jsonObject.getString("description");
                        MyToast.showShort(mContext, description);
                        if (isLoadMore) {
                            currentPage--;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error also undoes a pull-up's page step, so the next pull-up retries
                    // the same page.
                    if (isLoadMore) {
                        currentPage--;
                    }
                }
                // Reached on both the parsed and the parse-error paths, so the indicator stops
                // once the early return is passed.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }

            @Override
            public void onFailure(String errorMessage) {
                // The toast and the indicator update only while the view is bound. The page
                // rollback and the flag reset run either way.
                if (mRecycler != null) {
                    MyToast.showShort2(mContext, errorMessage);
                    mRecycler.setPullLoadMoreCompleted();
                }
                cancel();
                if (isLoadMore) currentPage--;
                isLoadMore = false;
            }

            @Override
            public void onLoading() {

            }
        };
        HttpContent httpContent = new HttpContent(mContext, callback);
        httpContent.postHttp(Parameters.getInvitationList(start));
    }


    @Override
    public void onRefresh() {
        // Resets paging, so the following pull-up requests page 2.
        currentPage = 1;
        httpFindList(1);
    }

    @Override
    public void onLoadMore() {
        // Incremented before the request is sent, and the callback reverses it if the page comes
        // back empty or the call fails.
        currentPage++;
        isLoadMore = true;
        httpFindList(currentPage);
    }

    /**
     * The click and delete hooks do nothing in this fragment.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDelete(int p) {

    }


}
