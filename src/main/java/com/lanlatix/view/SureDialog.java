/*
 * Shows a confirm dialog with a title, a message and two buttons. Cancel only dismisses, while
 * confirm dismisses and then runs the optional OnSureClick callback. The views are bound in
 * onCreate, so getCancle and the text setters need the dialog to have been shown first.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.activity.R;

public class SureDialog extends Dialog{
    Context mcContext;
    private TextView exit,cancle,content;
    private TextView Title;
    OnSureClick on;


    public interface OnSureClick{
        void setOnClick();
    }

    public SureDialog(Context context, int themeId, OnSureClick on){
        super(context, themeId);
        this.mcContext=context;
        this.on=on;
    }

    /**
     * Returns null until onCreate has run. After that, callers can change the cancel button, for
     * example hide it or replace its listener.
     */
    public TextView getCancle(){
        return cancle;
    }

    public SureDialog(Context context){
        super(context);
        this.mcContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exit);
        Title= (TextView) findViewById(R.id.tv_share_title);
        content= (TextView) findViewById(R.id.tv_content);
        cancle = (TextView) findViewById(R.id.btn_myinfo_cancel);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        exit = (TextView) findViewById(R.id.btn_myinfo_sure);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm dismisses first, then calls on if it is set. on stays null with the
                // one-argument constructor.
                dismiss();
                if (on != null) {
                    on.setOnClick();
                }
            }
        });
    }


    /**
     * A String argument reaches this overload rather than Dialog.setTitle, and the text goes into
     * the layout's title view.
     */
    public void setTitle(String title){
        Title.setText(title);
    }

    /**
     * Throws a NullPointerException if called before show, since content is still null then.
     */
    public void setContent(String title){
        content.setText(title);
    }

    public void setSure(String title){
        exit.setText(title);
    }

    public void setCancel(String title){
        cancle.setText(title);
    }
}
