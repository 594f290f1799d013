/*
 * Binds the address-edit layout into AddressEditActivity's fields and routes the layout's events
 * to the activity's handler methods. The constructor finds each required view by id, casts it and
 * stores it in the target. The three text fields get a TextWatcher that forwards only
 * onTextChanged, and the tag labels, confirm button and location row get debounced click
 * listeners. The views and watchers are also kept in this binding's own fields, so that unbind can
 * detach exactly those listeners. unbind is meant to run once after construction; a second call
 * throws IllegalStateException.
 */
package com.zalnevo.app.ui.mine.address;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class AddressEditActivity_ViewBinding<T extends AddressEditActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null at the end of unbind, and unbind
   * checks that null to detect a second call.
   */
  protected T target;

  private View nameView;

  /**
   * The view and its watcher are stored as a pair because removeTextChangedListener must receive
   * the same instance that was added.
   */
  private TextWatcher nameWatcher;

  private View phoneView;

  private TextWatcher phoneWatcher;

  private View doorNumView;

  private TextWatcher doorNumWatcher;

  private View tagNoneView;

  private View tagCompanyView;

  private View tagHomeView;

  private View confirmView;

  private View locationView;

  @UiThread
  public AddressEditActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // This local is reused for every view that needs a listener; each value is copied into its own
    // field before the local is reassigned.
    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.et_name, "field 'etName' and method 'onEtNameTextChange'");
    target.etName = Utils.castView(view, R.id.et_name, "field 'etName'", EditText.class);
    nameView = view;
    // Only onTextChanged is forwarded, with the same arguments the TextWatcher receives.
    // beforeTextChanged and afterTextChanged are left empty, so the activity sees each edit once,
    // after the text has changed.
    nameWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3) {
        target.onEtNameTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(nameWatcher);
    view = Utils.findRequiredView(source, R.id.et_phone, "field 'etPhone' and method 'onEtPhoneTextChange'");
    target.etPhone = Utils.castView(view, R.id.et_phone, "field 'etPhone'", EditText.class);
    phoneView = view;
    phoneWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3) {
        target.onEtPhoneTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(phoneWatcher);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.et_door_num, "field 'etDoorNum' and method 'onEtDoorNumTextChange'");
    target.etDoorNum = Utils.castView(view, R.id.et_door_num, "field 'etDoorNum'", EditText.class);
    doorNumView = view;
    doorNumWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(
        CharSequence p0,
        int p1,
        int p2,
        int p3) {
        target.onEtDoorNumTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(doorNumWatcher);
    // The tag labels use DebouncingOnClickListener, which drops rapid repeated clicks, so a double
    // tap does not call the handler twice.
    view = Utils.findRequiredView(source, R.id.tv_tag_none, "field 'tvTagNone' and method 'onTagNoneClick'");
    target.tvTagNone = Utils.castView(view, R.id.tv_tag_none, "field 'tvTagNone'", TextView.class);
    tagNoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagNoneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_company, "field 'tvTagCompany' and method 'onTagCompanyClick'");
    target.tvTagCompany = Utils.castView(view, R.id.tv_tag_company, "field 'tvTagCompany'", TextView.class);
    tagCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagCompanyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_tag_home, "field 'tvTagHome' and method 'onTagHomeClick'");
    target.tvTagHome = Utils.castView(view, R.id.tv_tag_home, "field 'tvTagHome'", TextView.class);
    tagHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTagHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'btnConfirm' and method 'confirmEditAddr'");
    target.btnConfirm = Utils.castView(view, R.id.btn_confirm, "field 'btnConfirm'", Button.class);
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirmEditAddr();
      }
    });
    target.tvTopTips = Utils.findRequiredViewAsType(source, R.id.tv_top_tips, "field 'tvTopTips'", TextView.class);
    // ll_location has no field on the activity; only its click is bound, so locationView is the
    // only reference kept to it.
    view = Utils.findRequiredView(source, R.id.ll_location, "method 'onLocationClick'");
    locationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLocationClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.etName = null;
    target.etPhone = null;
    target.tvLocation = null;
    target.etDoorNum = null;
    target.tvTagNone = null;
    target.tvTagCompany = null;
    target.tvTagHome = null;
    target.btnConfirm = null;
    target.tvTopTips = null;

    ((TextView) nameView).removeTextChangedListener(nameWatcher);
    nameWatcher = null;
    nameView = null;
    ((TextView) phoneView).removeTextChangedListener(phoneWatcher);
    phoneWatcher = null;
    phoneView = null;
    ((TextView) doorNumView).removeTextChangedListener(doorNumWatcher);
    doorNumWatcher = null;
    doorNumView = null;
    tagNoneView.setOnClickListener(null);
    tagNoneView = null;
    tagCompanyView.setOnClickListener(null);
    tagCompanyView = null;
    tagHomeView.setOnClickListener(null);
    tagHomeView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
    locationView.setOnClickListener(null);
    locationView = null;

    this.target = null;
  }
}
