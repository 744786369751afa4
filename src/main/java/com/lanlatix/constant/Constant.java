package com.lanlatix.constant;

/**
 * 全局状态与基础数据 (M001) 的键和默认值。
 */
public class Constant {

    /** 头像/照片选择是否用于司机头像 */
    public static boolean ISHEADIMAGE = false;
    /** 购物车商品数 */
    public static int MALLCARNUMBERS = 0;

    /** 蓝牙设备最后一次的应答 */
    public static String RESULT = "";
    /** 设备应答: 消息已显示 */
    public static final String RESULT_OKL = "OKL";

    /** 蓝牙是否已连接可发送消息: "1" 是, "0" 否 */
    public static String isBluetoothSendMessage = "0";
    /** 已连接蓝牙设备的SN, 未连接时为 null */
    public static String isBluetoothSendSN;
    /** 设置类请求的 isBluetooth 字段: "1" 由服务器下发 (不经蓝牙) */
    public static String isBluetooth = "1";

    /*
     * 字数限制: *_string 是基础数据 M001 的编码 (BaseDataService 保存, ConfigStore 读取),
     * 没有取到时用对应的默认值 (汉字个数)。
     */
    public static final String app_defmsg_limit_string = "app_defmsg_limit";
    public static final String app_drivermsg_limit_string = "app_drivermsg_limit";
    public static final String app_scopemsg_limit_string = "app_scopemsg_limit";
    public static final String app_ligthwarn_limit_string = "app_ligthwarn_limit";
    public static final String app_thanks_limit_string = "app_thanks_limit";

    /** 默认消息 (64字节) */
    public static final int app_defmsg_limit = 32;
    /** 司机消息 (MainActivity 按 24*2 字节计数) */
    public static final int app_drivermsg_limit = 24;
    /** 圈发广告内容 (600字节) */
    public static final int app_scopemsg_limit = 300;
    /** 远光提醒文字 */
    public static final int app_ligthwarn_limit = 8;
    /** 感谢语 (16字节, Params.getEditTextLengthForThank) */
    public static final int app_thanks_limit = 8;
}
