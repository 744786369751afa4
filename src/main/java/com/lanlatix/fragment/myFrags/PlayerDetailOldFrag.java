/*
 * Shows the current user's received messages in a pull-to-refresh list and fetches them 15 rows
 * per page by POST. Pulling down resets the page counter to 1 and pulling up increments it, and
 * both then call getMessage. Its success callback either replaces the shared list (page 1) or
 * appends to it. The page field is shared between the listener and the callback, so a failed later
 * page is stepped back and the next pull-up asks for it again.
 */
package com.lanlatix.fragment.myFrags;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.ReicveMessageViewAdapter;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.ReicveMessageModel;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.lanlatix.pullLoadMoreRecyclerView.PullLoadMoreRecyclerView5;
import com.evmetro.activity.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PlayerDetailOldFrag extends BaseFrag {
    private Context context;
    private LinearLayout mLayoutNo;
    private PullLoadMoreRecyclerView5 mPullLoadMoreRecyclerView;
    private ReicveMessageViewAdapter mReicveMessageViewAdapter;
    /**
     * 1-based page sent with each request; the pull listener sets it before calling getMessage,
     * and onFailure rolls it back when it is above 1.
     */
    private int page = 1;
    private int rows = 15;
    private List<ReicveMessageModel> list = new ArrayList<>();
    /**
     * Set to false after the first response with errorCode 0, so only requests before then show
     * the loading dialog; later loads rely on the pull view's own indicators.
     */
    private boolean isshowLoading = true;

    public static Fragment instanceFrag() {
        PlayerDetailOldFrag playerDetailOldFrag = new PlayerDetailOldFrag();
        return playerDetailOldFrag;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_player_older, null);
        return view;
    }

    @Override
    protected void initViews(View view) {
        context = mContext;
        mLayoutNo = (LinearLayout) view.findViewById(R.id.nomessage);

        mPullLoadMoreRecyclerView = (PullLoadMoreRecyclerView5) view
                .findViewById(R.id.pullLoadMoreRecyclerView);
        // The refresh indicator is switched on here because getMessage runs at the end of
        // initViews; onSuccess and onFailure switch it off.
        mPullLoadMoreRecyclerView.setRefreshing(true);
        mPullLoadMoreRecyclerView.setLinearLayout();
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        mReicveMessageViewAdapter = new ReicveMessageViewAdapter(context, list);
        mPullLoadMoreRecyclerView.setAdapter(mReicveMessageViewAdapter);

        getMessage();
    }

    @Override
    protected void setAllClick() {

    }

    @Override
    protected void process() {

    }

    @Override
    public void onClick(View v) {

    }

    class PullLoadMoreListener implements PullLoadMoreRecyclerView5.PullLoadMoreListener {

        @Override
        public void onRefresh() {
            // 刷新设置可加载
            mPullLoadMoreRecyclerView.setHasMore(true);
            // Page 1 makes onSuccess clear the old rows before adding new ones, so a refresh does
            // not duplicate them.
            page = 1;
            getMessage();
        }

        @Override
        public void onLoadMore() {
            // Incremented before the request: with pages 1 and 2 loaded, this asks for page 3
            // (rows 31 to 45). If that fails, onFailure sets it back to 2.
            page++;
            getMessage();
        }

        @Override
        public void onDelete(int position) {

        }
    }


    /*
    * 获取消息列表*/
    private void getMessage() {
        HttpContent.HttpostResult callBack = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                if (isshowLoading)
                    loading();

            }

            @Override
            public void onSuccess(String t) {
                // Both pull indicators are stopped before parsing, so they end even when the JSON
                // parsing below throws.
                cancel();
                mPullLoadMoreRecyclerView.setRefreshing(false);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    int errorcode = jsonObject.getInt("errorCode");
                    if (errorcode == 0) {
                        isshowLoading = false;
                        JSONArray jsonArray = jsonObject.getJSONArray("droadcastDetailsLists");
                        if (jsonArray.length() != 0) {
                            List<ReicveMessageModel> list_message = JSON.parseArray(jsonArray.toString(), ReicveMessageModel.class);
                            if (page == 1) {
                                mLayoutNo.setVisibility(View.GONE);
                                if (list.size() != 0)
                                    list.clear();
                            }

                            list = Params.addList(list, list_message);

                            mReicveMessageViewAdapter.notifyDataSetChanged();

                        } else {//没有数据
                            // An empty later page means the end of the data and stops further
                            // pull-up loads; only an empty first page shows the no-message layout.
                            if (page != 1) {
                                mPullLoadMoreRecyclerView.setHasMore(false);
                            } else {
                                mLayoutNo.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                mPullLoadMoreRecyclerView.setRefreshing(false);
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                cancel(error);
                // Undoes the increment from onLoadMore so a retry requests the same page; page 1
                // stays at 1.
                if (page != 1)
                    page--;

            }
        };
        new HttpContent(context, callBack).postHttp(Parameters.getReicveMessage(Params.getMessage(context).getUserId(), page, rows));
    }
}
