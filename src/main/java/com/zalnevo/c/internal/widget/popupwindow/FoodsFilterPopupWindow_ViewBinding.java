/*
 * Connects a FoodsFilterPopupWindow to its panel's views. The constructor fills nine view fields
 * and sends taps on eight of them to the target's onClick, and unbind undoes both. For each option
 * view and the confirm view, a single lookup serves two purposes: the view found by id is cast to
 * TextView for the field and is also given the click listener. The second group's title view is
 * only stored and gets no listener. Each clickable view is also kept here so unbind can detach its
 * listener later.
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

public class FoodsFilterPopupWindow_ViewBinding<T extends FoodsFilterPopupWindow> implements Unbinder {
    protected T target;

    private View timeAllView;
    private View timeFastView;
    private View timeFlashView;
    private View deliveryAllView;
    private View deliveryEatView;
    private View deliverySendView;
    private View ensureView;
    private View deliveryPickView;

    @UiThread
    public FoodsFilterPopupWindow_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_time_all, "field 'tvTimeAll' and method 'onClick'");
        target.tvTimeAll = Utils.castView(view, R.id.tv_time_all, "field 'tvTimeAll'", TextView.class);
        timeAllView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_delivery_eat, "field 'tvDeliveryEat' and method 'onClick'");
        target.tvDeliveryEat = Utils.castView(view, R.id.tv_delivery_eat, "field 'tvDeliveryEat'", TextView.class);
        deliveryEatView = view;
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
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
        target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        ensureView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Looked up last and only as a field, because no click from it is sent to the target.
        target.tvSecondFilterTitle = Utils.findRequiredViewAsType(source, R.id.tv_second_filter_title, "field 'tvSecondFilterTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // The first call leaves target null, so a second call throws here; each binding can be
        // cleared only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Clearing the fields means a later use of these views through the popup, such as a setter
        // that calls updateSelection, throws NullPointerException.
        target.tvTimeAll = null;
        target.tvTimeFast = null;
        target.tvTimeFlash = null;
        target.tvDeliveryAll = null;
        target.tvDeliveryEat = null;
        target.tvDeliverySend = null;
        target.tvDeliveryPick = null;
        target.tvEnsure = null;
        target.tvSecondFilterTitle = null;

        // Removing each listener stops taps on these views from reaching the target after unbind;
        // the references are dropped right after.
        timeAllView.setOnClickListener(null);
        timeAllView = null;
        timeFastView.setOnClickListener(null);
        timeFastView = null;
        timeFlashView.setOnClickListener(null);
        timeFlashView = null;
        deliveryAllView.setOnClickListener(null);
        deliveryAllView = null;
        deliveryEatView.setOnClickListener(null);
        deliveryEatView = null;
        deliverySendView.setOnClickListener(null);
        deliverySendView = null;
        ensureView.setOnClickListener(null);
        ensureView = null;
        deliveryPickView.setOnClickListener(null);
        deliveryPickView = null;

        this.target = null;
    }
}
