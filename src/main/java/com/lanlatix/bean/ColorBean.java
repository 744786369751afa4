package com.lanlatix.bean;

/**
 * One palette entry; colorId is the ARGB colour value itself.
 */
public class ColorBean {

    private int colorId;

    public int getColorId() {
        return colorId;
    }

    public void setColorId(int colorId) {
        this.colorId = colorId;
    }
}
