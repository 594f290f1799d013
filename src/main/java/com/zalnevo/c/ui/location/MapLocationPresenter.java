/*
 * Backs the map address picker. Building it starts loading all shops for display, loadCities
 * fetches the city list, and reverseGeocode sends coordinates to the geocoder. The asynchronous
 * answer lists nearby places and copies province, city and district into the held record. The
 * record is shared with the view through setRecord and getRecord and changed in place. release
 * cancels both models' requests and destroys the geocoder.
 */
package com.zalnevo.c.ui.location;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zalnevo.app.model.CityModel;
import com.zalnevo.app.model.ShopModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressCityBean;
import com.zalnevo.c.model.data.entity.ShopBean;

import java.util.List;

public class MapLocationPresenter implements OnGetGeoCoderResultListener,MapContract.MapPresenter{

    private MapContract.MapView2 view;
    private GeoCoder geoCoder;
    private CityModel cityRepository;
    /**
     * May be null; a reverse geocode answer then only shows the places.
     */
    private AddrSearchRecordDbBean record;
    private ShopModel shopRepository;

    public MapLocationPresenter(MapContract.MapView2 view, AddrSearchRecordDbBean record) {
        this.view = view;
        this.record=record;
        cityRepository=new CityModel();
        geoCoder = GeoCoder.newInstance();
        geoCoder.setOnGetGeoCodeResultListener(this);
        shopRepository = new ShopModel();
        // Loading starts in the constructor, so the view must already be able to show a loading
        // state and shops when the presenter is built.
        loadShops();
    }
    private void loadShops(){
        view.showLoadingView(true);
        shopRepository.loadAllShops(new ResultCallback<List<ShopBean>>() {
            @Override
            public void onSuccess(List<ShopBean> result) {
                view.showLoadingView(false);
                view.showShops(result);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void release() {
        shopRepository.cancelAll();
        cityRepository.cancelAll();
        geoCoder.destroy();
    }
    @Override
    public void setRecord(AddrSearchRecordDbBean addressSearchResult) {
        this.record=addressSearchResult;
    }

    @Override
    public AddrSearchRecordDbBean getRecord() {
        return record;
    }

    @Override
    public void loadCities() {
        view.showLoadingView(true);
        cityRepository.loadCityList(new ResultCallback<List<AddressCityBean>>() {
            @Override
            public void onSuccess(List<AddressCityBean> result) {
                view.showLoadingView(false);
                view.showCityList(result);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                // A failure only hides the loading view and shows no message.
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void reverseGeocode(double latitude, double longitude) {
        LatLng latLng=new LatLng(latitude, longitude);
        // The answer comes back in onGetReverseGeoCodeResult, because the constructor registered
        // this object as the listener.
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if(geoCodeResult!=null&&geoCodeResult.error!= SearchResult.ERRORNO.NO_ERROR){

        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        if(reverseGeoCodeResult!=null&&reverseGeoCodeResult.error== SearchResult.ERRORNO.NO_ERROR){
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
            // The places are shown before the record checks, so the list updates even when there
            // is no record to fill.
            view.showPoiList(poiList);
            if(record==null||addressDetail==null) return;
            record.setProvince(addressDetail.province);
            // The city is taken from the address detail, while LocationSearchPresenter takes it
            // from the first place.
            record.setCity(addressDetail.city);
            record.setDistrict(addressDetail.district);

        }

    }

}
