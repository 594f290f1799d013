/*
 * Loads member-center data through MemberCenterApi: the level list, plus member mall goods either
 * by shop id or by level with paging. Every method creates the proxy through
 * RetrofitClient.INSTANCE, binds the call to this model, enqueues it and forwards the success
 * data, or the error code, msg and exception, unchanged to the caller's ResultCallback. The class
 * holds no state, so the three loaders can be called in any order.
 */
package com.zalnevo.app.model;

import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.MemberCenterLevelBean;
import com.zalnevo.c.model.data.entity.MemberMallWrapBean;
import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.c.network.api.MemberCenterApi;
import com.zalnevo.app.network.callback.HttpCallback;

import java.util.List;

public class MemberModel extends CancelableBaseModel {

    /**
     * No arguments are sent. The returned list goes to the callback without a null or empty check.
     */
    public void loadMemberLevels(final ResultCallback<List<MemberCenterLevelBean>> callback) {
        RetrofitClient.INSTANCE.create(MemberCenterApi.class)
                .getMemberLevelList()
                .bind(this)
                .enqueue(new HttpCallback<List<MemberCenterLevelBean>>() {
                    @Override
                    public void onSuccess(List<MemberCenterLevelBean> data) {
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(String errorCode, String msg, Throwable exception) {
                        callback.onError(errorCode,msg,exception);
                    }
                });
    }

    /**
     * Keyed by the shop id. The result is the same wrapper that loadMemberMallPage returns, so
     * one callback can serve both.
     */
    public void loadMemberMall(String shopId,final ResultCallback<MemberMallWrapBean> callback) {
        // shopId is sent to getMemberGoodsList as it is, with no null or empty check here.
        RetrofitClient.INSTANCE.create(MemberCenterApi.class)
                .getMemberGoodsList(shopId)
                .bind(this)
                .enqueue(new HttpCallback<MemberMallWrapBean>() {
                    @Override
                    public void onSuccess(MemberMallWrapBean data) {
                        callback.onSuccess(data);
                    }

                    @Override
                    public void onError(String errorCode, String msg, Throwable exception) {
                        callback.onError(errorCode,msg,exception);
                    }
                });
    }


    /**
     * Paged variant keyed by an int level instead of the shop id. page and rows are sent
     * unchecked.
     */
    public void loadMemberMallPage(int level, int page, int rows,final ResultCallback<MemberMallWrapBean> callback) {
        // level, page and rows are all ints and go to getMemberLevelGoodsList in that order.
        // Swapping any two still compiles but asks for a different level or page.
        RetrofitClient.INSTANCE.create(MemberCenterApi.class)
                .getMemberLevelGoodsList(level, page, rows)
                .bind(this)
                .enqueue(new HttpCallback<MemberMallWrapBean>() {
                    @Override
                    public void onSuccess(MemberMallWrapBean data) {
                        callback.onSuccess(data);
                    }
                    @Override
                    public void onError(String errorCode, String msg, Throwable exception) {
                        callback.onError(errorCode,msg,exception);
                    }
                });
    }
}
