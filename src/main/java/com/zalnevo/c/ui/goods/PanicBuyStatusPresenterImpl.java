/*
 * Fetches the flash-sale data for a list type and passes only its hasBeginAtOnce and
 * hasOngoingAtOnce flags to the view. Errors are toasted and also passed to showError, and release
 * cancels the model.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.PanicBuyBean;

/**
 * 限时购
 *
 */

public class PanicBuyStatusPresenterImpl implements PanicBuyStatusContract.PanicBuyStatusPresenter {

    private PanicBuyStatusContract.PanicBuyStatusView view;
    private ActivityModel model;
    /**
     * Reset to 1 on each load and never advanced, so every request asks for page 1 with the fixed
     * argument 10.
     */
    private int pageNo = 1;

    public PanicBuyStatusPresenterImpl(PanicBuyStatusContract.PanicBuyStatusView view) {
        this.view = view;
        model = new ActivityModel();
    }

    @Override
    public void loadStatus(String listType) {
        view.showLoadingView(true);
        pageNo = 1;
        model.getPanicBuy(10, pageNo, listType, new ResultCallback<PanicBuyBean>() {
            @Override
            public void onSuccess(PanicBuyBean data) {
                view.showLoadingView(false);
                view.showStatus(data.isHasBeginAtOnce(), data.isHasOngoingAtOnce());
            }

            @Override
            public void onError(String code, String msg, Throwable error) {
                view.showLoadingView(false);
                view.showToast(msg);
                view.showError(code, msg);
            }
        });
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
