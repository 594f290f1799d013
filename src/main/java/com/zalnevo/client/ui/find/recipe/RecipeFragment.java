/*
 * Shows recipe categories as tags and the recipes of the selected category in a paged list.
 * Nothing loads until onLazyLoad, which fetches the categories and then page 1 of recipes, whether
 * or not the categories loaded. Paging state lives in page, loading and hasMore. loadRecipes sets
 * loading; its answer clears it, records the page and uses the page's size to decide whether more
 * may follow. Scrolling down to the last row asks for the next page, and a tag click selects that
 * tag and reloads from page 1.
 */
package com.zalnevo.client.ui.find.recipe;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.ModelReleasable;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.model.CookBookModel;
import com.zalnevo.c.R;
import com.zalnevo.c.model.callback.ResultCallback;
import com.zalnevo.c.model.data.entity.CookBookBean;
import com.zalnevo.c.model.data.entity.CookBookCategoryBean;

import java.util.List;

/**
 * The find tab's recipes: the recipe categories on top and the recipes of the chosen one below,
 * paged as the list reaches its end.
 */
public class RecipeFragment extends BaseLazyFragment {

    /**
     * A page shorter than this is taken as the last one.
     */
    private static final int PAGE_SIZE = 10;

    private LinearLayout llCategory;
    private RecyclerView rvRecipe;
    private RecipeAdapter adapter;
    private CookBookModel cookBookModel;
    /**
     * Stays 0 until a tag is clicked, so the first load is sent with categoryId 0.
     */
    private int categoryId;
    /**
     * Last page loaded successfully; the next scroll asks for page + 1.
     */
    private int page = 1;
    private boolean loading;
    private boolean hasMore = true;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_find_recipe, null);
        llCategory = (LinearLayout) view.findViewById(R.id.ll_recipe_category);
        rvRecipe = (RecyclerView) view.findViewById(R.id.rv_recipe);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        rvRecipe.setLayoutManager(layoutManager);
        adapter = new RecipeAdapter();
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter quickAdapter, View itemView, int position) {
                ActivityNavigator.openRecipeDetail(getActivity(), adapter.getItem(position).getContentId(), false);
            }
        });
        rvRecipe.setAdapter(adapter);
        rvRecipe.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // Fires only on a downward scroll, with no request running and more pages
                // expected, once the last row is visible. E.g. with 10 rows loaded, last visible
                // position 9 >= 10 - 1, so page 2 is requested.
                if (dy > 0 && !loading && hasMore
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 1) {
                    loadRecipes(page + 1);
                }
            }
        });
        cookBookModel = new CookBookModel();
        return view;
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        loadCategories();
    }

    private void loadCategories() {
        // Requests a single page of up to 100 categories.
        cookBookModel.getCookBookCategories(1, 100, new ResultCallback<List<CookBookCategoryBean>>() {
            @Override
            public void onSuccess(List<CookBookCategoryBean> categories) {
                showCategories(categories);
                loadRecipes(1);
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                showToast(msg);
                // Recipes still load when the categories fail, with categoryId unchanged.
                loadRecipes(1);
            }
        });
    }

    private void showCategories(List<CookBookCategoryBean> categories) {
        // Old tags are removed first, so a second call replaces them instead of adding to them.
        llCategory.removeAllViews();
        if (categories == null) {
            return;
        }
        for (final CookBookCategoryBean category : categories) {
            TextView tag = (TextView) LayoutInflater.from(getContext())
                    .inflate(R.layout.item_recipe_category, llCategory, false);
            tag.setText(category.getCategoryName());
            tag.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Marks only the clicked tag as selected and clears all the others.
                    for (int i = 0; i < llCategory.getChildCount(); i++) {
                        llCategory.getChildAt(i).setSelected(llCategory.getChildAt(i) == v);
                    }
                    categoryId = category.getCategoryId();
                    // Page 1 replaces the list, so the old category's rows go away.
                    loadRecipes(1);
                }
            });
            llCategory.addView(tag);
        }
    }

    private void loadRecipes(final int pageNo) {
        // Set before the request and cleared in both callbacks, so the scroll listener starts no
        // second page while one is pending.
        loading = true;
        cookBookModel.getCookBooks(pageNo, PAGE_SIZE, 0, categoryId, new ResultCallback<List<CookBookBean>>() {
            @Override
            public void onSuccess(List<CookBookBean> data) {
                loading = false;
                // page advances only on success, so after a failed page the next scroll asks for
                // the same page again.
                page = pageNo;
                // E.g. with PAGE_SIZE 10, a page of 10 rows keeps hasMore true, while a page of 7
                // rows, or null, ends paging.
                hasMore = data != null && data.size() >= PAGE_SIZE;
                // Page 1 replaces all rows; later pages append, and a null later page adds
                // nothing.
                if (pageNo == 1) {
                    adapter.setNewData(data);
                } else if (data != null) {
                    adapter.addData(data);
                }
            }

            @Override
            public void onError(String code, String msg, Throwable exp) {
                // hasMore and page keep their values, so a later scroll retries.
                loading = false;
                showToast(msg);
            }
        });
    }

    @Override
    protected Releasable getPresenter() {
        return new ModelReleasable(cookBookModel);
    }

    /**
     * One recipe a row, on item_recipe.
     */
    static class RecipeAdapter extends BaseQuickAdapter<CookBookBean, BaseViewHolder> {

        RecipeAdapter() {
            // Starts with no data; rows arrive through setNewData and addData.
            super(R.layout.item_recipe, null);
        }

        @Override
        protected void convert(BaseViewHolder helper, CookBookBean item) {
            helper.setText(R.id.tv_content_title, item.getTitle());
            helper.setText(R.id.tv_author_name, item.getNickName());
            // Numbers are turned into text because setText with an int would be read as a string
            // resource id.
            helper.setText(R.id.tv_content_browse, String.valueOf(item.getReadNumber()));
            helper.setText(R.id.tv_content_collect, String.valueOf(item.getCollectNumber()));
            helper.setText(R.id.tv_content_works, String.valueOf(item.getWorks()));
            Glide.with(mContext).load(item.getImageCover()).into((android.widget.ImageView) helper.getView(R.id.riv_content_cover));
            Glide.with(mContext).load(item.getPhoto()).into((android.widget.ImageView) helper.getView(R.id.riv_author));
        }
    }
}
