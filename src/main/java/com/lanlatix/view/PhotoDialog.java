/*
 * A photo source sheet offering take photo, choose, delete and cancel, plus a dismiss area. Each
 * action dismisses the dialog first and then calls the matching onClick method, so the callback
 * must not be null. The delete entry is only made visible when the four-argument constructor is
 * given true.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.evmetro.activity.R;

public class PhotoDialog extends Dialog {
    onClick Click;
    private TextView delete;

    /**
     * False unless passed in, in which case the delete entry keeps the visibility set in its
     * layout.
     */
    private boolean textVisvble = false;

    public PhotoDialog(Context context, int themeResId, onClick click) {
        super(context, themeResId);
        this.Click = click;
    }

    public PhotoDialog(Context context, int themeResId,
                       boolean textVisvble, onClick click) {
        super(context, themeResId);
        this.Click = click;
        this.textVisvble = textVisvble;
    }

    public interface onClick {
        public void OnPhoto();

        public void OnChoice();

        public void OnDelete();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.choicephoto);
        TextView cancle = (TextView) findViewById(R.id.cancle);
        TextView paizhao = (TextView) findViewById(R.id.paizhao);
        TextView choice = (TextView) findViewById(R.id.choice);

        findViewById(R.id.dialogdiss).setOnClickListener
                (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });

        delete = (TextView) findViewById(R.id.detele);

        // Visibility is only raised here, never lowered, so the layout's own setting holds when
        // this is false.
        if (textVisvble) {
            delete.setVisibility(View.VISIBLE);
        }

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissing before the callback lets the callback open the camera or gallery
                // without this dialog still on screen.
                dismiss();
                Click.OnDelete();
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();

            }
        });
        paizhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();
                Click.OnPhoto();
            }
        });
        choice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                Click.OnChoice();
            }
        });
        // Hides the status bar while the sheet is shown.
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
