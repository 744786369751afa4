package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmetro.activity.R;

/**
 * Progress of a device firmware update sent over Bluetooth, with a stop button. It cannot be
 * closed by back or a tap outside; stop calls OnStopOnClick.stop, which closes it.
 */
public class UpdateBuletoothDialog extends Dialog {

    private final OnStopOnClick onStopOnClick;
    private ProgressBar mProgressBar;
    private TextView mTvProgress;
    private String progress = "0";

    public UpdateBuletoothDialog(Context context, int themeResId, OnStopOnClick onStopOnClick) {
        super(context, themeResId);
        this.onStopOnClick = onStopOnClick;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_update_buletooth);
        setCancelable(false);
        mProgressBar = (ProgressBar) findViewById(R.id.dialog_update_buletooth_progress);
        mTvProgress = (TextView) findViewById(R.id.dialog_update_buletooth_text);
        findViewById(R.id.dialog_update_buletooth_stop).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onStopOnClick.stop();
            }
        });
        showProgress();
    }

    /**
     * Percentage done as a number text, e.g. "42.5"; shown as "42.5%".
     */
    public void setProgress(String progress) {
        this.progress = progress;
        if (mProgressBar != null) {
            showProgress();
        }
    }

    private void showProgress() {
        try {
            mProgressBar.setProgress((int) Double.parseDouble(progress));
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        mTvProgress.setText(progress + "%");
    }

    /**
     * 停止升级
     */
    public interface OnStopOnClick {
        void stop();
    }
}
