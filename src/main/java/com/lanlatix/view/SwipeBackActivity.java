package com.lanlatix.view;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evmetro.activity.R;
import com.lanlatix.base.BaseScreenActivity;

import org.xutils.x;

/**
 * Activity base class whose content can be dragged to the right from the left edge to close the
 * screen (see SwipeBackLayout): setContentView 把布局放进 swipeBackLayout, 并注入 @ViewInject 视图.
 * The loading dialog, title, back button, click filter and finish come from BaseScreenActivity.
 */
public abstract class SwipeBackActivity extends BaseScreenActivity {

    /**
     * Parent of the screen's layout. Screens turn the swipe off with setEnablePullToBack(false).
     */
    protected SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(getLayoutInflater().inflate(layoutResID, swipeBackLayout, false));
    }

    @Override
    public void setContentView(View view) {
        swipeBackLayout.removeAllViews();
        swipeBackLayout.addView(view);
        super.setContentView(swipeBackLayout);
        // @ViewInject fields of the screen are looked up in the layout just set.
        x.view().inject(this, swipeBackLayout);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        view.setLayoutParams(params);
        setContentView(view);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /**
     * "No device bound" page over the content (layout nobinding); the caller sets its clicks.
     */
    public View showEmptyViewOnClick() {
        return ActivityTool.showEmpty(this, R.layout.nobinding);
    }

    /**
     * "Load failed, tap to retry" page over the content (layout relyloading, retry view id
     * relyload); the caller sets the retry click.
     */
    public View showRelyViewOnClick() {
        return ActivityTool.showEmpty(this, R.layout.relyloading);
    }
}
