/*
 * Connects a VideoListActivity to its layout. The constructor finds the title bar and the
 * RecyclerView by id in the source view and stores them in the activity's fields, and it fails if
 * either view is missing or has the wrong type. unbind sets both fields and the target to null, so
 * a second unbind throws IllegalStateException.
 */
package com.zalnevo.c.live.ui.videolist;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class VideoListActivity_ViewBinding<T extends VideoListActivity> implements Unbinder {
	protected T target;

	@UiThread
	public VideoListActivity_ViewBinding(T target, View source) {
		this.target = target;

		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titleBar'", TitleBar.class);
		target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");

		target.titleBar = null;
		target.recyclerView = null;

		this.target = null;
	}
}
