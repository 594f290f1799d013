/*
 * Shows a summary list from MessageModel.getMessageStats, with one row per message type. Tapping a
 * row opens MessageListActivity for result with that row's newstype. The title bar's right action
 * asks the presenter to mark all messages read, which then reloads the list. When the opened list
 * returns RESULT_OK under REQUEST_CODE and the user is logged in, the summary is loaded again so
 * it shows the new read state. Only pull-down refresh is enabled.
 */
package com.zalnevo.c.ui.message;

import android.content.Context;
import android.content.Intent;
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
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.MessageBean;
import com.zalnevo.c.ui.message.adapter.MyMessageAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.List;

/**
 * 我的消息
 */

public class MyMessageActivity extends BaseMvpActivity implements MyMessageContract
        .MyMessageView {

    /**
     * Passed with the row tap and checked in onActivityResult to recognise the return from the
     * message list.
     */
    private static final int REQUEST_CODE = 11;
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.rv_message_list)
    RecyclerView rvMessageList;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;

    private MyMessageContract.MyMessagePresenter presenter;
    private MyMessageAdapter adapter;

    /**
     * Launches this screen from any Context.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, MyMessageActivity.class));
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_message);
        ButterKnife.bind(MyMessageActivity.this);
        presenter = new MyMessagePresenter(this);
        initTitleBar();
        initRecyclerView();
        // The adapter is created in initRecyclerView before this first load, so showMessages has
        // somewhere to put the data.
        presenter.loadMessages(true);
    }

    private void initTitleBar() {
        titlebar.setBottomLineVisibility(View.VISIBLE);
        titlebar.setLeftIcon(0);
        titlebar.setTitleText(getString(R.string.my_message));
        titlebar.setRightText(getString(R.string.ignore_unread));
        titlebar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titlebar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // The presenter shows the loading view and reloads the summary after the read-all
                // request succeeds.
                presenter.markAllRead();
            }
        });
    }

    private void initRecyclerView() {
        initRefreshLayout();
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMessageList.setLayoutManager(layoutManager);
        adapter = new MyMessageAdapter(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // The row's newstype becomes the "bundle_data" type that MessageListActivity reads
                // when it starts.
                ActivityNavigator.openMessageListForResult(MyMessageActivity.this, REQUEST_CODE,
                        adapter.getItem(position).getNewstype());
            }
        });
        rvMessageList.setAdapter(adapter);
    }

    private void initRefreshLayout() {
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        // REFRESH mode allows only pull-down, so the empty onLoadMoreBegin below is never needed
        // for paging.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A pull refresh hides the full-screen loader, because the header shows progress.
                presenter.loadMessages(false);
            }
        });
    }

    @Override
    public void showMessages(List<MessageBean> beans) {
        ptrFrame.refreshComplete();
        if (beans != null && beans.size() > 0) {
            errorPage.setVisibility(View.GONE);
            adapter.setNewData(beans);
        }else {
            // A null or empty result shows the empty state instead of the list.
            ErrorPageUtils.showEmpty(errorPage, "您暂时还没有收到消息");
        }
    }

    @Override
    public void showError(String errorCode, String errorMessage) {
        ptrFrame.refreshComplete();
        ErrorPageUtils.showError(errorPage, errorCode, errorMessage, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                // Unlike a pull refresh, a retry shows the full-screen loading view.
                presenter.loadMessages(true);
            }
        });
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only when the message list returned RESULT_OK for this request and the user is
        // still logged in.
        if (requestCode == REQUEST_CODE && resultCode == RESULT_OK && ActivityNavigator.isLogin
                (this)) {
            presenter.loadMessages(true);
        }
    }
}
