/*
 * Loads the live room lists and details and asks for a push room, all through LiveRoomApi. The two
 * list methods send page and rows to separate endpoints for ongoing and past broadcasts.
 * requestPush sends an anchor and channel pair. getLiveRoomInfo posts a JSON body from
 * buildRoomInfoBody. Every call is bound to this model, queued, and its result or error is passed
 * unchanged to the ResultCallback.
 */
package com.zalnevo.c.live.model;

import android.text.TextUtils;

import com.zalnevo.app.global.utils.RequestBodyUtils;
import com.zalnevo.c.live.model.data.ReqLiveRoomInfoBean;
import com.zalnevo.c.live.model.data.ReqPushBean;
import com.zalnevo.c.live.model.data.ReqVideoItemBean;
import com.zalnevo.live.network.VideoRetrofitClient;
import com.zalnevo.c.live.network.api.LiveRoomApi;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取直播列表页
 */

public class LiveRoomModel extends CancelableBaseModel {

    public void getVideoList(final int page, final int rows, final ResultCallback<List<ReqVideoItemBean>> callback) {
        LiveRoomApi liveRoomApi = VideoRetrofitClient.INSTANCE.create(LiveRoomApi.class);
        // Asks the endpoint for broadcasts that are still live. The history endpoint below takes
        // the same paging arguments.
        liveRoomApi.selectIngLiveList(page, rows).bind(this).enqueue(new HttpCallback<List<ReqVideoItemBean>>() {
            @Override
            public void onSuccess(List<ReqVideoItemBean> reqLiveBeen) {
                callback.onSuccess(reqLiveBeen);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    public void getHistoryVideoList(final int page, final int rows, final ResultCallback<List<ReqVideoItemBean>> callback) {
        final LiveRoomApi liveRoomApi = VideoRetrofitClient.INSTANCE.create(LiveRoomApi.class);
        liveRoomApi.selectHistoryLiveList(page, rows).bind(this).enqueue(new HttpCallback<List<ReqVideoItemBean>>() {
            @Override
            public void onSuccess(List<ReqVideoItemBean> reqLiveBeen) {
                callback.onSuccess(reqLiveBeen);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    public void requestPush(String anchorId, String channelId, final ResultCallback<ReqPushBean> callback) {
        LiveRoomApi liveRoomApi = VideoRetrofitClient.INSTANCE.create(LiveRoomApi.class);
        // The response is passed to the callback as a ReqPushBean, unchanged.
        liveRoomApi.createLiveRoom(anchorId, channelId).bind(this).enqueue(new HttpCallback<ReqPushBean>() {
            @Override
            public void onSuccess(ReqPushBean reqPushBean) {
                callback.onSuccess(reqPushBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    public void getLiveRoomInfo(String anchorId, String channelId, String channelKey, String lvbVideoId, String anchorMemberId,
                                final ResultCallback<ReqLiveRoomInfoBean> callback) {
        LiveRoomApi liveRoomApi = VideoRetrofitClient.INSTANCE.create(LiveRoomApi.class);
        // The body is built on the calling thread, so a JSON failure is thrown here before the
        // request is queued.
        RequestBody body = buildRoomInfoBody(anchorId, channelId, channelKey, lvbVideoId, anchorMemberId);
        liveRoomApi.getLiveRoomInfo(body).bind(this).enqueue(new HttpCallback<ReqLiveRoomInfoBean>() {
            @Override
            public void onSuccess(ReqLiveRoomInfoBean reqLiveRoomInfoBean) {
                callback.onSuccess(reqLiveRoomInfoBean);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

    /**
     * anchorId, lvbVideoId and anchorMemberId are written only when non-empty, and channelId and
     * channelKey are always put. Example: anchorId "" and lvbVideoId "v9" give {"channelId":…,
     * "channelKey":…, "lvbVideoId":"v9"}. A null channel value removes its key instead of writing
     * null.
     */
    private RequestBody buildRoomInfoBody(String anchorId, String channelId, String channelKey, String lvbVideoId, String anchorMemberId) {
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(anchorId)) {
                json.put("anchorId", anchorId);
            }
            json.put("channelId", channelId);
            json.put("channelKey", channelKey);
            if (!TextUtils.isEmpty(lvbVideoId)) {
                json.put("lvbVideoId", lvbVideoId);
            }
            if (!TextUtils.isEmpty(anchorMemberId)) {
                json.put("anchorMemberId", anchorMemberId);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Rethrown unchecked, so the caller gets an IllegalArgumentException and not a
            // callback error.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }

        return RequestBodyUtils.createJsonBody(json);
    }
}
