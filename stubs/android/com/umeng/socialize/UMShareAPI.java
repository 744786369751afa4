// Stand-in for the Umeng share SDK (not served): a sign-in service that cannot reach any platform, so every sign-in fails.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * getPlatformInfo reports onStart and then onError (no sign-in service here) to the listener, on
 * the main looper. No platform screen is ever opened, so onActivityResult has nothing to finish.
 */
public class UMShareAPI {

    /** The action code of a user-info request. */
    private static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI() {
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    public void setShareConfig(UMShareConfig config) {
        if (config != null) {
            this.config = config;
        }
    }

    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        // As the SDK: code 2008 when the platform's app is not installed, else the sign-in fails (2002).
        final String error = isInstalled(activity, platform)
                ? "错误码：2002 错误信息：授权失败 (no sign-in service here: " + platform + ")"
                : "错误码：2008 错误信息：没有安装应用 " + platform;
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onError(platform, ACTION_GET_PROFILE, new Throwable(error));
            }
        });
    }

    /** Whether the app the platform signs in through is installed (QQ, WeChat); the others sign in on the web. */
    private static boolean isInstalled(Context context, SHARE_MEDIA platform) {
        String pkg = platform == SHARE_MEDIA.QQ || platform == SHARE_MEDIA.QZONE ? "com.tencent.mobileqq"
                : platform == SHARE_MEDIA.WEIXIN || platform == SHARE_MEDIA.WEIXIN_CIRCLE ? "com.tencent.mm" : null;
        if (pkg == null) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(pkg, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
