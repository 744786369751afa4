/*
 * Builds a tabbed pager of phrase lists from one server response: a system-phrase page and, unless
 * onlyShowSysPic is true, a user-phrase page. instanceFrag stores the flag in the arguments, and
 * process reads it and posts the phrase-list request. The success callback creates one
 * PhraseItemFrag per page, attaches the pages to the pager through the child fragment manager,
 * links the TabLayout, and gives each tab a custom icon view whose background follows selection.
 * The pager and tabs are set up only in that callback, so they stay empty until a successful
 * response arrives.
 */
package com.lanlatix.fragment.screenFrags;

import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.lanlatix.adapter.mallAdapter.TabViewpagerScanAdapter;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.PhraseItemBean;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class PhraseFrag extends BaseFrag {

    @Bind(R.id.frag_phrase_viewpager)
    NoScrollViewPager mViewpager;
    @Bind(R.id.frag_phrase_tab)
    TabLayout mTab;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> list = new ArrayList<>();
    private TabViewpagerScanAdapter mAdapter;
    @Bind(R.id.frag_loading)
    ImageView mProgress;
    /**
     * Set in process from the arguments; true limits the pager to the system-phrase page.
     */
    boolean isOnlyShowSysPic = false;


    /**
     * Create pages through this factory: process calls getArguments().getBoolean, and getArguments
     * is null on a fragment whose arguments were never set.
     */
    public static Fragment instanceFrag(boolean onlyShowSysPic) {
        PhraseFrag dynamicFrag = new PhraseFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOnlyShowSysPic", onlyShowSysPic);
        dynamicFrag.setArguments(bundle);
        return dynamicFrag;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_phrase, null);
    }

    @Override
    protected void initViews(View view) {

        // Scrollable mode lets tabs keep their own width instead of being squeezed to fit the
        // strip.
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);

        ((AnimationDrawable) mProgress.getDrawable()).start();

    }

    @Override
    protected void setAllClick() {

    }

    @Override
    protected void process() {
        // Defaults to false when the key is absent, which gives two pages.
        isOnlyShowSysPic = getArguments().getBoolean("isOnlyShowSysPic", false);

        httpPhrase();
    }

    @Override
    public void onClick(View v) {

    }

    private void httpPhrase() {
        HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {

            }

            @Override
            public void onLoading() {
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String encryptCmd) {
                mProgress.setVisibility(View.GONE);

                try {
                    JSONObject jsonObject = new JSONObject(encryptCmd);
                    int errorCode = jsonObject.getInt("errorCode");

                    if (errorCode == 0) {
                        mViewpager.setScanScroll(true);

                        // i is the page count, 2 by default or 1 when only system phrases are
                        // shown; the titles, the pages and the custom tab views below are all
                        // sized by it.
                        int i = 2;
                        if (isOnlyShowSysPic) {
                            i = 1;
                        }

                        // Titles are empty strings; the visible tab content is the custom view set
                        // further down.
                        for (int j = 0; j < i; j++) {
                            list.add("");
                        }

                        for (int j = 0; j < i; j++) {

                            if (j == 0) {
                                // Page 0 always holds the system phrases and is built with isDiy
                                // false.
                                ArrayList<PhraseItemBean> sysP = (ArrayList<PhraseItemBean>) JSON.parseArray(jsonObject.getJSONArray("sysPhraseList").toString(), PhraseItemBean.class);
                                fragments.add(PhraseItemFrag.instanceFrag(sysP, false));

                            } else {
                                ArrayList<PhraseItemBean> userP = (ArrayList<PhraseItemBean>) JSON.parseArray(jsonObject.getJSONArray("userPhraseList").toString(), PhraseItemBean.class);

                                // An empty user list gets one blank bean, so the user page has a
                                // row to show; this page is built with isDiy true, which makes it
                                // reload on DataSyncEvent2.
                                if (userP.size() == 0) {
                                    userP.add(new PhraseItemBean());
                                }

                                fragments.add(PhraseItemFrag.instanceFrag(userP, true));

                            }
                        }
                        // The pages are handed to this fragment's child fragment manager together
                        // with the matching titles list.
                        mAdapter = new TabViewpagerScanAdapter(getChildFragmentManager(), fragments, list, mContext);
                        mViewpager.setAdapter(mAdapter);
                        // setupWithViewPager creates one tab per adapter page, so getTabAt(j)
                        // below is non-null for j < i only after this call.
                        mTab.setupWithViewPager(mViewpager);


                        // custom view for each tab: first tab highlighted, others dimmed
                        for (int j = 0; j < i; j++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.screen_tab_item, null);
                            ImageView img = (ImageView) view.findViewById(R.id.screen_tab_item_img);
                            if (j == 0) {
                                view.setBackgroundColor(mContext.getResources().getColor(R.color.c1));
                                img.setImageResource(R.drawable.ic_phrase);
                            } else {
                                view.setBackgroundColor(mContext.getResources().getColor(R.color.c7));
                                img.setImageResource(R.drawable.ic_collect);
                            }

                            // Tab j exists because the adapter has exactly i pages, matching this
                            // loop's bound.
                            mTab.getTabAt(j).setCustomView(view);
                        }

                        // The listener only swaps backgrounds between c1 for the selected tab and
                        // c7 for the others; it relies on every tab already having a custom view.
                        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                tab.getCustomView().setBackgroundColor(mContext.getResources().getColor(R.color.c1));
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                tab.getCustomView().setBackgroundColor(mContext.getResources().getColor(R.color.c7));
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                        // Selects the first tab so that it starts as the current, c1-colored tab.
                        mTab.getTabAt(0).select();

                        // A limit of 5 is above the page count of at most 2, so both pages stay
                        // created while the user switches tabs.
                        mViewpager.setOffscreenPageLimit(5);
                    } else {
                        // A nonzero errorCode shows the server's description, and the pager stays
                        // empty.
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String encryptCmd) {
                // Any exception from hiding the loading image is swallowed, so this callback never
                // throws.
                try {
                    mProgress.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        };
        HttpContent httpContent = new HttpContent(mContext, httpostResult);
        httpContent.postHttp(Parameters.getPhraseList());
    }

}
