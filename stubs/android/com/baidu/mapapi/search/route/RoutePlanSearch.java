// Stand-in for the Baidu search SDK (not served): plans a driving route as the straight line from start to end, answered on the main looper.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.RouteNode;

public class RoutePlanSearch {

    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    /** Answers nothing more. */
    public void destroy() {
        listener = null;
    }

    /** Returns false, and answers nothing, without a listener or without both ends. */
    public boolean drivingSearch(DrivingRoutePlanOption option) {
        final OnGetRoutePlanResultListener target = listener;
        if (target == null || option == null || option.from == null || option.to == null
                || option.from.location == null || option.to.location == null) {
            return false;
        }
        RouteNode start = new RouteNode(option.from.location);
        RouteNode end = new RouteNode(option.to.location);
        int distance = (int) Math.round(PlaceBook.distance(option.from.location, option.to.location));
        final DrivingRouteResult result = new DrivingRouteResult();
        result.getRouteLines().add(new DrivingRouteLine(start, end, distance));
        PlaceBook.deliver(new Runnable() {
            @Override
            public void run() {
                target.onGetDrivingRouteResult(result);
            }
        });
        return true;
    }
}
