/*
 * Shows a settings screen whose only work is in loadLayout, which sets the layout, calls
 * finishThisActivity and sets the title; the other BaseAc hooks do nothing.
 */
package com.evmetro.activity.ScreenAcs;

import android.view.View;

import com.lanlatix.base.BaseAc;
import com.evmetro.activity.R;

public class DisplaySettingAc extends BaseAc {
    @Override
    protected void loadLayout() {
        setContentView(R.layout.ac_setting_display);
        finishThisActivity();
        setTitle("显示设置");
    }

    @Override
    protected void initViews() {

    }
    @Override
    protected void setAllClick() {

    }

    @Override
    protected void process() {

    }

    @Override
    public void widgetClick(View view) {

    }
}
