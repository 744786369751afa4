/*
 * A ListAdapter that also supplies, for each item position, a header view and a long id naming
 * that header group.
 */
package com.lanlatix.firstletter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

/**
 * 继承了ListAdapter，需要实现一个获取Header的方法和一个获取该Header下面列表项ID的方法
 */
public interface StickyListHeadersAdapter extends ListAdapter {
    public View getHeaderView(int position, View convertView, ViewGroup parent);

    long getHeaderId(int position);
}
