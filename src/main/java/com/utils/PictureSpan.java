package com.utils;

import android.content.Context;
import android.widget.TextView;

/**
 * 文字里的图片（按地址加载）。Its own type lets the preview find the pictures it put into a text
 * apart from other image spans; loading and drawing are GlideImageSpan's.
 */
public class PictureSpan extends GlideImageSpan {

    public PictureSpan(Context context, String imageUrl, TextView textView, boolean largeSize) {
        super(context, imageUrl, textView, largeSize);
    }
}
