// Stand-in for the Baidu search SDK (not served): the answer to an address lookup (the app never asks for one).
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {

    public GeoCodeResult() {
    }
}
