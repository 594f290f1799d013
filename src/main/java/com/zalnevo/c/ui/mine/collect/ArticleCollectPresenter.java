/*
 * Backs the article favourites screen by passing add, remove and paged-load requests to a
 * GoodsCollectModel it creates itself, then reporting each outcome to the ArticleView through
 * callbacks. Loading and removing show the view's loading indicator and hide it again whether the
 * call succeeds or fails. Adding a favourite never touches the indicator. Each load reads the shop
 * id from the application, using the view's context.
 */
package com.zalnevo.c.ui.mine.collect;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ArticleBean;

import java.util.List;

public class ArticleCollectPresenter implements ArticleCollectContract.ArticlePresenter {

    private ArticleCollectContract.ArticleView view;

    /**
     * Each presenter creates its own model in the constructor, and release cancels through this
     * same instance.
     */
    private GoodsCollectModel goodsCollectModel;


    public ArticleCollectPresenter(ArticleCollectContract.ArticleView view) {
        this.view = view;
        goodsCollectModel = new GoodsCollectModel();
    }


    @Override
    public void collect(String dataId, String type) {
        // The raw ResultCallback makes the result an untyped Object, which is ignored because only
        // success or failure matters here.
        goodsCollectModel.addCollect(dataId, type, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onCollectSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                view.showToast(errorMessage);
            }
        });
    }

    @Override
    public void deleteArticle(String dataId, String type) {
        // The indicator is shown unconditionally, and both callback branches hide it, so a removal
        // never leaves it on screen.
        view.showLoadingView(true);
        goodsCollectModel.cancelCollect(dataId, type, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLoadingView(false);
                view.onDeleteSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                view.showLoadingView(false);
                view.showToast(errorMessage);
            }
        });
    }

    @Override
    public void loadArticles(String pageIndex, String pageSize, boolean showLoadingView) {
        // The flag only decides whether the indicator appears; both callbacks hide it regardless,
        // so passing false is harmless.
        view.showLoadingView(showLoadingView);
        String shopId = DqgApplication.getShopId(view.getContext());
        goodsCollectModel.loadArticleCollects(pageIndex, pageSize, shopId, new ResultCallback<List<ArticleBean>>() {
            @Override
            public void onSuccess(List<ArticleBean> result) {
                view.showLoadingView(false);

                // The list is passed through unchecked, so the view has to handle a null list.
                view.showArticles(result);
            }

            @Override
            public void onError(String errorCode, String errorMessage, Throwable e) {
                // Order on failure: hide loading, toast, let the view reset its paging state via
                // onLoadFailed, then show the error page.
                view.showLoadingView(false);
                view.showToast(errorMessage);
                view.onLoadFailed();
                view.showError(errorCode, errorMessage);
            }
        });
    }

    @Override
    public void release() {
        // Calls cancelAll on the model this presenter created.
        goodsCollectModel.cancelAll();
    }
}
