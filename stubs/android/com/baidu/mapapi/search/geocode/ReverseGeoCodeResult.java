// Stand-in for the Baidu search SDK (not served): the address found for a point.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

public class ReverseGeoCodeResult extends SearchResult {

    private String address;
    private LatLng location;
    private AddressComponent addressDetail;

    public ReverseGeoCodeResult() {
    }

    public String getAddress() {
        return address;
    }

    void setAddress(String address) {
        this.address = address;
    }

    /** The point that was looked up. */
    public LatLng getLocation() {
        return location;
    }

    void setLocation(LatLng location) {
        this.location = location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    void setAddressDetail(AddressComponent addressDetail) {
        this.addressDetail = addressDetail;
    }

    /**
     * Only province, city and district; the SDK's AddressComponent also gives street, street
     * number and country, which this stub lacks.
     */
    public static class AddressComponent {

        public String province;
        public String city;
        public String district;

        public AddressComponent() {
        }
    }
}
