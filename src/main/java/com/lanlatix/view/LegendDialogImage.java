package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmetro.activity.R;

/**
 * Example picture (a drawable) with an optional explanation under it; a tap anywhere closes it.
 */
public class LegendDialogImage extends Dialog {

    private final int imageRes;
    private TextView mTvImgExplain;

    public LegendDialogImage(Context context, int themeResId, int imageRes) {
        super(context, themeResId);
        this.imageRes = imageRes;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_legend_image);
        setCanceledOnTouchOutside(true);
        ((ImageView) findViewById(R.id.dialog_legend_img)).setImageResource(imageRes);
        mTvImgExplain = (TextView) findViewById(R.id.dialog_legend_explain);
        findViewById(R.id.dialog_legend_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * Explanation under the picture; empty hides it. The view exists only after show().
     */
    public void setmTvImgExplain(String explain) {
        mTvImgExplain.setText(explain);
        mTvImgExplain.setVisibility(TextUtils.isEmpty(explain) ? View.GONE : View.VISIBLE);
    }
}
