/*
 * Holds one order of the order list and its goods as plain data, each field with a getter and
 * setter, so a reader working through accessors fills the order, its GoodsListBean lines and each
 * line's car-and-store data from one reply. The order and its lines are Serializable, and the
 * car-and-store data reuses OrderItemBean.RetailSalesBean, which is Serializable too; that is what
 * lets the whole object graph pass as one extra. totalPrice and the line price are ints, while
 * counts and coupon amounts stay text, so mixing them needs parsing. select is not filled from the
 * reply by anything here and starts false.
 */
package com.lanlatix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One order of MSG_GET_ORDER_LIST_REQ "orderList". Travels to the order detail and payment
 * screens as a Serializable extra. Prices are whole numbers of 1/1000 yuan (see
 * CommonUtils.formatPrice); status, payStatus and payType are
 * decoded by CommonUtils.payStatusText. select is local tick state for paying several orders.
 */
public class OrderBean implements Serializable {

    private String orderNum;
    /**
     * status, payStatus and payType stay raw text codes; a new code needs handling where they are
     * decoded, not in this bean.
     */
    private String status;
    private String payStatus;
    private String payType;
    /**
     * Thousandths of a yuan: 12500 stands for 12.5 yuan. As an int it tops out at 2147483647, just
     * over 2147483 yuan.
     */
    private int totalPrice;
    private String createTime;
    private String providerName;
    private String addressee;
    private String address;
    private String addresseeMobile;
    private String remark;
    private String coupon;
    /**
     * couponAmount is text while totalPrice is an int, so combining them needs parsing first.
     */
    private String couponAmount;
    private String commentsStatus;
    /**
     * A text count that is not checked against the size of goodsList.
     */
    private String goodsCount;
    private List<GoodsListBean> goodsList;
    /**
     * Not transient, so it is serialized with the order: an order ticked on one screen arrives
     * still ticked on the next.
     */
    private boolean select;

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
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

    public int getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(int totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getProviderName() {
        return providerName;
    }

    public void setProviderName(String providerName) {
        this.providerName = providerName;
    }

    public String getAddressee() {
        return addressee;
    }

    public void setAddressee(String addressee) {
        this.addressee = addressee;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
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

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getCouponAmount() {
        return couponAmount;
    }

    public void setCouponAmount(String couponAmount) {
        this.couponAmount = couponAmount;
    }

    public String getCommentsStatus() {
        return commentsStatus;
    }

    public void setCommentsStatus(String commentsStatus) {
        this.commentsStatus = commentsStatus;
    }

    public String getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(String goodsCount) {
        this.goodsCount = goodsCount;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * price is in 1/1000 yuan; downLessRatio is the per-cent discount on ordering ("0" = none).
     * goodsType "1" = WiFi device goods (goodsTypeValue "sn#effect"), "2" = fuel card goods
     * (goodsTypeValue = card number).
     */
    public static class GoodsListBean implements Serializable {

        private String goodsName;
        private String goodsSmallImg;
        private String goodsCount;
        private String normsOne;
        /**
         * Same 1/1000 yuan unit as totalPrice: 3000 stands for 3 yuan.
         */
        private int price;
        private String downLessRatio;
        private String goodsType;
        /**
         * For goodsType "1", split on "#" to get the sn and the effect; for "2", use the whole
         * value as the card number.
         */
        private String goodsTypeValue;
        private String goodsItemStatus;
        /**
         * logisticalNum and logisticalType are kept as received, with no check that both are
         * present.
         */
        private String logisticalNum;
        private String logisticalType;
        /**
         * Typed with OrderItemBean's RetailSalesBean, so placed and listed orders share one
         * car-and-store class; that class must stay Serializable, or serializing an order with
         * this field set fails with NotSerializableException.
         */
        private OrderItemBean.RetailSalesBean retailSalesMap;

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        public String getGoodsSmallImg() {
            return goodsSmallImg;
        }

        public void setGoodsSmallImg(String goodsSmallImg) {
            this.goodsSmallImg = goodsSmallImg;
        }

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        public String getNormsOne() {
            return normsOne;
        }

        public void setNormsOne(String normsOne) {
            this.normsOne = normsOne;
        }

        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
            this.price = price;
        }

        public String getDownLessRatio() {
            return downLessRatio;
        }

        public void setDownLessRatio(String downLessRatio) {
            this.downLessRatio = downLessRatio;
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

        public String getGoodsItemStatus() {
            return goodsItemStatus;
        }

        public void setGoodsItemStatus(String goodsItemStatus) {
            this.goodsItemStatus = goodsItemStatus;
        }

        public String getLogisticalNum() {
            return logisticalNum;
        }

        public void setLogisticalNum(String logisticalNum) {
            this.logisticalNum = logisticalNum;
        }

        public String getLogisticalType() {
            return logisticalType;
        }

        public void setLogisticalType(String logisticalType) {
            this.logisticalType = logisticalType;
        }

        public OrderItemBean.RetailSalesBean getRetailSalesMap() {
            return retailSalesMap;
        }

        public void setRetailSalesMap(OrderItemBean.RetailSalesBean retailSalesMap) {
            this.retailSalesMap = retailSalesMap;
        }
    }
}
