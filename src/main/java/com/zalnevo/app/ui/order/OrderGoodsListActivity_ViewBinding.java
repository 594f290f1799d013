/*
 * Binds an OrderGoodsListActivity's title bar and goods RecyclerView from a source view by id, and
 * unbind nulls both fields.
 */
package com.zalnevo.app.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;

public class OrderGoodsListActivity_ViewBinding<T extends OrderGoodsListActivity> implements Unbinder {
    protected T target;

    @UiThread
    public OrderGoodsListActivity_ViewBinding(T target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_goods_list, "field 'rvGoodsList'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.rvGoodsList = null;

        this.target = null;
    }
}
