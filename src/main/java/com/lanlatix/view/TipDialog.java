/*
 * Shows a tip dialog with four text slots: an old value and its tip, and a new value and its tip.
 * Callers fill them through the setters after the dialog is shown, and both the button and a tap
 * outside close it.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.activity.R;

public class TipDialog extends Dialog {
    Context mContext;
    private TextView mSure;
    OnSureClick onSureClick;

    private TextView mOld,mOldTip,mNew,mNewTip;

    /**
     * themeId selects the dialog style, and the one-argument form uses the default theme.
     */
    public TipDialog(Context context, int themeId, OnSureClick onSureClick) {
        super(context, themeId);
        this.mContext = context;
        this.onSureClick = onSureClick;
    }

    public TipDialog(Context context) {
        super(context);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_tip);
        setCanceledOnTouchOutside(true);

        mOld = (TextView) findViewById(R.id.dialog_tip_old);
        mOldTip = (TextView) findViewById(R.id.dialog_tip_old_tip);
        mNew = (TextView) findViewById(R.id.dialog_tip_new);
        mNewTip = (TextView) findViewById(R.id.dialog_tip_new_tip);

        mSure = (TextView) findViewById(R.id.dialog_tip_tv_know);
        mSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * The four setters write to views found in onCreate, so they must come after show, because
     * before that these fields are null.
     */
    public void setmOld(String mOld) {
        this.mOld.setText(mOld);
    }

    public void setmOldTip(String mOldTip) {
        this.mOldTip.setText(mOldTip);
    }

    public void setmNew(String mNew) {
        this.mNew.setText(mNew);
    }

    public void setmNewTip(String mNewTip) {
        this.mNewTip.setText(mNewTip);
    }

    public interface OnSureClick {
        void setOnClick();
    }

}
