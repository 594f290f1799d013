/*
 * Performs the view lookups and click wiring that ButterKnife.bind does for SettleDialogFragment,
 * and undoes them in unbind. The constructor finds every annotated id in the inflated source view,
 * checks its type and stores it into the fragment's package-private fields. It gives the five
 * clickable views listeners that forward to the fragment's onClick. It keeps its own references to
 * those five views so unbind can detach their listeners after clearing the fragment's fields. One
 * instance serves one bind: unbind ends it, and a second call throws.
 */
package com.zalnevo.c.internal.widget.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;

public class SettleDialogFragment_ViewBinding<T extends SettleDialogFragment> implements Unbinder {
    /**
     * Non-null from construction until unbind; null marks the binding as already released.
     */
    protected T target;

    /**
     * These five view references are held apart from the fragment's fields so unbind can still
     * reach the views whose listeners it must remove after those fields are nulled.
     */
    private View viewRlO2o;

    private View viewRlB2c;

    private View viewTvCancel;

    private View viewTvEnsure;

    private View viewRlKexuan;

    @UiThread
    public SettleDialogFragment_ViewBinding(final T target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has another type, so a
        // layout lacking any of these ids fails at bind time rather than on first use.
        target.ivO2o = Utils.findRequiredViewAsType(source, R.id.iv_o2o, "", ImageView.class);
        target.llO2oTitle = Utils.findRequiredViewAsType(source, R.id.ll_o2o_title, "field 'llO2oTitle'", LinearLayout.class);
        // Clickable views are looked up and cast in two steps so the plain View can also be kept
        // for unbind.
        view = Utils.findRequiredView(source, R.id.rl_o2o, "field 'rlO2o' and method 'onClick'");
        target.rlO2o = Utils.castView(view, R.id.rl_o2o, "", RelativeLayout.class);
        viewRlO2o = view;
        // DebouncingOnClickListener drops taps that arrive while a previous tap is still being
        // handled, so a quick double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Every clickable view goes to the same onClick, which tells them apart by id.
                target.onClick(p0);
            }
        });
        target.ivB2c = Utils.findRequiredViewAsType(source, R.id.iv_b2c, "", ImageView.class);
        target.tvB2cTitle = Utils.findRequiredViewAsType(source, R.id.tv_b2c_title, "field 'tvB2cTitle'", TextView.class);
        target.tvB2cNum = Utils.findRequiredViewAsType(source, R.id.tv_b2c_num, "", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_b2c, "field 'rlB2c' and method 'onClick'");
        target.rlB2c = Utils.castView(view, R.id.rl_b2c, "", RelativeLayout.class);
        viewRlB2c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'tvCancel' and method 'onClick'");
        target.tvCancel = Utils.castView(view, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        viewTvCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_ensure, "field 'tvEnsure' and method 'onClick'");
        target.tvEnsure = Utils.castView(view, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        viewTvEnsure = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", LinearLayout.class);
        target.tvBizGoods = Utils.findRequiredViewAsType(source, R.id.tv_biz_goods, "field 'tvBizGoods'", TextView.class);
        target.tvGoodsDelivery = Utils.findRequiredViewAsType(source, R.id.tv_goods_delivery, "field 'tvGoodsDelivery'", TextView.class);
        target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'tvGoodsNum'", TextView.class);
        target.llBizGoods = Utils.findRequiredViewAsType(source, R.id.ll_biz_goods, "field 'llBizGoods'", LinearLayout.class);
        target.tvBizFoods = Utils.findRequiredViewAsType(source, R.id.tv_biz_foods, "field 'tvBizFoods'", TextView.class);
        target.tvFoodsDelivery = Utils.findRequiredViewAsType(source, R.id.tv_foods_delivery, "field 'tvFoodsDelivery'", TextView.class);
        target.tvFoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_foods_num, "field 'tvFoodsNum'", TextView.class);
        target.llBizFoods = Utils.findRequiredViewAsType(source, R.id.ll_biz_foods, "field 'llBizFoods'", LinearLayout.class);
        target.ivKexuan = Utils.findRequiredViewAsType(source, R.id.iv_kexuan, "field 'ivKexuan'", ImageView.class);
        target.tvKexuanTitle = Utils.findRequiredViewAsType(source, R.id.tv_kexuan_title, "field 'tvKexuanTitle'", TextView.class);
        target.tvKexuanNum = Utils.findRequiredViewAsType(source, R.id.tv_kexuan_num, "field 'tvKexuanNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_kexuan, "field 'rlKexuan' and method 'onClick'");
        target.rlKexuan = Utils.castView(view, R.id.rl_kexuan, "field 'rlKexuan'", RelativeLayout.class);
        viewRlKexuan = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Guards against a second unbind; the first one sets target to null at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Nulling the fields keeps the fragment from holding on to the destroyed view hierarchy
        // after its view is gone.
        target.ivO2o = null;
        target.llO2oTitle = null;
        target.rlO2o = null;
        target.ivB2c = null;
        target.tvB2cTitle = null;
        target.tvB2cNum = null;
        target.rlB2c = null;
        target.tvCancel = null;
        target.tvEnsure = null;
        target.rlContent = null;
        target.tvBizGoods = null;
        target.tvGoodsDelivery = null;
        target.tvGoodsNum = null;
        target.llBizGoods = null;
        target.tvBizFoods = null;
        target.tvFoodsDelivery = null;
        target.tvFoodsNum = null;
        target.llBizFoods = null;
        target.ivKexuan = null;
        target.tvKexuanTitle = null;
        target.tvKexuanNum = null;
        target.rlKexuan = null;

        // Removing the listeners stops the views from holding the anonymous listeners, which
        // reference the fragment.
        viewRlO2o.setOnClickListener(null);
        viewRlO2o = null;
        viewRlB2c.setOnClickListener(null);
        viewRlB2c = null;
        viewTvCancel.setOnClickListener(null);
        viewTvCancel = null;
        viewTvEnsure.setOnClickListener(null);
        viewTvEnsure = null;
        viewRlKexuan.setOnClickListener(null);
        viewRlKexuan = null;

        this.target = null;
    }
}
