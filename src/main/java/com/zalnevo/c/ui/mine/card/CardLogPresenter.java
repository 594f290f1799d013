/*
 * Loads a card's usage log page by page through CardModel and passes each result to a paging view.
 * loadFirstPage can show a loading indicator first, then sends the result to showFirstPage or the
 * failure to showFirstPageError. loadMore sends them to appendPage or showLoadMoreError instead.
 * Both hide the indicator and toast the message on failure. One model serves every call, and
 * release cancels all of its pending requests, so release belongs in the view's teardown.
 */
package com.zalnevo.c.ui.mine.card;

import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.model.CardModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CardLogBean;

import java.util.List;

public class CardLogPresenter implements CardUseContract.Presenter {

    private CardUseContract.View2 view;

    private CardModel model;

    public CardLogPresenter(BaseView view) {
        // The cast throws ClassCastException unless the given view also implements
        // CardUseContract.View2.
        this.view = (CardUseContract.View2) view;
        model = new CardModel();
    }

    @Override
    public void loadFirstPage(String cardCode, int page, int pageSize, boolean isShowLoading) {
        if (isShowLoading) {
            view.showLoadingView(true);
        }
        // Both callbacks dereference view, so results that arrive after the screen is gone depend
        // on release having cancelled them.
        model.loadCardLogs(cardCode, page, pageSize, new ResultCallback<List<CardLogBean>>() {
            @Override
            public void onSuccess(List<CardLogBean> result) {
                view.showLoadingView(false);
                view.showFirstPage(result);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                ToastUtils.showToast(msg);
                view.showFirstPageError(code, msg);
            }
        });
    }

    @Override
    public void loadMore(int page, String cardCode, int pageSize) {
        model.loadCardLogs(cardCode, page, pageSize, new ResultCallback<List<CardLogBean>>() {
            @Override
            public void onSuccess(List<CardLogBean> result) {
                view.showLoadingView(false);
                view.appendPage(result);
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                ToastUtils.showToast(msg);
                view.showLoadMoreError(code, msg);
            }
        });
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
