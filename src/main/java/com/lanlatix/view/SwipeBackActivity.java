package com.lanlatix.view;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.application.AppManager;
import com.lanlatix.httpparams.Params;
import com.evmetro.activity.R;
import com.umeng.analytics.MobclickAgent;

import org.xutils.x;

/**
 * Activity base class whose content can be dragged to the right from the left edge to close the
 * screen (see SwipeBackLayout):
 * 1.设置屏幕竖着, 将此Activity加入到应用的activity列表中
 * 2.setContentView 把布局放进 swipeBackLayout, 并注入 @ViewInject 视图
 * 3.封装加载框、空页面、ActionBar标题和返回键的方法
 * 4.onClick 过滤快速点击后交给 widgetClick
 * 5.重写 finish, 添加销毁动画并隐藏键盘
 */
public abstract class SwipeBackActivity extends AppCompatActivity implements View.OnClickListener {

    protected Context mContext;
    /**
     * Parent of the screen's layout. Screens turn the swipe off with setEnablePullToBack(false).
     */
    protected SwipeBackLayout swipeBackLayout;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        swipeBackLayout = new SwipeBackLayout(this);
        AppManager.getAppManager().addActivity(this);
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
     * 设置ActionBar标题 (the ActionBar with id actionbar of the layout). Without one the window
     * title is set.
     */
    public void setTitle(String title) {
        View bar = findViewById(R.id.actionbar);
        if (bar instanceof ActionBar) {
            ((ActionBar) bar).setTitle(title);
        } else {
            super.setTitle(title);
        }
    }

    /**
     * ActionBar 返回键点击后关闭页面
     */
    public void finishThisActivity() {
        View back = findViewById(R.id.back_lin);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    /**
     * Subclasses register this as their click listener. Rapid repeat clicks are dropped here,
     * before widgetClick is reached.
     */
    @Override
    public void onClick(View v) {
        if (Params.isFastClick()) {
            return;
        }
        widgetClick(v);
    }

    public abstract void widgetClick(View v);

    //loading方法: one dialog per screen, created on first use
    public void loading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(this, R.style.dialog);
            }
            if (!isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the loading dialog and toasts message (usually the error of a failed request).
     */
    public void cancel(String message) {
        cancel();
        MyToast.showShort(this, message);
    }

    /**
     * Removes the page laid over the content (empty / no device / reload).
     */
    public void dismissView() {
        ActivityTool.dismiss(this);
    }

    public void dismissView(String message) {
        MyToast.showShort(this, message);
        ActivityTool.dismiss(this);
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

    @Override
    public void finish() {
        hideKeyboard();
        super.finish();
        overridePendingTransition(0, R.anim.slide_out_right);
    }

    //隐藏键盘
    private void hideKeyboard() {
        View v = getCurrentFocus();
        if (v != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onDestroy() {
        cancel();
        super.onDestroy();
    }
}
