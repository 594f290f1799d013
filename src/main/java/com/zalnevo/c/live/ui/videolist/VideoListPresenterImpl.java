/*
 * Loads video history into the view. requestVideoList shows the loading view and calls
 * LiveRoomModel.getHistoryVideoList with pageIndex and the fixed argument 10. On success it hides
 * the loading view and passes the list to showVideoList. On error it only hides the loading view,
 * so the list stays as it was. release cancels the model's pending requests.
 */
package com.zalnevo.c.live.ui.videolist;

import com.zalnevo.c.live.model.LiveRoomModel;
import com.zalnevo.c.live.model.data.ReqVideoItemBean;
import com.zalnevo.c.model.callback.ResultCallback;

import java.util.List;

public class VideoListPresenterImpl implements VideoListContract.VideoListPresenter {

	private VideoListContract.VideoListView view;
	private LiveRoomModel model;

	/**
	 * Starts at 1 and is never changed in this class, so every request passes 1.
	 */
	private int pageIndex = 1;

	public VideoListPresenterImpl(VideoListContract.VideoListView view) {
		this.view = view;
		model = new LiveRoomModel();
	}

	@Override
	public void requestVideoList() {
		view.showLoadingView(true);
		model.getHistoryVideoList(pageIndex, 10, new ResultCallback<List<ReqVideoItemBean>>() {
			@Override
			public void onSuccess(List<ReqVideoItemBean> videolist) {
				view.showLoadingView(false);
				view.showVideoList(videolist);
			}

			@Override
			public void onError(String code, String desc, Throwable e) {
				view.showLoadingView(false);
			}
		});
	}

	@Override
	public void release() {
		model.cancelAll();
	}
}
