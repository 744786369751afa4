package com.evmetro.activity.mallAcs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.lanlatix.adapter.mallAdapter.TabViewpagerScanAdapter;
import com.lanlatix.fragment.mallFrags.OrderFrag;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.util.ArrayList;

/**
 * 我的订单: one OrderFrag per order status in tabs. The extra "orderType" (int) picks the tab shown
 * first: 0 全部, 1 待付款, 2 待发货, 3 待收货, 4 待评价; the tab index is the status each page asks for.
 * Order details (request code 1000) flag their changes in Constants.IS_DETAIL_OPERATE, which the
 * pages read when they resume.
 */
public class OrderAc extends SwipeBackActivity {

    private static final String[] TAB_TITLES = {"全部", "待付款", "待发货", "待收货", "待评价"};

    private TabLayout mTab;
    private ViewPager mViewpager;

    private ArrayList<Fragment> fragments = new ArrayList<>();
    private ArrayList<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_order);
        setTitle("我的订单");
        finishThisActivity();
        // 不可以侧滑: the pages are swiped sideways.
        swipeBackLayout.setEnablePullToBack(false);

        mTab = (TabLayout) findViewById(R.id.ac_order_tab);
        mViewpager = (ViewPager) findViewById(R.id.ac_order_viewpager);

        initTabs();
    }

    private void initTabs() {
        for (int i = 0; i < TAB_TITLES.length; i++) {
            titles.add(TAB_TITLES[i]);
            fragments.add(OrderFrag.instanceFrag(String.valueOf(i)));
        }
        TabViewpagerScanAdapter adapter = new TabViewpagerScanAdapter(getSupportFragmentManager(), fragments, titles, this);
        mViewpager.setAdapter(adapter);
        mTab.setTabMode(TabLayout.MODE_FIXED);
        mTab.setupWithViewPager(mViewpager);

        int orderType = getIntent().getIntExtra("orderType", 0);
        if (orderType < 0 || orderType >= TAB_TITLES.length) {
            orderType = 0;
        }
        mViewpager.setCurrentItem(orderType, false);
    }

    @Override
    public void widgetClick(View v) {
    }
}
