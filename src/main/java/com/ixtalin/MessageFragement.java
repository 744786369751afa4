package com.ixtalin;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lanlatix.view.LoadingDialog;
import com.evmetro.activity.R;

/**
 * Base of the message pages (input, quick phrases, my phrases). The page layout is
 * contentViewLayoutId(), placed in a frame so an empty page (layout nomymessage, text view nom)
 * can be laid over it with showEmptyView and taken away with dismissView.
 */
public abstract class MessageFragement extends Fragment {

    private static final Object EMPTY_TAG = new Object();

    private LoadingDialog loadingDialog;

    /**
     * Layout of the page.
     */
    protected abstract int contentViewLayoutId();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        inflater.inflate(contentViewLayoutId(), root, true);
        return root;
    }

    @Override
    public void onDestroyView() {
        cancel();
        super.onDestroyView();
    }

    /**
     * Lays the empty page over fragment's content with text as its message.
     */
    public void showEmptyView(Fragment fragment, String text) {
        ViewGroup root = (ViewGroup) fragment.getView();
        if (root == null) {
            return;
        }
        removeEmptyView(root);
        View empty = LayoutInflater.from(root.getContext()).inflate(R.layout.nomymessage, root, false);
        empty.setTag(EMPTY_TAG);
        empty.setClickable(true);
        TextView message = (TextView) empty.findViewById(R.id.nom);
        if (message != null) {
            message.setText(text);
        }
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Removes the empty page of fragment, if shown.
     */
    public void dismissView(Fragment fragment) {
        ViewGroup root = (ViewGroup) fragment.getView();
        if (root != null) {
            removeEmptyView(root);
        }
    }

    private static void removeEmptyView(ViewGroup root) {
        for (int i = root.getChildCount() - 1; i >= 0; i--) {
            if (root.getChildAt(i).getTag() == EMPTY_TAG) {
                root.removeViewAt(i);
            }
        }
    }

    //loading方法
    public void loading() {
        Context context = getActivity();
        if (context == null) {
            return;
        }
        try {
            if (loadingDialog == null) {
                loadingDialog = new LoadingDialog(context, R.style.dialog);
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
}
