/*
 * Shows the user's favourited goods in a swipeable list with pull-down refresh and pull-up paging,
 * and deletes a row after a confirmation dialog. onResume and the pull gestures call refreshData
 * or loadMore, which set page and the refreshing/loadingMore flags before asking the presenter for
 * a page. The presenter answers through showGoods, onLoadFailed, showError or onDeleteSuccess;
 * these read the flags to choose between replacing and appending rows, then reset them.
 * updateListState then uses the row count to decide whether paging stays enabled and whether an
 * end-of-list footer is shown.
 */
package com.zalnevo.c.ui.mine.collect;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.model.data.entity.GoodsCollectBean;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public class GoodsCollectFragment extends BaseLazyFragment implements GoodsCollectContract.GoodsView {
    /**
     * Holds the binding made in onCreateView; onDestroyView releases it.
     */
    private Unbinder unbinder;
    private GoodsCollectContract.GoodsPresenter presenter;
    private GoodsCollectAdapter adapter;
    /**
     * One-based number of the page last requested; loadMore raises it before the request, and
     * onLoadFailed lowers it again if that request fails.
     */
    private int page = 1;
    /**
     * While a request is pending, exactly one of these two flags is set, so showGoods knows
     * whether the result replaces or extends the rows; every response clears both.
     */
    private boolean refreshing = false;
    private boolean loadingMore = false;
    /**
     * Also the divisor in updateListState that decides whether another page may exist.
     */
    private static final int pageSize = 10;

    @BindView(R.id.swipelistview)
    SwipeMenuListView swipeMenuListView;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    /**
     * Last inflated end-of-list footer, kept so updateListState can remove it before possibly
     * adding a new one.
     */
    private View footerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_goods_collect, null);
        unbinder = ButterKnife.bind(this, view);
        // The presenter is created before initViews registers listeners that call it, and before
        // onResume loads data.
        presenter = new GoodsCollectPresenter(this);
        initViews();
        return view;
    }

    private void initViews() {
        adapter = new GoodsCollectAdapter(getContext());
        swipeMenuListView.setAdapter(adapter);

        // Each row gets a single delete item, so the click listener below only has to handle index
        // 0.
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        getActivity());
                deleteItem.setBackground(R.color.red_light);
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.view_size_xlsmall));
                deleteItem.setTitle(getString(R.string.delete));
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        swipeMenuListView.setMenuCreator(creator);

        // Index 0, the delete item, opens the confirmation dialog; any other index is ignored.
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        GoodsCollectBean bean = adapter.getBean(position);
                        showDeleteConfirm(bean);
                        break;
                }

                return true;
            }
        });

        swipeMenuListView.setSwipeDirection(1);

        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Positions at or past the adapter count belong to the footer view added by
                // updateListState, which has no bean behind it.
                if (position >= adapter.getCount()) {
                    return;
                }
                GoodsCollectBean goodsBean = adapter.getBean(position);
                boolean isPromo = false;
                // isPromo is true only when the first promotion in the list has proType 999.
                if (goodsBean.getPromotionList() != null && goodsBean.getPromotionList().size() > 0 &&
                        goodsBean.getPromotionList().get(0).getProType() == 999) {
                    isPromo = true;
                }

                // Cross-border goods pass 1037 as the fourth argument, and other goods pass 0.
                ActivityNavigator.openCommonGoodsWithStats(getActivity(), goodsBean.getGoodsId(),goodsBean.getStoreId(),
                        goodsBean.isCrossBorder()?1037:0, goodsBean.getShopId(), isPromo);
            }
        });

        final PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        final PtrLoadingFooter footerHeader = new PtrLoadingFooter(getContext());

        // Starts in refresh-only mode; updateListState switches to BOTH once the row count is a
        // full multiple of pageSize.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);

        ptrFrame.setFooterView(footerHeader);
        ptrFrame.addPtrUIHandler(footerHeader);
        // Horizontal drags are left to the swipe menu instead of starting a pull.
        ptrFrame.disableWhenHorizontalMove(true);

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reloads from page 1 with showLoading false.
                refreshData(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }
        });

    }

    /**
     * Adds nothing to the base behaviour; loading is driven by onResume.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads page 1 with showLoading true every time the fragment resumes.
        refreshData(true);
    }

    /**
     * Resets to page 1 and marks the request as a refresh, so showGoods replaces the rows; the
     * page number and size are sent as strings.
     */
    public void refreshData(boolean showLoading) {
        refreshing = true;
        loadingMore = false;
        page = 1;
        presenter.loadGoods(String.valueOf(page), String.valueOf(pageSize), showLoading);
    }

    /**
     * Advances page before the request. After a refresh page is 1; one pull-up asks for page 2,
     * giving 20 rows, and the next asks for page 3, covering rows 21 to 30.
     */
    public void loadMore() {
        refreshing = false;
        loadingMore = true;
        page++;
        presenter.loadGoods(String.valueOf(page), String.valueOf(pageSize), false);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCollectSuccess() {
    }

    @Override
    public void onDeleteSuccess() {
        // After a delete, page 1 is reloaded without the loading indicator, replacing the rows
        // instead of removing one locally.
        refreshData(false);
    }


    @Override
    public void showGoods(List<GoodsCollectBean> goods) {
        errorPage.setVisibility(View.GONE);

        // A null list leaves the rows unchanged, but the flags are still reset and updateListState
        // still runs.
        if (goods != null) {
            if (refreshing) {
                adapter.setBeans(goods);
            } else if (loadingMore) {
                adapter.appendBeans(goods);
            }
        }

        // Ends whichever pull gesture started the request.
        ptrFrame.refreshComplete();
        refreshing = false;
        loadingMore = false;

        updateListState();
    }

    @Override
    public void onLoadFailed() {
        // Undoes the increment made in loadMore, so the next pull-up asks for the same page again;
        // a failed refresh leaves page at 1.
        if (loadingMore) {
            page--;
        }
        ptrFrame.refreshComplete();
        refreshing = false;
        loadingMore = false;
        updateListState();
    }

    @Override
    public void showError(String code, String msg) {
        // The retry callback reloads from page 1 with the loading indicator, whichever request
        // failed.
        ErrorPageUtils.show(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                refreshData(true);
            }
        });
    }

    public void updateListState() {

        // The old footer is removed first so that at most the newest one stays attached.
        if (footerView != null) {
            swipeMenuListView.removeFooterView(footerView);
        }

        // only a full last page may be followed by more data
        if (adapter.getCount() > 0 && adapter.getCount() % pageSize == 0) {
            // With 20 rows the count divides evenly by 10, so pull-up loading is allowed; with 23
            // or 0 rows only refresh is allowed, and the end footer may be added.
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            // On the first page the check is posted to run after layout, and the footer is added
            // only when the last row is not visible, that is, when the rows overflow the screen;
            // later pages add the footer directly.
            if (page == 1) {
                swipeMenuListView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeMenuListView.getLastVisiblePosition() != adapter.getCount() - 1) {
                            swipeMenuListView.addFooterView(createFooterView());
                        }
                    }
                });
            } else {
                swipeMenuListView.addFooterView(createFooterView());
            }

        }

        // An empty list shows the you_not_have_collect_prod message on the error page; otherwise
        // the error page is hidden.
        if (adapter.getCount() == 0) {
            ErrorPageUtils.show(errorPage,getString(R.string.you_not_have_collect_prod));
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }

    private View createFooterView() {
        // Each call inflates a new footer and replaces the stored reference, so only the latest
        // footer can be removed by updateListState.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.item_bottom_tips, null);
        return footerView;
    }

    /**
     * Only the secondary click deletes, passing the goods' sku id and the string "236" to the
     * presenter; the primary click does nothing, and onDeleteSuccess reloads the list once the
     * delete succeeds.
     */
    public void showDeleteConfirm(final GoodsCollectBean goods) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setMessage("是否确认删除该商品？");
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.confirm));
        ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(dialogBean);
        fragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {

            }

            @Override
            public void onSecondaryClick() {
                presenter.deleteGoods(goods.getSkuId(), String.valueOf(236));
            }
        });

        fragment.show(getFragmentManager(), "DIALOG_CANCEL_COLLECT");
    }


}
