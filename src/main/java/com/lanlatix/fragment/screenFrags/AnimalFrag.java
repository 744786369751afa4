/*
 * Builds a tabbed pager of animal picture sets. process reads the isOnlyShowSysPic argument and
 * calls httpAnimalPic, whose success callback creates one AnimalItemFrag per tab, then sets up the
 * adapter, the tab strip and custom icon tab views. The tabs come from server lists plus extra
 * sets stored in preferences. The fragments and list fields are reused by every reload, so each
 * reload path (an AnimalFaceUpdateEvent, or a non-null result from the add screen) clears them and
 * then calls httpAnimalPic(true). The fragment registers with EventBus in process and unregisters
 * in onDestroy.
 */
package com.lanlatix.fragment.screenFrags;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.event.AnimalFaceUpdateEvent;
import com.lanlatix.adapter.mallAdapter.TabViewpagerScanAdapter;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.PicItemBean;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.R;
import com.evmetro.activity.ScreenAcs.FacePackageAc;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class AnimalFrag extends BaseFrag {
    @Bind(R.id.frag_animal_viewpager)
    NoScrollViewPager mViewpager;
    @Bind(R.id.frag_animal_tab)
    TabLayout mTab;
    @Bind(R.id.frag_animal_add)
    ImageView mAdd;
    @Bind(R.id.frag_loading)
    ImageView mProgress;


    private TabViewpagerScanAdapter mAdapter;
    /**
     * Page for each tab, in tab order; httpAnimalPic fills it to the same count as list.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * One title per tab for the adapter; every title is an empty string because each tab gets a
     * custom icon view instead.
     */
    private ArrayList<String> list = new ArrayList<>();
    /**
     * When true, only the two system tabs are built, stored sets are ignored and the add button is
     * hidden.
     */
    boolean isOnlyShowSysPic = false;

    public static Fragment instanceFrag(boolean isOnlyShowSysPic) {
        AnimalFrag animalFrag = new AnimalFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOnlyShowSysPic", isOnlyShowSysPic);
        animalFrag.setArguments(bundle);
        return animalFrag;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.frag_animal, null);
        return view;
    }

    @Override
    protected void initViews(View view) {
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        ((AnimationDrawable) mProgress.getDrawable()).start();

    }

    @Override
    protected void setAllClick() {
        mAdd.setOnClickListener(this);
    }

    @Override
    protected void process() {
        // Read before the request because httpAnimalPic uses it to decide how many tabs to build.
        isOnlyShowSysPic = getArguments().getBoolean("isOnlyShowSysPic", false);
        httpAnimalPic(false);

        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(AnimalFaceUpdateEvent message) {
        // Clears the shared page and title lists before reloading, so httpAnimalPic(true) rebuilds
        // the tabs instead of appending to the old ones.
        fragments.clear();
        list.clear();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
        httpAnimalPic(true);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_animal_add:
                Intent mIntent = new Intent(mContext, FacePackageAc.class);
                mIntent.putExtra("type", "1");
                // Request code 102 is matched in onActivityResult, which reloads the tabs when the
                // add screen returns data.
                startActivityForResult(mIntent, 102);
                break;

        }
    }


    /**
     * 表情动物数据请求
     */
    private void httpAnimalPic(final boolean isRefresh) {
        HttpContent.HttpostResult callBack = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                mProgress.setVisibility(View.VISIBLE);
            }

            @Override
            public void onSuccess(String t) {
                mProgress.setVisibility(View.GONE);
                try {
                    // Stored sets are held as one preference string of JSON objects joined by
                    // "######"; each object supplies a "list" of pictures and an "icon" for its
                    // tab.
                    String facePackageAnimalNum = PreferencesUtils.getStringPreference(mContext, "facePackageAnimalNum", "");
                    String[] strNum = facePackageAnimalNum.split("######");
                    int strLength = strNum.length;
                    // Splitting an empty string still gives one element, so an empty preference
                    // has to be forced to a count of zero.
                    if (facePackageAnimalNum.equals("")) {
                        strLength = 0;
                    }
                    JSONObject jsonObject = new JSONObject(t);
                    int errorcode = jsonObject.getInt("errorCode");
                    if (errorcode == 0) {
                        mViewpager.setScanScroll(true);
                        // The fixed tabs are the system mono list, the system animation list and
                        // the user's own list; isOnlyShowSysPic keeps only the first two and drops
                        // all stored sets.
                        int countSize = 3;
                        if (isOnlyShowSysPic) {
                            strLength = 0;
                            countSize = 2;
                            mAdd.setVisibility(View.GONE);
                        }
                        for (int i = 0; i < countSize + strLength; i++) {
                            list.add("");
                        }
                        for (int i = 0; i < countSize + strLength; i++) {
                            if (i == 0) {
                                ArrayList<PicItemBean> resultSysMonoList = (ArrayList<PicItemBean>) JSON.parseArray(jsonObject.getJSONArray("resultSysMonoList").toString(), PicItemBean.class);
                                fragments.add(AnimalItemFrag.instanceFrag(resultSysMonoList, false));
                            } else if (i == 1) {
                                ArrayList<PicItemBean> sysAnimationList = (ArrayList<PicItemBean>) JSON.parseArray(jsonObject.getJSONArray("sysAnimationList").toString(), PicItemBean.class);
                                fragments.add(AnimalItemFrag.instanceFrag(sysAnimationList, false));
                            } else if (i == 2) {
                                ArrayList<PicItemBean> userAnimationList = new ArrayList<>();
                                // A blank PicItemBean is put in first and the fragment is marked
                                // isDiy; AnimalItemFrag builds its own refreshed list the same
                                // way.
                                userAnimationList.add(new PicItemBean());
                                userAnimationList.addAll((ArrayList<PicItemBean>) JSON.parseArray(jsonObject.getJSONArray("userAnimationList").toString(), PicItemBean.class));
                                fragments.add(AnimalItemFrag.instanceFrag(userAnimationList, true));
                            } else {
                                // Maps a tab index to a stored set: with countSize 3 and two
                                // stored sets, tabs 3 and 4 read strNum[0] and strNum[1], giving 5
                                // tabs in all.
                                String s = strNum[i - countSize];
                                JSONObject jsonObject1 = new JSONObject(s);
                                ArrayList<PicItemBean> smallAnimationList = (ArrayList<PicItemBean>) JSON.parseArray(jsonObject1.getJSONArray("list").toString(), PicItemBean.class);
                                fragments.add(AnimalItemFrag.instanceFrag(smallAnimationList, false));
                            }
                        }
                        // On a first load, or on a refresh before any adapter exists, a new
                        // adapter is attached and the tab strip is linked to the pager; otherwise
                        // the existing adapter is told the lists were rebuilt.
                        if (!isRefresh || mAdapter == null) {
                            mAdapter = new TabViewpagerScanAdapter(getChildFragmentManager(), fragments, list, mContext);
                            mViewpager.setAdapter(mAdapter);
                            mTab.setupWithViewPager(mViewpager);
                        } else {
                            mAdapter.notifyDataSetChanged();
                        }
                        // Runs after the adapter is set, so the tab strip already has one tab per
                        // page for getTabAt(i). Tab 0 starts in the selected colour c1 and the
                        // others in c7.
                        for (int i = 0; i < countSize + strLength; i++) {
                            View view = LayoutInflater.from(mContext).inflate(R.layout.screen_tab_item, null);
                            ImageView imageView = (ImageView) view.findViewById(R.id.screen_tab_item_img);
                            if (i == 0) {
                                view.setBackgroundColor(mContext.getResources().getColor(R.color.c1));
                                imageView.setImageResource(R.drawable.ic_animal);
                            } else if (i == 1) {
                                view.setBackgroundColor(mContext.getResources().getColor(R.color.c7));

                                imageView.setImageResource(R.drawable.ic_animal_color);
                            } else if (i == 2) {
                                view.setBackgroundColor(mContext.getResources().getColor(R.color.c7));
                                imageView.setImageResource(R.drawable.ic_collect);
                            } else {
                                view.setBackgroundColor(mContext.getResources().getColor(R.color.c7));

                                String s1 = strNum[i - countSize];
                                JSONObject jsonObject2 = new JSONObject(s1);
                                String icon = jsonObject2.getString("icon");
                                Glide.with(mContext).load(icon).into(imageView);
                            }
                            mTab.getTabAt(i).setCustomView(view);
                        }
                        // Swaps backgrounds between c1 for the selected tab and c7 for the rest;
                        // tabs without a custom view are skipped.
                        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
                            @Override
                            public void onTabSelected(TabLayout.Tab tab) {
                                View view = tab.getCustomView();
                                if (view != null) {
                                    view.setBackgroundColor(mContext.getResources().getColor(R.color.c1));
                                }
                            }

                            @Override
                            public void onTabUnselected(TabLayout.Tab tab) {
                                View view = tab.getCustomView();
                                if (view != null) {
                                    view.setBackgroundColor(mContext.getResources().getColor(R.color.c7));
                                }
                            }

                            @Override
                            public void onTabReselected(TabLayout.Tab tab) {

                            }
                        });
                        mTab.getTabAt(0).select();
                        // Keeps up to 10 pages on each side of the current one alive, instead of
                        // the pager's default of 1.
                        mViewpager.setOffscreenPageLimit(10);
                    } else {
                        // A non-zero errorCode shows the server's description and builds no tabs.
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // A parse error anywhere, including in a stored set, empties the partly built
                    // lists so the adapter is not left with a half-filled tab set.
                    fragments.clear();
                    list.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    MyToast.showShort(mContext, "数据解析失败");
                }


            }

            @Override
            public void onFailure(String error) {
                // On failure only the loading image is hidden, and any exception from doing so is
                // swallowed; fragments and list keep whatever they held.
                try {
                    mProgress.setVisibility(View.GONE);
                } catch (Exception e) {

                }
            }
        };
        // AnimalItemFrag sends this same request when it refreshes the user's own set.
        new HttpContent(mContext, callBack).postHttp(Parameters.getMessAnimalPicList());
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 102:
                // A null Intent leaves the tabs as they are; any returned Intent causes the same
                // clear-and-reload as the update event.
                if (data == null) {
                } else {
                    fragments.clear();
                    list.clear();
                    if (mAdapter != null) {
                        mAdapter.notifyDataSetChanged();
                    }
                    httpAnimalPic(true);
                }
                break;
        }
    }
}
