/*
 * Lists the user's points-exchange records page by page, with pull-up to load more. pageIndex
 * starts at 1, the first page is requested on create, and each load-more pull advances the index
 * and requests the next page. showRecords appends each non-empty page and hands the whole kept
 * list to the adapter. setLoadMoreEnabled ends the pull and sets whether more pulls are allowed.
 * Tapping a record opens its order detail.
 */
package com.zalnevo.c.ui.mine.scorestore;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnevo.c.R;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.ScoreRecordBean;
import com.zalnevo.c.ui.mine.scorestore.adapter.ScoreStoreRecordAdapter;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 积分兑换记录
 */

public class ScoreStoreRecordActivity extends BaseMvpActivity implements ScoreRecordContract.View2 {
	@BindView(R.id.titleBar)
	TitleBar titleBar;
	@BindView(R.id.rv_list)
	RecyclerView rvList;
	@BindView(R.id.ptr_frame)
	PtrFrameLayout ptrFrame;
	@BindView(R.id.error_page)
	ErrorPage errorPage;
	/**
	 * Number of records asked for per page request.
	 */
	private static final int PAGE_SIZE = 10;
	
	private ScoreStoreRecordAdapter adapter;
	private List<ScoreRecordBean> recordList = new ArrayList<>();
	/**
	 * One-based page number. It only ever increases, once per load-more pull.
	 */
	private int pageIndex = 1;
	private ScoreRecordContract.Presenter presenter;
	private String emptyTitle;
	
	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_score_store_record);
		ButterKnife.bind(this);
		presenter = new ScoreRecordPresenter(this);
		initTitleBar();
		initRecyclerView();
		initPtrFrame();
		// Requests page 1. Later pages come only from onLoadMoreBegin.
		presenter.loadRecords(pageIndex, PAGE_SIZE, false, false);
	}
	
	@Override
	protected Releasable getPresenter() {
		return presenter;
	}
	
	/**
	 * 初始化RecyclerView
	 */
	private void initRecyclerView() {
		errorPage.setErrorTitle(getResources().getString(R.string.you_not_have_score_record));
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
		rvList.setLayoutManager(layoutManager);
		adapter = new ScoreStoreRecordAdapter(this, recordList);
		rvList.setAdapter(adapter);
		rvList.addOnItemTouchListener(new OnItemClickListener() {
			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				Intent intent = new Intent(ScoreStoreRecordActivity.this, ScoreOrderInfoActivity.class);
				// The extra keys are spelled exactly as here, "oreder_id" and "order_store_id",
				// and the receiving screen must read the same keys.
				intent.putExtra("oreder_id", ScoreStoreRecordActivity.this.adapter.getItem(position).getOrderId());
				intent.putExtra("order_store_id", ScoreStoreRecordActivity.this.adapter.getItem(position).getOrderStoreId());
				startActivity(intent);
				
			}
		});
	}
	
	
	/**
	 * 初始化ptrFrameLayout
	 */
	private void initPtrFrame() {
		PtrLoadingFooter loadingFooter = new PtrLoadingFooter(getContext());
		PtrLoadingHeader ptrLoadingHeader = new PtrLoadingHeader(getContext());
		
		// Starts allowing pulls at both ends until setLoadMoreEnabled switches the mode.
		ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
		ptrFrame.setFooterView(loadingFooter);
		ptrFrame.addPtrUIHandler(loadingFooter);
		ptrFrame.setHeaderView(ptrLoadingHeader);
		ptrFrame.addPtrUIHandler(ptrLoadingHeader);
		ptrFrame.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				
			}
			
			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View indicator) {
				// Starts a load-more only when the content cannot scroll further, that is, when it
				// is at its bottom.
				return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, indicator);
			}
			
			// 加载下一页
			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				// Advances before requesting, so the first pull asks for page 2, the next for page
				// 3, and so on.
				pageIndex++;
				presenter.loadRecords(pageIndex, PAGE_SIZE, false, false);
			}
		});
		
	}
	
	/**
	 * 初始化titlebar
	 */
	private void initTitleBar() {
		titleBar.setTitleText(R.string.convert_record);
		titleBar.setLeftIcon(R.drawable.ic_title_back);
		titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
			@Override
			public void onClick() {
				ScoreStoreRecordActivity.this.finish();
			}
		});
	}
	
	/**
	 * Expects a non-null list. A non-empty page is added to the kept list, and the whole list is
	 * handed to the adapter. An empty page shows the error page when no records are kept.
	 */
	@Override
	public void showRecords(List<ScoreRecordBean> recordList) {
		if (recordList.size() > 0) {
			errorPage.setVisibility(View.GONE);
			if (recordList == null && pageIndex == 1) {
				this.recordList = recordList;
			} else {
				this.recordList.addAll(recordList);
			}
			// Passes the kept list, not the page, so the adapter shows every page loaded so far.
			adapter.setNewData(this.recordList);
		} else if (this.recordList.isEmpty()) {
			errorPage.setVisibility(View.VISIBLE);
		}
	}
	
	@Override
	public void showEmptyView() {
	
	}
	
	@Override
	public void appendRecords(List<ScoreRecordBean> recordList) {
	
	}
	
	@Override
	public void setLoadMoreEnabled(boolean loadMoreEnabled, boolean hasMore) {
		// Ends the running pull indicator before the mode changes.
		ptrFrame.refreshComplete();
		if (hasMore) {
			// LOAD_MORE allows only pull-up, so pull-down refresh is gone once this runs. NONE
			// stops all further pulls when no pages remain.
			ptrFrame.setMode(PtrFrameLayout.Mode.LOAD_MORE);
		} else {
			ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
		}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the presenter once the activity is destroyed.
		presenter.release();
	}
}
