/*
 * Wraps four CardApi endpoints as asynchronous calls: the current card list, the invalid card
 * list, a card's paged log and a card lookup. Each method creates a CardApi proxy from
 * RetrofitClient.INSTANCE, binds the call to this model and enqueues it. It then forwards the
 * typed result or error to the caller's ResultCallback unchanged, and the class keeps no state of
 * its own.
 */
package com.zalnevo.app.model;

import com.zalnevo.app.network.RetrofitClient;
import com.zalnevo.app.network.callback.HttpCallback;
import com.zalnevo.c.model.base.CancelableBaseModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CardDetailBody;
import com.zalnevo.c.model.data.entity.CardInfoBean;
import com.zalnevo.c.model.data.entity.CardLogBean;
import com.zalnevo.c.network.api.CardApi;

import java.util.List;

public class CardModel extends CancelableBaseModel {

    /**
     * Shares its result type with loadCardHistory; the two differ only in calling getCardList
     * rather than getInvalidCardList.
     */
    public void loadCardList(final ResultCallback<List<CardInfoBean>> callback) {
        RetrofitClient.INSTANCE.create(CardApi.class)
                .getCardList()
                .bind(this)
                .enqueue(new HttpCallback<List<CardInfoBean>>() {
                    @Override public void onSuccess(List<CardInfoBean> cardInfoBeen) {
                        callback.onSuccess(cardInfoBeen);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * Despite the history name, this reads getInvalidCardList, and the list is forwarded as
     * received.
     */
    public void loadCardHistory(final ResultCallback<List<CardInfoBean>> callback) {
        RetrofitClient.INSTANCE.create(CardApi.class)
                .getInvalidCardList()
                .bind(this)
                .enqueue(new HttpCallback<List<CardInfoBean>>() {
                    @Override public void onSuccess(List<CardInfoBean> cardInfoBeen) {
                        callback.onSuccess(cardInfoBeen);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * cardNumber, page and row go to getCardLogList in that order, with no bounds check on the
     * paging values.
     */
    public void loadCardLogs(String cardNumber, int page, int row, final ResultCallback<List<CardLogBean>> callback) {
        RetrofitClient.INSTANCE.create(CardApi.class)
                .getCardLogList(cardNumber, page, row)
                .bind(this)
                .enqueue(new HttpCallback<List<CardLogBean>>() {
                    @Override public void onSuccess(List<CardLogBean> beens) {
                        callback.onSuccess(beens);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }

    /**
     * The parameter cardNo is a whole CardDetailBody sent to getCardDetail. The reply type is a
     * list of CardInfoBean rather than a single card.
     */
    public void searchCards(CardDetailBody cardNo, final ResultCallback<List<CardInfoBean>> callback) {
        RetrofitClient.INSTANCE.create(CardApi.class)
                .getCardDetail(cardNo)
                .bind(this)
                .enqueue(new HttpCallback<List<CardInfoBean>>() {
                    @Override public void onSuccess(List<CardInfoBean> cardInfoBeen) {
                        callback.onSuccess(cardInfoBeen);
                    }

                    @Override public void onError(String code, String msg, Throwable error) {
                        callback.onError(code, msg, error);
                    }
                });
    }
}
