/*
 * Shows a two-tab screen. initViews builds parallel title and fragment lists, "消息" with
 * MyInvitationMessFrag and "帖子" with MyInvitationFrag. It hands both lists to
 * TabViewpagerScanAdapter and links the TabLayout to the pager so the tabs follow its pages. The
 * two lists must keep the same order and size, since position i in one pairs with position i in
 * the other. The screen handles no clicks.
 */
package com.evmetro.activity.myInfo;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;

import butterknife.Bind;

import com.lanlatix.adapter.mallAdapter.TabViewpagerScanAdapter;
import com.lanlatix.base.BaseAc;
import com.lanlatix.fragment.myFrags.MyInvitationFrag;
import com.lanlatix.fragment.myFrags.MyInvitationMessFrag;
import com.lanlatix.view.NoScrollViewPager;
import com.evmetro.activity.R;

import java.util.ArrayList;

/**
 * 我参与的帖子界面
 */
public class MyInvitationAc extends BaseAc {

    @Bind(R.id.ac_my_invitation_tab)
    TabLayout mTab;
    @Bind(R.id.ac_my_invitation_viewpager)
    NoScrollViewPager mViewpager;

    private TabViewpagerScanAdapter pagerAdapter;
    private ArrayList<String> titles = new ArrayList<>();
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_my_invitation);
        finishThisActivity();
        setTitle("我参与的帖子");
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void setAllClick() {

    }

    @Override
    protected void initViews() {
        // Fixed mode spreads the two tabs across the full width instead of letting them scroll.
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mViewpager.setScanScroll(true);
        titles.add("消息");
        titles.add("帖子");
        fragments.add(MyInvitationMessFrag.instanceFrag());
        fragments.add(MyInvitationFrag.instanceFrag());
        pagerAdapter = new TabViewpagerScanAdapter(getSupportFragmentManager(), fragments, titles, mContext);
        mViewpager.setAdapter(pagerAdapter);
        // Runs after setAdapter so the tabs are built from the adapter's pages.
        mTab.setupWithViewPager(mViewpager);
    }

    @Override
    protected void process() {

    }

    @Override
    public void widgetClick(View v) {

    }


}
