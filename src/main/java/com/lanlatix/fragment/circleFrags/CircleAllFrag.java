/*
 * Shows a paged list of ads for the status passed in at creation, with pull-to-refresh and
 * load-more driven by the recycler's listener callbacks. Both paths go through httpCircleListNew,
 * whose response handler replaces or appends to mList, keeps currentPage in step with what
 * actually loaded, and hands the list to the adapter. An adapter item action opens a confirmation
 * dialog. On confirm, httpUpdateStatus sends the item's new status and removes the item from the
 * list on success.
 */
package com.lanlatix.fragment.circleFrags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.circleAdapter.CircleAllAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.CircleAllBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SureDialog;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleAllFrag extends BaseFrag implements CircleAllAda.IonSlidingViewClickListener, PullLoadAllRecyclerView.PullLoadMoreListener {

    @Bind(R.id.frag_circle_all_recycler)
    PullLoadAllRecyclerView mRecycler; //广告列表
    @Bind(R.id.frag_circle_all_no_list)
    LinearLayout mLinearNo;
    private CircleAllAda mAdapter;
    /**
     * currentPage is the last page that loaded; isLoadMore marks the request in flight as an
     * append, so the response handler knows whether to append or replace.
     */
    private int currentPage = 1;//当前请求的页数
    private boolean isLoadMore = false;
    private String status = "0";
    private ArrayList<CircleAllBean> mList = new ArrayList<>();
    /**
     * Makes only the first list request of this fragment instance show the loading indicator.
     */
    private boolean isFirst = true;

    /**
     * The index is stored under the status argument and read back in initViews, where it replaces
     * the default "0" and is also given to the adapter.
     */
    public static Fragment instanceFrag(String index) {
        CircleAllFrag frag = new CircleAllFrag();
        Bundle bundle = new Bundle();
        bundle.putString("status", index);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_circle_all, null);
        return view;
    }

    @Override
    protected void initViews(View mainView) {
        status = getArguments().getString("status");

        mRecycler.setLinearLayout();
        mAdapter = new CircleAllAda(mContext, mList, status,mRecycler, this);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void setAllClick() {
        mRecycler.setOnPullLoadMoreListener(this);
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {

            default:
                break;
        }
    }

    @Override
    protected void process() {
        // The first load is a refresh of page 1.
        onRefresh();
    }

    private void httpCircleListNew(String page) {
        HttpContent.HttpostResult listener = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                if (isFirst) {
                    loading();
                    isFirst = false;
                }
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        ArrayList<CircleAllBean> newDate = (ArrayList<CircleAllBean>)
                                JSON.parseArray(object.getJSONArray("adMessageList").toString(), CircleAllBean.class);
                        // An empty append means there is no next page, so currentPage steps back.
                        // For example, after page 3, load-more asks for 4, gets nothing and
                        // returns to 3, so the next load-more asks for 4 again.
                        if (isLoadMore) {//上拉加载更多
                            if (newDate.size() > 0) {
                                mList.addAll(newDate);
                            } else {
                                currentPage--;
                            }
                        } else {//刷新
                            // A refresh resets currentPage to 1, replaces mList with the parsed
                            // list object itself and toggles the empty view on its size. The
                            // adapter sees the new list only through upDateItems.
                            currentPage = 1;
                            mList = newDate;
                            if (mList.size() == 0) {
                                mLinearNo.setVisibility(View.VISIBLE);
                            } else {
                                mLinearNo.setVisibility(View.GONE);
                            }
                        }
                        mAdapter.upDateItems(mList);
                    } else {
                        MyToast.showShort2(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The pull or load indicator is closed and the append flag reset after every
                // response that reaches here, including server errors and unparsable JSON.
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }

            @Override
            public void onFailure(String result) {
                cancel();
                MyToast.showShort2(mContext, result);
                // A failed append undoes the page step taken in onLoadMore; a failed refresh
                // leaves currentPage alone.
                if (isLoadMore) {
                    currentPage--;
                }
                // If the recycler field is null the method stops before touching it, which also
                // leaves isLoadMore as it was.
                if (mRecycler == null) return;
                mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;

            }

            @Override
            public void onStart() {

            }
        };
        new HttpContent(mContext, listener).postHttp(Parameters.clistCtrlNew(status, page));
    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void operator(View v, final int position, final String adId, final String adStatus) {
        SureDialog dialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
            @Override
            public void setOnClick() {
                // The position, ad id and current status are captured when the dialog opens and
                // are sent only if the user confirms.
                httpUpdateStatus(adStatus, optionStatusGet(), adId, position);
            }
        });
        dialog.show();
        dialog.setTitle("操作");
        dialog.setContent("是否确定此操作");
        dialog.setSure("确定");
    }

    // Maps this list's status to the status sent with the update request
    private String optionStatusGet() {
        if (status.equals("0")) {
            return "3";
        } else if (status.equals("4")) {
            return "4";
        } else if (status.equals("2") || status.equals("5")) {
            return "2";
        }
        // Any status not listed above, for example "1" or "3", is sent as "0".
        return "0";
    }

    private void httpUpdateStatus(String adStatus, String optionStatus, String adId, final int position) {
        HttpContent.HttpostResult listener = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        // On success the item at the position captured from the click is removed,
                        // and the empty view is shown when it was the last one.
                        mList.remove(position);
                        if(mList.size()==0){
                            mLinearNo.setVisibility(View.VISIBLE);
                        }
                        mAdapter.upDateItems(mList);
                    } else {
                        MyToast.showShort2(mContext, object.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String result) {
                cancel();
                MyToast.showShort2(mContext, result);
            }

            @Override
            public void onStart() {

            }
        };
        new HttpContent(mContext, listener).postHttp(Parameters.updateCircleStatus(adStatus, optionStatus, adId));
    }

    @Override
    public void onRefresh() {
        httpCircleListNew("1");
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request so the parameter is the next page; for example,
        // currentPage 2 asks for "3".
        currentPage++;
        isLoadMore = true;
        httpCircleListNew(currentPage + "");
    }
}
