package com.zalnevo.app.ui.find.mostin;

import android.widget.TextView;

import com.zalnevo.app.model.ArticleModel;
import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ColumnListBean;

import java.util.List;

/**
 * Loads pages of columns and sends subscribe and unsubscribe taps to the models. position and
 * subscribeButton are final so the callbacks can read them.
 */
public class ColumnPresenter implements ColumnContract.Presenter {
    private ColumnContract.View2 view;
    private ArticleModel articleRepository;
    private GastronomeModel attendModel;

    public ColumnPresenter(ColumnContract.View2 view) {
        this.view = view;
        articleRepository = new ArticleModel();
        attendModel = new GastronomeModel();
    }

    @Override
    public void loadColumns(int businessType, int pageNo,int pageLen) {
        articleRepository.getColumnList(businessType, pageNo, pageLen, new ResultCallback<List<ColumnListBean>>() {
            @Override
            public void onSuccess(List<ColumnListBean> columns) {
                view.showColumns(columns);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showErrorMessage(code, msg);
            }
        });
    }

    /**
     * 喜欢此列表点击
     */
    @Override
    public void subscribeColumn(final int position, final TextView subscribeButton,int id) {
        // Loading goes on before the request and off on both outcomes. It is hidden before the
        // subscribed state or the toast is shown.
        view.showLoadingView(true);
        attendModel.follow(id,727, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLoadingView(false);
                view.showSubscribed(subscribeButton, position);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    /**
     * 不喜欢此列表点击
     */
    @Override
    public void unsubscribeColumn(final int position, final TextView subscribeButton,int id) {
        // Same order as subscribeColumn, but this goes through unfollow and success shows the
        // unsubscribed state.
        view.showLoadingView(true);
        attendModel.unfollow(id,727, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLoadingView(false);
                view.showUnsubscribed(subscribeButton, position);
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
        // Only pending ArticleModel work is cancelled here. attendModel gets no call.
        articleRepository.cancelAll();
    }
}
