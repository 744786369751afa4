// Stand-in for the Baidu search SDK (not served): the answer to a place search.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiResult extends SearchResult {

    private final List<CityInfo> suggestCities = new ArrayList<CityInfo>();

    public PoiResult() {
    }

    /** The other cities that have matches, when the keyword is ambiguous. */
    public List<CityInfo> getSuggestCityList() {
        return suggestCities;
    }
}
