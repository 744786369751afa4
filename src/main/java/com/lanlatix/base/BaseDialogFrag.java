package com.lanlatix.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import butterknife.ButterKnife;

/**
 * Base of the dialog fragments. onCreateView runs, in this order: loadLayout, ButterKnife
 * binding of the @Bind fields, initViews, setAllClick and process. The dialog has no title; its
 * window (size, position) is left to the subclass.
 */
public abstract class BaseDialogFrag extends DialogFragment implements View.OnClickListener {

    protected Context mContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        if (getDialog() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        View view = loadLayout(inflater, container);
        ButterKnife.bind(this, view);
        initViews(view);
        setAllClick();
        process();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 加载布局
     */
    protected abstract View loadLayout(LayoutInflater inflater, ViewGroup container);

    protected abstract void initViews(View view);

    /**
     * 设置点击事件
     */
    protected abstract void setAllClick();

    protected abstract void process();
}
