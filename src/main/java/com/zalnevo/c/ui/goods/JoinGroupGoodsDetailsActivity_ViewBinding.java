/*
 * Wires JoinGroupGoodsDetailsActivity's views into its fields and sends clicks on the join button,
 * the more-groups entry and the introduction row to its single onClick(View). unbind() undoes all
 * of it. The three clickable views are kept in private fields because they carry listeners that
 * unbind() must remove. The other views are only assigned here and later set to null.
 */
package com.zalnevo.c.ui.goods;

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

/**
 * Binds JoinGroupGoodsDetailsActivity's views and click handlers; unbind() clears them again.
 */
public class JoinGroupGoodsDetailsActivity_ViewBinding<T extends JoinGroupGoodsDetailsActivity> implements Unbinder {
  protected T target;

  private View tvWantJoinView;

  private View tvMoreGropView;

  private View rlIntroduceView;

  @UiThread
  public JoinGroupGoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvGroupCount = Utils.findRequiredViewAsType(source, R.id.tv_group_count, "field 'tvGroupCount'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvDiffCount = Utils.findRequiredViewAsType(source, R.id.tv_diff_count, "field 'tvDiffCount'", TextView.class);
    target.tvGroupFill = Utils.findRequiredViewAsType(source, R.id.tv_group_fill, "field 'tvGroupFill'", TextView.class);
    // The join button is looked up once and serves both as the tvWantJoin field and as a click
    // target, so its description names both for the failure message.
    view = Utils.findRequiredView(source, R.id.tv_want_join, "field 'tvWantJoin' and method 'onClick'");
    target.tvWantJoin = Utils.castView(view, R.id.tv_want_join, "field 'tvWantJoin'", TextView.class);
    tvWantJoinView = view;
    // ButterKnife's debouncing listener drops a click that comes right after another, so a double
    // tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views bound only for a method have no target field, so this private reference is the only
    // handle unbind() has on them.
    view = Utils.findRequiredView(source, R.id.tv_more_grop, "method 'onClick'");
    tvMoreGropView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_introduce, "method 'onClick'");
    rlIntroduceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // target doubles as the bound flag, and null means unbind() has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.titleBar = null;
    target.ivIcon = null;
    target.tvTitle = null;
    target.tvGroupCount = null;
    target.tvPrice = null;
    target.tvDiffCount = null;
    target.tvGroupFill = null;
    target.tvWantJoin = null;
    // Listeners are detached before the references are dropped, so the views stop holding the
    // activity through their click callbacks.
    tvWantJoinView.setOnClickListener(null);
    tvWantJoinView = null;
    tvMoreGropView.setOnClickListener(null);
    tvMoreGropView = null;
    rlIntroduceView.setOnClickListener(null);
    rlIntroduceView = null;

    this.target = null;
  }
}
