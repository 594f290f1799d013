/*
 * Wires a SearchActivity to its layout. The constructor looks up each required view in source,
 * assigns it to the target's fields and hooks the clear-history text to the target's
 * onClearHistoryClick. unbind() nulls those fields again and detaches that listener. unbind() may
 * run only once: it clears target and throws on a second call.
 */
package com.zalnevo.client.ui.search;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Binds SearchActivity's views and click handlers; unbind() clears them again.
 */
public class SearchActivity_ViewBinding<T extends SearchActivity> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(). A null here is how unbind() detects a repeated
   * call.
   */
  protected T target;

  /**
   * Kept as its own field so unbind() can still remove the click listener after
   * target.tvClearHistory has been nulled.
   */
  private View tvClearHistoryView;

  @UiThread
  public SearchActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.llSearchPanel = Utils.findRequiredViewAsType(source, R.id.ll_search_panel, "field 'llSearchPanel'", LinearLayout.class);
    target.llHotKeywords = Utils.findRequiredViewAsType(source, R.id.ll_hot_keywords, "field 'llHotKeywords'", LinearLayout.class);
    target.lvHistory = Utils.findRequiredViewAsType(source, R.id.lv_history, "field 'lvHistory'", ListView.class);
    // Looked up once as a plain View because it serves both the field and the click handler.
    // castView then checks its type for the field.
    view = Utils.findRequiredView(source, R.id.tv_clear_history, "field 'tvClearHistory' and method 'onClearHistoryClick'");
    target.tvClearHistory = Utils.castView(view, R.id.tv_clear_history, "field 'tvClearHistory'", TextView.class);
    tvClearHistoryView = view;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so
    // onClearHistoryClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClearHistoryClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind() fails here instead of dereferencing the already nulled tvClearHistoryView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.llSearchPanel = null;
    target.llHotKeywords = null;
    target.lvHistory = null;
    target.tvClearHistory = null;
    tvClearHistoryView.setOnClickListener(null);
    tvClearHistoryView = null;

    this.target = null;
  }
}
