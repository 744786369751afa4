/*
 * Holds one order line to submit: goods id, count, spec, price and the cart id it came from, all
 * as Strings with plain accessors. It is neither Serializable nor overrides toString, so printing
 * it gives the default class-and-hash form.
 */
package com.lanlatix.bean;

public class OrderModel {
    String goodsCount;//商品数量
    String goodsID;//商品ID
    String norms;//规格
    String price;//商品价格
    String shopCarId;//购物车的ID

    public String getShopCarId() {
        return shopCarId;
    }

    public void setShopCarId(String shopCarId) {
        this.shopCarId = shopCarId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getNorms() {
        return norms;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String goodsID) {
        this.goodsID = goodsID;
    }
}
