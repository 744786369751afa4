/*
 * Shows a dialog whose layout displays the image resource given to the constructor, with a close
 * image that dismisses it, and sets its window to full screen once created.
 */
package com.evmetro.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

public class WithdrawalsDialog extends Dialog {
    /**
     * Drawable resource id for the image view; it is only read in onCreate.
     */
    int imageResId;
    Context context;

    /**
     * theme is passed to Dialog; imageResId is kept until onCreate loads it into the image view.
     */
    public WithdrawalsDialog(Context context, int theme,int imageResId) {
        super(context, theme);
        this.imageResId=imageResId;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.withdrawals_sample);
        ImageView imageerweima= (ImageView) findViewById(R.id.imageerweima);
        imageerweima.setImageResource(imageResId);
        ImageView withdrawals_delete= (ImageView) findViewById(R.id.withdrawals_delete);
        withdrawals_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                WithdrawalsDialog.this.dismiss();
            }
        });
        // 全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
