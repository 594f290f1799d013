/*
 * Pairs the recipe detail screen with its presenter. Presenter methods start requests, and each
 * answer comes back through the matching view method. Praise and follow calls carry the TextView,
 * and for praise the list position too, so the view can update the row that asked.
 */
package com.zalnevo.client.ui.find.recipe;

import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.CookBookDetailBean;
import com.zalnevo.c.model.data.entity.FindCommentBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;
import com.zalnevo.c.model.data.entity.WorksListBean;

import java.util.List;

public interface RecipeDetailContract {

    interface RecipeDetailView extends BaseView {
        void showCookBookDetail(CookBookDetailBean detailBean);

        void onLoadError(String code, String msg);

        void showWorks(List<WorksListBean> worksList);

        void showMaterials(List<FoodsMaterialBean> materialList);

        void showComments(List<FindCommentBean> commentList);

        /**
         * RecipeDetailPresenterImpl calls this after showing the server's message as a toast.
         */
        void onCommentsFailed();

        /**
         * praiseFlag is the type given to praise, handed back unchanged; onPraiseCancelled below
         * does the same.
         */
        void onPraiseSelected(int position, TextView tvPraise, int praiseFlag);

        void onPraiseCancelled(int position, TextView tvPraise, int praiseFlag);

        /**
         * tvFanCount is the same TextView given to focusAuthor.
         */
        void onFocusSuccess(TextView tvFanCount);

        void onFocusCancelled(TextView tvFanCount);

        /**
         * The recipe was added to the favourites.
         */
        void onFavoriteAdded();

        void onFavoriteRemoved();
    }

    /**
     * Extends Releasable so the owner can stop it; RecipeDetailPresenterImpl's release cancels
     * every model's pending requests.
     */
    interface RecipeDetailPresenter extends Releasable {
        void loadDetail(int contentId);

        /**
         * The recipe's works shown under it (answers with showWorks).
         */
        void loadWorks(int contentId, int page, int rows);

        /**
         * The recipe's ingredients on sale (answers with showMaterials).
         */
        void loadMaterials(int contentId, boolean show);

        void loadComments(int contentId, int page, int rows);

        void praise(int position, TextView tvPraise, int id, int type);

        void cancelPraise(int position, TextView tvPraise, int id, int type);

        void focusAuthor(TextView tvFanCount, int memberId, int type);

        void cancelFocusAuthor(TextView tvFanCount, int memberId, int type);

        void collect(String dataId, String dataType);

        void cancelCollect(String dataId, String dataType);
    }
}
