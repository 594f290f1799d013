/*
 * Fills the tvTitle and tvDesc fields of TopNewsFactory.ViewHolder from one inflated news item by
 * resource ID; each lookup fails with an error naming the field if the view is missing or of
 * another type. unbind clears both fields.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class TopNewsHolder$TopNewsFactory$ViewHolder_ViewBinding<T extends TopNewsHolder.TopNewsFactory.ViewHolder>
        implements Unbinder {
    protected T target;

    @UiThread
    public TopNewsHolder$TopNewsFactory$ViewHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Unbinding twice throws, because the first call sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvTitle = null;
        target.tvDesc = null;

        this.target = null;
    }
}
