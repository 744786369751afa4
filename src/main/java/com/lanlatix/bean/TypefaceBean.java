package com.lanlatix.bean;

/**
 * One font choice of the text style dialog; "" is the default font.
 */
public class TypefaceBean {

    private String typeface;

    public TypefaceBean(String typeface) {
        this.typeface = typeface;
    }

    public String getTypeface() {
        return typeface;
    }
}
