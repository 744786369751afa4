// Stand-in for the Baidu map SDK (not served): a filled circle on the map, its radius in metres.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

class Circle extends Overlay {

    private final LatLng center;
    private final int radius;
    private final int fillColor;

    Circle(LatLng center, int radius, int fillColor) {
        this.center = center;
        this.radius = radius;
        this.fillColor = fillColor;
    }

    @Override
    void draw(Canvas canvas, MapView view, Paint paint) {
        PointF point = view.toScreen(center);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(fillColor);
        canvas.drawCircle(point.x, point.y, view.metresToPixels(radius, center.latitude), paint);
    }
}
