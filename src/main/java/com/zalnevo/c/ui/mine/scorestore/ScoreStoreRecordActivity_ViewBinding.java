/*
 * Looks up ScoreStoreRecordActivity's four @BindView views by id in the source view and assigns
 * them, failing if any is missing or of the wrong type. unbind nulls those fields again and throws
 * if called a second time.
 */
package com.zalnevo.c.ui.mine.scorestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class ScoreStoreRecordActivity_ViewBinding<T extends ScoreStoreRecordActivity> implements Unbinder {
	protected T target;
	
	@UiThread
	public ScoreStoreRecordActivity_ViewBinding(T target, View source) {
		this.target = target;
		
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
		target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
		target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
	}
	
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is null only after an earlier unbind, so a repeated call fails here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.titleBar = null;
		target.rvList = null;
		target.ptrFrame = null;
		target.errorPage = null;
		
		// Clearing target is what makes a later unbind throw.
		this.target = null;
	}
}
