/*
 * Shows the user's own posts as a paged list that grows by pull-to-load-more, with pull-down
 * refresh turned off. process starts the first request, and onLoadMore advances currentPage and
 * sets isLoadMore. httpGetList posts the page number and handles the reply in one callback. That
 * callback either appends the parsed page to mList or replaces mList for page one, then passes
 * mList to the adapter. On any error during load-more it steps currentPage back, and it clears
 * isLoadMore after every reply, success or failure.
 */
package com.lanlatix.fragment.myFrags;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.myAdapter.MyInvitationAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.MyInvitationBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.pullLoadMoreRecyclerView.refreshAll.PullLoadAllRecyclerView;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的帖子页面
 */
public class MyInvitationFrag extends BaseFrag implements PullLoadAllRecyclerView.PullLoadMoreListener {
    @Bind(R.id.frag_my_invitation_recycler)
    PullLoadAllRecyclerView mRecycler;
    @Bind(R.id.no_message_layout)
    LinearLayout mLinearNoData;
    @Bind(R.id.no_data_tv)
    TextView mTvNoData;
    private MyInvitationAda mAdapter;
    /**
     * Starts empty and is handed to the adapter at construction; a first-page reply later replaces
     * this reference with a newly parsed list.
     */
    private ArrayList<MyInvitationBean> mList = new ArrayList<>();

    public static Fragment instanceFrag() {
        return new MyInvitationFrag();
    }

    //是否为加载更多
    private boolean isLoadMore = false;

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_my_invitation, null);
    }

    @Override
    protected void initViews(View view) {
        mRecycler.setLinearLayout();
        mAdapter = new MyInvitationAda(mContext, mList);
        mRecycler.setAdapter(mAdapter);
        mRecycler.setOnPullLoadMoreListener(this);
        //不可下拉刷新
        mRecycler.setPullRefreshEnable(false);
        mRecycler.setRefreshing(false);
        mTvNoData.setText("目前暂无帖子");
    }

    @Override
    protected void setAllClick() {

    }

    @Override
    public void onRefresh() {
        // Requests page one without setting isLoadMore, so the reply replaces the list instead of
        // appending.
        currentPage = 1;
        httpGetList();
    }

    @Override
    public void onDelete(int position) {

    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, and the callback undoes it if the load fails,
        // e.g. 2 becomes 3 and goes back to 2.
        currentPage++;
        isLoadMore = true;
        httpGetList();
    }

    @Override
    public void onClick(View v) {

    }

    //当前的页码
    private int currentPage = 1;

    @Override
    protected void process() {
        httpGetList();
    }

    //获取我的帖子列表
    private void httpGetList() {
        HttpContent.HttpostResult postResult = new HttpContent.HttpostResult() {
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
                    JSONObject object = new JSONObject(result);
                    if (object.getInt("errorCode") == 0) {
                        // This parse serves the load-more branch; the replace branch parses the
                        // same array again into a fresh list.
                        ArrayList<MyInvitationBean> lists = (ArrayList<MyInvitationBean>) JSON.parseArray(object.getJSONArray("replyJoinList").toString(), MyInvitationBean.class);
                        if (isLoadMore) {
                            mList.addAll(lists);
                        } else {
                            mList = (ArrayList<MyInvitationBean>) JSON.parseArray(object.getJSONArray("replyJoinList").toString(), MyInvitationBean.class);
                            // The no-data view shows on an empty first page and hides on a
                            // filled one; it is gone once the view is unbound.
                            if (mLinearNoData != null) {
                                //没有消息
                                mLinearNoData.setVisibility(mList.size() == 0 ? View.VISIBLE : View.GONE);
                            }
                        }
                        //更新当前的列表的数据
                        mAdapter.upDateItems(mList);

                    } else if (isLoadMore) {
                        // A non-zero errorCode during load-more rolls the page back, e.g. 3 to 2,
                        // so the next scroll asks for page 3 again.
                        currentPage--;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (isLoadMore)
                        currentPage--;
                }


                // mRecycler is null once the views are unbound, so the load-more state is only
                // ended while the view exists.
                if (mRecycler != null)
                    mRecycler.setPullLoadMoreCompleted();
                isLoadMore = false;
            }

            @Override
            public void onFailure(String failCon) {
                cancel(failCon);
                if (mRecycler != null)
                    mRecycler.setPullLoadMoreCompleted();
                if (isLoadMore)
                    currentPage--;
                isLoadMore = false;
            }
        };
        HttpContent content = new HttpContent(mContext, postResult);
        // The page number is sent as a string, e.g. "2" for page two.
        content.postHttp(Parameters.getMyInvitation("" + currentPage));
    }
}
