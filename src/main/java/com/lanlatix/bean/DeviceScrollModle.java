/*
 * Holds a device's scroll settings together with switch, emergency phone, current value and colour
 * values, all as strings with plain accessors and no validation. The first five fields are
 * package-private, so classes in com.lanlatix.bean can read them directly, while the other six are
 * private and reachable only through their getters and setters. The class is Serializable.
 */
package com.lanlatix.bean;

import java.io.Serializable;

public class DeviceScrollModle implements Serializable {
    /**
     * These five package-private fields are the only ones that toString reports.
     */
    String scrollMode;
    String sn;
    String scrollSpeed;
    String plateCode;
    String fonts;
    /**
     * This field and the private ones after it are left out of toString, so output built from it
     * shows no sleep, emergency, current value, colour or switch state.
     */
    private String sleepSwitch;
    private String emergencySwitch;
    private String emergencyPhone;
    private String currentValue;
    private String scrollColor;
    private String switchType;

    public String getSleepSwitch() {
        return sleepSwitch;
    }

    public void setSleepSwitch(String sleepSwitch) {
        this.sleepSwitch = sleepSwitch;
    }

    public String getEmergencySwitch() {
        return emergencySwitch;
    }

    public void setEmergencySwitch(String emergencySwitch) {
        this.emergencySwitch = emergencySwitch;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public String getCurrentValue() {
        return currentValue;
    }

    public void setCurrentValue(String currentValue) {
        this.currentValue = currentValue;
    }

    public String getScrollColor() {
        return scrollColor;
    }

    public void setScrollColor(String scrollColor) {
        this.scrollColor = scrollColor;
    }

    public String getSwitchType() {
        return switchType;
    }

    public void setSwitchType(String switchType) {
        this.switchType = switchType;
    }

    /**
     * Prints fields in declaration order, not getter order; a null value prints as null.
     */
    @Override
    public String toString() {
        return "DeviceScrollModle{" +
                "scrollMode='" + scrollMode + '\'' +
                ", sn='" + sn + '\'' +
                ", scrollSpeed='" + scrollSpeed + '\'' +
                ", plateCode='" + plateCode + '\'' +
                ", fonts='" + fonts + '\'' +
                '}';
    }

    public String getFonts() {
        return fonts;
    }

    public void setFonts(String fonts) {
        this.fonts = fonts;
    }

    public String getScrollMode() {
        return scrollMode;
    }

    public void setScrollMode(String scrollMode) {
        this.scrollMode = scrollMode;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getScrollSpeed() {
        return scrollSpeed;
    }

    public void setScrollSpeed(String scrollSpeed) {
        this.scrollSpeed = scrollSpeed;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }
}
