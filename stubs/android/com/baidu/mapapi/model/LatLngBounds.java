// Stand-in for the Baidu map SDK (not served): a lat/lng rectangle builder.
package com.baidu.mapapi.model;

public class LatLngBounds {

    /**
     * The app only collects points and never builds the rectangle (build() is not called), so
     * the stand-in keeps nothing.
     */
    public static class Builder {

        public Builder() {
        }

        public Builder include(LatLng point) {
            return this;
        }
    }
}
