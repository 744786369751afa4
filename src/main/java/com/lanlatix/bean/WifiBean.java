/*
 * Holds one device's serial number, plate code, Wi-Fi name, Wi-Fi password and switch state, all
 * as strings with plain getters and setters that do no checks or conversion.
 */
package com.lanlatix.bean;

/**
 * One device of MSG_GET_WIFI_SETTING_REQ "wifiList" (also MSG_GET_USER_DEVICE_REQ "list").
 * wifiSwitch "0" = on.
 */
public class WifiBean {

    private String sn;
    private String plateCode;
    private String wifiName;
    private String wifiPassword;
    /**
     * Kept as the raw string code, so callers compare text rather than numbers, and it is null
     * until a setter or the JSON parser fills it.
     */
    private String wifiSwitch;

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

    public String getWifiName() {
        return wifiName;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public String getWifiPassword() {
        return wifiPassword;
    }

    public void setWifiPassword(String wifiPassword) {
        this.wifiPassword = wifiPassword;
    }

    public String getWifiSwitch() {
        return wifiSwitch;
    }

    public void setWifiSwitch(String wifiSwitch) {
        this.wifiSwitch = wifiSwitch;
    }
}
