package com.lanlatix.fragment;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanlatix.actionbar.ActionBar;
import com.lanlatix.view.LoadingDialog;
import com.lanlatix.view.MyToast;
import com.evmetro.activity.R;

import org.xutils.x;

/**
 * Fragment基类 (data binding / xUtils generation). Subclasses inflate their layout themselves in
 * onCreateView; after super.onViewCreated the @ViewInject fields are set and getBind() returns
 * the binding of the layout (B). Holds the loading dialog and the title bar helpers.
 */
public class BaseFragment<B extends ViewDataBinding> extends Fragment {

    protected Context mContext;
    private B bind;
    private LoadingDialog loadingDialog;
    private Context loadingContext;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        x.view().inject(this, view);
    }

    @Override
    public void onDestroyView() {
        cancel();
        bind = null;
        super.onDestroyView();
    }

    /**
     * Binding of this fragment's view; null until the view exists.
     */
    public B getBind() {
        if (bind == null && getView() != null) {
            B existing = DataBindingUtil.getBinding(getView());
            bind = existing != null ? existing : DataBindingUtil.<B>bind(getView());
        }
        return bind;
    }

    /**
     * Title of the ActionBar (id actionbar) in view, without a back button (tab pages).
     */
    public void setTitle(View view, String title) {
        ActionBar bar = (ActionBar) view.findViewById(R.id.actionbar);
        bar.setTitle(title);
        View back = view.findViewById(R.id.back_lin);
        if (back != null) {
            back.setVisibility(View.GONE);
        }
    }

    /**
     * Title of the ActionBar (id actionbar) in view, with a back button that closes the activity.
     */
    public void setTitleBack(View view, String title) {
        ActionBar bar = (ActionBar) view.findViewById(R.id.actionbar);
        bar.setTitle(title);
        View back = view.findViewById(R.id.back_lin);
        if (back != null) {
            back.setVisibility(View.VISIBLE);
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getActivity() != null) {
                        getActivity().finish();
                    }
                }
            });
        }
    }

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
