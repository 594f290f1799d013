/*
 * Lists stores in two modes that share one adapter and one error page. With an empty keyword,
 * StoreListPresenter loads by category, chosen through tabs; with a keyword, StoreFilterPresenter
 * loads by name and the tabs are hidden. Both presenters report back to this activity as the View2
 * of their contracts (showStores, showEmpty, showError, showCategories) and read the search text
 * through getKeyword. The price sort control cycles the sort of whichever presenter matches the
 * current keyword. Only presenter is returned to the base class; filterPresenter is released in
 * onDestroy.
 */
package com.zalnevo.app.ui.store;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.KeyboardUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.client.ui.store.adapter.StoreAdapter;

import java.util.List;

/**
 * 店铺列表：按分类浏览店铺，输入店铺/商品名时按名称筛选
 */
public class StoreListActivity extends BaseMvpActivity implements StoreListContract.View2, StoreFilterContract.View2 {

    /**
     * Extra key for the starting category id, handed to setCategoryId before the first refresh.
     */
    public static final String CATE_ID = "cate_id";

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tab_category)
    TabLayout tabCategory;
    @BindView(R.id.iv_price_sort)
    ImageView ivPriceSort;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private StoreListContract.Presenter presenter;
    private StoreFilterContract.Presenter filterPresenter;
    private StoreAdapter adapter;
    /**
     * Becomes true on the first showCategories, so showStores asks for tabs only once.
     */
    private boolean categoriesShown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_list);
        ButterKnife.bind(this);
        presenter = new StoreListPresenter(this);
        filterPresenter = new StoreFilterPresenter(this);
        // Must come before the refresh at the end of onCreate so the first load uses this
        // category.
        presenter.setCategoryId(getIntent().getStringExtra(CATE_ID));
        initTitleBar();
        adapter = new StoreAdapter(this);
        adapter.setItemClickListener(new StoreAdapter.OnStoreClickListener() {
            @Override
            public void onStoreClick(StoreBean item) {
                ActivityNavigator.openStoreIndex(StoreListActivity.this, item.getStoreId());
            }

            @Override
            public void onGoodsClick(StoreBean store, GoodsBean goods) {
                // The shop id is turned into a string by concatenation; false and 0 are passed as
                // they stand.
                ActivityNavigator.openCommonGoodsTracked(StoreListActivity.this, goods.getGoodsId(),
                        store.getStoreId(), goods.getProType(), goods.getShopId() + "", false, 0);
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        tabCategory.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs are added unselected, so this fires only on a user tap or on the select()
                // call in showStores.
                presenter.selectCategory(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        presenter.refresh();
    }

    private void initTitleBar() {
        titleBar.applySearchInputFilter();
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setSearchHint(getString(R.string.store_search_hint));
        titleBar.setSearchInputEnable(true);
        titleBar.setSearchVisibility(View.VISIBLE);
        titleBar.showSearchOnly();
        titleBar.setOnSearchClearListener(new TitleBar.OnSearchClearListener() {
            @Override
            public void onClick() {
                // Clearing the search returns to category mode: text emptied, tabs shown, category
                // list reloaded.
                titleBar.setSearchText("");
                tabCategory.setVisibility(View.VISIBLE);
                presenter.refresh();
            }
        });
        titleBar.setOnSearchClickListener(new TitleBar.OnSearchActionListener() {
            @Override
            public void onSearchAction() {
                KeyboardUtils.hideSoftInput(StoreListActivity.this);
                // The keyword alone picks the mode: empty means category loading, anything else
                // means name filtering.
                if (TextUtils.isEmpty(getKeyword())) {
                    tabCategory.setVisibility(View.VISIBLE);
                    presenter.refresh();
                } else {
                    // 按名称筛选时不分类
                    tabCategory.setVisibility(View.GONE);
                    filterPresenter.refresh();
                }
            }
        });
    }

    @OnClick(R.id.ll_price_sort)
    public void onPriceSortClick() {
        // 0 不排序，1 升序，2 降序
        if (TextUtils.isEmpty(getKeyword())) {
            // Each click cycles the value 0, 1, 2, 0, e.g. 2 becomes (2 + 1) % 3 = 0; the image
            // level takes the same number, and only the presenter of the current mode changes its
            // sort.
            int sort = (presenter.getPriceSort() + 1) % 3;
            ivPriceSort.setImageLevel(sort);
            presenter.setPriceSort(sort);
        } else {
            int sort = (filterPresenter.getPriceSort() + 1) % 3;
            ivPriceSort.setImageLevel(sort);
            filterPresenter.setPriceSort(sort);
        }
    }

    @Override
    public void showCategories(List<GoodsCategoryBean> categories) {
        categoriesShown = true;
        // Tabs are rebuilt from scratch, each added without selection, so building them triggers
        // no load.
        tabCategory.removeAllTabs();
        for (GoodsCategoryBean category : categories) {
            tabCategory.addTab(tabCategory.newTab().setText(category.getCateName()), false);
        }
    }

    @Override
    public void showError(String code, String msg) {
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                // Retry always reloads through the category presenter.
                presenter.refresh();
            }
        });
    }

    @Override
    public void showEmpty() {
        // Clears the list so old stores do not sit behind the empty page.
        adapter.setItems(null);
        ErrorPageUtils.showEmpty(errorPage, getString(R.string.store_list_empty));
    }

    @Override
    public void showStores(List<StoreBean> stores, GoodsCategoryBean goodsCategoryBean) {
        // A null or empty list is shown as the empty page.
        if (stores == null || stores.isEmpty()) {
            showEmpty();
            return;
        }
        errorPage.setVisibility(View.GONE);
        adapter.setItems(stores);
        // Without a category, only the list is updated and the tabs are left alone.
        if (goodsCategoryBean == null) {
            return;
        }
        if (!categoriesShown) {
            // Categories are requested only the first time; the loop below works on whatever tabs
            // exist at that moment.
            presenter.showLoadedCategories();
        }
        for (int i = 0; i < tabCategory.getTabCount(); i++) {
            TabLayout.Tab tab = tabCategory.getTabAt(i);
            // select() fires onTabSelected and so presenter.selectCategory; skipping the tab that
            // is already selected avoids that call for the current category.
            if (tab != null && !tab.isSelected() && goodsCategoryBean.getCateName().equals(tab.getText())) {
                tab.select();
            }
        }
    }

    @Override
    public String getKeyword() {
        // Returned untrimmed, so a keyword of spaces counts as non-empty and switches to name
        // filtering.
        return titleBar.getSearchText();
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Only filterPresenter is released here; presenter reaches the base class through
        // getPresenter.
        filterPresenter.release();
        super.onDestroy();
    }
}
