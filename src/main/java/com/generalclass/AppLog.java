/*
 * Writes a message to the Android log.
 */
package com.generalclass;

import android.util.Log;

/**
 * 日志输出。
 */
public class AppLog {

    public static void e(String tag, String msg) {
        // Logs msg under tag at error level.
        Log.e(tag, msg);
    }
}
