package com.lanlatix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.lanlatix.view.LoadingDialog;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

/**
 * Base of the newer fragments. onCreateView runs, in this order: loadLayout, ButterKnife binding
 * of the @Bind fields, initViews, setAllClick and process. Subclasses pass this as the click
 * listener and handle the clicks in onClick.
 */
public abstract class BaseFrag extends Fragment implements View.OnClickListener {

    protected String TAG = getClass().getSimpleName();
    /**
     * The hosting activity, set when the fragment is attached.
     */
    protected Context mContext;
    private LoadingDialog loadingDialog;
    private Context loadingContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        View view = loadLayout(inflater);
        ButterKnife.bind(this, view);
        initViews(view);
        setAllClick();
        process();
        return view;
    }

    @Override
    public void onDestroyView() {
        cancel();
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 加载布局
     */
    protected abstract View loadLayout(LayoutInflater inflater);

    protected abstract void initViews(View view);

    /**
     * 设置点击事件
     */
    protected abstract void setAllClick();

    /**
     * 业务逻辑 (first requests)
     */
    protected abstract void process();

    //loading方法
    public void loading() {
        loading(mContext);
    }

    /**
     * Shows the loading dialog in context (a new dialog when the context changed).
     */
    public void loading(Context context) {
        try {
            if (loadingDialog == null || loadingContext != context) {
                cancel();
                loadingDialog = new LoadingDialog(context, R.style.dialog);
                loadingContext = context;
            }
            loadingDialog.show();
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
        if (mContext != null) {
            MyToast.showShort(mContext, message);
        }
    }
}
