/*
 * Fetches one page of gifts for a group through GiftApi. The call is bound to this model with
 * bind(this) and queued. Its success result or error details are passed unchanged to the caller's
 * ResultCallback.
 */
package com.zalnevo.c.live.model;

import com.zalnevo.c.live.model.data.ResLiveGiftBean;
import com.zalnevo.live.network.VideoRetrofitClient;
import com.zalnevo.c.live.network.api.GiftApi;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

/**
 * 礼物列表
 */

public class GiftListModel extends CancelableBaseModel {

    public void getGiftList(String groupId, final int page, final int rows, final ResultCallback<List<ResLiveGiftBean>> callback) {
        // A new API proxy is created for every request, and no instance is kept on the model.
        GiftApi giftApi = VideoRetrofitClient.INSTANCE.create(GiftApi.class);
        // page and rows are passed as they are, so paging rules are set by the server.
        giftApi.selectGiftList(groupId, page, rows).bind(this).enqueue(new HttpCallback<List<ResLiveGiftBean>>() {
            @Override
            public void onSuccess(List<ResLiveGiftBean> resLiveGiftBeen) {
                callback.onSuccess(resLiveGiftBeen);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable throwable) {
                callback.onError(errorCode, errorMessage, throwable);
            }
        });
    }

}
