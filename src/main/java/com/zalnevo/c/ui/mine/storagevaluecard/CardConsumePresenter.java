/*
 * Loads one card's consumption records through a BuyCardModel it creates itself, then hands the
 * result to the view passed in at construction. On failure only the error message reaches the
 * view, as a toast. The loading indicator is not touched here.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.model.BuyCardModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ValueCardConsumeBean;

public class CardConsumePresenter implements CardConsumeContract.Presenter {

    private CardConsumeContract.View2 view;
    private BuyCardModel model;

    public CardConsumePresenter(CardConsumeContract.View2 view) {
        this.view = view;
        model = new BuyCardModel();
    }

    @Override
    public void loadConsumeRecords(String cardDetailId) {
        model.loadConsumeLog(cardDetailId, new ResultCallback<ValueCardConsumeBean>() {
            @Override
            public void onSuccess(ValueCardConsumeBean result) {
                // The result object is passed through unchanged; any empty-list handling is left
                // to the view.
                view.showConsumeRecords(result);
            }

            @Override
            public void onError(String code, String errorMsg, Throwable t) {
                view.showToast(errorMsg);
            }
        });
    }

    @Override
    public void release() {
        // Calls the model's cancelAll, the only cleanup this presenter does.
        model.cancelAll();
    }

}
