package com.zalnevo.app.ui.find.mostin;

import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.ArticleDetailBean;
import com.zalnevo.c.model.data.entity.FindCommentBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;

import java.util.List;

public interface ArticleDetailContract {
    interface ArticleDetailView extends BaseView {
        void showArticleDetail(ArticleDetailBean bean);

        void showErrorMessage(String msg, String code);

        void showCommentState(int state, TextView tv, int position);

        void showLikeState(int state, TextView tv, int position);

        void onLoadComplete();

        void showComments(List<FindCommentBean> dataList);

        void onCommentsFailed();

        void showFoodsMaterial(List<FoodsMaterialBean> dataList);

        void showProgress();

        void hideProgress();

        void hideLoading();
    }

    interface ArticleDetailPresenter extends Releasable {
        void loadArticle();

        void loadComments(int pageIndex);

        void updateLikeCount(int id, int position, int state);

        void onLikeClicked(int id, int position);

        void submitComment(String commentContent, String articleId);

        void replyComment(String commentText, String toCommentId);

        void setFavorite(boolean isFavorite);

        void removeComment(int pxPosition, int id);

        void onCommentClicked(int pxPosition, TextView tvlikeCount, int id, int like_state);

        void onFoodItemClicked(int pxPosition, TextView tvlikeCount, int goodId, int like_state);
    }

}
