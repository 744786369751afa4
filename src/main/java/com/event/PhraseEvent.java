package com.event;

import android.widget.TextView;

/**
 * A phrase picked in the input panel (PhraseItemAda): its raw content, with pictures as
 * "[*code*]" tokens, and a TextView showing it as displayed, pictures included. getContent and
 * getText return the content; getPhrase, getEditText and getTextView return the view.
 */
public class PhraseEvent {

    private String content;
    private TextView textView;

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public String getText() {
        return content;
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }

    public TextView getPhrase() {
        return textView;
    }

    public TextView getEditText() {
        return textView;
    }

    public TextView getTextView() {
        return textView;
    }
}
