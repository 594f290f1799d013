/*
 * Fetches the panic-buy result for a list type through ActivityModel and passes only its two start
 * flags to the view. The loading view is shown for the length of the request, and errors are
 * reported both as a toast and through showError. release cancels the model's pending requests.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.PanicBuyBean;

public class PanicBuyStatusPresenter implements PanicBuyStatusContract2.Presenter {
    private PanicBuyStatusContract2.View2 view;
    private ActivityModel model;

    /**
     * Nothing here changes this, so every status request asks for the first page.
     */
    private int pageNum = 1;

    public PanicBuyStatusPresenter(PanicBuyStatusContract2.View2 view) {
        this.view = view;

        model = new ActivityModel();
    }

    /**
     * 请求超值秒杀状态
     */
    @Override
    public void loadPanicStatus(String listType) {
        view.showLoadingView(true);
        model.getOtoPanicBuy(10, pageNum, listType, new ResultCallback<PanicBuyBean>() {
            @Override
            public void onSuccess(PanicBuyBean result) {
                view.showLoadingView(false);

                view.showStatus(result.isHasBeginAtOnce(), result.isHasOngoingAtOnce());
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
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
