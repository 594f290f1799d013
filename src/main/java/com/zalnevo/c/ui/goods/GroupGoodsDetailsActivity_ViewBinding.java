/*
 * Looks up the product-detail screen's views in an inflated layout by resource id, stores each one
 * in a field of the target activity, and attaches a debouncing click listener to nine of them that
 * forwards every tap to the activity's single onClick method. The constructor does all the binding
 * at once and must run on the main thread after the layout exists. unbind reverses it: it nulls
 * every activity field, detaches the nine listeners through the private copies held here, and then
 * drops the target. Calling unbind a second time throws, because the cleared target is the marker
 * for "already unbound".
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.MyViewPager;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class GroupGoodsDetailsActivity_ViewBinding<T extends GroupGoodsDetailsActivity> implements Unbinder {
    /**
     * The activity being bound. The constructor sets it, and unbind sets it to null as its final
     * step, which is how a repeated unbind is detected.
     */
    protected T target;

    /**
     * These nine references exist only so unbind can remove click listeners. unbind nulls the
     * activity's own fields first, so it cannot reach the views through them. The pay-rule arrow
     * has no activity field at all, so this is its only reference.
     */
    private View payRuleArrowView;
    private View llCommentView;
    private View ivCollectView;
    private View ivShareView;
    private View llTaxView;
    private View ivBackView;
    private View ivCartView;
    private View tvSinglePriceView;
    private View tvGroupPriceView;

    /**
     * source is the root of the view tree to search. Every lookup is "required": a missing id, or
     * a view of the wrong class, makes the library helper throw with the quoted description in its
     * message. The constructor therefore either binds everything or fails partway through.
     */
    @UiThread
    public GroupGoodsDetailsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // A scratch variable, reused for each clickable view. That view is needed twice, once to
        // cast into the activity field and once to attach a listener and keep a private copy.
        View view;
        target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
        target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
        target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
        target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
        target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
        target.tvGroupSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_sale_info, "field 'tvGroupSaleInfo'", TextView.class);
        target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
        target.tflOptions = Utils.findRequiredViewAsType(source, R.id.tfl_options, "field 'tflOptions'", TagFlowLayout.class);
        target.ivGoodsOptionsHelp = Utils.findRequiredViewAsType(source, R.id.iv_goods_options_help, "field 'ivGoodsOptionsHelp'", ImageView.class);
        // gapOptions is bound as a plain View with no cast, so any view class at that id is
        // accepted.
        target.gapOptions = Utils.findRequiredView(source, R.id.gap_options, "field 'gapOptions'");
        target.tvProductionPlace = Utils.findRequiredViewAsType(source, R.id.tv_production_place, "field 'tvProductionPlace'", TextView.class);
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
        target.tvGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'tvGoodsIntro'", TextView.class);
        // Clickable views take two steps, an untyped find and then castView, instead of the
        // one-step typed lookup. The untyped view is what gets stored for unbinding and receives
        // the listener. The description names both the field and the method, so a failure message
        // identifies both uses.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        // DebouncingOnClickListener drops clicks that arrive in quick succession and calls doClick
        // only for the ones it lets through. A rapid double tap on the back icon therefore reaches
        // the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All nine listeners call the same target.onClick with the tapped view. The
                // activity must tell them apart by the view's id, so changing an id in the layout
                // also means changing that dispatch.
                target.onClick(v);
            }
        });
        // The cart icon is bound and wired exactly like the back icon above. Only the id and the
        // target field differ.
        view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onClick'");
        target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
        ivCartView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
        target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
        ivCollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // rlContent is cast only to ViewGroup, so the layout may use any container class there.
        // svContent must really be a NestedScrollView, or the cast fails.
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
        target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rlContent'", ViewGroup.class);
        target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
        target.tvCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_badge, "field 'tvCartBadge'", TextView.class);
        target.flBadge = Utils.findRequiredViewAsType(source, R.id.fl_badge, "field 'flBadge'", FrameLayout.class);
        target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
        target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
        target.gapPromotion = Utils.findRequiredView(source, R.id.gap_promotion, "field 'gapPromotion'");
        // The tax row is a LinearLayout made clickable as a whole, so a tap anywhere in the row
        // reaches onClick. tvTax below is the text inside it and is bound without a listener.
        view = Utils.findRequiredView(source, R.id.ll_tax, "field 'llTax' and method 'onClick'");
        target.llTax = Utils.castView(view, R.id.ll_tax, "field 'llTax'", LinearLayout.class);
        llTaxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
        target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
        ivShareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // errorPage is a custom widget class. If the layout declares a different class at this id,
        // the typed lookup throws during construction.
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
        target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
        target.llPlace = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'llPlace'", LinearLayout.class);
        target.dividerPlace = Utils.findRequiredView(source, R.id.divider_place, "field 'dividerPlace'");
        target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
        target.dividerBrand = Utils.findRequiredView(source, R.id.divider_brand, "field 'dividerBrand'");
        // The comment row becomes clickable as a whole, while tvCommentCount inside it is bound
        // separately for its text only.
        view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
        target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
        llCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
        target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
        target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
        target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
        target.tvGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'tvGroupMemberNum'", TextView.class);
        target.llGroupList = Utils.findRequiredViewAsType(source, R.id.ll_group_list, "field 'llGroupList'", LinearLayout.class);
        target.llGroupContent = Utils.findRequiredViewAsType(source, R.id.ll_group_content, "field 'llGroupContent'", LinearLayout.class);
        target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
        target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
        target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
        target.llWorldStore = Utils.findRequiredViewAsType(source, R.id.ll_world_store, "field 'llWorldStore'", LinearLayout.class);
        target.ivWorldStoreDivider = Utils.findRequiredViewAsType(source, R.id.iv_world_store_divider, "field 'ivWorldStoreDivider'", ImageView.class);
        // The single-price and group-price text views both act as buttons. Each goes through the
        // same onClick, and that handler distinguishes them by id.
        view = Utils.findRequiredView(source, R.id.tv_single_price, "field 'tvSinglePrice' and method 'onClick'");
        target.tvSinglePrice = Utils.castView(view, R.id.tv_single_price, "field 'tvSinglePrice'", TextView.class);
        tvSinglePriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_group_price, "field 'tvGroupPrice' and method 'onClick'");
        target.tvGroupPrice = Utils.castView(view, R.id.tv_group_price, "field 'tvGroupPrice'", TextView.class);
        tvGroupPriceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.tvTransportation = Utils.findRequiredViewAsType(source, R.id.tv_transportation, "field 'tvTransportation'", TextView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
        // The indicator and the pager come from the layout as a MagicIndicator and a MyViewPager.
        // Nothing here links them; any pairing between the two happens elsewhere.
        target.faqIndicator = Utils.findRequiredViewAsType(source, R.id.faq_indicator, "field 'faqIndicator'", MagicIndicator.class);
        target.vpDetails = Utils.findRequiredViewAsType(source, R.id.vp_details, "field 'vpDetails'", MyViewPager.class);
        // Only the method is named in the description, because no activity field receives this
        // view. It is found but never cast, so any view class works at this id.
        view = Utils.findRequiredView(source, R.id.tv_group_pay_rule_arrow, "method 'onClick'");
        payRuleArrowView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The field is read into a local before the null check, and the local is used for all
        // field clearing below. A second call finds null and throws instead of writing into a
        // stale activity.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Every field the constructor assigned is set to null, so the activity stops referencing
        // the view tree after unbinding. Code in the activity that runs after unbind and touches
        // these fields will get null.
        target.cbBanner = null;
        target.tvGoodsName = null;
        target.tvGoodsDesc = null;
        target.tvPrice = null;
        target.tvPriceUnit = null;
        target.tvPriceOrigin = null;
        target.tvUnit = null;
        target.tvGroupSaleInfo = null;
        target.llOptions = null;
        target.tflOptions = null;
        target.ivGoodsOptionsHelp = null;
        target.gapOptions = null;
        target.tvProductionPlace = null;
        target.tvBrand = null;
        target.tvGoodsIntro = null;
        target.ivBack = null;
        target.ivCart = null;
        target.ivCollect = null;
        target.svContent = null;
        target.rlContent = null;
        target.llDetails = null;
        target.tvCartBadge = null;
        target.flBadge = null;
        target.tvCommentCount = null;
        target.llPromotion = null;
        target.gapPromotion = null;
        target.llTax = null;
        target.tvTax = null;
        target.ivShare = null;
        target.errorPage = null;
        target.llBottom = null;
        target.llIndicator = null;
        target.llPlace = null;
        target.dividerPlace = null;
        target.llBrand = null;
        target.dividerBrand = null;
        target.llComment = null;
        target.lineBottom = null;
        target.flTitle = null;
        target.tvTitle = null;
        target.tvPromotion = null;
        target.ivCountry = null;
        target.tvCountry = null;
        target.tvGroupMemberNum = null;
        target.llGroupList = null;
        target.llGroupContent = null;
        target.llGroup = null;
        target.ivStore = null;
        target.tvStoreName = null;
        target.llWorldStore = null;
        target.ivWorldStoreDivider = null;
        target.tvSinglePrice = null;
        target.tvGroupPrice = null;
        target.tvTransportation = null;
        target.tvDeliveryTime = null;
        target.tvFreight = null;
        target.faqIndicator = null;
        target.vpDetails = null;

        // Listeners are removed through the private copies, because the activity fields were
        // already nulled above. Each listener is detached before its copy is dropped; reversing
        // that order would lose the only reference to the view.
        ivBackView.setOnClickListener(null);
        ivBackView = null;
        ivCartView.setOnClickListener(null);
        ivCartView = null;
        ivCollectView.setOnClickListener(null);
        ivCollectView = null;
        llTaxView.setOnClickListener(null);
        llTaxView = null;
        ivShareView.setOnClickListener(null);
        ivShareView = null;
        llCommentView.setOnClickListener(null);
        llCommentView = null;
        tvSinglePriceView.setOnClickListener(null);
        tvSinglePriceView = null;
        tvGroupPriceView.setOnClickListener(null);
        tvGroupPriceView = null;
        payRuleArrowView.setOnClickListener(null);
        payRuleArrowView = null;

        // Clearing the target last means the field nulling above has already succeeded by the time
        // unbind is marked as done. Any later call then fails at the null check.
        this.target = null;
    }
}
