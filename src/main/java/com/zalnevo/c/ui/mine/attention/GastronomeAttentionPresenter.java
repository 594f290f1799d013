/*
 * Loads the paged list of followed gastronomes and sends follow changes, each through its own
 * GastronomeModel, and reports the results to the view given in the constructor. List results go
 * to showAttentionList. List failures reach the view twice, as a toast and through showError with
 * the code and message. Follow results only signal onFollowChanged, so reloading is left to the
 * view, and release cancels both models.
 */
package com.zalnevo.c.ui.mine.attention;

import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GastronomePBean;

import java.util.List;

public class GastronomeAttentionPresenter implements GastronomeAttentionContract.Presenter {

    private GastronomeAttentionContract.View2 view;
    /**
     * Kept apart from followModel, so release has to cancel both.
     */
    private GastronomeModel attentionModel;
    private GastronomeModel followModel;

    public GastronomeAttentionPresenter(GastronomeAttentionContract.View2 view) {
        this.view = view;
        this.attentionModel = new GastronomeModel();
        this.followModel = new GastronomeModel();
    }

    @Override
    public void loadAttentionList(int page, int pageSize) {
        attentionModel.loadFollowedGastronomes(page, pageSize, new ResultCallback<List<GastronomePBean>>() {
            @Override
            public void onSuccess(List<GastronomePBean> gastronomePBeen) {
                view.showLoadingView(false);
                view.showAttentionList(gastronomePBeen);
            }

            @Override
            public void onError(String code, String message, Throwable throwable) {
                view.showLoadingView(false);
                view.showToast(message);
                // The error code fills showError's first parameter, which MyAttentionActivity uses
                // as the error page title.
                view.showError(code, message);
            }
        });
    }

    /**
     * Success only calls onFollowChanged, leaving the reload to the view; failure just hides the
     * loading view.
     */
    @Override
    public void followGastronome(int customerId, int followType) {
        followModel.unfollow(customerId, followType, new ResultCallback() {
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

    /**
     * Cancels pending list and follow requests.
     */
    @Override
    public void release() {
        attentionModel.cancelAll();
        followModel.cancelAll();
    }
}
