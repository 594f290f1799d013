/*
 * Keeps the home screen's current address in searchRecord and turns it into a nearby-shop lookup.
 * The address is set in three ways: by a Baidu location fix after startLocating, by a
 * LOCATION_CHANGED event on EventBus, or by falling back to the last known shop's position. Each
 * path saves the address through DqgApplication, and every path except the fallback shows it on
 * the view. loadShop sends that address to ShopModel and announces the result with SHOP_CHANGED
 * events. The constructor registers with EventBus and the location manager, so release must be
 * called to undo both.
 */
package com.zalnevo.client.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.BaiduLocationManager;
import com.zalnevo.app.global.utils.DeviceInitializer;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.app.model.ShopModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.ui.location.LocationActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomePresenter implements BDLocationListener, HomeContract.Presenter {

    private ShopModel shopModel = new ShopModel();
    private BaiduLocationManager locationHelper;

    private HomeContract.View2 view;

    /**
     * Last shop response seen by loadShop, filled from DqgApplication's saved shop while still
     * null; each new response replaces it, including one that holds no shop.
     */
    private ShopBean shop;

    /**
     * True only between startLocating and the next stopLocating, so onReceiveLocation handles one
     * fix per request and ignores fixes that arrive after a LOCATION_CHANGED event has stopped
     * locating.
     */
    private boolean locating;


    AddressBean homeAddress; //home 传过来的地址
    AddrSearchRecordDbBean searchRecord;//定位以及拿来组装的地址

    private List<HomeSectionBean> sections;

    public HomePresenter(HomeContract.View2 view) {
        this.view = view;
        EventBus.getDefault().register(this);
        locationHelper = new BaiduLocationManager(this.view.getContext());
        locationHelper.addLocationListener(this);
    }


    private String getShopId() {
        return DqgApplication.getShopId(view.getContext());
    }

    /**
     * Returns the id of the first section whose type is 152, or "-1" when none matches or sections
     * is null.
     */
    private String getHomeSectionId() {
        if (sections != null)
            for (HomeSectionBean bean : sections) {
                if (bean.getSectionType() == 152) {
                    return bean.getSectionId() + "";
                }
            }
        return "-1";
    }


    @Override
    public void loadShop(boolean isNeedShowProgress) {

        // Nothing is requested until some path has set an address.
        if (searchRecord == null) {
            return;
        }
        view.showLoadingView(isNeedShowProgress);
        String city = searchRecord.getCity();
        // An empty coordinate is sent as 0; a non-numeric one makes Double.valueOf throw
        // NumberFormatException before any request is made.
        String latitude = TextUtils.isEmpty(searchRecord.getLatitude()) ? "0" : searchRecord.getLatitude();
        String longitude = TextUtils.isEmpty(searchRecord.getLongitude()) ? "0" : searchRecord.getLongitude();

        shopModel.loadNearbyShops(city, Double.valueOf(longitude), Double.valueOf(latitude), new ResultCallback<ShopBean>() {
            @Override
            public void onSuccess(ShopBean data) {
                view.showLoadingView(false);
                // A missing shop, an empty id or the id "0" all count as no shop found.
                boolean isShopBeanNull = data == null ||
                        TextUtils.isEmpty(data.getShopId()) ||
                        "0".equals(data.getShopId());

                if (shop == null) {
                    shop = DqgApplication.getShopBean(view.getContext());
                }

                // The response is accepted when it holds a shop, when no earlier shop exists, or
                // when the request matches the earlier shop's latitude or its longitude; otherwise
                // the address falls back to the earlier shop and the lookup repeats there.
                if (!isShopBeanNull || shop == null ||
                        (isSameCoordinate(latitude, shop.getLatitude())
                                || isSameCoordinate(longitude, shop.getLongitude()))) {
                    // Saves the response even when it holds no shop, then posts two events: shop
                    // changed and home store data loaded.
                    DqgApplication.setShopBean(view.getContext(), data);
                    EventMsg msg = new EventMsg();
                    msg.type = EventMsg.EventType.SHOP_CHANGED;
                    EventBus.getDefault().post(msg);

                    EventMsg msgSucess = new EventMsg();
                    msgSucess.type = EventMsg.EventType.HOME_GET_STORE_DATA_SUCESS;
                    EventBus.getDefault().post(msgSucess);
                } else {
                    // Rebuilds the address from the earlier shop's city, name and coordinates;
                    // unlike the other paths, it is saved but not passed to view.showAddress.
                    searchRecord = new AddrSearchRecordDbBean();
                    searchRecord.setCity(shop.getCityName());
                    searchRecord.setAddress(shop.getShopName());
                    searchRecord.setLatitude(shop.getLatitude());
                    searchRecord.setLongitude(shop.getLongitude());
                    DqgApplication.setAddrSearchRecord(DeviceInitializer.getContext(), searchRecord);
                    // Requests again at the fallback address with the loading view shown.
                    loadShop(true);
                }
                shop = data;
            }

            @Override
            public void onError(String code, String message, Throwable e) {
                view.showToast(message);
                view.showLoadingView(false);
                // SHOP_CHANGED is posted on failure as well, although no new shop was saved.
                EventMsg msg = new EventMsg();
                msg.type = EventMsg.EventType.SHOP_CHANGED;
                EventBus.getDefault().post(msg);
            }
        });
    }

    /**
     * Compares as strings, with an empty value treated as "0", so "30.5" and "30.50" differ while
     * two empty values match.
     */
    private boolean isSameCoordinate(String latitude, String shopLatitude) {
        return (TextUtils.isEmpty(latitude) ? "0" : latitude).equals(TextUtils.isEmpty(shopLatitude) ? "0" : shopLatitude);
    }

    private boolean isShopMissing() {
        return DqgApplication.getShopBean(DqgApplication.getAppContext()) != null &&
                TextUtils.isEmpty(DqgApplication.getShopBean(DqgApplication.getAppContext()).getShopId()) &&
                "0".equals(DqgApplication.getShopBean(DqgApplication.getAppContext()).getShopId());
    }

    @Override
    public void openLocationPage() {
        // Passes the current address and the home address, either of which may be null, under the
        // keys "bundle_data" and "homeAddrData".
        Intent intent = new Intent(view.getContext(), LocationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("bundle_data", searchRecord);
        bundle.putParcelable("homeAddrData", homeAddress);
        intent.putExtras(bundle);
        view.getContext().startActivity(intent);
    }


    /**
     * Runs on the main thread, and only LOCATION_CHANGED is handled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {

            case LOCATION_CHANGED:
                // Stops any locating in progress, so a late fix cannot overwrite the address
                // chosen here.
                stopLocating();
                // A saved record is used as it is; a BDLocation or an AddressBean is copied field
                // by field into a new record, and only the AddressBean path leaves homeAddress
                // set.
                if (msg.data instanceof AddrSearchRecordDbBean) {
                    homeAddress = null;
                    searchRecord = (AddrSearchRecordDbBean) msg.data;
                } else if (msg.data instanceof BDLocation) {
                    homeAddress = null;
                    BDLocation location = (BDLocation) msg.data;
                    searchRecord = new AddrSearchRecordDbBean();
                    searchRecord.setProvince(location.getProvince());
                    searchRecord.setCity(location.getCity());
                    searchRecord.setDistrict(location.getDistrict());
                    searchRecord.setLatitude(String.valueOf(location.getLatitude()));
                    searchRecord.setLongitude(String.valueOf(location.getLongitude()));
                    searchRecord.setAddress(location.getAddrStr());
                    // When a nearby point of interest exists, the first one's name replaces the
                    // street address.
                    if (location.getPoiList() != null && location.getPoiList().size() > 0) {
                        searchRecord.setAddress(location.getPoiList().get(0).getName());
                    }
                } else if (msg.data instanceof AddressBean) {
                    homeAddress = (AddressBean) msg.data;
                    searchRecord = new AddrSearchRecordDbBean();
                    searchRecord.setLatitude(homeAddress.getLatitude());
                    searchRecord.setLongitude(homeAddress.getLongitude());
                    searchRecord.setProvince(homeAddress.getProvinceName());
                    searchRecord.setCity(homeAddress.getCityName());
                    searchRecord.setDistrict(homeAddress.getAreaName());
                    searchRecord.setAddress(homeAddress.getAddress());
                }
                // A payload of any other type leaves searchRecord unchanged, and it is still saved
                // and shown.
                DqgApplication.setAddrSearchRecord(view.getContext(), searchRecord);
                view.showAddress(searchRecord);
                break;
        }
    }

    @Override
    public void startLocating() {
        view.showLoadingView(true);
        locationHelper.startLocation();
        locating = true;
    }

    /**
     * Clears the flag first so a pending fix is ignored, then stops the manager and hides the
     * loading view.
     */
    public void stopLocating() {
        locating = false;
        locationHelper.stopLocation();
        view.showLoadingView(false);
    }

    @Override
    public void release() {
        // Cancels pending shop requests and unregisters from EventBus and the location manager
        // before it stops locating.
        shopModel.cancelAll();
        EventBus.getDefault().unregister(this);
        locationHelper.removeLocationListener(this);
        stopLocating();
    }

    /**
     * May arrive off the UI thread, so handling is posted through the view's context, which must
     * be a BaseActivity or the cast fails.
     */
    @Override
    public void onReceiveLocation(final BDLocation location) {
        ((BaseActivity) view.getContext()).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (locating) {
                    stopLocating();
                    locating = false;
                    view.showLoadingView(false);
                    // On success the fix becomes the new address; it is saved together with the
                    // raw location, shown, and used for a shop lookup. On failure the saved
                    // location is cleared and LocationActivity opens with closeable set to false.
                    if (BaiduLocationManager.isLocationSuccess(location)) {
                        homeAddress = null;
                        searchRecord = new AddrSearchRecordDbBean();
                        searchRecord.setProvince(location.getProvince());
                        searchRecord.setCity(location.getCity());
                        searchRecord.setDistrict(location.getDistrict());
                        searchRecord.setLatitude(String.valueOf(location.getLatitude()));
                        searchRecord.setLongitude(String.valueOf(location.getLongitude()));
                        searchRecord.setAddress(location.getAddrStr());
                        if (location.getPoiList() != null && location.getPoiList().size() > 0) {
                            searchRecord.setAddress(location.getPoiList().get(0).getName());
                        }
                        DqgApplication.setLocation(view.getContext(), location);
                        DqgApplication.setAddrSearchRecord(view.getContext(), searchRecord);
                        ((BaseActivity) view.getContext()).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                view.showAddress(searchRecord);
                            }
                        });
                        loadShop(true);
                    } else {
                        DqgApplication.setLocation(view.getContext(), null);
                        Intent intent = new Intent(view.getContext(), LocationActivity.class);
                        intent.putExtra("closeable", false);
                        view.getContext().startActivity(intent);
                    }
                }
            }
        });
    }

    /**
     * Hotspot messages are ignored.
     */
    @Override
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {

    }


}
