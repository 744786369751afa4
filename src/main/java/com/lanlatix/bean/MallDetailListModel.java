package com.lanlatix.bean;

/**
 * One stock entry of MSG_APPMALL_GETGOODSINFO_REQ "stockDetailList": the price and stock of
 * one combination of specification values.
 */
public class MallDetailListModel {

    private String price;
    private String specificationValues;
    private int stockNum;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getSpecificationValues() {
        return specificationValues;
    }

    public void setSpecificationValues(String specificationValues) {
        this.specificationValues = specificationValues;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }
}
