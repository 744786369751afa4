package com.lanlatix.bean;

import java.io.Serializable;

/**
 * One device of MSG_GET_MYDEVICES_REQ "deviceListMap". The whole list travels to CarLine as a
 * Serializable extra, so the elements must be Serializable too. smsContent and
 * emergencySwitch are only set locally after the emergency settings change.
 */
public class BindModel implements Serializable {

    private String sn;
    private String plateCode;
    private String driverParentId;
    private String emergencyPhone;
    private String msCount;
    private String smsContent;
    private String emergencySwitch;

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

    public String getDriverParentId() {
        return driverParentId;
    }

    public void setDriverParentId(String driverParentId) {
        this.driverParentId = driverParentId;
    }

    public String getEmergencyPhone() {
        return emergencyPhone;
    }

    public void setEmergencyPhone(String emergencyPhone) {
        this.emergencyPhone = emergencyPhone;
    }

    public String getMsCount() {
        return msCount;
    }

    public void setMsCount(String msCount) {
        this.msCount = msCount;
    }

    public String getSmsContent() {
        return smsContent;
    }

    public void setSmsContent(String smsContent) {
        this.smsContent = smsContent;
    }

    public String getEmergencySwitch() {
        return emergencySwitch;
    }

    public void setEmergencySwitch(String emergencySwitch) {
        this.emergencySwitch = emergencySwitch;
    }
}
