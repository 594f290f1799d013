/*
 * Shows video items in a titled RecyclerView and opens the player for the one that is tapped.
 * setupRecyclerView creates the adapter and attaches it, then asks the presenter for the list. The
 * presenter answers through showVideoList, which fills the adapter.
 */
package com.zalnevo.c.live.ui.videolist;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.live.model.data.ReqVideoItemBean;
import com.zalnevo.c.live.ui.videolist.adapter.VideoListAdapter;

import java.util.List;

public class VideoListActivity extends BaseMvpActivity implements VideoListContract.VideoListView {
	@BindView(R.id.titlebar)
	TitleBar titleBar;
	@BindView(R.id.recyclerview)
	RecyclerView recyclerView;

	private VideoListContract.VideoListPresenter presenter;
	private VideoListAdapter adapter;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_video_list);
		ButterKnife.bind(this);

		presenter = new VideoListPresenterImpl(this);

		setupTitleBar();
		setupRecyclerView();
	}

	private void setupTitleBar() {
		titleBar.setTitleText("点播列表");
	}

	private void setupRecyclerView() {
		adapter = new VideoListAdapter(R.layout.item_video);
		// The click handler reads the item at the tapped position from the activity's adapter
		// field and passes that item's FLV play URL to openLivePlayerWithConfirm.
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ReqVideoItemBean videoItemBean = VideoListActivity.this.adapter.getItem(position);
				ActivityNavigator.openLivePlayerWithConfirm(VideoListActivity.this, getSupportFragmentManager(), false, videoItemBean.getPlayFlvUrl());
			}
		});
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		recyclerView.setAdapter(adapter);

		// The request is sent only after the adapter is created and attached, so showVideoList
		// always has an adapter to fill.
		presenter.requestVideoList();
	}

	@Override
	protected Releasable getPresenter() {
		// Returned as a Releasable so the base activity can release the presenter.
		return presenter;
	}

	@Override
	public void showVideoList(List<ReqVideoItemBean> videolist) {
		// setNewData replaces whatever the adapter held before instead of appending to it.
		adapter.setNewData(videolist);
	}
}
