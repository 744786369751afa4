/*
 * Shows a paged list of entries with status "0" and handles row taps, edits and cancellation.
 * init() wires the recycler and adapter and then refreshes page 1. onLoadMore() advances
 * currentPage and sets isLoadMore, and httpCircleList's callback reads that flag to replace or
 * append rows and to roll the page back when nothing arrives. Each successful list response also
 * hands its count array to the StatusCountInterface passed to instanceFrag. Cancelling an entry
 * goes through a confirm dialog and, on success, removes only that row from the adapter without
 * reloading the list.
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
import com.lanlatix.adapter.circleAdapter.CircleWaitAdapter;
import com.lanlatix.bean.CircleWaitBean;
import com.lanlatix.fragment.BaseFragment;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.circleWait.PullLoadMoreWaitRecyclerView;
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
 * The fragment is both the adapter's row listener and the recycler's pull listener, so list events
 * and button taps come back into it.
 */
public class CircleWaitFrag extends BaseFragment implements View.OnClickListener, CircleWaitAdapter.IonSlidingViewClickListener, PullLoadMoreWaitRecyclerView.PullLoadMoreListener {

    @ViewInject(R.id.frag_circle_wait_recycler)
    PullLoadMoreWaitRecyclerView mRecycler;
    /**
     * The empty-state text. It is shown when a refresh returns no entries or when a cancellation
     * leaves the adapter empty.
     */
    @ViewInject(R.id.frag_circle_no_data)
    TextView mTvNoData;
    private CircleWaitAdapter mAdapter;
    /**
     * Taken from getContext() in onCreateView. It is null until then, and all requests, toasts and
     * launches use it.
     */
    private Context                        mContext;
    private SureDialog  sureDialog;
    /**
     * Works the same way as in the running list: it is incremented before a load-more and rolled
     * back when that page yields nothing, an error code or a failure.
     */
    private int currentPage = 1;
    /**
     * Set by onLoadMore and cleared at the end of every list callback. It decides whether rows are
     * appended or replaced.
     */
    private boolean isLoadMore = false;
    private StatusCountInterface mGetStatusCountInterface;
    public void setGetStatusCountInterface(StatusCountInterface getStatusCountInterface){
        mGetStatusCountInterface = getStatusCountInterface;
    }
    /**
     * The callback is kept only in a field, not in the empty arguments Bundle. That is why each
     * use of it is null-checked.
     */
    public static Fragment instanceFrag(StatusCountInterface mGetStatusCountInterface) {
        CircleWaitFrag frag = new CircleWaitFrag();
        frag.setArguments(new Bundle());
        frag.setGetStatusCountInterface(mGetStatusCountInterface);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_circle_wait, container, false);
        mContext = getContext();


        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init(view);
    }

    /**
     * The adapter must exist before onRefresh() runs, because the list callback clears it and adds
     * to it. The view parameter is not read.
     */
    public void init(View view) {
        mRecycler.setLinearLayout();
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        ArrayList<CircleWaitBean> datas = new ArrayList<CircleWaitBean>();
        mAdapter = new CircleWaitAdapter(getActivity(), datas, mRecycler);
        mAdapter.setDeleteLister(this);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setClose(mAdapter);
        onRefresh();
    }
    @Override
    public void onRefresh() {
        // Always requests page "1". currentPage drops back to 1 only if that page has entries.
        httpCircleList("1");
    }

    @Override
    public void onClick(View view) {
    }
    @Override
    public void onLoadMore() {
        // Example: with currentPage 2 this requests "3". An empty or failed page 3 sets
        // currentPage back to 2.
        currentPage ++;
        isLoadMore = true;
        httpCircleList(currentPage + "");
    }
    @Override
    public void onItemClick(View view, int position, String scopeBatchNo) {
        Intent intent = new Intent(mContext, PutListActivity.class);
        intent.putExtra("scopeBatchNo", scopeBatchNo);
        intent.putExtra("scopeStatus", "0");
        startActivity(intent);
    }

    @Override
    public void onDeleteBtnClick(View view, final int position, final String scopeBatchNo, final String scopeId) {
        // Returns early if the confirm dialog is already showing, so repeated taps cannot open
        // several dialogs.
        if (sureDialog != null && sureDialog.isShowing()) {
            return;
        }
        sureDialog = new SureDialog(getActivity(), R.style.MyDialog, new SureDialog.OnSureClick() {

            @Override
            public void setOnClick() {
                // Sends the cancel request only after the user confirms. scopeStatus and
                // optionStatus are both "0", and the position comes from the tap.
                httpCancelDelStop(scopeBatchNo, "0", scopeId, "0", position);
            }
        });
        sureDialog.show();
        sureDialog.setTitle("取消该广告");
        sureDialog.setContent("确定取消该条广告？");
        sureDialog.setSure("确定取消");
    }

    @Override
    public void onEditBtnClick(View view, int position, String scopeBatchNo) {
        httpEdit(scopeBatchNo, "0");
    }
    /**
     * With errorCode 0, the full response JSON is passed to SendCircleActivity as a string,
     * together with isEdit, scopeBatchNo and scopeStatus. With any other code, the server's
     * description is toasted.
     */
    private void httpEdit(final String scopeBatchNo , final String scopeStatus){
        HttpContent.HttpostResult mHttpostResult = new HttpContent.HttpostResult() {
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
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errorCode") == 0){
                            Intent intent = new Intent(mContext, SendCircleActivity.class);
                            intent.putExtra("againSendEtBean", jsonObject.toString());
                            intent.putExtra("isEdit", true);
                            intent.putExtra("scopeBatchNo", scopeBatchNo);
                            intent.putExtra("scopeStatus", scopeStatus);
                            startActivity(intent);
                    }else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        // An empty string is sent as the scopeId argument, because edit taps in this list supply
        // only scopeBatchNo.
        new HttpContent(mContext,mHttpostResult).postHttp(Parameters.circleEdit(scopeBatchNo,scopeStatus,""));
    }
    /**
     * The callback reads isLoadMore and currentPage when the response arrives, so a load-more
     * issued before an earlier reply returns can change how that reply is handled.
     */
    private void httpCircleList(String page){
        HttpContent.HttpostResult mHttpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }
            // No loading indicator is shown for either refresh or load-more in this list.
            @Override
            public void onLoading() {

            }
            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errorCode") == 0){
                        // The count array is sent to the callback as a JSON string before the
                        // scopeInfo entries are handled.
                        JSONArray jsonArray = jsonObject.getJSONArray("count");
                        if (mGetStatusCountInterface != null)
                            mGetStatusCountInterface.getStatusCount(jsonArray.toString());
                        JSONArray scopeInfos = jsonObject.getJSONArray("scopeInfo");
                        if (scopeInfos.length() > 0){
                            mTvNoData.setVisibility(View.GONE);
                            ArrayList<CircleWaitBean> datas = (ArrayList<CircleWaitBean>) JSON.parseArray(scopeInfos.toString(), CircleWaitBean.class);
                            // On a refresh the rows are cleared and paging is reset before the new
                            // page is added. On a load-more the new page is appended.
                            if (!isLoadMore){
                                mAdapter.clearAll();
                                currentPage = 1;
                            }
                            mAdapter.addAll(datas);
                        }else {
                            // An empty load-more page leaves the rows unchanged and undoes the
                            // increment. An empty refresh clears the rows and shows mTvNoData.
                            if (isLoadMore){
                                currentPage--;
                            }else {
                                mTvNoData.setVisibility(View.VISIBLE);
                                mAdapter.clearAll();
                            }
                        }
                    }else {
                        MyToast.showShort2(mContext, jsonObject.getString("description"));
                        if (isLoadMore)
                            currentPage -= 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Runs after the try block, so completion is signalled and isLoadMore is reset
                // even when parsing throws.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }

            @Override
            public void onFailure(String error) {
                MyToast.showShort2(mContext, error);
                if (isLoadMore){
                    currentPage--;
                }
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }
        };
        new HttpContent(mContext,mHttpostResult).postHttp(Parameters.circleList(page, "0"));
    }
    /**
     * 取消或删除广告接口
     */
    private void httpCancelDelStop(final String scopeBatchNo , final String scopeStatus, final String scopeId, final String optionStatus, final int position){
        // On success, only the row at the given position is removed, and the empty-state text is
        // then switched to match the remaining item count.
        HttpContent.HttpostResult mHttpostResult = new HttpContent.HttpostResult() {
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
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errorCode") == 0){
                        // Uses the position captured when the button was tapped, not a position
                        // looked up again by scopeBatchNo.
                        mAdapter.removeItem(position);
                        // Example: cancelling the only remaining row leaves getItemCount() at 0,
                        // which shows mTvNoData.
                        if (mAdapter.getItemCount()==0){
                            mTvNoData.setVisibility(View.VISIBLE);
                        }else {
                            mTvNoData.setVisibility(View.GONE);
                        }
                    }else {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                cancel(error);
            }
        };
        new HttpContent(mContext,mHttpostResult).postHttp(Parameters.circleCancelOrDeleteOrStop(scopeBatchNo, scopeStatus, scopeId, optionStatus));
    }
}
