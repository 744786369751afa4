/*
 * Shows the user's vehicle devices as markers on a Baidu map, and falls back to the phone's own
 * position when no device has usable coordinates. setView sets zoom 15, calls loadCarLocations and
 * installs a marker-click handler that shows an info window with the marker's title.
 * loadCarLocations fills carPositions from the server, adds one marker per position and centers on
 * the last one. An empty or unparseable response starts LocationClient through startLocation,
 * whose LocationListener centers the map on each fix. planRoute, when called, chains driving
 * searches between consecutive points of routePoints and draws each leg with CarRouteOverlay. The
 * lifecycle overrides forward to MapView and release the location client and the route search.
 */
package com.evmetro.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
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
import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lanlatix.http.HttpContent;
import com.lanlatix.httpparams.Parameters;
import com.lanlatix.httpparams.Params;
import com.utils.DensityUtils;
import com.lanlatix.view.MyToast;
import com.velvetec.RouteOverlay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.view.annotation.ContentView;

@ContentView(R.layout.mycarlocation)
public class MyCarLoaction extends BaseActivity {
    Context context;
    MapView mapView;
    BaiduMap baiduMap;
    /**
     * Created only by startLocation, so it stays null unless the fallback ran; onDestroy checks
     * for that.
     */
    LocationClient locationClient;
    private TextView carTitleView;
    /**
     * Inflated on the first marker click and reused afterwards; carTitleView points into it and is
     * retitled on each click.
     */
    private View markerView;
    InfoWindow infoWindow;
    /**
     * Filled by loadCarLocations; entries whose coordinates truncate to zero are left out.
     */
    List<CarPosition> carPositions = new ArrayList<>();
    public LocationListener locationListener = new LocationListener();
    /**
     * Holds the first route line of the most recent leg found by planRoute.
     */
    RouteLine routeLine = null;
    /**
     * Decides whether CarRouteOverlay supplies start and terminal icons; while false both getters
     * return null.
     */
    boolean carOnline = false;

    @Override
    public void setView() {
        context = this;
        setTitle("我的路怂宝位置");
        finishThisActivity();
        mapView = (MapView) findViewById(R.id.bmapView);
        baiduMap = mapView.getMap();
        // Zoom is set once here; the later newLatLng updates only move the center.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().zoom(15).build()));
        mapView.showZoomControls(false);
        mapView.showScaleControl(false);
        loadCarLocations();
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Inflating once keeps a single view; its text is replaced before each snapshot.
                if (markerView == null) {
                    markerView = LayoutInflater.from(mContext).inflate(R.layout.markerview, null);
                    carTitleView = (TextView) markerView.findViewById(R.id.car);
                }
                carTitleView.setText(marker.getTitle());
                // 更新marker
                InfoWindow.OnInfoWindowClickListener listener = new InfoWindow.OnInfoWindowClickListener() {

                    @Override
                    public void onInfoWindowClick() {
                        baiduMap.hideInfoWindow();
                    }
                };

                LatLng ll = marker.getPosition();
                // fromView snapshots markerView with the current title, and the negative offset,
                // 30dp converted to pixels, places the window above the marker point.
                infoWindow = new InfoWindow(BitmapDescriptorFactory.fromView(markerView), ll, -DensityUtils.dip2px(mContext, 30), listener);
                baiduMap.showInfoWindow(infoWindow);
                return false;
            }
        });
    }

    /**
     * 按固定坐标点逐段规划驾车路线
     */
    RoutePlanSearch routeSearch = null;

    /**
     * Starts with the leg from p1 to p2. Each successful result draws its leg, increments
     * segmentIndex and, while routing is true, requests the leg from segmentIndex to
     * segmentIndex+1. With five points, the results bring segmentIndex to 1, 2, 3 and 4. At 3,
     * routing turns off because 3+1 equals 4, after the 3-to-4 request has been chosen. The fourth
     * result draws that leg and stops, so four legs are drawn.
     */
    public void planRoute() {
        routeSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult result) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult result) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                // 获取结果的过程
                if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
                    Toast.makeText(mContext, "抱歉，未找到结果", Toast.LENGTH_SHORT).show();
                } else if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {

                } else if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    segmentIndex++;
                    routeLine = result.getRouteLines().get(0);// 这是第一条搜索结果
                    // Each leg gets its own overlay, so earlier legs stay on the map; zoomToSpan
                    // fits the view to the newest leg.
                    CarRouteOverlay overlay = new CarRouteOverlay(baiduMap);
                    overlay.setData(result.getRouteLines().get(0));
                    overlay.addToMap();
                    overlay.zoomToSpan();
                    if (routing) {
                        if (segmentIndex + 1 == routePoints.size() - 1) {
                            routing = false;
                        }
                        PlanNode from = PlanNode.withLocation(routePoints
                                .get(segmentIndex));
                        PlanNode to = PlanNode.withLocation(routePoints
                                .get(segmentIndex + 1));
                        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
                    }
                }
            }
        };
        routeSearch.setOnGetRoutePlanResultListener(listener);
        // The points are shared with the listener through fields, because the listener reads the
        // next pair when each result arrives.
        routePoints = new ArrayList<>();
        LatLng p1 = new LatLng(29.56680479422, 106.45306389989);
        LatLng p2 = new LatLng(29.566809110717, 106.45306797303);
        LatLng p3 = new LatLng(29.584980001755, 106.45257684079);
        LatLng p4 = new LatLng(29.584983000664, 106.45257384944);
        LatLng p5 = new LatLng(29.584984076811, 106.45257547834);//终点坐标
        routePoints.add(p1);
        routePoints.add(p2);
        routePoints.add(p3);
        routePoints.add(p4);
        routePoints.add(p5);
        PlanNode from = PlanNode.withLocation(p1);
        PlanNode to = PlanNode.withLocation(p2);
        routeSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
    }

    /**
     * Waypoints read by the planRoute listener; a leg runs from index segmentIndex to
     * segmentIndex+1.
     */
    List<LatLng> routePoints;
    /**
     * Counts legs received so far and is also the start index of the next leg.
     */
    int segmentIndex = 0;
    /**
     * True while more legs remain to be requested; cleared when the next leg is the last one.
     */
    boolean routing = true;

    /**
     * The start leg uses the carunline drawable and the terminal uses caronline, both only when
     * carOnline is set.
     */
    private class CarRouteOverlay extends RouteOverlay {

        public CarRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);

        }

        @Override
        public BitmapDescriptor getStartIcon() {
            if (carOnline) {
                return BitmapDescriptorFactory.fromResource(R.drawable.carunline);
            }
            return null;
        }

        @Override
        public BitmapDescriptor getTerminalIcon() {
            if (carOnline) {
                return BitmapDescriptorFactory.fromResource(R.drawable.caronline);
            }
            return null;
        }

    }

    /**
     * Measures with UNSPECIFIED in both directions so the view takes its natural size, lays it out
     * at that size, then builds a bitmap from its drawing cache.
     */
    private Bitmap viewToBitmap(View view) {
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        view.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        return bitmap;
    }

    /**
     * 获取当前车位置
     */
    public void loadCarLocations() {
        // Here loading() runs in onStart rather than onLoading, and onSuccess dismisses it with
        // cancel().
        HttpContent.HttpostResult result = new HttpContent.HttpostResult() {

            @Override
            public void onStart() {
                loading();
            }

            @Override
            public void onSuccess(String response) {
                cancel();
                try {
                    JSONObject object = new JSONObject(response);
                    // A nonzero errorCode draws nothing and doesn't start the device-location
                    // fallback.
                    if (object.getInt("errorCode") == 0) {
                        JSONArray array = object.getJSONArray("devicePosInfoListMap");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = array.getJSONObject(i);
                            double x = obj.getDouble("posE");
                            double y = obj.getDouble("posN");
                            // The (int) cast truncates, so a value such as 0.7 counts as zero as
                            // well as an exact 0, and that device is skipped.
                            if ((int) x == 0 || (int) y == 0) {
                                continue;
                            }
                            CarPosition position = new CarPosition();
                            position.plateNo = obj.getString("plateNo");
                            position.deviceSn = obj.getString("deviceSn");
                            // posE is stored as longitude and posN as latitude; LatLng below takes
                            // latitude first.
                            position.longitude = obj.getDouble("posE");
                            position.latitude = obj.getDouble("posN");
                            position.status = obj.getString("status");
                            carPositions.add(position);
                        }
                        // With no usable positions, a toast is shown and the map follows the
                        // phone's location instead.
                        if (carPositions.size() == 0) {
                            MyToast.showShort(mContext, "你的路怂宝未获取到位置信息");
                            startLocation();
                        } else {
                            LatLng carLatLng = null;
                            for (int i = 0; i < carPositions.size(); i++) {
                                CarPosition carPosition = carPositions.get(i);
                                carLatLng = new LatLng(carPosition.latitude, carPosition.longitude);
                                BitmapDescriptor descriptor;
                                // Status "0" gets the caronline icon; any other status, including
                                // null, gets carunline.
                                if ("0".equals(carPosition.status)) {
                                    descriptor = BitmapDescriptorFactory.fromResource(R.drawable.caronline);
                                    MarkerOptions options = new MarkerOptions().position(carLatLng).icon(descriptor).title(carPosition.plateNo);
                                    baiduMap.addOverlay(options);
                                } else {
                                    descriptor = BitmapDescriptorFactory.fromResource(R.drawable.carunline);
                                    MarkerOptions options = new MarkerOptions().position(carLatLng).icon(descriptor).title(carPosition.plateNo);
                                    baiduMap.addOverlay(options);
                                }
                            }
                            // 移动到最后一辆车的位置
                            MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLng(carLatLng);
                            // carLatLng is non-null here because this branch only runs when the
                            // list has at least one entry.
                            baiduMap.animateMapStatus(mapStatusUpdate);
                        }
                    }
                } catch (JSONException e) {
                    // A JSON error in any entry abandons the loop before any marker is drawn and
                    // falls back to the device location, the same as an empty result.
                    e.printStackTrace();
                    MyToast.showShort(mContext, "你的路怂宝未获取到位置信息");
                    startLocation();
                }
            }

            @Override
            public void onLoading() {

            }

            @Override
            public void onFailure(String message) {
                // A network failure only dismisses the indicator; the device-location fallback is
                // not started.
                cancel(message);
            }
        };
        HttpContent httpContent = new HttpContent(mContext, result);
        httpContent.postHttp(Parameters.getCarlocation(Params.getMessage(mContext).getUserId()));
    }

    public class LocationListener implements BDLocationListener {

        public void handleLocation(BDLocation location) {

        }

        @Override
        public void onReceiveLocation(BDLocation location) {
            // Fixes arriving with no location, or after mapView is gone, are ignored.
            if (location == null || mapView == null) {
                return;
            }
            // 设置定位数据
            MyLocationData locationData = new MyLocationData.Builder().accuracy(0).direction(100)
                    .latitude(location.getLatitude()).longitude(location.getLongitude()).build();
            // The accuracy and direction values are fixed; only latitude and longitude come from
            // the fix.
            baiduMap.setMyLocationData(locationData);
            MapStatusUpdate u = MapStatusUpdateFactory.newLatLng(new LatLng(location.getLatitude(), location
                    .getLongitude()));
            // Every fix recenters the map on the phone's position.
            baiduMap.animateMapStatus(u);
        }
    }

    public void startLocation() {
        // A new client is built on each call, and the same locationListener instance is registered
        // on it.
        locationClient = new LocationClient(this); // 实例化LocationClient类
        locationClient.registerLocationListener(locationListener); // 注册监听函数
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // A scan span of 0 requests a single fix instead of periodic updates.
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.start();
    }

    /**
     * One device entry from "devicePosInfoListMap"; status chooses its marker icon.
     */
    class CarPosition {
        String plateNo;
        String deviceSn;
        double longitude;
        double latitude;
        String status;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView has to receive the activity's lifecycle calls to resume rendering.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        // The map is paused before super.onPause, mirroring the order used in onResume.
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            // The listener is unregistered before stopping, so no fix reaches a map that is being
            // destroyed.
            locationClient.unRegisterLocationListener(locationListener);
            locationClient.stop();
        }
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        // The map is destroyed after the location and route resources that draw on it have been
        // released.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    public void initView() {

    }

    @Override
    public void widgetClick(View v) {

    }
}
