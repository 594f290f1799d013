/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): a reverse geocoder answering from the
 * stand-in's table of places (StandInPlaces): the province, city and district of the nearest place,
 * with the places within 3 km; a point more than 50 km from every place is not found. The result
 * comes on the main thread, after the call returns, as the SDK's does.
 */
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.core.StandInPlaces;

import java.util.ArrayList;
import java.util.List;

public class GeoCoder {

    private static final double POI_RADIUS = 3000;
    private static final double FOUND_RADIUS = 50000;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        result.location = option.location;
        List<StandInPlaces.Place> nearest = StandInPlaces.nearest(option.location.latitude, option.location.longitude);
        StandInPlaces.Place first = nearest.get(0);
        if (StandInPlaces.distance(option.location.latitude, option.location.longitude,
                first.latitude, first.longitude) > FOUND_RADIUS) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.province = first.province;
            result.addressDetail.city = first.city;
            result.addressDetail.district = first.district;
            List<StandInPlaces.Place> around = new ArrayList<>();
            for (StandInPlaces.Place place : nearest) {
                if (StandInPlaces.distance(option.location.latitude, option.location.longitude,
                        place.latitude, place.longitude) <= POI_RADIUS) {
                    around.add(place);
                }
            }
            result.poiList = StandInPlaces.page(around, 0, around.size());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
        handler.removeCallbacksAndMessages(null);
    }
}
