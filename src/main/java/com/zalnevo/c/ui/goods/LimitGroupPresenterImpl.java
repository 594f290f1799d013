/*
 * Loads limited-time group data for a LimitGroupView through one ActivityModel created with the
 * presenter. Each load starts an asynchronous request and forwards its result to the view: success
 * goes to the matching show method, and failure only raises a toast with the error text. release
 * cancels the pending requests of that model.
 */
package com.zalnevo.c.ui.goods;

import com.zalnevo.app.model.ActivityModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.LimitGroupListBean;

import java.util.List;

public class LimitGroupPresenterImpl implements LimitGroupContract.LimitGroupPresenter {
    private ActivityModel repository;
    private LimitGroupContract.LimitGroupView view;

    public LimitGroupPresenterImpl(LimitGroupContract.LimitGroupView view){
        this.view=view;
        repository=new ActivityModel();
    }

    @Override
    public void loadGroupList(boolean showLoadingView) {
        if (showLoadingView) {
            view.showLoadingView(true);
        }
        // Always asks for 40 rows of page 1, and both outcomes hide the loading indicator even
        // when showLoadingView was false.
        repository.getLimitGroupList(40, 1, new ResultCallback<LimitGroupListBean>() {
            @Override
            public void onSuccess(LimitGroupListBean data) {
                view.showLoadingView(false);
                view.showGroupList(data);
            }

            @Override
            public void onError(String code, String error, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(error);
            }
        });
    }

    @Override
    public void loadGroupGoods(int page, int rows, int proId) {
        // No loading indicator is shown or hidden here; page, rows and proId reach the request
        // exactly as given.
        repository.getLimitGroupGoods(page, rows, proId, new ResultCallback<List<LimitGroupGoodsBean>>() {
            @Override
            public void onSuccess(List<LimitGroupGoodsBean> data) {
                view.showGroupGoods(data);
            }

            @Override
            public void onError(String code, String error, Throwable throwable) {
                view.showToast(error);
            }
        });
    }

    @Override
    public void release() {
        repository.cancelAll();
    }
}
