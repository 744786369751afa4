/*
 * Groups a supplier's name and id with a list of GoodsListBean items, plus supplier-level select
 * and edit flags. Each item holds ids, a name, an image, a spec, a status, an int price, a string
 * count and several string flags, with its own select and edit booleans. The supplier isSelect and
 * each item isSelect are separate fields, and nothing here keeps them in step. Code that ticks a
 * supplier must update its items itself, and the reverse.
 */
package com.lanlatix.bean;

import java.util.List;

public class CarShopBean {

    private String supplierName;
    private String supplierId;
    private List<GoodsListBean> goodsList;
    /**
     * Starts false. The accessors isSelect() and setSelect follow bean naming for a boolean
     * property called select.
     */
    private boolean isSelect = false;
    /**
     * The edit state is the String "1" rather than a boolean. Compare it with equals, since == on
     * Strings tests identity.
     */
    private String editIs = "1";

    public String getEditIs() {
        return editIs;
    }

    public void setEditIs(String editIs) {
        this.editIs = editIs;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(String supplierId) {
        this.supplierId = supplierId;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    /**
     * Stores the caller's list reference. getGoodsList returns null until this runs.
     */
    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Static nested, so items can be created without a CarShopBean instance.
     */
    public static class GoodsListBean {

        private String goodsId;
        private String goodsName;
        /**
         * The underscore name is kept in its accessors getSmall_img and setSmall_img.
         */
        private String small_img;
        private String normsOne;
        private String id;
        private String status;
        /**
         * Item select and edit both start false, independent of the supplier's flag.
         */
        private boolean isSelect = false;

        private boolean isEdit = false;
        /**
         * Both default to the String "0", not null. Code reading them gets "0" until a setter
         * replaces it.
         */
        private String isVehicleVerified = "0";
        /**
         * downLessRatio is a String, so nothing here parses it or checks its range.
         */
        private String downLessRatio = "0";

        public String getDownLessRatio() {
            return downLessRatio;
        }

        public void setDownLessRatio(String downLessRatio) {
            this.downLessRatio = downLessRatio;
        }

        public String getSpecifyStore() {
            return specifyStore;
        }

        public void setSpecifyStore(String specifyStore) {
            this.specifyStore = specifyStore;
        }

        /**
         * Declared after its accessors; null until set.
         */
        private String specifyStore;


        public String getIsVehicleVerified() {
            return isVehicleVerified;
        }

        public void setIsVehicleVerified(String isVehicleVerified) {
            this.isVehicleVerified = isVehicleVerified;
        }

        public boolean isEdit() {
            return isEdit;
        }

        public void setEdit(boolean edit) {
            isEdit = edit;
        }


        public boolean isSelect() {
            return isSelect;
        }

        public void setSelect(boolean select) {
            isSelect = select;
        }

        /**
         * price is an int starting at 0, while goodsCount is a String starting null. A line total
         * such as price 1200 with count "3" needs Integer.parseInt on the count first, giving
         * 3600. Int overflow past 2,147,483,647 is not guarded.
         */
        private int price;

        /**
         * isUseCoupon, isLimit and isRushToBuy are Strings with no defaults. Each reads null until
         * set, so an equals call on them needs a null check.
         */
        private String isUseCoupon;

        public String getIsUseCoupon() {
            return isUseCoupon;
        }

        public void setIsUseCoupon(String isUseCoupon) {
            this.isUseCoupon = isUseCoupon;
        }

        private String isLimit;

        public String getIsLimit() {
            return isLimit;
        }

        public void setIsLimit(String isLimit) {
            this.isLimit = isLimit;
        }

        /**
         * The category and sub-category ids and goodsType are independent Strings. Nothing checks
         * that the sub-category belongs to the category.
         */
        private String goodsSubCategoryId;

        public String getGoodsSubCategoryId() {
            return goodsSubCategoryId;
        }

        public void setGoodsSubCategoryId(String goodsSubCategoryId) {
            this.goodsSubCategoryId = goodsSubCategoryId;
        }

        private String goodsCategoryId;

        public String getGoodsCategoryId() {
            return goodsCategoryId;
        }

        public void setGoodsCategoryId(String goodsCategoryId) {
            this.goodsCategoryId = goodsCategoryId;
        }

        public String getGoodsType() {
            return goodsType;
        }

        public void setGoodsType(String goodsType) {
            this.goodsType = goodsType;
        }

        private String goodsType;

        public String getIsRushToBuy() {
            return isRushToBuy;
        }

        public void setIsRushToBuy(String isRushToBuy) {
            this.isRushToBuy = isRushToBuy;
        }

        private String isRushToBuy;

        public String getGoodsCount() {
            return goodsCount;
        }

        public void setGoodsCount(String goodsCount) {
            this.goodsCount = goodsCount;
        }

        private String goodsCount;

        /**
         * Returns the stored int as is, with no scaling or rounding.
         */
        public int getPrice() {
            return price;
        }

        public void setPrice(int price) {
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
}
