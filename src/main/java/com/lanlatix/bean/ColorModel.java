/*
 * Pairs a font type string with a font value string, is Serializable, and has setters that store
 * values unchecked.
 */
package com.lanlatix.bean;

import java.io.Serializable;

public class ColorModel implements Serializable {
    private String fontsType;
    private String fontsValue;


    public String getFontsValue() {
        return fontsValue;
    }

    public void setFontsValue(String fontsValue) {
        this.fontsValue = fontsValue;
    }

    public String getFontsType() {
        return fontsType;
    }

    public void setFontsType(String fontsType) {
        this.fontsType = fontsType;
    }
}
