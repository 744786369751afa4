package com.lanlatix.bean;

/**
 * One region of MSG_GET_APP_REGION_LIST_REQ "list". The id becomes the request envelope's
 * "region" once the user picks it.
 */
public class AddressBean {

    private String id;
    private String name;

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
}
