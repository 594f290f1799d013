/*
 * Looks up every view the goods-details screen needs in an inflated layout, stores each in a field
 * of the activity, and wires fourteen clickable views so they all call the activity's single
 * onClick handler. The constructor does all lookups and listener wiring in one pass. It also keeps
 * its own references to the clickable views, because unbind needs them to detach listeners after
 * the activity's fields are cleared. The expected order is construct once after the layout is
 * inflated, then call unbind exactly once when the views are no longer needed. A second unbind
 * call fails rather than silently doing nothing.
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
import com.zalnevo.c.internal.widget.MyViewPager;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Binds one activity instance of type T to the views under a given root view. The type bound lets
 * subclasses of the activity reuse this binder. It holds the activity only between construction
 * and unbind.
 */
public class PanicBuyGoodsDetailsActivity_ViewBinding<T extends PanicBuyGoodsDetailsActivity> implements Unbinder {
  /**
   * The activity whose fields are filled. It is non-null from construction until unbind, and
   * unbind uses a null value here to detect a repeated call.
   */
  protected T target;

  /**
   * These fields hold the fourteen views that get a click listener, so unbind can remove each
   * listener. The activity's own fields for the same views are nulled first, so this class cannot
   * rely on them.
   */
  private View backView;
  private View cartView;
  private View collectView;
  private View addCartView;
  private View shareView;
  private View commentView;
  private View panicPriceView;
  private View taxView;
  private View groupTaxView;
  private View groupPayRuleArrowView;
  private View groupCartView;
  private View groupCollectView;
  private View singleBuyPriceView;
  private View groupBuyPriceView;

  /**
   * Must run on the main thread, because it attaches listeners to live views. Each lookup is
   * required: if an id is missing under source, or a view has the wrong class, the library throws
   * at once, and the quoted text names the field in the error message. The constructor fails on
   * the first such problem, so later fields stay unset.
   */
  @UiThread
  public PanicBuyGoodsDetailsActivity_ViewBinding(T target, View source) {
    this.target = target;

    // A single scratch variable that is reused for every clickable view. It is reassigned before
    // each use, so no listener sees a stale view.
    View view;
    // Finds the view by id under source and casts it to the given class in one call. This is used
    // for views that only need a field and no listener.
    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.llOptions = Utils.findRequiredViewAsType(source, R.id.ll_options, "field 'llOptions'", LinearLayout.class);
    target.tflOptions = Utils.findRequiredViewAsType(source, R.id.tfl_options, "field 'tflOptions'", TagFlowLayout.class);
    target.ivGoodsOptionsHelp = Utils.findRequiredViewAsType(source, R.id.iv_goods_options_help, "field 'ivGoodsOptionsHelp'", ImageView.class);
    target.tvProductionPlace = Utils.findRequiredViewAsType(source, R.id.tv_production_place, "field 'tvProductionPlace'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'tvGoodsIntro'", TextView.class);
    // Clickable views are fetched as plain View first and cast second. The uncast reference can
    // then be kept for unbind and given a listener whatever its concrete type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept here so unbind can clear this view's listener even after target.ivBack has been set to
    // null.
    backView = view;
    // The debouncing listener drops a second click that arrives before its re-enable step has been
    // posted back on the main thread. A quick double tap on back therefore reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The view that was clicked is passed through unchanged. The activity's onClick tells the
        // fourteen wired views apart by that view, since all of them share this one handler.
        target.onClick(p0);
      }
    });
    // Same pattern as back: find, cast, remember for unbind, then attach a debouncing listener
    // that forwards to onClick.
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onClick'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The add-to-cart text view is wired like the image buttons. Its click also arrives at the
    // shared onClick, so the handler must branch on this view's id.
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onClick'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The scroll container and the details layout are bound without listeners. Whatever the
    // activity does with them happens in its own code.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.tvCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_badge, "field 'tvCartBadge'", TextView.class);
    target.flBadge = Utils.findRequiredViewAsType(source, R.id.fl_badge, "field 'flBadge'", FrameLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The error page is bound like any other required view, so the layout must always contain it,
    // even when no error is shown.
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.llPlace = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'llPlace'", LinearLayout.class);
    // Divider views are bound as plain View with no cast. Any view class in the layout satisfies
    // this field, as long as the id exists.
    target.dividerPlace = Utils.findRequiredView(source, R.id.divider_place, "field 'dividerPlace'");
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.dividerBrand = Utils.findRequiredView(source, R.id.divider_brand, "field 'dividerBrand'");
    // The comment row is a LinearLayout, not a button. A tap anywhere in the row reaches onClick
    // through this listener.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivCountry = Utils.findRequiredViewAsType(source, R.id.iv_country, "field 'ivCountry'", ImageView.class);
    target.tvCountry = Utils.findRequiredViewAsType(source, R.id.tv_country, "field 'tvCountry'", TextView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.tvTransportation = Utils.findRequiredViewAsType(source, R.id.tv_transportation, "field 'tvTransportation'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    // The panic-price row is clickable as a whole. The price, unit and time views bound just after
    // it are plain fields that sit inside or near it.
    view = Utils.findRequiredView(source, R.id.ll_panic_price, "field 'llPanicPrice' and method 'onClick'");
    target.llPanicPrice = Utils.castView(view, R.id.ll_panic_price, "field 'llPanicPrice'", LinearLayout.class);
    panicPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPanicPrice = Utils.findRequiredViewAsType(source, R.id.tv_panic_price, "field 'tvPanicPrice'", TextView.class);
    target.tvPanicUnit = Utils.findRequiredViewAsType(source, R.id.tv_panic_unit, "field 'tvPanicUnit'", TextView.class);
    target.llPanicTime = Utils.findRequiredViewAsType(source, R.id.ll_panic_time, "field 'llPanicTime'", LinearLayout.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
    // This id is written in camel case, unlike the others. The layout must use exactly
    // countDownView or the required lookup throws.
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", GoodsCountDownView.class);
    target.tvPanicDesc = Utils.findRequiredViewAsType(source, R.id.tv_panic_desc, "field 'tvPanicDesc'", TextView.class);
    target.tvPanicOver = Utils.findRequiredViewAsType(source, R.id.tv_panic_over, "field 'tvPanicOver'", TextView.class);
    target.rlPrice = Utils.findRequiredViewAsType(source, R.id.rl_price, "field 'rlPrice'", RelativeLayout.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // The tax row gets its own listener. The group section later binds a separate tax row,
    // groupTaxView, which goes to the same onClick, so the handler must tell the two ids apart.
    view = Utils.findRequiredView(source, R.id.ll_tax, "field 'llTax' and method 'onClick'");
    target.llTax = Utils.castView(view, R.id.ll_tax, "field 'llTax'", LinearLayout.class);
    taxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'tvTax'", TextView.class);
    target.tvPromotion = Utils.findRequiredViewAsType(source, R.id.tv_promotion, "field 'tvPromotion'", TextView.class);
    target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    target.tvStoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_store_info, "field 'tvStoreInfo'", TextView.class);
    // The indicator and the custom pager are bound side by side. Linking them to each other is
    // left to the activity; this binder only supplies the references.
    target.faqIndicator = Utils.findRequiredViewAsType(source, R.id.faq_indicator, "field 'faqIndicator'", MagicIndicator.class);
    target.vpDetails = Utils.findRequiredViewAsType(source, R.id.vp_details, "field 'vpDetails'", MyViewPager.class);
    // From here the fields belong to the group section. Every one of them is still required, so
    // the layout must carry both the panic-buy and the group views, even if only one set is shown.
    target.ivGroupMemberPriceTag = Utils.findRequiredViewAsType(source, R.id.iv_group_member_price_tag, "field 'ivGroupMemberPriceTag'", ImageView.class);
    target.tvGroupPrice = Utils.findRequiredViewAsType(source, R.id.tv_group_price, "field 'tvGroupPrice'", TextView.class);
    target.tvGroupPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_group_price_origin, "field 'tvGroupPriceOrigin'", TextView.class);
    target.tvGroupUnit = Utils.findRequiredViewAsType(source, R.id.tv_group_unit, "field 'tvGroupUnit'", TextView.class);
    target.llGroupPrice = Utils.findRequiredViewAsType(source, R.id.ll_group_price, "field 'llGroupPrice'", LinearLayout.class);
    target.tvGroupPromotion = Utils.findRequiredViewAsType(source, R.id.tv_group_promotion, "field 'tvGroupPromotion'", TextView.class);
    target.ivGroupCountry = Utils.findRequiredViewAsType(source, R.id.iv_group_country, "field 'ivGroupCountry'", ImageView.class);
    target.tvGroupCountry = Utils.findRequiredViewAsType(source, R.id.tv_group_country, "field 'tvGroupCountry'", TextView.class);
    target.tvGroupTax = Utils.findRequiredViewAsType(source, R.id.tv_group_tax, "field 'tvGroupTax'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_group_tax, "field 'llGroupTax' and method 'onClick'");
    target.llGroupTax = Utils.castView(view, R.id.ll_group_tax, "field 'llGroupTax'", LinearLayout.class);
    groupTaxView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llGroupOptions = Utils.findRequiredViewAsType(source, R.id.ll_group_options, "field 'llGroupOptions'", LinearLayout.class);
    target.tflGroupOptions = Utils.findRequiredViewAsType(source, R.id.tfl_group_options, "field 'tflGroupOptions'", TagFlowLayout.class);
    target.ivGroupGoodsOptionsHelp = Utils.findRequiredViewAsType(source, R.id.iv_group_goods_options_help, "field 'ivGroupGoodsOptionsHelp'", ImageView.class);
    target.gapGroupOptions = Utils.findRequiredView(source, R.id.gap_group_options, "field 'gapGroupOptions'");
    // The pay-rule arrow is a TextView that takes clicks. Like every clickable view here, it is
    // also kept in a private field so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.tv_group_pay_rule_arrow, "field 'tvGroupPayRuleArrow' and method 'onClick'");
    target.tvGroupPayRuleArrow = Utils.castView(view, R.id.tv_group_pay_rule_arrow, "field 'tvGroupPayRuleArrow'", TextView.class);
    groupPayRuleArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGroupMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_group_member_num, "field 'tvGroupMemberNum'", TextView.class);
    target.llGroupList = Utils.findRequiredViewAsType(source, R.id.ll_group_list, "field 'llGroupList'", LinearLayout.class);
    target.llGroupContent = Utils.findRequiredViewAsType(source, R.id.ll_group_content, "field 'llGroupContent'", LinearLayout.class);
    target.llGroup = Utils.findRequiredViewAsType(source, R.id.ll_group, "field 'llGroup'", LinearLayout.class);
    target.llGroupPromotion = Utils.findRequiredViewAsType(source, R.id.ll_group_promotion, "field 'llGroupPromotion'", LinearLayout.class);
    target.llGroupDetail = Utils.findRequiredViewAsType(source, R.id.ll_group_detail, "field 'llGroupDetail'", LinearLayout.class);
    target.tvGroupPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_group_price_unit, "field 'tvGroupPriceUnit'", TextView.class);
    target.tvGroupSaleInfo = Utils.findRequiredViewAsType(source, R.id.tv_group_sale_info, "field 'tvGroupSaleInfo'", TextView.class);
    target.llBottomPanicGoods = Utils.findRequiredViewAsType(source, R.id.ll_bottom_panic_goods, "field 'llBottomPanicGoods'", LinearLayout.class);
    // Group cart and collect icons mirror the plain cart and collect icons. They are separate
    // views with separate ids but the same onClick target.
    view = Utils.findRequiredView(source, R.id.iv_group_cart, "field 'ivGroupCart' and method 'onClick'");
    target.ivGroupCart = Utils.castView(view, R.id.iv_group_cart, "field 'ivGroupCart'", ImageView.class);
    groupCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvGroupCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_group_cart_badge, "field 'tvGroupCartBadge'", TextView.class);
    target.flGroupBadge = Utils.findRequiredViewAsType(source, R.id.fl_group_badge, "field 'flGroupBadge'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_group_collect, "field 'ivGroupCollect' and method 'onClick'");
    target.ivGroupCollect = Utils.castView(view, R.id.iv_group_collect, "field 'ivGroupCollect'", ImageView.class);
    groupCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The single-buy and group-buy price texts each get a listener. onClick receives the view
    // itself, so the handler can tell which of the two purchase paths was tapped.
    view = Utils.findRequiredView(source, R.id.tv_single_buy_price, "field 'tvSingleBuyPrice' and method 'onClick'");
    target.tvSingleBuyPrice = Utils.castView(view, R.id.tv_single_buy_price, "field 'tvSingleBuyPrice'", TextView.class);
    singleBuyPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_group_buy_price, "field 'tvGroupBuyPrice' and method 'onClick'");
    target.tvGroupBuyPrice = Utils.castView(view, R.id.tv_group_buy_price, "field 'tvGroupBuyPrice'", TextView.class);
    groupBuyPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These last lookups bind layout containers and the maker row with no listeners. They are the
    // final required views, and once they are found construction is complete.
    target.llBottomGroup = Utils.findRequiredViewAsType(source, R.id.ll_bottom_group, "field 'llBottomGroup'", LinearLayout.class);
    target.llPanicDetail = Utils.findRequiredViewAsType(source, R.id.ll_panic_detail, "field 'llPanicDetail'", LinearLayout.class);
    target.flPanicPrice = Utils.findRequiredViewAsType(source, R.id.fl_panic_price, "field 'flPanicPrice'", FrameLayout.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tv_maker, "field 'tvMaker'", TextView.class);
    target.llMaker = Utils.findRequiredViewAsType(source, R.id.ll_maker, "field 'llMaker'", LinearLayout.class);
    target.dividerMaker = Utils.findRequiredView(source, R.id.divider_maker, "field 'dividerMaker'");
  }

  /**
   * Releases every view reference so the activity no longer holds the old view tree. Subclasses
   * that override this must call super, as the annotation requires. It must be called at most once
   * per binder.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first, so the null check and every assignment below use the
    // same reference, even though this.target is cleared at the end.
    T target = this.target;
    // this.target is null only after an earlier unbind. A second call therefore throws instead of
    // running into a null pointer further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Sets every bound field on the activity back to null, in the same order they were assigned.
    // Code in the activity that reads these fields after unbind will see null.
    target.cbBanner = null;
    target.tvGoodsName = null;
    target.tvGoodsDesc = null;
    target.llOptions = null;
    target.tflOptions = null;
    target.ivGoodsOptionsHelp = null;
    target.tvProductionPlace = null;
    target.tvBrand = null;
    target.tvGoodsIntro = null;
    target.ivBack = null;
    target.ivCart = null;
    target.ivCollect = null;
    target.tvAddCart = null;
    target.svContent = null;
    target.llDetails = null;
    target.tvCartBadge = null;
    target.flBadge = null;
    target.tvCommentCount = null;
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
    target.ivCountry = null;
    target.tvCountry = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.tvTransportation = null;
    target.tvDeliveryTime = null;
    target.tvFreight = null;
    target.llPanicPrice = null;
    target.tvPanicPrice = null;
    target.tvPanicUnit = null;
    target.llPanicTime = null;
    target.tvTimeDesc = null;
    target.countDownView = null;
    target.tvPanicDesc = null;
    target.tvPanicOver = null;
    target.rlPrice = null;
    target.tvPrice = null;
    target.tvUnit = null;
    target.llTax = null;
    target.tvTax = null;
    target.tvPromotion = null;
    target.llStoreInfo = null;
    target.tvStoreInfo = null;
    target.faqIndicator = null;
    target.vpDetails = null;
    target.ivGroupMemberPriceTag = null;
    target.tvGroupPrice = null;
    target.tvGroupPriceOrigin = null;
    target.tvGroupUnit = null;
    target.llGroupPrice = null;
    target.tvGroupPromotion = null;
    target.ivGroupCountry = null;
    target.tvGroupCountry = null;
    target.tvGroupTax = null;
    target.llGroupTax = null;
    target.llGroupOptions = null;
    target.tflGroupOptions = null;
    target.ivGroupGoodsOptionsHelp = null;
    target.gapGroupOptions = null;
    target.tvGroupPayRuleArrow = null;
    target.tvGroupMemberNum = null;
    target.llGroupList = null;
    target.llGroupContent = null;
    target.llGroup = null;
    target.llGroupPromotion = null;
    target.llGroupDetail = null;
    target.tvGroupPriceUnit = null;
    target.tvGroupSaleInfo = null;
    target.llBottomPanicGoods = null;
    target.ivGroupCart = null;
    target.tvGroupCartBadge = null;
    target.flGroupBadge = null;
    target.ivGroupCollect = null;
    target.tvSingleBuyPrice = null;
    target.tvGroupBuyPrice = null;
    target.llBottomGroup = null;
    target.llPanicDetail = null;
    target.flPanicPrice = null;
    target.tvMaker = null;
    target.llMaker = null;
    target.dividerMaker = null;

    // The listeners are detached through the binder's own copies, because the activity's fields
    // for these views were already nulled above. Removing a listener lets go of the anonymous
    // listener object, which keeps a reference to the activity.
    backView.setOnClickListener(null);
    backView = null;
    cartView.setOnClickListener(null);
    cartView = null;
    collectView.setOnClickListener(null);
    collectView = null;
    addCartView.setOnClickListener(null);
    addCartView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    panicPriceView.setOnClickListener(null);
    panicPriceView = null;
    taxView.setOnClickListener(null);
    taxView = null;
    groupTaxView.setOnClickListener(null);
    groupTaxView = null;
    groupPayRuleArrowView.setOnClickListener(null);
    groupPayRuleArrowView = null;
    groupCartView.setOnClickListener(null);
    groupCartView = null;
    groupCollectView.setOnClickListener(null);
    groupCollectView = null;
    singleBuyPriceView.setOnClickListener(null);
    singleBuyPriceView = null;
    groupBuyPriceView.setOnClickListener(null);
    groupBuyPriceView = null;

    // Cleared last, so the check at the top of this method stops any later call. No field of this
    // binder then refers to the activity or its views.
    this.target = null;
  }
}
