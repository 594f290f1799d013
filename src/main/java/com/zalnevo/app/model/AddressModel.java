/*
 * Wraps the address endpoints of AddressApi as asynchronous calls. Each public method builds a
 * fresh AddressApi proxy from RetrofitClient.INSTANCE and calls one endpoint with its arguments
 * unchanged. It then binds the call to this model, enqueues it, and relays the HttpCallback result
 * to the caller's ResultCallback: onSuccess gets the response value, and onError gets the code,
 * message and throwable as received. The model holds no fields of its own, so the methods need no
 * call order and can be used independently. Every method returns void, and results arrive only
 * through the callback.
 */
package com.zalnevo.app.model;

import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.network.api.AddressApi;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.AddrIsNearbyBean;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.ReqAddrEditBean;
import com.zalnevo.c.model.data.entity.ShopLineDistanceBean;

import java.util.List;

public class AddressModel extends CancelableBaseModel {

    /**
     * Adding and editing share one path. The bean goes to addOrEditAddress as given, and this
     * method does not inspect it to choose either case. The raw ResultCallback receives an untyped
     * Object.
     */
    public void saveAddress(ReqAddrEditBean address, final ResultCallback callback) {
        // create(AddressApi.class) runs on every call rather than being cached in a field, and
        // bind(this) attaches the call to this model before enqueue starts it.
        RetrofitClient.INSTANCE.create(AddressApi.class)
                .addOrEditAddress(address)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    // Errors are forwarded without mapping or retry and keep the order code,
                    // message, throwable; every method below follows the same pattern.
                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * This issues deleteAddress with the address id, member id and token. The callback
     * receives whatever that call returns.
     */
    public void deleteAddress(int addressId, int memberId, String token, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(AddressApi.class)
                .deleteAddress(addressId, memberId, token)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * This issues setAddressDefault, and the argument order must match it: address, default flag,
     * member, token.
     */
    public void setAddressDefault(int addressId, int isDefault, int memberId, String token, final ResultCallback callback) {
        // isDefault is an int, not a boolean, and is forwarded without a range check, so whatever
        // value the caller gives reaches the request.
        RetrofitClient.INSTANCE.create(AddressApi.class)
                .setAddressDefault(addressId, isDefault, memberId, token)
                .bind(this)
                .enqueue(new HttpCallback() {
                    @Override public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * getAddressList takes no arguments, so this method sends nothing identifying a member, and
     * the list is passed on unsorted and unfiltered.
     */
    public void loadAddressList(final ResultCallback<List<AddressBean>> callback) {
        RetrofitClient.INSTANCE.create(AddressApi.class)
                .getAddressList()
                .bind(this)
                .enqueue(new HttpCallback<List<AddressBean>>() {
                    @Override public void onSuccess(List<AddressBean> addressBeen) {
                        callback.onSuccess(addressBeen);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * The shop id is passed to getAddressListByLocation exactly as given.
     */
    public void loadDeliverableAddresses(int shopId, final ResultCallback<List<AddressBean>> callback) {
        RetrofitClient.INSTANCE.create(AddressApi.class)
                .getAddressListByLocation(shopId)
                .bind(this)
                .enqueue(new HttpCallback<List<AddressBean>>() {
                    // The list is forwarded as received, and nothing on this side checks it
                    // against shopId.
                    @Override public void onSuccess(List<AddressBean> addressBeen) {
                        callback.onSuccess(addressBeen);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * Delegates to getAddressListByOrder with no arguments, and the result reaches the callback in
     * the order the endpoint returns it.
     */
    public void loadRecentAddresses(final ResultCallback<List<AddressBean>> callback) {
        RetrofitClient.INSTANCE.create(AddressApi.class)
                .getAddressListByOrder()
                .bind(this)
                .enqueue(new HttpCallback<List<AddressBean>>() {
                    @Override public void onSuccess(List<AddressBean> addressBeen) {
                        callback.onSuccess(addressBeen);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * token is a String while the two ids are ints. Keep this order when calling getAddress.
     */
    public void loadAddressDetail(int addressId, int memberId, String token, final ResultCallback<AddressBean> callback) {
        RetrofitClient.INSTANCE.create(AddressApi.class)
                .getAddress(addressId, memberId, token)
                .bind(this)
                .enqueue(new HttpCallback<AddressBean>() {
                    // The single AddressBean is forwarded untouched, so a missing address surfaces
                    // only as whatever success value or error the call itself produces.
                    @Override public void onSuccess(AddressBean addressBean) {
                        callback.onSuccess(addressBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * Latitude and longitude travel as Strings, so any formatting is the caller's job. shopId
     * is passed through unchanged.
     */
    public void checkAddressNearby(String cityName, String lat, String lng, int shopId, final ResultCallback<AddrIsNearbyBean> callback) {
        RetrofitClient.INSTANCE.create(AddressApi.class)
                .getNearbyAddress(cityName, lat, lng, shopId)
                .bind(this)
                .enqueue(new HttpCallback<AddrIsNearbyBean>() {
                    // The parameter is named addrHasDeliverBean but holds the AddrIsNearbyBean
                    // from getNearbyAddress, which is passed on unchanged.
                    @Override public void onSuccess(AddrIsNearbyBean addrHasDeliverBean) {
                        callback.onSuccess(addrHasDeliverBean);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * Unlike checkAddressNearby, the shop id here is a String. The three values go to
     * getShopAddress in the order shopId, lat, lng, and nothing here would catch a swapped
     * latitude and longitude.
     */
    public void loadShopDistance(String shopId, String lat, String lng, final ResultCallback<ShopLineDistanceBean> callback) {
        RetrofitClient.INSTANCE.create(AddressApi.class)
                .getShopAddress(shopId, lat, lng)
                .bind(this)
                .enqueue(new HttpCallback<ShopLineDistanceBean>() {
                    @Override public void onSuccess(ShopLineDistanceBean resLineDistance) {
                        callback.onSuccess(resLineDistance);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * This issues saveAddressToCustomsDoc with the name and ID card number. The untyped callback
     * receives the raw result.
     */
    public void saveAddressToCustomsDoc(String name, String idCard, final ResultCallback callback) {
        RetrofitClient.INSTANCE.create(AddressApi.class)
                .saveAddressToCustomsDoc(name, idCard)
                .bind(this)
                .enqueue(new HttpCallback() {
                    // The raw Object result is forwarded without a cast, so callers must know its
                    // shape.
                    @Override public void onSuccess(Object o) {
                        callback.onSuccess(o);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }
}
