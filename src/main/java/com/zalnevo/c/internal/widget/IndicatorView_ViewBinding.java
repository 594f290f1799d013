/*
 * Assigns IndicatorView's two RoundedImageView fields from views found by ID under the source
 * view, and clears them on unbind. A missing or mistyped view makes the constructor throw. Because
 * unbind clears target, calling it a second time throws IllegalStateException.
 */
package com.zalnevo.c.internal.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class IndicatorView_ViewBinding<T extends IndicatorView> implements Unbinder {
    protected T target;

    @UiThread
    public IndicatorView_ViewBinding(T target, View source) {
        this.target = target;

        target.indicatorNormal = Utils.findRequiredViewAsType(source, R.id.indicator_normal, "field 'indicatorNormal'", RoundedImageView.class);
        target.indicatorSelected = Utils.findRequiredViewAsType(source, R.id.indicator_selected, "field 'indicatorSelected'", RoundedImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.indicatorNormal = null;
        target.indicatorSelected = null;

        this.target = null;
    }
}
