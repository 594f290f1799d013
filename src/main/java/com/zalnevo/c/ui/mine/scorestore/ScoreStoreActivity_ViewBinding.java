/*
 * Connects ScoreStoreActivity's @BindView fields and two @OnClick rows to the views inside a
 * source view. The constructor looks up each view by id and fails if one is missing or of the
 * wrong type, then routes both rows' clicks to target.onClick. unbind reverses all of this: it
 * nulls the fields, detaches both listeners and clears target. It may run only once.
 */
package com.zalnevo.c.ui.mine.scorestore;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

public class ScoreStoreActivity_ViewBinding<T extends ScoreStoreActivity> implements Unbinder {
	protected T target;
	/**
	 * The clickable rows are kept here so unbind can remove their listeners later.
	 */
	private View viewConvertRecord;
	private View viewConvertRule;
	
	@UiThread
	public ScoreStoreActivity_ViewBinding(final T target, View source) {
		this.target = target;
		
		target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
		target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
		target.storeCard = Utils.findRequiredViewAsType(source, R.id.nsv_score_store_head, "field 'storeCard'", NestedScrollView.class);
		target.clContent = Utils.findRequiredViewAsType(source, R.id.cl_content, "field 'clContent'", CoordinatorLayout.class);
		target.tvCurrentScore = Utils.findRequiredViewAsType(source, R.id.tv_current_score, "field 'tvCurrentScore'", TextView.class);
		target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
		target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
		viewConvertRecord = Utils.findRequiredView(source, R.id.ll_convert_record, "method 'onClick'");
		// DebouncingOnClickListener ignores a click that arrives right after another, so a quick
		// double tap calls onClick only once.
		viewConvertRecord.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
		// Shares the same onClick as the record row, which tells the two apart by view id.
		viewConvertRule = Utils.findRequiredView(source, R.id.ll_convert_rule, "method 'onClick'");
		viewConvertRule.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View v) {
				target.onClick(v);
			}
		});
	}
	
	@Override
	@CallSuper
	public void unbind() {
		T target = this.target;
		// target is null only after an earlier unbind, so a second call throws here.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		
		target.titleBar = null;
		target.rvList = null;
		target.storeCard = null;
		target.clContent = null;
		target.tvCurrentScore = null;
		target.tvScore = null;
		target.errorPage = null;
		
		viewConvertRecord.setOnClickListener(null);
		viewConvertRecord = null;
		viewConvertRule.setOnClickListener(null);
		viewConvertRule = null;
		
		// Clearing target marks the binding as released and makes any later unbind throw.
		this.target = null;
	}
}
