/*
 * Builds a tabbed detail screen with exactly one page. process adds one title and one
 * PlayerDetailFrag to two parallel lists, wraps them in a TabViewpagerScanAdapter, sets that
 * adapter on the pager and links the tab strip to the pager. Tapping the query image opens a
 * TipDialog.
 */
package com.evmetro.activity.myInfo;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;

import com.lanlatix.adapter.mallAdapter.TabViewpagerScanAdapter;
import com.lanlatix.base.BaseAc;
import com.lanlatix.fragment.myFrags.PlayerDetailFrag;
import com.lanlatix.view.NoScrollViewPager;
import com.lanlatix.view.TipDialog;
import com.evmetro.activity.R;

import java.util.ArrayList;

/**
 * 接播明细
 */
public class PlayerDetailAc extends BaseAc {

    @Bind(R.id.ac_player_tab)
    TabLayout mTab;
    @Bind(R.id.ac_player_viewpager)
    NoScrollViewPager mViewpager;
    @Bind(R.id.ac_player_detail_img_query)
    ImageView mImg;

    /**
     * titles and fragments are parallel lists: the title at index i labels the fragment at index
     * i, so they must always grow together.
     */
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private TabViewpagerScanAdapter pagerAdapter;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_player_detail);
        setTitle("接播明细");
        finishThisActivity();
        // Swipe-back pulling is turned off for this screen, so the gesture does not compete with
        // the pager.
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void setAllClick() {
        mImg.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The confirm callback is empty, so confirming the dialog runs no extra code.
                TipDialog dialog = new TipDialog(mContext, R.style.MyDialog, new TipDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {

                    }
                });
                dialog.show();
            }
        });

    }

    @Override
    protected void process() {
        // With a single tab, fixed mode stretches that tab across the strip instead of letting it
        // scroll.
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mViewpager.setScanScroll(true);

        // One title and one fragment are added together, keeping both lists at length 1.
        titles.add("新版明细");
        fragments.add(PlayerDetailFrag.instanceFrag());

        pagerAdapter = new TabViewpagerScanAdapter(getSupportFragmentManager(),fragments,titles,mContext);
        mViewpager.setAdapter(pagerAdapter);
        // The pager needs its adapter first, because setupWithViewPager builds the tabs from the
        // pager's current adapter pages.
        mTab.setupWithViewPager(mViewpager);
    }



    @Override
    public void widgetClick(View v) {

    }
}
