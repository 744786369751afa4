/*
 * Shows a paged list of entries, fetched with scopeId "3", and handles the action buttons on each
 * row. init() wires the recycler and adapter and then calls onRefresh(), which fetches page 1.
 * onLoadMore() advances currentPage and sets isLoadMore. The list callback reads that flag to
 * decide whether to replace or append rows and whether to roll the page back when nothing arrives.
 * Every successful list response also passes its count array to the StatusCountInterface given to
 * instanceFrag. Row buttons either open another activity directly, post an edit lookup and open
 * SendCircleActivity with the response, or post a pause/play request after a confirm dialog and
 * then patch the row views in place.
 */
package com.lanlatix.fragment.circleFrags;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.callback.StatusCountInterface;
import com.lanlatix.adapter.circleAdapter.CircleNowAdapter;
import com.lanlatix.bean.CircleNowBean;
import com.lanlatix.fragment.BaseFragment;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.circleNow.PullLoadMoreNowRecyclerView;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.AddAdvertisingCosts;
import com.evmetro.activity.PlayIS;
import com.evmetro.activity.R;
import com.evmetro.activity.SendCircleActivity;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ViewInject;

/**
 * The class is its own adapter row listener and its own pull listener, so refresh, paging and
 * row-button events from the recycler and adapter all come back into this fragment.
 */
public class CircleNowFrag extends BaseFragment implements View.OnClickListener, CircleNowAdapter.IonSlidingViewClickListener, PullLoadMoreNowRecyclerView.PullLoadMoreListener {

    /**
     * This must already be injected when init() runs from onViewCreated, because init() uses it
     * straight away.
     */
    @ViewInject(R.id.frag_circle_now_recycler)
    PullLoadMoreNowRecyclerView  mRecycler;
    /**
     * The empty-state view. It is shown only when a refresh (not a load-more) returns no entries,
     * and it is hidden whenever entries arrive.
     */
    @ViewInject(R.id.frag_circle_no_list)
    LinearLayout                 mNoList;
    private CircleNowAdapter mAdapter;
    /**
     * Set in onCreateView and used by every request, toast and launch. It is null until the view
     * has been created.
     */
    private Context                        mContext;
    /**
     * Kept as a field so that a second tap while the confirm dialog is still showing returns early
     * instead of stacking another dialog.
     */
    private SureDialog                     sureDialog;
    /**
     * The last page requested. onLoadMore increments it before sending. The callbacks decrement it
     * again when that page returns no entries, a non-zero errorCode or a failure, so the next
     * load-more asks for the same page.
     */
    private int currentPage = 1;
    /**
     * True from onLoadMore until the end of that request's callback. It chooses append over
     * replace and hides the loading indicator.
     */
    private boolean isLoadMore = false;
    /**
     * Receives the raw count array from each list response. It may be null, so the callbacks check
     * it before use.
     */
    private StatusCountInterface mGetStatusCountInterface;
    public void setGetStatusCountInterface(StatusCountInterface getStatusCountInterface){
        mGetStatusCountInterface = getStatusCountInterface;
    }

    /**
     * The callback is stored only in a field, not in the empty arguments Bundle, so an instance
     * created any other way has none.
     */
    public static Fragment instanceFrag(StatusCountInterface mGetStatusCountInterface) {
        CircleNowFrag frag = new CircleNowFrag();
        frag.setArguments(new Bundle());
        frag.setGetStatusCountInterface(mGetStatusCountInterface);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_circle_now, container, false);
        // Taken here, before onViewCreated calls init(), so mContext is ready when the first
        // request is sent.
        mContext = getActivity();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    /**
     * The order matters. The recycler gets its layout and pull listener first. The adapter is
     * created with an empty list and this fragment as its row listener. onRefresh() runs last, so
     * the first response always finds mAdapter in place.
     */
    public void init() {
        mRecycler.setLinearLayout();
        mRecycler.setOnPullLoadMoreListener(this);
        mRecycler.setRefreshing(false);
        ArrayList<CircleNowBean> datas = new ArrayList<>();
        mAdapter = new CircleNowAdapter(getActivity(), datas, mRecycler);
        mAdapter.setDeleteLister(this);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setClose(mAdapter);
        onRefresh();
    }
    @Override
    public void onClick(View v) {
    }
    @Override
    public void onRefresh() {
        // Refresh always asks for page "1" and does not touch isLoadMore. currentPage is reset to
        // 1 only when that page returns entries.
        httpCircleList("1");
    }

    @Override
    public void onLoadMore() {
        // Example: with currentPage 1 this requests "2". If page 2 comes back empty, currentPage
        // goes back to 1.
        currentPage ++;
        isLoadMore = true;
        httpCircleList(currentPage + "");
    }

    @Override
    public void onItemClick(View view, int position, String id) {
        Intent intent = new Intent();
        intent.putExtra("id", id);
        intent.setClass(mContext,PlayIS.class);
        startActivity(intent);
    }

    @Override
    public void onDeleteBtnClick(final View view, int position, final String scopeId, final String optionStatus, final View viewStop, final String scopeBatchNo, TextView statusText) {
        // The branch depends on the current text of the row's item_sliding_delete view, not on
        // optionStatus. Relabelling that view in httpStopCircle therefore also changes what the
        // next tap does.
        String str = ((TextView)view.findViewById(R.id.item_sliding_delete)).getText().toString();
        if (str.equals("继续投放")){
            Intent intent = new Intent(mContext, AddAdvertisingCosts.class);
            // Status "5" is sent when statusText holds exactly the label compared here, and "6"
            // otherwise. scopeBatchNo is sent in both cases.
            if (statusText.getText().toString().equals("日预算不足")){
                intent.putExtra("scopeBatchNo", scopeBatchNo);
                intent.putExtra("Status", "5");
            }else {
                intent.putExtra("scopeBatchNo", scopeBatchNo);
                intent.putExtra("Status", "6");
            }
            mContext.startActivity(intent);
        } else {
            // Worked value: optionStatus "1" gives st "3", and any other optionStatus gives "4".
            // Both values are posted together.
            final String st = optionStatus.equals("1")?"3" : "4";
            if (sureDialog != null && sureDialog.isShowing()) {
                return;
            }
            sureDialog = new SureDialog(getActivity(), R.style.MyDialog, new SureDialog.OnSureClick() {

                @Override
                public void setOnClick() {
                    // Runs from the dialog's OnSureClick callback. view and viewStop are the row
                    // views that are updated after a successful response.
                    httpStopCircle(scopeId, optionStatus, view, st, viewStop);
                }
            });
            sureDialog.show();
            sureDialog.setTitle("暂停或播放广告");
            sureDialog.setContent("确定暂停或播放该条广告？");
            sureDialog.setSure("确定");
        }
    }

    @Override
    public void onEditBtnClick(View view, int position, String scopeBatchNo, String scopeStatus, String scopeId) {
        httpEdit(scopeBatchNo, scopeStatus, scopeId);
    }
    /**
     * Fetches the entry from the server before editing instead of using the row's data. With
     * errorCode 0, the whole response JSON goes to SendCircleActivity as a string, together with
     * isEdit, isNow and the three identifiers. With any other code, the server's description is
     * toasted.
     */
    private void httpEdit(final String scopeBatchNo , final String scopeStatus, final String scopeId){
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
                        intent.putExtra("isNow", true);
                        intent.putExtra("scopeBatchNo", scopeBatchNo);
                        intent.putExtra("scopeStatus", scopeStatus);
                        intent.putExtra("scopeId", scopeId);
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
        new HttpContent(mContext,mHttpostResult).postHttp(Parameters.circleEdit(scopeBatchNo,scopeStatus,scopeId));
    }

    /**
     * The anonymous callback reads isLoadMore and currentPage when the response arrives, not when
     * the request is made.
     */
    private void httpCircleList(String page){
        HttpContent.HttpostResult mHttpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }
            @Override
            public void onLoading() {
                // Only refreshes show the loading indicator. Load-more requests skip it.
                if (!isLoadMore)
                    loading();
            }
            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errorCode") == 0){
                        // The count array is forwarded whole as a JSON string before the entries
                        // are handled, whether or not scopeInfo is empty.
                        JSONArray jsonArray = jsonObject.getJSONArray("count");
                        if (mGetStatusCountInterface != null)
                            mGetStatusCountInterface.getStatusCount(jsonArray.toString());
                        JSONArray scopeInfos = jsonObject.getJSONArray("scopeInfo");
                        if (scopeInfos.length() > 0){
                            mNoList.setVisibility(View.GONE);
                            // fastjson maps each element of scopeInfo to a CircleNowBean.
                            ArrayList<CircleNowBean> datas = (ArrayList<CircleNowBean>) JSON.parseArray(scopeInfos.toString(), CircleNowBean.class);
                            // A refresh replaces the rows and resets paging to 1. A load-more
                            // appends to the existing rows.
                            if (!isLoadMore){
                                mAdapter.clearAll();
                                currentPage = 1;
                            }
                            mAdapter.addAll(datas);
                        }else {
                            // An empty load-more page keeps the current rows and undoes the
                            // increment. An empty refresh clears the rows and shows mNoList.
                            if (isLoadMore){
                                currentPage--;
                            }else {
                                mNoList.setVisibility(View.VISIBLE);
                                mAdapter.clearAll();
                            }
                        }
                    }else {
                        // A non-zero errorCode shows the server description and undoes a pending
                        // page increment, but the existing rows stay.
                        MyToast.showShort2(mContext, jsonObject.getString("description"));
                        if (isLoadMore)
                            currentPage -= 1;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Reached after the try block on every success path, including a JSONException, so
                // completion is signalled and isLoadMore is cleared even when the response is
                // malformed.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }
            @Override
            public void onFailure(String error) {
                // Mirrors the error branch of onSuccess: show a toast, roll back a load-more page,
                // signal completion and clear the flag.
                MyToast.showShort2(mContext, error);
                if (isLoadMore){
                    currentPage--;
                }
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }
        };
        String scopeId = "3";
        new HttpContent(mContext,mHttpostResult).postHttp(Parameters.clistCtrl(scopeId,page));
    }
    /**
     * 暂停或播放投放中的广告
     */
    private void httpStopCircle(String scopeId, final String optionStatus, final View view, String st, final View viewStop){
        // The description is toasted for every response that parses. Only errorCode 0 changes the
        // row, and the list is not reloaded.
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
                    MyToast.showShort(mContext, jsonObject.getString("description"));
                    if (jsonObject.getInt("errorCode") == 0){
                        TextView textView= (TextView) view.findViewById(R.id.item_sliding_delete);
                        // With optionStatus "1", the button gets the first label, and viewStop,
                        // which must be a TextView, gets its text and is shown. Any other value
                        // switches the button to the second label and hides viewStop.
                        if (optionStatus.equals("1")){
                            textView.setText("播放");
                            ((TextView)viewStop).setText("已暂停");
                            viewStop.setVisibility(View.VISIBLE);
                        }else{
                            textView.setText("暂停");
                            viewStop.setVisibility(View.GONE);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onFailure(String error) {
                MyToast.showShort2(mContext, error);
            }
        };
        new HttpContent(mContext,mHttpostResult).postHttp(Parameters.stopCircle(optionStatus,scopeId,st));
    }
    /**
     * Uses the same paging and row handling as httpCircleList, but posts through
     * Parameters.clistCtrlNew with scopeId "0". It shares currentPage, isLoadMore, mNoList and the
     * adapter with that method.
     */
    private void httpCircleListNew(String page){
        HttpContent.HttpostResult mHttpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                if (!isLoadMore)
                    loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (jsonObject.getInt("errorCode") == 0){
                        JSONArray jsonArray = jsonObject.getJSONArray("count");
                        if (mGetStatusCountInterface != null)
                            mGetStatusCountInterface.getStatusCount(jsonArray.toString());
                        JSONArray scopeInfos = jsonObject.getJSONArray("scopeInfo");
                        if (scopeInfos.length() > 0){
                            mNoList.setVisibility(View.GONE);
                            ArrayList<CircleNowBean> datas = (ArrayList<CircleNowBean>) JSON.parseArray(scopeInfos.toString(), CircleNowBean.class);
                            if (!isLoadMore){
                                mAdapter.clearAll();
                                currentPage = 1;
                            }
                            mAdapter.addAll(datas);
                        }else {
                            if (isLoadMore){
                                currentPage--;
                            }else {
                                mNoList.setVisibility(View.VISIBLE);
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
        String scopeId = "0";
        new HttpContent(mContext,mHttpostResult).postHttp(Parameters.clistCtrlNew(scopeId,page));
    }
}
