package com.lanlatix.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanlatix.application.AppManager;
import com.evmetro.activity.R;

/**
 * Asks whether to leave the app (back key on the main screens). Confirming closes every open
 * screen; cancel only closes the dialog. Same layout as SureDialog (exit).
 */
public class ExitDialog extends Dialog {

    private final Context mContext;

    public ExitDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
        ((TextView) findViewById(R.id.tv_share_title)).setText("提示");
        ((TextView) findViewById(R.id.tv_content)).setText("确定要退出吗？");
        TextView cancel = (TextView) findViewById(R.id.btn_myinfo_cancel);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView exit = (TextView) findViewById(R.id.btn_myinfo_sure);
        exit.setText("退出");
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                AppManager.getAppManager().finishAllActivity();
                if (mContext instanceof Activity) {
                    // Screens hosted in a tab activity close through their parent.
                    Activity activity = (Activity) mContext;
                    while (activity.getParent() != null) {
                        activity = activity.getParent();
                    }
                    activity.finish();
                }
            }
        });
    }
}
