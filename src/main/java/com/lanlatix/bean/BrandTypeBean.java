/*
 * Holds one car type's int id and name together with the int id of the brand it belongs to; both
 * ints read 0 until they are set.
 */
package com.lanlatix.bean;

/**
 * One car type of MSG_GET_CAR_TYPE_REQ "list".
 */
public class BrandTypeBean {

    private int id;
    private String name;
    private int carBrandId;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCarBrandId() {
        return carBrandId;
    }

    public void setCarBrandId(int carBrandId) {
        this.carBrandId = carBrandId;
    }
}
