/*
 * Shows the user's coupons as three tabs driven by a RadioGroup. initTabs checks and colors the
 * first radio button, builds one fragment per tab, and hands the list, the ac_my_arch_frame
 * container and the group to FragMallTabAdapter. Swipe-back is turned off for this screen.
 */
package com.evmetro.activity.mallAcs;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lanlatix.fragment.mallFrags.CancelFrag;
import com.lanlatix.fragment.mallFrags.CarryOutFrag;
import com.lanlatix.fragment.mallFrags.FragMallTabAdapter;
import com.lanlatix.fragment.mallFrags.MyArchFrag;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

import java.util.ArrayList;

import org.xutils.view.annotation.ViewInject;

public class MyArchAc extends SwipeBackActivity {



    @ViewInject(R.id.ac_my_arch_rg) RadioGroup rgTabs;

    private FragMallTabAdapter tabAdapter;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_my_arch);

        context = this;

        setTitle("我的优惠券");
        finishThisActivity();

        //不可以侧滑
        swipeBackLayout.setEnablePullToBack(false);

        initTabs();
    }

    private void initTabs(){

        ((RadioButton)rgTabs.getChildAt(0)).setChecked(true);
        ((RadioButton)rgTabs.getChildAt(0)).setTextColor(getResources().getColor(R.color.titlecolor));

        fragments.add(new MyArchFrag());

        fragments.add(new CarryOutFrag());

        fragments.add(new CancelFrag());

        tabAdapter = new FragMallTabAdapter(this, fragments, R.id.ac_my_arch_frame, rgTabs, false);
        // The extra checked-change listener is registered with an empty body, so tab changes
        // trigger no work in this activity beyond the adapter's own.
        tabAdapter.setOnRgsExtraCheckedChangedListener(new FragMallTabAdapter.OnRgsExtraCheckedChangedListener(){
            @Override
            public void OnRgsExtraCheckedChanged(RadioGroup radioGroup, int checkedId, int index) {
            }
        });
    }

    @Override
    public void widgetClick(View v) {
    }
}
