/*
 * Connects GoodsFilterPopupWindow's annotated fields to views in its inflated layout and sends
 * clicks on the seven option and confirm views to its onClick. The constructor looks up each id,
 * fails if it is missing or has the wrong type, and keeps each clickable view so its listener can
 * be removed later. unbind clears the target's fields and those listeners, and may be called only
 * once.
 */
package com.zalnevo.c.internal.widget.popupwindow;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class GoodsFilterPopupWindow_ViewBinding<T extends GoodsFilterPopupWindow> implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings are already cleared.
     */
    protected T target;

    /**
     * Kept apart from the target's fields so unbind can still detach listeners after it has nulled
     * those fields.
     */
    private View timeAllView;
    private View timeFastView;
    private View timeFlashView;
    private View deliveryAllView;
    private View deliverySendView;
    private View deliveryPickView;
    private View ensureView;

    @UiThread
    public GoodsFilterPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing, using the description in its error text;
        // castView then checks that the view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_time_all, "field 'tvTimeAll' and method 'onClick'");
        target.tvTimeAll = Utils.castView(view, R.id.tv_time_all, "field 'tvTimeAll'", TextView.class);
        timeAllView = view;
        // DebouncingOnClickListener hands each click to doClick only when it is not suppressed as
        // a rapid repeat, and doClick forwards it to the target's shared onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_fast, "field 'tvTimeFast' and method 'onClick'");
        target.tvTimeFast = Utils.castView(view, R.id.tv_time_fast, "field 'tvTimeFast'", TextView.class);
        timeFastView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_time_flash, "field 'tvTimeFlash' and method 'onClick'");
        target.tvTimeFlash = Utils.castView(view, R.id.tv_time_flash, "field 'tvTimeFlash'", TextView.class);
        timeFlashView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delivery_all, "field 'tvDeliveryAll' and method 'onClick'");
        target.tvDeliveryAll = Utils.castView(view, R.id.tv_delivery_all, "field 'tvDeliveryAll'", TextView.class);
        deliveryAllView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delivery_send, "field 'tvDeliverySend' and method 'onClick'");
        target.tvDeliverySend = Utils.castView(view, R.id.tv_delivery_send, "field 'tvDeliverySend'", TextView.class);
        deliverySendView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_delivery_pick, "field 'tvDeliveryPick' and method 'onClick'");
        target.tvDeliveryPick = Utils.castView(view, R.id.tv_delivery_pick, "field 'tvDeliveryPick'", TextView.class);
        deliveryPickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The confirm view gets the same forwarding; the target reports to its listener and
        // dismisses from there.
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
        target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        // The field is a plain View, so no cast is needed; the title has no click handler, so
        // findRequiredViewAsType does the lookup and cast in one step.
        target.llDeliveryTime =Utils.findRequiredView(source, R.id.ll_delivery_time, "field 'llDeliveryTime'");
        target.tvSecondFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_filter_title, "field 'tvSecondFilterTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Calling unbind a second time throws here instead of hitting null views below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulls every bound field so the popup no longer refers to the layout's views.
        target.tvTimeAll = null;
        target.tvTimeFast = null;
        target.tvTimeFlash = null;
        target.tvDeliveryAll = null;
        target.tvDeliverySend = null;
        target.tvDeliveryPick = null;
        target.tvEnsure = null;
        target.llDeliveryTime = null;
        target.tvSecondFilterTitle = null;

        // Each listener refers to target, so it is removed before the stored view is dropped.
        timeAllView.setOnClickListener(null);
        timeAllView = null;
        timeFastView.setOnClickListener(null);
        timeFastView = null;
        timeFlashView.setOnClickListener(null);
        timeFlashView = null;
        deliveryAllView.setOnClickListener(null);
        deliveryAllView = null;
        deliverySendView.setOnClickListener(null);
        deliverySendView = null;
        deliveryPickView.setOnClickListener(null);
        deliveryPickView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;

        // Cleared last so the guard above catches any later call.
        this.target = null;
    }
}
