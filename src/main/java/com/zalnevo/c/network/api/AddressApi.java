package com.zalnevo.c.network.api;

import com.zalnevo.app.network.callback.HttpCall;
import com.zalnevo.app.network.callback.HttpResult;
import com.zalnevo.c.model.data.entity.AddrIsNearbyBean;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.ReqAddrEditBean;
import com.zalnevo.c.model.data.entity.ShopLineDistanceBean;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface AddressApi {
    @POST("address/list")
    HttpCall<HttpResult<List<AddressBean>>> getAddressList();

    /**
     * 获取某个店铺的可配送地址列表
     *
     * @param shopId
     */
    @FormUrlEncoded
    @POST("address/listbylocation")
    HttpCall<HttpResult<List<AddressBean>>> getAddressListByLocation(@Field("shopId") int shopId);

    @FormUrlEncoded
    @POST("address/editisdefault")
    HttpCall<HttpResult> setAddressDefault(@Field("addrId") int addrId, @Field("isDefault") int isDefault, @Field("memberId") int
            memberId, @Field("token") String token);

    @FormUrlEncoded
    @POST("address/delete")
    HttpCall<HttpResult> deleteAddress(@Field("addrId") int addrId, @Field("memberId") int memberId, @Field("token") String token);

    @POST("address/addoredit")
    HttpCall<HttpResult> addOrEditAddress(@Body ReqAddrEditBean param);

    @FormUrlEncoded
    @POST("address/saveAddressToCustomsDoc")
    HttpCall<HttpResult<AddrIsNearbyBean>> saveAddressToCustomsDoc(@Field("name") String name,
                                                           @Field("idCard") String idCard);

    @FormUrlEncoded
    @POST("cart/getShopAddress")
    HttpCall<HttpResult<ShopLineDistanceBean>> getShopAddress(@Field("shopId") String shopId,
                                                              @Field("latitude") String latitude,
                                                              @Field("longitude") String longitude);

    /**
     * 判断详细地址是否在配送范围内
     * @param cityName
     * @param latitude
     * @param longitude
     * @return
     */
    @FormUrlEncoded
    @POST("address/nearby")
    HttpCall<HttpResult<AddrIsNearbyBean>> getNearbyAddress(@Field("cityName") String cityName,
                                                            @Field("latitude") String latitude,
                                                            @Field("longitude") String longitude,
                                                            @Field("shopId") int shopId);

    /**
     * 查询常用地址
     */
    @POST("address/listByOrder")
    HttpCall<HttpResult<List<AddressBean>>> getAddressListByOrder();


    /**
     * 查询某个地址
     *
     * @param addrId
     */
    @FormUrlEncoded
    @POST("address/query")
    HttpCall<HttpResult<AddressBean>> getAddress(@Field("addrId") int addrId, @Field("memberId") int memberId, @Field("token") String token);

}
