/*
 * Pairs the view and presenter interfaces of the article detail screen. The presenter loads the
 * article, its comments and its food materials, and it runs the follow, collect and comment-like
 * actions. The view receives each result or error through its own callback. The presenter extends
 * Releasable.
 */
package com.zalnevo.app.ui.find.mostin;

import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ArticleDetailBean;
import com.zalnevo.c.model.data.entity.FindCommentBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;

import java.util.List;

public interface ArticleDetailContract {
    /**
     * Each method reports one presenter outcome. Failures are split between showErrorMessage,
     * which carries a code and a message, and onCommentsFailed, which carries no details.
     */
    interface ArticleDetailView extends BaseView {
        void showArticleDetail(ArticleDetailBean bean);

        void showErrorMessage(String code, String msg);

        /**
         * The like and unlike callbacks take the same position and TextView that the presenter's
         * like methods receive, so a result can reach the counter of the tapped row.
         */
        void showUnlikeState(int position, TextView tv, int state);

        void showLikeState(int position, TextView tv, int state);

        void onCollectCancelled();

        void showComments(List<FindCommentBean> dataList);

        void onCommentsFailed();

        void showFoodsMaterial(List<FoodsMaterialBean> dataList);

        void onUnfollowed();

        void onCollected();

        void onFollowed();
    }

    /**
     * loadArticle takes no id, while loadComments takes the article id directly.
     */
    interface ArticleDetailPresenter extends Releasable {
        void loadArticle();

        void setArticleId(int articleId);

        void loadComments(int articleId, int pageNo, int pageSize);

        void follow(int businessId, int type);

        void collect(String dataId, String dataType);

        void cancelCollect(String dataId, String dataType);

        void loadFoodsMaterials(boolean needShow);

        void unfollow(int businessId, int type);

        void cancelLikeComment(int position, TextView likeCount, int commentId, int type);

        void likeComment(int position, TextView likeCount, int commentId, int type);
    }

}
