/*
 * Shows a paged list of balance change logs with pull-down refresh and pull-up load-more.
 * currentPage is the shared state: refreshData resets it to 1, loadMore increments it, and both
 * request pages of 10. onBalanceLogsLoaded uses it to decide between replacing and appending, and
 * onLoadFailed rolls it back. After each load, updateFooter decides whether pull-up stays on and
 * whether the bottom tips footer shows.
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

import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.MyBalanceLogBean;
import com.zalnevo.c.ui.mine.storagevaluecard.adapter.BalanceDetailAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 余额变动界面
 */
public class BalanceDetailActivity extends BaseMvpActivity implements BalanceLogContract.BalanceLogView {

    private Unbinder unbinder;
    private BalanceDetailAdapter adapter;

    @BindView(R.id.titlebar)
    TitleBar titleBar;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;

    @BindView(R.id.error_page)
    ErrorPage errorPage;

    /**
     * Pages start at 1. Page 1 replaces the list and any higher page appends to it.
     */
    private int currentPage = 1;

    private BalanceLogContract.BalanceLogPresenter presenter;
    private View footerView;
    private LinearLayoutManager layoutManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consume_record);
        presenter = new BalanceLogPresenterImpl(this);
        unbinder = ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        errorPage.setErrorTitle(getResources().getString(R.string.you_not_have_consume_detail));
        titleBar.setTitleText(getString(R.string.value_card_consume_record));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                BalanceDetailActivity.this.finish();
            }
        });
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(layoutManager);
        adapter = new BalanceDetailAdapter(this, null);
        recyclerView.setAdapter(adapter);
        PtrLoadingHeader ptrLoadingHeader = new PtrLoadingHeader(getContext());
        PtrLoadingFooter ptrLoadingFooter = new PtrLoadingFooter(getContext());
        // BOTH enables pull-down and pull-up. updateFooter later narrows this to REFRESH when no
        // further page is expected.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(ptrLoadingHeader);
        ptrFrame.addPtrUIHandler(ptrLoadingHeader);
        ptrFrame.setFooterView(ptrLoadingFooter);
        ptrFrame.addPtrUIHandler(ptrLoadingFooter);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View content1) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, content1);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View content1) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, content1);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refreshData();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }
        });
        // The first load takes the same path as a pull-down refresh, so page 1 fills the adapter,
        // which was created with null data.
        refreshData();


    }

    public void refreshData() {
        currentPage = 1;
        presenter.loadBalanceLogs(currentPage, 10);
    }

    public void loadMore() {
        // The counter is incremented before the request so onBalanceLogsLoaded sees the requested
        // page. For example, after page 1 the first pull-up asks for page 2, and its items are
        // appended.
        currentPage++;
        presenter.loadBalanceLogs(currentPage, 10);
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
    public void onBalanceLogsLoaded(List<MyBalanceLogBean> list) {
        // The pull indicator is stopped first, whether the page is then replaced or appended.
        ptrFrame.refreshComplete();
        if (currentPage == 1) {
            adapter.setNewData(list);
            // The error page serves as the empty state, with the title set in initViews. It shows
            // only when page 1 comes back null or empty.
            errorPage.setVisibility(list == null || list.isEmpty() ? View.VISIBLE : View.GONE);
        } else {
            // A later page that is null or empty adds nothing, but the footer is still updated
            // below.
            if (list != null && list.size() > 0) {
                adapter.addData(list);
            }
        }
        if (currentPage == 1) {
            updateFooter(list, true);
        } else {
            updateFooter(list, false);
        }
    }

    @Override
    public void onLoadFailed() {
        // A failed later page is asked for again at the next pull.
        if (currentPage > 1) {
            currentPage--;
        }
        ptrFrame.refreshComplete();
    }

    /**
     * When PageSizeUtils.isTenItems accepts the list, another page may follow, so both pull
     * directions stay on and any tips footer is removed. Otherwise pull-up is switched off and the
     * bottom tips footer may be added.
     */
    private void updateFooter(List list, boolean isFirst) {
        if(PageSizeUtils.isTenItems(list)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if(isFirst) {
                // For page 1 the check is posted so it runs after the RecyclerView has laid out
                // the new data. The footer is added only when the last item is not fully visible,
                // so a short list that fits on screen gets no tips.
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        if(layoutManager.findLastCompletelyVisibleItemPosition() != adapter.getItemCount() - 1) {
                            addBottomTipsFooter();
                        }
                    }
                });
            } else {
                // On a later page the tips footer is added without the visibility check.
                addBottomTipsFooter();
            }
        }
    }

    private void addBottomTipsFooter() {
        // Any existing footer is removed first, so repeated calls never stack more than one tips
        // view.
        adapter.removeAllFooterView();
        footerView = View.inflate(this, R.layout.item_bottom_tips, null);
        adapter.addFooterView(footerView);
    }
}
