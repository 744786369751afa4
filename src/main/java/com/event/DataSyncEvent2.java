package com.event;

import android.widget.TextView;

/**
 * Posted by EditTxtAc when an edited text is done: carries the view holding it (pictures as
 * image spans), which HighLight and BrakeRemindActivity copy; PhraseItemFrag reloads on it.
 */
public class DataSyncEvent2 {

    private TextView textView;

    public void setEditText(TextView editText) {
        this.textView = editText;
    }

    public TextView getTextView() {
        return textView;
    }
}
