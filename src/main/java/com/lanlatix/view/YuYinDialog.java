package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.evmetro.activity.R;

/**
 * 语音输入提示, shown while the speak button is held. Status 1 (start): speaking, the text will
 * be recognised and sent on release; status 0: the finger slid up, releasing cancels. The bar
 * follows the recogniser's volume (0-30).
 */
public class YuYinDialog extends Dialog {

    private static final int MAX_VOLUME = 30;

    private int status = 1;
    private TextView mTvHint;
    private ProgressBar mVolume;

    public YuYinDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_yuyin);
        setCanceledOnTouchOutside(false);
        mTvHint = (TextView) findViewById(R.id.dialog_yuyin_hint);
        mVolume = (ProgressBar) findViewById(R.id.dialog_yuyin_volume);
        mVolume.setMax(MAX_VOLUME);
        showStatus();
    }

    public int getStatus() {
        return status;
    }

    /**
     * 1 = send on release, 0 = cancel on release.
     */
    public void setStatus(int status) {
        this.status = status;
        if (mTvHint != null) {
            showStatus();
        }
    }

    /**
     * Current input volume, 0-30.
     */
    public void setVolice(int volume) {
        if (mVolume != null) {
            mVolume.setProgress(Math.max(0, Math.min(MAX_VOLUME, volume)));
        }
    }

    private void showStatus() {
        if (status == 1) {
            mTvHint.setText("手指上滑，取消发送");
            mTvHint.setBackgroundColor(0x00000000);
        } else {
            mTvHint.setText("松开手指，取消发送");
            mTvHint.setBackgroundColor(0xffd32f2f);
        }
    }
}
