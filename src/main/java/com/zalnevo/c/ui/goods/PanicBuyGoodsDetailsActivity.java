/*
 * Shows the detail page of one promoted goods item in either a group-buy layout or a panic-buy
 * layout. onCreate builds the presenter from the goods, store and shop ids in the intent and asks
 * it to load. The presenter answers through showGoodsDetails, which renders the group layout, or
 * showGoodsDetailsStore, which converts its bean and renders the panic layout; both end in
 * showDetails. showDetails caches the bean in goodsDetails and builds shareMessage, and the share,
 * comment and tax taps are ignored until that has happened. Collect state and the cart badge are
 * written to both bottom bars, so whichever bar is visible stays current.
 */
package com.zalnevo.c.ui.goods;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.Glide;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.GoodsCountDownView;
import com.zalnevo.c.internal.widget.MyViewPager;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.model.convert.GoodsConverter;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsStoreBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.goods.dialog.TaxDialogFragment;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 限时购 / 新人专享商品详情；拼团（999）商品显示拼团价与单独购买、开团按钮
 */
public class PanicBuyGoodsDetailsActivity extends BaseShareActivity implements GoodsDetailContract2.GoodsDetailView {

    /**
     * Intent extra keys read in onCreate with getStringExtra, so callers must put all three as
     * strings; a missing key or a value of another type reaches the presenter as null.
     */
    public static final String EXTRA_GOODS_ID = "GOODS_ID";
    public static final String EXTRA_STORE_ID = "STORE_ID";
    public static final String EXTRA_SHOP_ID = "SHOP_ID";

    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.tfl_options)
    TagFlowLayout tflOptions;
    @BindView(R.id.iv_goods_options_help)
    ImageView ivGoodsOptionsHelp;
    @BindView(R.id.tv_production_place)
    TextView tvProductionPlace;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_goods_intro)
    TextView tvGoodsIntro;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.ll_details)
    LinearLayout llDetails;
    @BindView(R.id.tv_cart_badge)
    TextView tvCartBadge;
    @BindView(R.id.fl_badge)
    FrameLayout flBadge;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.ll_place)
    LinearLayout llPlace;
    @BindView(R.id.divider_place)
    View dividerPlace;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.divider_brand)
    View dividerBrand;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_country)
    ImageView ivCountry;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.tv_transportation)
    TextView tvTransportation;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.ll_panic_price)
    LinearLayout llPanicPrice;
    @BindView(R.id.tv_panic_price)
    TextView tvPanicPrice;
    @BindView(R.id.tv_panic_unit)
    TextView tvPanicUnit;
    @BindView(R.id.ll_panic_time)
    LinearLayout llPanicTime;
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @BindView(R.id.countDownView)
    GoodsCountDownView countDownView;
    @BindView(R.id.tv_panic_desc)
    TextView tvPanicDesc;
    @BindView(R.id.tv_panic_over)
    TextView tvPanicOver;
    @BindView(R.id.rl_price)
    RelativeLayout rlPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.ll_tax)
    LinearLayout llTax;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    @BindView(R.id.tv_store_info)
    TextView tvStoreInfo;
    @BindView(R.id.faq_indicator)
    MagicIndicator faqIndicator;
    @BindView(R.id.vp_details)
    MyViewPager vpDetails;
    @BindView(R.id.iv_group_member_price_tag)
    ImageView ivGroupMemberPriceTag;
    @BindView(R.id.tv_group_price)
    TextView tvGroupPrice;
    @BindView(R.id.tv_group_price_origin)
    TextView tvGroupPriceOrigin;
    @BindView(R.id.tv_group_unit)
    TextView tvGroupUnit;
    @BindView(R.id.ll_group_price)
    LinearLayout llGroupPrice;
    @BindView(R.id.tv_group_promotion)
    TextView tvGroupPromotion;
    @BindView(R.id.iv_group_country)
    ImageView ivGroupCountry;
    @BindView(R.id.tv_group_country)
    TextView tvGroupCountry;
    @BindView(R.id.tv_group_tax)
    TextView tvGroupTax;
    @BindView(R.id.ll_group_tax)
    LinearLayout llGroupTax;
    @BindView(R.id.ll_group_options)
    LinearLayout llGroupOptions;
    @BindView(R.id.tfl_group_options)
    TagFlowLayout tflGroupOptions;
    @BindView(R.id.iv_group_goods_options_help)
    ImageView ivGroupGoodsOptionsHelp;
    @BindView(R.id.gap_group_options)
    View gapGroupOptions;
    @BindView(R.id.tv_group_pay_rule_arrow)
    TextView tvGroupPayRuleArrow;
    @BindView(R.id.tv_group_member_num)
    TextView tvGroupMemberNum;
    @BindView(R.id.ll_group_list)
    LinearLayout llGroupList;
    @BindView(R.id.ll_group_content)
    LinearLayout llGroupContent;
    @BindView(R.id.ll_group)
    LinearLayout llGroup;
    @BindView(R.id.ll_group_promotion)
    LinearLayout llGroupPromotion;
    @BindView(R.id.ll_group_detail)
    LinearLayout llGroupDetail;
    @BindView(R.id.tv_group_price_unit)
    TextView tvGroupPriceUnit;
    @BindView(R.id.tv_group_sale_info)
    TextView tvGroupSaleInfo;
    @BindView(R.id.ll_bottom_panic_goods)
    LinearLayout llBottomPanicGoods;
    @BindView(R.id.iv_group_cart)
    ImageView ivGroupCart;
    @BindView(R.id.tv_group_cart_badge)
    TextView tvGroupCartBadge;
    @BindView(R.id.fl_group_badge)
    FrameLayout flGroupBadge;
    @BindView(R.id.iv_group_collect)
    ImageView ivGroupCollect;
    @BindView(R.id.tv_single_buy_price)
    TextView tvSingleBuyPrice;
    @BindView(R.id.tv_group_buy_price)
    TextView tvGroupBuyPrice;
    @BindView(R.id.ll_bottom_group)
    LinearLayout llBottomGroup;
    @BindView(R.id.ll_panic_detail)
    LinearLayout llPanicDetail;
    @BindView(R.id.fl_panic_price)
    FrameLayout flPanicPrice;
    @BindView(R.id.tv_maker)
    TextView tvMaker;
    @BindView(R.id.ll_maker)
    LinearLayout llMaker;
    @BindView(R.id.divider_maker)
    View dividerMaker;

    /**
     * Created once in onCreate, and handed to the base class as a Releasable through getPresenter.
     */
    private GoodsDetailContract2.GoodsDetailPresenter presenter;
    /**
     * Null until the first showDetails call; the comment and tax handlers check it, and
     * onCollectClick returns early, so taps made before loading do nothing.
     */
    private GoodsDetailsBean goodsDetails;
    /**
     * Built at the end of showDetails; while it is null the share icon does nothing.
     */
    private ShareMessage shareMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_buy_goods_details);
        ButterKnife.bind(this);
        presenter = new GoodsDetailPresenterImpl(this, getIntent().getStringExtra(EXTRA_GOODS_ID),
                getIntent().getStringExtra(EXTRA_STORE_ID), getIntent().getStringExtra(EXTRA_SHOP_ID));
        tvTitle.setText(R.string.goods_details_title);
        // The content stays hidden until showDetails makes it visible, so the empty layout is not
        // seen while loading.
        svContent.setVisibility(View.GONE);
        // The presenter reports back through showGoodsDetails, showGoodsDetailsStore or
        // showLoadError.
        presenter.loadGoodsDetail();
    }

    /**
     * Serves both bottom bars: the cart and collect icons of the panic bar and of the group bar
     * share cases, so they behave the same.
     */
    @OnClick({R.id.iv_back, R.id.iv_cart, R.id.iv_collect, R.id.tv_add_cart, R.id.iv_share, R.id.ll_comment,
            R.id.ll_panic_price, R.id.ll_tax, R.id.ll_group_tax, R.id.tv_group_pay_rule_arrow, R.id.iv_group_cart,
            R.id.iv_group_collect, R.id.tv_single_buy_price, R.id.tv_group_buy_price})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_cart:
            case R.id.iv_group_cart:
                CartActivity.start(this);
                break;
            case R.id.iv_share:
                // Sharing needs the message built in showDetails, so a tap before loading is
                // ignored.
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                }
                break;
            case R.id.iv_collect:
            case R.id.iv_group_collect:
                onCollectClick();
                break;
            case R.id.tv_add_cart:
                presenter.addToCart();
                break;
            case R.id.ll_comment:
                if (goodsDetails != null) {
                    // Guarded on goodsDetails so the presenter is only asked once details have
                    // loaded.
                    presenter.openComments();
                }
                break;
            case R.id.ll_panic_price:
                ActivityNavigator.openPanicBuyList(this);
                break;
            case R.id.ll_tax:
            case R.id.ll_group_tax:
                if (goodsDetails != null) {
                    // The tax rate comes from the loaded bean; both the panic tax row and the
                    // group tax row open the same dialog under the tag "taxInfo".
                    TaxDialogFragment.newInstance(goodsDetails.getGoodsTaxRate()).show(getSupportFragmentManager(), "taxInfo");
                }
                break;
            case R.id.tv_group_pay_rule_arrow:
                ActivityNavigator.openGroupIntro(this);
                break;
            case R.id.tv_single_buy_price:
                // The single-buy button, labelled with the sku sale price, passes true; the
                // group-buy button, labelled with the promotion price, passes false.
                presenter.addToCartOrBuy(true);
                break;
            case R.id.tv_group_buy_price:
                presenter.addToCartOrBuy(false);
                break;
            default:
                break;
        }
    }

    private void onCollectClick() {
        // Login is checked before anything else, so a logged-out user is sent to login even before
        // the details have loaded.
        if (!ActivityNavigator.isLogin(this)) {
            ActivityNavigator.toLogin(this);
            return;
        }
        if (goodsDetails == null) {
            return;
        }
        // Favorites are keyed by the first sku, the same sku whose price, stock and isCollect flag
        // showDetails displays.
        String skuId = goodsDetails.getSkus().get(0).getSkuId();
        // 收藏类型 236
        if (ivCollect.isSelected()) {
            // Only ivCollect is read, which is enough because showDetails, onFavoriteAdded and
            // onFavoriteRemoved always set both collect icons to the same state.
            presenter.removeFromFavorites(skuId, String.valueOf(236));
        } else {
            presenter.addToFavorites(skuId, String.valueOf(236));
        }
    }

    @Override
    public void showGoodsDetails(GoodsDetailsBean goodsDetails) {
        // The full detail response drives the group-buy layout by passing group as true.
        showLoadingView(false);
        showDetails(goodsDetails, true);
    }

    @Override
    public void showGoodsDetailsStore(GoodsDetailsStoreBean goodsDetails) {
        // The store-form response is converted to a GoodsDetailsBean so the same rendering code
        // handles it, with group false selecting the panic-buy layout.
        showDetails(GoodsConverter.toGoodsDetailsBean(goodsDetails), false);
    }

    private void showDetails(GoodsDetailsBean bean, boolean group) {
        goodsDetails = bean;
        errorPage.setVisibility(View.GONE);
        svContent.setVisibility(View.VISIBLE);
        // Price, stock, comment count and collect state all come from the first sku only.
        GoodsSkuBean sku = bean.getSkus().get(0);
        GoodsUtils.showImages(cbBanner, bean);
        // The banner indicator row is always hidden on this page.
        llIndicator.setVisibility(View.GONE);
        tvGoodsName.setText(bean.getGoodsName());
        tvGoodsDesc.setText(bean.getGoodsTag());
        tvGoodsIntro.setText(bean.getGoodsDesc());
        tvBrand.setText(bean.getBrandName());
        tvProductionPlace.setText(bean.getProduceArea());
        tvMaker.setText(bean.getManufacturer());
        // The store is optional; when it is null the store icon and name keep whatever they
        // already showed.
        if (bean.getStore() != null) {
            Glide.with(this).load(bean.getStore().getStoreIcon()).error(R.drawable.shape_circle_cover).into(ivStore);
            tvStoreName.setText(bean.getStore().getStoreName());
        }
        // An empty comment count falls back to the zero string resource, so "" is shown as the
        // comment_count text filled with R.string.zero.
        tvCommentCount.setText(getString(R.string.comment_count,
                TextUtils.isEmpty(sku.getCommentCount()) ? getString(R.string.zero) : sku.getCommentCount()));
        // Formatted once and reused for the plain price, for the struck-through original price in
        // group mode and for the single-buy button.
        String price = getString(R.string.money_head2, PriceFormatter.format(sku.getSalePrice()));
        tvPrice.setText(price);
        tvUnit.setText(GoodsUtils.getSkuSalesUnitSuffix(bean));
        // The tax row is shown only when goodsBizType equals 2; the group tax row further down
        // uses the same test.
        llTax.setVisibility(bean.getGoodsBizType() == 2 ? View.VISIBLE : View.GONE);
        tvTax.setText(bean.getGoodsTax());
        // Only the first promotion is used; a null or empty list gives no promotion, an empty
        // promotion label and, in panic mode, a hidden panic price row.
        PromotionBean promotion = sku.getPromotionList() == null || sku.getPromotionList().isEmpty()
                ? null : sku.getPromotionList().get(0);
        tvPromotion.setText(promotion == null ? "" : promotion.getProName());
        // Exactly one detail section and one bottom bar end up visible: the group pair when group
        // is true, the panic pair otherwise.
        llGroup.setVisibility(group ? View.VISIBLE : View.GONE);
        llGroupDetail.setVisibility(group ? View.VISIBLE : View.GONE);
        llBottomGroup.setVisibility(group ? View.VISIBLE : View.GONE);
        llPanicDetail.setVisibility(group ? View.GONE : View.VISIBLE);
        llBottomPanicGoods.setVisibility(group ? View.GONE : View.VISIBLE);
        // In group mode without a promotion, none of the group price views are set and they keep
        // their previous text.
        if (group && promotion != null) {
            tvGroupPrice.setText(getString(R.string.money_head2, PriceFormatter.format(promotion.getProPrice())));
            tvGroupPriceOrigin.setText(price);
            // setFlags replaces every paint flag with strike-through, which clears anti-aliasing;
            // the next line turns it back on.
            tvGroupPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            tvGroupPriceOrigin.getPaint().setAntiAlias(true);
            tvGroupUnit.setText(GoodsUtils.getSkuSalesUnitSuffix(bean));
            tvGroupTax.setText(bean.getGoodsTax());
            llGroupTax.setVisibility(bean.getGoodsBizType() == 2 ? View.VISIBLE : View.GONE);
            tvSingleBuyPrice.setText(price);
            tvGroupBuyPrice.setText(getString(R.string.money_head2, PriceFormatter.format(promotion.getProPrice())));
            // The member-count hint is set only when the promotion carries a group-buy result;
            // otherwise it keeps its previous text.
            if (promotion.getGroupBuyResultOutput() != null) {
                tvGroupMemberNum.setText(getString(R.string.open_group_need_member_num_tips,
                        promotion.getGroupBuyResultOutput().getNeedJoinCount()));
            }
        } else if (promotion != null) {
            llPanicPrice.setVisibility(View.VISIBLE);
            tvPanicPrice.setText(getString(R.string.money_head2, PriceFormatter.format(promotion.getProPrice())));
            tvPanicDesc.setText(promotion.getProTips());
            // A positive surplusTime is handed to the countdown and the ended label is hidden;
            // zero or below hides the timer and shows the ended label instead.
            if (promotion.getSurplusTime() > 0) {
                llPanicTime.setVisibility(View.VISIBLE);
                tvPanicOver.setVisibility(View.GONE);
                countDownView.setLeftTimeMills(promotion.getSurplusTime());
            } else {
                llPanicTime.setVisibility(View.GONE);
                tvPanicOver.setVisibility(View.VISIBLE);
            }
        } else {
            llPanicPrice.setVisibility(View.GONE);
        }
        // A logged-out user always sees the item as not collected, even when the sku's isCollect
        // is 1.
        boolean collected = ActivityNavigator.isLogin(this) && sku.getIsCollect() == 1;
        ivCollect.setSelected(collected);
        ivGroupCollect.setSelected(collected);
        // Stock of zero or below disables add-to-cart and swaps its text; for example, stock 0
        // gives a disabled button showing sale_over.
        boolean soldOut = sku.getGoodsStock() <= 0;
        tvAddCart.setEnabled(!soldOut);
        tvAddCart.setText(soldOut ? R.string.sale_over : R.string.goods_add_cart);
        // The badge count comes from CartManager's own count, not from the detail response.
        showCartCount(CartManager.CART.getCartCount());
        // Built last, after goodsDetails is set, so the share icon only becomes active once the
        // page is fully filled.
        shareMessage = GoodsUtils.newShareMessage(this, bean);
    }

    @Override
    public void onFavoriteAdded() {
        // Both collect icons are updated so they stay in step for the next onCollectClick.
        ivCollect.setSelected(true);
        ivGroupCollect.setSelected(true);
        showToast(R.string.collect_success);
    }

    @Override
    public void onFavoriteRemoved() {
        ivCollect.setSelected(false);
        ivGroupCollect.setSelected(false);
        showToast(R.string.cancel_collect_ok);
    }

    /**
     * 打开商品评价
     */
    @Override
    public void openComments(String storeId, String skuId) {
        ActivityNavigator.openGoodsComment(this, skuId, storeId);
    }

    @Override
    public void showLoadError(String code, String msg) {
        // Retry runs the same load as onCreate, which ends in showDetails when it succeeds.
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.loadGoodsDetail();
            }
        });
    }

    @Override
    public void showCartCount(int cartCount) {
        // A count of zero or below hides both badges; the text is still written so it is current
        // when a badge appears again.
        flBadge.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
        tvCartBadge.setText(String.valueOf(cartCount));
        flGroupBadge.setVisibility(cartCount > 0 ? View.VISIBLE : View.GONE);
        tvGroupCartBadge.setText(String.valueOf(cartCount));
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
