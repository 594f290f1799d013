/*
 * Drives the detail screen through a GastronomeModel that this presenter creates. loadDetail,
 * follow and unfollow always show the loading view, and every callback hides it before passing the
 * result to the view or toasting the error message. Article pages are tagged with the item type
 * the adapter uses to pick a layout. release calls the model's cancelAll.
 */
package com.zalnevo.c.ui.find.gastronome.gastronome_details;

import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;

import java.util.List;

public class GastronomeDetailsPresenter implements GastronomeDetailsContract.DetailsPresenter {

    private GastronomeDetailsContract.DetailsView view;
    private GastronomeModel model;
    /**
     * The model is created here and owned by this presenter; release is its only cleanup.
     */
    public GastronomeDetailsPresenter(GastronomeDetailsContract.DetailsView view){
        this.view = view;
        model = new GastronomeModel();
    }

    @Override
    public void release() {
        model.cancelAll();
    }

    @Override
    public void loadDetail(int foodieId) {
        view.showLoadingView(true);
        model.loadGastronomeDetail(foodieId, new ResultCallback<GastronomeDetaialBean>() {

            @Override
            public void onSuccess(GastronomeDetaialBean o) {
                view.showLoadingView(false);
                view.showDetail(o);

            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // On error the detail shown stays as it was and only the message is toasted.
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void loadArticles(int page, int foodieId, final boolean refresh) {
        // Only a load of page 1 that is not a refresh (the screen's first load) shows the loading
        // view, but both callbacks always hide it.
        if (!refresh && page ==1) {
            view.showLoadingView(true);
        }
        // The page size is fixed at 10 for every article request.
        model.loadArticles(2, foodieId, page, 10, new ResultCallback<List<ArticleBean>>() {

            @Override
            public void onSuccess(List<ArticleBean> list) {
                view.showLoadingView(false);
                for (ArticleBean b : list
                        ) {
                    // Type 602 becomes item type 1, which the adapter binds with item_most_in;
                    // every other type becomes 2, bound with item_recipe.
                    if (b.getType() == 602) {
                        b.setItemType(1);
                    } else {
                        b.setItemType(2);
                    }
                }
                // Same flag as above: true replaces what is shown, false appends to it.
                if (refresh) {
                    view.showArticles(list);
                } else {
                    view.appendArticles(list);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
                view.onLoadArticlesFailed();
            }
        });
    }

    @Override
    public void follow(int foodieId) {
        view.showLoadingView(true);
        // The followed state changes only on success. On failure it stays as it was and the
        // message is toasted.
        model.follow(foodieId, 726, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.showLoadingView(false);
                view.onFollowChanged(true);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }

    @Override
    public void unfollow(int foodieId) {
        view.showLoadingView(true);
        // Mirrors follow, reporting the opposite state on success.
        model.unfollow(foodieId, 726, new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.showLoadingView(false);
                view.onFollowChanged(false);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showToast(msg);
            }
        });
    }
}
