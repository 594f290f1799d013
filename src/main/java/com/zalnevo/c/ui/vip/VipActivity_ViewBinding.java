/*
 * Binds the VIP activity's views from a layout into its fields. These include a TitleBar, two
 * AutoHeightViewPager pagers with their indicator containers, RecyclerViews, a NestedScrollView, a
 * VipLevelStepView and an ErrorPage. Three views also get debounced click listeners that call the
 * activity's onClick: the tv_integral and tv_growth_value texts and the rl_vip_mall_title row.
 * That row is bound for its click only and is not kept in a field. The constructor does every
 * lookup at once and throws if a required view is missing or has the wrong type. unbind clears the
 * fields, listeners and target, and a second call throws.
 */
package com.zalnevo.c.ui.vip;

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
import com.zalnevo.c.internal.widget.AutoHeightViewPager;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.stepview.VipLevelStepView;

public class VipActivity_ViewBinding<T extends VipActivity> implements Unbinder {
    protected T target;
    /**
     * The three clickable views are held here so that unbind can detach their listeners after the
     * activity's fields are already null.
     */
    private View tvIntegralView;
    private View tvGrowthValueView;
    private View rlVipMallTitleView;

    @UiThread
    public VipActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Each required lookup throws if the id is absent from source or the view is not of the
        // given class; the quoted text names the field in that error.
        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlebar, "field 'titlebar'", TitleBar.class);
        target.ivDivider = Utils.findRequiredViewAsType(source, R.id.iv_divider, "field 'ivDivider'", ImageView.class);
        // Fetched untyped so the one view can be cast into tvIntegral and also take the click
        // listener.
        View view1 = Utils.findRequiredView(source, R.id.tv_integral, "field 'tvIntegral' and method 'onClick'");
        target.tvIntegral = Utils.castView(view1, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
        tvIntegralView = view1;
        // The same activity onClick handles all three click targets, so it must tell them apart by
        // view id.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        View view2 = Utils.findRequiredView(source, R.id.tv_growth_value, "field 'tvGrowthValue' and method 'onClick'");
        target.tvGrowthValue = Utils.castView(view2, R.id.tv_growth_value, "field 'tvGrowthValue'", TextView.class);
        tvGrowthValueView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
        target.tvVip = Utils.findRequiredViewAsType(source, R.id.tv_vip, "field 'tvVip'", TextView.class);
        target.vpVipActiviy = Utils.findRequiredViewAsType(source, R.id.vp_vip_activiy, "field 'vpVipActiviy'", AutoHeightViewPager.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.llNextIndicator = Utils.findRequiredViewAsType(source, R.id.ll_next_indicator, "field 'llNextIndicator'", LinearLayout.class);
        target.llVipActivity = Utils.findRequiredViewAsType(source, R.id.ll_vip_activity, "field 'llVipActivity'", LinearLayout.class);
        target.tvVipTips = Utils.findRequiredViewAsType(source, R.id.tv_vip_tips, "field 'tvVipTips'", TextView.class);
        target.vpNextVipActiviy = Utils.findRequiredViewAsType(source, R.id.vp_next_vip_activiy, "field 'vpNextVipActiviy'", AutoHeightViewPager.class);
        target.llNextLevelActivity = Utils.findRequiredViewAsType(source, R.id.ll_next_level_activity, "field 'llNextLevelActivity'", LinearLayout.class);
        target.tvGrowUp = Utils.findRequiredViewAsType(source, R.id.tv_grow_up, "field 'tvGrowUp'", TextView.class);
        target.rvGrowUpActiviy = Utils.findRequiredViewAsType(source, R.id.rv_grow_up_activiy, "field 'rvGrowUpActiviy'", RecyclerView.class);
        target.nsvVipContent = Utils.findRequiredViewAsType(source, R.id.nsv_vip_content, "field 'nsvVipContent'", NestedScrollView.class);
        // Uses findRequiredView with no type, so viewVipMall accepts any View and no cast check is
        // made.
        target.viewVipMall = Utils.findRequiredView(source, R.id.view_vip_mall, "field 'viewVipMall'");
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.errorPage, "field 'errorPage'", ErrorPage.class);
        target.llGrowUp = Utils.findRequiredViewAsType(source, R.id.ll_grow_up, "field 'llGrowUp'", LinearLayout.class);
        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
        target.rvVipMall = Utils.findRequiredViewAsType(source, R.id.rv_vip_mall, "field 'rvVipMall'", RecyclerView.class);
        target.vipLevelStepView = Utils.findRequiredViewAsType(source, R.id.vip_level_step_view, "field 'vipLevelStepView'", VipLevelStepView.class);
        // Bound only for its click: the description names just the method, and no activity field
        // is set.
        View view5 = Utils.findRequiredView(source, R.id.rl_vip_mall_title, "method 'onClick'");
        rlVipMallTitleView = view5;
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // target is null only after an earlier unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Once nulled, these fields read as null in the activity, and it no longer holds
        // references into the view tree.
        target.titlebar = null;
        target.ivDivider = null;
        target.tvIntegral = null;
        target.tvGrowthValue = null;
        target.rlView = null;
        target.tvVip = null;
        target.vpVipActiviy = null;
        target.llIndicator = null;
        target.llNextIndicator = null;
        target.llVipActivity = null;
        target.tvVipTips = null;
        target.vpNextVipActiviy = null;
        target.llNextLevelActivity = null;
        target.tvGrowUp = null;
        target.rvGrowUpActiviy = null;
        target.nsvVipContent = null;
        target.viewVipMall = null;
        target.errorPage = null;
        target.llGrowUp = null;
        target.ivAvatar = null;
        target.rvVipMall = null;
        target.vipLevelStepView = null;

        // The listeners are removed through the saved views because the matching activity fields
        // were nulled just above, and rlVipMallTitleView has no field at all.
        tvIntegralView.setOnClickListener(null);
        tvIntegralView = null;
        tvGrowthValueView.setOnClickListener(null);
        tvGrowthValueView = null;
        rlVipMallTitleView.setOnClickListener(null);
        rlVipMallTitleView = null;

        // From here on, a repeat call to unbind throws.
        this.target = null;
    }
}
