package com.lanlatix.bean;

import com.alibaba.fastjson.JSON;

/**
 * One interest tag of MSG_GET_INTEREST_TAGS_REQ "interestTagList" (also the user's own
 * "interestTags"). toString() is its JSON: InterestAc stores a list of them by the list's toString().
 */
public class InterestsBean {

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

    @Override
    public String toString() {
        return JSON.toJSONString(this);
    }
}
