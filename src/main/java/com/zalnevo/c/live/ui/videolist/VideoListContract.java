/*
 * Pairs the video list screen's view, which displays a list of video items, with a releasable
 * presenter that requests that list.
 */
package com.zalnevo.c.live.ui.videolist;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.live.model.data.ReqVideoItemBean;

import java.util.List;

public interface VideoListContract {
	interface VideoListView extends BaseView{
		void showVideoList(List<ReqVideoItemBean> videolist);
	}
	interface VideoListPresenter extends Releasable{
		void requestVideoList();
	}
}
