/*
 * Shows a one-button bind-success notice; the button dismisses the dialog and then calls the
 * optional onSuccessBind callback.
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.evmetro.activity.R;

public class SuccessBindDialog extends Dialog{
    Context mcContext;
    private TextView exit;
    private TextView Title;
    onSuccessBind on;


    public interface onSuccessBind{
        void setOnBind();
    }

    public SuccessBindDialog(Context context, int themeId, onSuccessBind on){
        super(context, themeId);
        this.mcContext=context;
        this.on=on;
    }

    /**
     * Leaves on null, so the button then only dismisses.
     */
    public SuccessBindDialog(Context context){
        super(context);
        this.mcContext=context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.successbind);
        // Neither the back key nor a tap outside closes it, only the button does.
        setCancelable(false);
        Title= (TextView) findViewById(R.id.tv_share_title);
        exit = (TextView) findViewById(R.id.btn_myinfo_sure);
        exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (on != null) {
                    on.setOnBind();
                }
            }
        });
    }

    /**
     * Title and exit are looked up in onCreate, so these setters work only after the dialog has
     * been shown. A String argument selects this overload over Dialog.setTitle.
     */
    public void setTitle(String title){
        Title.setText(title);
    }

    public void setSure(String title){
        exit.setText(title);
    }

}
