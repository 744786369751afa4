/*
 * Holds a device's fonts text, sn and plateCode as strings with accessors and a toString, and is
 * Serializable so it can be passed or stored with Java serialization.
 */
package com.lanlatix.bean;

import java.io.Serializable;

/**
 * The fields are package-private, so classes in com.lanlatix.bean can read and write them without
 * the setters.
 */
public class DeviceModle implements Serializable {
    String fonts;
    String sn;

    /**
     * Prints all three fields in single quotes; a null field shows as the text null, because
     * string concatenation converts null that way.
     */
    @Override
    public String toString() {
        return "DeviceModle{" +
                "fonts='" + fonts + '\'' +
                ", sn='" + sn + '\'' +
                ", plateCode='" + plateCode + '\'' +
                '}';
    }

    String plateCode;

    public String getFonts() {
        return fonts;
    }

    public void setFonts(String fonts) {
        this.fonts = fonts;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }
}
