/*
 * Describes one supplier's share of an order being placed. The outer bean holds the supplier, the
 * money totals, coupon use and a remark; GoodsListBean holds each goods line with its chosen
 * device or fuel card; RetailSalesBean holds the car and store picked for a line. Screens edit
 * these objects in place, then the whole tree is written to JSON and read back on the next screen,
 * so a field without both accessors would be dropped along the way. The defaults set in field
 * initialisers apply whenever a key is absent, because the reader starts from a new instance.
 */
package com.lanlatix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One supplier's part of an order being placed. Built by the detail and cart screens, handed
 * to OrderAffirmAc as the "orderJsonArray" JSON and sent as MSG_ADD_BULK_ORDER_REQ "orderList";
 * fastjson writes and reads it through the accessors, so every field has both. Money values are
 * 1/1000 yuan as text.
 */
public class OrderItemBean {

    /**
     * Identifies the supplier this part belongs to; every goods line in goodsList falls under this
     * one supplier.
     */
    private String providerId;
    private String providerName;
    /**
     * Nothing here keeps the money fields consistent with each other, so code that changes one
     * must recompute any that depend on it.
     */
    private String itemAllMoney;
    private String totalMoney;
    /**
     * Starts as a parseable "0" rather than null, so with no coupon an item total of 5000 stays
     * 5000 after subtracting it.
     */
    private String archPrivilegeMoney = "0";//no coupon used yet
    /**
     * Empty rather than null, so the key is still written to JSON when no coupon is used, since
     * fastjson skips null fields by default.
     */
    private String coupon = "";//comma-joined ids of the coupons used
    private String remark;
    /**
     * Null until it is set, and the setter stores the caller's list itself, so later changes to
     * that list show up here.
     */
    private List<GoodsListBean> goodsList;

    public String getProviderId() {
        return providerId;
    }

    public void setProviderId(String providerId) {
        this.providerId = providerId;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getItemAllMoney() {
        return itemAllMoney;
    }

    public void setItemAllMoney(String itemAllMoney) {
        this.itemAllMoney = itemAllMoney;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(String totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getArchPrivilegeMoney() {
        return archPrivilegeMoney;
    }

    public void setArchPrivilegeMoney(String archPrivilegeMoney) {
        this.archPrivilegeMoney = archPrivilegeMoney;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * goodsType "1" = WiFi device goods, "2" = fuel card goods; goodsTypeValue then holds the
     * device sn or the card number and starts empty until one is chosen. wifiEffect "1" or "2"
     * is the radio choice for device goods (first button by default). carInfo and storeInfo
     * are the texts shown for the chosen car and store; retailSales holds their data and
     * exists from the start because the order screen fills it in place.
     */
    public static class GoodsListBean {

        private String shopCarId;
        private String goodsID;
        private String goodsName;
        private String norms;
        private String goodsCount;
        private String goodsType;
        /**
         * Empty rather than null, so the key is always written and an unchosen value can be
         * detected with isEmpty() without a null check.
         */
        private String goodsTypeValue = "";
        /**
         * Text in 1/1000 yuan, like the outer money fields.
         */
        private String price;
        private String imgUrl;
        private String goodsCategoryId;
        private String goodsSubCategoryId;
        /**
         * isUseCoupon, isVehicleVerified and specifyStore are text flags kept as received; nothing
         * here decodes them.
         */
        private String isUseCoupon;
        private String isVehicleVerified;
        private String specifyStore;
        /**
         * "1" selects the first radio button; values other than "1" or "2" are not refused here.
         */
        private String wifiEffect = "1";
        /**
         * carInfo and storeInfo are display text only, while the data sent for the car and store
         * sits in retailSales, so changing one without the other leaves them out of step.
         */
        private String carInfo;
        private String storeInfo;
        /**
         * getRetailSales() returns a non-null object unless null is passed to setRetailSales, and
         * callers that fill it in place rely on that.
         */
        private RetailSalesBean retailSales = new RetailSalesBean();

        public String getShopCarId() {
            return shopCarId;
        }

        public void setShopCarId(String shopCarId) {
            this.shopCarId = shopCarId;
        }

        public String getGoodsID() {
            return goodsID;
        }

        public void setGoodsID(String goodsID) {
            this.goodsID = goodsID;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getNorms() {
            return norms;
        }

        public void setNorms(String norms) {
            this.norms = norms;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        public String getGoodsTypeValue() {
            return goodsTypeValue;
        }

        public void setGoodsTypeValue(String goodsTypeValue) {
            this.goodsTypeValue = goodsTypeValue;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getGoodsCategoryId() {
            return goodsCategoryId;
        }

        public void setGoodsCategoryId(String goodsCategoryId) {
            this.goodsCategoryId = goodsCategoryId;
        }

        public String getGoodsSubCategoryId() {
            return goodsSubCategoryId;
        }

        public void setGoodsSubCategoryId(String goodsSubCategoryId) {
            this.goodsSubCategoryId = goodsSubCategoryId;
        }

        public String getIsUseCoupon() {
            return isUseCoupon;
        }

        public void setIsUseCoupon(String isUseCoupon) {
            this.isUseCoupon = isUseCoupon;
        }

        public String getIsVehicleVerified() {
            return isVehicleVerified;
        }

        public void setIsVehicleVerified(String isVehicleVerified) {
            this.isVehicleVerified = isVehicleVerified;
        }

        public String getSpecifyStore() {
            return specifyStore;
        }

        public void setSpecifyStore(String specifyStore) {
            this.specifyStore = specifyStore;
        }

        public String getWifiEffect() {
            return wifiEffect;
        }

        public void setWifiEffect(String wifiEffect) {
            this.wifiEffect = wifiEffect;
        }

        public String getCarInfo() {
            return carInfo;
        }

        public void setCarInfo(String carInfo) {
            this.carInfo = carInfo;
        }

        public String getStoreInfo() {
            return storeInfo;
        }

        public void setStoreInfo(String storeInfo) {
            this.storeInfo = storeInfo;
        }

        public RetailSalesBean getRetailSales() {
            return retailSales;
        }

        public void setRetailSales(RetailSalesBean retailSales) {
            this.retailSales = retailSales;
        }
    }

    /**
     * Car and store chosen for one goods line (also an order list item's "retailSalesMap").
     * Serializable because OrderBean carries it.
     */
    public static class RetailSalesBean implements Serializable {

        private String name;
        private String plateCode;
        private String carBrand;
        private String carCodeId;
        private String address;
        /**
         * Text with no format fixed here, so the screen that fills it decides the format the order
         * sends.
         */
        private String appointmentTime;
        private String merchantId;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPlateCode() {
            return plateCode;
        }

        public void setPlateCode(String plateCode) {
            this.plateCode = plateCode;
        }

        public String getCarBrand() {
            return carBrand;
        }

        public void setCarBrand(String carBrand) {
            this.carBrand = carBrand;
        }

        public String getCarCodeId() {
            return carCodeId;
        }

        public void setCarCodeId(String carCodeId) {
            this.carCodeId = carCodeId;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getAppointmentTime() {
            return appointmentTime;
        }

        public void setAppointmentTime(String appointmentTime) {
            this.appointmentTime = appointmentTime;
        }

        public String getMerchantId() {
            return merchantId;
        }

        public void setMerchantId(String merchantId) {
            this.merchantId = merchantId;
        }
    }
}
