/*
 * Pairs a numeric configuration id with its display name; id is a primitive int, so it reads 0
 * until a value is set.
 */
package com.lanlatix.bean;

/**
 * One car configuration of MSG_GET_CAR_CODE_REQ "list".
 */
public class BrandConfigBean {

    private int id;
    private String name;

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
}
