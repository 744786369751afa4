package com.lanlatix.bean;

/**
 * One selectable value of a goods specification ("entries" item of "specificationItems").
 */
public class MallSpecificationModel {

    private String id;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
