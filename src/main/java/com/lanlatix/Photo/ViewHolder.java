/*
 * Ties a row view to its holder through the view's tag, so a recycled convertView brings back the
 * same holder with its cache of child views.
 */
package com.lanlatix.Photo;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * CommonAdapter的一行：布局只填充一次，子View按id缓存
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;
    private int mPosition;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        mPosition = position;
        // Inflated with the parent but not attached, so the parent's layout params apply while the
        // ListView does the adding.
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        mConvertView.setTag(this);
    }

    /**
     * 取一行的ViewHolder：convertView为空时新建
     */
    static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        // A convertView tagged with anything else is not reused, and a fresh row is inflated.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Only the position is refreshed; the cached children from the row's first inflation are
        // kept.
        holder.mPosition = position;
        return holder;
    }

    View getConvertView() {
        return mConvertView;
    }

    /**
     * 按id取这一行里的子View
     */
    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // A missing id stores null, so later calls search for it again and still get null.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // Unchecked cast: asking for the wrong view type fails with ClassCastException where the
        // result is assigned.
        return (T) view;
    }

    public void setImageResource(int viewId, int drawableId) {
        ImageView view = getView(viewId);
        view.setImageResource(drawableId);
    }
}
