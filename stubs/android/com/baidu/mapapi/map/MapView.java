// Stand-in for the Baidu map SDK (not served): a real View that draws the map's overlays on a plain ground and takes drags and taps.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Positions are projected with Web Mercator (256 dp tiles, the map's zoom level) around the
 * status target, which sits at the centre of the view. There are no tiles: the ground is a plain
 * colour. A drag moves the centre and is reported to the map's status listener; a tap on a marker
 * goes to its marker click listener; every touch goes to its touch listener.
 */
public class MapView extends FrameLayout {

    private static final int GROUND_COLOR = 0xFFF2EFE9;
    private static final int LOCATION_COLOR = 0xFF2E7CF6;
    private static final int ACCURACY_COLOR = 0x332E7CF6;
    private static final double EARTH_RADIUS = 6378137.0;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private View infoView;
    private float lastX;
    private float lastY;
    private float downX;
    private float downY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing runs in the background here, so there is nothing to resume. */
    public void onResume() {
    }

    /**
     * Empty in this stub, whereas the Baidu SDK's MapView pauses its map rendering here.
     */
    public void onPause() {
    }

    /**
     * Here only the overlays, the info window and the child views are dropped, whereas the Baidu
     * SDK's MapView also releases its map engine.
     */
    public void onDestroy() {
        map.clear();
        removeAllViews();
    }

    /** The stand-in draws no zoom buttons. */
    public void showZoomControls(boolean show) {
    }

    /** The stand-in draws no scale bar. */
    public void showScaleControl(boolean show) {
    }

    // Projection.

    float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    private double worldSize() {
        return dp(256f) * Math.pow(2, map.status.zoom);
    }

    private static double worldX(double longitude, double world) {
        return (longitude + 180.0) / 360.0 * world;
    }

    private static double worldY(double latitude, double world) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * world;
    }

    PointF toScreen(LatLng point) {
        double world = worldSize();
        LatLng target = map.status.target;
        float x = (float) (getWidth() / 2.0 + worldX(point.longitude, world) - worldX(target.longitude, world));
        float y = (float) (getHeight() / 2.0 + worldY(point.latitude, world) - worldY(target.latitude, world));
        return new PointF(x, y);
    }

    private LatLng fromScreen(float x, float y) {
        double world = worldSize();
        LatLng target = map.status.target;
        double wx = worldX(target.longitude, world) + x - getWidth() / 2.0;
        double wy = worldY(target.latitude, world) + y - getHeight() / 2.0;
        double longitude = wx / world * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI - 2 * Math.PI * wy / world)));
        return new LatLng(latitude, longitude);
    }

    float metresToPixels(double metres, double latitude) {
        double metresPerPixel = Math.cos(Math.toRadians(latitude)) * 2 * Math.PI * EARTH_RADIUS / worldSize();
        return (float) (metres / metresPerPixel);
    }

    // Drawing.

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(GROUND_COLOR);
        for (Overlay overlay : new ArrayList<Overlay>(map.overlays)) {
            overlay.draw(canvas, this, paint);
        }
        MyLocationData location = map.myLocationData;
        if (map.myLocationEnabled && location != null) {
            PointF point = toScreen(new LatLng(location.latitude, location.longitude));
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(ACCURACY_COLOR);
            canvas.drawCircle(point.x, point.y, metresToPixels(location.accuracy, location.latitude), paint);
            paint.setColor(Color.WHITE);
            canvas.drawCircle(point.x, point.y, dp(8f), paint);
            paint.setColor(LOCATION_COLOR);
            canvas.drawCircle(point.x, point.y, dp(6f), paint);
        }
    }

    // Info window: a child view kept above its point.

    void showInfoWindow(final InfoWindow window) {
        View child = window.view;
        if (child == null) {
            ImageView image = new ImageView(getContext());
            image.setImageBitmap(window.icon == null ? null : window.icon.getBitmap(getContext()));
            child = image;
        }
        if (child.getParent() instanceof ViewGroup) {
            ((ViewGroup) child.getParent()).removeView(child);
        }
        if (window.listener != null) {
            child.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    window.listener.onInfoWindowClick();
                }
            });
        }
        infoView = child;
        addView(child, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    void hideInfoWindow() {
        if (infoView != null) {
            removeView(infoView);
            infoView = null;
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.infoWindow;
        if (infoView != null && window != null) {
            PointF point = toScreen(window.position);
            int width = infoView.getMeasuredWidth();
            int height = infoView.getMeasuredHeight();
            int x = Math.round(point.x - width / 2f);
            int y = Math.round(point.y + window.yOffset - height);
            infoView.layout(x, y, x + width, y + height);
        }
    }

    // Gestures.

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        map.dispatchTouch(event);
        // Only one-finger drags and taps are handled, and any other action is just consumed; the
        // Baidu SDK's MapView also zooms on a pinch or a double tap, which this stub ignores.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.hypot(event.getX() - downX, event.getY() - downY) > touchSlop) {
                    dragging = true;
                    map.dragStarted();
                }
                if (dragging) {
                    // Moving the ground by (dx, dy) puts the point that was at centre - (dx, dy) in the centre.
                    LatLng target = fromScreen(getWidth() / 2f - (event.getX() - lastX),
                            getHeight() / 2f - (event.getY() - lastY));
                    lastX = event.getX();
                    lastY = event.getY();
                    map.dragTo(target);
                    requestLayout();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    map.dragFinished();
                } else {
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null) {
                        map.markerClicked(marker);
                    }
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    map.dragFinished();
                }
                return true;
            default:
                return true;
        }
    }

    /** The topmost marker under the point, or null. */
    private Marker markerAt(float x, float y) {
        List<Overlay> overlays = map.overlays;
        for (int i = overlays.size() - 1; i >= 0; i--) {
            Overlay overlay = overlays.get(i);
            if (overlay instanceof Marker && ((Marker) overlay).bounds(this).contains(x, y)) {
                return (Marker) overlay;
            }
        }
        return null;
    }
}
