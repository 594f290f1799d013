/*
 * Drives the address search screen. It loads recent addresses from the address model, reads, saves
 * and clears the search history through LoaderManager loaders, and finds the current position.
 * startLocating asks for a location fix; a good fix is reverse geocoded, and the first place in
 * the answer becomes a record that is shown as the current location and, unless skipShopLookup is
 * set, used to look up the nearby shop. When either shop lookup succeeds, the shop is stored in
 * the application, LOCATION_CHANGED and SHOP_CHANGED events are posted on EventBus and the view is
 * finished. release cancels the model requests and destroys the location helper and the geocoder.
 */
package com.zalnevo.c.ui.location;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.BaiduLocationManager;
import com.zalnevo.c.internal.base.loader.DataLoader;
import com.zalnevo.app.internal.base.tab.DataResult;
import com.zalnevo.app.internal.base.tab.Result;
import com.zalnevo.app.model.AddressModel;
import com.zalnevo.app.model.ShopModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.model.loader.AddrClearLoader;
import com.zalnevo.c.model.loader.AddrHistoryLoader;
import com.zalnevo.c.model.loader.AddrSaveLoader;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class LocationSearchPresenter implements LoaderManager.LoaderCallbacks, BDLocationListener, OnGetGeoCoderResultListener, SearchContract.SearchPresenter {
    /**
     * Loader ids; onCreateLoader and onLoadFinished both branch on these three values.
     */
    private static final int LOADER_RECENT=1;
    private static final int LOADER_SAVE_RECORD=2;
    private static final int LOADER_CLEAR_RECORDS=4;
    private SearchContract.SearchView view;
    private LoaderManager loaderManager;
    private AddressModel addressRepository;
    private ShopModel shopRepository;
    private BaiduLocationManager locationHelper;
    private GeoCoder geoCoder;
    /**
     * When true, a reverse geocoded position is only shown and no shop lookup is made.
     */
    private boolean skipShopLookup=true;

    public LocationSearchPresenter(SearchContract.SearchView view, LoaderManager loaderManager, boolean skipShopLookup){
        this.view=view;
        this.loaderManager=loaderManager;
        addressRepository=new AddressModel();
        shopRepository=new ShopModel();
        // Registers for location callbacks; release removes the registration before destroying the
        // helper.
        locationHelper=new BaiduLocationManager(DqgApplication.getAppContext());
        locationHelper.addLocationListener(this);
        this.skipShopLookup=skipShopLookup;
        geoCoder = GeoCoder.newInstance();
        // Reverse geocode answers arrive asynchronously in onGetReverseGeoCodeResult.
        geoCoder.setOnGetGeoCodeResultListener(this);
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        // An id other than the three constants returns null.
        DataLoader loader=null;
        if(id==LOADER_RECENT){
            loader=new AddrHistoryLoader(view.getContext());
        }else if(id==LOADER_SAVE_RECORD){
            // This loader needs arguments holding a record under "bundle_data", as selectRecord
            // provides.
            AddrSearchRecordDbBean record= (AddrSearchRecordDbBean) args.getParcelable("bundle_data");
            loader=new AddrSaveLoader(view.getContext(), record);
        }else if(id==LOADER_CLEAR_RECORDS){
            loader=new AddrClearLoader(view.getContext());
        }
        return loader;
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // The type of data depends on the id: DataResult for the history, Result for saving and
        // clearing.
        int id=loader.getId();
        if(id==LOADER_RECENT){
            DataResult dataResult= (DataResult) data;
            if(dataResult.isSuccess()){
                // A successful but empty history shows nothing and raises no toast.
                if(dataResult.hasData()){
                    //显示最近使用的地址
                    view.showRecentRecords((List) dataResult.getData());
                }

            }else{
                view.showToast(dataResult.getMessage());
            }
        }else if(id==LOADER_SAVE_RECORD){
            Result result= (Result) data;
            if(result.isSuccess()) {
                view.onRecordSaved();
            }else{
                view.showToast(result.getMessage());
            }
        }else if(id==LOADER_CLEAR_RECORDS){
            Result result= (Result) data;
            if(result.isSuccess()) {
                view.onRecentRecordsCleared();
            }else{
                view.showToast(result.getMessage());
            }
        }

    }

    @Override
    public void onLoaderReset(Loader loader) {

    }

    @Override
    public void loadAddressList(){
        view.showLoadingView(false);
        addressRepository.loadRecentAddresses(new ResultCallback<List<AddressBean>>() {
            @Override
            public void onSuccess(List<AddressBean> result) {
                view.showLoadingView(false);
                view.showAddressList(result);
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showErrorMessage(code, msg);
            }
        });
    }

    @Override
    public void loadRecentRecords() {
        Bundle b=new Bundle();
        // restartLoader drops any loader with the same id and starts a new one, so each call reads
        // the history again instead of reusing a cached result.
        loaderManager.restartLoader(LOADER_RECENT, b, this);
    }

    @Override
    public void selectRecord(AddrSearchRecordDbBean record){
        Bundle b=new Bundle();
        b.putParcelable("bundle_data", record);
        // The record is saved by AddrSaveLoader, and onRecordSaved follows on success.
        loaderManager.restartLoader(LOADER_SAVE_RECORD, b, this);
    }

    @Override
    public void clearRecentRecords() {
        Bundle b=new Bundle();
        loaderManager.restartLoader(LOADER_CLEAR_RECORDS, b, this);
    }


    @Override
    public void startLocating() {
        view.showLoadingView(false);
        locationHelper.startLocation();
    }

    @Override
    public void release() {
        // Pending model callbacks are cancelled before the location helper and geocoder are torn
        // down.
        addressRepository.cancelAll();
        shopRepository.cancelAll();
        locationHelper.removeLocationListener(this);
        locationHelper.destroy();
        geoCoder.destroy();
    }

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // After a good fix the position is reverse geocoded and stored in the application. After a
        // failed fix the stored location is set to null, the view gets a null current location and
        // an error toast.
        if(BaiduLocationManager.isLocationSuccess(bdLocation)){
            LatLng latLng=new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude());
            geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(latLng));
            DqgApplication.setLocation(view.getContext(), bdLocation);
        }else{
            DqgApplication.setLocation(view.getContext(), null);
            view.showCurrentLocation(null);
            view.showToast(R.string.location_error);
        }
    }

    @Override
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {

    }

    /**
     * 根据具体地址查询店铺
     */
    public void lookupShop(final AddrSearchRecordDbBean record){
        view.showLoadingView(true);
        String cityName = record.getCity();
        String latitude = record.getLatitude();
        String longitude = record.getLongitude();
        // Latitude and longitude are stored as strings and must parse as numbers, or
        // Double.valueOf throws before any request is sent; longitude is passed before latitude.
        shopRepository.loadNearbyShops(cityName, Double.valueOf(longitude), Double.valueOf(latitude), new ResultCallback<ShopBean>() {
            @Override
            public void onSuccess(ShopBean result) {
                view.showLoadingView(false);
                // LOCATION_CHANGED carries the record and is posted before the shop is stored;
                // SHOP_CHANGED is posted only after setShopBean.
                EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.LOCATION_CHANGED).withData(record));
                DqgApplication.setShopBean(view.getContext(), result);
                EventMsg eventMsg = EventMsg.create().withType(EventMsg.EventType.SHOP_CHANGED);
                EventBus.getDefault().post(eventMsg);
                view.finish();

            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                // Codes "-4" and "-1" show the message from the model; any other code shows the
                // location_not_in_service text.
                if("-4".equals(code)||"-1".equals(code)){
                    view.showToast(msg);
                }else {
                    view.showToast(view.getContext().getString(R.string.location_not_in_service));
                }
            }
        });
    }
    /**
     * 根据具体地址查询店铺
     */
    public void lookupShopByAddress(final AddressBean address){
        // Does the same lookup as lookupShop, but for a saved AddressBean, and the
        // LOCATION_CHANGED event carries that AddressBean.
        view.showLoadingView(false);
        String cityName = address.getCityName();
        String latitude = address.getLatitude();
        String longitude = address.getLongitude();
        shopRepository.loadNearbyShops(cityName, Double.valueOf(longitude), Double.valueOf(latitude), new ResultCallback<ShopBean>() {
            @Override
            public void onSuccess(ShopBean shopBean) {
                EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.LOCATION_CHANGED).withData(address));

                DqgApplication.setShopBean(view.getContext(), shopBean);
                EventMsg eventMsg = EventMsg.create().withType(EventMsg.EventType.SHOP_CHANGED);
                EventBus.getDefault().post(eventMsg);
                view.finish();

            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                if("-4".equals(code)||"-1".equals(code)){
                    view.showToast(msg);
                }else {
                    view.showToast(view.getContext().getString(R.string.location_not_in_service));
                }
            }
        });
    }

    @Override
    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
        if(geoCodeResult!=null&&geoCodeResult.error!= SearchResult.ERRORNO.NO_ERROR){

        }
    }

    @Override
    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
        // Only an answer with NO_ERROR is used; a null or failed answer shows no result.
        if(reverseGeoCodeResult!=null&&reverseGeoCodeResult.error== SearchResult.ERRORNO.NO_ERROR){
            List<PoiInfo> poiList = reverseGeoCodeResult.getPoiList();
            ReverseGeoCodeResult.AddressComponent addressDetail = reverseGeoCodeResult.getAddressDetail();
            if(poiList!=null&&poiList.size()!=0){
                // Only the first place is used: its city and name, the province and district from
                // the address detail, and the coordinates of the result itself.
                PoiInfo info = poiList.get(0);
                AddrSearchRecordDbBean record =new AddrSearchRecordDbBean();
                record.setProvince(addressDetail.province);
                record.setCity(info.city);
                record.setDistrict(addressDetail.district);
                record.setLatitude(String.valueOf(reverseGeoCodeResult.getLocation().latitude));
                record.setLongitude(String.valueOf(reverseGeoCodeResult.getLocation().longitude));
                record.setAddress(info.name);
                if(!skipShopLookup){
                    //查询该位置的店铺
                    lookupShop(record);
                }
                // The location is shown at once, without waiting for the shop lookup to finish.
                view.showCurrentLocation(record);
            } else{
                view.showNoResult();
            }
        }else{
            view.showNoResult();
        }

    }
}
