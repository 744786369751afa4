/*
 * Thin wrappers over android.util.Log, each gated by the DEBUG constant. d writes at debug level,
 * error at error level, and the other three all write at info level.
 */
package com.utils;

import android.util.Log;

public class LogUtils {
    /**
     * 调试框架启动
     */
    private final static boolean DEBUG = true;



    public static void d(String tag,String logInfo){
        if (DEBUG) Log.d(tag, logInfo);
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

    public static void error(String tag, String status){
        if (DEBUG) Log.e(tag, status);
    }
}
