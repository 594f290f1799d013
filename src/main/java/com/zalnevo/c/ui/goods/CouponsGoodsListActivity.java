/*
 * Shows a searchable, pull-to-refresh grid of the goods tied to one coupon, whose two int ids come
 * from the launching intent and are fixed in the presenter when it is built. The title-bar search,
 * pull-down refresh and pull-up paging all end in presenter.loadGoodsList. The presenter answers
 * through showGoodsList, showEmpty, showError and showLoadMoreState. The typed keyword reaches the
 * presenter only through setKeyword, which the search action calls before each search reload.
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
import com.zalnevo.c.ui.goods.adapter.GoodsListAdapter;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * 优惠券可用商品列表，可按关键词搜索
 */
public class CouponsGoodsListActivity extends BaseMvpActivity implements GoodsListContract.View2 {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    /**
     * Created in onCreate and returned from getPresenter to the base class as a Releasable; null
     * before onCreate runs.
     */
    private GoodsListContract.Presenter presenter;
    private GoodsListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list_with_search);
        // Binding must happen before any use of titleBar, ptrFrame, rvList or errorPage below.
        // Missing extras default to 0 for both coupon ids.
        ButterKnife.bind(this);
        // the presenter sends its two ids as the coupon's codeId and templateId
        presenter = new GoodsListPresenter(this, getIntent().getIntExtra("coupon_code_id", 0),
                getIntent().getIntExtra("coupon_template_id", 0));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Search is the only title content, and the typed text is read from titleBar only when the
        // search action fires.
        titleBar.applySearchInputFilter();
        titleBar.setSearchHint(getString(R.string.search_goods_hint));
        titleBar.setSearchInputEnable(true);
        titleBar.setSearchVisibility(View.VISIBLE);
        titleBar.showSearchOnly();
        titleBar.setOnSearchClickListener(new TitleBar.OnSearchActionListener() {
            @Override
            public void onSearchAction() {
                KeyboardUtils.hideSoftInput(CouponsGoodsListActivity.this);
                // The keyword is pushed before the reload so that the request started on the next
                // line uses it. The keyboard is hidden first so the grid is not covered.
                presenter.setKeyword(titleBar.getSearchText());
                presenter.loadGoodsList(true, true);
            }
        });
        // GoodsUtils creates the grid adapter and attaches it to rvList; showGoodsList and
        // showEmpty later replace its data.
        adapter = GoodsUtils.showGoodsGrid(this, rvList);
        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);
        // Starts in refresh-only mode, and pull-up paging is switched on only after
        // showLoadMoreState reports it enabled. The footer is installed now so that it is ready
        // once the mode becomes BOTH.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down passes (true, false) and pull-up passes (false, false), while the
                // first load, search and retry pass (true, true). The first argument is false only
                // for paging.
                presenter.loadGoodsList(true, false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.loadGoodsList(false, false);
            }
        });
        presenter.loadGoodsList(true, true);
    }

    @Override
    public void showGoodsList(List<GoodsBean> list) {
        // Hides any empty or error page left from an earlier load before showing the new items.
        errorPage.setVisibility(View.GONE);
        adapter.setNewData(list);
    }

    @Override
    public void showEmpty() {
        adapter.setNewData(null);
        ErrorPageUtils.showEmpty(errorPage, getString(R.string.goods_list_empty));
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // Retry repeats the first-load call (true, true) without reading the search text again.
        ErrorPageUtils.showError(errorPage, errorCode, errorMsg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.loadGoodsList(true, true);
            }
        });
    }

    @Override
    public void showLoadMoreState(boolean loadMore, boolean enabled) {
        // Ends any running header or footer animation, then sets the mode. enabled true gives BOTH
        // so that pull-up can page; false gives REFRESH so that paging stops.
        ptrFrame.refreshComplete();
        ptrFrame.setMode(enabled ? PtrFrameLayout.Mode.BOTH : PtrFrameLayout.Mode.REFRESH);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
