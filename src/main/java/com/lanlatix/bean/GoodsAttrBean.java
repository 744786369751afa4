/*
 * Holds one cart line as an int id, an int count, an int price and a spec string. Unset ints are
 * written as 0, not left out, so a line built without setPrice still sends a price of 0.
 */
package com.lanlatix.bean;

/**
 * One cart line of the "cartList" sent with MSG_UPDATE_SHOPPING_CAR_REQ (fastjson writes it
 * through the getters).
 */
public class GoodsAttrBean {

    private int id;
    private int goodsCount;
    private int price;
    private String normsOne;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getNormsOne() {
        return normsOne;
    }

    public void setNormsOne(String normsOne) {
        this.normsOne = normsOne;
    }
}
