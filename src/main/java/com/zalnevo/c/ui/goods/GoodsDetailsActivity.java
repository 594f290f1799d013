/*
 * Shows one goods item: onCreate reads the ids from the intent and asks the presenter for details,
 * and the presenter answers through showGoodsDetails or onLoadError. showGoodsDetails drives the
 * whole screen from the first SKU of the bean: banner, prices, promotion and panic-buy block,
 * store row, transport, detail pages and the add-to-cart button. The same path runs again after a
 * LOGIN event, at the end of the panic countdown and on an error-page retry, so every section
 * resets its own visibility on each load. State shared across calls is goodsDetails, proId,
 * shareMessage, the one countdown timer and the measured detail page heights.
 */
package com.zalnevo.c.ui.goods;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.zalnevo.c.R;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ArgbEvaluator;
import com.zalnevo.app.global.utils.BarUtils;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.GoodsCountDownView;
import com.zalnevo.c.internal.widget.ImageHolder;
import com.zalnevo.c.internal.widget.IndicatorView;
import com.zalnevo.c.internal.widget.MyViewPager;
import com.zalnevo.c.internal.widget.flowlayout.FlowLayout;
import com.zalnevo.c.internal.widget.flowlayout.TagAdapter;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.internal.widget.photopicker.PhotoPicker;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsLabelBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.model.data.entity.StoreBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.goods.adapter.PanicTabAdapter;
import com.zalnevo.c.ui.goods.adapter.ViewListPagerAdapter;
import com.zalnevo.c.ui.goods.dialog.GoodsLabelDialogFragment;
import com.zalnevo.c.ui.goods.webview.GoodsDetailsWebView;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsDetailsActivity extends BaseShareActivity implements GoodsDetailsContract.View2 {
    /**
     * Intent extra keys. onCreate reads the goods, store and shop ids as strings and the promotion
     * id as an int that defaults to 0.
     */
    public static final String EXTRA_GOODS_ID = "GOODS_ID";
    public static final String EXTRA_STORE_ID = "STORE_ID";
    public static final String EXTRA_NOT_BUY = "NOT_BUY";
    public static final String EXTRA_SHOP_ID = "SHOP_ID";
    public static final String EXTRA_PRO_TYPE = "PRO_TYPE";
    public static final String EXTRA_PRO_ID = "PRO_ID";
    
    @BindView(R.id.error_page) ErrorPage errorPage;
    @BindView(R.id.wv_goods_details) GoodsDetailsWebView wvGoodsDetails;
    @BindView(R.id.fl_title) FrameLayout flTitle;
    @BindView(R.id.sv_content) NestedScrollView svContent;
    @BindView(R.id.cb_banner) ConvenientBanner cbBanner;
    @BindView(R.id.iv_back) ImageView ivBack;
    @BindView(R.id.iv_share) ImageView ivShare;
    @BindView(R.id.tv_title) TextView tvTitle;
    @BindView(R.id.line_bottom) View lineBottom;
    @BindView(R.id.tv_add_cart) TextView tvAddCart;
    /**
     * Both are created fresh by initDetailPages for any biz type other than 0 and become the two
     * pages of vpDetails. They stay null while only the inline wvGoodsDetails is used.
     */
    GoodsDetailsWebView detailWebView;
    GoodsDetailsWebView faqWebView;
    @BindView(R.id.ll_indicator) LinearLayout llIndicator;
    @BindView(R.id.tfl_options) TagFlowLayout tflOptions;
    @BindView(R.id.tv_goods_name) TextView tvGoodsName;
    @BindView(R.id.tv_goods_desc) TextView tvGoodsDesc;
    @BindView(R.id.tv_goods_intro) TextView tvGoodsIntro;
    @BindView(R.id.tv_price) TextView tvPrice;
    @BindView(R.id.tv_price_unit) TextView tvPriceUnit;
    @BindView(R.id.iv_collect) ImageView ivCollect;
    @BindView(R.id.iv_member_price_tag) ImageView ivMemberPriceTag;
    @BindView(R.id.tv_store_info) TextView tvStoreInfo;
    @BindView(R.id.ll_store_info) LinearLayout llStoreInfo;
    @BindView(R.id.ll_price) View llPrice;
    @BindView(R.id.ll_comment) LinearLayout llComment;
    @BindView(R.id.ll_details) LinearLayout llDetails;
    @BindView(R.id.tv_production_place) TextView tvProductionPlace;
    @BindView(R.id.ll_place) LinearLayout llPlace;
    @BindView(R.id.tv_brand) TextView tvBrand;
    @BindView(R.id.ll_brand) LinearLayout llBrand;
    @BindView(R.id.tv_maker) TextView tvMaker;
    @BindView(R.id.ll_maker) LinearLayout llMaker;
    @BindView(R.id.iv_store) ImageView ivStore;
    @BindView(R.id.tv_store_name) TextView tvStoreName;
    @BindView(R.id.ll_store) LinearLayout llStore;
    @BindView(R.id.tv_unit) TextView tvUnit;
    @BindView(R.id.tv_comment_count) TextView tvCommentCount;
    
    @BindView(R.id.ll_panic_price) LinearLayout llPanicPrice;
    @BindView(R.id.ll_panic_time) LinearLayout llPanicTime;
    @BindView(R.id.tv_panic_desc) TextView tvPanicDesc;
    @BindView(R.id.tv_time_desc) TextView tvTimeDesc;
    @BindView(R.id.tv_panic_price) TextView tvPanicPrice;
    @BindView(R.id.tv_panic_unit) TextView tvPanicUnit;
    @BindView(R.id.countDownView) GoodsCountDownView countDownView;
    @BindView(R.id.tv_panic_over) TextView tvPanicOver;
    
    @BindView(R.id.gap_promotion) View gapPromotion;
    @BindView(R.id.gap_options) View gapOptions;
    @BindView(R.id.gap_store) View gapStore;
    @BindView(R.id.tv_price_origin) TextView tvPriceOrigin;
    @BindView(R.id.ll_promotion) LinearLayout llPromotion;
    @BindView(R.id.ll_bottom) LinearLayout llBottom;
    @BindView(R.id.vp_details) MyViewPager vpDetails;
    @BindView(R.id.faq_indicator) MagicIndicator faqIndicator;
    @BindView(R.id.fl_badge) FrameLayout flBadge;
    @BindView(R.id.tv_cart_badge) TextView tvCartBadge;
    @BindView(R.id.iv_cart) ImageView ivCart;
    @BindView(R.id.iv_goods_options_help) ImageView ivGoodsOptionsHelp;
    
    @BindView(R.id.tv_transportation) TextView tvTransportation;
    @BindView(R.id.tv_delivery_time) TextView tvDeliveryTime;
    @BindView(R.id.tv_freight) TextView tvFreight;
    @BindView(R.id.ll_transportation) LinearLayout llTransportation;
    @BindView(R.id.tv_group_promotion) TextView tvGroupPromotion;
    @BindView(R.id.tv_first_buy_weight) TextView tvFirstBuyWeight;
    @BindView(R.id.iv_member_goods_tag) ImageView ivMemberGoodsTag;
    @BindView(R.id.ll_web_details_faqs) LinearLayout llWebDetailsFaqs;
    @BindView(R.id.divider_maker) View dividerMaker;
    @BindView(R.id.divider_brand) View dividerBrand;
    @BindView(R.id.divider_place) View dividerPlace;
    
    /**
     * faqAdapter feeds the tab titles to faqIndicator. detailsPagerAdapter holds the two web views
     * as the pages of vpDetails.
     */
    private PanicTabAdapter faqAdapter;
    private ViewListPagerAdapter detailsPagerAdapter;
    /**
     * These are the last content heights reported by the detail and FAQ web views. vpDetails is
     * resized to one of them on each tab switch. Each stays 0 until its page first reports a size.
     */
    int detailPageHeight;
    int faqPageHeight;
    
    private List<RelativeLayout> indicatorViews;
    /**
     * Filled once in onCreate before the first load. setupBannerIndicators indexes this array
     * modulo its length, so it needs at least one colour.
     */
    private int[] bannerColors;
    /**
     * Rebuilt by updateShareMessage on every successful load. It is null before that, and the
     * share click does nothing while it is null.
     */
    private ShareMessage shareMessage;
    /**
     * At most one timer is live at a time, because startCountDown and cancelCountDown both cancel
     * the old one and null the field first.
     */
    private CountDownTimer countDownTimer;
    
    private GoodsDetailsContract.Presenter presenter;
    /**
     * Holds the latest bean passed to showGoodsDetails. It is null until the first successful
     * load, which is why the click branches check it before use.
     */
    private GoodsDetailsBean goodsDetails;
    
    private String goodsId;
    private String storeId;
    private String shopId;
    /**
     * Promotion id from the intent, 0 when the extra is absent. findPromotion treats 0 as "take
     * the first promotion of the SKU".
     */
    private int proId;
    
    /**
     * Order matters. The layout comes before ButterKnife.bind, and binding comes before
     * initViews, which touches bound views. The presenter and banner colors must exist before
     * the first load.
     */
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_details);
        StatusBarUtils.applyStatusBarLightMode(this);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy. Without that pair, EventBus would keep the
        // finished activity and keep delivering events to it.
        EventBus.getDefault().register(this);
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        storeId = getIntent().getStringExtra(EXTRA_STORE_ID);
        shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
        proId = getIntent().getIntExtra(EXTRA_PRO_ID, 0);
        // The presenter gets the three ids from the intent and is the only caller of the View2
        // callbacks below. It must exist before initViews and loadGoodsDetails run.
        presenter = new GoodsDetailsPresenter(this, goodsId, storeId, shopId);
        initViews();
        
        initBannerColors();
        // First request. The result arrives in showGoodsDetails on success or onLoadError on
        // failure.
        loadGoodsDetails();
    }
    
    @Override protected void onDestroy() {
        // Unregistering and cancelling the timer before super.onDestroy means no late LOGIN event
        // or countdown onFinish can start loadGoodsDetails on a destroyed screen.
        EventBus.getDefault().unregister(this);
        cancelCountDown();
        super.onDestroy();
    }
    
    /**
     * Sets up the title bar and its scroll fade via initTitleBar.
     */
    private void initViews() {
        initTitleBar();
    }
    
    /**
     * Only the banner height depends on the store type. Type 1634 gives a square as tall as the
     * screen is wide. Any other type, or a null bean or store, gives two thirds of the width: a
     * 1080 px wide screen gives a 720 px banner. The placeholder background is chosen to match the
     * shape.
     */
    private void updateBanner(GoodsDetailsBean bean) {
        if (bean != null && bean.getStore() != null && bean.getStore().getStoreType() == 1634) {
            //大方形
            cbBanner.getLayoutParams().height = ScreenUtils.getScreenWidth();
            // This branch edits the existing LayoutParams in place, so requestLayout is needed for
            // the new height to be measured. The other branch hands the params back through
            // setLayoutParams, which requests layout itself.
            cbBanner.requestLayout();
            cbBanner.setBackgroundResource(R.drawable.ic_default_details_big_square);
        } else {
            ViewGroup.LayoutParams layoutParams = cbBanner.getLayoutParams();
            layoutParams.height = ScreenUtils.getScreenWidth() * 2 / 3;
            cbBanner.setLayoutParams(layoutParams);
            cbBanner.setBackgroundResource(R.drawable.ic_default_details_big);
        }
    }
    
    /**
     * Sets the fixed title text and ties the title bar's colours to svContent's scroll position in
     * three bands: at the top, a fade band, and solid white beyond it.
     */
    private void initTitleBar() {
        tvTitle.setText("商品详情");
        //增加状态栏高度
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Padding the top by the status bar height keeps the title content below the status
            // bar. Before KitKat no padding is added.
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        }
        // The fade band is one third of the screen height, using integer division. On a 1920 px
        // screen the limit is 640, so the fade covers scrollY 1 to 640 and anything above 640 is
        // solid.
        final int titleFadeRange = ScreenUtils.getScreenHeight();
        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();
        
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override public void onScrollChange(NestedScrollView v, int scrollX, int scrollY,
                                                 int oldScrollX, int oldScrollY) {
                // At the very top, both colours set below have zero alpha. The bar stays visible
                // but its background and title text are fully transparent, and the divider line is
                // hidden.
                if (scrollY == 0) {
                    if (flTitle.getVisibility() != View.VISIBLE) {
                        flTitle.setVisibility(View.VISIBLE);
                    }
                    lineBottom.setVisibility(View.GONE);
                    flTitle.setBackgroundColor(0x119908);
                    tvTitle.setTextColor(0x464646);
                } else if (scrollY > titleFadeRange / 3) {
                    flTitle.setBackgroundColor(
                            ContextCompat.getColor(getContext(), R.color.white));
                    tvTitle.setTextColor(0xff464646);
                    if (!lineBottom.isShown()) {
                        lineBottom.setVisibility(View.VISIBLE);
                    }
                } else {
                    //标题栏由透明渐变为白色
                    int color = (Integer) argbEvaluator.evaluate(scrollY * 3 / (float) titleFadeRange,
                            0x00ffffff, 0xffffffff);
                    int color2 = (Integer) argbEvaluator.evaluate(scrollY * 3 / (float) titleFadeRange,
                            0x00464646, 0xff464646);
                    tvTitle.setTextColor(color2);
                    flTitle.setBackgroundColor(color);
                    if (lineBottom.isShown()) {
                        lineBottom.setVisibility(View.GONE);
                    }
                }
            }
        });
    }
    
    /**
     * Parses each string of the resource array in order with Color.parseColor, which throws
     * IllegalArgumentException on a string it cannot parse. Indicator dot i later uses colour i
     * modulo the count.
     */
    private void initBannerColors() {
        String[] bannerColorStrings =
                getContext().getResources().getStringArray(R.array.home_top_banner_colors);
        bannerColors = new int[bannerColorStrings.length];
        for (int i = 0; i < bannerColorStrings.length; i++) {
            bannerColors[i] = Color.parseColor(bannerColorStrings[i]);
        }
    }
    
    /**
     * Exposes the presenter to the base activity, typed as Releasable.
     */
    @Override protected Releasable getPresenter() {
        return presenter;
    }
    
    /**
     * Runs on the main thread because it touches views. LOGIN reloads the details so
     * login-dependent state, such as the collected flag, is fetched again. CART_CHANGED only
     * refreshes the badge from CartManager's count. Other types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case LOGIN:
                loadGoodsDetails();
                break;
            case CART_CHANGED:
                showCartCount(CartManager.CART.getCartCount());
                break;
            default:
                break;
        }
    }
    
    /**
     * One handler serves every bound click. Most branches also send a BiTracker event with a fixed
     * id, a name (the SKU id for the collect branches) and the current time in milliseconds.
     */
    @OnClick({
            R.id.iv_cart, R.id.iv_back, R.id.iv_share, R.id.ll_comment, R.id.tv_add_cart,
            R.id.ll_panic_price, R.id.iv_collect
    }) public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // Sharing works only once a successful load has built shareMessage. Before that,
                // the tap is ignored and nothing is tracked.
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                    BiTracker.trackEvent("77", "share", System.currentTimeMillis());
                }
                break;
            case R.id.ll_comment:
                presenter.openComments();
                BiTracker.trackEvent("78", "viewcomments", System.currentTimeMillis());
                break;
            case R.id.iv_cart:
                CartActivity.start(this);
                BiTracker.trackEvent("74", "viewshoppingcar", System.currentTimeMillis());
                break;
            case R.id.tv_add_cart:
                // Adding to cart is left to the presenter. When updateAddCartButton has disabled
                // the button, Android does not deliver this click at all.
                presenter.addToCart();
                BiTracker.trackEvent("73", "shoppingcar", System.currentTimeMillis());
                break;
            case R.id.ll_panic_price:
                if (goodsDetails != null) {
                    // The promotion comes from the first SKU by the same proId rule used
                    // elsewhere. Type 1178 opens the scramble trade list, type 1640 opens the
                    // panic buy list, and any other type does nothing.
                    PromotionBean promotionBean =
                            findPromotion(goodsDetails.getSkus().get(0), proId);
                    if (promotionBean.getProType() == 1178) {
                        //抢购活动
                        ActivityNavigator.openScrambleTradeList(this);
                    } else if (promotionBean.getProType() == 1640) {
                        //抢购活动
                        ActivityNavigator.openKxPanicBuyList(this);
                    }
                }
                break;
            case R.id.iv_collect:
                // A logged-out tap goes to the login page and stops. After login, the LOGIN event
                // reloads the details so the collected flag comes back from the server data.
                if (!ActivityNavigator.isLogin(this)) {//未登录
                    ActivityNavigator.toLogin(this);//跳转到登录页面
                    break;
                }
                //已登录
                if (goodsDetails != null) {
                    // ivCollect's selected state mirrors whether the first SKU is collected. It is
                    // flipped only by onFavoriteAdded or onFavoriteRemoved, not here, so it stays
                    // as it is until the presenter reports back.
                    if (ivCollect.isSelected()) {
                        //取消收藏,收藏类型传入 236
                        List<GoodsSkuBean> skus = goodsDetails.getSkus();
                        if (skus != null && skus.size() > 0) {
                            GoodsSkuBean skuBean = skus.get(0);
                            // The same type string is passed for both removing and adding, and
                            // both act only on the first SKU's id.
                            presenter.removeFromCollection(skuBean.getSkuId(), String.valueOf(236));
                            BiTracker.trackEvent("76",
                                    String.valueOf(skuBean.getSkuId()), System.currentTimeMillis());
                        }
                    } else {
                        //加入收藏(已登录)
                        List<GoodsSkuBean> skus = goodsDetails.getSkus();
                        if (skus != null && skus.size() > 0) {
                            GoodsSkuBean skuBean = skus.get(0);
                            presenter.addToCollection(skuBean.getSkuId(), String.valueOf(236));
                            BiTracker.trackEvent("75",
                                    String.valueOf(skuBean.getSkuId()), System.currentTimeMillis());
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Opens the goods comment page. Note that the call takes the SKU id before the store id.
     */
    @Override public void openComments(String storeId, String skuId) {
        ActivityNavigator.openGoodsComment(this, skuId, storeId);
    }
    
    /**
     * 根据商品配送状态更新物流信息展示
     */
    private void updateTransportation(GoodsDetailsBean bean) {
        // Only biz type 2 shows the transport block. When the delivery origin is empty, the text
        // falls back to the store name, so the store must be non-null there. Freight shows an
        // estimate only when mailPrice is non-empty and parses above zero: "8.5" shows the
        // estimate, while "0" or "" shows the free-freight text.
        if (bean.getGoodsBizType() == 2) {//跨境
            llTransportation.setVisibility(View.VISIBLE);
            //更新发货地
            if (!TextUtils.isEmpty(bean.getDeliveryOrigin())) {
                tvTransportation.setText("由" + bean.getDeliveryOrigin() + "  发货");
            } else {
                //来源 店铺
                tvTransportation.setText("由" + bean.getStore().getStoreName() + "发货");
            }
            if (!TextUtils.isEmpty(bean.getDeliveryTime())) {
                //更新跨境运送时间
                tvDeliveryTime.setVisibility(View.VISIBLE);
                tvDeliveryTime.setText("现在下单，预计" + bean.getDeliveryTime() + "送达");
            } else {
                tvDeliveryTime.setVisibility(View.GONE);
            }
            //更新运费
            if (!TextUtils.isEmpty(bean.getMailPrice()) &&
                    DecimalUtils.toDouble(bean.getMailPrice()) > 0) {
                tvFreight.setText("预计运费" + bean.getMailPrice() + "元起");
            } else {
                tvFreight.setText("免运费");
            }
            //更新包邮 信息
            if (bean.isFreeMail()) {
                tvGroupPromotion.setText("包邮");
                tvGroupPromotion.setVisibility(View.VISIBLE);
            } else {
                tvGroupPromotion.setVisibility(View.GONE);
            }
        } else {
            //非跨境
            llTransportation.setVisibility(View.GONE);
            tvGroupPromotion.setVisibility(View.GONE);
        }
    }
    
    /**
     * Called by the presenter after every load, first or repeated, so each section sets its
     * visibility in both directions. Order matters here. goodsDetails is assigned before
     * updateGoodsLabels reads it. updateStoreInfo runs after the promotion block and can show
     * llPrice again. updateAddCartButton runs last, so the button reflects the final promotion and
     * store state.
     */
    @Override public void showGoodsDetails(final GoodsDetailsBean bean) {
        errorPage.setVisibility(View.GONE);
        ivShare.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        // Must be assigned before updateGoodsLabels, which reads this field rather than its
        // argument.
        goodsDetails = bean;
        svContent.setVisibility(View.VISIBLE);
        //更新banner的大小
        updateBanner(bean);
        //默认取第一个规格
        final GoodsSkuBean sku = bean.getSkus().get(0);
        if (sku != null) {
            if (sku.getSkuImages() != null && !sku.getSkuImages().isEmpty()) {
                // Banner pages are the SKU image URLs, with looping off. A tap copies the URLs
                // into a new ArrayList and opens PhotoPicker at the tapped position.
                cbBanner.setPages(new CBViewHolderCreator<ImageHolder>() {
                    @Override public ImageHolder createHolder() {
                        return new ImageHolder(false);
                    }
                }, sku.getSkuImages())
                        .setOnItemClickListener(new OnItemClickListener() {
                            @Override public void onItemClick(int position) {
                                //用图片选择器预览
                                if (sku.getSkuImages() != null) {
                                    ArrayList<String> images = new ArrayList<>();
                                    for (String image : sku.getSkuImages()) {
                                        images.add(image);
                                    }
                                    PhotoPicker.builder()
                                            .setPhotos(images)
                                            .setCurrentItem(position)
                                            .start(GoodsDetailsActivity.this);
                                }
                            }
                        })
                        .setCanLoop(false);
                // Indicator dots are built for the same number of images. This call is reached
                // only when at least one image exists.
                setupBannerIndicators(sku.getSkuImages().size());
            }
            // A null or empty comment count is shown as zero through the same format string.
            if (TextUtils.isEmpty(sku.getCommentCount())) {
                tvCommentCount.setText(getString(R.string.comment_count,
                        getString(R.string.zero)));
            } else {
                tvCommentCount.setText(getString(R.string.comment_count,
                        sku.getCommentCount()));
            }
        } else {
            tvCommentCount.setText(getString(R.string.comment_count,
                    getString(R.string.zero)));
        }
        
        //初始化展示信息
        tvGoodsName.setText(bean.getGoodsName());
        tvGoodsDesc.setText(bean.getGoodsTag());
        tvGoodsIntro.setText(bean.getGoodsDesc());
        tvBrand.setText(bean.getBrandName());
        tvProductionPlace.setText(bean.getProduceArea());
        updateGoodsLabels(bean);
        //价格和单位 显示第一个规格的商品
        if (bean.getSkus() != null && bean.getSkus().size() > 0) {
            GoodsSkuBean firstSkuBean = bean.getSkus().get(0);
            // The price text is built by SpanUtils2 from the formatted sale price in money_head2,
            // with money_head added as sub text at the app_text_snormal size.
            SpannableStringBuilder builder = SpanUtils2.of(
                    getString(R.string.money_head2, PriceFormatter.format(firstSkuBean.getSalePrice())))
                    .setSubText(getString(R.string.money_head))
                    .setTextSize((int) getResources().getDimension(R.dimen.app_text_snormal))
                    .build();
            tvPrice.setText(builder);
            tvPriceUnit.setText(GoodsUtils.getSkuSalesUnitSuffix(bean));
            // The struck-through original price shows only when the prime price is positive and
            // differs from the sale price parsed as a float. Sale "9.9" with prime 12 shows it;
            // prime 9.9 or prime 0 hides it.
            if (firstSkuBean.getPrimePrice() > 0 &&
                    NumberUtils.toFloat(firstSkuBean.getSalePrice())
                            != firstSkuBean.getPrimePrice()) {
                tvPriceOrigin.setVisibility(View.VISIBLE);
                tvPriceOrigin.setText(getString(R.string.money_head2,
                        PriceFormatter.format(firstSkuBean.getPrimePrice())));
                // setFlags replaces every paint flag with strike-through alone, so anti-aliasing
                // has to be turned back on right after.
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                tvPriceOrigin.getPaint().setAntiAlias(true);
            } else {
                tvPriceOrigin.setVisibility(View.GONE);
            }
            tvUnit.setText(firstSkuBean.getSpecName());
            //会员商品显示会员价图标
            if (firstSkuBean.isMember()) {
                ivMemberPriceTag.setVisibility(View.VISIBLE);
            }
        }
        //加入购物车的商品个数显示
        showCartCount(CartManager.CART.getCartCount());
        // Logged-in users see the SKU's collect flag, where 1 means collected. Logged-out users
        // always see the item as not collected.
        if (ActivityNavigator.isLogin(this)) {//已经登录
            int isCollect = sku.getIsCollect();
            ivCollect.setSelected(isCollect == 1);
        } else {//没有登录
            ivCollect.setSelected(false);//默认未收藏
        }
        //更新 店铺条目的显示
        if (bean.getGoodsBizType() == 2) {
            Glide.with(this)
                    .load(bean.getStore().getStoreIcon())
                    .error(R.drawable.shape_circle_cover)
                    .into(ivStore);
            tvStoreName.setText(bean.getStore().getStoreName());
            llStore.setVisibility(View.VISIBLE);
            gapStore.setVisibility(View.VISIBLE);
        } else {
            llStore.setVisibility(View.GONE);
            gapStore.setVisibility(View.GONE);
        }
        //添加促销描述
        if (sku.getPromotionList() == null || sku.getPromotionList().isEmpty()) {
            llPromotion.setVisibility(View.GONE);
            gapPromotion.setVisibility(View.GONE);
            llPanicPrice.setVisibility(View.GONE);
        } else {
            llPromotion.setVisibility(View.VISIBLE);
            gapPromotion.setVisibility(View.VISIBLE);
            llPanicPrice.setVisibility(View.VISIBLE);
            llPanicTime.setVisibility(View.VISIBLE);
            tvPanicDesc.setVisibility(View.VISIBLE);
            tvPanicOver.setVisibility(View.GONE);
            addPromotionViews(sku.getPromotionList());
            
            // For types 1178 and 1640, a countdown starts with the remaining time. The
            // started-with-stock branch starts it again with the same value, which simply replaces
            // this timer because startCountDown cancels the old one first.
            PromotionBean promotion = findPromotion(sku, proId);
            if (promotion != null && (promotion.getProType() == 1178 ||
                    promotion.getProType() == 1640)) {
                startCountDown(promotion.getSurplusTime());
            }
            //展示抢购信息
            if (promotion != null && (promotion.getProType() == 1178 ||
                    promotion.getProType() == 1640)) {
                // Status 0 shows the panic price with its label and the "to start" countdown text,
                // while the normal price row stays visible, since the panic price is not yet
                // active.
                if (promotion.getProStatus() == 0) {//抢购未开始
                    tvPanicDesc.setVisibility(View.GONE);
                    llPanicPrice.setBackgroundResource(R.drawable.bg_goods_scramble_not_start);
                    tvTimeDesc.setText("距开始");
                    setPanicPriceText(tvPanicPrice, PriceFormatter.format(promotion.getProPrice()));
                    tvPanicUnit.setText(GoodsUtils.getSkuSalesUnitSuffix(bean));
                    tvPanicDesc.setVisibility(View.GONE);
                    //显示原价
                    SpannableStringBuilder builder =
                            SpanUtils2.of(getString(R.string.money_head2,
                                    PriceFormatter.format(sku.getSalePrice())))
                                    .setSubText(getString(R.string.money_head))
                                    .setTextSize((int) getResources().getDimension(R.dimen.app_text_snormal))
                                    .build();
                    tvPrice.setText(builder);
                    llPrice.setVisibility(View.VISIBLE);
                } else {//抢购已开始
                    // Otherwise the promotion price goes through setPriceText and the normal price
                    // row is hidden. Stock of 0 or less greys the block, hides the timer and shows
                    // the sold-out text. Positive stock restores the orange text and timer. Both
                    // stock branches set every view, because a reload can move between them.
                    setPriceText(tvPanicPrice, promotion.getProPrice() + "");
                    tvPanicUnit.setText(GoodsUtils.getSkuSalesUnitSuffix(bean));
                    llPanicPrice.setBackgroundResource(R.drawable.bg_goods_scramble_bug);
                    tvTimeDesc.setText("距结束");
                    llPrice.setVisibility(View.GONE);
                    tvPanicDesc.setVisibility(View.VISIBLE);
                    SpannableStringBuilder builder =
                            SpanUtils2.of(getString(R.string.money_head2,
                                    PriceFormatter.format(sku.getSalePrice())))
                                    .setSubText(getString(R.string.money_head))
                                    .setTextSize((int) getResources().getDimension(R.dimen.app_text_snormal))
                                    .build();
                    tvPrice.setText(builder);
                    tvPriceOrigin.setVisibility(View.GONE);
                    llPrice.setVisibility(View.GONE);
                    if (promotion.getProStock() <= 0) {
                        tvTimeDesc.setVisibility(View.GONE);
                        llPanicTime.setVisibility(View.GONE);
                        countDownView.setVisibility(View.GONE);
                        llPanicPrice.setBackgroundColor(
                                ContextCompat.getColor(this, R.color.gray_hint));
                        tvPanicDesc.setTextColor(
                                ContextCompat.getColor(this, R.color.gray_hint));
                        tvPanicOver.setVisibility(View.VISIBLE);
                    } else {
                        tvTimeDesc.setVisibility(View.VISIBLE);
                        llPanicTime.setVisibility(View.VISIBLE);
                        countDownView.setVisibility(View.VISIBLE);
                        llPanicPrice.setBackgroundResource(R.drawable.bg_panic_start);
                        tvPanicDesc.setTextColor(
                                ContextCompat.getColor(this, R.color.orange));
                        tvPanicOver.setVisibility(View.GONE);
                        startCountDown(promotion.getSurplusTime());
                    }
                }
            } else {
                //非抢购活动
                llPanicPrice.setVisibility(View.GONE);
                gapPromotion.setVisibility(View.GONE);
            }
        }
        
        // Goods type 63 hides place and brand. The biz type check that follows must come after
        // this block, because this block's else branch would otherwise show the place row again
        // for biz type 2.
        if (goodsDetails.getGoodsType() == 63) {
            //该商品类型隐藏产地和品牌
            llPlace.setVisibility(View.GONE);
            dividerPlace.setVisibility(View.GONE);
            llBrand.setVisibility(View.GONE);
            dividerBrand.setVisibility(View.GONE);
        } else {
            llPlace.setVisibility(View.VISIBLE);
            dividerPlace.setVisibility(View.VISIBLE);
            llBrand.setVisibility(View.VISIBLE);
            dividerBrand.setVisibility(View.VISIBLE);
        }
        if (bean.getGoodsBizType() == 2) {
            //跨境商品隐藏产地
            llPlace.setVisibility(View.GONE);
            dividerPlace.setVisibility(View.GONE);
        }
        // Transport, maker and share data are rebuilt from the bean on every load, so nothing from
        // an earlier load lingers.
        updateTransportation(bean);
        updateMaker(bean);
        //更新shareMessage
        updateShareMessage(bean);
        //更新详情页展示
        if (bean.getGoodsBizType() == 0) {
            //普通业务类型商品，展示图文信息
            wvGoodsDetails.setVisibility(View.VISIBLE);
            llWebDetailsFaqs.setVisibility(View.GONE);
            //更新详情页图文内容展示
            loadImageTextDetail(bean);
        } else {
            wvGoodsDetails.setVisibility(View.GONE);
            llWebDetailsFaqs.setVisibility(View.VISIBLE);
            initDetailPages(bean);
        }
        //更新店铺信息
        updateStoreInfo(bean.getStore());
        //首次购买克重
        if (bean.getPricingMethod() == 391 && sku.getPurchaseBegin() != 0) {
            tvFirstBuyWeight.setVisibility(View.VISIBLE);
            tvFirstBuyWeight.setText(PriceFormatter.format(sku.getPurchaseBegin()) + "g起购");
        } else {
            tvFirstBuyWeight.setVisibility(View.GONE);
        }
        //更新加入购物车按钮状态
        updateAddCartButton(bean);
    }
    
    /**
     * Starts from the enabled red default on each call so a reload clears earlier states.
     * Precedence runs: a closed store beats everything, then zero stock, then the buy-now text and
     * the not-for-sale check. For example, with an open store, a live type 1640 promotion with
     * proStock 0 and SKU stock 20, the button reads sold out and is disabled.
     */
    private void updateAddCartButton(GoodsDetailsBean bean) {
        //默认加入购物车状态
        tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.primary_red));
        tvAddCart.setEnabled(true);
        tvAddCart.setText("加入购物车");
        GoodsSkuBean goodsSkuBean = bean.getSkus().get(0);
        //0. 是否有抢购
        PromotionBean promotion = findPromotion(goodsSkuBean, proId);
        //1. 店铺是否营业
        boolean isStoreOpening = bean.getStore().getBusinessState() == 1;
        //2. 是否有库存
        int stock = goodsSkuBean.getGoodsStock();
        //3. 商品是否可售
        boolean canSale = goodsSkuBean.getIsCanSale() != 0;
        //4. 抢购活动是否开启
        boolean showBuyNow = false;
        boolean settleNow = false;
        // Only types 1178 and 1640 with proStatus 1 count as live. Both set settleNow, which picks
        // the sold-out wording, but only 1640 swaps in the promotion stock and the buy-now text.
        if (promotion != null && (promotion.getProType() == 1178 ||
                promotion.getProType() == 1640)) {
            //抢购活动
            if (promotion.getProStatus() == 1) {
                //可抢购
                settleNow = true;
                //立即抢购
                if (promotion.getProType() == 1640) {
                    //抢购活动使用活动库存
                    stock = promotion.getProStock();
                    showBuyNow = true;
                }
            }
        }
        //更新状态
        if (!isStoreOpening) {
            //店铺未营业
            tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
            tvAddCart.setEnabled(false);
            tvAddCart.setText("商家休店中");
        } else {
            //可以营业
            if (stock <= 0) {
                //无库存的情况
                tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
                tvAddCart.setEnabled(false);
                if (settleNow) {
                    tvAddCart.setText("已抢光");
                } else {
                    tvAddCart.setText("商品暂无库存");
                }
            } else {
                //有库存的情况下
                if (showBuyNow) {
                    tvAddCart.setText("立即抢购");
                }
                // Not-for-sale greys and disables the button but keeps whatever text was set
                // before, either the default or buy-now.
                if (!canSale) {
                    tvAddCart.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.gray_hint));
                    tvAddCart.setEnabled(false);
                }
            }
            
        }
    }
    
    /**
     * A null store leaves everything as is. Business state 1 hides the closed notice. Any other
     * state shows the store's message and makes llPrice visible, overriding the hide done earlier
     * in showGoodsDetails for a started panic buy.
     */
    private void updateStoreInfo(StoreBean store) {
        if (store != null) {
            if (store.getBusinessState() == 1) {
                //可以营业
                llStoreInfo.setVisibility(View.GONE);
            } else {
                //休店中
                llStoreInfo.setVisibility(View.VISIBLE);
                tvStoreInfo.setText(store.getBusinessStateMsg());
                llPrice.setVisibility(View.VISIBLE);
            }
        }
        
    }
    
    /**
     * Builds two new web views each time it runs: the detail page from the bean's HTML, and the
     * FAQ page from a URL formatted with the store type and delivery way. The loading view stays
     * up until either page reports its content size.
     */
    private void initDetailPages(GoodsDetailsBean bean) {
        showLoadingView(true);
        detailWebView = new GoodsDetailsWebView(this);
        detailWebView.loadHtml(bean.getImageTextDetail());
        faqWebView = new GoodsDetailsWebView(this, 1);
        faqWebView.setClickAble(true);
        String url = getString(R.string.goods_faqs_url, bean.getStore().getStoreType() + "",
                bean.getDeliveryWay() + "");
        faqWebView.loadUrl(url);
        List<String> titles = new ArrayList<>();
        titles.add("图文详情");
        titles.add("常见疑问");
        List<View> pages = new ArrayList<>();
        pages.add(detailWebView);
        pages.add(faqWebView);
        vpDetails.setNoScroll(true);
        // The pager height follows whichever page is current. Each listener stores its height and
        // resizes the pager only if its page is selected. For example, if details report 3000 and
        // FAQ reports 800, switching to tab 1 sets the height to 800.
        detailWebView.setOnContentSizeChangedListener(
                new GoodsDetailsWebView.OnContentSizeChangedListener() {
                    @Override public void onContentSizeChanged(int w, int h) {
                        detailPageHeight = h;
                        showLoadingView(false);
                        if (vpDetails.getCurrentItem() == 0) {
                            vpDetails.getLayoutParams().height = h;
                            detailWebView.requestLayout();
                        }
                    }
                });
        faqWebView.setOnContentSizeChangedListener(
                new GoodsDetailsWebView.OnContentSizeChangedListener() {
                    @Override public void onContentSizeChanged(int w, int h) {
                        faqPageHeight = h;
                        showLoadingView(false);
                        if (vpDetails.getCurrentItem() == 1) {
                            vpDetails.getLayoutParams().height = h;
                            faqWebView.requestLayout();
                        }
                    }
                });
        // The navigator in adjust mode splits its width among the tabs. PanicTabAdapter gets the
        // indicator and pager so tabs can be linked to pages, and the titles are set after the
        // navigator is attached.
        CommonNavigator navigator = new CommonNavigator(this);
        navigator.setAdjustMode(true);
        faqAdapter = new PanicTabAdapter(this, faqIndicator, vpDetails);
        navigator.setAdapter(faqAdapter);
        faqIndicator.setNavigator(navigator);
        faqAdapter.setItems(titles);
        detailsPagerAdapter = new ViewListPagerAdapter(pages);
        vpDetails.setAdapter(detailsPagerAdapter);
        // The limit is above the two pages, so neither web view is destroyed when the user
        // switches tabs.
        vpDetails.setOffscreenPageLimit(10);
        vpDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                faqIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }
            
            @Override public void onPageSelected(int position) {
                // Selection is forwarded only once tab items exist. The pager is then resized to
                // the stored height of the chosen page, which is 0 if that page has not reported
                // yet.
                if (faqAdapter.getCount() > 0) {
                    faqIndicator.onPageSelected(position);
                }
                //按当前页的内容高度调整ViewPager高度
                if (position == 0) {
                    vpDetails.getLayoutParams().height = detailPageHeight;
                    vpDetails.requestLayout();
                } else {
                    vpDetails.getLayoutParams().height = faqPageHeight;
                    vpDetails.requestLayout();
                }
            }
            
            @Override public void onPageScrollStateChanged(int state) {
                faqIndicator.onPageScrollStateChanged(state);
            }
        });
        
    }
    
    /**
     * 更新生产商 展示
     *
     * @param bean 商品详情对象
     */
    private void updateMaker(GoodsDetailsBean bean) {
        // A null or empty manufacturer hides both the maker row and its divider. Otherwise both
        // are shown with the name.
        if (TextUtils.isEmpty(bean.getManufacturer())) {
            llMaker.setVisibility(View.GONE);
            dividerMaker.setVisibility(View.GONE);
        } else {
            llMaker.setVisibility(View.VISIBLE);
            dividerMaker.setVisibility(View.VISIBLE);
            tvMaker.setText(bean.getManufacturer());
        }
    }
    
    /**
     * A null or empty price clears the text. Otherwise the price is split on a literal dot,
     * escaped because split takes a regex. Both branches put the panic-price label and money_head
     * before the whole part.
     */
    private void setPanicPriceText(TextView textView, String price) {
        if (TextUtils.isEmpty(price)) {
            textView.setText("");
            return;
        }
        String[] split = price.split("\\.");
        // "12" has one part and "12.00" has a zero fraction, so both show just "12". "12.5" shows
        // "12" followed by ".5" at a smaller size.
        if (split.length == 1 || NumberUtils.toFloat(split[1]) == 0) {
            textView.setText(new SpanUtils()
                    .append("抢购价  ")
                    .setFontSize(18, true)
                    .append(getString(R.string.money_head))
                    .setFontSize(16, true)
                    .append(split[0])
                    .setFontSize(20, true)
                    .create());
        } else {
            textView.setText(new SpanUtils()
                    .append("抢购价  ")
                    .setFontSize(18, true)
                    .append(getString(R.string.money_head))
                    .setFontSize(16, true)
                    .append(split[0])
                    .setFontSize(20, true)
                    .append("." + split[1])
                    .setFontSize(16, true)
                    .create());
        }
    }
    
    /**
     * Same dot-splitting as setPanicPriceText, but without the label. A price string of "9.0"
     * shows only "9", while "9.5" shows "9" and ".5".
     */
    private void setPriceText(TextView textView, String price) {
        if (TextUtils.isEmpty(price)) {
            textView.setText("");
            return;
        }
        String[] split = price.split("\\.");
        if (split.length == 1 || NumberUtils.toFloat(split[1]) == 0) {
            textView.setText(new SpanUtils()
                    .append(getString(R.string.money_head))
                    .setFontSize(16, true)
                    .append(split[0])
                    .create());
        } else {
            textView.setText(new SpanUtils()
                    .append(getString(R.string.money_head))
                    .setFontSize(16, true)
                    .append(split[0])
                    .append("." + split[1])
                    .setFontSize(16, true)
                    .create());
        }
    }
    
    /**
     * Returns null for a null or empty promotion list. Otherwise it returns the promotion whose id
     * equals proId, or the first one. With ids [5, 9], proId 9 gives the second, while proId 7 or
     * 0 gives the first.
     */
    private PromotionBean findPromotion(GoodsSkuBean goods, int proId) {
        PromotionBean promotionBean = null;
        if (goods.getPromotionList() == null || goods.getPromotionList().isEmpty()) {
            return null;
        }
        
        for (PromotionBean promotion : goods.getPromotionList()) {
            if (proId == promotion.getProId()) {
                promotionBean = promotion;
                break;
            }
        }
        // A proId of 0 always takes the first promotion, even if a later promotion also has id 0.
        if (proId == 0 || promotionBean == null) {
            promotionBean = goods.getPromotionList().get(0);
        }
        return promotionBean;
    }
    
    /**
     * A new message is built on each load. Biz type 2 uses the goods tag as the description, the
     * world share URL and channel "10000". Other types use the generic share description and set
     * no channel. Both use the cover image and share type 1148.
     */
    private void updateShareMessage(GoodsDetailsBean bean) {
        boolean isForeign = bean.getGoodsBizType() == 2;
        if (isForeign) {
            shareMessage = new ShareMessage();
            shareMessage.setTitle(bean.getGoodsName());
            shareMessage.setDescription(bean.getGoodsTag());
            shareMessage.setImageUrl(bean.getCoverImage());
            shareMessage.setUrl(getString(R.string.share_url_goods_world, bean.getGoodsId()));
            shareMessage.setGoodsId(bean.getGoodsId());
            shareMessage.setChannel("10000");
            shareMessage.setShareType(1148);
        } else {
            shareMessage = new ShareMessage();
            shareMessage.setTitle(bean.getGoodsName());
            shareMessage.setDescription(getString(R.string.share_message_goods));
            shareMessage.setImageUrl(bean.getCoverImage());
            shareMessage.setUrl(getString(R.string.share_url_goods, bean.getGoodsId()));
            shareMessage.setGoodsId(bean.getGoodsId());
            shareMessage.setShareType(1148);
        }
    }
    
    /**
     * One page hides the dots and returns early. Otherwise the container is emptied and one dot is
     * built per page. A count of 0 leaves the container visible but empty.
     */
    public void setupBannerIndicators(int pageCount) {
        //当只有一个图片的时候，取消指示器
        if (pageCount == 1) {
            llIndicator.setVisibility(View.GONE);
            return;
        } else {
            llIndicator.setVisibility(View.VISIBLE);
        }
        llIndicator.removeAllViews();
        if (indicatorViews == null) {
            indicatorViews = new ArrayList<>();
        } else {
            indicatorViews.clear();
        }
        if (pageCount == 0) {
            return;
        }
        for (int i = 0; i < pageCount; i++) {
            // Colours cycle through bannerColors. With three colours, page index 3 uses colour 0
            // again.
            int colorIndex = i % bannerColors.length;
            int colorBg = bannerColors[colorIndex];
            //未选中颜色为选中颜色的30%透明度
            int bgAlpha = (int) (Color.alpha(colorBg) * 0.3f) << 24;
            int newBgColor = bgAlpha | 0x00FFFFFF & colorBg;
            
            IndicatorView indicatorPointView = new IndicatorView(this);
            indicatorPointView.setIndicatorColors(newBgColor, colorBg);
            
            if (i == 0) {
                // The first dot starts selected to match the banner opening on page 0.
                indicatorPointView.setSelected(true);
            }
            
            llIndicator.addView(indicatorPointView);
        }
        // setOnPageChangeListener replaces any earlier listener, so repeated loads do not stack
        // listeners. On each selection exactly the dot at that position is selected, and the cast
        // holds because the container was emptied above and holds only IndicatorView children.
        cbBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset,
                                                 int positionOffsetPixels) {
            
            }
            
            @Override public void onPageSelected(int position) {
                for (int i = 0; i < llIndicator.getChildCount(); i++) {
                    IndicatorView indicatorView = (IndicatorView) llIndicator.getChildAt(i);
                    if (i == position) {
                        indicatorView.setSelected(true);
                    } else {
                        indicatorView.setSelected(false);
                    }
                }
            }
            
            @Override public void onPageScrollStateChanged(int state) {
            
            }
        });
    }
    
    @Override public void showCartCount(final int count) {
        // Zero hides the badge. Any other value is shown as plain digits.
        if (count == 0) {
            flBadge.setVisibility(View.GONE);
        } else {
            flBadge.setVisibility(View.VISIBLE);
            tvCartBadge.setText(count + "");
        }
    }
    
    /**
     * These are the only places the collect icon changes after a load. Each flips the icon and
     * shows a short toast.
     */
    @Override public void onFavoriteAdded() {
        ivCollect.setSelected(true);
        ToastUtils.showShort(R.string.collect_success);
    }
    
    @Override public void onFavoriteRemoved() {
        ivCollect.setSelected(false);
        ToastUtils.showShort(R.string.cancel_collect_ok);
    }
    
    @Override public void onLoadError(String errorCode, String errorMsg) {
        // Hides share and the bottom bar and shows the error page. The retry callback ignores its
        // type argument and simply reloads.
        ivShare.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.show(errorPage, errorCode, errorMsg, new ErrorPage.ErrorRetryListener() {
            @Override public void onRetry(int type) {
                loadGoodsDetails();
            }
        });
    }
    
    /**
     * 加载图文详情
     *
     * @param bean 商品详情对象
     */
    private void loadImageTextDetail(GoodsDetailsBean bean) {
        // An empty or null detail leaves the inline web view as it was.
        if (!TextUtils.isEmpty(bean.getImageTextDetail())) {
            wvGoodsDetails.loadHtml(bean.getImageTextDetail());
        }
    }
    
    /**
     * 添加促销活动的描述信息
     *
     * @param promotions 促销活动列表。只需要其中的描述和提示信息
     */
    private void addPromotionViews(List<PromotionBean> promotions) {
        // Cleared first so a reload does not duplicate rows.
        llPromotion.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (PromotionBean promotion : promotions) {
            // Type 1178 that has not started and every type 1640 are skipped, so the list can end
            // up empty while llPromotion itself is visible.
            if ((promotion.getProType() == 1178 && promotion.getProStatus() == 0)) {
                //抢购商品且抢购未开始
                continue;
            }
            //限时抢购活动也不显示
            if (promotion.getProType() == 1640) {
                continue;
            }
            llPromotion.addView(createPromotionView(promotion, inflater));
        }
    }
    
    private View createPromotionView(final PromotionBean promotion, LayoutInflater inflater) {
        // Inflated against llPromotion for its layout params but not attached; addPromotionViews
        // adds it.
        View descItem =
                inflater.inflate(R.layout.item_goods_store_details_promotion, llPromotion, false);
        TextView tvPromotionName = (TextView) descItem.findViewById(R.id.tv_promotion_name);
        TextView tvPromotionDesc = (TextView) descItem.findViewById(R.id.tv_promotion_desc);
        TextView tvPromotionLimit = (TextView) descItem.findViewById(R.id.tv_promotion_limit);
        ImageView ivArrow = (ImageView) descItem.findViewById(R.id.iv_arrow);
        tvPromotionDesc.setText(promotion.getProDesc());
        tvPromotionName.setText(promotion.getProInfo());
        // Type 491 hides the arrow, and its click below does nothing.
        if (promotion.getProType() == 491) {
            ivArrow.setVisibility(View.GONE);
        }
        // A limit replaces the name with a limit label. When both limits are non-zero, the order
        // limit is set second and wins: a person limit of 2 with an order limit of 5 shows the
        // per-order label with 5.
        if (promotion.getPromotionCountLimit() != 0) {
            tvPromotionName.setText("每人限购");
            tvPromotionLimit.setVisibility(View.VISIBLE);
            tvPromotionLimit.setText(
                    getString(R.string.goods_details_promotion_buy_count_desc,
                            promotion.getPromotionCountLimit()));
        }
        
        if (promotion.getOrderCountLimit() != 0) {
            tvPromotionName.setText("每单限购");
            tvPromotionLimit.setVisibility(View.VISIBLE);
            tvPromotionLimit.setText(
                    getString(R.string.goods_details_promotion_buy_count_desc,
                            promotion.getOrderCountLimit()));
        }
        //点击进入促销活动列表
        descItem.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                // Types 1178 and 1640 open the same lists as the panic price row. Type 491 is
                // ignored. Any other type opens the promotion goods list with its id and type.
                if (promotion.getProType() == 1178) {
                    //抢购活动
                    ActivityNavigator.openScrambleTradeList(GoodsDetailsActivity.this);
                } else if (promotion.getProType() == 1640) {
                    //抢购活动
                    ActivityNavigator.openKxPanicBuyList(GoodsDetailsActivity.this);
                } else if (promotion.getProType() == 491) {
                    //该类型不进入商品列表
                } else {
                    PromotionGoodsListActivity.start(getContext(), promotion.getProId(),
                            promotion.getProType());
                }
            }
        });
        return descItem;
    }
    
    /**
     * 展示商品标签options
     *
     * @param bean 商品详情对象
     */
    private void updateGoodsLabels(GoodsDetailsBean bean) {
        // Tags come from the bean passed in, but the help icon reads the goodsDetails field, which
        // showGoodsDetails sets before calling this.
        List<String> labels = bean.getGoodsLabels();
        if (labels == null || labels.isEmpty()) {
            tflOptions.setVisibility(View.GONE);
            ivGoodsOptionsHelp.setVisibility(View.GONE);
        } else {
            //展示商品label的list
            //展示商品label的问号dialog
            final LayoutInflater inflater = LayoutInflater.from(this);
            tflOptions.setAdapter(new TagAdapter<String>(bean.getGoodsLabels()) {
                @Override public View getView(FlowLayout parent, int position, String s) {
                    TextView tvGoodsLabel =
                            (TextView) inflater.inflate(R.layout.item_goods_details_tag, tflOptions,
                                    false);
                    tvGoodsLabel.setText(s);
                    return tvGoodsLabel;
                }
            });
            // The help icon shows whenever the explanation list is non-null, even if it is empty.
            // The click checks for at least one entry before opening the dialog.
            if (goodsDetails.getGoodsLabelOutputList() != null) {
                //有展示的label的解释说明
                ivGoodsOptionsHelp.setVisibility(View.VISIBLE);
                ivGoodsOptionsHelp.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        if (goodsDetails.getGoodsLabelOutputList() != null &&
                                goodsDetails.getGoodsLabelOutputList().size() > 0) {
                            //显示label的dialog
                            showGoodsLabelDialog(goodsDetails.getGoodsLabelOutputList());
                        }
                    
                    }
                });
            } else {
                ivGoodsOptionsHelp.setVisibility(View.GONE);
            }
        }
    }
    
    /**
     * Opens a dialog fragment under the tag "goodsLabel", after handing it the label explanations.
     */
    private void showGoodsLabelDialog(final List<GoodsLabelBean> goodsLabels) {
        GoodsLabelDialogFragment fragment = new GoodsLabelDialogFragment();
        fragment.setLabels(goodsLabels);
        fragment.show(getSupportFragmentManager(), "goodsLabel");
    }
    
    /**
     * 开始倒计时
     *
     * @param millisInFuture 倒计时时长 毫秒数
     */
    private void startCountDown(final long millisInFuture) {
        // Cancelling any running timer first keeps a single countdown, so repeated calls just
        // restart it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // Ticks once per second with the milliseconds left. A remaining time of 90000 gives about
        // 90 ticks before onFinish.
        countDownTimer = new CountDownTimer(millisInFuture, 1000L) {
            @Override public void onTick(long millisUntilFinished) {
                //设置显示的时间
                countDownView.setLeftTimeMills(millisUntilFinished);
            }
            
            // The field is cleared before reloading, so the next showGoodsDetails can start a
            // fresh timer if the promotion state still calls for one.
            @Override public void onFinish() {
                //重新获取一次详情数据
                countDownTimer.cancel();
                countDownTimer = null;
                loadGoodsDetails();
            }
        };
        countDownTimer.start();
    }
    
    private void cancelCountDown() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }
    
    private void loadGoodsDetails() {
        // Single entry point for every load and reload: the first load, LOGIN, countdown end and
        // error retry.
        presenter.loadGoodsDetails();
    }
    
}
