/*
 * Shows the items for one type id in a pull-to-refresh recycler and loads them one page at a time.
 * The initial process call, pull-down refresh and resume while Constants.isAddressUpdateData is
 * set all request page 1, and pull-up increments currentPage and requests that page. httpFindList
 * posts one of two requests, then parses momentsList from the JSON reply, replaces or appends
 * mList according to isLoadMore, and hands the list to the adapter. currentPage and isLoadMore are
 * shared between the trigger methods and the asynchronous callbacks, and both callbacks clear
 * isLoadMore when they finish.
 */
package com.lanlatix.fragment.findFrags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.findAdapter.FindClassifyAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.FindClassifyBean;
import com.lanlatix.constant.Constants;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class FindClassifyFrag extends BaseFrag implements PullLoadAllRecyclerView.PullLoadMoreListener {

    @Bind(R.id.frag_find_classify_recycler)
    PullLoadAllRecyclerView mRecycler;
    @Bind(R.id.frag_find_no_data)
    TextView mTvNoData;
    private FindClassifyAda mAdapter;
    /**
     * Backing list for the adapter. A refresh replaces this reference with the freshly parsed
     * list, and a pull-up appends to it.
     */
    private ArrayList<FindClassifyBean> mList = new ArrayList<>();
    private String typeId;
    /**
     * Last page requested, starting at 1. It is stepped back by one when a pull-up returns no
     * rows, an error code or a failure, so the next pull-up asks for that page again.
     */
    private int currentPage = 1;
    /**
     * True only while a pull-up request is outstanding. The callbacks read it to choose between
     * append and replace.
     */
    private boolean isLoadMore = false;

    /**
     * Stores the id under the "typeId" key that initViews reads back through getArguments(), which
     * is null for a fragment built without this factory.
     */
    public static Fragment instanceFrag(String id) {
        FindClassifyFrag frag = new FindClassifyFrag();
        Bundle bundle = new Bundle();
        bundle.putString("typeId", id);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches page 1 on every resume while the global flag is set. The flag is only read
        // here, not cleared.
        if (Constants.isAddressUpdateData) {
            onRefresh();
        }
    }


    @Override
    protected View loadLayout(LayoutInflater inflater) {
        // Inflated without a parent, so no container layout params apply to the root view.
        return inflater.inflate(R.layout.frag_find_classify, null);
    }

    @Override
    protected void initViews(View view) {
        // Reads the id stored by instanceFrag. mRecycler must already be bound here because it is
        // used next.
        typeId = getArguments().getString("typeId");
        mRecycler.setLinearLayout();
        // The adapter starts with the empty mList, and later contents reach it through
        // upDateItems.
        mAdapter = new FindClassifyAda(mContext, mList,mRecycler.getmSwipeRefreshLayout());
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void setAllClick() {
        // Routes the recycler's pull-down and pull-up gestures to onRefresh and onLoadMore.
        mRecycler.setOnPullLoadMoreListener(this);
    }

    @Override
    protected void process() {
        httpFindList(1);
    }


    /**
     * start is the page number sent to the server: 1 for a fresh list, or currentPage for the next
     * page. The reply arrives later, so the callbacks see isLoadMore and currentPage as they are
     * then.
     */
    public void httpFindList(int start) {

        // Type "99" loads from the invitation list request instead of the find list
        if (typeId.equals("99")) {
            HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    cancel();
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        int errorCode = jsonObject.getInt("errorCode");
                        if (errorCode == 0) {
                            // fastjson maps the momentsList array onto beans. An absent array
                            // makes getJSONArray throw JSONException, which is caught below.
                            ArrayList<FindClassifyBean> list = (ArrayList<FindClassifyBean>) JSON.parseArray(jsonObject.getJSONArray("momentsList").toString(), FindClassifyBean.class);
                            // On refresh the parsed list becomes mList itself, so the adapter is
                            // then given the new reference.
                            if (isLoadMore) {
                                mList.addAll(list);
                            } else {
                                mList = list;
                            }
                            mAdapter.upDateItems(mList);
                            // Empty page: on a pull-up the counter is undone, for example 3 back
                            // to 2, so the next pull-up requests 3 again. On a first page the
                            // no-data text is shown instead.
                            if (list.size() < 1) {
                                if (isLoadMore) {
                                    currentPage--;
                                } else if (mTvNoData != null) {
                                    mTvNoData.setVisibility(View.VISIBLE);
                                }
                            } else if (mTvNoData != null) {
                                mTvNoData.setVisibility(View.GONE);
                            }
                        } else {
                            // A non-zero errorCode shows the server's description and undoes a
                            // pull-up's page step.
                            String description = jsonObject.getString("description");
                            MyToast.showShort(mContext, description);
                            if (isLoadMore) {
                                currentPage--;
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // Ends the refresh or load indicator after parsing, whether or not it
                    // succeeded, unless the view is already unbound.
                    if (mRecycler != null) {
                        mRecycler.setPullLoadMoreCompleted();
                    }
                    isLoadMore = false;
                }

                @Override
                public void onFailure(String errorMessage) {
                    // On failure this branch stops the indicator and rolls back a pending page
                    // step, without showing a toast.
                    if (mRecycler != null) {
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
        } else {
            // Handles the reply the same way as the branch above, but the find-list request
            // carries typeId along with the page.
            HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {

                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(String result) {
                    cancel();
                    try {

                        JSONObject jsonObject = new JSONObject(result);
                        int errorCode = jsonObject.getInt("errorCode");
                        if (errorCode == 0) {
                            ArrayList<FindClassifyBean> list = (ArrayList<FindClassifyBean>) JSON.parseArray(jsonObject.getJSONArray("momentsList").toString(), FindClassifyBean.class);
                            if (isLoadMore) {
                                mList.addAll(list);
                            } else {
                                mList = list;
                            }
                            mAdapter.upDateItems(mList);
                            if (list.size() < 1) {
                                if (isLoadMore) {
                                    currentPage--;
                                } else if (mTvNoData != null) {
                                    mTvNoData.setVisibility(View.VISIBLE);
                                }
                            } else if (mTvNoData != null) {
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
                    }
                    if (mRecycler != null) {
                        mRecycler.setPullLoadMoreCompleted();
                    }
                    isLoadMore = false;
                }

                @Override
                public void onFailure(String errorMessage) {
                    if (mRecycler != null) {
                        // This branch shows the failure message, but only while the view is still
                        // bound.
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
            httpContent.postHttp(Parameters.getFindList(start, typeId));
        }
    }

    @Override
    public void onRefresh() {
        // Resets paging, so a later onLoadMore asks for page 2.
        currentPage = 1;
        httpFindList(1);
    }

    @Override
    public void onLoadMore() {
        // The counter is incremented before the request, so a pull-up from page 1 fetches page 2.
        // The callbacks undo the step on an empty page, an error or a failure.
        currentPage++;
        isLoadMore = true;
        httpFindList(currentPage);
    }

    /**
     * The click and delete hooks are left empty in this fragment.
     */
    @Override
    public void onClick(View view) {

    }

    @Override
    public void onDelete(int p) {

    }


}
