/*
 * Wraps the map SDK's POI search behind a lazily created singleton and one callback interface.
 * Each search method first calls release, creates a fresh PoiSearch in the shared poiSearch field,
 * registers a listener that routes the result to the callback, then starts the query. As a result,
 * at most one search object is alive at a time, and starting a new search destroys the previous
 * one. Callers call release when they are done.
 */
package com.zalnevo.app.global.utils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.poi.PoiSortType;

import java.util.List;

/**
 * 辅助类，方便使用POI检索
 */
public class PoiSearchHelper {

    /**
     * The holder class is loaded, and the instance created, only on the first getInstance call.
     */
    private static class SingletonHolder {
        public static final PoiSearchHelper INSTANCE = new PoiSearchHelper();
    }

    public static PoiSearchHelper getInstance() { return SingletonHolder.INSTANCE; }

    /**
     * POI检索回调
     */
    public interface PoiSearchCallback {
        /**
         * onFirstPoiFound receives a single hit, onPoiListFound the whole page, and onSearchFailed
         * any result whose error is not NO_ERROR.
         */
        public void onFirstPoiFound(PoiInfo poiInfo);

        public void onPoiListFound(List<PoiInfo> poiInfos);

        public void onSearchFailed();
    }

    /**
     * Shared by all search methods; replaced on every search and set to null by release.
     */
    private PoiSearch poiSearch = null;

    public void searchFirstPoiInCity(String city, String keyword, final PoiSearchCallback callback) {
        release();
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Only the first POI is passed on; a NO_ERROR result is expected to hold at least
                // one.
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR)
                    callback.onFirstPoiFound(poiResult.getAllPoi().get(0));
                else
                    callback.onSearchFailed();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) { }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) { }
        });
        // Fixed to page 1 with up to 10 results per page.
        poiSearch.searchInCity(new PoiCitySearchOption().city(city)
                .keyword(keyword)
                .pageNum(1)
                .pageCapacity(10));
    }

    public void searchPoiInCity(String city, String keyword, final int pageNum, final int pageCapacity, final PoiSearchCallback callback) {
        release();
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                // Delivers the whole list of POIs returned for the requested page.
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR)
                    callback.onPoiListFound(poiResult.getAllPoi());
                else
                    callback.onSearchFailed();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) { }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) { }
        });
        poiSearch.searchInCity(new PoiCitySearchOption().city(city)
                .keyword(keyword)
                .pageNum(pageNum)
                .pageCapacity(pageCapacity));
    }

    public void searchPoiNearby(LatLng center, String keyword, final int pageNum, final int pageCapacity, int radius, String sortType, final PoiSearchCallback callback) {
        release();
        poiSearch = PoiSearch.newInstance();
        // As in searchFirstPoiInCity, only the first POI goes to onFirstPoiFound, whatever pageNum
        // and pageCapacity ask for.
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult poiResult) {
                if (poiResult.error == SearchResult.ERRORNO.NO_ERROR)
                    callback.onFirstPoiFound(poiResult.getAllPoi().get(0));
                else
                    callback.onSearchFailed();
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) { }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) { }
        });
        // sortType must exactly match the name of a PoiSortType constant, or valueOf throws
        // IllegalArgumentException before the search starts.
        poiSearch.searchNearby(new PoiNearbySearchOption()
                .keyword(keyword)
                .location(center)
                .pageNum(pageNum)
                .pageCapacity(pageCapacity)
                .radius(radius)
                .sortType(PoiSortType.valueOf(sortType)));
    }

    public void release() {
        // A second call finds null and does nothing; otherwise destroy is called on the SDK object
        // before the reference is dropped.
        if (poiSearch != null) {
            poiSearch.destroy();
            poiSearch = null;
        }
    }
}
