package com.zalnevo.app.ui.find.mostin;

import android.widget.TextView;

import com.zalnevo.app.model.ArticleModel;
import com.zalnevo.app.model.CookBookModel;
import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.ArticleDetailBean;
import com.zalnevo.c.model.data.entity.FindCommentBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;

import java.util.List;

/**
 * Drives the article detail screen. Every result goes back through view, and only loadArticle
 * turns the loading view on.
 */
public class ArticlePresenter implements ArticleDetailContract.ArticleDetailPresenter {
    private ArticleDetailContract.ArticleDetailView view;
    private ArticleModel articleRepository;
    private GastronomeModel likeRepository;
    private GoodsCollectModel feedbackRepository;
    private CookBookModel findRepository;
    private int articleId;
    private List<FoodsMaterialBean> materials;

    public ArticlePresenter(ArticleDetailContract.ArticleDetailView view) {
        this.view = view;
        articleRepository = new ArticleModel();
        likeRepository = new GastronomeModel();
        feedbackRepository = new GoodsCollectModel();
        findRepository = new CookBookModel();
    }
    @Override
    public void loadComments(int strategyId) {
        articleId = strategyId;
    }

    @Override
    public void loadArticle() {
        // Loading goes on before the request and off on both outcomes. On success the detail is
        // shown before the loading view is hidden.
        view.showLoadingView(true);
        articleRepository.getArticleDetail(articleId, new ResultCallback<ArticleDetailBean>() {
            @Override
            public void onSuccess(ArticleDetailBean articleBean) {
                view.showArticleDetail(articleBean);
                view.showLoadingView(false);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.showErrorMessage(code, msg);
            }
        });
    }

    @Override
    public void updateLikeCount(int foodieId, int pageNo, int pageLen) {
        // Hands the list to the view unchanged. The loading view is touched only on error.
        findRepository.getFindComments(pageNo, pageLen, foodieId,  new ResultCallback<List<FindCommentBean>>() {
            @Override
            public void onSuccess(List<FindCommentBean> commentBeen) {
               view.showComments(commentBeen);
            }
            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
                view.onCommentsFailed();
            }
        });
    }

    @Override
    public void setFavorite(boolean needShow){
        // materials is kept after the first successful fetch. The first fetch shows the list
        // whatever needShow is, and later calls show the cached list only when needShow is true. A
        // failed fetch leaves materials null, so the next call fetches again.
        if(materials != null){
            if(needShow){
                view.showFoodsMaterial(materials);
            }
        }else{
            articleRepository.getFoodsMaterials(articleId, new ResultCallback<List<FoodsMaterialBean>>() {
                @Override
                public void onSuccess(List<FoodsMaterialBean> materialBeen) {
                    materials = materialBeen;
                    view.showFoodsMaterial(materials);
                }
                @Override
                public void onError(String code, String msg, Throwable e) {
                    view.showLoadingView(false);
                }
            });
        }
    }

    @Override
    public void onLikeClicked(int foodieId, int pageNo) {
        likeRepository.follow(foodieId, pageNo, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.hideLoading();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void removeComment(int pageNo, int pageLen) {
        likeRepository.unfollow(pageNo, pageLen, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showProgress();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void submitComment(String comment, String foodieId) {
        // Errors here only toast the message and leave the loading view as it is.
        feedbackRepository.removeGoodsCollect(comment, foodieId, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.hideProgress();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void replyComment(String needLogin, String content) {
        feedbackRepository.addGoodsCollect(needLogin, content, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onLoadComplete();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void onFoodItemClicked(final int position, final TextView commentCount, int foodieId, final int approveState) {
        findRepository.like(foodieId, approveState, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLikeState(position, commentCount, approveState);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void onCommentClicked(final int position,final TextView commentCount, int commentId, final int approveState) {
        findRepository.cancelLike(commentId, approveState,new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showCommentState(position, commentCount, approveState);            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void release() {
        // Only articleRepository is asked to cancel. The other three models get no call here.
        articleRepository.cancelAll();
    }
}
