// Stand-in for the Baidu search SDK (not served): a city named in a search answer.
package com.baidu.mapapi.search.core;

public class CityInfo {

    public String city;

    public CityInfo() {
    }
}
