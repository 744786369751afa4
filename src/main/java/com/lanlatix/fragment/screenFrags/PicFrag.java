/*
 * Shows picture faces as icon tabs over a ViewPager, with one RecyclerView grid per page, built
 * from one server response plus the packages saved in preferences. process reads the system-only
 * flag, starts a full load and registers with EventBus. The httpPicList callback fills pages: page
 * 0 holds the system pictures, page 1 the user's list, and each saved package adds one more page.
 * It keeps packageIcons aligned so that tab i uses icon i - 2, then refreshes the adapter, the tab
 * views and the first-tab selection, in that order. PicPagerAdapter reads pages whenever it builds
 * a page and hands the user page's PicItemAda to userAda, which a user-only reload updates in
 * place without rebuilding any tabs.
 */
package com.lanlatix.fragment.screenFrags;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.event.PicFaceUpdateEvent;
import com.event.PicSaveEvent;
import com.lanlatix.adapter.screenAda.PicItemAda;
import com.lanlatix.base.BaseFrag;
import com.lanlatix.bean.PicItemBean;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;
import com.evmetro.activity.ScreenAcs.FacePackageAc;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 图片表情 panel: tabs of picture faces (PicItemAda grids): the system pictures, the user's own
 * pictures (first tile adds one, PicEditAc) and one tab per picture face package saved in the
 * preference "facePackagePicNum". A tapped picture is posted to the screen being edited by
 * PicItemAda. The user's tab reloads on PicSaveEvent; all tabs are rebuilt on PicFaceUpdateEvent
 * and after the face package screen (add button) returns data.
 */
public class PicFrag extends BaseFrag {

    /**
     * Request code shared by onClick and onActivityResult, so only results from the face package
     * screen trigger a reload.
     */
    private static final int REQUEST_FACE_PACKAGE = 102;
    /**
     * Each grid row holds 8 pictures.
     */
    private static final int GRID_COLUMNS = 8;
    /** Tab of the user's own pictures, when shown. */
    private static final int USER_TAB = 1;

    private TabLayout mTab;
    private ViewPager mViewpager;
    private ImageView mAdd;
    private ProgressBar mProgress;

    /**
     * Reads pages directly, so every change to pages must be followed by notifyDataSetChanged
     * before the pager is touched again.
     */
    private PicPagerAdapter mAdapter;
    /** One picture list per tab. */
    private ArrayList<ArrayList<PicItemBean>> pages = new ArrayList<>();
    /** The tab icon of each face package tab (index = tab - 2). */
    private ArrayList<String> packageIcons = new ArrayList<>();
    /** The adapter of the user's tab while its page exists. */
    private PicItemAda userAda;

    /**
     * When true, only the system pictures appear and the add button is hidden.
     */
    private boolean isOnlyShowSysPic = false;

    /**
     * The flag travels in the arguments bundle and is read back only in process, so it survives
     * the fragment being recreated from its arguments.
     */
    public static Fragment instanceFrag(boolean isOnlyShowSysPic) {
        PicFrag picFrag = new PicFrag();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isOnlyShowSysPic", isOnlyShowSysPic);
        picFrag.setArguments(bundle);
        return picFrag;
    }

    @Override
    protected View loadLayout(LayoutInflater inflater) {
        return inflater.inflate(R.layout.frag_pic, null);
    }

    @Override
    protected void initViews(View view) {
        mTab = (TabLayout) view.findViewById(R.id.frag_pic_tab);
        mViewpager = (ViewPager) view.findViewById(R.id.frag_pic_viewpager);
        mAdd = (ImageView) view.findViewById(R.id.frag_pic_add);
        mProgress = (ProgressBar) view.findViewById(R.id.frag_pic_loading);

        // setupWithViewPager creates one tab per adapter page and recreates them whenever the
        // adapter reports a change, which is why setTabViews must run after each
        // notifyDataSetChanged.
        mTab.setTabMode(TabLayout.MODE_SCROLLABLE);
        mAdapter = new PicPagerAdapter();
        mViewpager.setAdapter(mAdapter);
        mTab.setupWithViewPager(mViewpager);
    }

    @Override
    protected void setAllClick() {
        mAdd.setOnClickListener(this);
    }

    @Override
    protected void process() {
        // Missing arguments count as false, so all tabs and the add button are shown.
        isOnlyShowSysPic = getArguments() != null && getArguments().getBoolean("isOnlyShowSysPic", false);
        if (isOnlyShowSysPic) {
            mAdd.setVisibility(View.GONE);
        }
        httpPicList(false);
        // EventBus refuses a second registration of the same subscriber, so the check keeps a
        // repeated process call from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the registration in process, so events stop reaching a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PicFaceUpdateEvent event) {
        // Runs on the main thread and rebuilds every tab, including the saved packages, which may
        // have changed.
        httpPicList(false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataSynEvent(PicSaveEvent event) {
        // In system-only mode there is no user tab, so the event has nothing to refresh.
        if (!isOnlyShowSysPic) {
            httpPicList(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.frag_pic_add:
                Intent intent = new Intent(mContext, FacePackageAc.class);
                // "0": picture face packages.
                intent.putExtra("type", "0");
                startActivityForResult(intent, REQUEST_FACE_PACKAGE);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // resultCode is not checked: any return that carries an Intent reloads everything, while a
        // return without data, such as leaving with back, keeps the current tabs.
        if (requestCode == REQUEST_FACE_PACKAGE && data != null) {
            httpPicList(false);
        }
    }

    /**
     * 图片表情数据请求. userOnly reloads just the user's tab.
     */
    private void httpPicList(final boolean userOnly) {
        HttpContent.HttpostResult callBack = new HttpContent.HttpostResult() {
            @Override
            public void onStart() {
            }

            @Override
            public void onLoading() {
                // A user-only reload runs without the spinner, so the panel does not flash while
                // the visible grid stays usable.
                if (!userOnly && mProgress != null) {
                    mProgress.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onSuccess(String t) {
                // mProgress is set only in initViews, so a response arriving before the views
                // exist is dropped.
                if (mProgress == null) {
                    return;
                }
                mProgress.setVisibility(View.GONE);
                try {
                    JSONObject jsonObject = new JSONObject(t);
                    // A non-zero errorCode shows the server's "description" and leaves the current
                    // tabs and pages untouched.
                    if (jsonObject.getInt("errorCode") != 0) {
                        MyToast.showShort(mContext, jsonObject.getString("description"));
                        return;
                    }
                    ArrayList<PicItemBean> userList = new ArrayList<>();
                    // The add tile goes first, PicItemAda opens PicEditAc from it.
                    userList.add(new PicItemBean());
                    userList.addAll(JSON.parseArray(jsonObject.getJSONArray("userEmojiList").toString(), PicItemBean.class));
                    // A user-only reload replaces only page 1, and only when that page exists
                    // (pages.size() > 1). If the grid is currently instantiated, userAda shows the
                    // new list at once; otherwise instantiateItem picks it up from pages later.
                    // Tabs and selection stay as they are.
                    if (userOnly) {
                        if (pages.size() > USER_TAB) {
                            pages.set(USER_TAB, userList);
                            if (userAda != null) {
                                userAda.upDateItems(userList);
                            }
                        }
                        return;
                    }
                    // Both lists are cleared together, so packageIcons index i still belongs to
                    // tab i + 2 after the rebuild.
                    pages.clear();
                    packageIcons.clear();
                    pages.add(new ArrayList<PicItemBean>(JSON.parseArray(jsonObject.getJSONArray("sysEmojiList").toString(), PicItemBean.class)));
                    // In system-only mode pages ends with one entry, so there is a single tab.
                    if (!isOnlyShowSysPic) {
                        pages.add(userList);
                        addFacePackages();
                    }
                    // getItemPosition returns POSITION_NONE, so every page is destroyed and
                    // rebuilt; TabLayout also recreates its tabs, so setTabViews comes next.
                    mAdapter.notifyDataSetChanged();
                    setTabViews();
                    // Moves the pager back to page 0, so the selected tab matches the colouring
                    // setTabViews gives tab 0; if tab 0 is already selected, the listener's
                    // reselect case does nothing.
                    if (mTab.getTabAt(0) != null) {
                        mTab.getTabAt(0).select();
                    }
                } catch (JSONException e) {
                    // A malformed response, or a malformed saved package thrown from
                    // addFacePackages, is only printed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(String error) {
                if (mProgress != null) {
                    mProgress.setVisibility(View.GONE);
                }
            }
        };
        new HttpContent(mContext, callBack).postHttp(Parameters.getMessPicList());
    }

    /**
     * Saved packages are one preference string joined by "######", each a JSON object with "list"
     * and "icon".
     */
    private void addFacePackages() throws JSONException {
        // The empty default means no package has been saved, so no package tab is added.
        String saved = PreferencesUtils.getStringPreference(mContext, "facePackagePicNum", "");
        if (saved.equals("")) {
            return;
        }
        // Example: a saved value "A######B" becomes pages 2 and 3 and icons 0 and 1. A piece that
        // is not valid JSON throws out to the catch in onSuccess.
        for (String item : saved.split("######")) {
            JSONObject facePackage = new JSONObject(item);
            List<PicItemBean> list = JSON.parseArray(facePackage.getJSONArray("list").toString(), PicItemBean.class);
            pages.add(new ArrayList<PicItemBean>(list));
            // optString gives "" when a package has no "icon", and Glide is asked to load that.
            packageIcons.add(facePackage.optString("icon"));
        }
    }

    /**
     * Icons instead of titles; the selected tab gets colour c1 and the others c7.
     */
    private void setTabViews() {
        // After setupWithViewPager recreated the tabs, the tab count equals pages.size().
        for (int i = 0; i < mTab.getTabCount(); i++) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.screen_tab_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.screen_tab_item_img);
            if (i == 0) {
                imageView.setImageResource(R.drawable.ic_photo);
            } else if (i == USER_TAB) {
                imageView.setImageResource(R.drawable.ic_collect);
            } else {
                // Tab 2 maps to packageIcons index 0. In system-only mode only tab 0 exists, so
                // this branch is not reached.
                Glide.with(mContext).load(packageIcons.get(i - 2)).into(imageView);
            }
            // Starting colours assume tab 0 is selected; the tab 0 select in onSuccess makes that
            // hold.
            view.setBackgroundColor(mContext.getResources().getColor(i == 0 ? R.color.c1 : R.color.c7));
            mTab.getTabAt(i).setCustomView(view);
        }
        // From here on colours follow the selection: the newly selected tab turns c1 and the one
        // left turns c7.
        mTab.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().setBackgroundColor(mContext.getResources().getColor(R.color.c1));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() != null) {
                    tab.getCustomView().setBackgroundColor(mContext.getResources().getColor(R.color.c7));
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * One picture grid per tab.
     */
    private class PicPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Only page 1 outside system-only mode is the user's page; PicItemAda receives that as
            // its isDiy flag.
            boolean isDiy = !isOnlyShowSysPic && position == USER_TAB;
            RecyclerView recycler = new RecyclerView(mContext);
            recycler.setLayoutManager(new GridLayoutManager(mContext, GRID_COLUMNS));
            // The grid gets the list currently held in pages; later full reloads replace pages and
            // rebuild this page instead of changing the list.
            PicItemAda ada = new PicItemAda(mContext, pages.get(position), isDiy);
            recycler.setAdapter(ada);
            if (isDiy) {
                // Remembered so that a user-only reload can push new data into the live grid.
                userAda = ada;
            }
            container.addView(recycler);
            return recycler;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            RecyclerView recycler = (RecyclerView) object;
            // Clears userAda only when the destroyed page owns it, so a later user-only reload
            // never updates a detached grid.
            if (userAda != null && recycler.getAdapter() == userAda) {
                userAda = null;
            }
            container.removeView(recycler);
        }

        /** Every page is rebuilt on notifyDataSetChanged. */
        @Override
        public int getItemPosition(Object object) {
            // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so page
            // contents and the user-tab mapping are recomputed from pages.
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles stay empty; setTabViews replaces each tab with an icon view.
            return "";
        }
    }
}
