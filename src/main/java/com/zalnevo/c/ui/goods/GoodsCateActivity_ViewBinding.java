/*
 * Binds the views of a GoodsCateActivity layout into its fields and sends clicks on the spinner,
 * the filter row and the sales row to the activity's onClick(View). The sales row gets a listener
 * but no activity field, so only this object holds a reference to it. unbind() clears the fields,
 * detaches the three listeners and may run only once.
 */
package com.zalnevo.c.ui.goods;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GoodsCateActivity_ViewBinding<T extends GoodsCateActivity> implements Unbinder {
    protected T target;
    /**
     * These three references exist so unbind() can remove the listeners it attached.
     */
    private View tvSpinnerView;
    private View llFiltrateView;
    private View llSalesView;

    @android.support.annotation.UiThread
    public GoodsCateActivity_ViewBinding(final T target, View source) {
        this.target = target;
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        View view;
        // The description names both the field and the method, so the error for a missing view
        // says what needed it.
        view = Utils.findRequiredView(source, R.id.tv_spinner, "field 'tvSpinner' and method 'onClick'");
        target.tvSpinner = Utils.castView(view, R.id.tv_spinner, "field 'tvSpinner'", TextView.class);
        tvSpinnerView = view;
        // Every listener forwards to the same onClick, which tells the views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivPriceSort = Utils.findRequiredViewAsType(source, R.id.iv_price_sort, "field 'ivPriceSort'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_filtrate, "field 'llFiltrate' and method 'onClick'");
        target.llFiltrate = Utils.castView(view, R.id.ll_filtrate, "field 'llFiltrate'", LinearLayout.class);
        llFiltrateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.ivFilter = Utils.findRequiredViewAsType(source, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
        target.ivCateDivider = Utils.findRequiredViewAsType(source, R.id.iv_cate_divider, "field 'ivCateDivider'", ImageView.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        // The description names only the method because the activity has no field for this view.
        // The view must still exist, or construction fails.
        view = Utils.findRequiredView(source, R.id.ll_sales, "method 'onClick'");
        llSalesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @android.support.annotation.CallSuper
    public void unbind() {
        T target = this.target;
        // Throws on a second call, because the first call nulled target at its end.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");


        // Clearing the activity's fields drops its references to the layout.
        target.titleBar = null;
        target.tvSpinner = null;
        target.ivPriceSort = null;
        target.llFiltrate = null;
        target.ivFilter = null;
        target.ivCateDivider = null;
        target.magicIndicator = null;
        target.viewPager = null;
        target.errorPage = null;


        // Detaching the listeners stops the views from holding anonymous objects that capture the
        // activity.
        tvSpinnerView.setOnClickListener(null);
        tvSpinnerView = null;
        llFiltrateView.setOnClickListener(null);
        llFiltrateView = null;
        llSalesView.setOnClickListener(null);
        llSalesView = null;
        // Nulling target last is what makes any later call hit the already-cleared check.
        this.target = null;
    }
}
