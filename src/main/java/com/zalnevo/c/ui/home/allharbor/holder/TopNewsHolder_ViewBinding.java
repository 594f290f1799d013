/*
 * Fills TopNewsHolder's mvTopNews and ivTopBg from the source view by resource ID; each lookup
 * fails with an error naming the field if the view is missing or of another type. unbind clears
 * both fields and the target.
 */
package com.zalnevo.c.ui.home.allharbor.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.gongwen.marqueen.MarqueeView;

public class TopNewsHolder_ViewBinding<T extends TopNewsHolder> implements Unbinder {
    protected T target;

    @UiThread
    public TopNewsHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mvTopNews = Utils.findRequiredViewAsType(source, R.id.mv_top_news, "field 'mvTopNews'", MarqueeView.class);
        target.ivTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'ivTopBg'", ImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Calling unbind again throws, since the target was cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        target.mvTopNews = null;
        target.ivTopBg = null;

        this.target = null;
    }
}
