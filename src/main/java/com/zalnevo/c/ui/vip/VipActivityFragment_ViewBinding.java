/*
 * Binds the fragment's four icon views, four row views and four text views from an inflated layout
 * into its fields, and routes clicks on the four rows to the fragment's onClick. The constructor
 * does every lookup at once. unbind reverses it by clearing the fields, then the click listeners,
 * then the target, so a second unbind throws.
 */
package com.zalnevo.c.ui.vip;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class VipActivityFragment_ViewBinding<T extends VipActivityFragment> implements Unbinder {
    /**
     * Null after unbind; the check at the start of unbind relies on this.
     */
    protected T target;
    /**
     * The row views are kept here as well as in the fragment's fields, because unbind nulls those
     * fields before it detaches the listeners.
     */
    private View rl1View;
    private View rl2View;
    private View rl3View;
    private View rl4View;

    @UiThread
    public VipActivityFragment_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type; the
        // quoted text names the field in that error.
        target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv_1, "field 'iv1'", ImageView.class);
        // Looked up untyped first, so the same view can both be cast into the field and receive
        // the click listener.
        View view1 = Utils.findRequiredView(source, R.id.rl_1, "field 'rl1' and method 'onClick'");
        target.rl1 = Utils.castView(view1, R.id.rl_1, "field 'rl1'", RelativeLayout.class);
        rl1View = view1;
        // DebouncingOnClickListener drops repeated clicks that arrive in quick succession and
        // passes the view to the fragment's onClick, which tells the rows apart by id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv_2, "field 'iv2'", ImageView.class);
        View view2 = Utils.findRequiredView(source, R.id.rl_2, "field 'rl2' and method 'onClick'");
        target.rl2 = Utils.castView(view2, R.id.rl_2, "field 'rl2'", RelativeLayout.class);
        rl2View = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv_3, "field 'iv3'", ImageView.class);
        View view3 = Utils.findRequiredView(source, R.id.rl_3, "field 'rl3' and method 'onClick'");
        target.rl3 = Utils.castView(view3, R.id.rl_3, "field 'rl3'", RelativeLayout.class);
        rl3View = view3;
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv_4, "field 'iv4'", ImageView.class);
        View view4 = Utils.findRequiredView(source, R.id.rl_4, "field 'rl4' and method 'onClick'");
        target.rl4 = Utils.castView(view4, R.id.rl_4, "field 'rl4'", RelativeLayout.class);
        rl4View = view4;
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tv1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv1'", TextView.class);
        target.tv2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv2'", TextView.class);
        target.tv3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv3'", TextView.class);
        target.tv4 = Utils.findRequiredViewAsType(source, R.id.tv_4, "field 'tv4'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against unbinding twice, since target is cleared at the end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.iv1 = null;
        target.rl1 = null;
        target.iv2 = null;
        target.rl2 = null;
        target.iv3 = null;
        target.rl3 = null;
        target.iv4 = null;
        target.rl4 = null;
        target.tv1 = null;
        target.tv2 = null;
        target.tv3 = null;
        target.tv4 = null;

        // Detaching the listeners drops the anonymous classes' references to the fragment, so the
        // view tree no longer holds it.
        rl1View.setOnClickListener(null);
        rl1View = null;
        rl2View.setOnClickListener(null);
        rl2View = null;
        rl3View.setOnClickListener(null);
        rl3View = null;
        rl4View.setOnClickListener(null);
        rl4View = null;

        this.target = null;
    }
}
