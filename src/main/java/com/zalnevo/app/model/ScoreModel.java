/*
 * Wraps two MemberApi requests for points: the goods offered for a shop and a paged list of point
 * records. Each request is bound to this model so the inherited cancelAll() can cancel it, and its
 * outcome goes straight to the caller's ResultCallback.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ScoreGoodsBean;
import com.zalnevo.c.model.data.entity.ScoreRecordBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.MemberApi;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

public class ScoreModel extends CancelableBaseModel {
    /**
     * 描 述 : 积分兑换
     *
     */
    public void getScoreGoods(String shopId, final ResultCallback<List<ScoreGoodsBean>> callback) {
        // shopId is sent as one string, exactly as the caller built it.
        RetrofitClient.INSTANCE.create(MemberApi.class).getIntegralGoodsList(shopId).bind(this).enqueue(new HttpCallback<List<ScoreGoodsBean>>() {
            @Override
            public void onSuccess(List<ScoreGoodsBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code,msg,exp);
            }
        });
    }

    /**
     * 描 述 : 积分记录列表
     *
     */
    public void getScoreRecords(int page, int rows, final ResultCallback<List<ScoreRecordBean>> callback) {
        // page and rows are forwarded in the same order to getScoreRecordList. Neither is checked
        // here, so zero or negative values reach the server as given.
        RetrofitClient.INSTANCE.create(MemberApi.class).getScoreRecordList(page, rows).bind(this).enqueue(new HttpCallback<List<ScoreRecordBean>>() {
            @Override
            public void onSuccess(List<ScoreRecordBean> data) {
                callback.onSuccess(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                callback.onError(code,msg,exp);
            }
        });

    }
}
