/*
 * Gson model of the server's envelope. It maps the JSON keys _code, _msg and _data onto code,
 * message and data, with data parsed as T.
 */
package com.zalnevo.app.network.callback;

import com.google.gson.annotations.SerializedName;

public class HttpResult<T> {

    @SerializedName("_code")
    public String code;
    /**
     * Public, so HttpCallback reads it directly and overwrites it when the login has expired.
     */
    @SerializedName("_msg")
    public String message;
    @SerializedName("_data")
    private T data;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

}
