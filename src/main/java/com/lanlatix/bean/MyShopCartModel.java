/*
 * Holds one shopping-cart line: goods id and name, count, price, spec, image, status, a cart id
 * and a selection flag. All data fields are Strings kept as set. check is the only boolean and
 * starts false, so a new line is unselected until setCheck(true). The class is Serializable
 * without a declared serialVersionUID, so the JVM computes one from the class shape. Adding or
 * renaming a field changes that value.
 */
package com.lanlatix.bean;

import java.io.Serializable;

public class MyShopCartModel implements Serializable {
    String goodsCount;//商品数量
    /**
     * Price and goodsCount stay text. A line total such as 2 × 9.90 = 19.80 has to be parsed and
     * computed by the caller.
     */
    String price;//商品价格
    String goodsId;
    String id;
    String normsOne;//规格1
    String goodsName;//商品名字
    String small_img;//商品图片
    String status;//状态
    /**
     * Defaults to false, and toString prints it without quotes, unlike the String fields.
     */
    boolean check = false;
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
    @Override
    public String toString() {
        return "MyShopCartModel{" +
                "goodsCount='" + goodsCount + '\'' +
                ", price='" + price + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", id='" + id + '\'' +
                ", normsOne='" + normsOne + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", small_img='" + small_img + '\'' +
                ", status='" + status + '\'' +
                ", check=" + check +
                ", Choiceid='" + Choiceid + '\'' +
                '}';
    }

    /**
     * Declared after toString but still a field of every instance that toString reads. Its setter
     * assigns it without this. because the parameter choiceid differs in case.
     */
    String Choiceid;//购物车ID


    public String getChoiceid() {
        return Choiceid;
    }

    public void setChoiceid(String choiceid) {
        Choiceid = choiceid;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNormsOne() {
        return normsOne;
    }

    public void setNormsOne(String normsOne) {
        this.normsOne = normsOne;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getSmall_img() {
        return small_img;
    }

    public void setSmall_img(String small_img) {
        this.small_img = small_img;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
