package com.lanlatix.mymessage;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * ListView的适配器基类，每一行里有一个ZSwipeItem。The subclass creates a row in generateView and
 * fills it in fillValues; a recycled row is shut before it is filled again.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter {

    /**
     * @return the id of the ZSwipeItem inside the row
     */
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        } else {
            View swipe = v.findViewById(getSwipeLayoutResourceId(position));
            if (swipe instanceof ZSwipeItem) {
                ((ZSwipeItem) swipe).close(false);
            }
        }
        fillValues(position, v);
        return v;
    }
}
