package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

import com.evmetro.activity.R;

/**
 * Spinner shown while a request runs. Touches outside do not close it; the back key does.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_loading);
        setCanceledOnTouchOutside(false);
    }
}
