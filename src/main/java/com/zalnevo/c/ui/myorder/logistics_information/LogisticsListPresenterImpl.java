/*
 * Presenter for the logistics list screen: loadLogistics asks its own OrderModel for the order
 * store's shipments and passes the inner region list straight to the view. The loading indicator
 * is hidden on both callback paths, and release cancels whatever the model still has running.
 */
package com.zalnevo.c.ui.myorder.logistics_information;

import com.zalnevo.app.model.OrderModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.LogisticsListBean;

public class LogisticsListPresenterImpl implements LogisticsListContract.Presenter {

    private LogisticsListContract.View2 view;
    OrderModel repository;
    public LogisticsListPresenterImpl(LogisticsListContract.View2 view) {
        this.view=view;
        repository=new OrderModel();
    }

    @Override
    public void loadLogistics(String orderStoreId) {
        view.showLoadingView(true);

        repository.getLogisticsList(orderStoreId, new ResultCallback<LogisticsListBean>() {
            @Override
            public void onSuccess(LogisticsListBean data) {
                view.showLoadingView(false);
                // Only the region list inside the response is passed on; the rest of the bean is
                // not used here.
                view.showLogisticsList(data.getOrderQueryLogisticsForRegionInfoOutputList());
            }

            @Override
            public void onError(String code, String msg, Throwable throwable) {
                view.showLoadingView(false);
                // The throwable is forwarded as well, unlike the detail presenter, which passes
                // only code and message.
                view.showLoadError(code,msg,throwable);
            }
        });
    }

    @Override
    public void release() {
        repository.cancelAll();
    }
}
