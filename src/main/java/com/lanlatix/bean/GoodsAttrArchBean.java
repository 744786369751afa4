package com.lanlatix.bean;

/**
 * One coupon-eligible goods line sent to the coupon screen as the "goodsArray" JSON
 * (fastjson writes it through the getters).
 */
public class GoodsAttrArchBean {

    private String id;
    private String count;
    private String norms;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getNorms() {
        return norms;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }
}
