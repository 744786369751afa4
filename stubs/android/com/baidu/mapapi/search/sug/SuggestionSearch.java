// Stand-in for the Baidu search SDK (not served): suggests the places of the stand-in's place book that match the keyword in the city, on the main looper.
package com.baidu.mapapi.search.sug;

import com.baidu.mapapi.search.core.PlaceBook;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Suggests the city's districts whose name contains the keyword (no point; picking one searches
 * again with its name), then the city's places whose name, street or district contains it (with
 * their point). Nothing found gives RESULT_NOT_FOUND and no list.
 */
public class SuggestionSearch {

    private OnGetSuggestionResultListener listener;
    private boolean destroyed;

    private SuggestionSearch() {
    }

    public static SuggestionSearch newInstance() {
        return new SuggestionSearch();
    }

    public void setOnGetSuggestionResultListener(OnGetSuggestionResultListener listener) {
        this.listener = listener;
    }

    /** Returns false, and answers nothing, after destroy() or without a listener, keyword or city. */
    public boolean requestSuggestion(SuggestionSearchOption option) {
        if (destroyed || listener == null || option == null || option.keyword == null || option.city == null) {
            return false;
        }
        final SuggestionResult result = suggest(option.city, option.keyword.trim());
        PlaceBook.deliver(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetSuggestionResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        destroyed = true;
        listener = null;
    }

    private static SuggestionResult suggest(String city, String keyword) {
        List<SuggestionResult.SuggestionInfo> found = new ArrayList<SuggestionResult.SuggestionInfo>();
        List<String> districts = new ArrayList<String>();
        for (PlaceBook.Place place : PlaceBook.PLACES) {
            if (!keyword.isEmpty() && PlaceBook.sameCity(place.city, city)
                    && place.district.contains(keyword) && !districts.contains(place.district)) {
                districts.add(place.district);
                found.add(info(place.district, place, false));
            }
        }
        for (PlaceBook.Place place : PlaceBook.search(city, keyword)) {
            found.add(info(place.name, place, true));
        }
        SuggestionResult result = new SuggestionResult();
        if (found.isEmpty()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.setAllSuggestions(found);
        }
        return result;
    }

    private static SuggestionResult.SuggestionInfo info(String key, PlaceBook.Place place, boolean withPoint) {
        SuggestionResult.SuggestionInfo info = new SuggestionResult.SuggestionInfo();
        info.key = key;
        info.city = place.city;
        info.district = place.district;
        info.pt = withPoint ? place.location : null;
        return info;
    }
}
