package com.lanlatix.view;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ScaleXSpan;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView with extra room between the letters (works before API 21): a no-break space scaled by
 * (spacing + 1) / 10 is put between every two characters, so 0 adds a tenth of a space.
 */
public class LetterSpacingTextView extends TextView {

    private float spacing;
    /**
     * Text as set by the caller, without the spacers. Not initialised here: the TextView
     * constructor already calls setText before field initialisers run.
     */
    private CharSequence originalText;

    public LetterSpacingTextView(Context context) {
        this(context, null);
    }

    public LetterSpacingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSpacing(int spacing) {
        this.spacing = spacing;
        applySpacing();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        originalText = text;
        applySpacing();
    }

    private void applySpacing() {
        CharSequence text = originalText == null ? "" : originalText;
        if (text.length() < 2) {
            super.setText(text, BufferType.NORMAL);
            return;
        }
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < text.length(); i++) {
            builder.append(text.charAt(i));
            if (i + 1 < text.length()) {
                builder.append('\u00A0');
            }
        }
        SpannableString spaced = new SpannableString(builder.toString());
        float scale = (spacing + 1) / 10f;
        for (int i = 1; i < builder.length(); i += 2) {
            spaced.setSpan(new ScaleXSpan(scale), i, i + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        super.setText(spaced, BufferType.SPANNABLE);
    }
}
