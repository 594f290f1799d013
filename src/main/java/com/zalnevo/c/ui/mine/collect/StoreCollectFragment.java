/*
 * Shows the user's favourite stores in a swipeable list with pull-down refresh and pull-up paging,
 * loading through a StoreCollectPresenter created in onCreateView. The page number and the
 * isRefreshing and isLoadingMore flags are set before each request. When the presenter answers
 * through showCollects or onLoadFailed, those values decide whether the results replace or extend
 * the adapter, and then updateListState runs. That method switches the pull frame between
 * refresh-only and refresh plus load-more, and manages the end-of-list footer and the empty page.
 * Swiping a row offers delete, which asks for confirmation and reloads the first page once the
 * presenter reports success.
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
import com.zalnevo.c.model.data.entity.StoreCollectBean;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

public class StoreCollectFragment extends BaseLazyFragment implements StoreCollectContract.StoreView {

    /**
     * Sent with every request and reused by updateListState to judge whether another page may
     * exist.
     */
    private static final int                 pageSize        = 10;
    private              StoreCollectAdapter adapter;
    @BindView(R.id.swipelistview)
    SwipeMenuListView            swipeMenuListView;

    @BindView(R.id.ptr_frame)
    PtrFrameLayout               ptrFrame;

    @BindView(R.id.error_page)
    ErrorPage                    errorPage;

    private StoreCollectContract.StorePresenter presenter;
    private Unbinder                            unbinder;

    /**
     * The footer currently in the list, kept so updateListState can remove it before adding a new
     * one; it is null until the first footer is created.
     */
    private View bottomTipsView;

    /**
     * 1-based page last requested; loadMore raises it before the request and a failed or null
     * load-more lowers it again, e.g. 3 becomes 4 on pull-up and falls back to 3 on failure, so
     * the next pull asks for page 4 again.
     */
    private int     pageIndex      = 1;
    /**
     * Exactly one flag is set while a request is out, and both are cleared when the answer
     * arrives.
     */
    private boolean isRefreshing   = false;
    private boolean isLoadingMore = false;


    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_store_collect, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Each created view gets a new presenter bound to this fragment.
        presenter = new StoreCollectPresenter(this);
        initViews();
        return rootView;
    }

    private void initViews() {
        adapter = new StoreCollectAdapter(getContext());
        swipeMenuListView.setAdapter(adapter);
        //创建菜单项
        SwipeMenuCreator menuCreator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                deleteItem.setBackground(R.color.red_light);
                // set item width
                deleteItem.setWidth((int) getResources().getDimension(R.dimen.view_size_xlsmall));
                // set item title
                deleteItem.setTitle(getString(R.string.delete));
                // set item title fontsize
                deleteItem.setTitleSize(18);
                // set item title font color
                deleteItem.setTitleColor(Color.WHITE);
                // add to menu
                menu.addMenuItem(deleteItem);
            }
        };

        // set creator
        swipeMenuListView.setMenuCreator(menuCreator);
        //设置MenuItem的点击监听
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The menu creator adds a single item, so index 0 is the delete action.
                switch (index) {
                    case 0:
                        StoreCollectBean bean = adapter.getBean(position);
                        confirmDelete(bean);
                        break;
                }
                return true;
            }
        });

        swipeMenuListView.setSwipeDirection(1);

        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // Positions at or past the adapter count belong to footer views such as the
                // end-of-list tip, which have no bean.
                if (position >= adapter.getCount()) {
                    return;
                }
                ActivityNavigator.openStoreIndex(getActivity(), adapter.getBean(position).getDataId());
            }
        });
        //设置上下拉
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());

        // Starts with load-more enabled; updateListState narrows it after each answer.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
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
                // Pull-down reloads from page 1 without the loading view.
                loadFirstPage(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }
        });
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // When the base lazy fragment triggers loading, the first load runs with the loading view
        // shown.
        loadFirstPage(true);
    }

    public void loadFirstPage(boolean showLoading) {
        // Resetting to page 1 with isRefreshing set makes showCollects replace the adapter
        // contents instead of appending.
        isRefreshing = true;
        isLoadingMore = false;
        pageIndex = 1;
        presenter.loadStores(String.valueOf(pageIndex), String.valueOf(pageSize), showLoading);
    }

    public void loadMore() {
        isRefreshing = false;
        isLoadingMore = true;
        // Raised before the request; showCollects or onLoadFailed lowers it again if the page did
        // not arrive.
        pageIndex++;
        presenter.loadStores(String.valueOf(pageIndex), String.valueOf(pageSize), false);
    }

    @Override
    protected Releasable getPresenter() {
        // Exposes the presenter to the base fragment as a Releasable.
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the ButterKnife-bound fields; the binding throws if unbind runs twice.
        unbinder.unbind();
    }

    @Override
    public void onCollectSuccess() {
    }

    /**
     * A reload from page 1 replaces the adapter, so later pages that were already shown disappear
     * until the user pulls up again.
     */
    @Override
    public void onDeleteSuccess() {
        //删除成功，刷新界面
        loadFirstPage(false);
    }

    @Override
    public void showCollects(List<StoreCollectBean> collectBeans) {
        // A null list leaves the old items in place on refresh; on load-more the page number is
        // rolled back so the same page is requested next time.
        if (collectBeans != null) {
            if (isRefreshing) {
                adapter.setData(collectBeans);
            } else if (isLoadingMore) {
                adapter.appendData(collectBeans);
            }
        } else if (isLoadingMore) {
            pageIndex--;
        }

        // Ends the header or footer animation and clears the flags before updateListState reads
        // the adapter count and pageIndex.
        ptrFrame.refreshComplete();
        isRefreshing = false;
        isLoadingMore = false;

        updateListState();
    }

    @Override
    public void onLoadFailed() {
        // Only load-more advanced pageIndex, so only load-more is rolled back; a failed refresh
        // keeps pageIndex at 1.
        if (isLoadingMore) {
            pageIndex--;
        }
        ptrFrame.refreshComplete();
        isRefreshing = false;
        isLoadingMore = false;

        // The presenter calls showError right after this, so the error page is set up after any
        // empty-page setup done in updateListState.
        updateListState();
    }

    @Override
    public void showError(String code, String message) {
        // Retry restarts from page 1 with the loading view.
        ErrorPageUtils.showErrorPage(errorPage, code, message, new ErrorPage.ErrorRetryListener() {

            @Override
            public void onRetry(int type) {
                loadFirstPage(true);
            }
        });
    }

    public void updateListState() {

        // 尝试移除底部提示
        if (bottomTipsView != null) {
            // Removing the previous tip first stops repeated calls from stacking footers.
            swipeMenuListView.removeFooterView(bottomTipsView);
        }
        //                数据等于page size 尝试继续请求数据
        if (adapter.getCount() > 0 && adapter.getCount() % pageSize == 0) {
            // A non-empty multiple of pageSize suggests another page may follow; for example, 20
            // items keeps load-more on, while 23 or 0 switch to refresh-only.
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);

            // On page 1 the check is posted so it runs after the list lays out the new rows, and
            // the tip is added only if the last item is not the last visible position.
            if (pageIndex == 1) {
                // 第一页的时候显示： 已加载完毕
                swipeMenuListView.post(new Runnable() {
                    @Override
                    public void run() {
                        if (swipeMenuListView.getLastVisiblePosition() != adapter.getCount() - 1) {
                            swipeMenuListView.addFooterView(createBottomTipsView());
                        }
                    }
                });

            } else {
                // Later pages always get the tip immediately.
                swipeMenuListView.addFooterView(createBottomTipsView());
            }
        }

        if (adapter.getCount() == 0) {
            // An empty adapter shows the empty page with the store message; otherwise the error
            // page is hidden.
            ErrorPageUtils.showEmptyPage(errorPage, getString(R.string.you_not_have_collect_store));
        } else {
            errorPage.setVisibility(View.GONE);
        }

    }

    private View createBottomTipsView() {
        // Each call inflates a new view and replaces the stored reference, which is the one the
        // next updateListState removes.
        bottomTipsView = getActivity().getLayoutInflater().inflate(R.layout.item_bottom_tips, null);
        return bottomTipsView;
    }

    public void confirmDelete(final StoreCollectBean storeBean) {
        DialogBean dialogBean = new DialogBean();
        // The dialog content is a fixed literal, while the button texts come from resources.
        dialogBean.setContent("是否确认删除该店铺？");
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.confirm));
        final ConfirmDialogFragment confirmDialog = ConfirmDialogFragment.newInstance(dialogBean);
        // Only the secondary click acts; the primary click does nothing here.
        confirmDialog.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            @Override
            public void onSecondaryClick() {
                // Sends the store's data id with a fixed type number as a string; success ends in
                // onDeleteSuccess, which reloads the list.
                presenter.deleteStore(storeBean.getDataId(), String.valueOf(237));
            }
        });
        // The tag names this dialog in the fragment manager.
        confirmDialog.show(getFragmentManager(), "DIALOG_CANCEL_COLLECT_STORE");
    }
}
