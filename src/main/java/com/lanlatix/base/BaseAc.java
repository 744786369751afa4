package com.lanlatix.base;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.callback.HttpResultListener;
import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.view.ActivityTool;
import com.lanlatix.view.SureDialog;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;

/**
 * Base of the newer screens. onCreate runs, in this order: loadLayout (setContentView, title,
 * back button), ButterKnife binding of the @Bind fields, initViews, setAllClick and process (first
 * data load). mContext is set before loadLayout.
 * As an HttpResultListener it can be passed to com.utils.HttpHelper, which already shows and
 * hides the loading dialog; the callbacks here do nothing and screens override the ones they need.
 */
public abstract class BaseAc extends SwipeBackActivity implements HttpResultListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        loadLayout();
        ButterKnife.bind(this);
        initViews();
        setAllClick();
        process();
    }

    /**
     * 加载布局: setContentView plus the title bar set-up.
     */
    protected abstract void loadLayout();

    protected abstract void initViews();

    /**
     * 设置点击事件
     */
    protected abstract void setAllClick();

    /**
     * 业务逻辑 (first requests)
     */
    protected abstract void process();

    /**
     * ActionBar 返回键先弹出确认框, 确认后关闭页面 (forms whose input would be lost).
     */
    public void finishThisActivityDia() {
        View back = findViewById(R.id.back_lin);
        if (back == null) {
            return;
        }
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SureDialog dialog = new SureDialog(mContext, R.style.MyDialog, new SureDialog.OnSureClick() {
                    @Override
                    public void setOnClick() {
                        finish();
                    }
                });
                dialog.show();
                dialog.setTitle("提示");
                dialog.setContent("确定放弃当前填写的内容并退出吗？");
                dialog.setSure("退出");
                dialog.setCancel("取消");
            }
        });
    }

    /**
     * ActionBar background colour (a colour resource); title, back arrow and actions turn white.
     */
    public void setBarBackgroundAndTxtColor(int colorRes) {
        View bar = findViewById(R.id.actionbar);
        if (bar instanceof ActionBar) {
            ((ActionBar) bar).setBarColors(getResources().getColor(colorRes), Color.WHITE);
        }
    }

    /**
     * "暂无数据" page over the content (layout nomymessage); dismissView removes it.
     */
    public void showEmpty() {
        ActivityTool.showEmpty(this, R.layout.nomymessage);
    }

    @Override
    public void httpOnStart(int requestId) {
    }

    @Override
    public void httpOnLoading(int requestId) {
    }

    @Override
    public void httpOnSuccess(String result, int requestId) {
    }

    @Override
    public void httpOnFailure(String result, int requestId) {
    }
}
