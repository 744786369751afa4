package com.lanlatix.bean;

/**
 * One account of MSG_GET_DRIVER_MASTER_SLAVE_REQ "dmsList" on a device. The account whose
 * driverId equals parentId is the device administrator.
 */
public class MyEquipmentBean {

    private String driverId;
    private String mobile;
    private String parentId;
    private String status;

    public String getDriverId() {
        return driverId;
    }

    public void setDriverId(String driverId) {
        this.driverId = driverId;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
