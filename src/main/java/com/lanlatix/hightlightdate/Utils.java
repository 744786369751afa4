package com.lanlatix.hightlightdate;

import android.content.Context;

/**
 * 选择器用到的工具方法
 */
public class Utils {

    /**
     * dp转px（四舍五入）
     */
    public static int dipToPx(Context context, int dip) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f);
    }
}
