/*
 * Shows one goods item's detail page and forwards every buying action to a GoodsDetailPresenter
 * built from the intent's goods, store, shop and promotion ids. onCreate hides the content and
 * bottom bar and asks the presenter to load. The presenter answers through showGoodsInfo,
 * showError, showLatelyInfo, showShareLink, updateFavoriteUI and showCartCount. showGoodsInfo
 * keeps the loaded bean in goodsDetails, which the click handlers treat as the page being ready,
 * then lays out labels, promotion and group rows. The promotion state stays in the presenter,
 * which this screen queries through getPromotion, isGroupBuy, isPanicBuy and related checks.
 */
package com.zalnevo.c.ui.goods;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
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
import com.zalnevo.app.global.utils.CountDownHelper;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.GoodsCountDownView;
import com.zalnevo.c.internal.widget.MyNoticeView;
import com.zalnevo.c.internal.widget.NestedViewPager;
import com.zalnevo.c.internal.widget.flowlayout.FlowLayout;
import com.zalnevo.c.internal.widget.flowlayout.TagAdapter;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsGroupItemBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.GroupBuyResultOutputBean;
import com.zalnevo.c.model.data.entity.LatelyInfoBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.goods.dialog.GoodsLabelDialogFragment;
import com.zalnevo.c.ui.goods.dialog.TaxDialogFragment;
import com.zalnevo.c.ui.goods.webview.GoodsDetailsWebView;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * 商品详情（普通、限时抢购、拼团商品）：价格、库存、标签、税费、收藏、分享、加入购物车与立即购买/开团
 */
public class CommonGoodsDetailsActivity extends BaseShareActivity implements GoodsDetailContract.GoodsDetailView {

    /**
     * Intent extra keys. start fills all five, onCreate hands the first four to the presenter, and
     * showGoodsInfo reads the sku id straight from the intent.
     */
    public static final String EXTRA_GOODS_ID = "GOODS_ID";
    public static final String EXTRA_STORE_ID = "STORE_ID";
    public static final String EXTRA_SHOP_ID = "SHOP_ID";
    public static final String EXTRA_PRO_ID = "PRO_ID";
    public static final String EXTRA_SKU_ID = "SKU_ID";

    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.iv_member_goods_tag)
    ImageView ivMemberGoodsTag;
    @BindView(R.id.tv_panic_price)
    TextView tvPanicPrice;
    @BindView(R.id.tv_panic_unit)
    TextView tvPanicUnit;
    @BindView(R.id.tv_panic_desc)
    TextView tvPanicDesc;
    @BindView(R.id.tv_time_desc)
    TextView tvTimeDesc;
    @BindView(R.id.countDownView)
    GoodsCountDownView countDownView;
    @BindView(R.id.ll_panic_time)
    LinearLayout llPanicTime;
    @BindView(R.id.tv_panic_over)
    TextView tvPanicOver;
    @BindView(R.id.ll_panic_price)
    LinearLayout llPanicPrice;
    @BindView(R.id.tv_store_info)
    TextView tvStoreInfo;
    @BindView(R.id.ll_store_info)
    LinearLayout llStoreInfo;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_desc)
    TextView tvGoodsDesc;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_price_unit)
    TextView tvPriceUnit;
    @BindView(R.id.tv_price_origin)
    TextView tvPriceOrigin;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.iv_member_price_tag)
    ImageView ivMemberPriceTag;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.tv_tax)
    TextView tvTax;
    @BindView(R.id.ll_tax)
    LinearLayout llTax;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.tv_first_buy_weight)
    TextView tvFirstBuyWeight;
    @BindView(R.id.tv_group_sale_info)
    TextView tvGroupSaleInfo;
    @BindView(R.id.iv_country)
    ImageView ivCountry;
    @BindView(R.id.tv_country)
    TextView tvCountry;
    @BindView(R.id.ll_country)
    LinearLayout llCountry;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.tfl_options)
    TagFlowLayout tflOptions;
    @BindView(R.id.iv_goods_options_help)
    ImageView ivGoodsOptionsHelp;
    @BindView(R.id.tv_transportation)
    TextView tvTransportation;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.ll_transportation)
    LinearLayout llTransportation;
    @BindView(R.id.gap_options)
    View gapOptions;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.gap_promotion)
    View gapPromotion;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.tv_store_name)
    TextView tvStoreName;
    @BindView(R.id.iv_store_type)
    ImageView ivStoreType;
    @BindView(R.id.ll_store)
    LinearLayout llStore;
    @BindView(R.id.gap_store)
    View gapStore;
    @BindView(R.id.tv_production_place)
    TextView tvProductionPlace;
    @BindView(R.id.ll_place)
    LinearLayout llPlace;
    @BindView(R.id.divider_place)
    View dividerPlace;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.ll_brand)
    LinearLayout llBrand;
    @BindView(R.id.divider_brand)
    View dividerBrand;
    @BindView(R.id.tv_maker)
    TextView tvMaker;
    @BindView(R.id.ll_maker)
    LinearLayout llMaker;
    @BindView(R.id.divider_maker)
    View dividerMaker;
    @BindView(R.id.tv_goods_intro)
    TextView tvGoodsIntro;
    @BindView(R.id.faq_indicator)
    MagicIndicator faqIndicator;
    @BindView(R.id.vp_details)
    NestedViewPager vpDetails;
    @BindView(R.id.ll_web_details_faqs)
    LinearLayout llWebDetailsFaqs;
    @BindView(R.id.wv_goods_details)
    GoodsDetailsWebView wvGoodsDetails;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.iv_cart)
    ImageView ivCart;
    @BindView(R.id.tv_cart_badge)
    TextView tvCartBadge;
    @BindView(R.id.fl_badge)
    FrameLayout flBadge;
    @BindView(R.id.iv_collect)
    ImageView ivCollect;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
    @BindView(R.id.tv_single_buy_price)
    TextView tvSingleBuyPrice;
    @BindView(R.id.tv_group_buy_price)
    TextView tvGroupBuyPrice;
    @BindView(R.id.ll_buy_btns)
    LinearLayout llBuyBtns;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_share)
    ImageView ivShare;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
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
    @BindView(R.id.tv_group_options_tips_tag)
    TextView tvGroupOptionsTipsTag;
    @BindView(R.id.tv_group_options_tips)
    TextView tvGroupOptionsTips;
    @BindView(R.id.rl_group_options_tips)
    RelativeLayout rlGroupOptionsTips;
    @BindView(R.id.tv_rule_name)
    TextView tvRuleName;
    @BindView(R.id.mnv_notice)
    MyNoticeView mnvNotice;
    @BindView(R.id.rl_bottom_cart)
    RelativeLayout rlBottomCart;
    @BindView(R.id.divider_bottom_cart)
    View dividerBottomCart;

    /**
     * Created in onCreate before the first load, and returned from getPresenter.
     */
    private GoodsDetailContract.GoodsDetailPresenter presenter;
    /**
     * Null until the first showGoodsInfo; while it is null, the comment, tax, panic-price and
     * collect clicks do nothing.
     */
    private GoodsDetailsBean goodsDetails;
    /**
     * Built at the end of showGoodsInfo; while it is null, both the share button and showShareLink
     * skip sharing.
     */
    private ShareMessage shareMessage;

    public static void start(Activity activity, String goodsId, String storeId, String shopId, int proId) {
        // Delegates to the full overload with a null sku id.
        start(activity, goodsId, storeId, shopId, proId, null);
    }

    /**
     * 打开商品的某个规格（扫码）
     */
    public static void start(Activity activity, String goodsId, String storeId, String shopId, int proId, String skuId) {
        // proId travels as an int extra that onCreate reads back with 0 as its default; the other
        // four are strings that read back null when absent.
        Intent intent = new Intent(activity, CommonGoodsDetailsActivity.class);
        intent.putExtra(EXTRA_SKU_ID, skuId);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_STORE_ID, storeId);
        intent.putExtra(EXTRA_SHOP_ID, shopId);
        intent.putExtra(EXTRA_PRO_ID, proId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_goods_details);
        // ButterKnife.bind must run before any bound field is touched, so it follows
        // setContentView and comes before the title and visibility calls.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The sku id is not passed here; only the goods, store, shop and promotion ids go to the
        // presenter, with 0 for a missing promotion id.
        presenter = new GoodsDetailPresenter(this, intent.getStringExtra(EXTRA_GOODS_ID),
                intent.getStringExtra(EXTRA_STORE_ID), intent.getStringExtra(EXTRA_SHOP_ID),
                intent.getIntExtra(EXTRA_PRO_ID, 0));
        tvTitle.setText(R.string.goods_details_title);
        // Content and bottom bar stay hidden until showGoodsInfo runs, so nothing below is
        // clickable before goodsDetails is set.
        svContent.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        loadDetail();
    }

    /**
     * 加载商品详情，结果回到 showGoodsInfo
     */
    private void loadDetail() {
        // Shared by onCreate, reloadDetail and the error page's retry, so all three restart the
        // same request.
        presenter.loadDetail();
    }

    @OnClick({R.id.ll_panic_price, R.id.ll_tax, R.id.ll_comment, R.id.iv_cart, R.id.iv_collect, R.id.tv_add_cart,
            R.id.tv_single_buy_price, R.id.tv_group_buy_price, R.id.iv_back, R.id.iv_share, R.id.tv_group_pay_rule_arrow})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                }
                break;
            case R.id.iv_cart:
                CartActivity.start(this);
                break;
            case R.id.ll_comment:
                if (goodsDetails != null) {
                    // 打开商品评价
                    presenter.openComments();
                }
                break;
            case R.id.ll_tax:
                if (goodsDetails != null) {
                    // Shows the tax rate of the loaded goods in a dialog tagged taxInfo.
                    TaxDialogFragment.newInstance(goodsDetails.getGoodsTaxRate()).show(getSupportFragmentManager(), "taxInfo");
                }
                break;
            case R.id.ll_panic_price:
                // The promotion type picks which panic-buy list to open. A type other than the
                // three below, or no promotion at all, makes the tap do nothing.
                if (goodsDetails != null && presenter.getPromotion() != null) {
                    int proType = presenter.getPromotion().getProType();
                    if (proType == 1178) {
                        ActivityNavigator.openScrambleTradeList(this);
                    } else if (proType == 1640) {
                        ActivityNavigator.openKxPanicBuyList(this);
                    } else if (proType == 998) {
                        ActivityNavigator.openPanicBuyList(this);
                    }
                }
                break;
            case R.id.iv_collect:
                // Logged-out users go to login and the collect state is left untouched; for
                // logged-in users, the tap still waits for goodsDetails.
                if (!ActivityNavigator.isLogin(this)) {
                    ActivityNavigator.toLogin(this);
                } else if (goodsDetails != null) {
                    // 收藏/取消收藏，结果回到 updateFavoriteUI
                    presenter.toggleCollect();
                }
                break;
            case R.id.tv_add_cart:
                // 加入购物车，可直接购买的促销商品进入下单
                presenter.addToCartOrBuyNow();
                break;
            case R.id.tv_single_buy_price:
                // 拼团商品单独购买：加入购物车
                presenter.buyAloneOrInGroup(true);
                break;
            case R.id.tv_group_buy_price:
                // 开团或查看我的团
                presenter.buyAloneOrInGroup(false);
                break;
            case R.id.tv_group_pay_rule_arrow:
                ActivityNavigator.openO2OGroupIntro(this);
                break;
            default:
                break;
        }
    }

    @Override
    public void showGoodsInfo(GoodsDetailsBean data) {
        // Storing the bean first marks the page as loaded for the click handlers. The error page
        // is hidden because this also runs after a retry.
        goodsDetails = data;
        errorPage.setVisibility(View.GONE);
        svContent.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        // 打开的规格排在第一，页面、收藏与加购都用它
        for (int i = 1; i < data.getSkus().size(); i++) {
            // Moves a matching sku to index 0 and leaves the indices after it unchanged, so the
            // loop keeps checking the right entries. For example, skus [A, B, C] with sku extra C
            // become [C, A, B] at i = 2, while an extra naming A changes nothing because the loop
            // starts at 1. If two skus match, each is moved in turn and the later one ends up
            // first.
            if (data.getSkus().get(i).getSkuId().equals(getIntent().getStringExtra(EXTRA_SKU_ID))) {
                data.getSkus().add(0, data.getSkus().remove(i));
            }
        }
        // Every sku-dependent view below (price, unit, member tag, collect state, stock) reads
        // this first sku, which is the opened one after the move above.
        final GoodsSkuBean sku = data.getSkus().get(0);
        GoodsUtils.showImages(cbBanner, data);
        llIndicator.setVisibility(View.GONE);
        tvGoodsName.setText(data.getGoodsName());
        // The row is the text view itself here, so an empty tag hides just that text.
        showText(tvGoodsDesc, tvGoodsDesc, data.getGoodsTag());
        tvGoodsIntro.setText(data.getGoodsDesc());
        tvPrice.setText(getString(R.string.money_head2, PriceFormatter.format(sku.getSalePrice())));
        tvPriceUnit.setText(GoodsUtils.getSkuSalesUnitSuffix(data));
        GoodsUtils.showPrimePriceAndComments(tvPriceOrigin, tvCommentCount, sku);
        tvUnit.setText(sku.getSpecName());
        ivMemberPriceTag.setVisibility(sku.isMember() ? View.VISIBLE : View.GONE);
        // 跨境商品显示税费
        if (data.getGoodsBizType() == 2 && !TextUtils.isEmpty(data.getGoodsTax())) {
            llTax.setVisibility(View.VISIBLE);
            tvTax.setText(data.getGoodsTax());
        } else {
            // Also reached for bizType 2 with empty tax text, and it hides a tax row left visible
            // by an earlier load.
            llTax.setVisibility(View.GONE);
        }
        showText(llBrand, tvBrand, data.getBrandName());
        showText(llPlace, tvProductionPlace, data.getProduceArea());
        showText(llMaker, tvMaker, data.getManufacturer());
        // Without a store, the store icon and name keep whatever the layout or a previous load
        // left in them.
        if (data.getStore() != null) {
            Glide.with(this).load(data.getStore().getStoreIcon()).error(R.drawable.shape_circle_cover).into(ivStore);
            tvStoreName.setText(data.getStore().getStoreName());
        }
        // Empty HTML skips loadHtml, so on a reload the web view keeps its previous content.
        if (!TextUtils.isEmpty(data.getImageTextDetail())) {
            wvGoodsDetails.loadHtml(data.getImageTextDetail());
        }
        showLabels(data);
        showPromotion(data);
        // A logged-out user always sees the uncollected icon, even when the sku reports isCollect
        // 1.
        updateFavoriteUI(ActivityNavigator.isLogin(this) && sku.getIsCollect() == 1);
        // The badge count comes from the shared CartManager.CART, not from this detail.
        showCartCount(CartManager.CART.getCartCount());
        // 售罄时不能加入购物车
        boolean soldOut = sku.getGoodsStock() <= 0;
        tvAddCart.setEnabled(!soldOut);
        // The buy-now label needs all three presenter checks. For example, stock 5 on non-ordinary
        // goods with a running panic-buy promotion reads goods_buy_now. Stock 0 reads sale_over
        // whatever the promotion, and every other case reads goods_add_cart.
        boolean buyNow = presenter.isPanicBuy() && !presenter.isOrdinaryGoods() && presenter.isPromotionRunning();
        tvAddCart.setText(soldOut ? R.string.sale_over : buyNow ? R.string.goods_buy_now : R.string.goods_add_cart);
        // Built last, from the fully loaded bean, which makes the share button work.
        shareMessage = GoodsUtils.newShareMessage(this, data);
    }

    /**
     * 商品标签，问号打开标签说明
     */
    private void showLabels(final GoodsDetailsBean data) {
        List<String> labels = data.getGoodsLabels();
        // No labels hides the whole options row and skips setting an adapter, so any earlier
        // adapter stays in place but hidden.
        if (labels == null || labels.isEmpty()) {
            llOptions.setVisibility(View.GONE);
            return;
        }
        llOptions.setVisibility(View.VISIBLE);
        final LayoutInflater inflater = LayoutInflater.from(this);
        tflOptions.setAdapter(new TagAdapter<String>(labels) {
            @Override
            public View getView(FlowLayout parent, int position, String s) {
                // Inflated with attachToRoot false, so the label gets layout params for tflOptions
                // without being attached here.
                TextView tvLabel = (TextView) inflater.inflate(R.layout.item_goods_details_tag, tflOptions, false);
                tvLabel.setText(s);
                return tvLabel;
            }
        });
        // The help icon shows whenever the label description list is non-null, even if it is
        // empty. The click handler then checks for emptiness again and opens nothing for an empty
        // list.
        ivGoodsOptionsHelp.setVisibility(data.getGoodsLabelOutputList() == null ? View.GONE : View.VISIBLE);
        ivGoodsOptionsHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (data.getGoodsLabelOutputList() != null && !data.getGoodsLabelOutputList().isEmpty()) {
                    GoodsLabelDialogFragment fragment = new GoodsLabelDialogFragment();
                    fragment.setLabels(data.getGoodsLabelOutputList());
                    fragment.show(getSupportFragmentManager(), "goodsLabel");
                }
            }
        });
    }

    private void showText(View row, TextView textView, String text) {
        // Hides row for null or empty text and shows it otherwise; the text is set either way.
        row.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        textView.setText(text);
    }

    /**
     * 促销：限时抢购价与倒计时；拼团商品显示拼团价、开团按钮与可参加的团
     */
    private void showPromotion(GoodsDetailsBean data) {
        PromotionBean promotion = presenter.getPromotion();
        // Every promotion-dependent view is reset to its no-promotion state first, because this
        // runs again on each reload and must not keep rows from an earlier promotion.
        llPanicPrice.setVisibility(View.GONE);
        llGroup.setVisibility(View.GONE);
        llBuyBtns.setVisibility(View.GONE);
        rlBottomCart.setVisibility(View.VISIBLE);
        if (promotion == null) {
            llPromotion.setVisibility(View.GONE);
            return;
        }
        llPromotion.setVisibility(View.VISIBLE);
        tvPromotion.setText(promotion.getProName());
        // Group buying takes precedence: a group-buy promotion never shows llPanicPrice, even with
        // a positive price.
        if (presenter.isGroupBuy()) {
            // 拼团商品
            rlBottomCart.setVisibility(View.GONE);
            llBuyBtns.setVisibility(View.VISIBLE);
            // The alone price is the first sku's sale price, which is the opened sku after the
            // move in showGoodsInfo; the group price is the promotion's.
            tvSingleBuyPrice.setText(getString(R.string.goods_buy_alone, PriceFormatter.format(data.getSkus().get(0).getSalePrice())));
            tvGroupBuyPrice.setText(getString(R.string.goods_start_group, PriceFormatter.format(promotion.getProPrice())));
            showGroups(promotion);
        } else if (promotion.getProPrice() > 0) {
            llPanicPrice.setVisibility(View.VISIBLE);
            tvPanicPrice.setText(getString(R.string.money_head2, PriceFormatter.format(promotion.getProPrice())));
            tvPanicDesc.setText(promotion.getProTips());
            // A positive surplus time starts the countdown view; 0 or less shows the ended label
            // instead.
            if (promotion.getSurplusTime() > 0) {
                llPanicTime.setVisibility(View.VISIBLE);
                tvPanicOver.setVisibility(View.GONE);
                countDownView.setLeftTimeMills(promotion.getSurplusTime());
            } else {
                llPanicTime.setVisibility(View.GONE);
                tvPanicOver.setVisibility(View.VISIBLE);
            }
        }
    }

    private void showGroups(final PromotionBean promotion) {
        GroupBuyResultOutputBean group = promotion.getGroupBuyResultOutput();
        // A missing group result leaves llGroup hidden, as showPromotion set it.
        if (group == null) {
            return;
        }
        llGroup.setVisibility(View.VISIBLE);
        tvGroupMemberNum.setText(getString(R.string.open_group_need_member_num_tips, group.getNeedJoinCount()));
        // Old rows are removed before new ones are added, so a reload does not duplicate them.
        // Removing attached rows also runs their detach listeners, which cancel the old
        // countdowns.
        llGroupList.removeAllViews();
        List<GoodsDetailsGroupItemBean> groups = group.getGroupBuyItemOutputList();
        // A null or empty group list hides the content area; an empty list then adds no rows in
        // the loop below.
        llGroupContent.setVisibility(groups == null || groups.isEmpty() ? View.GONE : View.VISIBLE);
        if (groups == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final GoodsDetailsGroupItemBean item : groups) {
            View itemView = inflater.inflate(R.layout.item_goods_details_opened_group, llGroupList, false);
            ((TextView) itemView.findViewById(R.id.tv_member_name)).setText(item.getMemberName());
            ((TextView) itemView.findViewById(R.id.tv_group_left_member))
                    .setText(getString(R.string.group_left_member, item.getGbOddJoinCount()));
            final TextView tvJoinGroup = (TextView) itemView.findViewById(R.id.tv_join_group);
            tvJoinGroup.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 校验能否参团，通过后进入下单
                    presenter.joinGroup(false, item.getGbId(), 0, promotion.getProId());
                }
            });
            final TextView tvHour = (TextView) itemView.findViewById(R.id.tv_hour);
            final TextView tvMinus = (TextView) itemView.findViewById(R.id.tv_minus);
            final TextView tvSecond = (TextView) itemView.findViewById(R.id.tv_second);
            // 团的剩余时间逐秒倒计时，到时不能再参团；行移除时停止（同 GroupGoodsDetailsActivity 的团行）
            final CountDownHelper countDownTimer = new CountDownHelper(item.getGbOddTime(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    tvHour.setText(DateUtils.padTwoDigits(DateUtils.getHours(millisUntilFinished)));
                    tvMinus.setText(DateUtils.padTwoDigits(DateUtils.getMinutes(millisUntilFinished)));
                    tvSecond.setText(DateUtils.padTwoDigits(DateUtils.getSeconds(millisUntilFinished)));
                }

                @Override
                public void onFinish() {
                    // Reuses onTick with 0 so the row shows the zero time before the join button
                    // is disabled and greyed.
                    onTick(0);
                    tvJoinGroup.setEnabled(false);
                    tvJoinGroup.setBackgroundColor(ContextCompat.getColor(CommonGoodsDetailsActivity.this, R.color.gray_hint));
                }
            };
            // Only detaching matters: the timer is started once below and is not restarted if the
            // row is attached again.
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    countDownTimer.cancel();
                }
            });
            countDownTimer.start();
            llGroupList.addView(itemView);
        }
    }

    @Override
    public void reloadDetail() {
        // Lets the presenter restart the load through the same path as onCreate.
        loadDetail();
    }

    @Override
    public void showLatelyInfo(List<LatelyInfoBean> infos) {
        // Only the first entry is shown; a null or empty list leaves the notice view unchanged.
        if (infos != null && !infos.isEmpty()) {
            LatelyInfoBean info = infos.get(0);
            mnvNotice.showNotice(info.getPhoto(), info.getName(), info.getGbInfo());
        }
    }

    @Override
    public void showError(String code, String error) {
        // The retry listener reruns loadDetail and ignores the type it receives.
        ErrorPageUtils.showError(errorPage, code, error, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                loadDetail();
            }
        });
    }

    @Override
    public void showMessage(String message) {
        showToast(message);
    }

    @Override
    public void showShareLink(ShareShortLinkBean link) {
        // The link's path is written into the existing share message before the dialog opens;
        // without a loaded share message the link is dropped.
        if (shareMessage != null) {
            shareMessage.setPath(link.getPath());
            showShareDialog(shareMessage);
        }
    }

    @Override
    public void updateFavoriteUI(boolean favorite) {
        ivCollect.setSelected(favorite);
    }

    @Override
    public void showCartCount(int count) {
        // A count of 0 or below hides the badge, though the text is still updated.
        flBadge.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        tvCartBadge.setText(String.valueOf(count));
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
