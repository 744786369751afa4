package com.lanlatix.bean;

import android.graphics.Bitmap;

/**
 * A loaded picture of an emoji token and its type ("1" = wide picture, drawn 250 wide;
 * anything else is drawn 50 wide).
 */
public class BitmapBean {

    private Bitmap bitmap;
    private String type;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
