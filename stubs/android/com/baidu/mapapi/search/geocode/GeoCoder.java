// Stand-in for the Baidu search SDK (not served): answers reverse-geocode requests from the stand-in's place book, on the main looper.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.SearchResult;

/**
 * A point gets the address of the nearest known place (RESULT_NOT_FOUND when none is within
 * PlaceBook.MAX_ADDRESS_DISTANCE); the result's location is the point itself.
 */
public class GeoCoder {

    private OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Answers nothing more. */
    public void destroy() {
        listener = null;
    }

    /** Returns false, and answers nothing, when there is no listener or no point. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        final OnGetGeoCoderResultListener target = listener;
        if (target == null || option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = reverse(option.location);
        PlaceBook.deliver(new Runnable() {
            @Override
            public void run() {
                target.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    private static ReverseGeoCodeResult reverse(LatLng point) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.setLocation(point);
        PlaceBook.Place place = PlaceBook.nearest(point);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        ReverseGeoCodeResult.AddressComponent detail = new ReverseGeoCodeResult.AddressComponent();
        detail.province = place.province;
        detail.city = place.city;
        detail.district = place.district;
        result.setAddressDetail(detail);
        result.setAddress(place.address());
        return result;
    }
}
