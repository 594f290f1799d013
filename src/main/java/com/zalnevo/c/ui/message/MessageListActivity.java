/*
 * Shows one category of messages, chosen by a type string from the launching Intent, as a paged
 * list with pull-to-refresh and pull-up load-more. onCreate must give the type to
 * MessageListPresenter before the title bar reads it, and must build the adapter before the first
 * load. The presenter then calls back into showMessages, appendMessages or showError.
 * updateListState uses each page's size to decide whether load-more stays on or an end-of-list
 * footer appears. A tap sends the user to a screen chosen by the item's own type, and leaving the
 * screen always sets RESULT_OK so the caller can reload.
 */
package com.zalnevo.c.ui.message;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.MessageExtensionBean;
import com.zalnevo.c.model.data.entity.MessageListBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.message.adapter.MessageListAdapter;
import com.zalnevo.c.ui.mine.coupons.CouponsActivity;
import com.zalnevo.c.ui.myorder.MyOrderDetailActivity;
import com.zalnevo.c.ui.web.WebActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public class MessageListActivity extends BaseMvpActivity implements MessageListContract.MessageListView {
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    /**
     * Kept as a field because the Runnable posted in updateListState asks it which item is last
     * fully visible.
     */
    private LinearLayoutManager layoutManager;

    private MessageListContract.MessageListPresenter presenter;
    private MessageListAdapter adapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_list);
        ButterKnife.bind(MessageListActivity.this);

        presenter = new MessageListPresenter(this);
        readBundleData();
        initTitleBar();
        initRecyclerView();
        presenter.loadMessages(true);
    }

    /**
     * The Intent must carry a "bundle_data" string extra. Later switches pass it to
     * Integer.valueOf, so it has to hold a decimal number.
     */
    private void readBundleData() {
        Bundle bundle = getIntent().getExtras();
        String type = bundle.getString("bundle_data");
        presenter.setMessageType(type);
    }

    private void initTitleBar() {
        titlebar.setBottomLineVisibility(View.VISIBLE);
        titlebar.setLeftIcon(0);
        String title = null;
        // Picks the title from the message type. Types not listed leave the title null.
        switch (Integer.valueOf(presenter.getMessageType())) {
            case 200:
                title = "";
                break;
            case 201:
                title = "";
                break;
            case 202:
                title = "";
                break;

            case 203:
                title = "";
                break;

            case 204:
                title = "商家取消订单";
                break;

            case 841:
                title = "";
                break;

            case 842:
                title = "";
                break;

            case 843:
                title = "";
                break;

            case 1662:
                title = "";
                break;

            default:
                break;
        }
        titlebar.setTitleText(title);
        // Setting RESULT_OK before finishing is what MyMessageActivity.onActivityResult checks
        // before it reloads its unread summary.
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                setResult(Activity.RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Returning with the back key sets the same result as the title bar's left icon, so both
        // exits trigger the caller's reload.
        setResult(Activity.RESULT_OK);
        super.onBackPressed();
    }

    /**
     * initRefreshLayout runs first so the pull handlers are attached before the adapter is filled.
     */
    private void initRecyclerView() {
        initRefreshLayout();
        layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                       RecyclerView.State state) {
                // Every item is inset 16dp on the left and right and 15dp on top, with no bottom
                // gap. The spacing between rows comes only from each row's top offset.
                outRect.set(DensityUtils2.dp2px(16f), DensityUtils2.dp2px(15f), DensityUtils2
                        .dp2px(16f), 0);

            }
        });
        // The adapter starts with no data. showMessages fills it after the first load returns.
        adapter = new MessageListAdapter(this, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                MessageListBean messageListBean = MessageListActivity.this
                        .adapter.getData().get(position);
                openMessage(MessageListActivity.this, messageListBean);
            }
        });
        adapter.setMessageClickListener(new MessageListAdapter.MessageClickListener() {
            @Override
            public void onMessageClick(int type, MessageListBean messageListBean) {
                // Clicks on a message's own action are refused with a toast when the adapter
                // reports the message as expired. Plain row clicks in onItemClick skip this check.
                if (MessageListActivity.this.adapter.isExpired(messageListBean)) {
                    ToastUtils.show("");
                    return;
                }
                openMessage(MessageListActivity.this, messageListBean);
            }
        });
        recyclerview.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // BOTH enables pull-down refresh and pull-up load-more. updateListState narrows this to
        // REFRESH once a page shows the list has ended.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        // The header and footer are added both as views and as UI handlers, so they receive
        // pull-state changes and can animate.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Horizontal swipes do not start a pull, so sideways gestures inside rows are not taken as
        // refresh.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Pull-up asks for the next page. The result arrives in appendMessages, or in
                // showError on failure.
                presenter.loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Pull-down reloads from page 1 without the full-screen loading view, because the
                // header already shows progress.
                presenter.loadMessages(false);
            }
        });
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void showMessages(List<MessageListBean> messageListBeans) {
        // refreshComplete runs on every result path (success, empty or error) so the header or
        // footer spinner always stops.
        ptrFrame.refreshComplete();
        if (messageListBeans != null && messageListBeans.size() > 0) {
            errorPage.setVisibility(View.GONE);
            adapter.setNewData(messageListBeans);
        } else {
            // A null or empty first page shows the empty state on the error page instead of the
            // list.
            ErrorPageUtils.showEmpty(errorPage, "您暂时还没有收到消息");
        }
        // Passed true because this is a fresh first page, so the end-of-list check waits for
        // layout.
        updateListState(messageListBeans, true);
    }

    @Override
    public void appendMessages(List<MessageListBean> messageListBeans) {
        ptrFrame.refreshComplete();
        // Appends the next page to the existing rows.
        adapter.addData(messageListBeans);
        updateListState(messageListBeans, false);
    }

    @Override
    public void showError(String code, String message) {
        ptrFrame.refreshComplete();
        ErrorPageUtils.showError(errorPage, code, message, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                // Retrying from the error page restarts from page 1, even when the failure came
                // from loadMore.
                presenter.loadMessages(false);
            }
        });
    }

    private void updateListState(List data, boolean isRefresh) {
        // When PageSizeUtils.isTenItems accepts the page, more pages may exist and pull-up stays
        // on. Otherwise pull-up is turned off and an end-of-list tip may be added.
        if (PageSizeUtils.isTenItems(data)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            adapter.removeAllFooterView();
            if (isRefresh) {
                // After a refresh the rows are not laid out yet. The check is therefore posted to
                // run after layout. The tip is added only when the last item is not fully visible,
                // so a short list that fits on screen gets no tip.
                recyclerview.post(new Runnable() {
                    @Override
                    public void run() {
                        if (layoutManager.findLastCompletelyVisibleItemPosition() !=
                                adapter.getItemCount() - 1) {
                            addBottomTips();
                        }
                    }
                });
            } else {
                // After load-more the list already extends past the screen, so the tip is added at
                // once.
                addBottomTips();
            }
        }
    }

    private void addBottomTips() {
        // Old footers are removed first, so repeated calls never stack more than one tip.
        adapter.removeAllFooterView();
        View tipsView = View.inflate(this, R.layout.item_bottom_tips, null);
        adapter.addFooterView(tipsView);
    }

    private void openMessage(Activity activity, MessageListBean item) {
        // Sends a BiTracker event for the listed screen types only. The event carries the item's
        // newsid and the click time in milliseconds. Other types navigate without tracking.
        switch (Integer.valueOf(presenter.getMessageType())) {
            case 200:
                BiTracker.trackEvent("",String.valueOf(item.getNewsid()),
                        System.currentTimeMillis());
                break;
            case 201:
                BiTracker.trackEvent("",String.valueOf(item.getNewsid()),
                        System.currentTimeMillis());
                break;
            case 202:
                BiTracker.trackEvent("",String.valueOf(item.getNewsid()),
                        System.currentTimeMillis());
                break;
            case 203:
                BiTracker.trackEvent("",String.valueOf(item.getNewsid()),
                        System.currentTimeMillis());
                break;

            case 843:
                BiTracker.trackEvent("",String.valueOf(item.getNewsid()),
                        System.currentTimeMillis());
                break;

        }
        // Navigation depends on the item's own type, not the screen's type. For example, an item
        // of type 7 with extension data opens MyOrderDetailActivity for its order id and store id.
        // Types not listed do nothing.
        switch (item.getType()) {
            case 3: // 3:优惠券；
                CouponsActivity.start(activity);
                break;
            case 5: // 5:积分；
                ActivityNavigator.openMyScore(this);
                break;
            case 4://余额
            // Types 4 and 35 both open the balance detail page.
            case 35:
                ActivityNavigator.openBalanceDetail(activity);
                break;
            case 27:
                MessageExtensionBean extensionData = item.getExtensionData();
                if (extensionData != null) {
                    ActivityNavigator.openRefundFullDetailsTable(activity, extensionData
                            .getBizId(), true);
                }
                break;
            case 1:
                ActivityNavigator.openVip(activity);
                break;
            case 2:
                ActivityNavigator.openCollect(activity);
                break;
            case 6:
                if (item.getExtensionData() != null) {
                    // For type 6, the extension's bizType picks a recipe (603) or an article
                    // (602). The bizId string is parsed to an int. Any other bizType opens
                    // nothing.
                    if (603 == item.getExtensionData().getBizType()) {
                        ActivityNavigator.openRecipeDetail(activity, Integer.valueOf(item
                                .getExtensionData().getBizId()), true);
                    } else if (602 == item.getExtensionData().getBizType()) {
                        ActivityNavigator.openArticleDetail(activity, Integer.valueOf(item
                                .getExtensionData().getBizId()), true);
                    }
                }
                break;
            case 11:
                ActivityNavigator.openStorageValueCard(activity);
                break;
            case 7:
                MessageExtensionBean extension = item.getExtensionData();
                if (extension != null) {
                    MyOrderDetailActivity.start(activity, extension.getOrderId(), extension
                            .getOrderStoreId());
                }
                break;
            case 57:
                if (item.getExtensionData() != null) {
                    ActivityNavigator.openFormO2OGroup(activity, item.getExtensionData()
                            .getBizId(), item.getExtensionData().getOrderId());
                }
                break;
            case 0:
            case 1662:
                // Types 0 and 1662 open a web page titled with the item's title, but only when the
                // item has a non-empty link.
                if (!TextUtils.isEmpty(item.getLink())) {
                    WebActivity.start(MessageListActivity.this, item
                            .getTitle(), item.getLink());
                }
                break;
            default:
                break;
        }
    }


}
