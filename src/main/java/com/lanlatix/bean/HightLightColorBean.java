/*
 * Pairs a colour type with its colour value, both as text; the caller does any conversion of
 * colorValue into a usable colour.
 */
package com.lanlatix.bean;

/**
 * One colour choice of MSG_GET_HIGH_BEAM_REMINDER_REQ "colorList".
 */
public class HightLightColorBean {

    private String colorType;
    private String colorValue;

    public String getColorType() {
        return colorType;
    }

    public void setColorType(String colorType) {
        this.colorType = colorType;
    }

    public String getColorValue() {
        return colorValue;
    }

    public void setColorValue(String colorValue) {
        this.colorValue = colorValue;
    }
}
