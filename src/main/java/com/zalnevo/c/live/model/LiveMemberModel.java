/*
 * Handles a viewer's presence in a live room through LiveImApi: IM login, room lookup, joining,
 * leaving and the audience list. Each public method creates the API, builds a JSON request body if
 * one is needed, binds the call to this model and queues it. The callback then receives the
 * success value or the error code, message and throwable unchanged. The private builders leave out
 * optional fields that are null or empty. They rethrow JSONException as an unchecked
 * IllegalArgumentException on the calling thread, before any request is sent.
 */
package com.zalnevo.c.live.model;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.zalnevo.app.global.utils.RequestBodyUtils;
import com.zalnevo.c.live.model.data.ResImSigBean;
import com.zalnevo.c.live.model.data.ResLiveMemberBean;
import com.zalnevo.live.network.VideoRetrofitClient;
import com.zalnevo.c.live.network.api.LiveImApi;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用户进入直播间
 */

public class LiveMemberModel extends CancelableBaseModel {

    /**
     * 登录IM服务
     */
    public void loginIm(String faceUrl, @NonNull String identifier, String nick, int type, final ResultCallback<ResImSigBean> callback) {

        LiveImApi liveImApi = VideoRetrofitClient.INSTANCE.create(LiveImApi.class);
        // Built before the call is queued, so a failure in the builder is thrown to the caller and
        // not reported through the callback.
        RequestBody body = buildLoginBody(faceUrl, identifier, nick, type);
        liveImApi.userBindImRoom(body).bind(this).enqueue(new HttpCallback<ResImSigBean>() {
            @Override
            public void onSuccess(ResImSigBean resImSigBean) {
                callback.onSuccess(resImSigBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * 查询直播房间
     */
    public void queryGroup(String groupId, String identifier, final ResultCallback callback) {
        // The callback is a raw type, so onSuccess receives an untyped Object and the compiler
        // does not check the result type.
        LiveImApi liveImApi = VideoRetrofitClient.INSTANCE.create(LiveImApi.class);
        liveImApi.bindRoom(groupId, identifier).bind(this).enqueue(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * 直播间加入观众组
     */
    public void joinGroup(String faceUrl, @NonNull String groupId, @NonNull String identifier, String nick, int type, final ResultCallback<ResLiveMemberBean> callback) {
        LiveImApi liveImApi = VideoRetrofitClient.INSTANCE.create(LiveImApi.class);
        // groupId and identifier are marked non-null here because the builder always writes them.
        final RequestBody body = buildJoinGroupBody(faceUrl, groupId, identifier, nick, type);
        liveImApi.getLookMemberInfo(body).bind(this).enqueue(new HttpCallback<ResLiveMemberBean>() {
            @Override
            public void onSuccess(ResLiveMemberBean resLiveMemberBean) {
                callback.onSuccess(resLiveMemberBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * 退出观众组,退出群组
     */
    public void quitGroup(String groupId, String identifier, final ResultCallback<Object> callback) {
        LiveImApi liveImApi = VideoRetrofitClient.INSTANCE.create(LiveImApi.class);
        // Sends groupId and identifier as plain parameters, with no JSON body.
        liveImApi.memberLogoutImRoom(groupId, identifier).bind(this).enqueue(new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
                callback.onSuccess(o);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * 观众列表
     */
    public void getAudienceList(String groupId, int page, int rows, int selectType, final ResultCallback<List<ResLiveMemberBean>> callback) {
        LiveImApi liveImApi = VideoRetrofitClient.INSTANCE.create(LiveImApi.class);
        // page, rows and selectType all go into the JSON body, not the query string.
        RequestBody body = buildAudienceListBody(groupId, page, rows, selectType);
        liveImApi.getLookMemberList(body).bind(this).enqueue(new HttpCallback<List<ResLiveMemberBean>>() {
            @Override
            public void onSuccess(List<ResLiveMemberBean> resLiveMemberBeen) {
                callback.onSuccess(resLiveMemberBeen);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });

    }

    /**
     * faceUrl and nick are added only when they are non-empty, while identifier and type are
     * always added. Example: faceUrl "", identifier "u1", nick "Ann" and type 1 give
     * {"identifier":"u1","nick":"Ann","type":1}. put with a null value removes the key instead of
     * writing null.
     */
    private RequestBody buildLoginBody(String faceUrl, String identifier, String nick, int type) {
        JSONObject json = new JSONObject();
        try {
            if(!TextUtils.isEmpty(faceUrl)) {
                json.put("faceUrl", faceUrl);
            }
            json.put("identifier", identifier);
            if(!TextUtils.isEmpty(nick)) {
                json.put("nick", nick);
            }
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
            // Wrapped as an unchecked exception so that callers do not have to catch
            // JSONException.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBodyUtils.createJsonBody(json);
    }

    /**
     * Follows the same rules as buildLoginBody, with groupId added. groupId and identifier are
     * always written, and faceUrl and nick only when non-empty.
     */
    private RequestBody buildJoinGroupBody(String faceUrl, @NonNull String groupId, @NonNull String identifier, String nick, int type) {
        JSONObject json = new JSONObject();
        try {
            if(!TextUtils.isEmpty(faceUrl)) {
                json.put("faceUrl", faceUrl);
            }
            json.put("groupId", groupId);
            json.put("identifier", identifier);
            if(!TextUtils.isEmpty(nick)) {
                json.put("nick", nick);
            }
            json.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBodyUtils.createJsonBody(json);
    }

    /**
     * All four fields are always written. There is no check for empty values, so page and rows are
     * sent as the caller gives them.
     */
    private RequestBody buildAudienceListBody(String groupId, int page, int rows, int selectType) {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("groupId", groupId);
            jsonObject.put("page", page);
            jsonObject.put("rows", rows);
            jsonObject.put("selectType", selectType);
        } catch (JSONException e) {
            e.printStackTrace();
            throw new IllegalArgumentException("creatGetAudienceListBody JSONException", e);
        }
        return RequestBodyUtils.createJsonBody(jsonObject);
    }

}
