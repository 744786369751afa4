/*
 * Shows advertising plans as a fixed tab strip over a pager of eight AdDetailFrag pages, one per
 * tab, plus an image that opens an explanatory TipDialog. loadLayout sets the layout and title and
 * turns off pull-to-back on swipeBackLayout. process fills two parallel lists of titles and
 * fragments, hands both to TabViewpagerScanAdapter and links the tabs to the pager. setAllClick
 * attaches the dialog listener to mImg, so both methods need the bound views.
 */
package com.evmetro.activity.myInfo;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.lanlatix.adapter.mallAdapter.TabViewpagerScanAdapter;
import com.lanlatix.base.BaseAc;
import com.lanlatix.fragment.myFrags.AdDetailFrag;
import com.lanlatix.view.NoScrollViewPager;
import com.lanlatix.view.TipDialog;
import com.evmetro.activity.R;

import java.util.ArrayList;

/**
 * 广告计划 Ac
 */
public class AdPlanAc extends BaseAc {


    @Bind(R.id.ac_ad_tab)
    TabLayout mTab;
    @Bind(R.id.ac_ad_viewpager)
    NoScrollViewPager mViewpager;
    @Bind(R.id.ac_ad_detail_img_query)
    ImageView mImg;
    /**
     * Kept in the same order and length as areaFragments, because both lists are filled in process
     * and passed together to the adapter, so a new tab means adding to both lists.
     */
    private ArrayList<String> areaTitles = new ArrayList<>();
    private ArrayList<Fragment> areaFragments = new ArrayList<>();
    private TabViewpagerScanAdapter pagerAdapter;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_ad_detail);
        setTitle("广告计划");
        finishThisActivity();
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void setAllClick() {
        mImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sure-click callback is empty, so the dialog only informs, and its labels are
                // filled in after show().
                TipDialog dialog = new TipDialog(mContext, R.style.MyDialog, new TipDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                    }
                });
                dialog.show();
                    dialog.setmOld("旧版计划：");
                    dialog.setmNew("新版计划：");
                dialog.setmOldTip("                        旧版路怒宝设备只能接收含有文字的广告");
                dialog.setmNewTip("                        新版路怒宝设备可接收含有文字表情动画的广告");
            }
        });
    }

    @Override
    protected void process() {
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mViewpager.setScanScroll(true);
        areaTitles.add("全部");
        areaTitles.add("西南");
        areaTitles.add("东北");
        areaTitles.add("华东");
        areaTitles.add("华北");
        areaTitles.add("华中");
        areaTitles.add("华南");
        areaTitles.add("西北");
        // Fragments are added in the same order as the titles above, so the first tab 全部 gets the
        // fragment built with "99", the second gets "5", and so on down to the eighth.
        areaFragments.add(AdDetailFrag.instanceFrag("99"));
        areaFragments.add(AdDetailFrag.instanceFrag("5"));
        areaFragments.add(AdDetailFrag.instanceFrag("0"));
        areaFragments.add(AdDetailFrag.instanceFrag("1"));
        areaFragments.add(AdDetailFrag.instanceFrag("2"));
        areaFragments.add(AdDetailFrag.instanceFrag("3"));
        areaFragments.add(AdDetailFrag.instanceFrag("4"));
        areaFragments.add(AdDetailFrag.instanceFrag("6"));

        pagerAdapter = new TabViewpagerScanAdapter(getSupportFragmentManager(), areaFragments, areaTitles, mContext);
        mViewpager.setAdapter(pagerAdapter);
        mTab.setupWithViewPager(mViewpager);

    }
}
