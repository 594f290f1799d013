/*
 * Loads column pages and sends follow requests through one GastronomeModel, and reports the
 * results to the view given in the constructor. List results reach showColumns and list failures
 * reach a toast of the message. release cancels whatever the model still has pending.
 */
package com.zalnevo.c.ui.mine.attention;

import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ColumnListBean;

import java.util.List;

public class ColumnPresenter implements ColumnContract.Presenter {

    private GastronomeModel model;
    private ColumnContract.View2 view;

    public ColumnPresenter(ColumnContract.View2 view) {
        this.view = view;
        model = new GastronomeModel();
    }

    @Override
    public void loadColumns(int page, int pageSize) {
        // Both outcomes turn the loading view off, and a failure is shown only as a toast of its
        // message.
        model.loadColumns(page, pageSize, new ResultCallback<List<ColumnListBean>>() {
            @Override
            public void onSuccess(List<ColumnListBean> columnListBeans) {
                view.showLoadingView(false);
                view.showColumns(columnListBeans);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
            }
        });
    }

    /**
     * On success the view's onFollowChanged handles the reload. On failure only the loading view is
     * hidden and no message is shown.
     */
    @Override
    public void followColumn(int columnId, int followType) {
        model.unfollow(columnId, followType, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.onFollowChanged();
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void release() {
        // One model serves both list and follow requests, so this single call cancels both kinds.
        model.cancelAll();
    }
}
