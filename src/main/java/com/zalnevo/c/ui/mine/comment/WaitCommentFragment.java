/*
 * Lists orders that still wait for a comment in a pull-to-refresh list paged ten at a time; each
 * row can open its order, start a comment or offer to call a service phone. The first request
 * waits for onLazyLoad, and after that pull-down and REFRESH_COMMENT_DATA events go to refreshData
 * while pull-up goes to loadMore. The presenter answers a first page through showOrders, later
 * pages through showMoreOrders and failures through showError. The shared page field decides
 * footer handling and whether a failure shows the error page. Row taps read the adapter's current
 * data by position.
 */
package com.zalnevo.c.ui.mine.comment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.global.utils.PhoneUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.dialog.PhoneDialogFragment;
import com.zalnevo.c.model.data.entity.MyOrderBean;
import com.zalnevo.c.ui.comment.AddCommentActivity;
import com.zalnevo.c.ui.mine.comment.adapter.AwaitCommentAdapter;
import com.zalnevo.c.ui.mine.scorestore.ScoreOrderInfoActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.CardOrderInfoActivity;
import com.zalnevo.c.ui.myorder.MyOrderDetailActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 待点评
 */
public class WaitCommentFragment extends BaseLazyFragment implements OrderCommentContract.OrderCommentView{
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.rv_comments)
    RecyclerView rvComments;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    private AwaitCommentAdapter adapter;
    private OrderCommentContract.OrderCommentPresenter presenter;
    /**
     * Rows currently shown; showOrders replaces this reference with the presenter's list,
     * showMoreOrders appends to it, and both then hand it to the adapter again.
     */
    private List<MyOrderBean> orders = new ArrayList<>();
    /**
     * Number of the page most recently requested, starting at 1; raised by loadMore, reset by
     * refreshData and stepped back by showError on a failed later page.
     */
    private int page = 1;
    private LinearLayoutManager layoutManager;
    private Unbinder unbinder;
    /**
     * Order type passed unchanged to every loadOrders and loadMoreOrders call.
     */
    private int orderType = 364;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent, using the activity as context.
        View rootView = View.inflate(getActivity(), R.layout.fragment_wait_comment,null);
        unbinder = ButterKnife.bind(this, rootView);
        // The presenter is created before initList. No request is made here, because the first
        // page waits for onLazyLoad.
        presenter = new OrderCommentPresenterImpl(this);
        // Paired with the unregister in onDestroyView.
        EventBus.getDefault().register(this);
        initList();
        return rootView;
    }

    /**
     * Sets up pull-to-refresh, a vertical list and click routing for the rows; it requests
     * nothing.
     */
    private void initList() {
        initRefreshLayout();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvComments.setLayoutManager(layoutManager);
        adapter = new AwaitCommentAdapter(getActivity(),orders);
        rvComments.setAdapter(adapter);
        // One touch listener handles both child-view clicks and whole-row clicks; rows are read
        // through WaitCommentFragment.this.adapter because the callback's own adapter parameter
        // hides the field.
        rvComments.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                super.onItemChildClick(adapter, view, position);
                switch (view.getId()) {
                    case R.id.tv_btn_left:
                        callPhone(WaitCommentFragment.this.adapter.getData().get(position).getServicePhone());
                        break;
                    case R.id.tv_btn_right:
                        Intent intent_addcomment=new Intent();
                        intent_addcomment.setClass(getActivity(),AddCommentActivity.class);
                        intent_addcomment.putExtra("oreder_id",WaitCommentFragment.this.adapter.getData().get(position).getOrderId());
                        // Concatenating an empty string turns the numeric ids into String extras.
                        intent_addcomment.putExtra("order_store_id",WaitCommentFragment.this.adapter.getData().get(position).getOrderStoreId()+"");
                        intent_addcomment.putExtra("store_id",WaitCommentFragment.this.adapter.getData().get(position).getStoreId()+"");
                        intent_addcomment.putExtra("is_b2c",WaitCommentFragment.this.adapter.getData().get(position).getIsB2C());

                        startActivity(intent_addcomment);
                        break;
                }
            }
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (WaitCommentFragment.this.adapter.getData().get(position).getIsCardFlag()==0) {

                    Intent intent = new Intent(getActivity(), MyOrderDetailActivity.class);
                    intent.putExtra("oreder_id", WaitCommentFragment.this.adapter.getData().get(position).getOrderId());
                    intent.putExtra("order_store_id", String.valueOf(WaitCommentFragment.this.adapter.getData().get(position).getOrderStoreId()));
                    intent.putExtra("order_status", WaitCommentFragment.this.adapter.getData().get(position).getOrderStatus());
                    startActivity(intent);
                }else  if (WaitCommentFragment.this.adapter.getData().get(position).getIsCardFlag()==1) {
                    Intent intent = new Intent(getActivity(), CardOrderInfoActivity.class);
                    intent.putExtra("oreder_id", WaitCommentFragment.this.adapter.getData().get(position).getOrderId());
                    intent.putExtra("order_store_id", String.valueOf(WaitCommentFragment.this.adapter.getData().get(position).getOrderStoreId()));
                    startActivity(intent);
                }else  if (WaitCommentFragment.this.adapter.getData().get(position).getIsCardFlag()==2) {
                    Intent intent = new Intent(getActivity(), ScoreOrderInfoActivity.class);
                    intent.putExtra("oreder_id", WaitCommentFragment.this.adapter.getData().get(position).getOrderId());
                    startActivity(intent);
                }

            }
        });
    }
    /**
     * Gives the frame header and footer views that also receive its callbacks, and sends pull-up
     * to loadMore and pull-down to refreshData(false).
     */
    private void initRefreshLayout() {
        final PtrLoadingHeader header = new PtrLoadingHeader(getContext());

        final PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // Pull-up stays off until updateFooter accepts a batch.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler() {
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
    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        refreshData(true);
    }

    /**
     * Resets to page 1 and asks for a batch of 10. showLoading is passed on: true for the first
     * load, for events and for retries, and false for pull-down.
     */
    public void refreshData(boolean showLoading) {
        page = 1;
        presenter.loadOrders(page, orderType, 10, showLoading);
    }

    /**
     * Raises page before asking for the next 10, so the answer and any failure see the new number.
     */
    public void loadMore() {
        page++;
        presenter.loadMoreOrders(page, orderType, 10);
    }

    @Subscribe
    public void onEvent(EventMsg msgEvent) {
        if (msgEvent.type == EventMsg.EventType.REFRESH_COMMENT_DATA) {
            refreshData(true);
        }
    }
    @Override
    public void showOrders(List<MyOrderBean> orders) {

        ptrFrame.refreshComplete();
        // Keeps the presenter's list as the backing list, so showMoreOrders later appends to that
        // same list.
        this.orders = orders;
        adapter.setNewData(this.orders);

        if (this.orders == null || this.orders.size() == 0) {
            ErrorPageUtils.showEmpty(errorPage, getString(R.string.no_evaluat_order));
        } else {
            errorPage.setVisibility(View.GONE);
        }
        // page is normally 1 on this path, so the footer is decided after layout with the
        // visibility check.
        if (page == 1) {
            updateFooter(orders,true);
        } else {
            updateFooter(orders,false);
        }

    }

    @Override
    public void showMoreOrders(List<MyOrderBean> orders) {
        ptrFrame.refreshComplete();
        // Example: 10 rows shown plus a batch of 3 gives 13 rows; if isTenItems rejects the 3,
        // pull-up turns off and the end tip is added at once.
        this.orders.addAll(orders);
        adapter.setNewData(this.orders);
        if (page == 1) {
            updateFooter(orders,true);
        } else {
            updateFooter(orders,false);
        }

    }

    @Override
    public void showError(String code, String msg) {

        // Ends the pull animation for any failed request.
        ptrFrame.refreshComplete();
        // A failed later page keeps the rows shown.
        if (page > 1) {
            page--;
            return;
        }
        // Only a failed first page gets here; the error page's retry reloads page 1 with loading
        // shown.
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                refreshData(true);
            }
        });
    }

    /**
     * If PageSizeUtils.isTenItems accepts the batch, mode BOTH allows loading more and the tip is
     * removed. Otherwise only refresh is left and the end tip is added: on page 1 after layout,
     * and only when the list overflows; on later pages at once.
     */
    private void updateFooter(List orders, boolean refresh) {
        if (PageSizeUtils.isTenItems(orders)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (refresh) {
                // Posted so the visible-position check sees the rows that setNewData just
                // supplied.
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
    protected Releasable getPresenter() {
        return presenter;
    }
    @Override
    public void onDestroyView() {
        // Matches the register and bind in onCreateView.
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Builds a dialog that shows the given phone number with the cancel and call labels. The
     * primary click handler is empty, and the secondary one dials the number through
     * PhoneUtils.call.
     */
    public void callPhone(final String serves_phone) {
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        Fragment prev = getFragmentManager().findFragmentByTag("makePhone");
        if (prev != null) {
            transaction.remove(prev);
        }
        transaction.addToBackStack(null);

        DialogBean dialogBean = new DialogBean();
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.call));
        dialogBean.setContent(serves_phone);
        PhoneDialogFragment dialogFragment = PhoneDialogFragment.newInstance(dialogBean);
        dialogFragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            @Override
            public void onSecondaryClick() {
                PhoneUtils.call(getContext(), serves_phone);
            }
        });
        // Shown under the tag makePhone, the same tag that is looked up above.
        dialogFragment.show(getFragmentManager(), "makePhone");
    }
}
