package com.lanlatix.constant;

/**
 * 页面之间共享的状态。
 */
public class Constants {

    /** 发送到车屏的输入框文字 */
    public static String ET_CONTENT = "";
    /** 订单详情里做过操作, 返回列表时需刷新 */
    public static boolean IS_DETAIL_OPERATE = false;
    /** 相册选图用于照片 (非头像) */
    public static boolean IS_PHOTO = false;
    /** 当前编辑内容的去向: 0 车屏, 1 编辑页, 2 圈发广告 */
    public static int SEND_MESS_TO_SCREEN = 0;
    /** 当前登录用户id */
    public static String USE_ID = "";

    /** 编辑中的带表情/图片的文字 */
    public static CharSequence charSequence = "";
    /** 圈发广告内容 */
    public static CharSequence charSequenceAd = "";
    /** 圈发消息详情内容 */
    public static CharSequence charSequenceCirContent = "";

    /** 拍照保存路径 */
    public static String imgUrl;
    /** 切换了城市, 列表需要重新加载 */
    public static boolean isAddressUpdateData = false;

    /** 最近一次定位的纬度、经度 */
    public static String latitude = "";
    public static String longitude = "";
}
