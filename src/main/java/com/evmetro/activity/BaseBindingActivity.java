/*
 * Abstract activity base that builds each screen from a data-binding layout and filters its
 * clicks. onCreate fixes portrait orientation, registers with AppManager, injects xUtils views and
 * binds getLayoutId(). It then calls initViews, process and finally ApkInstaller.init. Subclasses
 * set this activity as their click listener, so onClick can drop fast repeat clicks before
 * widgetClick runs. The helpers share one lazily created loadingDialog and show empty or loading
 * layouts through ActivityTool, and onResume and onPause report sessions to Umeng analytics.
 */
package com.evmetro.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.application.AppManager;
import com.lanlatix.httpparams.Params;
import com.lanlatix.view.ActivityTool;
import com.lanlatix.view.LoadingDialog;
import com.lanlatix.view.MyToast;
import com.umeng.analytics.MobclickAgent;
import com.utils.ApkInstaller;

import org.xutils.x;

/**
 * 使用DataBinding的Activity基类：
 * 1.设置屏幕竖着
 * 2.将此Activity加入到应用的activity列表中
 * 3.注入xUtils视图并绑定布局
 * 4.封装加载框、空页面、ActionBar标题和返回键的方法
 * 5.重写Activity的finish方法，添加销毁动画并隐藏键盘
 */

public abstract class BaseBindingActivity<VB extends ViewDataBinding> extends Activity implements View.OnClickListener {
    Context context;
    /**
     * Typed by the subclass's layout; getBinding returns this same instance.
     */
    VB binding;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //屏幕竖着
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        AppManager.getAppManager().addActivity(this);
        //注入xUtils视图
        x.view().inject(this);
        context = this;
        // initViews and process run after this line, so binding is already set when they run.
        binding = DataBindingUtil.setContentView(this, getLayoutId());
        initViews();
        process();
        ApkInstaller.init(this);
    }

    public VB getBinding() {
        return binding;
    }

    /**
     * 填充主体内容。
     */
    public abstract int getLayoutId();

    public abstract void initViews();

    public abstract void process();

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }


    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish, so the closing screen slides out to the right with no entry
        // animation for the screen beneath it.
        overridePendingTransition(0, R.anim.slide_out_right);
        hideKeyboard();
    }

    //隐藏键盘
    private void hideKeyboard() {
        try {
            View v = getCurrentFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            // getCurrentFocus returns null when no view has focus. The NullPointerException that
            // follows is caught along with any other exception, so hideKeyboard never throws.
            imm.hideSoftInputFromWindow(v.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
        }
    }




    public abstract void widgetClick(View v);

    public void dismissTool() {
        ActivityTool.dismiss(context);

    }

    public void showErrorAndDismiss(String error) {
        MyToast.showShort(context, error);

        ActivityTool.dismiss(context);

    }

    public void showMessageAndDismiss(String message) {

        MyToast.showShort(context, message);

        ActivityTool.dismiss(context);

    }


    /**
     * Shows the nomymessage layout and writes the message into its R.id.nom text view. Unlike
     * showEmpty, it needs the inflated view returned in order to do this.
     */
    public void showEmptyWithText(String message) {
        TextView nom = null;

        View view = ActivityTool.showEmpty(context, R.layout.nomymessage);

        nom = (TextView) view.findViewById(R.id.nom);

        nom.setText(message);

    }

    public void showEmpty() {
        ActivityTool.showEmpty(context, R.layout.nomymessage);

    }

    public View showBindingEmpty() {

        return ActivityTool.showEmpty(context, R.layout.nobinding);

    }

    public View showLoadingView() {

        return ActivityTool.showEmpty(context, R.layout.relyloading);
    }

    //loading方法
    public LoadingDialog loadingDialog;

    /**
     * Creates the dialog on first use and reuses it afterwards. Any exception from creating or
     * showing it is swallowed.
     */
    public void showLoading() {
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context, R.style.dialog);
            }
            loadingDialog.show();
        } catch (Exception e) {
        }
    }

    public void hideLoading() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Shows the toast first, then dismisses the dialog only if it exists and is showing, the same
     * way hideLoading does.
     */
    public void toastAndHideLoading(String message) {

        MyToast.showShort(context, message);
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        //判断下一系列点击事件为快速点击
        if (Params.isFastClick()) {
            return;
        }
        widgetClick(v);
    }

    /**
     * 设置ActionBar标题信息。
     *
     * @param title
     */
    public void setActionBarTitle(String title) {
        ActionBar actionbar = ((ActionBar) findViewById(R.id.actionbar));
        actionbar.setTitle(title);
    }

    /**
     * 设置ActionBar的返回键点击后，将其他页面跳转到本页面时穿送过去的信息带回去
     *
     * @param intent
     */
    public void setBackResult(final Intent intent) {
        RelativeLayout back_lin = (RelativeLayout) findViewById(R.id.back_lin);
        back_lin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Sends RESULT_OK with the Intent given here, which may be null, back to the
                // caller before closing.
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }

    /**
     * 直接设置ActionBar返回键的功能是点击后，关闭页面
     */
    public void setBackClickToFinish() {
        RelativeLayout back_lin = (RelativeLayout) findViewById(R.id.back_lin);
        back_lin.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // finish also hides the keyboard, but only after super.finish; this call hides it
                // first.
                hideKeyboard();
                finish();
            }
        });
    }
    public void navigateTo(Context packageContext, Class<?> cls) {
        Intent intent = new Intent(packageContext, cls);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume and onPause must stay paired for Umeng's MobclickAgent to count page sessions.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
