/*
 * Pairs the push screen's view, which receives the push address, with a releasable presenter that
 * requests that address.
 */
package com.zalnevo.c.live.ui.push;

import com.zalnevo.app.internal.base.BaseView;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.live.model.data.ReqPushBean;

public interface PushContract {
	interface PushView extends BaseView{
		void onPushInfo(ReqPushBean pushBean);
	}
	interface PushPresenter extends Releasable{
		void requestPushUrl();
	}
}
