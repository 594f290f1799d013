/*
 * Lists panic-buy goods with pull-to-refresh and pull-up load-more. onCreate passes the list type
 * from the "bundle_data" extra to the presenter, wires the adapter and the PtrFrameLayout, then
 * starts the first load. The presenter answers through showPanicBuy with a fresh list,
 * showMoreGoods with a page to append, showError, and dismissRefresh to end the pull animation.
 * Tapping a row opens the common goods page for that item's goods, store, shop and promotion ids.
 */
package com.zalnevo.c.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.PanicBuyBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.ui.goods.adapter.PanicBuyGoodsAdapter;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.List;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * 限时抢购商品列表，下拉刷新、上拉加载更多
 */
public class PanicBuyGoodsListActivity extends BaseShareActivity implements PanicBuyListContract2.PanicBuyListView {

    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private PanicBuyListContract2.PanicBuyListPresenter presenter;
    private PanicBuyGoodsAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_buy_goods_list);
        ButterKnife.bind(this);
        presenter = new PanicBuyListPresenterImpl2(this);
        // The list type is set before any load, so the first request already uses it.
        presenter.setListType(getIntent().getStringExtra("bundle_data"));
        initTitleBar();
        adapter = new PanicBuyGoodsAdapter(this, "0");
        rvList.setLayoutManager(new LinearLayoutManager(this));
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                PanicBuyGoodsBean goods = adapter.getItem(position);
                // getProId is parsed with Integer.parseInt, so it must hold a decimal integer
                // string; 998 and false are passed through unchanged.
                ActivityNavigator.openCommonGoodsTracked(PanicBuyGoodsListActivity.this, goods.getGoodsId(),
                        goods.getStoreId(), 998, goods.getShopId(), false, Integer.parseInt(goods.getProId()));
            }
        });
        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);
        // BOTH enables header refresh and footer load-more; header and footer are also added as UI
        // handlers so they follow the pull state.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down passes false, while the first load in onCreate and the error-page
                // retry pass true.
                presenter.loadPanicBuyList(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Load-more sends the current shop id from DqgApplication.
                presenter.loadMoreGoods(DqgApplication.getShopId(PanicBuyGoodsListActivity.this));
            }
        });
        presenter.loadPanicBuyList(true);
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.panic_buy_title));
        titleBar.resetLeftIcon();
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightIcon(R.drawable.ic_white_share);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // The share message comes from the presenter; while it is null, the tap is
                // ignored.
                ShareMessage shareMessage = presenter.getShareMessage();
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                }
            }
        });
    }

    @Override
    public void showPanicBuy(PanicBuyBean panicBuyBean) {
        // A null bean is treated like an empty list; the adapter always receives the list so stale
        // rows are replaced, and an empty or missing list shows the empty page.
        List<PanicBuyGoodsBean> goods = panicBuyBean == null ? null : panicBuyBean.getProGoodsList();
        adapter.setNewData(goods);
        if (goods == null || goods.isEmpty()) {
            ErrorPageUtils.showEmpty(errorPage, getString(R.string.panic_buy_empty));
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMoreGoods(List<PanicBuyGoodsBean> list) {
        // A null page appends nothing and leaves the current rows as they are.
        if (list != null) {
            adapter.addData(list);
        }
    }

    @Override
    public void showError(String code, String msg) {
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.loadPanicBuyList(true);
            }
        });
    }

    @Override
    public void dismissRefresh() {
        // Ends whichever header or footer animation is running; it serves both refresh and
        // load-more.
        ptrFrame.refreshComplete();
    }

    /**
     * 列表页刷新结束时调用
     */
    public void onRefreshFinished() {
        // Does the same as dismissRefresh.
        dismissRefresh();
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
