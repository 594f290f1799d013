/*
 * Fills TopSearchHolder's tvSearchWord from the source view by resource ID, failing with an error
 * naming the field if it is missing or not a TextView; unbind clears it and the target.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class TopSearchHolder_ViewBinding<T extends TopSearchHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TopSearchHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvSearchWord = Utils.findRequiredViewAsType(source, R.id.tv_search_word, "field 'tvSearchWord'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws, since the target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.tvSearchWord = null;

        this.target = null;
    }
}
