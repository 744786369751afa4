package com.utils;

import android.util.Log;

public class LogUtils {
    /**
     * 调试框架启动
     */
    private final static boolean DEBUG = true;



    public static void logInfo(String tag,String logInfo){
        if (DEBUG) Log.i(tag, logInfo);
    }

    public static void logInfoTag(String tag,String logInfo){
        if (DEBUG) Log.i(tag, logInfo);
    }

    public static void logInfoMessage(String tag,String logInfo){
        if (DEBUG) Log.i(tag, logInfo);
    }

    public static void logDebugInfo(String loggerInfoTitle,String loggerInfo){
        if (DEBUG) Log.i(loggerInfoTitle, loggerInfo);
    }

    public static void logStatus(String tag, String status){
        if (DEBUG) Log.i(tag, status);
    }
}
