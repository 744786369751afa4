/*
 * Holds a font value and a font type as strings and is Serializable; it carries the same two
 * properties as ColorModel but adds a toString and keeps its fields package-private.
 */
package com.lanlatix.bean;

import java.io.Serializable;

public class FontsModle implements Serializable {
    String fontsValue;
    String fontsType;

    @Override
    public String toString() {
        return "FontsModle{" +
                "fontsValue='" + fontsValue + '\'' +
                ", fontsType='" + fontsType + '\'' +
                '}';
    }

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
