// Stand-in for the Baidu map SDK (not served): something drawn on the map (marker, circle, line).
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Overlay {

    /** The map showing this overlay; null once removed. */
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }

    abstract void draw(Canvas canvas, MapView view, Paint paint);
}
