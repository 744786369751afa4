// Stand-in for the Baidu search SDK (not served): the places the search stand-ins know, and their answer delivery on the main looper.
package com.baidu.mapapi.search.core;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Not part of the real SDK. The geocoder, suggestion and route stand-ins compute their answers
 * from this list instead of a server.
 */
public final class PlaceBook {

    /** A point further than this from every known place has no address. */
    public static final double MAX_ADDRESS_DISTANCE = 50000;

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static final List<Place> PLACES = Collections.unmodifiableList(Arrays.asList(
            new Place("解放碑", "重庆市", "重庆市", "渝中区", "民族路", 29.5630, 106.5840),
            new Place("朝天门", "重庆市", "重庆市", "渝中区", "朝东路", 29.5680, 106.5930),
            new Place("观音桥", "重庆市", "重庆市", "江北区", "建新北路", 29.5800, 106.5400),
            new Place("三峡广场", "重庆市", "重庆市", "沙坪坝区", "小龙坎正街", 29.5630, 106.4630),
            new Place("大学城", "重庆市", "重庆市", "沙坪坝区", "大学城中路", 29.6100, 106.3120),
            new Place("杨家坪", "重庆市", "重庆市", "九龙坡区", "杨家坪正街", 29.5180, 106.5200),
            new Place("南坪", "重庆市", "重庆市", "南岸区", "南城大道", 29.5370, 106.5760),
            new Place("江北机场", "重庆市", "重庆市", "渝北区", "机场路", 29.7260, 106.6510),
            new Place("天府广场", "四川省", "成都市", "青羊区", "人民南路", 30.6630, 104.0720),
            new Place("春熙路", "四川省", "成都市", "锦江区", "春熙路", 30.6600, 104.0860),
            new Place("天安门", "北京市", "北京市", "东城区", "东长安街", 39.9150, 116.4040),
            new Place("中关村", "北京市", "北京市", "海淀区", "中关村大街", 39.9900, 116.3160)));

    private PlaceBook() {
    }

    public static final class Place {

        public final String name;
        public final String province;
        public final String city;
        public final String district;
        public final String street;
        public final LatLng location;

        Place(String name, String province, String city, String district, String street,
                double latitude, double longitude) {
            this.name = name;
            this.province = province;
            this.city = city;
            this.district = district;
            this.street = street;
            this.location = new LatLng(latitude, longitude);
        }

        /** As the address reads, e.g. 重庆市渝中区民族路 or 四川省成都市青羊区人民南路. */
        public String address() {
            return (province.equals(city) ? "" : province) + city + district + street;
        }
    }

    /** The nearest place within MAX_ADDRESS_DISTANCE, or null. */
    public static Place nearest(LatLng point) {
        Place best = null;
        double bestDistance = MAX_ADDRESS_DISTANCE;
        for (Place place : PLACES) {
            double d = distance(point, place.location);
            if (d <= bestDistance) {
                best = place;
                bestDistance = d;
            }
        }
        return best;
    }

    /** The places in the city whose name, street or district contains the keyword. */
    public static List<Place> search(String city, String keyword) {
        List<Place> found = new ArrayList<Place>();
        if (city == null || keyword == null || keyword.trim().isEmpty()) {
            return found;
        }
        String key = keyword.trim();
        for (Place place : PLACES) {
            if (sameCity(place.city, city) && (place.name.contains(key)
                    || place.street.contains(key) || place.district.contains(key))) {
                found.add(place);
            }
        }
        return found;
    }

    /** "重庆" and "重庆市" name the same city. */
    public static boolean sameCity(String a, String b) {
        return trimCity(a).equals(trimCity(b));
    }

    private static String trimCity(String city) {
        String s = city.trim();
        return s.endsWith("市") ? s.substring(0, s.length() - 1) : s;
    }

    /** Great-circle distance in metres; NaN when a coordinate is not a number. */
    public static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1.0, Math.sqrt(h)));
    }

    /** Search answers reach their listeners later, on the main looper, as a server's would. */
    public static void deliver(Runnable answer) {
        MAIN.post(answer);
    }
}
