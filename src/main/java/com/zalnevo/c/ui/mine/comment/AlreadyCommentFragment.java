/*
 * Shows the user's already written shop comments in a pull-to-refresh list that pages through
 * results ten at a time. onCreateView binds the views, registers on the EventBus, creates the
 * presenter and asks for page 1 at once. After that, pull-down calls refreshData and pull-up calls
 * loadMore, and both hand the current page to the presenter. The presenter answers through
 * showComments or showError, and these read the shared page field to decide whether to replace or
 * append rows, how to set the footer and which pull mode to allow. A REFRESH_COMMENT_DATA event,
 * or a retry on the error page, starts again from page 1.
 */
package com.zalnevo.c.ui.mine.comment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.model.data.entity.ShopCommentsBean;
import com.zalnevo.c.ui.mine.comment.adapter.AlreadyCommentAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 已点评
 */
public class AlreadyCommentFragment extends BaseLazyFragment implements ShopCommentContract.ShopCommentView {
    /**
     * These three view fields are filled by AlreadyCommentFragment_ViewBinding from the inflated
     * layout and set back to null by its unbind, so they can only be used between onCreateView and
     * onDestroyView.
     */
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;

    /**
     * Initial backing list handed to the adapter; later batches reach the adapter through
     * setNewData and addData, not through this field.
     */
    private List<ShopCommentsBean> comments = new ArrayList<>();

    private AlreadyCommentAdapter adapter;
    /**
     * Number of the page most recently requested, starting at 1; refreshData resets it, loadMore
     * raises it before the request, and showComments and showError read it to tell a first page
     * from a later one.
     */
    private int page = 1;
    private ShopCommentContract.ShopCommentPresenter presenter;
    private LinearLayoutManager layoutManager;
    /**
     * Handle from ButterKnife.bind, kept so onDestroyView can clear the bound view fields.
     */
    private Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = View.inflate(getActivity(), R.layout.fragment_already_comment, null);
        unbinder = ButterKnife.bind(this, rootView);
        // Registration here pairs with the unregister in onDestroyView, so events arrive only
        // while the view exists.
        EventBus.getDefault().register(this);
        // The presenter must exist before initList, because initList sends the first request
        // through refreshData.
        presenter = new ShopCommentPresenterImpl(this);
        initList();
        return rootView;
    }

    /**
     * Sets up pull-to-refresh and a vertical list over the comments list, then sends the first
     * page request; it needs ptrFrame, rvComments and presenter to be in place already.
     */
    private void initList() {
        initRefreshLayout();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setLayoutManager(layoutManager);
        adapter = new AlreadyCommentAdapter(getActivity(), comments);
        rvComments.setAdapter(adapter);
        // The first page is requested as soon as the view is built, not in onLazyLoad.
        refreshData(true);
    }

    /**
     * Gives the frame header and footer views that also receive its UI callbacks, and routes the
     * two pull gestures to refreshData and loadMore.
     */
    private void initRefreshLayout() {
        final PtrLoadingHeader header = new PtrLoadingHeader(getContext());

        final PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // Starts in REFRESH mode, so pull-up loading stays off until updateFooter accepts a batch.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
            // Pull-up and pull-down are allowed only when the library's default checks say the
            // content can be pulled that way; the gestures then call loadMore or
            // refreshData(false).
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData(false);
            }
        });
    }

    /**
     * Adds nothing to the base behaviour, since the first load already ran in initList.
     */
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
    }

    /**
     * 刷新
     */
    public void refreshData(boolean showLoading) {
        // Going back to page 1 makes showComments replace the rows instead of appending them.
        page = 1;
        // Asks for page 1 with a page size of 10.
        presenter.loadShopComments(page, 10);
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Raised before the request so showComments sees the new number; if the request fails,
        // showError steps it back. Example: with page 2 shown, a pull-up requests page 3, and a
        // failure returns page to 2.
        page++;
        presenter.loadShopComments(page, 10);
    }

    @Subscribe
    public void onEvent(EventMsg msgEvent) {
        if (msgEvent.type == EventMsg.EventType.REFRESH_COMMENT_DATA) {
            refreshData(true);
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        // Unregistering and unbinding here match the register and bind done in onCreateView.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void showComments(List<ShopCommentsBean> commentses) {
        // On page 1, an empty batch shows the empty state with the no_evaluate text and a
        // non-empty one hides the error page; later pages leave the error page as it is.
        if (page == 1) {
            if (commentses.size() == 0) {
                ErrorPageUtils.showEmpty(errorPage, getString(R.string.no_evaluate));
            } else
                errorPage.setVisibility(View.GONE);
        }
        // Ends the header or footer animation for whichever pull started this load.
        ptrFrame.refreshComplete();
        // Page 1 replaces the adapter data; later pages append to it.
        if (page == 1) {
            adapter.setNewData(commentses);
        } else {
            adapter.addData(commentses);
        }
        // The footer is decided from this batch alone, not from the total row count.
        if (page == 1) {
            updateFooter(commentses,true);
        } else {
            updateFooter(commentses,false);
        }
    }

    /**
     * If PageSizeUtils.isTenItems accepts the batch, pull-up is enabled and any end tip is
     * removed; otherwise only pull-down stays on and the end tip may be added.
     */
    private void updateFooter(List orders, boolean refresh) {
        if (PageSizeUtils.isTenItems(orders)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (refresh) {
                // Posted so the check runs after the RecyclerView has laid out the new rows. For
                // example, with no footer present, 4 rows that all fit give a last completely
                // visible position of 3 and an item count of 4, so no tip is added.
                rvComments.post(new Runnable() {
                    @Override
                    public void run() {
                        //最后一条未完全显示（列表超出一屏）时才添加底部提示
                        if (layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() - 1) {
                            addBottomTips();
                        }
                    }
                });
            } else {
                // On a later page the tip is added without the visibility check.
                addBottomTips();
            }
        }
    }

    /**
     * Any earlier footer is removed first, so at most one tip view is attached.
     */
    private void addBottomTips() {
        adapter.removeAllFooterView();
        View view = View.inflate(getActivity(), R.layout.item_bottom_tips, null);
        adapter.addFooterView(view);
    }

    @Override
    public void showError(String code, String message) {
        // Stops the pull animation whichever page failed.
        ptrFrame.refreshComplete();
        // Undoes the increment made by loadMore, so the next pull-up asks for the same page again;
        // page 1 stays at 1.
        if (page > 1) {
            page--;
        }
        // Shows the error page with a retry that reloads from page 1, whether the first page or a
        // later page failed.
        ErrorPageUtils.showError(errorPage, code, message, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                refreshData(true);
            }
        });
    }
}
