/*
 * Pairs a device mode type with its value as two private Strings, both null until set. It has no
 * toString, equals or serialization.
 */
package com.lanlatix.bean;

public class PatternBean {
    private String deviceModeType;//类别
    private String deviceModeValue;//值

    public String getDeviceModeValue() {
        return deviceModeValue;
    }

    public void setDeviceModeValue(String deviceModeValue) {
        this.deviceModeValue = deviceModeValue;
    }

    public String getDeviceModeType() {
        return deviceModeType;
    }

    public void setDeviceModeType(String deviceModeType) {
        this.deviceModeType = deviceModeType;
    }

}
