/*
 * Shows the member's score summary and a paged list of score records with pull-down refresh and
 * pull-up load-more. Refresh restarts at page 1 and replaces the list through showMyScore;
 * load-more asks for the next page and appends it through showMoreScore. Both callbacks end the
 * pull and switch the frame between refresh-only and both modes by how full the returned page was,
 * so load-more stays offered only while pages come back full. The page counter is shared between
 * the pull handler and refresh.
 */
package com.zalnevo.c.ui.mine.score;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.MyScoreBean;
import com.zalnevo.c.ui.web.WebActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

public class MyScoreActivity extends BaseMvpActivity implements MyScoreContract.ScoreView {
    /**
     * Serves both as the request size and as the full-page threshold in the show callbacks.
     */
    private static final int PAGE_SIZE = 10;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    private MyScoreContract.ScorePresenter presenter;
    private MyScoreAdapter adapter;
    private Unbinder unbinder;
    /**
     * Pages are counted from 1.
     */
    private int pageNumber = 1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_score);
        // The presenter must exist before initViews, which ends by calling refresh.
        presenter = new MyScorePresenterImpl(this);
        unbinder = ButterKnife.bind(this);
        initViews();
    }

    private void initViews() {
        titleBar.setTitleText(getString(R.string.my_score));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightText("查看规则");
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                WebActivity.start(getContext(), "积分规则", getString(R.string.score_explain));
            }
        });
        // 设置 recycler view layout manager
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // 创建 adapter
        adapter = new MyScoreAdapter(this);
        recyclerView.setAdapter(adapter);
        // 初始化 ptr
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // BOTH enables pull-down refresh and pull-up load-more; the show callbacks narrow it
        // later.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Horizontal drags don't start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                // Load-more is allowed only when the library's default check finds the list cannot
                // scroll further toward its end.
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The counter rises before the request, so the first load-more after a refresh
                // asks for page 2.
                pageNumber++;
                presenter.loadMoreScore(pageNumber, PAGE_SIZE);
            }
        });
        // 加载数据
        refresh();
    }

    public void refresh() {
        pageNumber = 1;
        presenter.loadMyScore(pageNumber, PAGE_SIZE);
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
    public void showMyScore(MyScoreBean myScoreBean) {
        // The pull is ended first, so the header stops animating whatever the page holds.
        ptrFrame.refreshComplete();
        adapter.setMyScore(myScoreBean);
        adapter.setScoreList(myScoreBean.getList());
        // A short page means no more data: 7 records with PAGE_SIZE 10 turn load-more off, while
        // exactly 10 records or a null list leave both pulls on.
        if (myScoreBean.getList() != null && myScoreBean.getList().size() < PAGE_SIZE) {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        }

    }

    @Override
    public void showMoreScore(MyScoreBean myScoreBean) {
        ptrFrame.refreshComplete();
        // Appends instead of replacing, unlike showMyScore, so earlier pages stay listed.
        adapter.appendScoreList(myScoreBean.getList());
        if (myScoreBean.getList() != null && myScoreBean.getList().size() < PAGE_SIZE) {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        }

    }
}
