package com.evmetro.activity;

import android.os.Bundle;

import com.lanlatix.base.BaseScreenActivity;

import org.xutils.x;

/**
 * Activity基类 (xUtils generation): 注入xUtils视图 (the @ContentView layout is set and the
 * @ViewInject fields found, also the xUtils 2 annotations), then setView and initView run. The
 * loading dialog, title, back button, click filter and finish come from BaseScreenActivity.
 */
public abstract class BaseActivity extends BaseScreenActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setView();
        initView();
    }

    /**
     * 页面内容: title, back button, data. Runs first after the views are injected.
     */
    public abstract void setView();

    /**
     * 控件设置 (clicks); runs after setView.
     */
    public abstract void initView();
}
