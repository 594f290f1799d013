/*
 * Connects a category holder's image and name views to its layout by id and type, and unbind
 * clears both fields and the target, throwing IllegalStateException if called a second time.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class TopCategoryListAdapter$TopCategoryHolder_ViewBinding<T extends TopCategoryListAdapter.TopCategoryHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TopCategoryListAdapter$TopCategoryHolder_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing from the layout or the view is not of the
        // expected class.
        target.ivCategory = Utils.findRequiredViewAsType(source, R.id.iv_category, "field 'ivCategory'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCategory = null;
        target.tvName = null;

        this.target = null;
    }
}
