/*
 * Connects a goods-details screen to its inflated layout. The constructor looks up each child view
 * by resource id and stores it in a field of the target activity. Seven of those views also get
 * debounced click listeners, and all seven forward to the activity's single onClick(View). The
 * binding keeps its own references to those seven views so that unbind() can later detach their
 * listeners. Calls must go constructor first, then unbind() once. After that, the target's view
 * fields are null and the binding no longer refers to the activity.
 */
package com.zalnevo.c.ui.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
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
import com.zalnevo.c.internal.widget.GoodsCountDownView;
import com.zalnevo.c.internal.widget.MyViewPager;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.ui.goods.webview.GoodsDetailsWebView;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * Typed on T so the same binding serves GoodsDetailsActivity or any subclass of it. The Unbinder
 * interface gives callers a single unbind() to release everything bound here.
 */
public class GoodsDetailsActivity_ViewBinding<T extends GoodsDetailsActivity> implements Unbinder {
  /**
   * Held until unbind(), which treats null here as the sign that the bindings were already
   * cleared. It is protected so a binding for a subclass can reach it.
   */
  protected T target;

  /**
   * Each of these seven private fields keeps the raw View that received a click listener, apart
   * from the typed field on the target. This lets unbind() still detach the listener after the
   * target's fields are nulled.
   */
  private View backView;

  private View cartView;

  private View collectView;

  private View addCartView;

  private View shareView;

  private View commentView;

  private View panicPriceView;

  /**
   * Must run on the main thread because it touches views. Each findRequiredViewAsType looks up the
   * id under source and throws, naming the quoted field, when the view is missing or is not of the
   * requested class. So a layout lacking any of these ids makes construction fail rather than
   * leave a null field.
   */
  @UiThread
  public GoodsDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.cbBanner = Utils.findRequiredViewAsType(source, R.id.cb_banner, "field 'cbBanner'", ConvenientBanner.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsDesc = Utils.findRequiredViewAsType(source, R.id.tv_goods_desc, "field 'tvGoodsDesc'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvPriceUnit = Utils.findRequiredViewAsType(source, R.id.tv_price_unit, "field 'tvPriceUnit'", TextView.class);
    target.tvPriceOrigin = Utils.findRequiredViewAsType(source, R.id.tv_price_origin, "field 'tvPriceOrigin'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    // gapOptions, like the other gap, divider and line fields, is bound as a plain View with no
    // class check, so any view type in the layout is accepted.
    target.gapOptions = Utils.findRequiredView(source, R.id.gap_options, "field 'gapOptions'");
    target.tvProductionPlace = Utils.findRequiredViewAsType(source, R.id.tv_production_place, "field 'tvProductionPlace'", TextView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'tvBrand'", TextView.class);
    target.tvGoodsIntro = Utils.findRequiredViewAsType(source, R.id.tv_goods_intro, "field 'tvGoodsIntro'", TextView.class);
    // Reused for each clickable view. The view is looked up once untyped, then cast for the target
    // field and kept as the raw View for listener removal, so both references point at the same
    // object.
    View view;
    // The description names both the field and the method, so a missing iv_back reports that the
    // click handler could not be wired either.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread runs the
    // re-enable it posts after the previous click. So a rapid double tap on any of these views
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view forwards to this one method, so onClick must tell them apart by v's
        // id. The anonymous class holds a reference to target until the listener is removed in
        // unbind().
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cart, "field 'ivCart' and method 'onClick'");
    target.ivCart = Utils.castView(view, R.id.iv_cart, "field 'ivCart'", ImageView.class);
    cartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_collect, "field 'ivCollect' and method 'onClick'");
    target.ivCollect = Utils.castView(view, R.id.iv_collect, "field 'ivCollect'", ImageView.class);
    collectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add_cart, "field 'tvAddCart' and method 'onClick'");
    target.tvAddCart = Utils.castView(view, R.id.tv_add_cart, "field 'tvAddCart'", TextView.class);
    addCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views that get no listener are bound only to the target; the binding keeps no reference of
    // its own to them.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.llDetails = Utils.findRequiredViewAsType(source, R.id.ll_details, "field 'llDetails'", LinearLayout.class);
    target.tvCartBadge = Utils.findRequiredViewAsType(source, R.id.tv_cart_badge, "field 'tvCartBadge'", TextView.class);
    target.flBadge = Utils.findRequiredViewAsType(source, R.id.fl_badge, "field 'flBadge'", FrameLayout.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_comment_count, "field 'tvCommentCount'", TextView.class);
    target.llPromotion = Utils.findRequiredViewAsType(source, R.id.ll_promotion, "field 'llPromotion'", LinearLayout.class);
    target.gapPromotion = Utils.findRequiredView(source, R.id.gap_promotion, "field 'gapPromotion'");
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.llIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'llIndicator'", LinearLayout.class);
    target.llPlace = Utils.findRequiredViewAsType(source, R.id.ll_place, "field 'llPlace'", LinearLayout.class);
    target.dividerPlace = Utils.findRequiredView(source, R.id.divider_place, "field 'dividerPlace'");
    target.llBrand = Utils.findRequiredViewAsType(source, R.id.ll_brand, "field 'llBrand'", LinearLayout.class);
    target.dividerBrand = Utils.findRequiredView(source, R.id.divider_brand, "field 'dividerBrand'");
    // The whole comment row is the click target, so the View passed to onClick for it is this
    // LinearLayout with id ll_comment.
    view = Utils.findRequiredView(source, R.id.ll_comment, "field 'llComment' and method 'onClick'");
    target.llComment = Utils.castView(view, R.id.ll_comment, "field 'llComment'", LinearLayout.class);
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.lineBottom = Utils.findRequiredView(source, R.id.line_bottom, "field 'lineBottom'");
    target.flTitle = Utils.findRequiredViewAsType(source, R.id.fl_title, "field 'flTitle'", FrameLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tflOptions = Utils.findRequiredViewAsType(source, R.id.tfl_options, "field 'tflOptions'", TagFlowLayout.class);
    target.ivGoodsOptionsHelp = Utils.findRequiredViewAsType(source, R.id.iv_goods_options_help, "field 'ivGoodsOptionsHelp'", ImageView.class);
    target.ivMemberGoodsTag = Utils.findRequiredViewAsType(source, R.id.iv_member_goods_tag, "field 'ivMemberGoodsTag'", ImageView.class);
    target.ivMemberPriceTag = Utils.findRequiredViewAsType(source, R.id.iv_member_price_tag, "field 'ivMemberPriceTag'", ImageView.class);
    target.tvTimeDesc = Utils.findRequiredViewAsType(source, R.id.tv_time_desc, "field 'tvTimeDesc'", TextView.class);
    target.countDownView = Utils.findRequiredViewAsType(source, R.id.countDownView, "field 'countDownView'", GoodsCountDownView.class);
    target.llPanicTime = Utils.findRequiredViewAsType(source, R.id.ll_panic_time, "field 'llPanicTime'", LinearLayout.class);
    target.tvPanicOver = Utils.findRequiredViewAsType(source, R.id.tv_panic_over, "field 'tvPanicOver'", TextView.class);
    // As with the comment row, the panic-price container itself carries the listener, so onClick
    // sees the id ll_panic_price.
    view = Utils.findRequiredView(source, R.id.ll_panic_price, "field 'llPanicPrice' and method 'onClick'");
    target.llPanicPrice = Utils.castView(view, R.id.ll_panic_price, "field 'llPanicPrice'", LinearLayout.class);
    panicPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Unlike llPanicPrice, llPrice is bound without a class check, so its field on the target is
    // typed no more narrowly than View.
    target.llPrice = Utils.findRequiredView(source, R.id.ll_price, "field 'llPrice'");
    target.tvPanicPrice = Utils.findRequiredViewAsType(source, R.id.tv_panic_price, "field 'tvPanicPrice'", TextView.class);
    target.tvPanicUnit = Utils.findRequiredViewAsType(source, R.id.tv_panic_unit, "field 'tvPanicUnit'", TextView.class);
    target.tvPanicDesc = Utils.findRequiredViewAsType(source, R.id.tv_panic_desc, "field 'tvPanicDesc'", TextView.class);
    target.tvTransportation = Utils.findRequiredViewAsType(source, R.id.tv_transportation, "field 'tvTransportation'", TextView.class);
    target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tv_freight, "field 'tvFreight'", TextView.class);
    target.llTransportation = Utils.findRequiredViewAsType(source, R.id.ll_transportation, "field 'llTransportation'", LinearLayout.class);
    target.tvMaker = Utils.findRequiredViewAsType(source, R.id.tv_maker, "field 'tvMaker'", TextView.class);
    target.llMaker = Utils.findRequiredViewAsType(source, R.id.ll_maker, "field 'llMaker'", LinearLayout.class);
    target.dividerMaker = Utils.findRequiredView(source, R.id.divider_maker, "field 'dividerMaker'");
    target.tvGroupPromotion = Utils.findRequiredViewAsType(source, R.id.tv_group_promotion, "field 'tvGroupPromotion'", TextView.class);
    target.wvGoodsDetails = Utils.findRequiredViewAsType(source, R.id.wv_goods_details, "field 'wvGoodsDetails'", GoodsDetailsWebView.class);
    target.llWebDetailsFaqs = Utils.findRequiredViewAsType(source, R.id.ll_web_details_faqs, "field 'llWebDetailsFaqs'", LinearLayout.class);
    target.faqIndicator = Utils.findRequiredViewAsType(source, R.id.faq_indicator, "field 'faqIndicator'", MagicIndicator.class);
    target.vpDetails = Utils.findRequiredViewAsType(source, R.id.vp_details, "field 'vpDetails'", MyViewPager.class);
    target.llStoreInfo = Utils.findRequiredViewAsType(source, R.id.ll_store_info, "field 'llStoreInfo'", LinearLayout.class);
    target.tvStoreInfo = Utils.findRequiredViewAsType(source, R.id.tv_store_info, "field 'tvStoreInfo'", TextView.class);
    target.ivStore = Utils.findRequiredViewAsType(source, R.id.iv_store, "field 'ivStore'", ImageView.class);
    target.tvStoreName = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'tvStoreName'", TextView.class);
    target.llStore = Utils.findRequiredViewAsType(source, R.id.ll_store, "field 'llStore'", LinearLayout.class);
    target.gapStore = Utils.findRequiredView(source, R.id.gap_store, "field 'gapStore'");
    // Last lookup. If any earlier lookup threw, the fields and listeners already set before it
    // stay on the target, since nothing here rolls them back.
    target.tvFirstBuyWeight = Utils.findRequiredViewAsType(source, R.id.tv_first_buy_weight, "field 'tvFirstBuyWeight'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local so the check and the clearing use one reference. Null means unbind()
    // already ran, so a second call throws IllegalStateException instead of passing silently.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulls each view field set in the constructor so the activity stops holding the view tree.
    // Any later access to these fields from the activity will see null.
    target.cbBanner = null;
    target.tvGoodsName = null;
    target.tvGoodsDesc = null;
    target.tvPrice = null;
    target.tvPriceUnit = null;
    target.tvPriceOrigin = null;
    target.tvUnit = null;
    target.gapOptions = null;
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
    target.llPromotion = null;
    target.gapPromotion = null;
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
    target.tflOptions = null;
    target.ivGoodsOptionsHelp = null;
    target.ivMemberGoodsTag = null;
    target.ivMemberPriceTag = null;
    target.tvTimeDesc = null;
    target.countDownView = null;
    target.llPanicTime = null;
    target.tvPanicOver = null;
    target.llPanicPrice = null;
    target.llPrice = null;
    target.tvPanicPrice = null;
    target.tvPanicUnit = null;
    target.tvPanicDesc = null;
    target.tvTransportation = null;
    target.tvDeliveryTime = null;
    target.tvFreight = null;
    target.llTransportation = null;
    target.tvMaker = null;
    target.llMaker = null;
    target.dividerMaker = null;
    target.tvGroupPromotion = null;
    target.wvGoodsDetails = null;
    target.llWebDetailsFaqs = null;
    target.faqIndicator = null;
    target.vpDetails = null;
    target.llStoreInfo = null;
    target.tvStoreInfo = null;
    target.ivStore = null;
    target.tvStoreName = null;
    target.llStore = null;
    target.gapStore = null;
    target.tvFirstBuyWeight = null;

    // Removing each listener drops the view's reference to the anonymous listener, and through it
    // to target. The raw view fields are then cleared too.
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

    // Cleared last, so from here any further unbind() hits the null check above.
    this.target = null;
  }
}
