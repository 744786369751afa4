/*
 * A grid layout manager with the given span count that reports it cannot scroll vertically, so its
 * RecyclerView never scrolls itself vertically.
 */
package com.utils;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 显示全部行的网格（嵌在列表项或ScrollView里）：网格自己不滚动，由外面的页面滚动
 */
public class FullyGridLayoutManager extends GridLayoutManager {

    public FullyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
