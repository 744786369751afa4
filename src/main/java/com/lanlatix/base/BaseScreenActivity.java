/*
 * Sets up every screen that extends it: onCreate locks portrait, stores mContext and registers the
 * activity with AppManager, so subclasses must call super.onCreate before using mContext. Clicks
 * go to onClick, which drops fast repeats and passes the rest to widgetClick. A single loading
 * dialog per screen is created lazily by loading, hidden by cancel and dismissed again in
 * onDestroy. finish hides the soft keyboard and plays the slide-out exit animation.
 */
package com.lanlatix.base;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evmetro.activity.R;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.application.AppManager;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.ActivityTool;
import com.lanlatix.view.LoadingDialog;
import com.lanlatix.view.MyToast;
import com.umeng.analytics.MobclickAgent;

/**
 * What the two activity bases (com.evmetro.activity.BaseActivity and
 * com.lanlatix.view.SwipeBackActivity) share:
 * 1.设置屏幕竖着, 将此Activity加入到应用的activity列表中
 * 2.封装加载框、空页面、ActionBar标题和返回键的方法
 * 3.onClick 过滤快速点击后交给 widgetClick
 * 4.重写 finish, 添加销毁动画并隐藏键盘
 */
public abstract class BaseScreenActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate; BaseAc reads it after super.onCreate, so it is already this activity by the
     * time loadLayout runs.
     */
    protected Context mContext;
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        mContext = this;
        AppManager.getAppManager().addActivity(this);
    }

    /**
     * 设置ActionBar标题 (the ActionBar with id actionbar of the layout). Without one the window
     * title is set.
     */
    public void setTitle(String title) {
        View bar = findViewById(R.id.actionbar);
        // Layouts without an ActionBar under id actionbar fall back to the window title.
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
            // The click goes through the overridden finish, so the keyboard is hidden and the exit
            // animation runs.
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // A click that Params.isFastClick reports as too quick is consumed here and never reaches
        // widgetClick.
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
            // Skipped while the activity is finishing; any exception thrown by show is printed,
            // not rethrown.
            if (!isFinishing()) {
                loadingDialog.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void cancel() {
        try {
            // The isShowing check makes extra cancel calls, such as the one in onDestroy, do
            // nothing.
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
     * Removes the page laid over the content by ActivityTool (empty / no device / reload).
     */
    public void dismissView() {
        ActivityTool.dismiss(this);
    }

    public void dismissView(String message) {
        MyToast.showShort(this, message);
        ActivityTool.dismiss(this);
    }

    @Override
    public void finish() {
        // Runs before super.finish, while the focused view still has its window token.
        hideKeyboard();
        super.finish();
        // Enter animation 0 means none; only the closing screen slides out to the right.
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
        // Dismisses the dialog while the activity's window still exists.
        cancel();
        super.onDestroy();
    }
}
