/*
 * Holds one car of the user's vehicle list as plain data, with a getter and setter per field; the
 * underscored field names carry through to the accessor names, such as getPlate_code. Being
 * Serializable lets an instance travel as an extra, and every field is an int or a String, so it
 * serializes with no further work.
 */
package com.lanlatix.bean;

import java.io.Serializable;

/**
 * One car of MSG_GET_USER_VEHICLE_REQ "list". status 1 = certified. Handed back to the order
 * screen as a Serializable extra.
 */
public class LovePlateBean implements Serializable {

    private int id;
    private String plate_code;
    private String car_brand;
    private String car_code_id;
    /**
     * A missing key leaves the Java default 0, which is not the certified value 1.
     */
    private int status;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getPlate_code() {
        return plate_code;
    }

    public void setPlate_code(String plate_code) {
        this.plate_code = plate_code;
    }

    public String getCar_brand() {
        return car_brand;
    }

    public void setCar_brand(String car_brand) {
        this.car_brand = car_brand;
    }

    public String getCar_code_id() {
        return car_code_id;
    }

    public void setCar_code_id(String car_code_id) {
        this.car_code_id = car_code_id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
