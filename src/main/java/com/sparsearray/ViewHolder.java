/*
 * Caches a row's child views by id in a SparseArray kept as the row's tag, so findViewById runs
 * only on the first lookup of each id in that row.
 */
package com.sparsearray;

import android.util.SparseArray;
import android.view.View;

/**
 * ListView行里子View的缓存：第一次按id查找，以后从行的tag里的SparseArray取
 */
public class ViewHolder {

    private ViewHolder() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View convertView, int id) {
        SparseArray<View> viewHolder;
        Object tag = convertView.getTag();
        // Any other tag, null included, is replaced by a new cache, so this row's tag must not be
        // used for anything else.
        if (tag instanceof SparseArray) {
            viewHolder = (SparseArray<View>) tag;
        } else {
            viewHolder = new SparseArray<View>();
            convertView.setTag(viewHolder);
        }
        View childView = viewHolder.get(id);
        if (childView == null) {
            childView = convertView.findViewById(id);
            viewHolder.put(id, childView);
        }
        return (T) childView;
    }
}
