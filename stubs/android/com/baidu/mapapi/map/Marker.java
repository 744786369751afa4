// Stand-in for the Baidu map SDK (not served): a marker on the map; its icon hangs above its position.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.baidu.mapapi.model.LatLng;

public class Marker extends Overlay {

    private static final float DOT_RADIUS_DP = 6f;

    private final LatLng position;
    private final BitmapDescriptor icon;
    private final String title;

    Marker(LatLng position, BitmapDescriptor icon, String title) {
        this.position = position;
        this.icon = icon;
        this.title = title;
    }

    public LatLng getPosition() {
        return position;
    }

    public String getTitle() {
        return title;
    }

    /** The area the marker covers on screen: the icon, or a dot when it has none. */
    RectF bounds(MapView view) {
        PointF point = view.toScreen(position);
        Bitmap bitmap = icon == null ? null : icon.getBitmap(view.getContext());
        if (bitmap == null) {
            float r = view.dp(DOT_RADIUS_DP);
            return new RectF(point.x - r, point.y - r, point.x + r, point.y + r);
        }
        return new RectF(point.x - bitmap.getWidth() / 2f, point.y - bitmap.getHeight(),
                point.x + bitmap.getWidth() / 2f, point.y);
    }

    @Override
    void draw(Canvas canvas, MapView view, Paint paint) {
        RectF bounds = bounds(view);
        Bitmap bitmap = icon == null ? null : icon.getBitmap(view.getContext());
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, bounds.left, bounds.top, paint);
        } else {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            canvas.drawCircle(bounds.centerX(), bounds.centerY(), bounds.width() / 2f, paint);
        }
    }
}
