/*
 * Holds one sensitivity choice as a type and a value, both strings that start null and are stored
 * as given, without checks.
 */
package com.lanlatix.bean;

/**
 * One sensitivity choice of MSG_DEVICE_CAR_FILM_LIST_REQ "sensitivityListMap".
 */
public class SensitivityModle {

    private String sensitivityType;
    private String sensitivityValue;

    public String getSensitivityType() {
        return sensitivityType;
    }

    public void setSensitivityType(String sensitivityType) {
        this.sensitivityType = sensitivityType;
    }

    public String getSensitivityValue() {
        return sensitivityValue;
    }

    public void setSensitivityValue(String sensitivityValue) {
        this.sensitivityValue = sensitivityValue;
    }
}
