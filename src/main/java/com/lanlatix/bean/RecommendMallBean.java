/*
 * Holds one recommended item as an id and an image address, both plain strings that start null and
 * are stored unchecked.
 */
package com.lanlatix.bean;

/**
 * One recommended goods of MSG_APPMALL_HOMEPAGE_REQ "recommendList".
 */
public class RecommendMallBean {

    private String id;
    private String recommendImg;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRecommendImg() {
        return recommendImg;
    }

    public void setRecommendImg(String recommendImg) {
        this.recommendImg = recommendImg;
    }
}
