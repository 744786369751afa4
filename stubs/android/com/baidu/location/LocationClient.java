// Stand-in for the Baidu location SDK (not served): a device whose position comes from a setting, delivered on the main looper.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * The position is read, at each fix, from the system properties stub.location.lat,
 * stub.location.lng, stub.location.province, stub.location.city and stub.location.district,
 * falling back to a point in central Chongqing.
 */
public class LocationClient {

    private static final double DEFAULT_LAT = 29.5628;
    private static final double DEFAULT_LNG = 106.5800;
    private static final String DEFAULT_PROVINCE = "重庆市";
    private static final String DEFAULT_CITY = "重庆市";
    private static final String DEFAULT_DISTRICT = "渝中区";

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable fix = new Runnable() {
        @Override
        public void run() {
            if (!started) {
                return;
            }
            BDLocation location = readLocation();
            for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
                listener.onReceiveLocation(location);
            }
            if (started && option.scanSpan >= 1000) {
                handler.postDelayed(this, option.scanSpan);
            }
        }
    };

    /**
     * The context is ignored in this stub, whereas the Baidu SDK's client uses it to reach the
     * device's positioning service; here each fix comes from system properties or the fixed
     * defaults instead.
     */
    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(fix);
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(fix);
    }

    private BDLocation readLocation() {
        double lat = readDouble("stub.location.lat", DEFAULT_LAT);
        double lng = readDouble("stub.location.lng", DEFAULT_LNG);
        if (!option.needAddress) {
            return new BDLocation(lat, lng, null, null, null);
        }
        return new BDLocation(lat, lng,
                System.getProperty("stub.location.province", DEFAULT_PROVINCE),
                System.getProperty("stub.location.city", DEFAULT_CITY),
                System.getProperty("stub.location.district", DEFAULT_DISTRICT));
    }

    private static double readDouble(String key, double fallback) {
        String value = System.getProperty(key);
        if (value == null) {
            return fallback;
        }
        try {
            return Double.parseDouble(value.trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
