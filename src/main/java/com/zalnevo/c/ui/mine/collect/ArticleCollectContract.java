package com.zalnevo.c.ui.mine.collect;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ArticleBean;

import java.util.List;

public interface ArticleCollectContract {
    /**
     * Presenters call onLoadFailed after a failed load, before showError. The list passed to
     * showArticles may be null.
     */
    interface ArticleView extends BaseView {
        void showError(String code, String msg);

        void showArticles(List<ArticleBean> articles);

        void onCollectSuccess();

        void onDeleteSuccess();

        void onLoadFailed();
    }

    interface ArticlePresenter extends Releasable {

        void collect(String dataId, String type);

        void loadArticles(String pageIndex, String pageSize, boolean showLoadingView);

        void deleteArticle(String dataId, String type);
    }
}
