/*
 * Presents a column detail screen by sending requests to three models built in the constructor and
 * passing each result to the view. Every request hides the loading view when it finishes, and
 * every error is shown as a toast of the returned message. Cookbook results are tagged with an
 * item type before the view gets them. release cancels pending work on the cookbook and column
 * models.
 */
package com.zalnevo.c.ui.find.subscibe.subscibe_details;

import com.zalnevo.app.model.ArticleModel;
import com.zalnevo.app.model.CollectModel;
import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.zalnevo.c.model.data.entity.CookBookBean;

import java.util.List;

public class SubscibeDetailsPresenter implements SubscibeDetailsContract.Presenter {
    SubscibeDetailsContract.View2 view;
    ArticleModel cookBookModel;
    CollectModel columnModel;
    GastronomeModel subscribeModel;
    public SubscibeDetailsPresenter(SubscibeDetailsContract.View2 view) {
        this.view =view;
        cookBookModel = new ArticleModel();
        columnModel = new CollectModel();
        subscribeModel = new GastronomeModel();
    }

    @Override
    public void release() {
        cookBookModel.cancelAll();
        columnModel.cancelAll();
    }

    @Override
    public void loadCookBooks(int columnId,int pageNo, int pageSize, final boolean show) {
        // The loading view is shown only for page 1 when show is false. Every callback hides it
        // again either way.
        if (!show&&pageNo==1)
            view.showLoadingView(true);
        cookBookModel.getCookBooks(1,columnId, pageNo, pageSize, new ResultCallback<List<CookBookBean>>() {
            @Override
            public void onSuccess(List<CookBookBean> result) {
                view.showLoadingView(false);
                // Type 602 maps to item type 1, the item_most_in card; every other type maps to 2,
                // the item_recipe card. The adapter relies on this mapping.
                for (CookBookBean cookBookBean : result) {
                    if (cookBookBean.getType() == 602){
                        cookBookBean.setItemType(1);
                    }else {
                        cookBookBean.setItemType(2);
                    }
                }
                // show decides whether the result replaces the list or extends it, matching the
                // value the caller passed in.
                if (show){
                    view.showItems(result);
                }else {
                    view.appendItems(result);
                }
            }

            @Override
            public void onError(String errorCode, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
                // Besides the toast, the view is told to show its error state so that a failed
                // page can be displayed as such.
                view.showError();
            }
        });

    }

    @Override
    public void subscribe(int columnId) {
        view.showLoadingView(true);
        // On success the view is told the column is now followed. On error the subscribe state is
        // left unchanged and only a toast is shown.
        subscribeModel.follow(columnId,727,new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLoadingView(false);
                view.updateSubscribeState(true);
            }

            @Override
            public void onError(String errorCode, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });

    }

    @Override
    public void unsubscribe(int columnId) {
        view.showLoadingView(true);
        // Mirrors subscribe: a successful call reports false to updateSubscribeState, and a
        // failure leaves the state as it was.
        subscribeModel.unfollow(columnId,727,new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLoadingView(false);
                view.updateSubscribeState(false);
            }

            @Override
            public void onError(String errorCode, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void loadColumn(int columnId) {
        view.showLoadingView(true);
        // Column details go to showColumn. A failure only shows a toast and does not call
        // showError.
        columnModel.loadColumn(columnId, new ResultCallback<ColumnListBean>() {
            @Override
            public void onSuccess(ColumnListBean result) {
                view.showLoadingView(false);
                view.showColumn(result);
            }

            @Override
            public void onError(String errorCode, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

}
