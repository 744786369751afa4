/*
 * Holds one placed order as text, covering the provider, goods details, order number, count,
 * total, time, logistics, addressee, remark and three status fields. Every field is a
 * package-private String whose getter and setter store and return the value unchanged, with no
 * checks. It is Serializable, so instances can go through Java serialization. toString lists all
 * eighteen fields in declaration order, each quoted.
 */
package com.lanlatix.bean;

import java.io.Serializable;

public class OrdersModel implements Serializable{
    String goodsProvider;
    String goodsId;
    String goodsName;
    String smallImg ;
    String norms;
    /**
     * The order number is separate from goodsId. The bean holds a single goods item per order,
     * with one count and one spec.
     */
    String orderNum;
    String goodsCount;
    /**
     * Stored as given, not derived from goodsCount, and the bean has no unit-price field to derive
     * it from.
     */
    String totalPrice;
    String createTime;
    String logisticalType;
    String logisticalNum;
    String addresseeName;
    String addresseeAddress;
    /**
     * The mobile number is text, so leading zeros or a plus sign are kept exactly as set.
     */
    String addresseeMobile;
    String remark ;
    /**
     * status, payType and payStatus are three independent Strings, and nothing here ties their
     * values to each other.
     */
    String status;
    String payType ;
    String payStatus;

    @Override
    public String toString() {
        // Every field appears, addressee name, address and mobile included, each in single quotes;
        // a null field shows as 'null'.
        return "OrdersModel{" +
                "goodsProvider='" + goodsProvider + '\'' +
                ", goodsId='" + goodsId + '\'' +
                ", goodsName='" + goodsName + '\'' +
                ", smallImg='" + smallImg + '\'' +
                ", norms='" + norms + '\'' +
                ", orderNum='" + orderNum + '\'' +
                ", goodsCount='" + goodsCount + '\'' +
                ", totalPrice='" + totalPrice + '\'' +
                ", createTime='" + createTime + '\'' +
                ", logisticalType='" + logisticalType + '\'' +
                ", logisticalNum='" + logisticalNum + '\'' +
                ", addresseeName='" + addresseeName + '\'' +
                ", addresseeAddress='" + addresseeAddress + '\'' +
                ", addresseeMobile='" + addresseeMobile + '\'' +
                ", remark='" + remark + '\'' +
                ", status='" + status + '\'' +
                ", payType='" + payType + '\'' +
                ", payStatus='" + payStatus + '\'' +
                '}';
    }

    public String getPayStatus() {
        return payStatus;
    }

    public void setPayStatus(String payStatus) {
        this.payStatus = payStatus;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getAddresseeMobile() {
        return addresseeMobile;
    }

    public void setAddresseeMobile(String addresseeMobile) {
        this.addresseeMobile = addresseeMobile;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getAddresseeName() {
        return addresseeName;
    }

    public void setAddresseeName(String addresseeName) {
        this.addresseeName = addresseeName;
    }

    public String getLogisticalType() {
        return logisticalType;
    }

    public void setLogisticalType(String logisticalType) {
        this.logisticalType = logisticalType;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    /**
     * Accepts any text, null or empty included, and overwrites the old total.
     */
    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getNorms() {
        return norms;
    }

    public void setNorms(String norms) {
        this.norms = norms;
    }

    public String getSmallImg() {
        return smallImg;
    }

    public void setSmallImg(String smallImg) {
        this.smallImg = smallImg;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getGoodsId() {
        return goodsId;
    }

    public void setGoodsId(String goodsId) {
        this.goodsId = goodsId;
    }

    public String getGoodsProvider() {
        return goodsProvider;
    }

    public void setGoodsProvider(String goodsProvider) {
        this.goodsProvider = goodsProvider;
    }

    public String getLogisticalNum() {
        return logisticalNum;
    }

    public void setLogisticalNum(String logisticalNum) {
        this.logisticalNum = logisticalNum;
    }

    public String getCreateTime() {
        return createTime;
    }

    /**
     * The time stays in whatever text form it was set, so sorting orders by it compares strings,
     * not instants.
     */
    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getAddresseeAddress() {
        return addresseeAddress;
    }

    public void setAddresseeAddress(String addresseeAddress) {
        this.addresseeAddress = addresseeAddress;
    }
}
