/*
 * Presenter for an article detail screen: it builds its own article, follow, collect and cookbook
 * models, sends each user request to one of them, and turns every callback into a call on the
 * view. loadArticle and loadFoodsMaterials read the articleId field, so setArticleId has to run
 * first or they ask for id 0; loadComments takes its id as an argument instead. The food materials
 * list is fetched once and then served from the materials field. release cancels only the article
 * model's pending work.
 */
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

public class ArticlePresenter implements ArticleDetailContract.ArticleDetailPresenter {
    private ArticleDetailContract.ArticleDetailView view;
    private ArticleModel articleRepository;
    private GastronomeModel attendModel;
    private GoodsCollectModel collectModel;
    private CookBookModel cookBookModel;
    private int articleId;
    /**
     * Null until the first successful fetch; after that loadFoodsMaterials reuses it and makes no
     * further request. A success that delivers null leaves it null, so the next call fetches
     * again.
     */
    private List<FoodsMaterialBean> materials;

    public ArticlePresenter(ArticleDetailContract.ArticleDetailView view) {
        this.view = view;
        articleRepository = new ArticleModel();
        attendModel = new GastronomeModel();
        collectModel = new GoodsCollectModel();
        cookBookModel = new CookBookModel();
    }
    @Override
    public void setArticleId(int articleId) {
        this.articleId = articleId;
    }

    @Override
    public void loadArticle() {
        // Loading is switched on here; success shows the detail before hiding it, while an error
        // hides it before showing the code and message.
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
    public void loadComments(int articleId, int pageNo, int pageSize) {
        // Hands the list to the view unchanged. The loading view is touched only on error.
        cookBookModel.getFindComments(pageNo, pageSize, articleId,  new ResultCallback<List<FindCommentBean>>() {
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
    public void loadFoodsMaterials(boolean needShow){
        // needShow matters only once the list is cached, because the first call fetches and always
        // shows the result. For example, loadFoodsMaterials(false) before any fetch still shows
        // the list on success, a second loadFoodsMaterials(false) does nothing, and
        // loadFoodsMaterials(true) shows the cached list with no request.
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
                    // On error only the loading view is hidden; materials stays null, so the next
                    // call tries again.
                    view.showLoadingView(false);
                }
            });
        }
    }

    @Override
    public void follow(int businessId, int type) {
        attendModel.follow(businessId, type, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onFollowed();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // A failed follow hides the loading view but shows no message, and the view gets
                // no other call.
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void unfollow(int businessId, int type) {
        attendModel.unfollow(businessId, type, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onUnfollowed();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showLoadingView(false);
            }
        });
    }

    @Override
    public void collect(String dataId, String dataType) {
        collectModel.addCollect(dataId, dataType, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onCollected();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                // Collect failures show the returned message as a toast and leave the loading view
                // alone.
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancelCollect(String dataId, String dataType) {
        collectModel.cancelCollect(dataId, dataType, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.onCollectCancelled();
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void likeComment(final int position, final TextView likeCount, int commentId, final int type) {
        cookBookModel.like(commentId, type, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showLikeState(position, likeCount, type);
            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancelLikeComment(final int position,final TextView likeCount, int commentId, final int type) {
        cookBookModel.cancelLike(commentId, type,new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showUnlikeState(position, likeCount, type);            }

            @Override
            public void onError(String code, String msg, Throwable e) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void release() {
        // Pending requests of the follow, collect and cookbook models are not cancelled here.
        articleRepository.cancelAll();
    }
}
