/*
 * Looks up seven views by resource id in a given root view and stores each in a field of the
 * fragment, then clears those fields and its own reference on unbind. The constructor must run
 * first, and unbind works only once per instance.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.GoodsCountDownView;

import in.srain.cube.views.ptr.PtrFrameLayout;

public class KXPanicBuyGoodsListFragment_ViewBinding<T extends KXPanicBuyGoodsListFragment> implements Unbinder {
    protected T target;

    @UiThread
    public KXPanicBuyGoodsListFragment_ViewBinding(T target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the quoted field if the id is missing or the view
        // has the wrong class, so a layout mismatch fails here instead of as a later null.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
        target.ptrFrame = Utils.findRequiredViewAsType(source, R.id.ptr_frame, "field 'ptrFrame'", PtrFrameLayout.class);
        target.llTime = Utils.findRequiredViewAsType(source, R.id.ll_time, "field 'llTime'", LinearLayout.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.tvTimeTitle = Utils.findRequiredViewAsType(source, R.id.tv_time_title, "field 'tvTimeTitle'", TextView.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", GoodsCountDownView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.rvList = null;
        target.ptrFrame = null;
        target.llTime = null;
        target.tvDesc = null;
        target.tvTimeTitle = null;
        target.errorPage = null;
        target.countDownView = null;

        // Clearing the reference releases the fragment and trips the check above on any later
        // call.
        this.target = null;
    }
}
