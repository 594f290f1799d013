/*
 * Connects the balance-log view to BuyCardModel. loadBalanceLogs passes the page and limit to the
 * model, and its callback hands back either that page's entries or the failure. release cancels
 * every request the model still has open.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import com.zalnevo.app.model.BuyCardModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.MyBalanceLogBean;

import java.util.ArrayList;
import java.util.List;

public class BalanceLogPresenterImpl implements BalanceLogContract.BalanceLogPresenter {
    private BalanceLogContract.BalanceLogView view;
    private BuyCardModel model;

    List<MyBalanceLogBean> logs = new ArrayList<>();

    public BalanceLogPresenterImpl(BalanceLogContract.BalanceLogView view) {
        this.view = view;
        this.model = new BuyCardModel();
    }

    @Override
    public void loadBalanceLogs(int page, int limit) {
        model.loadBalanceLogs(page, limit, new ResultCallback<List<MyBalanceLogBean>>() {
            @Override
            public void onSuccess(List<MyBalanceLogBean> result) {
                view.onBalanceLogsLoaded(result);
            }

            // Every failure makes both calls, first the server message as a toast, then
            // onLoadFailed.
            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
                view.onLoadFailed();
            }
        });
    }

    @Override
    public void release() {
        model.cancelAll();
    }
}
