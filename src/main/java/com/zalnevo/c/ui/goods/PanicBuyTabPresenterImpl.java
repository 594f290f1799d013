/*
 * Loads one panic-buy list type only to read two flags from the result and shows them as tab
 * badges on the view.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.PanicBuyBean;

public class PanicBuyTabPresenterImpl implements PanicBuyTabContract.PanicBuyTabPresenter {

    private ActivityModel repository;
    private PanicBuyTabContract.PanicBuyTabView view;

    public PanicBuyTabPresenterImpl(PanicBuyTabContract.PanicBuyTabView view){
        this.view=view;
        repository=new ActivityModel();
    }
    private int pageIndex=1;
    @Override
    public void loadTab(String listType) {
        view.showLoadingView(true);
        pageIndex=1;
        // Only 10 rows of page 1 are requested, because just the two flags on the result are used;
        // pageIndex is only ever set to 1 in this class.
        repository.getKxPanicBuy(10, pageIndex, listType, new ResultCallback<PanicBuyBean>() {
            @Override
            public void onSuccess(PanicBuyBean panicBuyBean) {
                view.showLoadingView(false);
                view.showTabBadges(panicBuyBean.isHasBeginAtOnce(), panicBuyBean.isHasOngoingAtOnce());
            }

            // A failure both raises a toast and passes the code and message to showError.
            @Override
            public void onError(String code, String error, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(error);
                view.showError(code,error);
            }
        });
    }

    @Override
    public void release() {
        repository.cancelAll();
    }
}
