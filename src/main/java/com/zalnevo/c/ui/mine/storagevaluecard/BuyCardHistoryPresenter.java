/*
 * Loads a value card's purchase records, binds a card from an order and fetches share info,
 * handing each result to the View2. Every request shows the loading view first, and both its
 * success and error callbacks hide it again. release() cancels whatever BuyCardModel requests are
 * still pending.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.model.BuyCardModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.BuyCardHistoryBean;
import com.zalnevo.c.model.data.entity.CardShareInfoBean;

import java.util.List;

public class BuyCardHistoryPresenter implements BuyCardHistoryContract.Presenter {

    private BuyCardHistoryContract.View2 view;
    private BuyCardModel api;

    public BuyCardHistoryPresenter(BuyCardHistoryContract.View2 view) {
        this.view = view;
        // The model is created per presenter, and release() cancels its requests.
        this.api = new BuyCardModel();
    }

    @Override
    public void loadBuyHistory(String orderId, int page, int pageSize, String goodsNum) {
        view.showLoadingView(true);
        api.loadCardOrderRecords(orderId, page, pageSize, goodsNum, new ResultCallback<List<BuyCardHistoryBean>>() {
            @Override
            public void onSuccess(List<BuyCardHistoryBean> buyCardHistoryBeen) {
                view.showLoadingView(false);
                // Each record's item type is set from its status before the list reaches the view,
                // so rows are typed by status. A null list would throw NullPointerException here.
                for (BuyCardHistoryBean bean : buyCardHistoryBeen){
                    bean.setItemType(bean.getStatus());
                }
                view.showHistory(buyCardHistoryBeen);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                // The loading view is hidden, then onLoadFailed() steps the page back and shows the
                // error page.
                view.showLoadingView(false);
                view.showToast(message);
                view.onLoadFailed();
            }
        });
    }

    @Override
    public void bindCard(String orderId, String valueCardCode) {
        view.showLoadingView(true);
        api.bindValueCardFromOrder(orderId, valueCardCode, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.showLoadingView(false);
                // onCardBound only runs after the server accepts the update. On error the
                // user sees just a toast.
                view.onCardBound();
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    @Override
    public void loadShareInfo(String path, String valueCardCode) {
        view.showLoadingView(true);
        api.loadCardShareInfo(path, valueCardCode,220, new ResultCallback<CardShareInfoBean>() {
            @Override
            public void onSuccess(CardShareInfoBean cardShareInfoBean) {
                view.showLoadingView(false);
                view.showShareInfo(cardShareInfoBean);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
                // Failure still reaches the view through shareDefaultMessage after the toast, so
                // each share request ends in either showShareInfo or shareDefaultMessage.
                view.shareDefaultMessage();
            }
        });
    }

    @Override
    public void release() {
        // Only the model's pending requests are cancelled; the presenter keeps its view reference.
        api.cancelAll();
    }
}
