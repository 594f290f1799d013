/*
 * Declares the view and presenter for the map address picker: the presenter loads cities, reverse
 * geocodes coordinates and holds the record being edited, while the view shows cities, shops and
 * nearby places.
 */
package com.zalnevo.c.ui.location;

import com.baidu.mapapi.search.core.PoiInfo;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.AddressCityBean;
import com.zalnevo.c.model.data.entity.ShopBean;

import java.util.List;

public interface MapContract {
    interface MapView2 extends BaseView {
        /**
         * 展示城市列表
         */
        void showCityList(List<AddressCityBean> cities);

        /**
         * Receives the shop list that MapLocationPresenter loads when it is constructed.
         */
        void showShops(List<ShopBean> shops);

        /**
         * Receives the places from a reverse geocode answer, which may be null.
         */
        void showPoiList(List<PoiInfo> poiInfoList);
    }
    interface MapPresenter extends Releasable{
        /**
         * In MapLocationPresenter, a reverse geocode answer writes the province, city and district
         * into this record in place.
         */
        void setRecord(AddrSearchRecordDbBean addressSearchResult);
        AddrSearchRecordDbBean getRecord();
        /**
         * 加载城市列表
         */
        void loadCities();
        /**
         * 地址解析（根据经纬度检索地址）
         */
        void reverseGeocode(double latitude, double longitude);
    }

}
