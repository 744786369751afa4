package com.lanlatix.bean;

/**
 * One device of MSG_GET_MYDEVICES_REQ "deviceListMap" as read by the light screens.
 * brightness runs 0..100; lightType is the high-beam reminder mode.
 */
public class LightModel {

    private String sn;
    private String plateCode;
    private int brightness;
    private int lightType;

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

    public int getBrightness() {
        return brightness;
    }

    public void setBrightness(int brightness) {
        this.brightness = brightness;
    }

    public int getLightType() {
        return lightType;
    }

    public void setLightType(int lightType) {
        this.lightType = lightType;
    }
}
