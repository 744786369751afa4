package com.velvetec;

import android.graphics.Color;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线覆盖物: draws one planned route (setData) as a line from its starting node to its terminal
 * node, with a marker at each end whose icon the subclass supplies. An end whose icon is null gets
 * no marker.
 * Use: setData, then addToMap, then zoomToSpan.
 */
public abstract class RouteOverlay extends OverlayController {

	/**
	 * Width of a 256-unit map tile in the span that zoomToSpan fits the route into, with room left
	 * for the end markers.
	 */
	private static final double FIT_UNITS = 300.0;
	private static final float MIN_ZOOM = 3f;
	private static final float MAX_ZOOM = 19f;
	/** Zoom used when both ends are the same point. */
	private static final float POINT_ZOOM = 17f;

	private static final int LINE_COLOR = 0xAA2E7CF6;
	private static final int LINE_WIDTH = 10;

	private RouteLine routeLine;

	public RouteOverlay(BaiduMap baiduMap) {
		super(baiduMap);
	}

	/**
	 * 设置路线数据. Takes effect on the next addToMap.
	 */
	public void setData(RouteLine line) {
		this.routeLine = line;
	}

	/**
	 * 将路线添加到地图上 (replaces what this overlay drew before).
	 */
	public void addToMap() {
		redraw();
	}

	/**
	 * 缩放地图, 使整条路线都在视野中: centres on the middle of the route and picks the zoom at which
	 * the route spans about FIT_UNITS map units.
	 */
	public void zoomToSpan() {
		if (map == null || routeLine == null || routeLine.getStarting() == null
				|| routeLine.getTerminal() == null) {
			return;
		}
		LatLng start = routeLine.getStarting().getLocation();
		LatLng end = routeLine.getTerminal().getLocation();
		if (start == null || end == null) {
			return;
		}
		LatLng center = new LatLng((start.latitude + end.latitude) / 2,
				(start.longitude + end.longitude) / 2);

		// Spans as fractions of the whole world width (Web Mercator).
		double spanX = Math.abs(start.longitude - end.longitude) / 360.0;
		double spanY = Math.abs(mercatorY(start.latitude) - mercatorY(end.latitude));
		double span = Math.max(spanX, spanY);
		float zoom;
		if (span <= 0) {
			zoom = POINT_ZOOM;
		} else {
			zoom = (float) (Math.log(FIT_UNITS / (256.0 * span)) / Math.log(2));
			zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
		}
		map.animateMapStatus(MapStatusUpdateFactory.newLatLng(center));
		map.animateMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(center).zoom(zoom).build()));
	}

	/** Latitude as a fraction of the world height, 0 at the top. */
	private static double mercatorY(double latitude) {
		double sin = Math.sin(Math.toRadians(Math.max(-85.0, Math.min(85.0, latitude))));
		return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
	}

	@Override
	public List<OverlayOptions> createOverlayOptions() {
		List<OverlayOptions> options = new ArrayList<OverlayOptions>();
		if (routeLine == null || routeLine.getStarting() == null || routeLine.getTerminal() == null) {
			return options;
		}
		LatLng start = routeLine.getStarting().getLocation();
		LatLng end = routeLine.getTerminal().getLocation();
		if (start == null || end == null) {
			return options;
		}
		List<LatLng> points = new ArrayList<LatLng>();
		points.add(start);
		points.add(end);
		options.add(new PolylineOptions().points(points).color(LINE_COLOR).width(LINE_WIDTH));

		BitmapDescriptor startMarker = getStartMarker();
		if (startMarker != null) {
			options.add(new MarkerOptions().position(start).icon(startMarker).title("起点"));
		}
		BitmapDescriptor endMarker = getEndMarker();
		if (endMarker != null) {
			options.add(new MarkerOptions().position(end).icon(endMarker).title("终点"));
		}
		return options;
	}

	/**
	 * 起点标注的图标. Defaults to getStartIcon().
	 */
	public BitmapDescriptor getStartMarker() {
		return getStartIcon();
	}

	/**
	 * 终点标注的图标. Defaults to getTerminalIcon().
	 */
	public BitmapDescriptor getEndMarker() {
		return getTerminalIcon();
	}

	/**
	 * 起点图标; null draws no start marker.
	 */
	public BitmapDescriptor getStartIcon() {
		return null;
	}

	/**
	 * 终点图标; null draws no end marker.
	 */
	public BitmapDescriptor getTerminalIcon() {
		return null;
	}

	@Override
	public boolean onMarkerClick(Marker marker) {
		return false;
	}

	@Override
	public boolean onPolylineClick(Polyline polyline) {
		return false;
	}
}
