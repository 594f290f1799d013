/*
 * Binds a card through BuyCardModel. bindCard shows the loading view and sends the password and
 * number. On success it hides the loader, toasts a success message and closes the screen. On error
 * it hides the loader and toasts the server message, leaving the screen open for another try.
 * release cancels the model's open requests.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.model.BuyCardModel;
import com.zalnevo.c.model.callback.ResultCallback;

public class BindCardPresenterImpl implements BindCardContract.BindCardPresenter {
    private BindCardContract.BindCardView view;
    private BuyCardModel model;

    public BindCardPresenterImpl(BindCardContract.BindCardView view) {
        this.view = view;
        model = new BuyCardModel();
    }

    @Override
    public void bindCard(String cardPwd, String cardNumber) {
        view.showLoadingView(true);
        model.bindValueCard(cardPwd, cardNumber, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLoadingView(false);
                view.showToast("绑定成功");
                view.finish();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
