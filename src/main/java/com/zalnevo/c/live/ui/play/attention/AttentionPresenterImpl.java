/*
 * Presenter that passes fetch, follow and unfollow requests to a GastronomeModel it owns and turns
 * each result into a call on the view. Any failed request shows its error message as a toast; only
 * a failed detail load also tells the view. release cancels all of the model's requests.
 */
package com.zalnevo.c.live.ui.play.attention;

import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;

public class AttentionPresenterImpl implements AttentionContract.AttentionPresenter {
    private GastronomeModel model;
    private AttentionContract.AttentionView view;

    public AttentionPresenterImpl(AttentionContract.AttentionView view) {
        this.view = view;
        model = new GastronomeModel();
    }

    @Override
    public void fetchDetail(int foodieId) {
        model.loadGastronomeDetail(foodieId, new ResultCallback<GastronomeDetaialBean>() {
            @Override
            public void onSuccess(GastronomeDetaialBean data) {
                // The view fills itself from this detail, preferring live-room values where they
                // are present.
                view.showGastronomeDetail(data);
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable error) {
                view.onLoadFailed();
                ToastUtils.show(errMsg);
            }
        });
    }

    @Override
    public void follow(int foodieId) {
        // On success the view updates its button and fetches the detail again.
        model.follow(foodieId, 726, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onAttentionSuccess();
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable error) {
                ToastUtils.show(errMsg);
            }
        });
    }

    @Override
    public void unfollow(int foodieId) {
        // Mirror of follow; on success the view switches the button back to the add state.
        model.unfollow(foodieId, 726, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onCancelAttentionSuccess();
            }

            @Override
            public void onError(String errCode, String errMsg, Throwable error) {
                ToastUtils.show(errMsg);
            }
        });
    }

    @Override
    public void release() {
        // Called from the dialog's onDestroyView, once the view is gone.
        model.cancelAll();
    }
}
