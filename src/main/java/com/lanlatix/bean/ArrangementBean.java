/*
 * Plain holder for one delivery address; being Serializable, it can be passed whole in an Intent
 * extra, and all nine fields are strings that stay null until set.
 */
package com.lanlatix.bean;

import java.io.Serializable;

/**
 * One delivery address of MSG_GET_DELIVERY_ADDRESS_LIST_REQ "list". Travels to the edit
 * screen as a Serializable extra. isDefault "0" marks the default address.
 */
public class ArrangementBean implements Serializable {

    private String id;
    private String name;
    private String mobile;
    private String province;
    private String city;
    private String county;
    private String address;
    private String addressDetail;
    /**
     * Kept as a String, so tests against "0" need equals, not ==; null means the flag was never
     * set.
     */
    private String isDefault;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }
}
