/*
 * A dialog that reads a time string from the add view and a send checkbox, then returns both
 * through onClick.OnSure when sure is tapped. The checkbox maps checked to state 0 and unchecked
 * to 1. Cancel and the dismiss area close it without a callback. setTitle and getTime reach views
 * bound in onCreate, so they work only after the first show().
 */
package com.lanlatix.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.evmetro.activity.R;

public class Phrase extends Dialog {
    onClick Click;
    private TextView mTextViewTitle;
    private add seek;
    private String time;
    /**
     * Starts at 1, matching an unchecked box, so OnSure gets 1 if the box is never touched.
     */
    int state = 1;
    CheckBox checkBox;
    public Phrase(Context context, int themeResId, onClick click) {
        super(context, themeResId);
        this.Click = click;
    }

    public Phrase(Context context, int themeResId, boolean textVisvble, onClick click) {
        super(context, themeResId);
        // The boolean argument is accepted but not stored, so this acts like the three-argument
        // constructor.
        this.Click = click;
    }

    public interface onClick {
        public void OnSure(String time, int state);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase);
        mTextViewTitle = (TextView) this.findViewById(R.id.title);
        seek = (add) this.findViewById(R.id.seektime);
        Button cancle = (Button) findViewById(R.id.cancle);
        Button sure = (Button) findViewById(R.id.sure);
        checkBox= (CheckBox) findViewById(R.id.sendcheck);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Checked gives 0 and unchecked gives 1, the opposite of the box's boolean.
                if(isChecked){
                state = 0;}
                else {
                    state=1;
                }
            }
        });
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dismiss();

            }
        });
        sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dismiss();
                // getTime() is read when sure is tapped, so it returns the value shown in the add
                // view at that moment.
                Click.OnSure(getTime(), state);
            }
        });

        findViewById(R.id.dismissdialog).setOnClickListener
                (new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
    }


    /**
     * This takes a String, so it overloads Dialog.setTitle(CharSequence) rather than overriding
     * it. Only calls with a String argument reach this text view.
     */
    public void setTitle(String str) {
        mTextViewTitle.setText(str);
    }

    /**
     * Delegates to the add view bound in onCreate, so calling it earlier throws.
     */
    public String getTime() {
        return seek.getTimes();
    }


}
