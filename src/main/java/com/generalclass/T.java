/*
 * Shows short messages as Android toasts.
 */
package com.generalclass;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 提示。
 */
public class T {

    public static void showShort(Context context, String message) {
        // Shows message briefly in a toast built from context.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
