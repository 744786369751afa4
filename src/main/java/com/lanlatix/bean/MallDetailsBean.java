/*
 * Holds the details of one goods item as plain mutable state: prices, stock, category ids,
 * location, rush-buy times, an image list, rating figures and the latest comment. Every value
 * except the countdown fields, the comment and the image list is a String, stored and returned
 * exactly as set, with no parsing, trimming or checks. Callers therefore convert numbers
 * themselves. The countdown is split into countTime plus separate day, hour, min and second
 * fields. No setter keeps these in step with each other, so whoever changes one must set the
 * others.
 */
package com.lanlatix.bean;

import java.util.List;

public class MallDetailsBean {
    private String goodsArea ;
    private String isRushToBuy ;
    private String minPrice ;
    /**
     * Starts as "0" rather than null, so getDownLessRatio returns "0" until a setter runs, and
     * parsing it gives 0 instead of failing on null.
     */
    private String downLessRatio="0" ;
    private String isUseCoupon ;
    private String goodsStock ;
    private String longitude ;
    private String stockTimes ;
    private String goodsSubCategoryId ;
    private String version ;
    private String isVehicleVerified ;
    private String contactNumber ;
    private String mobileProductParameter ;
    private String goodsCategoryId ;
    /**
     * Null until setLastComments runs, and getLastComments returns that null, so a reader of the
     * latest comment must check for it.
     */
    private LastComments lastComments ;
    private String msgType ;
    private String marketPrice ;
    /**
     * A primitive long unlike the String fields, so an unset bean reads 0 here, not null.
     */
    private long countTime ;
    /**
     * The four countdown parts start at 0, which equals Java's default for long. Each is read and
     * written on its own and is never worked out from countTime.
     */
    private long day = 0;
    private long hour = 0;
    private long min = 0;
    private long second = 0;
    private String msgSeq ;
    private String latitude ;
    private String goodsName ;
    private String mobileDesc ;
    private String maxPrice ;
    private String description ;
    /**
     * Null until set. After that it is the caller's own list reference, so changes made to the
     * returned list show up in this bean.
     */
    private List<String> productImgList ;
    private String goodsProvide ;
    private String avgRating ;
    private String errorCode ;
    private String rushEndTime ;
    private String specifyStore ;
    private String rushStartTime ;
    private String totalComments ;

    public String getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(String totalComments) {
        this.totalComments = totalComments;
    }

    /**
     * The average rating is text, so a value such as "4.5" must be parsed by the reader. No
     * rounding or range check happens here.
     */
    public String getAvgRating() {
        return avgRating;
    }

    public void setAvgRating(String avgRating) {
        this.avgRating = avgRating;
    }

    /**
     * An inner, non-static class, so creating one needs an enclosing bean, as in bean.new
     * LastComments(). Each instance keeps a reference to that outer bean.
     */
    public class LastComments{
        private String comments;
        private String nickName;
        private String icon;
        public String getComments() {
            return comments;
        }
        public void setComments(String comments) {
            this.comments = comments;
        }
        public String getNickName() {
            return nickName;
        }
        public void setNickName(String nickName) {
            this.nickName = nickName;
        }
        public String getIcon() {
            return icon;
        }
        public void setIcon(String icon) {
            this.icon = icon;
        }
    }

    public LastComments getLastComments() {
        return lastComments;
    }

    /**
     * Replaces any earlier comment with the given reference as-is, null included.
     */
    public void setLastComments(LastComments lastComments) {
        this.lastComments = lastComments;
    }

    public String getDownLessRatio() {
        return downLessRatio;
    }

    /**
     * Passing null here replaces the "0" default, after which the getter returns null.
     */
    public void setDownLessRatio(String downLessRatio) {
        this.downLessRatio = downLessRatio;
    }

    public String getSpecifyStore() {
        return specifyStore;
    }

    public void setSpecifyStore(String specifyStore) {
        this.specifyStore = specifyStore;
    }

    public String getIsVehicleVerified() {
        return isVehicleVerified;
    }

    public void setIsVehicleVerified(String isVehicleVerified) {
        this.isVehicleVerified = isVehicleVerified;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getGoodsArea() {
        return goodsArea;
    }

    public void setGoodsArea(String goodsArea) {
        this.goodsArea = goodsArea;
    }

    public String getContactNumber() {
        return contactNumber;
    }

    public void setContactNumber(String contactNumber) {
        this.contactNumber = contactNumber;
    }

    /**
     * Returns only the stored day part, which stays 0 until setDay is called, whatever countTime
     * holds.
     */
    public long getDay() {
        return day;
    }

    public void setDay(long day) {
        this.day = day;
    }

    public long getHour() {
        return hour;
    }

    public void setHour(long hour) {
        this.hour = hour;
    }

    public long getMin() {
        return min;
    }

    public void setMin(long min) {
        this.min = min;
    }

    public long getSecond() {
        return second;
    }

    public void setSecond(long second) {
        this.second = second;
    }

    public long getCountTime() {
        return countTime;
    }

    /**
     * Changes countTime alone. If a caller counts in seconds, 90061 splits into 1 day, 1 hour, 1
     * minute and 1 second (86400 + 3600 + 60 + 1). Each of those parts still has to be set through
     * its own setter.
     */
    public void setCountTime(long countTime) {
        this.countTime = countTime;
    }

    public String getIsUseCoupon() {
        return isUseCoupon;
    }

    public void setIsUseCoupon(String isUseCoupon) {
        this.isUseCoupon = isUseCoupon;
    }

    public String getGoodsCategoryId() {
        return goodsCategoryId;
    }

    public void setGoodsCategoryId(String goodsCategoryId) {
        this.goodsCategoryId = goodsCategoryId;
    }

    public String getStockTimes() {
        return stockTimes;
    }

    public void setStockTimes(String stockTimes) {
        this.stockTimes = stockTimes;
    }

    public String getGoodsSubCategoryId() {
        return goodsSubCategoryId;
    }

    public void setGoodsSubCategoryId(String goodsSubCategoryId) {
        this.goodsSubCategoryId = goodsSubCategoryId;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }

    public String getGoodsProvide() {
        return goodsProvide;
    }

    public void setGoodsProvide(String goodsProvide) {
        this.goodsProvide = goodsProvide;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    /**
     * Stock is text, so comparing it with a wanted quantity needs a parse first, and an unset bean
     * returns null.
     */
    public String getGoodsStock() {
        return goodsStock;
    }

    public void setGoodsStock(String goodsStock) {
        this.goodsStock = goodsStock;
    }

    public String getIsRushToBuy() {
        return isRushToBuy;
    }

    public void setIsRushToBuy(String isRushToBuy) {
        this.isRushToBuy = isRushToBuy;
    }

    /**
     * Start and end times are separate Strings, and nothing checks that the end comes after the
     * start.
     */
    public String getRushStartTime() {
        return rushStartTime;
    }

    public void setRushStartTime(String rushStartTime) {
        this.rushStartTime = rushStartTime;
    }

    /**
     * minPrice and maxPrice are independent text values, and nothing ensures the minimum is not
     * above the maximum.
     */
    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getMsgSeq() {
        return msgSeq;
    }

    public void setMsgSeq(String msgSeq) {
        this.msgSeq = msgSeq;
    }

    public String getMobileProductParameter() {
        return mobileProductParameter;
    }

    public void setMobileProductParameter(String mobileProductParameter) {
        this.mobileProductParameter = mobileProductParameter;
    }

    public String getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(String maxPrice) {
        this.maxPrice = maxPrice;
    }

    public String getRushEndTime() {
        return rushEndTime;
    }

    public void setRushEndTime(String rushEndTime) {
        this.rushEndTime = rushEndTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getMobileDesc() {
        return mobileDesc;
    }

    public void setMobileDesc(String mobileDesc) {
        this.mobileDesc = mobileDesc;
    }

    public List<String> getProductImgList() {
        return productImgList;
    }

    /**
     * Keeps the caller's list itself, not a copy, and accepts null, which getProductImgList then
     * returns.
     */
    public void setProductImgList(List<String> productImgList) {
        this.productImgList = productImgList;
    }

}
