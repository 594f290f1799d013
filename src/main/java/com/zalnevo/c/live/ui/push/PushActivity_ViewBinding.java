/*
 * Connects a PushActivity to its layout. The constructor finds the root layout and the video view
 * by id in the source view and stores them in the activity's fields, and it fails if either view
 * is missing or has the wrong type. unbind sets both fields and the target to null, so a second
 * unbind throws IllegalStateException.
 */
package com.zalnevo.c.live.ui.push;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.tencent.rtmp.ui.TXCloudVideoView;

public class PushActivity_ViewBinding<T extends PushActivity> implements Unbinder {
	protected T target;

	@UiThread
	public PushActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.rlRoot = Utils.findRequiredViewAsType(source, R.id.rl_publish_root, "field 'rlRoot'", RelativeLayout.class);
		target.mTXCloudVideoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'mTXCloudVideoView'", TXCloudVideoView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.rlRoot = null;
		target.mTXCloudVideoView = null;

		this.target = null;
	}
}
