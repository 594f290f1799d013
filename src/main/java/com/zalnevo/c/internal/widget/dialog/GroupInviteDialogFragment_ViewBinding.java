/*
 * Connects the four tappable views of GroupInviteDialogFragment, which are the Weibo, WeChat
 * moments and WeChat friend share rows and the close icon, to its OnClick(View). The constructor
 * looks up each view, keeps it in a field and gives it a debouncing listener. unbind clears all
 * four listeners and fields, so the destroyed view no longer points back at the fragment.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class GroupInviteDialogFragment_ViewBinding<T extends GroupInviteDialogFragment> implements Unbinder {
    protected T target;

    private View view2131756101;

    private View view2131756098;

    private View view2131756104;

    private View view2131755595;

    @UiThread
    public GroupInviteDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // The lookup throws at once if the layout has no such id, with a message naming the
        // OnClick method it feeds.
        view = Utils.findRequiredView(source, R.id.rl_share_weibo, "method 'OnClick'");
        view2131756101 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share_wx_circle, "method 'OnClick'");
        view2131756098 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_share_wx_friend, "method 'OnClick'");
        view2131756104 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'OnClick'");
        view2131755595 = view;
        // The close icon shares the same handler, which branches on the view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Throws on a second call; the fragment calls unbind only when its unbinder field is
        // non-null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        view2131756101.setOnClickListener(null);
        view2131756101 = null;
        view2131756098.setOnClickListener(null);
        view2131756098 = null;
        view2131756104.setOnClickListener(null);
        view2131756104 = null;
        view2131755595.setOnClickListener(null);
        view2131755595 = null;

        target = null;
    }
}
