/*
 * Wraps JSON text as an OkHttp request body with the application/json UTF-8 media type; the
 * JSONObject overload serialises it first.
 */
package com.zalnevo.app.global.utils;

import org.json.JSONObject;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * JSON request bodies.
 */
public class RequestBodyUtils {

    /**
     * Parsed once and shared by every body created here.
     */
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    public static RequestBody createJsonBody(String json) {
        return RequestBody.create(JSON, json);
    }

    public static RequestBody createJsonBody(JSONObject json) {
        return createJsonBody(json.toString());
    }
}
