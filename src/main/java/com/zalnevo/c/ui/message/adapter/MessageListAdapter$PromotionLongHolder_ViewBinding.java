/*
 * Binds the three views of one extra promotion row onto a MessageListAdapter.PromotionLongHolder,
 * then clears them later. The constructor finds each id under the given source view and stores it
 * in the holder's field. unbind nulls those fields and drops the holder reference, so it may run
 * only once.
 */
package com.zalnevo.c.ui.message.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class MessageListAdapter$PromotionLongHolder_ViewBinding<T extends MessageListAdapter
        .PromotionLongHolder> implements Unbinder {
    protected T target;

    @UiThread
    public MessageListAdapter$PromotionLongHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout
                .class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.llContent = null;
        target.tvDesc = null;
        target.ivIcon = null;

        this.target = null;
    }
}
