// Stand-in for the Baidu search SDK (not served): the answer to a public transport route request (the app never asks for one).
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {

    public TransitRouteResult() {
    }
}
