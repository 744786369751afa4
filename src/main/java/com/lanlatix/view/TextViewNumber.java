package com.lanlatix.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evmetro.activity.R;

/**
 * Shows how many characters may still be typed ("你还可以输入N个字"), in red once over the limit.
 */
public class TextViewNumber extends TextView {

    public TextViewNumber(Context context) {
        this(context, null);
    }

    public TextViewNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * length = characters left; below 0 the text turns red.
     */
    public void setLength(int length) {
        setText("你还可以输入" + length + "个字");
        setTextColor(getResources().getColor(length < 0 ? R.color.red : R.color.textvieweditviewcoloc));
    }
}
