/*
 * Binds the nickname editor's views and events to its activity. The input box, clear icon and
 * title bar go into the activity's fields. Text changes in the box are forwarded to
 * onEtTextChange, and clicks on the clear icon, back icon and right title text call onClick,
 * onBackClick and onRightClick. The watcher and the four event views are kept so unbind can detach
 * exactly what was attached.
 */
package com.zalnevo.c.ui.mine.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class SetNicknameActivity_ViewBinding<T extends SetNicknameActivity> implements Unbinder {
  protected T target;

  private View viewEtInput;

  private TextWatcher etInputTextWatcher;

  private View viewIvClear;

  private View viewTitleLeft;

  private View viewTitleRight;

  @UiThread
  public SetNicknameActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.et_input, "field 'etInput' and method 'onEtTextChange'");
    // findRequiredView throws if the id is absent; castView then throws if the view is not an
    // EditText, naming the quoted field in the message.
    target.etInput = Utils.castView(view, R.id.et_input, "field 'etInput'", EditText.class);
    viewEtInput = view;
    // Only onTextChanged forwards anything; the before and after callbacks do nothing.
    etInputTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onEtTextChange(p0, p1, p2, p3);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(etInputTextWatcher);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    viewIvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so the activity can switch on its id.
        target.onClick(p0);
      }
    });
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.iv_title_left, "method 'onBackClick'");
    viewTitleLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_title_right, "method 'onRightClick'");
    viewTitleRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRightClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Fails on a second unbind, when target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.etInput = null;
    target.ivClear = null;
    target.titleBar = null;

    ((TextView) viewEtInput).removeTextChangedListener(etInputTextWatcher);
    // Removal needs the same watcher instance that was added, which is why it was kept in a field;
    // nulling it afterwards drops that last reference.
    etInputTextWatcher = null;
    viewEtInput = null;
    viewIvClear.setOnClickListener(null);
    viewIvClear = null;
    viewTitleLeft.setOnClickListener(null);
    viewTitleLeft = null;
    viewTitleRight.setOnClickListener(null);
    viewTitleRight = null;

    this.target = null;
  }
}
