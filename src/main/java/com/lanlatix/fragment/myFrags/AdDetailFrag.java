/*
 * Shows the ad plans for one area. instanceFrag stores the area id in the arguments, initViews
 * attaches a vertical list backed by mList, and process posts the area id. When the server reports
 * success, the parsed scopeMsgList is swapped into the adapter, and the no-data layout is revealed
 * if the list is empty. Failed requests leave the list as it was.
 */
package com.lanlatix.fragment.myFrags;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.myAdapter.AdPlanAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.AdPlanBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdDetailFrag extends BaseFrag {
    @Bind(R.id.frag_ad_detail_recycler)
    RecyclerView mRecycler;
    @Bind(R.id.no_message_layout)
    LinearLayout mLinearNoData;
    private ArrayList<AdPlanBean> mList = new ArrayList<>();
    private AdPlanAda mAdapter;

    /**
     * The returned fragment reads "areaId" from these arguments in process.
     */
    public static Fragment instanceFrag(String areaId) {
        Fragment frag = new AdDetailFrag();
        Bundle bundle = new Bundle();
        bundle.putString("areaId", areaId);
        frag.setArguments(bundle);
        return frag;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_detail_ad, null);
    }

    @Override
    protected void initViews(View v) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        mRecycler.setLayoutManager(layoutManager);
        mAdapter = new AdPlanAda(mContext, mList);
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void process() {
        httpGetList(getArguments().getString("areaId"));
    }

    private void httpGetList(String areaId) {
        HttpContent.HttpostResult httpListener = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onSuccess(String result) {
                cancel();
                try {
                    JSONObject jo = new JSONObject(result);
                    if (jo.getInt("errorCode") == 0) {
                        // Replaces the list reference instead of appending, so each response shows
                        // only its own plans.
                        mList = (ArrayList<AdPlanBean>) JSON.parseArray(jo.getJSONArray("scopeMsgList").toString(), AdPlanBean.class);
                        mAdapter.upDateItems(mList);

                        // The null check covers a response that arrives after the binder's unbind
                        // has cleared the field; this code only ever shows the layout and never
                        // hides it.
                        if (mList.size() == 0 && mLinearNoData != null) {
                            mLinearNoData.setVisibility(View.VISIBLE);
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
            }

            @Override
            public void onStart() {

            }
        };

        HttpContent hc = new HttpContent(mContext, httpListener);
        hc.postHttp(Parameters.getAdPlanList(areaId));
    }


    @Override
    protected void setAllClick() {

    }

    @Override
    public void onClick(View v) {

    }
}
