/*
 * The codes are Strings, so comparisons must use equals. HttpCallback matches SUCCESS_CODE and
 * LOGIN_EXPIRED_CODE against the server's _code and sets the negative codes itself.
 */
package com.zalnevo.app.network.callback;

public interface ResultCode {

    /**
     * 成功
     */
    String SUCCESS_CODE = "000000";
    String LOGIN_EXPIRED_CODE = "001007"; //登录已过期


    String NETWORK_ERROR_CODE = "-1";//网络连接失败
    String SERVER_ERROR_CODE = "-2"; //服务端异常
    String JSON_ERROR_CODE = "-3"; //json解析异常
    String OTHER_ERROR_CODE = "-4";//其他异常

    String CODE_OTHER_100 = "000100";
}
