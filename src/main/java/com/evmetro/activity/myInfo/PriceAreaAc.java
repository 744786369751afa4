/*
 * Shows a price table with one tab per region loaded from the server. process calls loadPriceArea,
 * which posts a request. On success it parses the region list, picks the tab mode from the region
 * count, and builds parallel title and fragment lists. These go into a TabViewpagerScanAdapter
 * that is linked to the tab strip. Server errors show the description as a toast.
 */
package com.evmetro.activity.myInfo;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.TabViewpagerScanAdapter;
import com.lanlatix.base.BaseAc;
import com.lanlatix.bean.PriceAreaBean;
import com.lanlatix.fragment.myFrags.PriceAreaFrag;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 计价表
 */
public class PriceAreaAc extends BaseAc {

    @Bind(R.id.ac_price_tab)
    TabLayout mTab;
    @Bind(R.id.ac_price_viewpager)
    NoScrollViewPager mViewpager;

    /**
     * fragments and titles grow in step, one entry per region, so page i and tab i always refer to
     * the same region.
     */
    private TabViewpagerScanAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_price_area);
        setTitle("计价表");
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        // Scrollable is only the starting mode; onSuccess switches to fixed when fewer than five
        // regions arrive.
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);

    }

    @Override
    protected void setAllClick() {

    }

    @Override
    protected void process() {
        loadPriceArea();
    }

    private void loadPriceArea() {

        // The callback shows the loading indicator in onLoading and dismisses it in onSuccess and
        // onFailure, so every finished request clears it.
        HttpContent.HttpostResult callback = new HttpContent.HttpostResult() {
            @Override
            public void onLoading() {
                loading();
            }

            @Override
            public void onSuccess(String result) {
                cancel();

                try {
                    JSONObject json = new JSONObject(result);

                    // Only errorCode 0 builds tabs; any other code shows the server's description
                    // and leaves the pager empty.
                    if (json.getInt("errorCode") == 0) {
                        // A missing regionList key throws JSONException, which the catch below
                        // handles, so no tabs are built.
                        ArrayList<PriceAreaBean> areaList = (ArrayList<PriceAreaBean>) JSON.parseArray(json.getJSONArray("regionList").toString(), PriceAreaBean.class);

                        // For example, 3 regions give fixed tabs that share the width, while 5 or
                        // more keep scrolling tabs.
                        if (areaList.size() < 5) {
                            mTab.setTabMode(TabLayout.MODE_FIXED);
                        }

                        for (PriceAreaBean bean : areaList) {
                            titles.add(bean.getName());
                        }

                        // Each region gets a PriceAreaFrag built from its own time list, added in
                        // the same order as the titles loop above.
                        int length = areaList.size();
                        for (int index = 0; index < length; index++) {

                            fragments.add(PriceAreaFrag.instanceFrag((ArrayList) areaList.get(index).getTimeList()));
                        }

                        // The adapter is created only after both lists are full, so the pager and
                        // tabs see every region at once.
                        pagerAdapter = new TabViewpagerScanAdapter(getSupportFragmentManager(), fragments, titles, mContext);
                        mViewpager.setAdapter(pagerAdapter);
                        mTab.setupWithViewPager(mViewpager);
                    } else {
                        MyToast.showShort(mContext, json.getString("description"));
                    }

                } catch (JSONException e) {
                    // A parse error is only printed; the screen stays without tabs and shows no
                    // message.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String msg) {
                // On failure the message goes to cancel(msg) rather than to a toast, unlike the
                // server-error branch.
                cancel(msg);
            }

            @Override
            public void onStart() {
            }
        };

        HttpContent data = new HttpContent(mContext, callback);
        data.postHttp(Parameters.getPriceArea());
    }

    @Override
    public void widgetClick(View v) {

    }
}
