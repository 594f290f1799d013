/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): a place search answering from the
 * stand-in's table of places (StandInPlaces), matching the keyword in a city or within a radius of
 * a point (nearest first). No match gives RESULT_NOT_FOUND. The result comes on the main thread,
 * after the call returns, as the SDK's does.
 */
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<StandInPlaces.Place> found = new ArrayList<>();
        for (StandInPlaces.Place place : StandInPlaces.PLACES) {
            if (StandInPlaces.inCity(place, option.city) && StandInPlaces.matches(place, option.keyword)) {
                found.add(place);
            }
        }
        deliver(found, option.pageNum, option.pageCapacity);
        return true;
    }

    public boolean searchNearby(PoiNearbySearchOption option) {
        if (option.location == null) {
            return false;
        }
        List<StandInPlaces.Place> found = new ArrayList<>();
        // The option's sortType is never read, so matches always come nearest first; in the SDK,
        // comprehensive orders by relevance and only distance_from_near_to_far orders by distance.
        for (StandInPlaces.Place place : StandInPlaces.nearest(option.location.latitude, option.location.longitude)) {
            if (StandInPlaces.distance(option.location.latitude, option.location.longitude,
                    place.latitude, place.longitude) <= option.radius
                    && StandInPlaces.matches(place, option.keyword)) {
                found.add(place);
            }
        }
        deliver(found, option.pageNum, option.pageCapacity);
        return true;
    }

    private void deliver(List<StandInPlaces.Place> found, int pageNum, int pageCapacity) {
        final PoiResult result = new PoiResult();
        result.allPoi = StandInPlaces.page(found, pageNum, pageCapacity);
        if (result.allPoi.isEmpty()) {
            result.allPoi = null;
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
