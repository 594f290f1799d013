/*
 * Turns Retrofit results carrying an HttpResult<T> body into calls to onSuccess or onError on a
 * subclass. An HTTP 200 with SUCCESS_CODE passes the data to onSuccess. Other business codes,
 * non-200 statuses and transport failures become onError, with a code from ResultCode and a
 * message. LOGIN_EXPIRED_CODE first runs logout, which posts a LOGOUT event on the default
 * EventBus, shows a toast and starts MainActivity, and only then calls onError.
 */
package com.zalnevo.app.network.callback;

import android.accounts.NetworkErrorException;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ToastUtils;
import com.google.gson.JsonSyntaxException;
import com.orhanobut.logger.Logger;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Maps every outcome to exactly one of onSuccess or onError, except when call.isCanceled() is true, where
 * neither is called.
 */
public abstract class HttpCallback<T> implements Callback<HttpResult<T>> {

    @Override
    public void onResponse(Call<HttpResult<T>> call, Response<HttpResult<T>> response) {

        if (call.isCanceled()) {
            Logger.d((Object) "HttpCallback is canceled");
            return;
        }
        // Only status 200 has its body read; any other status, including other 2xx ones such as
        // 204, goes to the server-error branch.
        if (response.code() == 200) {
            HttpResult<T> result = response.body();
            // The constant is the receiver of equals, so a null result.code does not throw; it
            // falls through to onError with a null code.
            if (ResultCode.SUCCESS_CODE.equals(result.code)) {
                onSuccess(result.getData());
            } else if (ResultCode.LOGIN_EXPIRED_CODE.equals(result.code)) {//登录失效则登出
                // logout runs before onError, and the message passed to onError is replaced with
                // fixed text instead of the server's own text.
                logout(result.code, result.message, null);
                result.message = "\u767b\u5f55\u4fe1\u606f\u5931\u6548\uff0c\u8bf7\u60a8\u91cd\u65b0\u767b\u5f55";
                onError(result.code, result.message, null);
            } else {
                onError(result.code, result.message, null);
            }
        } else {
            // The message is the status number followed directly by response.message(), with no
            // separator.
            onError(ResultCode.SERVER_ERROR_CODE,
                    response.code() + response.message(),
                    new NetworkErrorException("\u670d\u52a1\u5668\u5f02\u5e38\uff1acode=" + response.code() + ",msg=" + response.message()));
        }
    }

    @Override
    public void onFailure(Call<HttpResult<T>> call, Throwable throwable) {
        if (call.isCanceled()) {
            Logger.d((Object) "HttpCallback is canceled");
            return;
        }
        Logger.e(throwable, "HttpCallback onFailure");
        // The types are checked in this order, and any throwable that matches none of the three
        // gets NETWORK_ERROR_CODE with a generic message.
        if (throwable instanceof JsonSyntaxException) {
            onError(ResultCode.JSON_ERROR_CODE, "json\u89e3\u6790\u5931\u8d25", throwable);
        } else if (throwable instanceof ConnectException) {
            onError(ResultCode.NETWORK_ERROR_CODE, "\u60a8\u7684\u7f51\u7edc\u4e0d\u592a\u7ed9\u529b", throwable);
        } else if (throwable instanceof SocketTimeoutException) {
            onError(ResultCode.NETWORK_ERROR_CODE, "\u7f51\u7edc\u8fde\u63a5\u8d85\u65f6", throwable);
        } else {
            onError(ResultCode.NETWORK_ERROR_CODE, "\u7f51\u7edc\u8fde\u63a5\u4e0d\u53ef\u7528\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", throwable);
        }
    }


    public abstract void onSuccess(T t);

    /**
     * 其他错误 实现 onError 根据业务各自处理. 子类只需要实现onSuccess,onError
     */
    public abstract void onError(String code, String message, Throwable throwable);


    /**
     * Public and not abstract, so a subclass may override it; none of its three arguments is used.
     */
    public void logout(String code, String message, Throwable throwable) {
        //首先发出事件通知
        EventMsg msg = EventMsg.create().withType(EventMsg.EventType.LOGOUT);
        EventBus.getDefault().post(msg);

        ToastUtils.show("\u767b\u5f55\u4fe1\u606f\u5931\u6548\uff0c\u8bf7\u60a8\u91cd\u65b0\u767b\u5f55");
        MainActivity.startAfterLogout(DqgApplication.getAppContext());
    }
}
