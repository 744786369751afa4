package com.utils;

import com.lanlatix.application.lanlatixApplication;

/**
 * 网页和图片的完整地址
 * <p>
 * Every address comes from lanlatixApplication's server setting. One rule serves all helpers:
 * an address that already starts with "http" is kept; a page under "static/" (the H5 pages) is
 * taken from the server root (getMallDetail()); any other relative path is a stored file, taken
 * from the file address (getUploadMethod()). A leading "/" is dropped before joining. The many
 * names are the ones the screens call.
 */
public class UrlUtils {

    private static final String PAGE_DIR = "static/";

    /**
     * 完整地址
     */
    public static String getUrl(String path) {
        if (path == null || path.length() == 0) {
            return "";
        }
        if (path.startsWith("http")) {
            return path;
        }
        String relative = path;
        while (relative.startsWith("/")) {
            relative = relative.substring(1);
        }
        if (relative.startsWith(PAGE_DIR)) {
            return lanlatixApplication.getMallDetail() + relative;
        }
        return lanlatixApplication.getUploadMethod() + relative;
    }

    /**
     * 商品的网页：type "1" 商品详情，"2" 商品参数
     */
    public static String getGoodsUrl(String goodsId, String type) {
        return lanlatixApplication.getMallDetail() + "goodsInfo/queryProductDetail/" + goodsId + "?type=" + type;
    }

    /*网页*/

    public static String buildUrl(String path) {
        return getUrl(path);
    }

    public static String withHost(String path) {
        return getUrl(path);
    }

    public static String h5Url(String path) {
        return getUrl(path);
    }

    public static String getFullUrl(String path) {
        return getUrl(path);
    }

    /*图片*/

    public static String buildImageUrl(String path) {
        return getUrl(path);
    }

    public static String formatUrl(String path) {
        return getUrl(path);
    }

    public static String toFullUrl(String path) {
        return getUrl(path);
    }

    public static String toImageUrl(String path) {
        return getUrl(path);
    }

    public static String convertImgUrl(String path) {
        return getUrl(path);
    }
}
