package com.event;

import android.graphics.Bitmap;

/**
 * An emoji picture picked in the input panel: the bitmap to show and its picture code (dId),
 * which the receivers write into the text as "[*code*]". getCode, getId and getName all return
 * that code.
 */
public class EmojiEvent {

    private Bitmap bitmap;
    private String dId;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setDId(String dId) {
        this.dId = dId;
    }

    public String getCode() {
        return dId;
    }

    public String getId() {
        return dId;
    }

    public String getName() {
        return dId;
    }
}
