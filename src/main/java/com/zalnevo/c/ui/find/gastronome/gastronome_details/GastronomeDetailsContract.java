/*
 * Pairs the presenter and view of the detail screen keyed by foodieId. The presenter loads a
 * profile, pages of articles and follow changes, and it answers only through the view's callbacks.
 */
package com.zalnevo.c.ui.find.gastronome.gastronome_details;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ArticleBean;
import com.zalnevo.c.model.data.entity.GastronomeDetaialBean;

import java.util.List;

public interface GastronomeDetailsContract {
    interface DetailsPresenter extends Releasable{
        void loadDetail(int foodieId);
        /**
         * refresh true replaces the list with the loaded page; false appends the page to it.
         */
        void loadArticles(int page, int foodieId, boolean refresh);
        void follow(int foodieId);
        void unfollow(int foodieId);
    }

    interface DetailsView extends BaseView{
        void showDetail(GastronomeDetaialBean bean);
        void appendArticles(List<ArticleBean> list);
        void onFollowChanged(boolean followed);

        /**
         * Called after the failure message is toasted, for a first load, a refresh and an append
         * alike.
         */
        void onLoadArticlesFailed();

        void showArticles(List<ArticleBean> list);
    }
}
