package com.lanlatix.application;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import com.evmetro.activity.BuildConfig;
import com.lanlatix.constant.Constants;
import com.lanlatix.genermethod.PreferencesUtils;
import com.lanlatix.lrucache.LruCacheImage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.UMShareAPI;
import com.utils.CommonUtils;

import org.xutils.x;

/**
 * The application: initialises the http library, WeChat, Umeng share and the bitmap cache, and
 * hands out the server addresses, the current region and the device facts every request carries.
 *
 * Every address is built from one setting, the system property "evmetro.server" (default
 * "http://127.0.0.1:8080/"). Paths under it:
 * <pre>
 * getHttpUrl(1)          http/auth/serviceManager   digest-protected JSON api (same path as the digest uri)
 * getHttpUrl(2)          http/serviceManager        JSON api without authorization
 * getUploadMethod()      (the base itself)          + relative file path (no leading slash)
 * getUploadPhotoUrl()    upload/photo/              + userId
 * getUploadImgUrl()      upload/img/                + userId + "/" + applyId
 * getUploadImgUrlNew()   upload/new                 + "/" + userId + "/" + hash + "/" + category
 * getMallDetail()        (the base itself)          + H5 page path, e.g. static/APP_HTML/IncomeList.html
 * getAgreeMent()         html/agreement.html
 * getGuanggao()          html/adprice.html
 * getBuletoothVersion()  download/                  + firmware file name
 * oldHttpUrl()           the base without its last "/" (+ "/goodsInfo/queryProductDetail/" + id)
 * </pre>
 */
public class lanlatixApplication extends Application {

    public static final String WX_APP_ID = System.getProperty("evmetro.wxAppId", "");

    private static final String DEFAULT_SERVER = "http://127.0.0.1:8080/";
    /** 区域默认值：重庆 (the one region id the code itself names, see Parameters.getnNotice) */
    private static final String DEFAULT_REGION_ID = "950000";
    private static final String DEFAULT_REGION_NAME = "重庆";

    private static lanlatixApplication instance;
    private static String[] region;

    public static LruCacheImage mCache;
    public static UMShareAPI mShareAPI;
    public IWXAPI msgApi;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        x.Ext.init(this);
        msgApi = WXAPIFactory.createWXAPI(this, WX_APP_ID);
        msgApi.registerApp(WX_APP_ID);
        mShareAPI = UMShareAPI.get(this);
        mCache = LruCacheImage.getLruCacheImage(this);
        region = null;
        getRegion();
    }

    public static Context getContext() {
        return instance;
    }

    /************************************ 地址 ************************************/

    private static String server() {
        String server = System.getProperty("evmetro.server", DEFAULT_SERVER);
        return server.endsWith("/") ? server : server + "/";
    }

    /** 1: 需要摘要认证的接口; 2: 不需要认证的接口 */
    public static String getHttpUrl(int type) {
        if (type == 1) {
            return server() + "http/auth/serviceManager";
        }
        return server() + "http/serviceManager";
    }

    public static String oldHttpUrl() {
        String server = server();
        return server.substring(0, server.length() - 1);
    }

    public static String getMallDetail() {
        return server();
    }

    public static String getUploadMethod() {
        return server();
    }

    public static String getUploadPhotoUrl() {
        return server() + "upload/photo/";
    }

    public static String getUploadImgUrl() {
        return server() + "upload/img/";
    }

    public static String getUploadImgUrlNew() {
        return server() + "upload/new";
    }

    public static String getAgreeMent() {
        return server() + "html/agreement.html";
    }

    public static String getGuanggao() {
        return server() + "html/adprice.html";
    }

    public static String getBuletoothVersion() {
        return server() + "download/";
    }

    /************************************ 位置 ************************************/

    /** 经度 (最近一次定位, 没有时为0) */
    public static double getposE() {
        return toDouble(Constants.longitude);
    }

    /** 纬度 (最近一次定位, 没有时为0) */
    public static double getposN() {
        return toDouble(Constants.latitude);
    }

    private static double toDouble(String value) {
        try {
            return Double.parseDouble(value);
        } catch (Exception e) {
            return 0;
        }
    }

    /************************************ 区域 ************************************/

    /** {区域id, 区域名} */
    public static String[] getRegion() {
        if (region == null) {
            if (instance == null) {
                return new String[]{DEFAULT_REGION_ID, DEFAULT_REGION_NAME};
            }
            region = new String[]{
                    PreferencesUtils.getStringPreference(instance, "regionId", DEFAULT_REGION_ID),
                    PreferencesUtils.getStringPreference(instance, "regionName", DEFAULT_REGION_NAME)};
        }
        return region;
    }

    public static void setRegion(String id, String name) {
        region = new String[]{id, name};
        if (instance != null) {
            PreferencesUtils.setStringPreferences(instance, "regionId", id);
            PreferencesUtils.setStringPreferences(instance, "regionName", name);
        }
    }

    /************************************ 设备信息 ************************************/

    public static String getUid() {
        return CommonUtils.getOrCreateDeviceId(instance);
    }

    public static String getPhoneVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPhoneMolde() {
        return Build.MODEL;
    }

    public static String getAppVersion() {
        return BuildConfig.VERSION_NAME;
    }
}
