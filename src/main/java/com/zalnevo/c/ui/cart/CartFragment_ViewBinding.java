/*
 * Sets CartFragment's view fields from the source view at construction. It sends clicks on four
 * views to target.onClick, and keeps each of those views in its own field so unbind can detach the
 * listener. Every lookup is required, so construction fails if source lacks any of the ids. unbind
 * undoes the work once: it nulls the target's fields, clears the listeners and drops target, and a
 * second call throws.
 */
package com.zalnevo.c.ui.cart;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Binds the cart views of fragment_cart and sends iv_select_all, btn_submit, iv_edit_select_all
 * and btn_delete taps to target.onClick.
 */
public class CartFragment_ViewBinding<T extends CartFragment> implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as cleared.
   */
  protected T target;

  private View viewSelectAll;

  private View viewSubmit;

  private View viewEditSelectAll;

  /**
   * btn_delete has no field on the target, so this is the only reference unbind has to it.
   */
  private View viewDelete;

  @UiThread
  public CartFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.tvTotalFee = Utils.findRequiredViewAsType(source, R.id.tv_total_fee, "field 'tvTotalFee'", TextView.class);
    // The description names both the field and the handler; Utils puts it in the exception message
    // when the id is missing.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onClick'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    viewSubmit = view;
    // DebouncingOnClickListener ignores further clicks on any debounced view until the main thread
    // runs its queued re-enable, so a quick double tap on submit reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_select_all, "field 'ivSelectAll' and method 'onClick'");
    // Assigned without castView, so the target field takes the view as a plain View.
    target.ivSelectAll = view;
    viewSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_edit_select_all, "field 'ivEditSelectAll' and method 'onClick'");
    target.ivEditSelectAll = Utils.castView(view, R.id.iv_edit_select_all, "field 'ivEditSelectAll'", ImageView.class);
    viewEditSelectAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.llBottomPrice = Utils.findRequiredViewAsType(source, R.id.ll_bottom_price, "field 'llBottomPrice'", LinearLayout.class);
    target.llBottomEdit = Utils.findRequiredViewAsType(source, R.id.ll_bottom_edit, "field 'llBottomEdit'", LinearLayout.class);
    target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
    target.tvFreightFee = Utils.findRequiredViewAsType(source, R.id.tv_freight_fee, "field 'tvFreightFee'", TextView.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
    // Binds a handler only: the delete button gets a listener but no target field.
    view = Utils.findRequiredView(source, R.id.btn_delete, "method 'onClick'");
    viewDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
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
    // A second unbind finds target null and throws here instead of failing on the field writes
    // below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.rvList = null;
    target.tvTotalFee = null;
    target.btnSubmit = null;
    target.ivSelectAll = null;
    target.ivEditSelectAll = null;
    target.llBottomPrice = null;
    target.llBottomEdit = null;
    target.ptrFrame = null;
    target.tvFreightFee = null;
    target.errorPage = null;

    // Listeners are cleared through the saved views, because the target's fields were just nulled
    // and btn_delete never had a field.
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewSelectAll.setOnClickListener(null);
    viewSelectAll = null;
    viewEditSelectAll.setOnClickListener(null);
    viewEditSelectAll = null;
    viewDelete.setOnClickListener(null);
    viewDelete = null;

    // Nulling this arms the guard above for any later call.
    this.target = null;
  }
}
