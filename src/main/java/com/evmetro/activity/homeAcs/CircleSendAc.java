/*
 * Hosts the group-message screen by placing a CircleMessFrag into the frame of its layout; it adds
 * no click handling or processing of its own.
 */
package com.evmetro.activity.homeAcs;

import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.lanlatix.base.BaseAc;
import com.lanlatix.fragment.CircleMessFrag;
import com.evmetro.activity.R;

/**
 * 发群消息
 */
public class CircleSendAc extends BaseAc {

    private FragmentManager fragmentManager;
    private FragmentTransaction transaction;
    private CircleMessFrag messFragment;

    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_circle_send);
        // The inherited swipeBackLayout has pull-to-back disabled for this screen.
        swipeBackLayout.setEnablePullToBack(false);
    }

    @Override
    protected void initViews() {
        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        messFragment = new CircleMessFrag();
        // The fragment is added, not replaced, and the transaction is committed once in initViews.
        transaction.add(R.id.ac_circle_send_frame, messFragment);
        transaction.commit();
    }

    @Override
    protected void process() {

    }

    @Override
    public void widgetClick(View v) {

    }

    @Override
    protected void setAllClick() {

    }
}
