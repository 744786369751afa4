package com.lanlatix.bean;

/**
 * One interest tag of MSG_GET_INTEREST_TAGS_REQ "interestTagList" (also the user's own
 * "interestTags").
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
}
