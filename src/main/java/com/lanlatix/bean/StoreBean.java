package com.lanlatix.bean;

import java.io.Serializable;

/**
 * One store picked for a goods line, handed back to the order screen as a Serializable extra.
 * dateStr is the chosen appointment time "yyyy-MM-dd ..."; distance is in kilometres.
 */
public class StoreBean implements Serializable {

    private String merchantId;
    private String name;
    private String address;
    private String distance;
    private String dateStr;

    public String getMerchantId() {
        return merchantId;
    }

    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDateStr() {
        return dateStr;
    }

    public void setDateStr(String dateStr) {
        this.dateStr = dateStr;
    }
}
