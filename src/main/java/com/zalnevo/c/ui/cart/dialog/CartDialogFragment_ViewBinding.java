/*
 * Connects the fragment's annotated view fields and click methods to views inside an inflated
 * layout, and undoes that in unbind. The constructor looks up each id in source, stores the view
 * in the matching field of target and, for the two selection icons and the two text buttons,
 * attaches a click listener that calls the fragment's handler. It keeps its own references to
 * those four clickable views so unbind can detach their listeners after the fragment's fields are
 * nulled. unbind can succeed only once, because target is cleared last and a second call throws.
 */
package com.zalnevo.c.ui.cart.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class CartDialogFragment_ViewBinding<T extends CartDialogFragment> implements Unbinder {
    /**
     * Set to null at the end of unbind, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * Held apart from target's fields because unbind nulls those fields before it removes the
     * listeners.
     */
    private View viewFoodsSelection;
    private View viewGoodsSelection;
    private View viewRight;
    private View viewLeft;

    @UiThread
    public CartDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and the description string
        // names the field and method in that error; castView then checks that the view is an
        // ImageView.
        view = Utils.findRequiredView(source, R.id.iv_foods_selection, "field 'ivFoodsSelection' and method 'onFoodsClick'");
        target.ivFoodsSelection = Utils.castView(view, R.id.iv_foods_selection, "field 'ivFoodsSelection'", ImageView.class);
        viewFoodsSelection = view;
        // ButterKnife's DebouncingOnClickListener suppresses repeated clicks fired in quick
        // succession before passing the click to onFoodsClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onFoodsClick();
            }
        });
        // Count and delivery label views get no listener, so only their fields are filled.
        target.tvFoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_foods_count, "field 'tvFoodsCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_goods_selection, "field 'ivGoodsSelection' and method 'onGoodsClick'");
        target.ivGoodsSelection = Utils.castView(view, R.id.iv_goods_selection, "field 'ivGoodsSelection'", ImageView.class);
        viewGoodsSelection = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onGoodsClick();
            }
        });
        target.tvGoodsCount = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'tvGoodsCount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_left, "field 'tvLeft' and method 'onLeftClick'");
        target.tvLeft = Utils.castView(view, R.id.tv_left, "field 'tvLeft'", TextView.class);
        viewLeft = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onLeftClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onConfirmClick'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onConfirmClick();
            }
        });
        target.tvFoodsDelivery = Utils.findRequiredViewAsType(source, R.id.tv_foods_delivery, "field 'tvFoodsDelivery'", TextView.class);
        target.tvGoodsDelivery = Utils.findRequiredViewAsType(source, R.id.tv_goods_delivery, "field 'tvGoodsDelivery'", TextView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind, since the first clears target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivFoodsSelection = null;
        target.tvFoodsCount = null;
        target.ivGoodsSelection = null;
        target.tvGoodsCount = null;
        target.tvLeft = null;
        target.tvRight = null;
        target.tvFoodsDelivery = null;
        target.tvGoodsDelivery = null;

        // Removing the listeners stops these views from keeping target reachable through the
        // anonymous handlers, which capture it.
        viewFoodsSelection.setOnClickListener(null);
        viewFoodsSelection = null;
        viewGoodsSelection.setOnClickListener(null);
        viewGoodsSelection = null;
        viewLeft.setOnClickListener(null);
        viewLeft = null;
        viewRight.setOnClickListener(null);
        viewRight = null;

        this.target = null;
    }
}
