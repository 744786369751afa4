package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.evmetro.activity.R;

/**
 * Picture prompt with a confirm button (home page data-migration notice). Confirm only calls
 * sureClick, the caller closes the dialog when it is done; the close button just closes it.
 */
public class ImgTipDialog extends Dialog {

    private final SureOnClickInterface sureOnClickInterface;

    public ImgTipDialog(Context context, SureOnClickInterface sureOnClickInterface) {
        super(context, R.style.MyDialog);
        this.sureOnClickInterface = sureOnClickInterface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_img_tip);
        setCanceledOnTouchOutside(false);
        findViewById(R.id.dialog_img_tip_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sureOnClickInterface.sureClick();
            }
        });
        findViewById(R.id.dialog_img_tip_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    /**
     * 确定按钮回调
     */
    public interface SureOnClickInterface {
        void sureClick();
    }
}
