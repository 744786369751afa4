package com.lanlatix.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.RadioButton;

/**
 * RadioButton used as a tab: without the radio circle (unless the layout gives its own
 * android:button) and with its text and icon centred.
 */
public class PengRadioButton extends RadioButton {

    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public PengRadioButton(Context context) {
        this(context, null);
    }

    public PengRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public PengRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "button") == null) {
            setButtonDrawable((Drawable) null);
        }
        if (attrs == null || attrs.getAttributeValue(ANDROID_NS, "gravity") == null) {
            setGravity(Gravity.CENTER);
        }
    }
}
