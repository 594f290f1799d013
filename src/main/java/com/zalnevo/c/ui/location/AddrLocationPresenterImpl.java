/*
 * Drives an address picker: a keyword search in a city becomes a list of points of interest for
 * the view, and a picked point becomes a location record that a reverse geocode completes. The
 * constructor builds the city model and both search clients, whose listeners call back into the
 * view asynchronously. selectPoi puts coordinates and names on the shared searchRecord and starts
 * the reverse geocode, whose listener adds province, city and district to that same record and
 * hands it to the view.
 */
package com.zalnevo.c.ui.location;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.zalnevo.app.model.CityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressCityBean;

import java.util.List;

public class AddrLocationPresenterImpl implements PoiSearchContract.PoiSearchPresenter {
    /**
     * Created on the first selectPoi and reused for every later one, so the view receives the same
     * instance each time, and fields that are not rewritten keep earlier values.
     */
    private AddrSearchRecordDbBean searchRecord;

    private PoiSearch poiSearch;
    private GeoCoder geoCoder;
    private PoiSearchContract.PoiSearchView view;
    private CityModel cityModel;

    public AddrLocationPresenterImpl(PoiSearchContract.PoiSearchView view) {
        this.view = view;
        cityModel = new CityModel();
        initSearchers();
    }

    /**
     * Called from the constructor; both clients return results through the listeners registered
     * here, not as return values.
     */
    public void initSearchers() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(PoiResult result) {
                // The loading view is hidden for every result, but the view gets a list only when
                // the search reported no error.
                view.showLoadingView(false);
                if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                    // A null result list and an empty one are both passed on as null.
                    if (result.getAllPoi() == null || result.getAllPoi().isEmpty()) {
                        view.showSearchResults(null);
                    } else {
                        view.showSearchResults(result.getAllPoi());
                    }
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {
                view.showLoadingView(false);
            }

            @Override
            public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {
                view.showLoadingView(false);
            }
        });

        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult result) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                view.showLoadingView(false);
                ReverseGeoCodeResult.AddressComponent detail = result.getAddressDetail();
                // Without address detail, the view is not notified and the region fields keep what
                // an earlier selection set.
                if (detail != null) {
                    searchRecord.setProvince(detail.province);
                    searchRecord.setCity(detail.city);
                    searchRecord.setDistrict(detail.district);
                    view.onLocationSelected(searchRecord);
                }
            }
        });
    }

    @Override
    public void selectPoi(PoiInfo info) {
        if (searchRecord == null) {
            searchRecord = new AddrSearchRecordDbBean();
        }
        // A point without coordinates changes nothing on the record and starts no geocode, so
        // onLocationSelected never follows for it.
        if (info.location != null) {
            // Stored as decimal text, e.g. latitude 39.9 becomes "39.9".
            searchRecord.setLatitude(String.valueOf(info.location.latitude));
            searchRecord.setLongitude(String.valueOf(info.location.longitude));
            searchRecord.setAddress(info.name);
            searchRecord.setLongAddress(info.address);
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(info.location));
        }
    }

    @Override
    public void searchPoi(String city, String keyword) {
        // Requests only the first page, up to 100 results with addresses; the loading view is not
        // shown here, but the listener hides it.
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword(keyword)
                .isReturnAddr(true).pageNum(0).pageCapacity(100));
    }

    @Override
    public void release() {
        poiSearch.destroy();
        geoCoder.destroy();
    }

    @Override
    public void showCitySelector() {
        // Both callbacks hide the loading view; on error no city list is shown.
        view.showLoadingView(true);
        cityModel.loadCityList(new ResultCallback<List<AddressCityBean>>() {
            @Override
            public void onSuccess(List<AddressCityBean> result) {
                view.showLoadingView(false);
                view.showCityList(result);
            }

            @Override
            public void onError(String code, String errorMsg, Throwable e) {
                view.showLoadingView(false);
            }
        });
    }
}
