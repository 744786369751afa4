/*
 * Shows a paged list of entries that the server returns for status code "2", with pull-to-refresh
 * and load-more. onViewCreated calls init, which links the recycler to an empty adapter and starts
 * onRefresh. httpCircleList posts the page request, and its callback fills or clears the adapter,
 * passes the "count" array to the StatusCountInterface and adjusts currentPage. The adapter
 * reports row taps and row buttons through onItemClick, onDeleteBtnClick and onEditBtnClick. These
 * open PutListActivity, confirm and post a delete that removes the row, or fetch the entry and
 * hand it to SendCircleActivity.
 */
package com.lanlatix.fragment.circleFrags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.callback.StatusCountInterface;
import com.lanlatix.adapter.circleAdapter.CircleCancelAdapter;
import com.lanlatix.bean.CircleCancelBean;
import com.lanlatix.fragment.BaseFragment;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.circleCancel.PullLoadMoreCancelRecyclerView;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.PutListActivity;
import com.evmetro.activity.R;
import com.evmetro.activity.SendCircleActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * 卷圈 已取消 frag
 */
public class CircleCancelFrag extends BaseFragment implements View.OnClickListener, CircleCancelAdapter.IonSlidingViewClickListener, PullLoadMoreCancelRecyclerView.PullLoadMoreListener {

    private Context mContext;
    private CircleCancelAdapter mAdapter;
    /**
     * Page number of the latest load-more. onLoadMore raises it before posting, and an empty,
     * error, parse-failure or network-failure response lowers it again, so a request for page 2
     * with no rows returns it to 1. A refresh that returns rows resets it to 1.
     */
    private int currentPage = 1;
    private SureDialog dialog;
    /**
     * True only while a load-more request is in flight. The list callback reads it to choose
     * between appending and replacing rows, and clears it at the end of both onSuccess and
     * onFailure.
     */
    private boolean isLoadMore = false;
    /**
     * Receives the server's "count" array as a JSON string after each successful list response.
     * When it is null, the counts are skipped.
     */
    private StatusCountInterface mGetStatusCountInterface;
    @ViewInject(R.id.frag_circle_no_data)
    TextView mTvNoData;

    public void setGetStatusCountInterface(StatusCountInterface getStatusCountInterface) {
        mGetStatusCountInterface = getStatusCountInterface;
    }

    @ViewInject(R.id.frag_circle_cancel_recycler)
    PullLoadMoreCancelRecyclerView mRecycler;

    /**
     * Attaches an empty argument Bundle and stores the count callback directly on the instance, so
     * the callback lives only in a field and is not part of the arguments.
     */
    public static Fragment instanceFrag(StatusCountInterface callback) {
        CircleCancelFrag frag = new CircleCancelFrag();
        Bundle bundle = new Bundle();
        frag.setArguments(bundle);
        frag.setGetStatusCountInterface(callback);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_circle_cancel, container, false);
        // Kept as the Context for toasts, intents and every HttpContent request this fragment
        // makes.
        mContext = getContext();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, and init then uses the @ViewInject fields mRecycler and
        // mTvNoData.
        init(view);
    }

    public void init(View view) {
        mRecycler.setLinearLayout();
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);

        ArrayList<CircleCancelBean> list = new ArrayList<>();
        mAdapter = new CircleCancelAdapter(getActivity(), list, mRecycler);
        mAdapter.setDeleteLister(this);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setClose(mAdapter);

        // The first load starts immediately as a page-1 request that replaces whatever the adapter
        // holds.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Always asks for page 1 and leaves currentPage alone here. The callback resets
        // currentPage to 1 only when this response brings at least one row, because isLoadMore is
        // false on this path.
        httpCircleList("1");
    }

    @Override
    public void onLoadMore() {
        // The counter is advanced and the flag set before posting, so the callback knows to
        // append. For example, with currentPage 1 this requests "2".
        currentPage += 1;
        isLoadMore = true;
        httpCircleList(currentPage + "");
    }


    @Override
    public void onItemClick(View view, int position, String scopeBatchNo) {
        Intent intent = new Intent(mContext, PutListActivity.class);
        intent.putExtra("scopeBatchNo", scopeBatchNo);
        // Passes the same status code "2" that httpCircleList sends for this list.
        intent.putExtra("scopeStatus", "2");
        startActivity(intent);
    }

    @Override
    public void onDeleteBtnClick(View view, final int position, final String scopeBatchNo, final String scopeId) {
        // Ignores taps while a confirmation dialog is already showing, so repeated taps cannot
        // stack dialogs or queue duplicate deletes.
        if (dialog != null && dialog.isShowing())
            return;

        dialog = new SureDialog(getActivity(), R.style.MyDialog, new SureDialog.OnSureClick() {
            @Override
            public void setOnClick() {
                // Runs only when the user confirms. It sends operation "2" with status "2", and
                // the row position captured at tap time is the one removed after the server
                // reports success.
                httpCancelDelStop(scopeBatchNo, "2", scopeId, "2", position);
            }
        });
        dialog.show();
        dialog.setTitle("删除该广告");
        dialog.setContent("确定删除该条广告？");
        dialog.setSure("确定删除");
    }

    @Override
    public void onEditBtnClick(View view, int position, final String scopeBatchNo) {
        // position is unused. The edit request needs only scopeBatchNo and this list's status "2".
        httpEdit(scopeBatchNo, "2");
    }

    @Override
    public void onClick(View v) {
    }

    private void httpCircleList(String page) {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("errorCode");
                    if (code == 0) {

                        //状态数量JSONArray
                        JSONArray countArr = json.getJSONArray("count");
                        // Tab counts are forwarded before the row check, so they update even when
                        // scopeInfo is empty.
                        if (mGetStatusCountInterface != null)
                            mGetStatusCountInterface.getStatusCount(countArr.toString());

                        JSONArray arr = json.getJSONArray("scopeInfo");
                        if (arr.length() > 0) {
                            mTvNoData.setVisibility(View.GONE);
                            ArrayList<CircleCancelBean> list = (ArrayList<CircleCancelBean>) JSON.parseArray(arr.toString(), CircleCancelBean.class);

                            // A refresh replaces the rows and resets the page counter. A load-more
                            // keeps the existing rows and appends to them.
                            if (!isLoadMore) {
                                mAdapter.clearAll();
                                currentPage = 1;
                            }
                            mAdapter.addAll(list);
                        } else {
                            // On an empty page, a load-more steps the counter back so the next
                            // attempt asks for the same page again. A refresh instead clears the
                            // rows and shows the empty-state view.
                            if (isLoadMore)
                                currentPage -= 1;
                            else {
                                mTvNoData.setVisibility(View.VISIBLE);
                                mAdapter.clearAll();
                            }

                        }
                    } else {
                        MyToast.showShort2(mContext, json.getString("description"));
                        // A non-zero errorCode shows the server's description and undoes a
                        // load-more's page increment, without touching the existing rows.
                        if (isLoadMore)
                            currentPage -= 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed body gets a fixed toast and, like the other failure branches,
                    // rolls back a load-more page.
                    MyToast.showShort2(mContext, "数据解析失败");
                    if (isLoadMore)
                        currentPage -= 1;
                }
                // Reached after the success, error-code and parse-failure branches alike. It ends
                // the pull or load indicator and clears the load-more flag for the next request.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }

            @Override
            public void onFailure(String errorMsg) {
                MyToast.showShort2(mContext, errorMsg);
                if (isLoadMore)
                    currentPage -= 1;
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }
        };
        // The status argument "2" selects which list this fragment shows. page is the decimal
        // string built by onRefresh or onLoadMore.
        new HttpContent(mContext, callback).postHttp(Parameters.circleList(page, "2"));
    }


    //取消，删除，下架
    private void httpCancelDelStop(final String scopeBatchNo, String operation, String scopeId, String scopeStatus, final int position) {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                loading(mContext);
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("errorCode");
                    if (code == 0) {
                        // The row is removed locally only after errorCode 0, at the position
                        // captured when the button was tapped. The empty-state view then follows
                        // the remaining item count, for example 1 row before deletion leaves 0 and
                        // shows it.
                        mAdapter.removeItem(position);
                        if (mAdapter.getItemCount() == 0) {
                            mTvNoData.setVisibility(View.VISIBLE);
                        } else {
                            mTvNoData.setVisibility(View.GONE);
                        }
                    } else {
                        MyToast.showShort(mContext, json.getString("description"));
                    }
                } catch (JSONException e) {
                    // A parse failure is only printed: no toast is shown and the row stays.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                cancel(errorMsg);
            }
        };
        new HttpContent(mContext, callback).postHttp(Parameters.circleCancelOrDeleteOrStop(scopeBatchNo, operation, scopeId, scopeStatus));
    }

    //再次编辑
    private void httpEdit(final String scopeBatchNo, final String scopeStatus) {
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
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
                try {
                    JSONObject json = new JSONObject(result);
                    int code = json.getInt("errorCode");
                    if (code == 0) {
                        Intent intent = new Intent(mContext, SendCircleActivity.class);

                        // The entire response JSON is passed as a string extra, together with
                        // isAgain true and the batch number and status that were requested.
                        intent.putExtra("againSendEtBean", json.toString());
                        intent.putExtra("isAgain", true);
                        intent.putExtra("scopeBatchNo", scopeBatchNo);
                        intent.putExtra("scopeStatus", scopeStatus);
                        startActivity(intent);
                    } else {
                        MyToast.showShort(mContext, json.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                cancel(errorMsg);
            }
        };
        new HttpContent(mContext, callback).postHttp(Parameters.circleEdit(scopeBatchNo, scopeStatus, ""));
    }
}
