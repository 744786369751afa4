// Stand-in for the Baidu search SDK (not served): the suggestions for a keyword.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

public class SuggestionResult extends SearchResult {

    private List<SuggestionInfo> suggestions;

    public SuggestionResult() {
    }

    /** Null when nothing was found. */
    public List<SuggestionInfo> getAllSuggestions() {
        return suggestions;
    }

    void setAllSuggestions(List<SuggestionInfo> suggestions) {
        this.suggestions = suggestions;
    }

    public static class SuggestionInfo {

        public String key;
        public String city;
        public String district;
        /** Null for an area (a district) rather than a place: search again with it to narrow down. */
        public LatLng pt;

        public SuggestionInfo() {
        }
    }
}
