/*
 * Loads home-screen data through HomeApi: shops near a location, the default shop list, all shops,
 * paged recommendations and recommendation sections. Every method creates the proxy through
 * RetrofitClient.INSTANCE, calls one endpoint, binds the call to this model and enqueues an
 * HttpCallback that forwards the success data, or the error code, message and exception,
 * unchanged. Locations are passed as double longitude and latitude, in that order. No fields are
 * shared, so the loaders do not depend on each other.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.HomeShopListBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.HomeApi;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

public class ShopModel extends CancelableBaseModel {

    /**
     * 获取门店信息
     */
    public void loadNearbyShops(String city, double longitude, double latitude, final ResultCallback<ShopBean> callback) {
        // city, longitude and latitude go to shopByLocation in that order. Since longitude comes
        // before latitude and both are doubles, swapping them still compiles but asks about
        // another place.
        RetrofitClient.INSTANCE.create(HomeApi.class)
                .shopByLocation(city, longitude, latitude)
                .bind(this)
                .enqueue(new HttpCallback<ShopBean>() {
                    @Override
                    public void onSuccess(ShopBean data) {
                        // A single ShopBean is delivered here, while loadAllShops delivers a List
                        // of the same type.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }


    /**
     * 获取门店信息
     */
    public void loadHomeShops(double longitude, double latitude, final ResultCallback<HomeShopListBean> callback) {
        // Sends the same longitude and latitude pair as loadNearbyShops, but without a city.
        // shopDefaultByLocation answers with a HomeShopListBean wrapper.
        RetrofitClient.INSTANCE.create(HomeApi.class)
                .shopDefaultByLocation(longitude, latitude)
                .bind(this)
                .enqueue(new HttpCallback<HomeShopListBean>() {
                    @Override
                    public void onSuccess(HomeShopListBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }


    /**
     * 获取门店信息
     */
    public void loadAllShops(final ResultCallback<List<ShopBean>> callback) {
        // pointList takes no arguments, and the full list is forwarded unchanged.
        RetrofitClient.INSTANCE.create(HomeApi.class)
                .pointList()
                .bind(this)
                .enqueue(new HttpCallback<List<ShopBean>>() {
                    @Override
                    public void onSuccess(List<ShopBean> data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });
    }


    /**
     * page, sectionId and formType go to recommendListByPage in that order. sectionId is a String,
     * while the other two are ints.
     */
    public void loadHomeRecommend(int page, String sectionId, final int formType, final ResultCallback<List<HomeRecommendBean>> callback) {
        RetrofitClient.INSTANCE.create(HomeApi.class)
                .recommendListByPage(page, sectionId, formType)
                .bind(this)
                .enqueue(new HttpCallback<List<HomeRecommendBean>>() {
                    @Override
                    public void onSuccess(List<HomeRecommendBean> data) {

                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });

    }

    /**
     * The 20 is fixed rather than chosen by the caller. loadHomeSectionsOfType sends the same
     * value, so changing only one makes the two section loaders disagree.
     */
    public void loadHomeSections(int channelType, String shopId, final ResultCallback<List<HomeSectionBean>> callback) {
        RetrofitClient.INSTANCE.create(HomeApi.class)
                .recommendListByChannel(channelType, shopId, 20)
                .bind(this)
                .enqueue(new HttpCallback<List<HomeSectionBean>>() {
                    @Override
                    public void onSuccess(List<HomeSectionBean> data) {

                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });

    }

    /**
     * The argument order differs from loadHomeSections: sectionType sits between channelType and shopId,
     * both here and in the recommendSectionList call.
     */
    public void loadHomeSectionsOfType(int channelType, final int sectionType, String shopId, final ResultCallback<List<HomeSectionBean>> callback) {
        RetrofitClient.INSTANCE.create(HomeApi.class)
                .recommendSectionList(channelType, sectionType, shopId, 20)
                .bind(this)
                .enqueue(new HttpCallback<List<HomeSectionBean>>() {
                    @Override
                    public void onSuccess(List<HomeSectionBean> data) {
                        // Delivers the same List of HomeSectionBean as loadHomeSections, so one
                        // callback can handle both section loaders.
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String message, Throwable exception) {
                        callback.onError(errorCode, message, exception);
                    }
                });

    }

}
