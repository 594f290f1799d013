/*
 * Lists the value cards from one purchase order, 40 to a page, and lets the user bind a card to
 * their account or share it. onCreate reads the order id and goods number from the intent, creates
 * the presenter, binds the views and calls initViews, which sets up the list, the row-button taps
 * and the pull frame, then loads page 1. The presenter replies through showHistory, onLoadFailed,
 * showShareInfo, shareDefaultMessage and onCardBound. pageNum is the shared state that tells
 * showHistory whether to replace or append rows, and onLoadFailed rolls it back.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.ShareConfig;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.BindCardDialogFragment;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.model.data.entity.BuyCardHistoryBean;
import com.zalnevo.c.model.data.entity.CardShareInfoBean;
import com.zalnevo.c.ui.mine.storagevaluecard.adapter.BuyCardRecordAdapter;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.c.wxapi.ShareParameter;
import com.umeng.socialize.bean.SHARE_MEDIA;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

public class BuyCardRecordActivity extends BaseShareActivity implements BuyCardHistoryContract.View2 {
    /**
     * These intent extras are read in onCreate. If one is absent, getStringExtra gives null, and
     * that null is passed on to the presenter.
     */
    public static final String KEY_ORDER_ID = "order_id";
    public static final String KEY_GOODS_NUM = "goods_num";
    private Unbinder unbinder;
    private BuyCardHistoryContract.Presenter presenter;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private String orderId;
    private String goodsNum;
    private BuyCardRecordAdapter adapter;
    private ShareMessage shareMessage;
    /**
     * The page most recently requested, starting at 1. loadMore raises it before the request, and
     * onLoadFailed lowers it again.
     */
    private int pageNum = 1;
    private View footerView;
    private LinearLayoutManager layoutManager;
    private String boundDenomination;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_card_record);
        orderId = getIntent().getStringExtra(KEY_ORDER_ID);
        goodsNum = getIntent().getStringExtra(KEY_GOODS_NUM);
        presenter = new BuyCardHistoryPresenter(this);
        // Binding must come after setContentView so the ids can be found, and before initViews,
        // which uses every bound field.
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        errorPage.setErrorTitle(getResources().getString(R.string.no_value_card));
        titleBar.setTitleText(getString(R.string.buy_value_card_record));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // The adapter starts with no data, and rows arrive through showHistory.
        adapter = new BuyCardRecordAdapter(this, null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
                switch (view.getId()) {
                    case R.id.tv_left:
                        // The left button asks for confirmation before binding. The dialog shows
                        // the card code as its title and the denomination as its content.
                        final BuyCardHistoryBean history = (BuyCardHistoryBean) adapter.getItem(position);
                        DialogBean dialogBean = new DialogBean();
                        dialogBean.setTitle(history.getValueCardCode());
                        dialogBean.setContent(String.valueOf(history.getValueCardDenomination()));
                        dialogBean.setLeftButtonText("取消");
                        dialogBean.setRightButtonText("继续绑定");
                        BindCardDialogFragment dialogFragment = BindCardDialogFragment.newInstance(dialogBean);
                        dialogFragment.setListener(new DualClickListener() {
                            @Override
                            public void onPrimaryClick() {

                            }

                            @Override
                            public void onSecondaryClick() {
                                // Stored before the request so onCardBound can show the
                                // amount. A later bind overwrites it.
                                boundDenomination = history.getValueCardDenomination();
                                presenter.bindCard(history.getOrderId(),history.getValueCardCode());
                            }
                        });
                        dialogFragment.show(getSupportFragmentManager(), "bind");
                        break;
                    case R.id.tv_right:
                        BuyCardHistoryBean buyCardHistoryBean = (BuyCardHistoryBean) adapter.getItem(position);
                        // Sharing first asks the presenter for share details, keyed by this page
                        // path and the card's code. The share itself starts from one of the
                        // presenter's share callbacks.
                        presenter.loadShareInfo("/pages/myCard/bindCard/bindCard",buyCardHistoryBean.getValueCardCode());
                        break;
                    default:
                        break;
                }
            }
        });

        PtrLoadingHeader header = new PtrLoadingHeader(this);
        PtrLoadingFooter footer = new PtrLoadingFooter(this);
        // BOTH allows pull-down refresh and pull-up load-more. updateLoadMode later narrows this
        // to REFRESH once a page fails the forty-item check.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Horizontal drags are ignored by the pull frame, so a sideways swipe does not start a
        // pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override//滑动到底部
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadFromFirstPage();

            }
        });
        // The first page is requested as soon as the views are ready.
        reloadFromFirstPage();
    }

    public void reloadFromFirstPage() {
        // Resetting to 1 makes showHistory replace the whole list instead of appending to it.
        pageNum = 1;
        presenter.loadBuyHistory(orderId, pageNum, 40, goodsNum);
    }

    public void loadMore() {
        // pageNum is raised before the request so showHistory treats the reply as a further page
        // and appends it. For example, from page 2 this asks for page 3.
        pageNum += 1;
        presenter.loadBuyHistory(orderId, pageNum, 40, goodsNum);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void onResult(SHARE_MEDIA share_media) {
        // Any share result reloads the list from page 1, after the base class has handled the
        // result.
        super.onResult(share_media);
        reloadFromFirstPage();
    }

    @Override
    public void showHistory(List<BuyCardHistoryBean> historyBeanList) {
        // The pull indicator is released first, for the first page and for later pages alike.
        ptrFrame.refreshComplete();
        // Page 1 replaces the rows and shows the error page only when the list is empty. Later
        // pages append their rows and hide the error page, since the earlier rows are still on
        // screen.
        if (pageNum == 1) {
            updateLoadMode(historyBeanList, true);
            adapter.setNewData(historyBeanList);
            if (historyBeanList == null || historyBeanList.size() == 0) {
                errorPage.setVisibility(View.VISIBLE);
            } else {
                errorPage.setVisibility(View.GONE);
            }
        } else {
            errorPage.setVisibility(View.GONE);
            updateLoadMode(historyBeanList, false);
            adapter.addData(historyBeanList);
        }
    }

    @Override
    public void onLoadFailed() {
        // Rolling back keeps the next pull-up on the page that failed. If loadMore moves 1 to 2
        // and the request fails, pageNum returns to 1, and the retry asks for page 2 again. Page 1
        // is never lowered.
        if (pageNum > 1) {
            pageNum -= 1;
        }
        // The error page is shown for any failed load, including the load of a later page.
        errorPage.setVisibility(View.VISIBLE);
        ptrFrame.refreshComplete();
    }

    @Override
    public void showShareInfo(CardShareInfoBean shareInfoBean) {
        shareMessage = new ShareMessage();
        shareMessage.setDescription(shareInfoBean.getWechatFriendContent());
        shareMessage.setImageRes(R.drawable.ic_value_card_share_friend_bg);
        shareMessage.setImageUrl(shareInfoBean.getWechatFriendImg());
        // The friend content and image are appended to the bean's path as extra parameters joined
        // with '&'.
        shareMessage.setPath(shareInfoBean.getPath() + "&wechatFriendContent=" + shareInfoBean.getWechatFriendContent() + "&wechatFriendImg=" + shareInfoBean.getWechatFriendImg());
        shareMessage.setTitle(getResources().getString(R.string.home_index));
        shareMessage.setShareParameters(new ShareParameter[]{new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN)});
        shareMessage.setShareType(1701);
        shareMessage.setCardCode(shareInfoBean.getValueCardCode());
        shareToPlatform(shareMessage);
    }

    @Override
    public void shareDefaultMessage() {
        // This share uses a fixed description and sets no path, image URL, share type or card
        // code.
        shareMessage = new ShareMessage();
        shareMessage.setDescription("送你一张好食卡，实实在在当钱花");
        shareMessage.setImageRes(R.drawable.ic_value_card_share_friend_bg);
        shareMessage.setTitle(getResources().getString(R.string.home_index));
        shareMessage.setShareParameters(new ShareParameter[]{new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN)});
        shareToPlatform(shareMessage);
    }

    @Override
    public void onCardBound() {
        // The list reloads from page 1, and a dialog reports the amount that was saved in
        // boundDenomination when the bind was confirmed.
        reloadFromFirstPage();
        DialogBean dialogBean = new DialogBean();
        dialogBean.setTitle(getString(R.string.bind_card_ok,boundDenomination));
        dialogBean.setLeftButtonText(getString(R.string.close));
        dialogBean.setRightButtonText(getString(R.string.go_to_buy));

        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(dialogBean);
        dialogFragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {

            }

            @Override
            public void onSecondaryClick() {
                MainActivity.start(getContext(), 0);
                finish();
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "bindOK");
    }

    /**
     * A result that passes isFortyItems keeps pull-up loading. Anything else switches to
     * refresh-only and gets the end-of-list tip. isFirstPage is true only for page 1.
     */
    private void updateLoadMode(List products, boolean isFirstPage) {
        if (PageSizeUtils.isFortyItems(products)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            adapter.removeAllFooterView();
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (isFirstPage) {
                // On the first page the tip is only added once the list runs past the screen
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        // For example, with 25 rows and row 9 as the last fully visible one, 9 is
                        // neither 24 nor -1, so the tip is added. If every row fits, the last row
                        // is fully visible and no tip appears. A value of -1 means no row is fully
                        // visible.
                        int lastChildPos = layoutManager.findLastCompletelyVisibleItemPosition();
                        if (lastChildPos != adapter.getItemCount() - 1 && lastChildPos != -1) {
                            showBottomTips();
                        }
                    }
                });
            } else {
                // When a later page ends the list, it always gets the tip.
                showBottomTips();
            }
        }
    }

    private void showBottomTips() {
        // Clearing the footers first keeps at most one tip at the bottom of the list.
        adapter.removeAllFooterView();
        footerView = View.inflate(this, R.layout.item_bottom_tips_write, null);
        adapter.addFooterView(footerView);
    }
}
