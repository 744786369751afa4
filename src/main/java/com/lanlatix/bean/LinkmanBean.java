/*
 * Holds a device sn with its plateCode, sleep switch, emergency switch and emergency phone, all as
 * strings with plain accessors. The switches are stored as text, so whatever on and off values
 * callers use are kept unchanged. The class is not Serializable and has no toString.
 */
package com.lanlatix.bean;

public class LinkmanBean {
    private String sn;
    private String sleepSwitch;
    private String emergencySwitch;
    private String emergencyPhone;
    private String plateCode;

    public String getSleepSwitch() {
        return sleepSwitch;
    }

    public void setSleepSwitch(String sleepSwitch) {
        this.sleepSwitch = sleepSwitch;
    }

    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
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

    public String getPlateCode() {
        return plateCode;
    }

    public void setPlateCode(String plateCode) {
        this.plateCode = plateCode;
    }


}
