/*
 * ButterKnife-style binder that looks up each widget of the logistics detail layout in a source
 * view and stores it into the activity's fields. The help row also gets a debounced click listener
 * that forwards to the activity's onClick. unbind clears every stored reference and detaches that
 * listener, and may run only once per binder.
 */
package com.zalnevo.c.ui.myorder.logistics_information;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

/**
 * Holding the target lets unbind null the same fields the constructor filled.
 */
public class LogisticsInformationActivity_ViewBinding<T extends LogisticsInformationActivity> implements Unbinder {
    protected T target;
    /**
     * Kept only so unbind can remove the click listener from the same view.
     */
    private View rlHelpView;

    /**
     * Must run on the UI thread; every view listed here is required, so a layout lacking any of
     * these ids fails while binding rather than later.
     */
    @UiThread
    public LogisticsInformationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with the quoted field description when the id is missing
        // or the view is not of the given class.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.ivGoodsCover = Utils.findRequiredViewAsType(source, R.id.iv_goods_cover, "field 'ivGoodsCover'", ImageView.class);
        target.tvDeliveryStatus = Utils.findRequiredViewAsType(source, R.id.tv_delivery_status, "field 'tvDeliveryStatus'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvLogisticsMode = Utils.findRequiredViewAsType(source, R.id.tv_logistics_mode, "field 'tvLogisticsMode'", TextView.class);
        // Plain findRequiredView is used where the field is a bare View and no cast is needed.
        target.viewGray = Utils.findRequiredView(source, R.id.view_gray, "field 'viewGray'");
        target.rvInlandLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.rv_inland_logistics_info, "field 'rvInlandLogisticsInfo'", RecyclerView.class);
        target.tvCustomsClearance = Utils.findRequiredViewAsType(source, R.id.tv_customs_clearance, "field 'tvCustomsClearance'", TextView.class);
        target.ivHelp = Utils.findRequiredViewAsType(source, R.id.iv_help, "field 'ivHelp'", ImageView.class);
        target.rvInternationalLogisticsInfo = Utils.findRequiredViewAsType(source, R.id.rv_international_logistics_info, "field 'rvInternationalLogisticsInfo'", RecyclerView.class);
        target.viewCustomsClearanceTips = Utils.findRequiredView(source, R.id.customs_clearance_tips, "field 'viewCustomsClearanceTips'");
        target.viewInland = Utils.findRequiredView(source, R.id.view_inland, "field 'viewInland'");
        target.viewInternational = Utils.findRequiredView(source, R.id.view_international, "field 'viewInternational'");
        target.rlTriangle = Utils.findRequiredViewAsType(source, R.id.rl_triangle, "field 'rlTriangle'", RelativeLayout.class);
        View view;
        // The help row is found once and then cast separately because it serves both a field and a
        // click handler, as the error text names.
        view = Utils.findRequiredView(source, R.id.rl_help, "field 'rlHelp' and method 'onClick'");
        target.rlHelp = Utils.castView(view, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
        rlHelpView = view;
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled on the main thread, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.nsv = Utils.findRequiredViewAsType(source, R.id.nsv, "field 'nsv'", NestedScrollView.class);
        target.rlCustomsClearance = Utils.findRequiredViewAsType(source, R.id.rl_customs_clearance, "field 'rlCustomsClearance'", RelativeLayout.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
        target.rvCustomsClearance = Utils.findRequiredViewAsType(source, R.id.rv_customs_clearance, "field 'rvCustomsClearance'", RecyclerView.class);
        target.llInland = Utils.findRequiredViewAsType(source, R.id.ll_inland, "field 'llInland'", LinearLayout.class);
    }

    /**
     * Subclasses overriding unbind must call this so the fields and listener are cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target already null and throws, since the bindings were cleared by
        // the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields stops the activity from keeping references to views of a layout that
        // is going away.
        target.titlebar = null;
        target.ivGoodsCover = null;
        target.tvDeliveryStatus = null;
        target.tvDeliveryTime = null;
        target.tvLogisticsMode = null;
        target.viewGray = null;
        target.rvInlandLogisticsInfo = null;
        target.tvCustomsClearance = null;
        target.ivHelp = null;
        target.rvInternationalLogisticsInfo = null;
        target.viewCustomsClearanceTips = null;
        target.viewInland = null;
        target.viewInternational = null;
        target.rlTriangle = null;
        target.rlHelp = null;
        target.nsv = null;
        target.rlCustomsClearance = null;
        target.errorPage = null;
        target.rvCustomsClearance = null;
        target.llInland = null;

        // The listener captures target, so it is detached before the view reference is dropped.
        rlHelpView.setOnClickListener(null);
        rlHelpView = null;

        // Clearing target marks the binder as unbound for the check above.
        this.target = null;
    }
}
