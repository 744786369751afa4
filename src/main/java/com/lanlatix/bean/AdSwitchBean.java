/*
 * Carries six string fields: a receive-message flag, a plate code, an sn value and three divided
 * values, each with a getter and setter. None has a default, so every getter returns null until
 * its setter runs. Setters only assign, so they can be called in any order.
 */
package com.lanlatix.bean;

public class AdSwitchBean {

    private String isReceiveMsg;
    private String plateCode;
    private String sn;

    /**
     * The three divided values are Strings. Nothing here parses them as numbers or checks their
     * sum or range.
     */
    private String dividedDriver;
    private String dividedOperator;
    private String dividedPlatform;

    public String getDividedOperator() {
        return dividedOperator;
    }

    public void setDividedOperator(String dividedOperator) {
        this.dividedOperator = dividedOperator;
    }

    public String getDividedDriver() {
        return dividedDriver;
    }

    public void setDividedDriver(String dividedDriver) {
        this.dividedDriver = dividedDriver;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getIsReceiveMsg() {
        return isReceiveMsg;
    }

    public void setIsReceiveMsg(String isReceiveMsg) {
        this.isReceiveMsg = isReceiveMsg;
    }

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }

    public String getDividedPlatform() {
        return dividedPlatform;
    }

    public void setDividedPlatform(String dividedPlatform) {
        this.dividedPlatform = dividedPlatform;
    }
}
