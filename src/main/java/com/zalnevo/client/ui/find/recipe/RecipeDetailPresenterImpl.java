/*
 * Runs the recipe detail requests for one view through three models. CookBookModel covers the
 * recipe, its works, ingredients, comments and likes; GastronomeModel covers following the author;
 * GoodsCollectModel covers favourites. Each method starts one request and forwards its result to
 * the matching view method. Most failures end in a toast with the server's message, and only
 * loadDetail drives the loading view. release cancels the pending requests of all three models.
 */
package com.zalnevo.client.ui.find.recipe;

import android.widget.TextView;

import com.zalnevo.app.model.CookBookModel;
import com.zalnevo.app.model.GastronomeModel;
import com.zalnevo.app.model.GoodsCollectModel;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CookBookDetailBean;
import com.zalnevo.c.model.data.entity.FindCommentBean;
import com.zalnevo.c.model.data.entity.FoodsMaterialBean;
import com.zalnevo.c.model.data.entity.WorksListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * A recipe's detail, works, ingredients and comments; likes, following the author and
 * collecting the recipe.
 */
public class RecipeDetailPresenterImpl implements RecipeDetailContract.RecipeDetailPresenter {

    private RecipeDetailContract.RecipeDetailView view;
    private CookBookModel cookBookModel;
    private GastronomeModel attendModel;
    private GoodsCollectModel collectModel;

    public RecipeDetailPresenterImpl(RecipeDetailContract.RecipeDetailView view) {
        this.view = view;
        cookBookModel = new CookBookModel();
        attendModel = new GastronomeModel();
        collectModel = new GoodsCollectModel();
    }

    @Override
    public void loadDetail(int contentId) {
        // Shown here and hidden in both callbacks, so it never stays up once an answer arrives.
        view.showLoadingView(true);
        cookBookModel.getCookBookDetail(contentId, new ResultCallback<CookBookDetailBean>() {
            @Override
            public void onSuccess(CookBookDetailBean data) {
                view.showLoadingView(false);
                view.showCookBookDetail(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showLoadingView(false);
                view.onLoadError(code, msg);
            }
        });
    }

    @Override
    public void loadWorks(int contentId, int page, int rows) {
        // The model takes page and rows before the content id, unlike this method's order.
        cookBookModel.getWorksList(page, rows, contentId, new ResultCallback<List<WorksListBean>>() {
            @Override
            public void onSuccess(List<WorksListBean> data) {
                // A null answer becomes an empty list, and so does a failure. showWorks therefore
                // always gets a non-null list, and the error message is dropped.
                view.showWorks(data != null ? data : new ArrayList<WorksListBean>());
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showWorks(new ArrayList<WorksListBean>());
            }
        });
    }

    @Override
    public void loadMaterials(int contentId, boolean show) {
        cookBookModel.getFoodsMaterials(contentId, new ResultCallback<List<FoodsMaterialBean>>() {
            @Override
            public void onSuccess(List<FoodsMaterialBean> data) {
                // Unlike loadWorks, a null answer is passed straight through.
                view.showMaterials(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                // Failure is signalled as null, so showMaterials must accept null.
                view.showMaterials(null);
            }
        });
    }

    @Override
    public void loadComments(int contentId, int page, int rows) {
        cookBookModel.getFindComments(page, rows, contentId, new ResultCallback<List<FindCommentBean>>() {
            @Override
            public void onSuccess(List<FindCommentBean> data) {
                view.showComments(data);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                // Both run on failure, the toast first.
                view.showToast(msg);
                view.onCommentsFailed();
            }
        });
    }

    @Override
    public void praise(final int position, final TextView tvPraise, int id, final int type) {
        // CookBookModel.like posts to nice.
        cookBookModel.like(id, type, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // The view updates the row only after the server agrees. On failure only a toast
                // shows, and the row keeps its old state.
                view.onPraiseSelected(position, tvPraise, type);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancelPraise(final int position, final TextView tvPraise, int id, final int type) {
        // CookBookModel.cancelLike posts to cancelNice.
        cookBookModel.cancelLike(id, type, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                // Same flow as praise: the row changes only on success.
                view.onPraiseCancelled(position, tvPraise, type);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void focusAuthor(final TextView tvFanCount, int memberId, int type) {
        // memberId is the author to follow; type goes to the model unchanged.
        attendModel.follow(memberId, type, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onFocusSuccess(tvFanCount);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancelFocusAuthor(final TextView tvFanCount, int memberId, int type) {
        attendModel.unfollow(memberId, type, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onFocusCancelled(tvFanCount);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void collect(String dataId, String dataType) {
        // GoodsCollectModel.addCollect posts to collect/collect.
        collectModel.addCollect(dataId, dataType, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onFavoriteAdded();
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void cancelCollect(String dataId, String dataType) {
        // GoodsCollectModel.cancelCollect posts to collect/cancel.
        collectModel.cancelCollect(dataId, dataType, new ResultCallback() {
            @Override
            public void onSuccess(Object data) {
                view.onFavoriteRemoved();
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                view.showToast(msg);
            }
        });
    }

    @Override
    public void release() {
        // The view field is kept; cancelling the models is the only step here.
        cookBookModel.cancelAll();
        attendModel.cancelAll();
        collectModel.cancelAll();
    }
}
