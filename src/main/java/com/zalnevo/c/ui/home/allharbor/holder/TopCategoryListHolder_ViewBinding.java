/*
 * Fills TopCategoryListHolder's viewPager and llIndicator from the source view by resource ID;
 * each lookup fails with an error naming the field if the view is missing or of another type.
 * unbind clears both fields and the stored target.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class TopCategoryListHolder_ViewBinding<T extends TopCategoryListHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TopCategoryListHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, since the target is cleared after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.viewPager = null;
        target.llIndicator = null;

        this.target = null;
    }
}
