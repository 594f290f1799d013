/*
 * Wires the person-info screen's layout to its activity. The constructor puts the title bar,
 * avatar image and three text views into the activity's fields. It then gives five rows (head,
 * sex, nickname, birth, health) a click listener that calls the matching activity method. The row
 * views are kept in fields only so unbind can detach those listeners; unbind may run once.
 */
package com.zalnevo.c.ui.mine.personinfo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class PersonInfoActivity_ViewBinding<T extends PersonInfoActivity> implements Unbinder {
  protected T target;

  private View viewHead;

  private View viewSex;

  private View viewNickname;

  private View viewBirth;

  private View viewHealth;

  @UiThread
  public PersonInfoActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_head, "method 'setHead'");
    viewHead = view;
    // DebouncingOnClickListener ignores further taps on any debounced view until the main thread
    // runs its posted re-enable, so a fast double tap on this row calls setHead once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setHead();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sex, "method 'setSex'");
    viewSex = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setSex();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname, "method 'setNickName'");
    viewNickname = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setNickName();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth, "method 'setBirth'");
    viewBirth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setBirth();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_health, "method 'goHealtReport'");
    viewHealth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goHealtReport();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so a second call fails at once instead of touching
    // cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivHead = null;
    target.tvSex = null;
    target.tvNickname = null;
    target.tvBirthday = null;

    // Clearing each listener drops the anonymous class that holds target, so the row views stop
    // referencing the activity.
    viewHead.setOnClickListener(null);
    viewHead = null;
    viewSex.setOnClickListener(null);
    viewSex = null;
    viewNickname.setOnClickListener(null);
    viewNickname = null;
    viewBirth.setOnClickListener(null);
    viewBirth = null;
    viewHealth.setOnClickListener(null);
    viewHealth = null;

    this.target = null;
  }
}
