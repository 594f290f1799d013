/*
 * Declares Retrofit endpoints for the home screen: operating point lists, recommendation sections
 * and shop lookup by location. Coordinates are doubles, which Retrofit turns into form text
 * through their string form. Three methods, together with ContentApi.recommendList, all post to
 * recommend/list. They differ only in which fields they send and in the type the reply is parsed
 * into.
 */
package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.HomeShopListBean;
import com.zalnevo.c.model.data.entity.ShopBean;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface HomeApi {

    //查询运营节点列表
    @POST("location/point/list")
    HttpCall<HttpResult<List<ShopBean>>> pointList();

    /**
     * Sends the same request as recommendListByChannel plus a sectionType field, and parses the
     * reply into the same list type. If shopId is null, Retrofit omits it from the form.
     */
    @POST("recommend/list")
    @FormUrlEncoded
    HttpCall<HttpResult<List<HomeSectionBean>>> recommendSectionList(@Field("channelType") int channelType, @Field("sectionType") int sectionType, @Field("shopId") String shopId, @Field("sourceType") int sourceType);

    //推荐列表
    @POST("recommend/list")
    @FormUrlEncoded
    HttpCall<HttpResult<List<HomeSectionBean>>> recommendListByChannel(@Field("channelType") int channelType, @Field("shopId") String shopId,@Field("sourceType") int sourceType);

    //获取默认点位
    @POST("location/shopdefaultbylocation")
    @FormUrlEncoded
    HttpCall<HttpResult<HomeShopListBean>> shopDefaultByLocation(@Field("longitude") double longitude, @Field("latitude") double latitude);

    //根据城市和定位查询点位
    @POST("location/shopquerybylocation")
    @FormUrlEncoded
    HttpCall<HttpResult<ShopBean>> shopByLocation(@Field("cityName") String cityName, @Field("longitude") double longitude, @Field("latitude") double latitude);

    //更多推荐
    @POST("recommend/listByPage")
    @FormUrlEncoded
    HttpCall<HttpResult<List<HomeRecommendBean>>> recommendListByPage(@Field("page") int page, @Field("sectionId") String sectionId, @Field("formType") int formType);

}
