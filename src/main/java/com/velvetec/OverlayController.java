/*
 * Keeps the overlays a subclass describes in sync on a Baidu map. The subclass supplies
 * OverlayOptions through createOverlayOptions. redraw removes what was drawn before, then adds
 * each option to the map and records the returned Overlay, so clearOverlays can later remove
 * exactly those. zoomToFitOverlays reads the recorded overlays to pan to the first marker.
 * Concrete subclasses must also implement the marker and polyline click listeners the class
 * declares. With a null map, each of these three calls returns without doing anything.
 */
package com.velvetec;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图上标注管理类
 * 
 */
public abstract class OverlayController implements
		BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {

	BaiduMap map = null;

	/**
	 * 覆盖物选项
	 */
	private List<OverlayOptions> overlayOptions = null;

	/**
	 * 覆盖物
	 */
	List<Overlay> overlays = null;

	public OverlayController(BaiduMap map) {
		this.map = map;
		if (overlayOptions == null) {
			overlayOptions = new ArrayList<OverlayOptions>();
		}
		if (overlays == null) {
			overlays = new ArrayList<Overlay>();
		}
	}

	/**
	 * Clearing first matters: the options list is only ever appended to, so without the clear,
	 * options from earlier redraws would be added to the map again.
	 */
	public final void redraw() {

		if (map == null)
			return;

		// 1.清除现有标注
		clearOverlays();

		// 2.绘制新标注
		if (createOverlayOptions() != null)
			overlayOptions.addAll(createOverlayOptions());
		for (OverlayOptions oo : overlayOptions) {
			overlays.add(map.addOverlay(oo));
		}
	}

	public final void clearOverlays() {

		if (map == null)
			return;

		// 1.删除绘制的点
		for (Overlay ol : overlays) {
			ol.remove();
		}
		// 2.清空覆盖物选项
		overlayOptions.clear();
		// 3.清空覆盖物
		overlays.clear();
	}

	public void zoomToFitOverlays() {

		if (map == null)
			return;

		// Only recenters on the first Marker among the overlays, keeping the zoom; if there is
		// no Marker the map does not move.
		if (overlays.size() > 0) {
			LatLngBounds.Builder builder = new LatLngBounds.Builder();
			Marker firstMarker = null;
			for (Overlay overlay : overlays) {
				if (overlay instanceof Marker) {
					builder.include(((Marker) overlay).getPosition());
					if (firstMarker == null)
						firstMarker = (Marker) overlay;
				}
			}

			// 地图移动到第一个标注的位置
			if (firstMarker == null)
				return;
			LatLng latLng = new LatLng(firstMarker.getPosition().latitude,
					firstMarker.getPosition().longitude);

			MapStatusUpdate status = MapStatusUpdateFactory.newLatLng(latLng);
			map.animateMapStatus(status);
		}
	}

	/**
	 * 创建所有的覆盖物选项
	 * 
	 */
	public abstract List<OverlayOptions> createOverlayOptions();
}
