package com.lanlatix.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.Toast;

/**
 * Short toasts. Showing one cancels the one still on screen, so messages replace each other
 * instead of queueing.
 */
public class MyToast {

    private static Toast lastToast;

    /**
     * Short toast at the default (bottom) position.
     */
    public static void showShort(Context context, String message) {
        show(Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT));
    }

    /**
     * Short toast in the middle of the screen.
     */
    public static void showShort2(Context context, String message) {
        Toast toast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        show(toast);
    }

    private static void show(Toast toast) {
        if (lastToast != null) {
            lastToast.cancel();
        }
        lastToast = toast;
        toast.show();
    }
}
