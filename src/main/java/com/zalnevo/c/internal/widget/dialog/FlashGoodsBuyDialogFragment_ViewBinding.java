/*
 * Fills the seven view fields of a FlashGoodsBuyDialogFragment from its inflated layout and sends
 * taps on the cancel and ensure views to its onClick(View). The fragment builds this binding
 * through ButterKnife.bind in onCreateView and calls unbind in onDestroyView. unbind nulls those
 * fields and detaches both listeners, so the fragment must not touch its views after that.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ShopAddButton;

public class FlashGoodsBuyDialogFragment_ViewBinding<T extends FlashGoodsBuyDialogFragment> implements Unbinder {
    protected T target;

    private View view2131755982;

    private View view2131755983;

    @UiThread
    public FlashGoodsBuyDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // Each lookup finds the view and checks its class; a missing id or a view of the wrong
        // type throws here, before onViewCreated uses the fields.
        target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
        target.ivFoodsTag = Utils.findRequiredViewAsType(source, R.id.iv_foods_tag, "field 'ivFoodsTag'", ImageView.class);
        target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
        target.btnShop = Utils.findRequiredViewAsType(source, R.id.btn_shop, "field 'btnShop'", ShopAddButton.class);
        target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tvDiscount'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onClick'");
        view2131755982 = view;
        // DebouncingOnClickListener drops a click that arrives before the previous click's
        // handling has finished on the main thread, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "method 'onClick'");
        view2131755983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // The check and the field clearing below both work on this local copy of the target.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.ivCover = null;
        target.ivFoodsTag = null;
        target.tvName = null;
        target.tvPrice = null;
        target.tvDesc = null;
        target.btnShop = null;
        target.tvDiscount = null;

        view2131755982.setOnClickListener(null);
        view2131755982 = null;
        view2131755983.setOnClickListener(null);
        view2131755983 = null;

        this.target = null;
    }
}
