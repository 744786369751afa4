/*
 * Shows a store's position on a Baidu map and draws the driving route to it from the user's
 * current position. The store's coordinates are parsed from text extras. If they are missing or
 * unusable, only a toast is shown and nothing more is started. Otherwise the map is centred on the
 * store, the route search listener is set, and one location fix is requested. That fix starts a
 * driving search, and its result is drawn as a route overlay with the distance shown. When no
 * route can be had, the store alone is marked.
 */
package com.evmetro.activity.mallAcs;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.lanlatix.view.MyToast;
import com.lanlatix.view.SwipeBackActivity;
import com.evmetro.activity.R;
import com.velvetec.RouteOverlay;

import java.util.Locale;

/**
 * 到店导航: the store of a goods (extras "latitude", "longitude" as text and "address") on the map,
 * with the driving route from the user's current position to it.
 */
public class NavigationMap extends SwipeBackActivity implements BDLocationListener, OnGetRoutePlanResultListener {

    private MapView mapView;
    private BaiduMap baiduMap;
    private TextView addressText;
    private TextView distanceText;

    private LocationClient locationClient;
    private RoutePlanSearch routeSearch;
    /**
     * Created on the first route result and reused for later ones.
     */
    private StoreRouteOverlay routeOverlay;
    /** Null when the extras carry no usable position. */
    private LatLng storePosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_navigation_map);
        setTitle("到店导航");
        finishThisActivity();
        // Dragging the map must not close the screen.
        swipeBackLayout.setEnablePullToBack(false);

        mapView = (MapView) findViewById(R.id.ac_navigation_map_view);
        addressText = (TextView) findViewById(R.id.ac_navigation_map_tv_address);
        distanceText = (TextView) findViewById(R.id.ac_navigation_map_tv_distance);
        baiduMap = mapView.getMap();

        String address = getIntent().getStringExtra("address");
        addressText.setText(address == null ? "" : address);

        storePosition = parsePosition(getIntent().getStringExtra("latitude"), getIntent().getStringExtra("longitude"));
        // Returning here leaves routeSearch and locationClient null, which is why onDestroy checks
        // both before using them.
        if (storePosition == null) {
            MyToast.showShort(mContext, "暂无商家位置信息");
            return;
        }
        // The store is centred right away, before the route (if any) arrives.
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(storePosition));

        // The listener is set before startLocation, so the search started from the first fix
        // always has a receiver.
        routeSearch = RoutePlanSearch.newInstance();
        routeSearch.setOnGetRoutePlanResultListener(this);
        startLocation();
    }

    /**
     * Returns null for a missing value, text that is not a number, or both values zero. For
     * example "31.2" and " 121.5 " become (31.2, 121.5), "abc" becomes null, and "0" with "121.5"
     * is kept because only both being zero is rejected.
     */
    private static LatLng parsePosition(String latitude, String longitude) {
        if (latitude == null || longitude == null) {
            return null;
        }
        try {
            double lat = Double.parseDouble(latitude.trim());
            double lng = Double.parseDouble(longitude.trim());
            // "0" is what the goods detail sends for a store without a position.
            if (lat == 0 && lng == 0) {
                return null;
            }
            return new LatLng(lat, lng);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * One position fix; the route is planned from it.
     */
    private void startLocation() {
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setOpenGps(true);
        // bd09ll is Baidu's own latitude and longitude system, the one its map uses, so the fix
        // can be passed to route planning as it is.
        option.setCoorType("bd09ll");
        option.setScanSpan(0);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(this);
        locationClient.start();
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Stopped before any check, so a null or late fix still ends the location request and no
        // second route search is started.
        locationClient.stop();
        if (location == null || isFinishing()) {
            return;
        }
        LatLng myPosition = new LatLng(location.getLatitude(), location.getLongitude());
        // drivingSearch returns false when the request could not be sent; then the store marker is
        // the fallback.
        boolean asked = routeSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(PlanNode.withLocation(myPosition))
                .to(PlanNode.withLocation(storePosition)));
        if (!asked) {
            showStoreOnly();
        }
    }

    @Override
    public void onGetDrivingRouteResult(DrivingRouteResult result) {
        if (isFinishing()) {
            return;
        }
        // A null result, an error code, or an answer with no route lines all end in a toast and
        // the plain store marker.
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR
                || result.getRouteLines().isEmpty()) {
            MyToast.showShort(mContext, "抱歉，未找到结果");
            showStoreOnly();
            return;
        }
        // Of the routes returned, only the first one is drawn.
        DrivingRouteLine line = result.getRouteLines().get(0);
        if (routeOverlay == null) {
            routeOverlay = new StoreRouteOverlay(baiduMap);
        }
        routeOverlay.setData(line);
        routeOverlay.addToMap();
        // zoomToSpan fits both ends of the route into the view, replacing the store-centred view
        // set in onCreate.
        routeOverlay.zoomToSpan();
        // The distance comes in metres and is shown in kilometres with one decimal, so 12345 m
        // shows as 12.3; Locale.CHINA fixes the decimal point.
        distanceText.setText(String.format(Locale.CHINA, "距离约%.1f公里", line.getDistance() / 1000.0));
    }

    /**
     * Without a route the store alone is marked.
     */
    private void showStoreOnly() {
        // Uses the same red pin as the route's end marker, so the store looks the same with or
        // without a route.
        baiduMap.addOverlay(new MarkerOptions().position(storePosition)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_red)));
        baiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(storePosition));
    }

    @Override
    public void onGetWalkingRouteResult(WalkingRouteResult result) {
    }

    @Override
    public void onGetTransitRouteResult(TransitRouteResult result) {
    }

    @Override
    public void widgetClick(View v) {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // MapView needs the activity's resume, pause and destroy forwarded to it.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        if (locationClient != null) {
            locationClient.stop();
        }
        if (routeSearch != null) {
            routeSearch.destroy();
        }
        // The map is destroyed before super.onDestroy, after the location client and route search
        // have been released.
        mapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 我的位置 to the store.
     */
    private static class StoreRouteOverlay extends RouteOverlay {

        /**
         * A static nested class, so the overlay holds no reference to the activity; it only
         * changes the start and end icons to the user's point and the store pin.
         */
        StoreRouteOverlay(BaiduMap baiduMap) {
            super(baiduMap);
        }

        @Override
        public BitmapDescriptor getStartMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.location_point);
        }

        @Override
        public BitmapDescriptor getEndMarker() {
            return BitmapDescriptorFactory.fromResource(R.drawable.icon_pin_red);
        }
    }
}
