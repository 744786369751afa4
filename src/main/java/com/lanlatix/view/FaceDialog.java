/*
 * Shows a QR code picture loaded from the qrCode address, with the tips text under it, in the
 * dialog_face layout. All three values are fixed when the dialog is built and applied in onCreate,
 * so showing a different code needs a new dialog.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.evmetro.activity.R;

/**
 * 面对面邀请: shows the invitation QR code (image URL qrCode) with the tips text under it. The
 * close button or a tap outside closes it.
 */
public class FaceDialog extends Dialog {

    private final Context mContext;
    private final String qrCode;
    private final String tips;

    public FaceDialog(Context context, int themeResId, String qrCode, String tips) {
        super(context, themeResId);
        this.mContext = context;
        this.qrCode = qrCode;
        this.tips = tips;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_face);
        setCanceledOnTouchOutside(true);
        ImageView code = (ImageView) findViewById(R.id.dialog_face_img);
        // Glide loads asynchronously and follows the lifecycle of the context passed in, so the
        // picture can appear after the dialog is already visible.
        Glide.with(mContext).load(qrCode).into(code);
        ((TextView) findViewById(R.id.dialog_face_tips)).setText(tips);
        findViewById(R.id.dialog_face_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
