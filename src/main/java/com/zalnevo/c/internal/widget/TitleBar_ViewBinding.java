/*
 * Wires a TitleBar to its layout in the Butter Knife style. The constructor looks up each view by
 * ID inside source, stores it in the target's field, and routes clicks, editor actions and search
 * text changes to the target's handlers. Views that get listeners are also kept here, so unbind
 * can detach them, clear every target field and then drop the target. The binding is single use:
 * calling unbind a second time throws.
 */
package com.zalnevo.c.internal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

/**
 * Generic over T, so subclasses of TitleBar can use this binding with their own type for target.
 */
public class TitleBar_ViewBinding<T extends TitleBar> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a repeated call.
   */
  protected T target;

  private View rlLeftView;

  private View ivDividerView;

  private View tvSearchFilterView;

  private View etSearchView;

  /**
   * Kept because removeTextChangedListener needs the very instance that was added.
   */
  private TextWatcher searchTextWatcher;

  private View llSearchView;

  private View rlRightView;

  private View ivSearchClearView;

  @UiThread
  public TitleBar_ViewBinding(final T target, View source) {
    this.target = target;

    // If a view is missing or has the wrong type, findRequiredViewAsType throws with the field
    // named in the message, so the layout and the fields must stay in step.
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.iv_title_left, "field 'ivLeft'", ImageView.class);
    target.tvLeft = Utils.findRequiredViewAsType(source, R.id.tv_title_left, "field 'tvLeft'", TextView.class);
    // Found and cast in two steps because the raw view is also needed for the listener and for the
    // reference kept for unbind.
    View view = Utils.findRequiredView(source, R.id.rl_title_left, "field 'rlLeft' and method 'onClick'");
    target.rlLeft = Utils.castView(view, R.id.rl_title_left, "field 'rlLeft'", RelativeLayout.class);
    rlLeftView = view;
    // The debouncing listener ignores further clicks until a runnable it posts re-enables it, so
    // quick double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The divider, filter label, search box, search row and right area all share the target's
    // single onClick, which receives the clicked view so it can tell them apart.
    view = Utils.findRequiredView(source, R.id.iv_title_divider, "field 'ivDivider' and method 'onClick'");
    target.ivDivider = Utils.castView(view, R.id.iv_title_divider, "field 'ivDivider'", ImageView.class);
    ivDividerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_search_filter, "field 'tvSearchFilter' and method 'onClick'");
    target.tvSearchFilter = Utils.castView(view, R.id.tv_title_search_filter, "field 'tvSearchFilter'", TextView.class);
    tvSearchFilterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.ivInnerSearch = Utils.findRequiredViewAsType(source, R.id.iv_title_inner_search, "field 'ivInnerSearch'", ImageView.class);
    // The search box gets three hooks: clicks, editor actions and text changes.
    view = Utils.findRequiredView(source, R.id.et_title_search, "field 'etSearch', method 'onClick', and method 'onSearchTextChange'");
    target.etSearch = Utils.castView(view, R.id.et_title_search, "field 'etSearch'", EditText.class);
    etSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // The target's return value decides whether the editor action counts as handled.
        return target.onEditorAction(textView, actionId, event);
      }
    });
    // Only onTextChanged is forwarded; the other two callbacks are left empty.
    searchTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence text, int start, int before, int count) {
        target.onSearchTextChange(text, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence text, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable editable) {
      }
    };
    ((TextView) view).addTextChangedListener(searchTextWatcher);
    view = Utils.findRequiredView(source, R.id.ll_title_search, "field 'llSearch' and method 'onClick'");
    target.llSearch = Utils.castView(view, R.id.ll_title_search, "field 'llSearch'", LinearLayout.class);
    llSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.rlCenter = Utils.findRequiredViewAsType(source, R.id.rl_title_center, "field 'rlCenter'", RelativeLayout.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_title_right, "field 'ivRight'", ImageView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_title_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_title_right, "field 'rlRight' and method 'onClick'");
    target.rlRight = Utils.castView(view, R.id.rl_title_right, "field 'rlRight'", RelativeLayout.class);
    rlRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvBadge = Utils.findRequiredViewAsType(source, R.id.tv_title_badge, "field 'tvBadge'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_titlebar_title, "field 'tvTitle'", TextView.class);
    // Unlike the others, the clear icon calls onClearSearchClick instead of onClick.
    view = Utils.findRequiredView(source, R.id.iv_title_search_clear, "field 'ivSearchClear'");
    target.ivSearchClear = Utils.castView(view, R.id.iv_title_search_clear, "field 'ivSearchClear'", ImageView.class);
    ivSearchClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClearSearchClick();
      }
    });
    target.ivTitlebarIcon = Utils.findRequiredViewAsType(source, R.id.iv_titlebar_icon, "field 'ivTitlebarIcon'", ImageView.class);
    target.rlTitlebarTitle = Utils.findRequiredViewAsType(source, R.id.rl_titlebar_title, "field 'rlTitlebarTitle'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local, so the null check and the field resets read the same reference.
    T target = this.target;
    // A second unbind fails here, before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields means the target no longer holds any of the bound views.
    target.ivLeft = null;
    target.tvLeft = null;
    target.rlLeft = null;
    target.ivDivider = null;
    target.tvSearchFilter = null;
    target.ivInnerSearch = null;
    target.etSearch = null;
    target.llSearch = null;
    target.rlCenter = null;
    target.ivRight = null;
    target.tvRight = null;
    target.rlRight = null;
    target.tvBadge = null;
    target.tvTitle = null;
    target.ivSearchClear = null;
    target.ivTitlebarIcon = null;
    target.rlTitlebarTitle = null;

    // Listeners are removed through the views stored here, because the target fields were just
    // cleared.
    rlLeftView.setOnClickListener(null);
    rlLeftView = null;
    ivDividerView.setOnClickListener(null);
    ivDividerView = null;
    tvSearchFilterView.setOnClickListener(null);
    tvSearchFilterView = null;
    // The search box is the only view with three hooks, so all three are undone here.
    etSearchView.setOnClickListener(null);
    ((TextView) etSearchView).setOnEditorActionListener(null);
    ((TextView) etSearchView).removeTextChangedListener(searchTextWatcher);
    searchTextWatcher = null;
    etSearchView = null;
    llSearchView.setOnClickListener(null);
    llSearchView = null;
    rlRightView.setOnClickListener(null);
    rlRightView = null;
    ivSearchClearView.setOnClickListener(null);
    ivSearchClearView = null;

    // Cleared last, so the state check at the top catches any later call.
    this.target = null;
  }
}
