// Stand-in for the JPush SDK (not served): a push service that keeps the device's alias in preferences; nothing is ever pushed.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class JPushInterface {

    /** Preferences file and key where the alias is kept. */
    static final String PREFS = "jpush_stand_in";
    static final String KEY_ALIAS = "alias";

    /** The broadcast the SDK sends when the user opens a notification, and its extra holding the push's custom fields (JSON). */
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    private JPushInterface() {
    }

    /** Stores the alias; a callback, if given, is told success (0) on the main looper. */
    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY_ALIAS, alias).apply();
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, null);
                }
            });
        }
    }
}
