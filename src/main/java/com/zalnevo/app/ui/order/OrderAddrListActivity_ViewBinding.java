/*
 * Wires an OrderAddrListActivity's view fields to views found by id under a source view, and
 * routes item clicks on the inner address list to the activity's onItemClick. The constructor
 * binds every field at once, and ButterKnife's required lookups fail if a view is missing or has
 * the wrong type. unbind reverses this: it nulls each field, removes the click listener and drops
 * the target, so the binding can be released only once.
 */
package com.zalnevo.app.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ListViewForScrollView;
import com.zalnevo.c.internal.widget.TitleBar;

public class OrderAddrListActivity_ViewBinding<T extends OrderAddrListActivity> implements Unbinder {
    protected T target;

    /**
     * Holds the inner list view apart from the target's field, so unbind can still remove its
     * listener after lvAddrInner has been set to null.
     */
    private View lvAddrInnerView;

    @UiThread
    public OrderAddrListActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        View view;
        // Looked up once as a plain View because the same view serves both the field and the click
        // listener, and the description names both for lookup errors.
        view = Utils.findRequiredView(source, R.id.lv_addr_inner, "field 'lvAddrInner' and method 'onItemClick'");
        target.lvAddrInner = Utils.castView(view, R.id.lv_addr_inner, "field 'lvAddrInner'", ListViewForScrollView.class);
        lvAddrInnerView = view;
        ((AdapterView<?>)view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                target.onItemClick(parent, itemView, position, id);
            }
        });
        target.lvAddrOut = Utils.findRequiredViewAsType(source, R.id.lv_addr_out, "field 'lvAddrOut'", ListViewForScrollView.class);
        target.scrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'scrollview'", ScrollView.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.tvCanSelect = Utils.findRequiredViewAsType(source, R.id.tv_can_select, "field 'tvCanSelect'", TextView.class);
        target.ivDefault = Utils.findRequiredViewAsType(source, R.id.iv_default, "field 'ivDefault'", ImageView.class);
        target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
        target.ivDividerOut = Utils.findRequiredViewAsType(source, R.id.iv_divider_out, "field 'ivDividerOut'", ImageView.class);
        target.tvCannotSelect = Utils.findRequiredViewAsType(source, R.id.tv_cannot_select, "field 'tvCannotSelect'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second unbind call throws, because the first call nulls target at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.titlebar = null;
        target.lvAddrInner = null;
        target.lvAddrOut = null;
        target.scrollview = null;
        target.errorPage = null;
        target.tvCanSelect = null;
        target.ivDefault = null;
        target.ivDivider = null;
        target.ivDividerOut = null;
        target.tvCannotSelect = null;

        ((AdapterView<?>)lvAddrInnerView).setOnItemClickListener(null);
        lvAddrInnerView = null;

        // A null target is the released state that the check at the top of unbind tests for.
        this.target = null;
    }
}
