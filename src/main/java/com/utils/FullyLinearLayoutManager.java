/*
 * A vertical, non-reversed linear layout manager that reports it cannot scroll vertically, so its
 * RecyclerView never scrolls itself vertically.
 */
package com.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 显示全部行的竖直列表（嵌在列表项或ScrollView里）：列表自己不滚动，由外面的页面滚动
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
