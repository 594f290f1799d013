/*
 * Binds the views of a goods-details screen to fields of a CommonGoodsDetailsActivity and routes
 * taps on some of them back to the activity. The constructor looks up every view by resource id in
 * the given root view and casts it to the declared widget type. It writes each one into the
 * matching field of the target. Eleven of these views also get a debounced click listener, and
 * every listener calls the same target.onClick. unbind undoes all of this: it clears the target's
 * view fields, removes the eleven listeners and drops the target, so it is meant to run exactly
 * once after construction.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.GoodsCountDownView;
import com.zalnevo.c.internal.widget.MyNoticeView;
import com.zalnevo.c.internal.widget.NestedViewPager;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.ui.goods.webview.GoodsDetailsWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * T is bounded by CommonGoodsDetailsActivity, so a binding for a subclass can extend this class
 * and reuse these lookups for the inherited fields. target is protected so such a subclass can
 * reach it.
 */
public class CommonGoodsDetailsActivity_ViewBinding<T extends CommonGoodsDetailsActivity> implements Unbinder {
  /**
   * Set in the constructor and nulled at the end of unbind. unbind treats null here as proof that
   * it has already run.
   */
  protected T target;

  /**
   * These private references to the clickable views survive the clearing of the target's fields in
   * unbind. That is how unbind can still reach each view to detach its listener afterwards.
   */
  private View panicPriceView;
  private View taxView;
  private View commentView;
  private View cartView;
  private View collectView;
  private View addCartView;
  private View singleBuyPriceView;
  private View groupBuyPriceView;
  private View backView;
  private View shareView;
  private View groupPayRuleArrowView;

  @UiThread
  public CommonGoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // One scratch local is reused for each clickable view. It holds the uncast View between the
    // lookup, the cast, the saved reference and the listener registration.
    View view;
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.ivMemberGoodsTag = Utils.findRequiredViewAsType(source, R.id.iv_member_goods_tag, "field 'ivMemberGoodsTag'", ImageView.class);
    target.tvPanicPrice = Utils.findRequiredViewAsType(source, R.id.tv_panic_price, "field 'tvPanicPrice'", TextView.class);
    target.tvPanicUnit = Utils.findRequiredViewAsType(source, R.id.tv_panic_unit, "field 'tvPanicUnit'", TextView.class);
    target.tvPanicDesc = Utils.findRequiredViewAsType(source, R.id.tv_panic_desc, "field 'tvPanicDesc'", TextView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", GoodsCountDownView.class);
    target.llPanicTime = Utils.findRequiredViewAsType(source, R.id.ll_panic_time, "field 'llPanicTime'", LinearLayout.class);
    target.tvPanicOver = Utils.findRequiredViewAsType(source, R.id.tv_panic_over, "field 'tvPanicOver'", TextView.class);
    // Clickable views are found and cast in two steps, unlike the plain fields. The uncast View is
    // needed both for setOnClickListener and for the private field that unbind uses later. The
    // description mentions both the field and onClick, so a missing view reports both bindings.
    view = Utils.findRequiredView(source, R.id.ll_panic_price, "field 'llPanicPrice' and method 'onClick'");
    target.llPanicPrice = Utils.castView(view, R.id.ll_panic_price, "field 'llPanicPrice'", LinearLayout.class);
    // Keeping this reference is what lets unbind remove the listener after target.llPanicPrice has
    // already been set to null.
    panicPriceView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a re-enable it posts to
    // the main thread has run. A quick double tap therefore reaches doClick once rather than
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // All eleven listeners forward to this one target.onClick with the tapped view. The
        // activity has to tell them apart itself, for example by clickedView.getId().
        target.onClick(clickedView);
      }
    });
    target.tvStoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_store_info, "field 'tvStoreInfo'", TextView.class);
    target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.ivMemberPriceTag = Utils.findRequiredViewAsType(source, R.id.iv_member_price_tag, "field 'ivMemberPriceTag'", ImageView.class);
    target.llPrice = Utils.findRequiredViewAsType(source, R.id.ll_price, "field 'llPrice'", LinearLayout.class);
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    // Same pattern as the panic-price row: llTax is both a field and a click source, and its raw
    // View is kept in taxView for unbind.
    view = Utils.findRequiredView(source, R.id.ll_tax, "field 'llTax' and method 'onClick'");
    target.llTax = Utils.castView(view, R.id.ll_tax, "field 'llTax'", LinearLayout.class);
    taxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    target.tvFirstBuyWeight = Utils.findRequiredViewAsType(source, R.id.tv_first_buy_weight, "field 'tvFirstBuyWeight'", TextView.class);
    target.tvGroupSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_sale_info, "field 'tvGroupSaleInfo'", TextView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.llCountry = Utils.findRequiredViewAsType(source, R.id.ll_country, "field 'llCountry'", LinearLayout.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    target.tflOptions = Utils.findRequiredViewAsType(source, R.id.tfl_options, "field 'tflOptions'", TagFlowLayout.class);
    target.ivGoodsOptionsHelp = Utils.findRequiredViewAsType(source, R.id.iv_goods_options_help, "field 'ivGoodsOptionsHelp'", ImageView.class);
    target.tvTransportation = Utils.findRequiredViewAsType(source, R.id.tv_transportation, "field 'tvTransportation'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llTransportation = Utils.findRequiredViewAsType(source, R.id.ll_transportation, "field 'llTransportation'", LinearLayout.class);
    // gapOptions is bound with findRequiredView and no class, so the field gets a plain View. The
    // same holds for the other gap, divider and line fields below.
    target.gapOptions = Utils.findRequiredView(source, R.id.gap_options, "field 'gapOptions'");
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    target.gapPromotion = Utils.findRequiredView(source, R.id.gap_promotion, "field 'gapPromotion'");
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    // The comment row is the third clickable view. Its listener goes to the same onClick as the
    // others.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.ivStoreType = Utils.findRequiredViewAsType(source, R.id.iv_store_type, "field 'ivStoreType'", ImageView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.gapStore = Utils.findRequiredView(source, R.id.gap_store, "field 'gapStore'");
    target.tvProductionPlace = Utils.findRequiredViewAsType(source, R.id.tv_production_place, "field 'tvProductionPlace'", TextView.class);
    target.llPlace = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'llPlace'", LinearLayout.class);
    target.dividerPlace = Utils.findRequiredView(source, R.id.divider_place, "field 'dividerPlace'");
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.dividerBrand = Utils.findRequiredView(source, R.id.divider_brand, "field 'dividerBrand'");
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tv_maker, "field 'tvMaker'", TextView.class);
    target.llMaker = Utils.findRequiredViewAsType(source, R.id.ll_maker, "field 'llMaker'", LinearLayout.class);
    target.dividerMaker = Utils.findRequiredView(source, R.id.divider_maker, "field 'dividerMaker'");
    target.tvGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'tvGoodsIntro'", TextView.class);
    target.faqIndicator = Utils.findRequiredViewAsType(source, R.id.faq_indicator, "field 'faqIndicator'", MagicIndicator.class);
    // vpDetails, wvGoodsDetails and svContent are the library and project widget types named in
    // their casts. If the view at these ids has any other class, the cast fails at bind time.
    target.vpDetails = Utils.findRequiredViewAsType(source, R.id.vp_details, "field 'vpDetails'", NestedViewPager.class);
    target.llWebDetailsFaqs = Utils.findRequiredViewAsType(source, R.id.ll_web_details_faqs, "field 'llWebDetailsFaqs'", LinearLayout.class);
    target.wvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.wv_goods_details, "field 'wvGoodsDetails'", GoodsDetailsWebView.class);
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    // Each bottom-bar control from here to the group-buy price (cart, collect, add to cart, single
    // buy and group buy) is bound the same way: find, cast, remember the raw View and attach a
    // debounced listener to onClick.
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onClick'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // tvCartBadge and flBadge are bound without listeners. Only ivCart among the cart views reacts
    // to taps.
    target.tvCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_badge, "field 'tvCartBadge'", TextView.class);
    target.flBadge = Utils.findRequiredViewAsType(source, R.id.fl_badge, "field 'flBadge'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onClick'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_single_buy_price, "field 'tvSingleBuyPrice' and method 'onClick'");
    target.tvSingleBuyPrice = Utils.castView(view, R.id.tv_single_buy_price, "field 'tvSingleBuyPrice'", TextView.class);
    singleBuyPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_buy_price, "field 'tvGroupBuyPrice' and method 'onClick'");
    target.tvGroupBuyPrice = Utils.castView(view, R.id.tv_group_buy_price, "field 'tvGroupBuyPrice'", TextView.class);
    groupBuyPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.llBuyBtns = Utils.findRequiredViewAsType(source, R.id.ll_buy_btns, "field 'llBuyBtns'", LinearLayout.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The back and share icons in the title bar are also routed through the shared onClick. No
    // separate handler exists for navigation or sharing.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    // tvGroupPayRuleArrow is the eleventh and last clickable view. Its raw View goes into
    // groupPayRuleArrowView so that unbind can detach the listener.
    view = Utils.findRequiredView(source, R.id.tv_group_pay_rule_arrow, "field 'tvGroupPayRuleArrow' and method 'onClick'");
    target.tvGroupPayRuleArrow = Utils.castView(view, R.id.tv_group_pay_rule_arrow, "field 'tvGroupPayRuleArrow'", TextView.class);
    groupPayRuleArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The remaining group-buy, notice and bottom-cart views are bound as fields only, with no
    // click handling attached.
    target.tvGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'tvGroupMemberNum'", TextView.class);
    target.llGroupList = Utils.findRequiredViewAsType(source, R.id.ll_group_list, "field 'llGroupList'", LinearLayout.class);
    target.llGroupContent = Utils.findRequiredViewAsType(source, R.id.ll_group_content, "field 'llGroupContent'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.tvGroupOptionsTipsTag = Utils.findRequiredViewAsType(source, R.id.tv_group_options_tips_tag, "field 'tvGroupOptionsTipsTag'", TextView.class);
    target.tvGroupOptionsTips = Utils.findRequiredViewAsType(source, R.id.tv_group_options_tips, "field 'tvGroupOptionsTips'", TextView.class);
    target.rlGroupOptionsTips = Utils.findRequiredViewAsType(source, R.id.rl_group_options_tips, "field 'rlGroupOptionsTips'", RelativeLayout.class);
    target.tvRuleName = Utils.findRequiredViewAsType(source, R.id.tv_rule_name, "field 'tvRuleName'", TextView.class);
    target.mnvNotice = Utils.findRequiredViewAsType(source, R.id.mnv_notice, "field 'mnvNotice'", MyNoticeView.class);
    target.rlBottomCart = Utils.findRequiredViewAsType(source, R.id.rl_bottom_cart, "field 'rlBottomCart'", RelativeLayout.class);
    // Like the other plain View bindings, dividerBottomCart gets an untyped View. With this the
    // constructor has assigned every field that unbind later clears.
    target.dividerBottomCart = Utils.findRequiredView(source, R.id.divider_bottom_cart, "field 'dividerBottomCart'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local once, so the checks and assignments below work on one reference
    // even though this.target is cleared at the end.
    T target = this.target;
    // unbind is single-use: a second call finds target already null and throws instead of
    // dereferencing it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Every field the constructor assigned is set back to null. Afterwards the activity holds no
    // reference to any view from this layout, and any later use of these fields throws
    // NullPointerException instead of touching a detached view.
    target.cbBanner = null;
    target.llIndicator = null;
    target.ivMemberGoodsTag = null;
    target.tvPanicPrice = null;
    target.tvPanicUnit = null;
    target.tvPanicDesc = null;
    target.tvTimeDesc = null;
    target.countDownView = null;
    target.llPanicTime = null;
    target.tvPanicOver = null;
    target.llPanicPrice = null;
    target.tvStoreInfo = null;
    target.llStoreInfo = null;
    target.tvGoodsName = null;
    target.tvGoodsDesc = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPriceOrigin = null;
    target.tvUnit = null;
    target.ivMemberPriceTag = null;
    target.llPrice = null;
    target.tvTax = null;
    target.llTax = null;
    target.tvPromotion = null;
    target.tvFirstBuyWeight = null;
    target.tvGroupSaleInfo = null;
    target.ivCountry = null;
    target.tvCountry = null;
    target.llCountry = null;
    target.llOptions = null;
    target.tflOptions = null;
    target.ivGoodsOptionsHelp = null;
    target.tvTransportation = null;
    target.tvDeliveryTime = null;
    target.tvFreight = null;
    target.llTransportation = null;
    target.gapOptions = null;
    target.llPromotion = null;
    target.gapPromotion = null;
    target.tvCommentCount = null;
    target.llComment = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.ivStoreType = null;
    target.llStore = null;
    target.gapStore = null;
    target.tvProductionPlace = null;
    target.llPlace = null;
    target.dividerPlace = null;
    target.tvBrand = null;
    target.llBrand = null;
    target.dividerBrand = null;
    target.tvMaker = null;
    target.llMaker = null;
    target.dividerMaker = null;
    target.tvGoodsIntro = null;
    target.faqIndicator = null;
    target.vpDetails = null;
    target.llWebDetailsFaqs = null;
    target.wvGoodsDetails = null;
    target.svContent = null;
    target.ivCart = null;
    target.tvCartBadge = null;
    target.flBadge = null;
    target.ivCollect = null;
    target.tvAddCart = null;
    target.tvSingleBuyPrice = null;
    target.tvGroupBuyPrice = null;
    target.llBuyBtns = null;
    target.llBottom = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.lineBottom = null;
    target.flTitle = null;
    target.errorPage = null;
    target.tvGroupPayRuleArrow = null;
    target.tvGroupMemberNum = null;
    target.llGroupList = null;
    target.llGroupContent = null;
    target.llGroup = null;
    target.tvGroupOptionsTipsTag = null;
    target.tvGroupOptionsTips = null;
    target.rlGroupOptionsTips = null;
    target.tvRuleName = null;
    target.mnvNotice = null;
    target.rlBottomCart = null;
    target.dividerBottomCart = null;

    // Listeners are removed through the private copies because the target's own fields were nulled
    // just above. Each anonymous listener captures target, so clearing it also ends the reference
    // from the view back to the activity. Every view is then dropped from this binding.
    panicPriceView.setOnClickListener(null);
    panicPriceView = null;
    taxView.setOnClickListener(null);
    taxView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    singleBuyPriceView.setOnClickListener(null);
    singleBuyPriceView = null;
    groupBuyPriceView.setOnClickListener(null);
    groupBuyPriceView = null;
    backView.setOnClickListener(null);
    backView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    groupPayRuleArrowView.setOnClickListener(null);
    groupPayRuleArrowView = null;

    // Clearing target last is what arms the guard at the top. Any later call to unbind then throws
    // IllegalStateException.
    this.target = null;
  }
}
