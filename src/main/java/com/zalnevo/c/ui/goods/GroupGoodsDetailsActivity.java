/*
 * Shows one group-buy goods item. onCreate reads the goods, store and shop ids from the intent,
 * builds a presenter with them and asks it to load; the presenter answers through showGoodsDetail,
 * showError, showCartCount and the wishlist callbacks. showGoodsDetail fills the banner, prices,
 * shipping and tax rows, the single-buy and group-buy buttons, the open-group rows with their own
 * countdowns, the share message and a two-tab details pager whose height follows its current page.
 * Button taps go back to the presenter, and EventBus messages trigger a reload or a badge update.
 * A promotion countdown kept in a field opens the common goods page when it ends; it is cancelled
 * on each reload and in onDestroy.
 */
package com.zalnevo.c.ui.goods;

import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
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
import android.widget.PopupWindow;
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
import com.zalnevo.app.global.utils.ArgbEvaluator;
import com.zalnevo.app.global.utils.BarUtils;
import com.zalnevo.app.global.utils.CountDownHelper;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.GoodsFaqsView;
import com.zalnevo.c.internal.widget.ImageHolder;
import com.zalnevo.c.internal.widget.IndicatorView;
import com.zalnevo.c.internal.widget.MyViewPager;
import com.zalnevo.c.internal.widget.flowlayout.FlowLayout;
import com.zalnevo.c.internal.widget.flowlayout.TagAdapter;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.internal.widget.photopicker.PhotoPicker;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsDetailsGroupItemBean;
import com.zalnevo.c.model.data.entity.GoodsLabelBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.model.data.entity.GroupBuyResultOutputBean;
import com.zalnevo.c.model.data.entity.PromotionBean;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.goods.adapter.PanicTabAdapter;
import com.zalnevo.c.ui.goods.adapter.ViewListPagerAdapter;
import com.zalnevo.c.ui.goods.dialog.GoodsLabelDialogFragment;
import com.zalnevo.c.ui.goods.dialog.TaxDialogFragment;
import com.zalnevo.c.ui.goods.webview.GoodsDetailsWebView;
import com.zalnevo.c.ui.web.WebActivity;
import com.zalnevo.c.wxapi.ShareMessage;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GroupGoodsDetailsActivity extends BaseShareActivity implements GoodsDetailContract3.View2{
    /**
     * Intent extra keys, read once in onCreate. The goods, store and shop ids go straight to the
     * presenter, and getStringExtra yields null for an omitted key, so a caller that leaves one
     * out passes null on.
     */
    public static final String EXTRA_GOODS_ID = "GOODS_ID";
    public static final String EXTRA_STORE_ID = "STORE_ID";
    public static final String EXTRA_NOT_BUY = "NOT_BUY";
    public static final String EXTRA_SHOP_ID = "SHOP_ID";
    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.line_bottom)
    View lineBottom;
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

    @BindView(R.id.tv_group_sale_info)
    TextView tvGroupSaleInfo;

    @BindView(R.id.gap_options)
    View gapOptions;
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.tv_tax)
            TextView tvTax;
    @BindView(R.id.ll_tax)
            LinearLayout llTax;
    @BindView(R.id.tfl_options)
    TagFlowLayout tflOptions;
    @BindView(R.id.iv_goods_options_help)
    ImageView ivGoodsOptionsHelp;
    @BindView(R.id.tv_freight)
    TextView tvFreight;
    @BindView(R.id.tv_promotion)
    TextView tvPromotion;
    @BindView(R.id.tv_transportation)
    TextView tvTransportation;
    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;

    @BindView(R.id.gap_promotion)
    View gapPromotion;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.tv_goods_intro)
    TextView tvGoodsIntro;
    @BindView(R.id.tv_brand)
    TextView tvBrand;
    @BindView(R.id.tv_production_place)
    TextView tvProductionPlace;

    @BindView(R.id.tv_store_name)
            TextView tvStoreName;
    @BindView(R.id.tv_single_price)
            TextView tvSinglePrice;
    @BindView(R.id.tv_group_price)
            TextView tvGroupPrice;
    @BindView(R.id.ll_bottom)
            LinearLayout llBottom;
    @BindView(R.id.fl_badge)
            FrameLayout flBadge;
    @BindView(R.id.tv_cart_badge)
            TextView tvCartBadge;
    @BindView(R.id.tv_country)
            TextView tvCountry;
    @BindView(R.id.iv_country)
            ImageView ivCountry;
    @BindView(R.id.ll_place)
            LinearLayout llPlace;
    @BindView(R.id.ll_brand)
            LinearLayout llBrand;
    @BindView(R.id.divider_place)
            View dividerPlace;
    @BindView(R.id.divider_brand)
            View dividerBrand;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    @BindView(R.id.ll_group_list)
    LinearLayout llGroupList;
    @BindView(R.id.ll_group_content)
    LinearLayout llGroupContent;
    @BindView(R.id.tv_group_member_num)
    TextView tvGroupMemberNum;

    /**
     * Created again by every setupDetailsPager call, which means on every successful load. The
     * content height it reports is cached in detailsHeight.
     */
    GoodsDetailsWebView detailsWebView;
    private ViewListPagerAdapter pagerAdapter;
    private PanicTabAdapter faqAdapter;
    private PopupWindow popupWindow;


    @BindView(R.id.vp_details)
    MyViewPager vpDetails;
    @BindView(R.id.faq_indicator)
    MagicIndicator faqIndicator;


    @BindView(R.id.ll_world_store)
    LinearLayout llWorldStore;

    @BindView(R.id.ll_group)
    LinearLayout llGroup;

    @BindView(R.id.iv_share)
    ImageView ivShare;

    @BindView(R.id.ll_details)
    LinearLayout llDetails;

    @BindView(R.id.iv_cart)
    ImageView ivCart;

    @BindView(R.id.iv_collect)
    ImageView ivCollect;


    private GoodsDetailsBean goodsDetails;
    private String goodsId;
    private String storeId;
    private boolean notBuy;
    private String shopId;
    private GoodsDetailContract3.Presenter presenter;
    /**
     * Filled once by loadBannerColors. setupIndicators indexes it with i % length, so it must be
     * filled and non-empty before the first images arrive; an empty array would make that modulo
     * divide by zero.
     */
    private int[] bannerColors;
    private ShareMessage shareMessage;
    private List<RelativeLayout> indicatorViews;
    @BindView(R.id.iv_world_store_divider)
    ImageView ivWorldStoreDivider;
    /**
     * Last content height reported by the details web view. It is applied to the pager again when
     * the user returns to the first tab, because the pager height is always set by hand.
     */
    private int detailsHeight;
    /**
     * Promotion countdown from startPromotionCountdown. At most one exists because that method
     * cancels the previous timer. onDestroy cancels it so that its onFinish cannot open another
     * page after this screen is gone.
     */
    private CountDownHelper countDownTimer;
    @BindView(R.id.iv_store)
    ImageView ivStore;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.rl_content)
    ViewGroup rlContent;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;

    @Override
    protected void onCreate( @Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_details_group);
        StatusBarUtils.applyStatusBarLightMode(this);
        // Binding must come before initViews and the scroll listener touch the views. The
        // presenter must exist before refreshGoodsData calls it.
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy; onEvent receives messages only between these two
        // calls.
        EventBus.getDefault().register(this);

        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        storeId = getIntent().getStringExtra(EXTRA_STORE_ID);
        notBuy = getIntent().getBooleanExtra(EXTRA_NOT_BUY,
                false);
        shopId = getIntent().getStringExtra(EXTRA_SHOP_ID);
        presenter = new GoodsDetailPresenter2(this, goodsId, storeId,shopId);
        initViews();
        // Colors are parsed before the first load request so that setupIndicators can use them
        // whenever the detail arrives.
        loadBannerColors();

        refreshGoodsData();
    }

    @Override
    protected void onDestroy() {
        // Unregistering first stops late LOGIN or PAY_SUCCEED messages from starting a reload
        // while the activity is being destroyed.
        EventBus.getDefault().unregister(this);
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();

    }

    private void initViews() {
        initTitleBar();

        ViewGroup.LayoutParams layoutParams = cbBanner.getLayoutParams();
        // The banner is made as tall as the screen is wide; for example, a 1080 px wide screen
        // gives a 1080 px tall banner.
        layoutParams.height = ScreenUtils.getScreenWidth();
        cbBanner.setLayoutParams(layoutParams);
    }

    private void initTitleBar() {
        tvTitle.setText("商品详情");
        // On API 19 and up the title bar is padded at the top by the status bar height, which
        // keeps its text out of the status bar area.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
        }

        final int screenHeight = ScreenUtils.getScreenHeight();
        final ArgbEvaluator argbEvaluator = new ArgbEvaluator();

        // The title bar has three states keyed on scroll position: at the very top; inside the
        // first third of the screen height, where colors are interpolated; and beyond that, where
        // it is opaque white with the bottom divider shown.
        svContent.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override public void onScrollChange(NestedScrollView v, int scrollX,
                                                 int scrollY, int oldScrollX, int oldScrollY) {
                if (scrollY == 0) {
                    if (flTitle.getVisibility() != View.VISIBLE) {
                        flTitle.setVisibility(View.VISIBLE);
                    }
                    lineBottom.setVisibility(View.GONE);
                    // These literals have no alpha byte, so the bar background and the title text
                    // are fully transparent while the content sits at the top.
                    flTitle.setBackgroundColor(0x119908);
                    tvTitle.setTextColor(0x464646);
                } else if (scrollY <= screenHeight / 3) {
                    // Adding 0f makes the division floating point; integer division would jump
                    // from 0 straight to 1. The fraction 3 * scrollY / screenHeight rises to 1
                    // across this band, and each color pair differs only in alpha. Example:
                    // screenHeight 1800 and scrollY 300 give 0.5, which is half way through the
                    // fade.
                    int color = (int) argbEvaluator.evaluate((3 * scrollY
                            + 0f) / screenHeight , 0xffffff , 0xffffffff);
                    int textColor = (int) argbEvaluator.evaluate((3 * scrollY
                            + 0f) / screenHeight , 0x464646 , 0xFF464646);
                    tvTitle.setTextColor(textColor);
                    flTitle.setBackgroundColor(color);
                    if (lineBottom.isShown()) {
                        lineBottom.setVisibility(View.GONE);
                    }
                } else {
                    flTitle.setBackgroundColor(ContextCompat.getColor(getContext() , R.color.white));
                    tvTitle.setTextColor(0xFF464646);
                    if (!lineBottom.isShown()) {
                        lineBottom.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void loadBannerColors() {
        // Each entry must be a string that Color.parseColor accepts, such as #RRGGBB or #AARRGGBB.
        // Any other string makes parseColor throw, and onCreate fails.
        String[] hexColors = getContext().getResources()
                .getStringArray(R.array.home_top_banner_colors);
        bannerColors = new int[hexColors.length];
        for (int i = 0; i < hexColors.length; i++) {
            String hexColor = hexColors[i];
            bannerColors[i] = Color.parseColor(hexColor);
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    /**
     * Delivered on the main thread, so views can be touched directly. Login and payment messages
     * reload the whole detail, which also refreshes the wishlist state that showGoodsDetail reads
     * only for a logged-in user. A cart change only redraws the badge from CartManager, and other
     * message types are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case LOGIN:
                refreshGoodsData();
                break;
            case CART_CHANGED:
                showCartCount(CartManager.CART.getCartCount());
                break;
            case PAY_SUCCEED:
                refreshGoodsData();
                break;
        }
    }

    @OnClick({
            R.id.iv_cart, R.id.iv_back, R.id.iv_share, R.id.ll_comment, R.id.iv_collect,
            R.id.ll_tax, R.id.tv_single_price, R.id.tv_group_price, R.id.tv_group_pay_rule_arrow
    })
    public void onClick(View view) {
        // Each action is paired with a tracking event. The share and wishlist events are sent only
        // when the action itself ran.
        switch (view.getId()) {
            case R.id.iv_cart:
                CartActivity.start(this);
                BiTracker.trackEvent("74" ,
                        "viewshoppingcar" , System.currentTimeMillis());
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                // shareMessage is built by setupShareMessage after a successful load, so until
                // then a tap on share does nothing.
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                    BiTracker.trackEvent("77" ,
                            "share" , System.currentTimeMillis());
                }
                break;
            case R.id.ll_comment:
                presenter.openComments();
                BiTracker.trackEvent("78" ,
                        "viewcomments" , System.currentTimeMillis());
                break;
            case R.id.iv_collect:
                // The wishlist needs a logged-in user. Otherwise the tap only opens login, and the
                // icon state is left unchanged.
                if (!ActivityNavigator.isLogin(this)) {
                    ActivityNavigator.toLogin(this);
                    return;
                }
                if(goodsDetails != null){
                    // A selected icon means the item is already in the wishlist, so a selected
                    // icon removes it and an unselected one adds it. Both paths act on the first
                    // sku only and do nothing when there are no skus. The icon changes only when
                    // the presenter calls onFavoriteAdded or onFavoriteRemoved.
                    if (ivCollect.isSelected()) {
                        List<GoodsSkuBean> skuList = goodsDetails.getSkus();

                        if (skuList != null && skuList.size() > 0) {
                            GoodsSkuBean skuBean = skuList.get(0);
                            presenter.removeFromWishlist(skuBean.getSkuId() ,String.valueOf(236));

                            //埋点
                            BiTracker.trackEvent("76" ,
                                    String.valueOf(skuBean.getSkuId()),System.currentTimeMillis());
                        }
                    } else {
                        List<GoodsSkuBean> skuList = goodsDetails.getSkus();

                        if (skuList != null && skuList.size() > 0) {
                            GoodsSkuBean skuBean = skuList.get(0);
                            presenter.addToWishlist(skuBean.getSkuId() ,String.valueOf(236));
                            //埋点
                            BiTracker.trackEvent("75" ,
                                    String.valueOf(skuBean.getSkuId()),System.currentTimeMillis());
                        }
                    }
                }

                break;

            case R.id.tv_group_pay_rule_arrow:
                //拼团游戏规则
                WebActivity.start(this ,
                        "全球拼团玩法" , getString(R.string.group_introduce));
                break;
            case R.id.ll_tax:
                showTaxDialog();
                break;

            case R.id.tv_single_price:
                //单独购买
                presenter.addToCartOrBuy(true);

                // Both buy buttons send the same event id and label, so this event cannot tell
                // single buy apart from group buy.
                BiTracker.trackEvent("73" ,
                        "shoppingcar" , System.currentTimeMillis());
                break;
            case R.id.tv_group_price:
                //开团或参团
                presenter.addToCartOrBuy(false);
                BiTracker.trackEvent("73" ,
                        "shoppingcar" , System.currentTimeMillis());
                break;
        }
    }

    @Override public void openComments(String storeId ,String skuId) {
        // Called back by the presenter after ll_comment is tapped. The navigator takes the sku id
        // before the store id, which is the reverse of this method's parameter order.
        ActivityNavigator.openGoodsComment(this , skuId, storeId);
    }

    /**
     * 填写订单倒计时，到时间后跳转填写订单界面
     */
    private void startPromotionCountdown(final GoodsDetailsBean bean) {
        // Each reload calls this method again, so any earlier timer is cancelled first; otherwise
        // a stale timer would still fire its onFinish.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Reads the first promotion of the first sku, so at least one sku must exist. With no
        // promotion, no timer runs and the page stays open.
        if (bean.getSkus().get(0).getPromotionList() == null || bean.getSkus().get(0).getPromotionList().isEmpty()) {
            return;
        }

        long remaining = bean.getSkus().get(0).getPromotionList().get(0).getSurplusTime();
        // A remaining value above 1000 waits until it runs out. A value of 1000 or less, including
        // zero or negative values, switches at once. For example, 5000 starts the timer, while 800
        // opens the common goods page immediately and closes this screen.
        if (remaining > 1000) {
            countDownTimer = new CountDownHelper(remaining , 1000L) {
                // No per-tick work is done; the timer matters only for its finish.
                @Override
                public void onTick(long millisUntilFinished) {

                }

                @Override
                public void onFinish() {
                    // Opens the ordinary goods page for the same goods and store. finish then
                    // removes this screen, so back navigation skips it.
                    ActivityNavigator.openCommonGoodsWithStats(GroupGoodsDetailsActivity.this,
                            bean.getGoodsId() ,
                            bean.getStore().getStoreId(),bean.getStore().getStoreType(),
                            bean.getStore().getShopId() + "",
                            false);
                    finish();
                }
            };
            countDownTimer.start();
        } else {
            ActivityNavigator.openCommonGoodsWithStats(this ,
                    bean.getGoodsId() ,
                    bean.getStore().getStoreId(),bean.getStore().getStoreType(),
                    bean.getStore().getShopId() + "",
                    false);
            finish();
        }
    }

    private void showTaxDialog() {
        // Passes the goods tax rate to the dialog, while the tax row itself shows the sku's tax
        // amount.
        TaxDialogFragment.newInstance(goodsDetails.getGoodsTaxRate()).show(
                getSupportFragmentManager() ,
                "taxInfo");
    }

    @Override
    public void showGoodsDetail(GoodsDetailsBean goodsDetails) {
        // A successful load undoes what showError hid: the error page goes away, and the share
        // button and bottom bar come back.
        errorPage.setVisibility(View.GONE);
        ivShare.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);

        this.goodsDetails = goodsDetails;


        rlContent.setVisibility(View.VISIBLE);
        // Needs at least one sku. An empty list throws here before any view is filled, and a null
        // first entry throws IllegalArgumentException on the next line.
        final GoodsSkuBean sku = goodsDetails.getSkus().get(0);
        if (sku == null) {
            throw new IllegalArgumentException("GoodsSkuBean must be not null");
        }

        // With images, the banner pages through them without looping, and a tap opens the photo
        // viewer at that position. Without images, only a default drawable is set as the banner
        // background.
        if (sku.getSkuImages() != null && !sku.getSkuImages().isEmpty()) {
            cbBanner.setPages(new CBViewHolderCreator<ImageHolder>() {
                @Override
                public ImageHolder createHolder() {
                    return new ImageHolder(true);
                }
            } , sku.getSkuImages()).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (sku.getSkuImages() != null) {
                        ArrayList<String> images = new ArrayList<>();
                        for (String img : sku.getSkuImages()) {
                            images.add(img);
                        }

                        PhotoPicker.builder().setPhotos(images).setCurrentItem(position).start(GroupGoodsDetailsActivity.this);
                    }
                }
            }).setCanLoop(false);
            setupIndicators(sku.getSkuImages().size());
        } else {
            cbBanner.setBackgroundResource(R.drawable.ic_default_details_big);
        }

        // A missing comment count is shown as the zero string inside the same comment_count
        // format.
        if (TextUtils.isEmpty(sku.getCommentCount())) {
            tvCommentCount.setText(getString(R.string.comment_count ,
                    getString(R.string.zero)));
        } else {
            tvCommentCount.setText(getString(R.string.comment_count ,
                    sku.getCommentCount()));
        }
        tvGoodsName.setText(goodsDetails.getGoodsName());

        tvGoodsDesc.setText(goodsDetails.getGoodsTag());
        tvGoodsIntro.setText(goodsDetails.getGoodsDesc());
        tvBrand.setText(goodsDetails.getBrandName());
        tvProductionPlace.setText(goodsDetails.getProduceArea());
        if (goodsDetails.getSkus() != null && goodsDetails.getSkus().size() > 0) {
            GoodsSkuBean skuBean = goodsDetails.getSkus().get(0);
            SpannableStringBuilder spanPrice = SpanUtils2.of(
                    getString(R.string.money_head2 ,
                            PriceFormatter.format(skuBean.getSalePrice())))
                    .setSubText(getString(R.string.money_head))
                    .setTextSize((int) getResources().getDimension(
                            R.dimen.app_text_snormal))
                    .build();
            tvPrice.setText(spanPrice);

            // The unit suffix is set only when the sku has a sales unit; for example, unit "box"
            // shows "/box" after the price.
            if (!TextUtils.isEmpty(skuBean.getSalesUnit())) {
                tvPriceUnit.setText("/" + skuBean.getSalesUnit());
            }
            // A prime price of zero or less hides the struck-through original price.
            if (skuBean.getPrimePrice() > 0) {
                tvPriceOrigin.setText(getString(R.string.money_head2 ,
                        PriceFormatter.format(skuBean.getPrimePrice())));
                tvPriceOrigin.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);//中划线
                tvPriceOrigin.getPaint().setAntiAlias(true);//抗锯齿
            } else {
                tvPriceOrigin.setVisibility(View.GONE);
            }

            tvUnit.setText(skuBean.getSpecName());

        }


        // The sold count and the group size come from the first promotion's group-buy output. For
        // example, proVolume 120 and needJoinCount 3 read as 已团 120 件：3 人团.
        if(sku.getPromotionList() != null && sku.getPromotionList().size() > 0
                && sku.getPromotionList().get(0).getGroupBuyResultOutput() != null){
            GroupBuyResultOutputBean groupBuyResultOutputBean = sku.getPromotionList().get(0).getGroupBuyResultOutput();
            SpannableStringBuilder spanGroupSaleInfo = new SpanUtils()
                    .append("已团 " + groupBuyResultOutputBean.getProVolume() + " 件：")
                    .append(groupBuyResultOutputBean.getNeedJoinCount() + "")
                    .setForegroundColor ( ContextCompat.getColor(this, R.color.primary_red))
                    .append(" 人团")
                    .build();
            tvGroupSaleInfo.setText(spanGroupSaleInfo);

        }


        // Labels, the details pager and the cart badge are rebuilt on every load.
        // setupDetailsPager creates a new web view each time.
        bindLabels(goodsDetails);

        setupDetailsPager(goodsDetails);

        showCartCount(CartManager.CART.getCartCount());

        // The wishlist icon is selected only when the user is logged in and the sku's isCollect
        // equals 1. A logged-out user always sees it unselected.
        if (ActivityNavigator.isLogin(this)) {
            int isCollect = sku.getIsCollect();
            ivCollect.setSelected(isCollect == 1);
        } else {
            ivCollect.setSelected(false);
        }

        llPromotion.setVisibility(View.GONE);
        // Goods type 63 hides the place and brand rows together with their dividers; any other
        // type shows all four.
        if(this.goodsDetails.getGoodsType() == 63){
            llPlace.setVisibility(View.GONE);
            dividerPlace.setVisibility(View.GONE);
            llBrand.setVisibility(View.GONE);
            dividerBrand.setVisibility(View.GONE);
        } else{
            llPlace.setVisibility(View.VISIBLE);
            dividerPlace.setVisibility(View.VISIBLE);
            llBrand.setVisibility(View.VISIBLE);
            dividerBrand.setVisibility(View.VISIBLE);
        }

        // Without a delivery origin, the text falls back to the store name, which then requires
        // getStore() to be non-null.
        if(!TextUtils.isEmpty(goodsDetails.getDeliveryOrigin())){
            tvTransportation.setText(goodsDetails.getDeliveryOrigin() + "  发货");
        } else{
            tvTransportation.setText("由"+goodsDetails.getStore().getStoreName()+"发货");
        }


        // The delivery time row is shown only when a delivery time is given.
        if (!TextUtils.isEmpty(goodsDetails.getDeliveryTime())) {
            tvDeliveryTime.setVisibility(View.VISIBLE);
            tvDeliveryTime.setText("现在下单，预计" + goodsDetails.getDeliveryTime() + "送达");
        }

        // Freight is shown as an amount only when the mail price is non-empty and converts to a
        // value above zero. An empty or non-positive value shows 免运费.
        if (!TextUtils.isEmpty(goodsDetails.getMailPrice()) &&
                DecimalUtils.toDouble(goodsDetails.getMailPrice()) > 0) {
            tvFreight.setText(getString(R.string.money_head2 ,
                    goodsDetails.getMailPrice()));
        } else {
            tvFreight.setText("免运费");
        }

        boolean isFreeMail = goodsDetails.isFreeMail();
        boolean isFreeTax = goodsDetails.isFreeTax();
        // With both flags set the text reads 包邮包税 with no separator. With neither flag set it is
        // empty, and the row is hidden.
        StringBuilder promotionText = new StringBuilder();
        if (isFreeMail) {
            promotionText.append("包邮");
        }

        if (isFreeTax) {
            promotionText.append("包税");
        }

        tvPromotion.setText(promotionText);
        if (TextUtils.isEmpty(tvPromotion.getText())) {
            tvPromotion.setVisibility(View.GONE);
        } else {
            tvPromotion.setVisibility(View.VISIBLE);
        }

        tvPromotion.setText(promotionText);
        if (TextUtils.isEmpty(tvPromotion.getText())) {
            tvPromotion.setVisibility(View.GONE);
        } else {
            tvPromotion.setVisibility(View.VISIBLE);
            llTax.setVisibility(View.GONE);
        }

        // This runs after the promotion block, so it decides the final tax row visibility. The row
        // shows only when tax is not waived and the sku's tax converts above zero; for example,
        // tax "12.5" shows 进口税：预计¥12.5.
        if (!isFreeTax) {
            if (!TextUtils.isEmpty(sku.getGoodsTax()) && DecimalUtils.toDouble(sku.getGoodsTax()) > 0) {
                llTax.setVisibility(View.VISIBLE);

                tvTax.setText("进口税：预计¥" + sku.getGoodsTax());
            } else {
                llTax.setVisibility(View.GONE);
            }
        } else {
            llTax.setVisibility(View.GONE);
        }


        // Single buy depends on the sku stock, and group buy depends on the first promotion's own
        // stock. One button can therefore be available while the other is greyed out and disabled.
        if (sku.getGoodsStock() > 0) {
            tvSinglePrice.setBackgroundColor(ContextCompat.getColor(getContext() ,
                    R.color.orange));
            tvSinglePrice.setEnabled(true);
        } else {
            tvSinglePrice.setBackgroundColor(ContextCompat.getColor(getContext() ,
                    R.color.gray_hint));
            tvSinglePrice.setEnabled(false);
        }

        if (sku.getPromotionList() != null && sku.getPromotionList().size() > 0
                && sku.getPromotionList().get(0).getProStock() > 0) {
            tvGroupPrice.setBackgroundColor(ContextCompat.getColor(getContext() ,
                    R.color.primary_red));
            tvGroupPrice.setEnabled(true);


        } else {
            tvGroupPrice.setBackgroundColor(ContextCompat.getColor(getContext() ,
                    R.color.gray_hint));
            tvGroupPrice.setEnabled(false);
        }
        // A missing or failed store icon falls back to the circle cover drawable.
        Glide.with(this)
                .load(goodsDetails.getStore().getStoreIcon())
                .error(R.drawable.shape_circle_cover)
                .into(ivStore);
        tvStoreName.setText(goodsDetails.getStore().getStoreName());
        // The single-buy button shows the prime price and the group-buy button shows the sale
        // price, both taken from the first sku.
        tvSinglePrice.setText("单买"+"¥"+PriceFormatter.format(goodsDetails.getSkus().get(0).getPrimePrice()));
        tvGroupPrice.setText("拼团"+"¥"+PriceFormatter.format(goodsDetails.getSkus().get(0).getSalePrice()));



        tvCountry.setText(goodsDetails.getProduceArea());
        Glide.with(this)
                .load(goodsDetails.getProduceIcon())
                .into(ivCountry);

        // Runs after the group-buy button text is set, because bindGroupList may replace that text
        // with check_my_group.
        bindGroupList(goodsDetails);


        setupShareMessage(goodsDetails);

        // Runs last. When the promotion time is already used up, it closes this screen straight
        // after everything was filled.
        startPromotionCountdown(goodsDetails);
    }


    /***
     *拼团相关，绑定未完成拼团列表
     */
    private void bindGroupList(GoodsDetailsBean goodsDetails) {
        // Hiding the section and clearing the old rows first keeps a reload from stacking rows.
        // Removing rows that are attached to the window also detaches their hour views, which
        // cancels their countdowns through the listener in bindItem.
        llGroupContent.setVisibility(View.GONE);
        llGroupList.removeAllViews();
        List<PromotionBean> promotionList = goodsDetails.getSkus().get(0).getPromotionList();
        if(promotionList != null && promotionList.size() > 0){
            PromotionBean promotionBean = promotionList.get(0);
            GroupBuyResultOutputBean groupBuyResultOutputBean = promotionBean.getGroupBuyResultOutput();
            // Without group-buy output there is no member count, no my-group label and no rows.
            if(promotionBean.getGroupBuyResultOutput() == null){
                return;
            }
            List<GoodsDetailsGroupItemBean> mGoodsDetailsGroupItemBeans  = groupBuyResultOutputBean.getGroupBuyItemOutputList();
            // The count shown excludes one member and is never below 1. For example, needJoinCount
            // 3 gives 2, and needJoinCount 1 gives 0, which is raised to 1.
            int needMemberNum = groupBuyResultOutputBean.getNeedJoinCount()- 1;
            if(needMemberNum <= 0 ){
                needMemberNum = 1;
            }

            tvGroupMemberNum.setText(getString(R.string.open_group_need_member_num_tips,needMemberNum));
            // A myGroup value of 1 only relabels the group-buy button; its tap still calls
            // addToCartOrBuy(false).
            if(groupBuyResultOutputBean.getMyGroup() == 1){
                tvGroupPrice.setText(getString(R.string.check_my_group));
            }
            if(mGoodsDetailsGroupItemBeans == null || mGoodsDetailsGroupItemBeans.size() <= 0){
                return;
            }
            //绑定可以参加拼团
            boolean couldJoin = goodsDetails.getSkus().get(0).getPromotionList() != null
                    && goodsDetails.getSkus().get(0).getPromotionList().size() > 0
                    && goodsDetails.getSkus().get(0).getPromotionList().get(0).getProStock() > 0;
            // Rows appear only while the first promotion still has stock. This is the same rule
            // that enables the group-buy button.
            if(!couldJoin){
                return;
            }

            llGroupContent.setVisibility(View.VISIBLE);
            LayoutInflater inflater = LayoutInflater.from(this);
            // Each row gets its own holder and countdown. Joining opens the join page of that
            // row's group (gbId).
            for (final GoodsDetailsGroupItemBean item: mGoodsDetailsGroupItemBeans
                 ) {
                // The row is inflated against llGroupList for its layout params without attaching,
                // then added once explicitly.
                View view = inflater.inflate(R.layout.item_goods_details_opened_group, llGroupList, false);
                llGroupList.addView(view);
                GroupItemViewHolder holder = new GroupItemViewHolder(view);
                holder.bindItem(item);
                holder.setJoinClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ActivityNavigator.openJoinGroupGoods(GroupGoodsDetailsActivity.this
                                ,item.getGbId() + "","0");
                    }
                });
            }
        }
    }


    private void setupShareMessage(GoodsDetailsBean goodsDetails) {
        // A new share message is built on every load. Type 1148 and the goods share URL template
        // are passed as given, and the shop id comes from the first sku rather than from the
        // store.
        shareMessage = new ShareMessage();
        shareMessage.setTitle(goodsDetails.getGoodsName());
        shareMessage.setDescription(goodsDetails.getGoodsTag());
        shareMessage.setImageUrl(goodsDetails.getCoverImage());
        shareMessage.setUrl(getString(R.string.share_url_goods_world ,
                goodsDetails.getGoodsId()));
        shareMessage.setType(1148);
        shareMessage.setGoodsId(goodsDetails.getGoodsId());
        shareMessage.setShopId(goodsDetails.getSkus().get(0).getShopId() + "");

    }

    public void setupIndicators(int size) {
        // A single image hides the indicator row, and more images rebuild one dot per image. Zero
        // images would show an empty row, but showGoodsDetail calls this only with a non-empty
        // list.
        if (size == 1) {
            llIndicator.setVisibility(View.GONE);
        } else {
            llIndicator.setVisibility(View.VISIBLE);

            llIndicator.removeAllViews();

            if (indicatorViews == null) {
                indicatorViews = new ArrayList<>();
            } else {
                indicatorViews.clear();
            }
            if (size != 0) {
                for (int i = 0; i < size; i++) {
                    // Dots cycle through the banner colors; for example, with 4 colors the fifth
                    // image reuses the first color.
                    final int index2Color = i % bannerColors.length;
                    int baseColor = bannerColors[index2Color];
                    int viewSelectedColor = baseColor;
                    // The unselected color keeps the RGB and scales alpha to 30 percent,
                    // truncated. For example, alpha 255 gives 76.5, which becomes 76 (0x4C),
                    // placed back in the top byte.
                    int viewDisabledColor = (int) ((Color.alpha(baseColor)
                            * 0.3f)) << 24
                            | (0xffffff & baseColor);


                    IndicatorView indicatorView = new IndicatorView(this);
                    indicatorView.setIndicatorColors(viewDisabledColor ,
                            viewSelectedColor);
                    // Only the first dot starts selected; onPageSelected moves the selection
                    // afterwards.
                    if (i == 0) {
                        indicatorView.setSelected(true);
                    }


                    llIndicator.addView(indicatorView);
                }
                cbBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position , float positionOffset , int positionOffsetPixels) {

                    }

                    @Override
                    public void onPageSelected(int selectedPosition) {
                        // Every page change recomputes all the dots, so exactly one dot is
                        // selected while selectedPosition is below the dot count.
                        for (int position = 0; position < llIndicator.getChildCount(); position++) {
                            IndicatorView indicatorView = (IndicatorView) llIndicator.getChildAt(
                                    position);
                            if (position == selectedPosition) {
                                indicatorView.setSelected(true);
                            } else {
                                indicatorView.setSelected(false);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {

                    }
                });
            }
        }
    }


    @Override
    public void showCartCount(int cartCount) {
        // Zero hides the badge. Any other count, including a negative one, is shown as its number.
        if (cartCount == 0) {
            flBadge.setVisibility(View.GONE);
        } else {
            flBadge.setVisibility(View.VISIBLE);
            tvCartBadge.setText(cartCount + "");
        }
    }

    @Override
    public void onFavoriteAdded() {
        // Called by the presenter after the add. The icon flips here rather than at the tap, so it
        // reflects what the presenter reported.
        ivCollect.setSelected(true);
        ToastUtils.show(R.string.collect_success);
    }

    @Override
    public void onFavoriteRemoved() {
        // Same as onFavoriteAdded, for removal: the icon is deselected only when the presenter
        // reports back.
        ivCollect.setSelected(false);
        ToastUtils.show(R.string.cancel_collect_ok);
    }

    @Override
    public void showError(String code,String message) {
        // Hides the share button and bottom bar, so no buy or share tap acts on a missing detail.
        // Retry repeats the same load.
        ivShare.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.show(errorPage, code, message , new ErrorPage
                .OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                refreshGoodsData();
            }
        });
    }

    private void setupDetailsPager(GoodsDetailsBean goodsDetails) {

        // The loading view stays until the web view reports its content size in the listener
        // below.
        showLoadingView(true);
        detailsWebView = new GoodsDetailsWebView(this);
        detailsWebView.loadHtml(goodsDetails.getImageTextDetail());


        final GoodsFaqsView faqsView = new GoodsFaqsView(this);
        // Delivery way 1024 switches the FAQ view to type 1. Both numbers are passed on as given.
        if (goodsDetails.getDeliveryWay() == 1024) {
            faqsView.setType(1);
        }
        List<String> titleList = new ArrayList<>();
        titleList.add("图文详情");

        titleList.add("常见疑问");

        final List<View> pageList = new ArrayList<>();
        pageList.add(detailsWebView);
        pageList.add(faqsView);

        vpDetails.setNoScroll(true);

        // The pager height is set by hand from the reported content height. This happens only
        // while the details tab is current, so a late report cannot resize the FAQ tab.
        detailsWebView.setOnContentSizeChangedListener(new GoodsDetailsWebView.OnContentSizeChangedListener() {
            @Override
            public void onContentSizeChanged(int width , int height) {
                detailsHeight = height;
                showLoadingView(false);

                if (vpDetails.getCurrentItem() == 0) {
                    vpDetails.getLayoutParams().height = height;
                    detailsWebView.requestLayout();
                }
            }
        });

        CommonNavigator commonNavigator2 = new CommonNavigator(this);

        commonNavigator2.setAdjustMode(true);
        faqAdapter = new PanicTabAdapter(this , faqIndicator , vpDetails);
        commonNavigator2.setAdapter(faqAdapter);

        faqIndicator.setNavigator(commonNavigator2);
        faqAdapter.setItems(titleList);

        pagerAdapter = new ViewListPagerAdapter(pageList);
        vpDetails.setAdapter(pagerAdapter);
        // There are only two pages, so a limit of 10 keeps both in place; switching tabs never
        // makes the pager destroy either view.
        vpDetails.setOffscreenPageLimit(10);
        vpDetails.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position , float positionOffset , int
                    positionOffsetPixels) {
                faqIndicator.onPageScrolled(position , positionOffset , positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // The indicator follows the pager only once the tab titles exist.
                if (faqAdapter.getCount() > 0) {
                    faqIndicator.onPageSelected(position);
                }
                if (position == 0) {
                    vpDetails.getLayoutParams().height = detailsHeight;
                    vpDetails.requestLayout();
                } else {
                    // The FAQ page is measured at the exact screen width with unbounded height,
                    // and its measured height becomes the pager height. For example, content
                    // measuring 900 px makes the pager 900 px tall.
                    int width = View.MeasureSpec.makeMeasureSpec(ScreenUtils.getScreenWidth() ,
                            View.MeasureSpec.EXACTLY);
                    int height = View.MeasureSpec.makeMeasureSpec(0 , View.MeasureSpec.UNSPECIFIED);
                    faqsView.measure(width , height);
                    vpDetails.getLayoutParams().height = faqsView.getMeasuredHeight();
                    vpDetails.requestLayout();
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                faqIndicator.onPageScrollStateChanged(state);
            }
        });

    }


    private void refreshWebDetail(GoodsDetailsBean goodsDetails) {
        if (!TextUtils.isEmpty(goodsDetails.getImageTextDetail())) {
            detailsWebView.loadHtml(goodsDetails.getImageTextDetail());
        }
    }

    private void showPromotions(List<PromotionBean> promotions) {
        llPromotion.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(this);
        for (final PromotionBean promotion : promotions) {
            View promotionView = createPromotionView(promotion , inflater);
            llPromotion.addView(promotionView);
        }

    }

    private View createPromotionView(final PromotionBean promotion ,
                                     LayoutInflater inflater) {
        View promotionView = inflater.inflate(R.layout.item_goods_store_details_promotion ,
                llPromotion ,
                false);
        TextView tvPromotionName = (TextView) promotionView.findViewById(R.id.tv_promotion_name);
        TextView tvPromotionDesc = (TextView) promotionView.findViewById(R.id.tv_promotion_desc);
        tvPromotionName.setText(promotion.getProInfo());
        tvPromotionDesc.setText(promotion.getProDesc());

        promotionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PromotionGoodsListActivity.start(getContext() ,
                        promotion.getProId() ,
                        promotion.getProType());
            }
        });

        return promotionView;
    }

    private void bindLabels(GoodsDetailsBean goodsDetails) {
        // With no labels, both the tag flow and its help icon are hidden. Otherwise each label
        // becomes one inflated tag view, and the help icon opens the detailed label dialog.
        final List<String> tagList = goodsDetails.getGoodsLabels();
        if (tagList == null || tagList.isEmpty()) {
            tflOptions.setVisibility(View.GONE);
            ivGoodsOptionsHelp.setVisibility(View.GONE);
        } else {
            final LayoutInflater inflater = LayoutInflater.from(this);
            tflOptions.setAdapter(new TagAdapter<String>(goodsDetails.getGoodsLabels()) {
                @Override
                public View getView(FlowLayout parent , int position , String tag) {
                    TextView textView = (TextView) inflater.inflate(R.layout.item_goods_details_tag ,
                            tflOptions ,
                            false);
                    textView.setText(tag);
                    return textView;
                }
            });

            ivGoodsOptionsHelp.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the activity's current goodsDetails at tap time, so after a reload the
                    // dialog shows the newest labels. An empty detailed list makes the tap do
                    // nothing.
                    if (GroupGoodsDetailsActivity.this.goodsDetails.getGoodsLabelOutputList() != null
                            && GroupGoodsDetailsActivity.this.goodsDetails.getGoodsLabelOutputList().size() > 0) {
                        showLabelDialog(GroupGoodsDetailsActivity.this.goodsDetails.getGoodsLabelOutputList());
                    }
                }
            });
        }
    }


    private void addOptionView(int index , LayoutInflater inflater , String option) {
        int columnIndex = index % 3;
        ViewGroup row = null;
        if (columnIndex == 0) {
            row = (ViewGroup) inflater.inflate(R.layout.item_goods_details_options ,
                    llOptions ,
                    false);
            llOptions.addView(row);
        } else {
            row = (ViewGroup) llOptions.getChildAt(
                    llOptions.getChildCount() - 1);
        }

        TextView tvOption = (TextView) row.getChildAt(columnIndex);
        tvOption.setVisibility(View.VISIBLE);
        tvOption.setText(option);
    }

    private void showLabelDialog(List<GoodsLabelBean> goodsLabels) {
        GoodsLabelDialogFragment dialogFragment = new GoodsLabelDialogFragment();
        dialogFragment.setLabels(goodsLabels);
        dialogFragment.show(getSupportFragmentManager() , "goodsLabel");
    }

    private void refreshGoodsData() {
        // Only asks the presenter to load; results come back through showGoodsDetail or showError.
        presenter.loadDetail();
    }

    /**
     * One row of an open group. The constructor binds the views through the generated ViewBinding,
     * bindItem fills them, and a countdown of the group's remaining time stops when the hour view
     * leaves the window.
     */
    static class GroupItemViewHolder {
        /**
         * Each holder owns its own timer, and nothing outside keeps it. Apart from finishing on
         * its own, the detach listener is the only thing that cancels it.
         */
        private CountDownHelper countDownTimer;
        @BindView(R.id.riv_avatar)
        RoundedImageView rivAvatar;
        @BindView(R.id.tv_member_name)
        TextView tvMemberName;
        @BindView(R.id.tv_group_left_member)
        TextView tvGroupLeftMember;
        @BindView(R.id.tv_hour)
        TextView tvHour;
        @BindView(R.id.tv_minus)
        TextView tvMinus;
        @BindView(R.id.tv_second)
        TextView tvSecond;
        @BindView(R.id.tv_join_group)
        TextView tvJoinGroup;
        View itemView;

        private GroupItemViewHolder(View itemView) {
            this.itemView = itemView;
            // Fills the seven view fields, which must happen before bindItem uses them.
            ButterKnife.bind(this , itemView);
        }

        public void bindItem(GoodsDetailsGroupItemBean item) {
            Glide.with(itemView.getContext())
                    .load(item.getMemberPhoto())
                    .placeholder(R.drawable.avatar_mine_default)
                    .error(R.drawable.avatar_mine_default)
                    .into(rivAvatar);
            tvMemberName.setText(item.getMemberName());

            // For example, gbOddJoinCount 2 gives 还差2人.
            SpannableStringBuilder spanGroupSaleInfo = new SpanUtils()
                    .append("还差")
                    .append( item.getGbOddJoinCount() + "")
                    .setForegroundColor ( ContextCompat.getColor(itemView.getContext(), R.color.primary_red) )
                    .append( "人")
                    .build();
            tvGroupLeftMember.setText(spanGroupSaleInfo);

            //当界面销毁时，停止计时
            tvHour.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override public void onViewAttachedToWindow(View v) {

                }

                @Override public void onViewDetachedFromWindow(View v) {
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                    }
                }
            });
            // Counts the group's remaining time gbOddTime in steps of 1000. Each tick splits the
            // remaining value into zero-padded hours, minutes and seconds through DateUtils.
            countDownTimer = new CountDownHelper(item.getGbOddTime() , 1000) {
                @Override public void onTick(long millisUntilFinished) {
                    tvHour.setText(DateUtils.padTwoDigits(DateUtils.getHours(millisUntilFinished)));
                    tvMinus.setText(DateUtils.padTwoDigits(DateUtils.getMinutes(millisUntilFinished)));
                    tvSecond.setText(DateUtils.padTwoDigits(DateUtils.getSeconds(millisUntilFinished)));
                }

                @Override public void onFinish() {
                    // At the end the join button is disabled and greyed out, and the clock reads
                    // 00 00 00. The click listener stays set, but a disabled view does not fire
                    // it.
                    tvJoinGroup.setEnabled(false);
                    tvHour.setText("00");
                    tvMinus.setText("00");
                    tvSecond.setText("00");
                    tvJoinGroup.setBackgroundColor(ContextCompat.getColor(itemView.getContext() , R.color.gray_hint));
                }
            };
            countDownTimer.start();
        }

        public void setJoinClickListener(View.OnClickListener joinGroupClickListener) {
            tvJoinGroup.setOnClickListener(joinGroupClickListener);
        }
    }
}
