/*
 * Shows a paged list of entries that the server returns for status code "1", refreshed by pull and
 * extended by load-more. init links the recycler to an empty adapter and calls onRefresh.
 * httpCircleList's callback then replaces or appends rows, forwards the "count" array to the
 * StatusCountInterface, and keeps currentPage in step with the rows shown. Row taps open
 * PutListActivity. The row delete button asks for confirmation before httpCancelDelStop removes
 * the row on success, and the edit button sends the fetched entry to SendCircleActivity.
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
import com.lanlatix.adapter.circleAdapter.CircleFinishAdapter;
import com.lanlatix.bean.CircleFinishBean;
import com.lanlatix.fragment.BaseFragment;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.circleFinish.PullLoadMoreFinishRecyclerView;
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
 * 卷圈 已完结 frag
 */
public class CircleFinishFrag extends BaseFragment implements View.OnClickListener, CircleFinishAdapter.IonSlidingViewClickListener, PullLoadMoreFinishRecyclerView.PullLoadMoreListener {

    private Context mContext;
    private CircleFinishAdapter mAdapter;
    /**
     * Page number of the latest load-more. It is raised by onLoadMore and lowered again after an
     * empty, error or network-failure response, so asking for page 4 and getting no rows leaves it
     * at 3.
     */
    private int currentPage = 1;
    private SureDialog dialog;
    /**
     * Set only by onLoadMore and cleared at the end of both list callbacks. While true, results
     * are appended rather than replacing the rows.
     */
    private boolean isLoadMore = false;
    /**
     * Gets the "count" array as a JSON string after each successful list response. When it is
     * null, the counts are not delivered.
     */
    private StatusCountInterface mGetStatusCountInterface;
    @ViewInject(R.id.frag_circle_no_data)
    TextView mTvNoData;

    public void setGetStatusCountInterface(StatusCountInterface getStatusCountInterface) {
        mGetStatusCountInterface = getStatusCountInterface;
    }

    @ViewInject(R.id.frag_circle_finish_recycler)
    PullLoadMoreFinishRecyclerView mRecycler;

    /**
     * Attaches an empty argument Bundle and keeps the count callback only in a field of the new
     * instance.
     */
    public static Fragment instanceFrag(StatusCountInterface callback) {
        CircleFinishFrag frag = new CircleFinishFrag();
        Bundle bundle = new Bundle();
        frag.setArguments(bundle);
        frag.setGetStatusCountInterface(callback);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.frag_circle_finish, container, false);
        // Used as the Context for toasts, intents and all HttpContent requests in this fragment.
        mContext = getContext();
        return v;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated, and init then uses the injected mRecycler and mTvNoData
        // fields.
        init(view);
    }

    public void init(View view) {
        mRecycler.setLinearLayout();
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);

        ArrayList<CircleFinishBean> list = new ArrayList<>();
        mAdapter = new CircleFinishAdapter(getActivity(), list, mRecycler);
        mAdapter.setDeleteLister(this);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setClose(mAdapter);

        // Loads page 1 right away, replacing the empty starting list.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // Requests page 1 without touching currentPage. The callback resets currentPage to 1 only
        // if the response has rows, because isLoadMore is false on this path.
        httpCircleList("1");
    }

    @Override
    public void onLoadMore() {
        // Advances the counter and sets the flag before the request, so the callback appends. For
        // example, currentPage 2 becomes a request for "3".
        currentPage += 1;
        isLoadMore = true;
        httpCircleList(currentPage + "");
    }


    @Override
    public void onItemClick(View view, int position, String scopeBatchNo) {
        Intent intent = new Intent(mContext, PutListActivity.class);
        intent.putExtra("scopeBatchNo", scopeBatchNo);
        // Sends the same status code "1" that httpCircleList uses for this list.
        intent.putExtra("scopeStatus", "1");
        startActivity(intent);
    }

    @Override
    public void onDeleteBtnClick(View view, final int position, final String scopeBatchNo, final String scopeId) {
        // A second tap while the confirmation is still open does nothing, so only one delete can
        // be pending from the dialog.
        if (dialog != null && dialog.isShowing())
            return;

        dialog = new SureDialog(getActivity(), R.style.MyDialog, new SureDialog.OnSureClick() {
            @Override
            public void setOnClick() {
                // Called only on confirmation. It sends operation "2" with status "1", and the
                // tapped row position is removed once the server answers with errorCode 0.
                httpCancelDelStop(scopeBatchNo, "2", scopeId, "1", position);
            }
        });
        dialog.show();
        dialog.setTitle("删除该广告");
        dialog.setContent("确定删除该条广告？");
        dialog.setSure("确定删除");
    }

    @Override
    public void onEditBtnClick(View view, int position, final String scopeBatchNo) {
        // position is unused. The edit request is keyed by scopeBatchNo and status "1".
        httpEdit(scopeBatchNo, "1");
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
                        // Counts are forwarded before the row check, so they update even when the
                        // page has no rows.
                        if (mGetStatusCountInterface != null)
                            mGetStatusCountInterface.getStatusCount(countArr.toString());

                        JSONArray arr = json.getJSONArray("scopeInfo");
                        if (arr.length() > 0) {
                            mTvNoData.setVisibility(View.GONE);
                            ArrayList<CircleFinishBean> list = (ArrayList<CircleFinishBean>) JSON.parseArray(arr.toString(), CircleFinishBean.class);

                            // A refresh replaces rows and resets the counter to 1. A load-more
                            // keeps the existing rows and appends.
                            if (!isLoadMore) {
                                mAdapter.clearAll();
                                currentPage = 1;
                            }
                            mAdapter.addAll(list);
                        } else {
                            // With no rows, a load-more rolls the counter back so the same page is
                            // asked for next time. A refresh clears the list and shows the
                            // empty-state view.
                            if (isLoadMore)
                                currentPage -= 1;
                            else {
                                mTvNoData.setVisibility(View.VISIBLE);
                                mAdapter.clearAll();
                            }

                        }
                    } else {
                        MyToast.showShort2(mContext, json.getString("description"));
                        // A non-zero errorCode shows the server's description and rolls back a
                        // load-more page, leaving the rows as they were.
                        if (isLoadMore)
                            currentPage -= 1;
                    }
                } catch (JSONException e) {
                    // A JSONException is only printed, and currentPage is left unchanged here.
                    // After an unparsable page-3 response, the counter stays at 3.
                    e.printStackTrace();
                }
                // Reached after the success, error-code and parse-failure branches. It ends the
                // indicator and clears isLoadMore so the next request is treated correctly.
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
        // Status "1" selects this fragment's list. page is the decimal string from onRefresh or
        // onLoadMore.
        new HttpContent(mContext, callback).postHttp(Parameters.circleList(page, "1"));
    }

    //再次编辑
    private void httpEdit(final String scopeBatchNo, final String scopeStatus) {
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
                        Intent intent = new Intent(mContext, SendCircleActivity.class);

                        // The whole response JSON goes to SendCircleActivity as a string extra,
                        // along with isAgain true and the batch number and status that were
                        // requested.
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

    //取消，删除，下架
    private void httpCancelDelStop(final String scopeBatchNo, String operation, String scopeId, String scopeStatus, final int position) {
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
                        // The local row is removed only after the server confirms, at the position
                        // captured when the button was tapped. The empty-state view then tracks
                        // the remaining item count.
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
                    // A parse failure is only printed: no toast is shown and the row remains.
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

}
