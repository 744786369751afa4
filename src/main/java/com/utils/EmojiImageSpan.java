/*
 * Passes the drawable unchanged to CenteredImageSpan and adds nothing else.
 */
package com.utils;

import android.graphics.drawable.Drawable;

/**
 * 输入框里表情图片的Span：图片和文字行垂直居中
 */
public class EmojiImageSpan extends CenteredImageSpan {

    public EmojiImageSpan(Drawable drawable) {
        super(drawable);
    }
}
