// Stand-in for the Baidu map SDK (not served): a line through points on the map.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * The SDK's Polyline has getters and setters for its points, colour and width; this stub has none
 * and keeps them only for drawing.
 */
public class Polyline extends Overlay {

    private final List<LatLng> points;
    private final int color;
    private final int width;

    Polyline(List<LatLng> points, int color, int width) {
        this.points = new ArrayList<LatLng>(points);
        this.color = color;
        this.width = width;
    }

    @Override
    void draw(Canvas canvas, MapView view, Paint paint) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF point = view.toScreen(points.get(i));
            if (i == 0) {
                path.moveTo(point.x, point.y);
            } else {
                path.lineTo(point.x, point.y);
            }
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(width);
        paint.setColor(color);
        canvas.drawPath(path, paint);
    }
}
