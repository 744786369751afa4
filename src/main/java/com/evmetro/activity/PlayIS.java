/*
 * Shows a map of the vehicles returned for one id. setView sets up the map at zoom 15 and calls
 * loadVehicles, which posts the request and, on success, splits the vehicle list into all cars and
 * cars with nonzero coordinates. Only the latter get markers, and the title shows the total count.
 * Tapping a marker opens an info window with its plate number, and tapping that window hides it.
 * The MapView follows the activity lifecycle through onResume, onPause and onDestroy.
 */
package com.evmetro.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.utils.DensityUtils;
import com.lanlatix.view.MyToast;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

/**
 * 播放情况，地图上显示车辆
 * 
 */
@ContentView(R.layout.activity_play_is)
public class PlayIS extends BaseActivity {

	// 播放情况
	Context context;
	BaiduMap baiduMap;
	MapView mapView;
	/**
	 * Vehicles whose truncated coordinates are both nonzero; only these get markers.
	 */
	List<VehicleInfo> onlineCars = new ArrayList<VehicleInfo>();
	/**
	 * Every vehicle in the response; its size is shown in the title.
	 */
	List<VehicleInfo> allCars = new ArrayList<VehicleInfo>();
	private View markerView;
	private TextView markerText;

	public LocationHandler locationListener = new LocationHandler();
	InfoWindow infoWindow;
	LocationClient locationClient;
	private String vehicleId;

	@Override
	public void widgetClick(View v) {

	}

	@Override
	protected void onResume() {
		super.onResume();
		// mapView stays null until setView assigns it, so the lifecycle forwards are guarded.
		if (mapView != null) {
			mapView.onResume();
		}
	}

	@Override
	protected void onPause() {
		if (mapView != null) {
			mapView.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (mapView != null) {
			mapView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void initView() {

	}

	@Override
	public void setView() {
		context = this;
		// 地图初始化
		setTitle("播放情况");
		finishThisActivity();
		vehicleId = getIntent().getStringExtra("id");
		mapView = (MapView) findViewById(R.id.bmapView);
		baiduMap = mapView.getMap();
		// 地图状态
		MapStatus mMapStatus = new MapStatus.Builder().zoom(15).build();

		// 地图状态更新的描述
		MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory
				.newMapStatus(mMapStatus);

		// 改变地图状态
		baiduMap.setMapStatus(mMapStatusUpdate);
		mapView.showZoomControls(false);
		mapView.showScaleControl(false);
		loadVehicles();

		baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
			@Override
			public boolean onMarkerClick(Marker marker) {
				// The marker view is inflated once and reused; only its plate text changes per
				// tap.
				if (markerView == null) {
					markerView = LayoutInflater.from(mContext).inflate(
							R.layout.markerview, null);
					markerText = (TextView) markerView.findViewById(R.id.car);
				}
				markerText.setText(marker.getTitle());
				InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {

					@Override
					public void onInfoWindowClick() {
						baiduMap.hideInfoWindow();

					}
				};
				LatLng ll = marker.getPosition();
				// The info window is drawn from the view at the marker position, shifted by 30 dp
				// converted to pixels, with the sign negated.
				infoWindow = new InfoWindow(
						BitmapDescriptorFactory.fromView(markerView), ll,
						-DensityUtils.dip2px(mContext, 30), listener);
				baiduMap.showInfoWindow(infoWindow);
				return false;
			}

		});
	}

	public void loadVehicles() {
		HttpContent.HttpostResult httpostResult = new HttpContent.HttpostResult() {

			@Override
			public void onSuccess(String result) {
				// Runs first on every success, so it is reached even when parsing later fails.
				cancel();
				try {
					JSONObject object = new JSONObject(result);
					if (object.getInt("errorCode") == 0) {
						JSONArray array = object.getJSONArray("vehicleList");
						for (int i = 0; i < array.length(); i++) {
							JSONObject object1 = array.getJSONObject(i);
							double posE = object1.getDouble("posE");
							double posN = object1.getDouble("posN");
							String name = object1.getString("plateNo");
							VehicleInfo car = new VehicleInfo();
							car.plateNo = name;
							car.posE = posE;
							car.posN = posN;
							// The int cast truncates, so for example 116.4 and 39.9 give 116 and
							// 39 and the car counts as online, while 0.6 gives 0 and the car is
							// left off the map; either way it is still counted in allCars.
							if ((int) posE != 0 && (int) posN != 0) {
								onlineCars.add(car);
							}
							allCars.add(car);
						}
						setTitle("播放情况(" + allCars.size() + "辆)");
						if (onlineCars.size() != 0) {
							LatLng ll = null;
							for (int i = 0; i < onlineCars.size(); i++) {
								VehicleInfo car = onlineCars.get(i);
								ll = new LatLng(car.posN, car.posE); // 纬度, 经度
								BitmapDescriptor bitmap = BitmapDescriptorFactory
										.fromResource(R.drawable.caronline);
								MarkerOptions options = new MarkerOptions()
										.position(ll).icon(bitmap)
										.title(car.plateNo);
								// 在地图上添加marker，并显示
								baiduMap.addOverlay(options);
							}
							// ll holds the last loop value, so the map centres on the last online
							// car in response order.
							LatLng center_latlng = ll;
							MapStatusUpdate u = MapStatusUpdateFactory
									.newLatLng(center_latlng);
							baiduMap.animateMapStatus(u);

						}
					} else {
						// A nonzero errorCode shows the server's description instead of drawing
						// anything.
						MyToast.showShort2(mContext,
								object.getString("description"));
					}
				} catch (JSONException e) {
					e.printStackTrace();
					MyToast.showShort2(mContext, "数据解析失败");
				}
			}

			@Override
			public void onStart() {
				loading();
			}

			@Override
			public void onLoading() {

			}

			@Override
			public void onFailure(String result) {
				cancel(result);
			}

		};
		HttpContent httpContent = new HttpContent(mContext, httpostResult);
		httpContent.postHttp(Parameters.getPlayIS(vehicleId));
	}

	public class LocationHandler implements BDLocationListener {

		@Override
		public void onReceiveLocation(BDLocation arg0) {
			// Ignores empty fixes and fixes that arrive before the map view exists.
			if (arg0 == null || mapView == null) {
				return;
			}
			MyLocationData locData = new MyLocationData.Builder()
					.accuracy(0)
					.direction(100)
					.latitude(arg0.getLatitude())
					.longitude(arg0.getLongitude())
					.build();
			baiduMap.setMyLocationData(locData);

			// 更新到指定位置
			LatLng ll = new LatLng(arg0.getLatitude(),
					arg0.getLongitude());
			MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(ll);
			baiduMap.animateMapStatus(u);
		}

		public void notifyLocation(BDLocation location) {

		}

	}

	class VehicleInfo {
		double posN;
		double posE;
		String plateNo;
	}

}
