/*
 * Shows download progress for an app update, with a percent label, a cancel button and a retry
 * button. Callers register an onCancle listener before the user can tap either button. They then
 * push progress through setProGress once the dialog is shown.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evmetro.activity.R;

public class UpdateAppDialog extends Dialog {

    Context mcContext;
    private Button cancle;
    private ProgressBar mProgressBar;
    TextView textp;
    onCancle monCancle;
    private Button mBtAgain;
    private RelativeLayout mRelativeDownload;
    private RelativeLayout mRelativeCancel;

    /**
     * GONE hides the cancel area so that it takes no space. The dialog's onCreate must have run
     * first.
     */
    public void setCancleVisible(boolean visible){
        if(visible){
            mRelativeCancel.setVisibility(View.VISIBLE);
        }else{
            mRelativeCancel.setVisibility(View.GONE);
        }
    }

    /**
     * cancle runs after the dialog has been dismissed, while againDownload runs with the dialog
     * still open so progress can continue in it.
     */
    public interface onCancle {
        void cancle();
        void againDownload();
    }

    public UpdateAppDialog(Context context, int themeId) {
        super(context, themeId);
        this.mcContext = context;
    }

    public UpdateAppDialog(Context context) {
        super(context);
        this.mcContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.progress);
        textp = (TextView) findViewById(R.id.textprogress);
        mBtAgain = (Button) findViewById(R.id.progress_download_again);
        mRelativeDownload = (RelativeLayout) findViewById(R.id.progress_relative_download_again);

        mProgressBar = (ProgressBar) findViewById(R.id.progress);
        cancle = (Button) findViewById(R.id.exit);
        mRelativeCancel = (RelativeLayout) findViewById(R.id.progress_relative_download_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses before notifying. monCancle has no null check, so setOncancleListener
                // must be called first.
                dismiss();
                monCancle.cancle();
            }
        });
        mBtAgain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry leaves the dialog showing.
                monCancle.againDownload();
            }
        });
    }

    /**
     * Sets the bar and the label together, so 42 puts the bar at 42 and the text at "42%". The
     * value is not clamped here.
     */
    public void setProGress(int progress) {
        mProgressBar.setProgress(progress);
        textp.setText(progress + "%");
    }

    public void setOncancleListener(onCancle monCancle) {
        this.monCancle = monCancle;

    }


}
