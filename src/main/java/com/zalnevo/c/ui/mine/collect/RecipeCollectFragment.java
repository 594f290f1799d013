/*
 * Shows the user's collected recipes in a swipeable list with pull-down refresh and pull-up
 * paging, and removes a recipe after a confirmation dialog. Requests go through the presenter
 * created in onCreateView, which answers through showCookBooks, onLoadFailed, showError and
 * onDeleteSuccess. The flags isRefreshing and isLoadingMore mark which request is pending, so its
 * result either replaces or appends rows, and page holds the 1-based page last asked for. After
 * each answer updateListState decides whether pull-up stays available, adds an end-of-list footer
 * and shows an empty message when there are no rows.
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
import com.zalnevo.c.global.common.EventMsg;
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
import com.zalnevo.c.model.data.entity.CookBookBean;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.util.List;

public class RecipeCollectFragment extends BaseLazyFragment implements CookBookCollectContract.CookBookView {

    @BindView(R.id.swipelistview)
    SwipeMenuListView swipeMenuListView;
    private Unbinder unbinder;
    /**
     * Created once in initViews; every response writes into it.
     */
    private RecipeCollectAdapter adapter;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    /**
     * 1-based page of the latest request. loadData resets it to 1 and loadMore advances it
     * before requesting.
     */
    private int page = 1;
    /**
     * Rows requested per page. updateListState also uses it to decide whether another page may
     * exist.
     */
    private final static int PAGE_SIZE = 10;
    /**
     * isRefreshing is true while a page-1 reload is pending, and showCookBooks then replaces the
     * rows. isLoadingMore marks a pending next page whose rows are appended. loadData and loadMore
     * each set one flag and clear the other, and every response or failure clears both.
     */
    private boolean isRefreshing = false;
    private boolean isLoadingMore = false;

    /**
     * Created in onCreateView and returned by getPresenter. loadData and loadMore use it, so they
     * must not run before onCreateView.
     */
    private CookBookCollectContract.CookBookPresenter presenter;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    /**
     * The end-of-list footer currently attached, if any, kept so that updateListState can remove
     * it before deciding again.
     */
    private View footerView;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_recipe_collect, null);
        // initViews runs after bind because it configures the bound list and pull frame. The bus
        // registration here is undone in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        presenter = new CookBookCollectPresenter(this);
        initViews();
        return view;

    }

    private void initViews() {
        adapter = new RecipeCollectAdapter(getContext());
        swipeMenuListView.setAdapter(adapter);
        //滑动删除菜单
        SwipeMenuCreator creator = new SwipeMenuCreator() {

            @Override
            public void create(SwipeMenu menu) {
                // Builds a single delete item, so its index is 0, which is the only case the click
                // listener handles.
                SwipeMenuItem openItem = new SwipeMenuItem(
                        getActivity());
                openItem.setBackground(R.color.red_light);
                openItem.setWidth((int) getResources().getDimension(R.dimen.view_size_xlsmall));
                openItem.setTitle(getString(R.string.delete));
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
            }
        };
        swipeMenuListView.setMenuCreator(creator);
        swipeMenuListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {

            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                // The listener returns true for every index.
                switch (index) {
                    case 0:

                        // The bean is read at the moment of the swipe click and captured by the
                        // dialog callback.
                        CookBookBean bean = adapter.getBean(position);
                        confirmCancelCollect(bean);
                        break;
                }
                return true;
            }

        });

        swipeMenuListView.setSwipeDirection(1);
        swipeMenuListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            //进入详情
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Positions at or past the adapter's count, such as the footer row added by
                // updateListState, are ignored.
                if (position >= adapter.getCount()) {
                    return;
                }
                // The read count is raised locally and redrawn before the detail page opens, so
                // the row shows the new count without a reload.
                int readNumber = adapter.getBean(position).getReadNumber();
                adapter.getBean(position).setReadNumber(readNumber + 1);
                adapter.notifyDataSetChanged();

                ActivityNavigator.openRecipeDetail(getActivity(), adapter.getBean(position).getContentId(), false);
            }
        });

        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // Starts with both directions enabled. updateListState narrows this after every response.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        // The header and the footer are each registered both as the view and as a UI handler, so
        // they follow the pull state.
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Horizontal moves do not start a pull, which leaves them to the row swipe menu.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // A pull starts only when the content is already at the matching edge.
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull-down reload does not show the loading view, because the pull header
                // already shows progress.
                loadData(false);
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

    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume reloads page 1 with the loading view, so the list is rebuilt after
        // returning from another screen.
        loadData(true);
    }

    /**
     * Starts over from page 1. For example, after pages 1 to 3 have loaded, this sets page back to
     * 1 and the response replaces all rows.
     */
    public void loadData(boolean showLoadingView) {
        isRefreshing = true;
        isLoadingMore = false;
        page = 1;
        presenter.loadCookBooks(String.valueOf(page), String.valueOf(PAGE_SIZE), showLoadingView);
    }

    public void loadMore() {
        isRefreshing = false;
        isLoadingMore = true;
        // page is raised before the request, and onLoadFailed lowers it again on failure. For
        // example, page 2 becomes 3 for the request, and a failure sets it back to 2.
        page++;
        presenter.loadCookBooks(String.valueOf(page), String.valueOf(PAGE_SIZE), false);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration from onCreateView. unbind then clears the bound views, and a
        // second unbind call would throw.
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void onCollectSuccess() {

    }

    @Override
    public void onDeleteSuccess() {
        // Reloads from page 1 so the removed recipe disappears and paging restarts.
        loadData(false);
        EventBus.getDefault().post(EventMsg.create().withType(EventMsg.EventType.REFRESH_ARTICLE));
    }

    @Override
    public void showCookBooks(List<CookBookBean> cookBookBeen) {
        // A null list changes no rows but still ends the pull and reruns updateListState.
        if (cookBookBeen != null) {
            if (isRefreshing) {
                adapter.setData(cookBookBeen);
            } else if (isLoadingMore) {
                adapter.appendData(cookBookBeen);
            }
        }
        // refreshComplete ends whichever header or footer animation is running.
        ptrFrame.refreshComplete();
        isRefreshing = false;
        isLoadingMore = false;

        updateListState();

    }

    @Override
    public void onLoadFailed() {
        // Only a failed next-page load rolls page back, so the next pull-up asks for the same page
        // again. For example, page 3 fails, page returns to 2, and the next loadMore requests 3.
        if (isLoadingMore) {
            page--;
        }
        ptrFrame.refreshComplete();
        isRefreshing = false;
        isLoadingMore = false;

        updateListState();
    }


    /**
     * 加载错误
     *
     * @param errorCode
     * @param errorMsg
     */
    @Override
    public void showError(String errorCode, String errorMsg) {
        // The retry reloads page 1 with the loading view.
        ErrorPageUtils.show(errorPage, errorCode, errorMsg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                RecipeCollectFragment.this.loadData(true);
            }
        });
    }


    @Subscribe
    public void onEvent(EventMsg msg) {
        // Every REFRESH_ARTICLE event reloads page 1, including the one posted by onDeleteSuccess.
        if (msg.type == EventMsg.EventType.REFRESH_ARTICLE) {
            loadData(false);
        }


    }

    /**
     * 根据情况加载分页
     */
    public void updateListState() {
        // The footer from the previous pass is removed first, so footers do not pile up.
        if (footerView != null) {
            swipeMenuListView.removeFooterView(footerView);
        }
        // A nonzero multiple of PAGE_SIZE may mean more pages exist, so pull-up stays on.
        // Otherwise the last page was short and only refresh remains. For example, 20 rows keeps
        // BOTH, while 23 or 0 rows switches to REFRESH.
        if (adapter.getCount() > 0 && adapter.getCount() % PAGE_SIZE == 0) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            // On page 1 the check is posted to run after layout, and the footer is added only if
            // the last row is not visible. A short single page that fits on screen therefore gets
            // no footer, while later pages always add it.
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
        // An empty list shows the no-collected-recipes message on the error page; otherwise that
        // page is hidden.
        if (adapter.getCount() == 0) {
            ErrorPageUtils.show(errorPage, getString(R.string.you_not_have_collect_recipe));
        } else {
            errorPage.setVisibility(View.GONE);
        }
    }


    /**
     * 创建footer
     */
    private View createFooterView() {
        // Stored in footerView so the next updateListState can remove it.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.item_bottom_tips, null);
        return footerView;
    }

    /**
     * 二次确认取消收藏
     */
    public void confirmCancelCollect(CookBookBean cookBookBean) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setMessage("是否确认取消收藏该食谱？");
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.confirm));
        final ConfirmDialogFragment fragment = ConfirmDialogFragment.newInstance(dialogBean);
        // onPrimaryClick does nothing. onSecondaryClick sends the delete request with the recipe's
        // content id, and the list reloads only when onDeleteSuccess is called.
        fragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            @Override
            public void onSecondaryClick() {
                presenter.deleteCookBook("" + cookBookBean.getContentId(), String.valueOf(728));
            }
        });
        // The tag identifies this dialog within the fragment manager.
        fragment.show(getFragmentManager(), "DIALOG_CANCEL_COLLECT_RECIPE");


    }
}
