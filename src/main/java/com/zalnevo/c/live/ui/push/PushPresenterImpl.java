/*
 * Fetches a push address for the current member and passes it to the view. requestPushUrl shows
 * the loading view, then calls LiveRoomModel.requestPush with the member id and a fixed string. On
 * success it hands the result to onPushInfo, which starts streaming, and then hides the loading
 * view. On error it hides the loading view and shows the error description as a toast. release
 * cancels the model's pending requests.
 */
package com.zalnevo.c.live.ui.push;

import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.live.model.LiveRoomModel;
import com.zalnevo.c.live.model.data.ReqPushBean;
import com.zalnevo.c.model.callback.ResultCallback;

public class PushPresenterImpl implements PushContract.PushPresenter{
	private PushContract.PushView view;
	private LiveRoomModel model;

	public PushPresenterImpl(PushContract.PushView view) {
		this.view = view;
		model = new LiveRoomModel();
	}

	@Override
	public void requestPushUrl() {
		view.showLoadingView(true);
		model.requestPush(DqgApplication.getMemberId(view.getContext()),
				"直播视频测试01", new ResultCallback<ReqPushBean>() {
					@Override
					public void onSuccess(ReqPushBean pushBean) {
						view.onPushInfo(pushBean);
						view.showLoadingView(false);
					}

					@Override
					public void onError(String code, String desc, Throwable e) {
						view.showLoadingView(false);
						view.showToast(desc);
					}
				});
	}

	@Override
	public void release() {
		model.cancelAll();
	}
}
