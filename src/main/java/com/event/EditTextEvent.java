package com.event;

import android.widget.TextView;

/**
 * An animation picked in the input panel (AnimalsAda): its picture code (dId) and a TextView
 * whose text carries the picture as an image span. getEditText and getTextView both return that
 * view.
 */
public class EditTextEvent {

    private String dId;
    private TextView spannedView;

    public void setDId(String dId) {
        this.dId = dId;
    }

    public String getCode() {
        return dId;
    }

    public void setSpannedView(TextView spannedView) {
        this.spannedView = spannedView;
    }

    public TextView getEditText() {
        return spannedView;
    }

    public TextView getTextView() {
        return spannedView;
    }
}
