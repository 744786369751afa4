/*
 * Holds the detail of one moment: author, category, text and view count. It also holds a list of
 * images, each with its own width and height, and a list of recommended goods with price, market
 * price and stock. Every value is text, including sizes, prices and stock, so callers parse before
 * any arithmetic. Both lists are stored by reference and stay null until set.
 */
package com.lanlatix.bean;

import java.util.List;

/**
 * The whole MSG_QUERY_MOMENTS_DETAIL_REQ reply: one moment with its sized images and the
 * goods it recommends.
 */
public class FindDetailBean {

    private String id;
    private String typeName;
    private String content;
    private String avatar;
    private String userNickName;
    private String pageView;
    /**
     * Each image carries its own size, which lets a caller scale by aspect ratio. For example,
     * width "1080" and height "720" at a display width of 360 give a height of 360 * 720 / 1080 =
     * 240.
     */
    private List<ImgUrlListBean> imgUrlList;
    private List<RecommendGoodsInfoBean> recommendGoodsInfo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getUserNickName() {
        return userNickName;
    }

    public void setUserNickName(String userNickName) {
        this.userNickName = userNickName;
    }

    public String getPageView() {
        return pageView;
    }

    public void setPageView(String pageView) {
        this.pageView = pageView;
    }

    public List<ImgUrlListBean> getImgUrlList() {
        return imgUrlList;
    }

    public void setImgUrlList(List<ImgUrlListBean> imgUrlList) {
        this.imgUrlList = imgUrlList;
    }

    public List<RecommendGoodsInfoBean> getRecommendGoodsInfo() {
        return recommendGoodsInfo;
    }

    public void setRecommendGoodsInfo(List<RecommendGoodsInfoBean> recommendGoodsInfo) {
        this.recommendGoodsInfo = recommendGoodsInfo;
    }

    /**
     * width and height are pixel counts as text.
     */
    public static class ImgUrlListBean {

        private String imgurl;
        /**
         * Parse both values before dividing; a width of "0" would make the ratio divide by zero.
         */
        private String width;
        private String height;

        public String getImgurl() {
            return imgurl;
        }

        public void setImgurl(String imgurl) {
            this.imgurl = imgurl;
        }

        public String getWidth() {
            return width;
        }

        public void setWidth(String width) {
            this.width = width;
        }

        public String getHeight() {
            return height;
        }

        public void setHeight(String height) {
            this.height = height;
        }
    }

    /**
     * marketPrice "" means no market price is shown.
     */
    public static class RecommendGoodsInfoBean {

        private String id;
        private String name;
        private String img;
        private String price;
        /**
         * Kept as text beside price; test for the empty case with "".equals(marketPrice), not with
         * ==.
         */
        private String marketPrice;
        /**
         * Stock is text too and must be parsed before comparing it with a wanted count; "0", for
         * example, parses to 0.
         */
        private String stock;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getMarketPrice() {
            return marketPrice;
        }

        public void setMarketPrice(String marketPrice) {
            this.marketPrice = marketPrice;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
        }
    }
}
