/*
 * Shows a searchable grid of goods, with a cart shortcut and a cart-count badge in the title bar.
 * Search, pull-down refresh and the first load all call presenter.loadGoods with no arguments, and
 * getKeyword hands over the current search text. The presenter answers with showGoods, hideRefresh
 * and showCartCount. Only pull-down refresh is set up: there is no footer, and the load-more
 * callback is empty.
 */
package com.zalnevo.c.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.KeyboardUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.goods.adapter.GoodsListAdapter;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 更多商品列表：可按名称搜索，购物车角标随购物车变化
 */
public class GoodsListMoreActivity extends BaseMvpActivity implements GoodsPagingContract.View2 {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    /**
     * Created in onCreate and handed to the base class through getPresenter.
     */
    private GoodsPagingContract.Presenter presenter;
    private GoodsListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_with_search);
        ButterKnife.bind(this);
        presenter = new GoodsListPresenter3(this);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The right icon opens the cart; its badge is set from showCartCount.
        titleBar.setRightIcon(R.drawable.ic_title_cart);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                CartActivity.start(GoodsListMoreActivity.this);
            }
        });
        titleBar.applySearchInputFilter();
        titleBar.setSearchHint(getString(R.string.search_goods_hint));
        titleBar.setSearchInputEnable(true);
        titleBar.setSearchVisibility(View.VISIBLE);
        titleBar.showSearchOnly();
        titleBar.setOnSearchClickListener(new TitleBar.OnSearchActionListener() {
            @Override
            public void onSearchAction() {
                KeyboardUtils.hideSoftInput(GoodsListMoreActivity.this);
                // No keyword is passed. It is read back through getKeyword, so the text in the
                // search box at that moment is used.
                presenter.loadGoods();
            }
        });
        adapter = GoodsUtils.showGoodsGrid(this, rvList);
        PtrLoadingHeader header = new PtrLoadingHeader(this);
        // Refresh-only mode with a header alone, so pull-up paging is not enabled and the empty
        // onLoadMoreBegin below has no footer behind it.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                presenter.loadGoods();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }
        });
        presenter.loadGoods();
    }

    @Override
    public String getKeyword() {
        // Refresh and the first load also use whatever text is in the box, not only the search
        // action.
        return titleBar.getSearchText();
    }

    @Override
    public void showGoods(List<GoodsBean> goodsList) {
        // Stops the refresh header first, so the spinner ends whichever load delivered the list.
        ptrFrame.refreshComplete();
        adapter.setNewData(goodsList);
        // A null list and an empty list both show the empty page; any items hide it.
        if (goodsList == null || goodsList.isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, getString(R.string.goods_list_empty));
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void hideRefresh() {
        ptrFrame.refreshComplete();
    }

    @Override
    public void showCartCount(int cartCount) {
        // The count goes straight to the title-bar badge set up with the cart icon.
        titleBar.setBadge(cartCount);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
