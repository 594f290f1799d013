/*
 * Records a gift sent by a viewer to an anchor in a group. sendGift packs the sender, gift and
 * room identifiers into a JSON body, posts it through ConsumeLogApi bound to this model, and
 * passes the result or error unchanged to the callback.
 */
package com.zalnevo.c.live.model;

import com.zalnevo.app.global.utils.RequestBodyUtils;
import com.zalnevo.live.network.VideoRetrofitClient;
import com.zalnevo.c.live.network.api.ConsumeLogApi;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.app.network.callback.HttpCallback;

import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 赠送礼物
 */

public class SendGiftModel extends CancelableBaseModel {

    public void sendGift(String anchorId, String channelId, String giftId, String giftCount, String groupId,
                         String memberId, String memberNickName, String memberTel, final ResultCallback<Object> callback) {
        ConsumeLogApi consumeLogApi = VideoRetrofitClient.INSTANCE.create(ConsumeLogApi.class);
        // The builder takes giftCount before giftId, the reverse of sendGift's parameters. The
        // arguments are listed in the builder's order, so each value lands under its own key.
        RequestBody body = buildSendGiftBody(
                anchorId,
                channelId,
                giftCount,
                giftId,
                groupId,
                memberId,
                memberNickName,
                memberTel
        );
        consumeLogApi.sendGift(body).bind(this).enqueue(new HttpCallback<Object>() {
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
     * All eight keys are written as strings, so giftCount is sent as text, not as a number. A null
     * argument removes its key instead of writing null.
     */
    private RequestBody buildSendGiftBody(String anchorId, String channelId, String giftCount, String giftId, String groupId,
                                 String memberId, String memberNickName, String memberTel) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("anchorId", anchorId);
            jsonObject.put("channelId", channelId);
            jsonObject.put("giftCount", giftCount);
            jsonObject.put("giftId", giftId);
            jsonObject.put("groupId", groupId);
            jsonObject.put("memberId", memberId);
            jsonObject.put("memberNickName", memberNickName);
            jsonObject.put("memberTel", memberTel);
        } catch (JSONException e) {
            e.printStackTrace();
            // Rethrown unchecked on the calling thread, before the request is queued.
            throw new IllegalArgumentException("CartGoodsBean JSONException", e);
        }
        return RequestBodyUtils.createJsonBody(jsonObject);
    }
}
