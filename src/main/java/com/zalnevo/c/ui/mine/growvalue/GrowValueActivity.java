/*
 * Shows the member's growth value screen: a header with the current value and a level step view,
 * followed by a paged list of growth value changes, with pull-down refresh and pull-up load-more.
 * Startup runs in a fixed order: the presenter loads and sorts member levels, hands them to a step
 * loader, and only when the steps arrive does the first page load. On that path the header step
 * view gets stepList and stepMessage before showGrowValue draws it. Paging state lives in
 * pageIndex: both refresh paths restart it at 1, and load-more advances it.
 */
package com.zalnevo.c.ui.mine.growvalue;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.stepview.VipLevelStepView;
import com.zalnevo.c.model.data.entity.GrowValueBean;
import com.zalnevo.c.model.data.entity.MemberCenterLevelBean;
import com.zalnevo.c.model.data.entity.StepBean;
import com.zalnevo.c.ui.mine.growvalue.adapter.GrowValueAdapter;
import com.zalnevo.c.ui.web.WebActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

/**
 * 成长值
 */

public class GrowValueActivity extends BaseMvpActivity implements GrowValueContract.GrowValueContractView {
    /**
     * Intent extra key; the presenter also reuses it as a Bundle key for the step loader's
     * arguments.
     */
    public static final String EXTRA_GROW_VALUE = "grow_value";
    public static final String EXTRA_CURRENT_LEVEL = "current_level";
    /**
     * Rows requested per page; a page that returns fewer rows than this is treated as the last
     * one.
     */
    private static final int PAGE_SIZE = 10;
    private Unbinder unbinder;
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private GrowValueAdapter adapter;
    /**
     * One-based page of the latest request; reloadFirstPage resets it to 1 and each load-more
     * increments it before asking.
     */
    private int pageIndex=1;
    /**
     * Read from the intent (default 0) and passed untouched to the step loader.
     */
    private int growValue;
    /**
     * Read from the intent (default 1) and passed untouched to the step loader.
     */
    private int currentLevel;
    /**
     * Views inside the list header, found by hand in createHeaderView because the header is
     * inflated separately from the bound layout.
     */
    private TextView scoreCountView;
    private VipLevelStepView levelStepView;
    private GrowValueContract.GrowValueContractPresenter presenter;
    /**
     * Set by showSteps and read by showGrowValue when it fills the header step view.
     */
    private String stepMessage;
    private List<StepBean> stepList;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_grow_value);
        // Must run before initViews, which uses titleBar, ptrFrame and recyclerView filled in by
        // this binding.
        unbinder = ButterKnife.bind(this);
        // Created before initViews because the pull handlers call the presenter; the loader
        // manager is passed for the step loader.
        presenter = new GrowValuePresenterImpl(this, getSupportLoaderManager());
        currentLevel = getIntent().getIntExtra(EXTRA_CURRENT_LEVEL, 1);
        growValue = getIntent().getIntExtra(EXTRA_GROW_VALUE, 0);
        initViews();
        // Starts the startup chain; the first page is requested later, from showSteps, not here.
        presenter.loadMemberLevels();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the bound view fields once the activity is gone.
        unbinder.unbind();
    }

    private void initViews() {
        titleBar.setTitleText(getString(R.string.my_grow_value));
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
                WebActivity.start(getContext(),"成长值规则",getString(R.string.growth_explain));
            }
        });

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        // Starts with no rows; the header is added before the adapter is attached, so it sits
        // above every row.
        adapter = new GrowValueAdapter(null);
        adapter.addHeaderView(createHeaderView());
        recyclerView.setAdapter(adapter);
        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // Allows both pull directions at first; showGrowValue and appendGrowValue narrow this to
        // REFRESH when a short page arrives.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        // Header and footer are also registered as UI handlers so they receive pull progress and
        // draw their states.
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // A horizontal swipe does not start a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame,content,header);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame,content,header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                reloadFirstPage();
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Increments first so the request asks for the next page: after page 1, successive
                // pulls ask for 2, 3 and so on.
                pageIndex++;
                presenter.loadMoreGrowValue(pageIndex,PAGE_SIZE);
            }
        });
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    /**
     * Shared by pull-down refresh and showSteps; resets paging so the list restarts from page 1.
     */
    public void reloadFirstPage() {
        pageIndex = 1;
        presenter.loadGrowValue(pageIndex,PAGE_SIZE);
    }

    private View createHeaderView() {
        // Inflated with no parent because the adapter places it as a header.
        View headView = LayoutInflater.from(getContext()).inflate(R.layout.layout_grow_value_head, null);
        scoreCountView = (TextView) headView.findViewById(R.id.tv_score_count);
        levelStepView = (VipLevelStepView) headView.findViewById(R.id.vip_level_step_view);
        return headView;
    }

    @Override
    public void showGrowValue(GrowValueBean growValueBean) {
        // Ends the pull indicator before the new data is shown.
        ptrFrame.refreshComplete();
        scoreCountView.setText(String.valueOf(growValueBean.getGrowthValue()));//当前成长值
        // Feeds the step view the steps and message kept by showSteps; if a pull-down refresh runs
        // before steps arrive, these are still unset.
        levelStepView.setCompletedTextColor(ContextCompat.getColor(getContext(), R.color.text_color_ind_select))
                     .setCompletedTextSize(12)
                     .setUncompletedTextSize(12)
                     .setUncompletedTextColor(ContextCompat.getColor(getContext(), R.color.text_color_ind_normal))
                     .setUplineMessage(stepMessage)
                    .setSteps(stepList);
        // Replaces all rows, so a refresh drops pages loaded earlier.
        adapter.setNewData(growValueBean.getList());
        // With PAGE_SIZE 10, a page of 7 rows switches to REFRESH and turns off load-more; 10
        // rows, or a null list, keeps BOTH.
        if (growValueBean.getList() != null && growValueBean.getList().size() < PAGE_SIZE){ //没有更多数据
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        }
    }

    @Override
    public void appendGrowValue(GrowValueBean growValueBean) {
        ptrFrame.refreshComplete();
        // A null list appends nothing, and the mode stays BOTH.
        if (growValueBean.getList() != null) {
            adapter.addData(growValueBean.getList());
        }
        if (growValueBean.getList() != null && growValueBean.getList().size() < PAGE_SIZE){ //没有更多数据
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        }
    }

    @Override
    public void startLevelStepLoader(List<MemberCenterLevelBean> list) {
        // Adds the intent's growValue and currentLevel to the sorted levels and hands all three
        // back to the presenter.
        presenter.startStepLoader(list,growValue,currentLevel);
    }

    @Override
    public void showSteps(List<StepBean> stepBeans, String stepMessage) {
        // Both values are stored before reloadFirstPage so the coming showGrowValue can draw them
        // into the header.
        this.stepList = stepBeans;
        this.stepMessage = stepMessage;
        reloadFirstPage();
    }
}
