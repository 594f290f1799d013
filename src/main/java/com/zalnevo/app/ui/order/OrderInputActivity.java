/*
 * Shows the order confirmation screen and submits the order. The screen holds the address or store
 * card, delivery mode and time, the per-store goods list, coupons, card and score deductions, the
 * invoice choice and the price breakdown. onCreate binds the views, builds one presenter from the
 * order-type extra, then builds the goods adapter and triggers the first reload. The presenter
 * drives the screen back through the OrderConfirmView callbacks (showCart, showAddress,
 * showCoupons, showCardScoreInfo, showPayAmounts and others). Taps, adapter callbacks, pickers and
 * activity results are forwarded to the presenter. The fields orderType, cardEnabled, scoreEnabled
 * and invoiceEligible carry state from one callback to the next.
 */
package com.zalnevo.app.ui.order;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.AddressUtils;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.NumberUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.internal.base.BaseDialogFragment;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.AlwaysMarqueeTextView;
import com.zalnevo.c.internal.widget.CartDeliveryButton;
import com.zalnevo.c.internal.widget.DeliveryTimeSelector;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ListViewForScrollView;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.CartStockLessDialogFragment;
import com.zalnevo.c.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.OneButtonDialogFragment;
import com.zalnevo.c.internal.widget.dialog.OrderTaxesDialogFragment;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.cart.CartBizType;
import com.zalnevo.c.ui.cart.flags.CartFlags;
import com.zalnevo.c.ui.mine.coupons.CouponDetailsActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.BuyValueCardActivity;
import com.zalnevo.c.ui.order.adapter.OrderInputAdapter;
import com.zalnevo.c.ui.order.callback.CouponCallback;
import com.zalnevo.c.ui.order.callback.OrderStoreCallback;
import com.zalnevo.c.ui.web.WebActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

public class OrderInputActivity extends BaseMvpActivity implements OrderConfirmContract.OrderConfirmView {
    /**
     * Extra keys read from the launching intent's bundle in createPresenter on the
     * TYPE_DELIVERY_TYPES path. The three per-business delivery-type ints, the overall delivery
     * type and a serialized CartBizType are all passed to OrderConfirmPresenter6.
     */
    public static final String FOODS_DELIVERY_TYPE_KEY="foodsDeliveryType";
    public static final String MARKET_DELIVERY_TYPE_KEY="marketDeliveryType";
    public static final String B2C_DELIVERY_TYPE_KEY="b2cDeliveryType";
    public static final String DELIVERY_TYPE_KEY="deliveryType";
    public static final String GOODS_BIZ_TYPE_KEY="goods_biz_type";


    /**
     * Int extra that selects the branch in createPresenter; when it is absent, TYPE_DELIVERY_TYPES
     * is used.
     */
    public final static String ORDER_INPUT_TYPE_KEY="order_input_type";

    /**
     * Goods payloads: one OrderStoreBean for both world-time types, and a parcelable list for
     * every flash-pay type. GOODS_QR_CODE_KEY and PHOTO_REMARK_KEY are read only for
     * TYPE_FLASH_PAY_QR.
     */
    public static final String WORLD_TIME_GOODS_DATA_KEY="world_time_goods_data";
    public final static String FLASH_PAY_GOODS_DATA_KEY="flash_pay_goods_data";
    public static final String GOODS_QR_CODE_KEY="goods_qr_code";

    public static final String PHOTO_REMARK_KEY="photo_remark";

    // 订单确认页类型
    public static final int TYPE_DELIVERY_TYPES = 0;
    /**
     * Each value from 0 to 7 maps to one presenter branch in createPresenter, and any other int
     * makes it throw. The order-level invoice row is hidden for TYPE_WORLD_TIME,
     * TYPE_WORLD_TIME_B, TYPE_FLASH_PAY_NO_INVOICE and TYPE_FLASH_PAY_QR.
     */
    public static final int TYPE_WORLD_TIME = 1;
    public static final int TYPE_WORLD_TIME_B = 2;
    public static final int TYPE_FLASH_PAY = 3;
    /**
     * isFlashPayType counts only TYPE_FLASH_PAY and this value. showPriceDetails hides the coupon
     * row for this value and for TYPE_FLASH_PAY_ALT.
     */
    public static final int TYPE_FLASH_PAY_NO_INVOICE = 4;
    public static final int TYPE_FLASH_PAY_QR = 5;
    public static final int TYPE_FLASH_PAY_ALT = 6;
    public static final int TYPE_FLASH_PAY_THIRD = 7;

    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.sv_content)
    ScrollView svContent;

    /**
     * 餐饮在店铺信息和商品名称之间有配送方式的选择
     */
    @BindView(R.id.layout_Delivery)
    View layoutDelivery;

    /**
     * Its selected tab index is the delivery choice that getDeliveryTab reports. The tab labels
     * and their order depend on worldCartFlag in showDeliveryOptions.
     */
    @BindView(R.id.bnt_delivery)
    CartDeliveryButton bntDelivery;

    @BindView(R.id.tv_tips)
    AlwaysMarqueeTextView tvTips;

    /**
     * There are two separate top banners. llTopTips carries the no-reason-return notice, or the
     * notice board for OrderConfirmPresenter3. llTopFreightTips carries the notice board for every
     * other presenter.
     */
    @BindView(R.id.ll_top_freight_tips)
    LinearLayout llTopFreightTips;

    @BindView(R.id.iv_flash)
    ImageView ivFlash;

    @BindView(R.id.ll_top_tips)
    LinearLayout llTopTips;

    @BindView(R.id.tv_top_freight_tips)
    AlwaysMarqueeTextView tvTopFreightTips;

    @BindView(R.id.tv_top_prompt_desc)
    TextView tvTopPromptDesc;

    @BindView(R.id.ll_score)
    LinearLayout llScore;

    /**
     * Shown only when showPriceDetails receives noFreight as true.
     */
    @BindView(R.id.fl_freight)
    FrameLayout flFreight;

    @BindView(R.id.tv_score)
    TextView tvScore;

    @BindView(R.id.tv_score_money)
    TextView tvScoreMoney;

    @BindView(R.id.iv_score_select)
    ImageView ivScoreSelect;

    /**
     * Hidden whenever showCart or showCoupons delivers data, and filled by showError with a retry
     * that reloads.
     */
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * 收货地址
     */
    @BindView(R.id.ll_address_content)
    LinearLayout llAddrContent;

    @BindView(R.id.iv_icon)
    ImageView ivIcon;

    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    @BindView(R.id.iv_address_colorful_divider)
    ImageView ivAddressColorfulDivider;

    @BindView(R.id.tv_address_title)
    TextView tvAddressTitle;

    /**
     * 实名认证标识
     */
    @BindView(R.id.tv_id_checked_tag)
    TextView tvIdCheckedTag;

    @BindView(R.id.tv_address_details)
    TextView tvAddressDetails;

    @BindView(R.id.iv_address_right)
    ImageView ivAddressRight;


    // 身份证输入框所在的根View 和身份证文本标签
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;


    /**
     * Emoji input is filtered out in initTitleBar. The submit button's enabled state follows this
     * field's length in onCheckIdCardTextChanged. When an id is already on file, the field holds a
     * display string and is disabled.
     */
    @BindView(R.id.et_id_card)
    EditText etIdCard;

    @BindView(R.id.tv_check_id_submit)
    TextView tvCheckIdSubmit;

    @BindView(R.id.tv_id_card_tips)
    TextView tvIdCardTips;

    @BindView(R.id.view_id_check_divider)
    View viewIdCheckDivider;

    @BindView(R.id.tv_delivery_time)
    TextView tvDeliveryTime;

    @BindView(R.id.ll_delivery_time)
    LinearLayout llDeliveryTime;


    @BindView(R.id.tv_delivery_time_label)
    TextView tvDeliveryTimeLabel;

    /**
     * 商品信息区域
     */
    @BindView(R.id.lv_list)
    ListViewForScrollView lvList;


    /**
     * Disabled when there are no coupons. Tapping it loads coupons only while ivCoupon is shown.
     */
    @BindView(R.id.ll_coupon)
    LinearLayout llCoupon;
    @BindView(R.id.couponGap)
    View couponGapView;

    @BindView(R.id.tv_coupon)
    TextView tvCoupon;

    @BindView(R.id.tv_coupon_label)
    TextView tvCouponLabel;

    @BindView(R.id.iv_coupon)
    ImageView ivCoupon;

    @BindView(R.id.tv_buy_card_tips)
    TextView tvBuyCardTips;

    @BindView(R.id.tv_card)
    TextView tvCard;

    @BindView(R.id.iv_card_select)
    ImageView ivCardSelect;

    @BindView(R.id.ll_card)
    LinearLayout llCard;

    /**
     * These dividers follow the row visibility set in setCardVisible and setScoreVisible.
     */
    @BindView(R.id.iv_card_divider)
    ImageView ivCardDivider;

    @BindView(R.id.iv_score_divider)
    ImageView ivScoreDivider;

    /**
     * Shown only while the card checkbox is both enabled and selected (see setCardSelection).
     */
    @BindView(R.id.fl_value_card)
    FrameLayout flValueCard;

    @BindView(R.id.tv_money_prod)
    TextView tvMoneyProd;

    @BindView(R.id.fl_money_packing)
    FrameLayout flMoneyPacking;

    @BindView(R.id.tv_money_packing)
    TextView tvMoneyPacking;

    @BindView(R.id.tv_money_freight)
    TextView tvMoenyFreight;

    @BindView(R.id.tv_promotion_add)
    TextView tvPromotionAdd;

    /**
     * Promotional freight row, shown together with the freight row except for world and inner B2C
     * orders.
     */
    @BindView(R.id.fl_pro_freight)
    FrameLayout flProFreight;

    @BindView(R.id.tv_pro_freight)
    TextView tvProFreight;

    @BindView(R.id.fl_promotion_money)
    FrameLayout flPromotionMoney;

    /**
     * The member and merchant discount rows appear only for isFlashPayType orders with a nonzero
     * amount.
     */
    @BindView(R.id.fl_member_money)
    FrameLayout flMemberMoney;

    @BindView(R.id.fl_discount_money)
    FrameLayout flDiscountMoney;

    @BindView(R.id.tv_money_promotion)
    TextView tvMoneyPromotion;

    @BindView(R.id.tv_member_promotion)
    TextView tvMemberPromotion;

    @BindView(R.id.tv_discount_promotion)
    TextView tvDiscountPromotion;

    @BindView(R.id.fl_coupon_money)
    FrameLayout flCouponMoney;

    @BindView(R.id.tv_money_coupon)
    TextView tvMoneyCoupon;

    /**
     * 实付金额的标题
     */
    @BindView(R.id.real_pay_head)
    TextView tvRealPayHead;

    // 积分使用
    @BindView(R.id.fl_score_used)
    FrameLayout flScoreUsed;

    /**
     * Filled with the minus-prefixed score and card deductions in showPayAmounts.
     */
    @BindView(R.id.tv_money_score)
    TextView tvMoneyScore;

    // 值卡使用
    @BindView(R.id.tv_money_card)
    TextView tvMoneyCard;

    // 实付金额
    @BindView(R.id.tv_actually_fee)
    TextView tvActuallyFee;

    @BindView(R.id.tv_agreement)
    TextView tvAgreement;

    /**
     * 提交
     */
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Made visible in showCart for world and inner B2C orders; no method here hides it again.
     */
    @BindView(R.id.fl_agreement)
    FrameLayout flAgreement;


    @BindView(R.id.view_divider)
    View viewDivider;


    /**
     * 用户协议勾选按钮
     */
    @BindView(R.id.iv_agreement)
    ImageView ivAgreement;

    @BindView(R.id.iv_delivery_time)
    ImageView ivDeliveryTime;

    /**
     * llInvoice's enabled state also marks whether an invoice is allowed: tv_submit clears the
     * invoice when the row is disabled. Its visibility decides in onActivityResult whether a
     * returned invoice applies to the whole order or to a store.
     */
    @BindView(R.id.tv_o2o_invoice)
    TextView tvInvoice;

    @BindView(R.id.ll_invoice_view)
    LinearLayout llInvoice;

    @BindView(R.id.iv_o2o_invoice_arrow)
    ImageView ivInvoiceArrow;

    /**
     * The tax rows are used only for world B2C orders; tapping the label asks the presenter for
     * the tax detail dialog.
     */
    @BindView(R.id.tv_taxFee)
    TextView tvTaxFee;

    @BindView(R.id.fl_taxFee)
    FrameLayout flTaxFee;

    @BindView(R.id.tv_taxfee_label)
    TextView tvTaxfeeLabel;

    /**
     * Built once in onCreate from the order type. The view callbacks below forward user actions to
     * it.
     */
    private OrderConfirmContract.Presenter presenter;
    private OrderInputAdapter adapter;


    // 是否已关闭提示
    private boolean tipsClosed = false;

    /**
     * Set by showCardScoreInfo and read by showPayAmounts to decide whether the rows may become
     * tappable again.
     */
    private boolean cardEnabled = true;
    /**
     * Same role for the score row. It is cleared when the score is 0, or when both deduction
     * limits are 0.
     */
    private boolean scoreEnabled = true;

    /**
     * Kept so the picker can be dismissed after an eligible choice, or after a coupon returns from
     * the detail screen.
     */
    private CouponListFragment couponListFragment;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_order_input);

        // Views must be bound before createPresenter, because it hides the invoice views for
        // several order types.
        ButterKnife.bind(this);

        presenter = createPresenter();

        initTitleBar();

        // initAdapter passes orderType, which createPresenter sets, to the adapter and calls
        // presenter.reload, so it has to run after createPresenter.
        initAdapter();

        // The user-agreement checkbox starts checked.
        ivAgreement.setSelected(true);
    }

    /**
     * Back closes the screen, and the right-hand action opens the order user agreement page from a
     * string resource. The emoji filter on the id-card input is installed here, before
     * showIdCardSection can enable the field.
     */
    private void initTitleBar() {
        titleBar.setTitleText("订单确认");

        titleBar.setBottomLineVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.ic_title_back);

        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });

        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                String url = getContext().getString(R.string.order_user_agreement);
                WebActivity.start(OrderInputActivity.this, "用户协议", url);
            }
        });

        etIdCard.setFilters(TextInputUtils.getEmojiFilters());
    }

    /**
     * Builds the delivery-mode switch from the bit flags in deliveryType. For world carts there
     * are three tabs (takeaway, dine-in, pickup), enabled by hasFlag2, hasFlag4 and hasFlag1.
     * Otherwise there are two tabs (delivery, pickup), enabled by hasFlag2 and hasFlag1. The
     * default is the first tab whose flag is set, in that order. The last tab is the fallback even
     * if its flag is missing. Example: a world cart with only the flag4 bit set starts on tab 1.
     */
    @Override
    public void showDeliveryOptions(boolean worldCartFlag,int deliveryType){
        layoutDelivery.setVisibility(View.VISIBLE);
        if(worldCartFlag){
            bntDelivery.setThreeTexts("外卖", "堂食", "自提");
            tvTitle.setText("示例商城餐饮美食");
        } else {
            bntDelivery.setTwoTexts("送货", "自提");
            tvTitle.setText("示例商城精品超市");
        }

        if(worldCartFlag) {
            bntDelivery.setTabEnabled(0, CartFlags.hasFlag2(deliveryType));
            bntDelivery.setTabEnabled(1, CartFlags.hasFlag4(deliveryType));
            bntDelivery.setTabEnabled(2, CartFlags.hasFlag1(deliveryType));
        } else {
            //加载配送方式
            bntDelivery.setTabEnabled(0, CartFlags.hasFlag2(deliveryType));
            bntDelivery.setTabEnabled(1, CartFlags.hasFlag1(deliveryType));
        }

        //设置默认配送方式
        if(worldCartFlag) {
            if (CartFlags.hasFlag2(deliveryType)) {
                bntDelivery.setStatus(0);
            } else if (CartFlags.hasFlag4(deliveryType)) {
                bntDelivery.setStatus(1);
            } else {
                bntDelivery.setStatus(2);
            }
        } else {
            if(CartFlags.hasFlag2(deliveryType)) {
                bntDelivery.setStatus(0);
            } else {
                bntDelivery.setStatus(1);
            }
        }

        // Prices depend on the selected tab, which getDeliveryTab exposes, so the reload comes
        // after setStatus.
        presenter.reload(true, false);

        // Each later tab change selects that tab and reloads the prices for it.
        bntDelivery.setOnStatusChangedListener(new CartDeliveryButton.OnStatusChangedListener() {
            @Override
            public void onStatusChanged(int position, String text) {
                bntDelivery.setStatus(position);
                //重新计算商品价格
                presenter.reload(true, false);
            }
        });
    }

    @Override
    public int getDeliveryTab(){
        return bntDelivery.getStatus();
    }

    /**
     * Picks the presenter from the ORDER_INPUT_TYPE_KEY extra and stores the type in orderType as
     * a side effect. Each branch reads its own payload extras, and several also hide the
     * order-level invoice row. An unknown type throws IllegalArgumentException, so a bad launch
     * type fails inside onCreate.
     */
    private OrderConfirmContract.Presenter createPresenter() {
        Intent intent = getIntent();

        orderType = intent.getIntExtra(ORDER_INPUT_TYPE_KEY,TYPE_DELIVERY_TYPES);

        OrderConfirmContract.Presenter br;

        switch (orderType){
            case TYPE_DELIVERY_TYPES:
                // getExtras must be non-null here. Bundle.getInt yields 0 for a missing key, and a
                // missing biz type comes back as null, which leaves the invoice row visible.
                Bundle bundle = intent.getExtras();
                int foodsDeliveryType=bundle.getInt(FOODS_DELIVERY_TYPE_KEY);
                int marketDeliveryType=bundle.getInt(MARKET_DELIVERY_TYPE_KEY);
                int b2cDeliveryType=bundle.getInt(B2C_DELIVERY_TYPE_KEY);
                int deliveryType=bundle.getInt(DELIVERY_TYPE_KEY);
                CartBizType bizType = (CartBizType) bundle.getSerializable(GOODS_BIZ_TYPE_KEY);
                if(bizType==CartBizType.WORLD_B2C||bizType==CartBizType.INNER_B2C){
                    llInvoice.setVisibility(View.GONE);
                    tvInvoice.setVisibility(View.GONE);
                }
                br= new OrderConfirmPresenter6(this,foodsDeliveryType,marketDeliveryType,b2cDeliveryType,deliveryType,bizType);
                break;
            // Both world-time types carry one OrderStoreBean and use OrderConfirmPresenter; they
            // differ only in the value kept in orderType.
            case TYPE_WORLD_TIME:
                llInvoice.setVisibility(View.GONE);
                tvInvoice.setVisibility(View.GONE);
                OrderStoreBean orderStoreBean=intent.getParcelableExtra(WORLD_TIME_GOODS_DATA_KEY);
               br=new OrderConfirmPresenter(this, orderStoreBean);
                break;
            case TYPE_WORLD_TIME_B:
                llInvoice.setVisibility(View.GONE);
                tvInvoice.setVisibility(View.GONE);
                OrderStoreBean orderStoreBeanTIME=intent.getParcelableExtra(WORLD_TIME_GOODS_DATA_KEY);
                br=new OrderConfirmPresenter(this, orderStoreBeanTIME);
                break;
            // TYPE_FLASH_PAY, TYPE_FLASH_PAY_ALT and TYPE_FLASH_PAY_THIRD leave the invoice row as
            // laid out; the other two flash-pay types hide it.
            case TYPE_FLASH_PAY:
                ArrayList orders = intent.getParcelableArrayListExtra(FLASH_PAY_GOODS_DATA_KEY);
                br=new OrderConfirmPresenter2(this, orders);
                break;
            case TYPE_FLASH_PAY_NO_INVOICE:
                llInvoice.setVisibility(View.GONE);
                tvInvoice.setVisibility(View.GONE);

                orders = intent.getParcelableArrayListExtra(FLASH_PAY_GOODS_DATA_KEY);
                br= new FlashPayOrderPresenter(this, orders);
                break;

            case TYPE_FLASH_PAY_QR:
                llInvoice.setVisibility(View.GONE);
                tvInvoice.setVisibility(View.GONE);

                ArrayList qrOrders = intent.getParcelableArrayListExtra(FLASH_PAY_GOODS_DATA_KEY);
                String qrCode = intent.getStringExtra(GOODS_QR_CODE_KEY);
                // Kept in a field as well as being passed to OrderConfirmPresenter4; only this
                // branch sets it.
                photoRemark = intent.getStringExtra(PHOTO_REMARK_KEY);
                br=new OrderConfirmPresenter4(this, qrOrders, qrCode, photoRemark);
                break;

            case TYPE_FLASH_PAY_ALT:
                orders = intent.getParcelableArrayListExtra(FLASH_PAY_GOODS_DATA_KEY);
                br=new OrderConfirmPresenter5(this, orders);
                break;

            case TYPE_FLASH_PAY_THIRD:
                orders = intent.getParcelableArrayListExtra(FLASH_PAY_GOODS_DATA_KEY);
                // OrderConfirmPresenter3 is treated specially elsewhere in this class. showCart
                // always puts its notice board in the top tips, and openAddressList sets
                // divide_show_address for it.
                br=new OrderConfirmPresenter3(this, orders);
                break;
            default:
                throw new IllegalArgumentException("unknown orderinput type");
        }
        return br;
    }


    /**
     * Written only by createPresenter, and read by the adapter constructor, isFlashPayType and
     * showPriceDetails.
     */
    private int orderType;
    private String photoRemark;

    /**
     * Routes each per-store action from the list rows to the presenter, with that row's
     * OrderStoreBean as the argument. A tap on any goods item asks only for the weight notice,
     * whichever item it was.
     */
    private void initAdapter() {
        // 商品列表
        adapter = new OrderInputAdapter(this, orderType);
        adapter.setCallback(new OrderStoreCallback() {
            @Override
            public void onDineTimeClick(int position, OrderStoreBean data) {
                presenter.chooseExpectMakeTime(data);
            }

            @Override
            public void onPackingChanged(int position, OrderStoreBean data, boolean isChecked) {
                presenter.setStorePackage(data, isChecked);
            }

            @Override
            public void onPickTimeClick(int position, OrderStoreBean data) {
                presenter.choosePickupTime(data);
            }

            @Override
            public void onGoodsListClick(int position, OrderStoreBean data) {
                presenter.openStoreGoodsList(data);
            }

            @Override
            public void onInvoiceClick(int position, OrderStoreBean data) {
                presenter.chooseInvoice(data);
            }
        });

        adapter.setGoodsClickListener(new OrderInputAdapter.GoodsClickListener() {
            @Override
            public void onClick(CartGoodsBean data) {
                presenter.showWeightNotice();
            }
        });
        lvList.setAdapter(adapter);

        // Presenter and adapter both exist by now, so whatever the reload renders has somewhere to
        // go.
        presenter.reload(true, false);
    }

    /**
     * Renders one priced cart. It hides the error page, loads the store rows, refreshes the
     * invoice label, then runs showPriceDetails, which also asks for new pay amounts. Both top
     * banners are reset to hidden on every call and re-shown from this result. So a banner is not
     * carried over into a reload whose result no longer has its text.
     */
    @Override
    public void showCart(ResCartBean result, List<OrderStoreBean> data, boolean noFreight) {
        errorPage.setVisibility(View.GONE);

        adapter.setItems(data);

        // 刷新发票区域
        refreshInvoiceView();

        // 显示总价
        showPriceDetails(result, noFreight);

        // 无界购和精选订单 展示同意用户协议的按钮
        if (presenter.isWorldB2c() || presenter.isInnerB2c()) {
            flAgreement.setVisibility(View.VISIBLE);
        }

        // 默认无提示
        llTopTips.setVisibility(View.GONE);

        llTopFreightTips.setVisibility(View.GONE);

        // Once the user has closed the return notice (tipsClosed), it stays hidden across later
        // reloads.
        if (!TextUtils.isEmpty(result.getHasNotNoReasonReturn()) && !tipsClosed) {
            llTopTips.setVisibility(View.VISIBLE);
            tvTips.setText(result.getHasNotNoReasonReturn());
        }

        // 确认订单顶部提示语
        if (presenter instanceof OrderConfirmPresenter3) {
            llTopTips.setVisibility(View.VISIBLE);
            tvTips.setText(result.getNoticeBoard());
        } else {
            showTopFreightTips(result.getNoticeBoard(), result.getGoAddItem() == 1);
        }
    }

    /**
     * Empty or null content hides the banner. The link's visibility depends only on promptVisible,
     * and tapping it opens MainActivity with argument 0.
     */
    private void showTopFreightTips(String content, boolean promptVisible) {
        if (!TextUtils.isEmpty(content)) {
            llTopFreightTips.setVisibility(View.VISIBLE);
            tvTopFreightTips.setText(content);
        } else {
            llTopFreightTips.setVisibility(View.GONE);
        }

        if (promptVisible) {
            tvTopPromptDesc.setVisibility(View.VISIBLE);
            tvTopPromptDesc.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MainActivity.start(getContext(), 0);
                }
            });
        } else {
            tvTopPromptDesc.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTaxDetail(List<CartGoodsBean> data,float taxSum) {
        OrderTaxesDialogFragment dialog = new OrderTaxesDialogFragment();
        dialog.show(getSupportFragmentManager(),"taxes");
        dialog.setGoodsAndTax(data,taxSum);
    }

    /**
     * Finishes the activity, closing the whole screen.
     */
    @Override
    public void closeScreen() {
        // 关闭当前界面
        finish();
    }

    /**
     * Formats each amount of the result through PriceFormatter and fills the breakdown rows.
     * Member and merchant discounts show only for isFlashPayType with a nonzero value. The coupon
     * row is hidden for TYPE_FLASH_PAY_NO_INVOICE, TYPE_FLASH_PAY_ALT and both B2C kinds. Packing
     * shows only when nonzero, and the freight rows only when noFreight is true. Tax shows only
     * for world B2C with a nonnegative amount.
     */
    public void showPriceDetails(ResCartBean result, boolean noFreight) {
        String couponAmount = PriceFormatter.format(result.getCouponPrice());

        String freightAmount = PriceFormatter.format(result.getFreight());//运费
        String proFreight = PriceFormatter.format(result.getProFreight());//优惠后的运费
        String payMoney = PriceFormatter.format(result.getPayMoney());
        String promotion = PriceFormatter.format(result.getPromotionMoney());
        String totalPayMoney = PriceFormatter.format(result.getRealPayPrice()); // 实付金额

        String totalMoney = PriceFormatter.format(result.getTotalMoney());
        String totalProPrice = PriceFormatter.format(result.getTotalProPrice());
        String totalSrcPrice = PriceFormatter.format(result.getTotalSrcPrice());

        String totMemberDiscount = PriceFormatter.format(result.getTotalMemberProPrice());
        String totDiscount = PriceFormatter.format(result.getTotalDiscountPrice());

        tvMoneyProd.setText(getString(R.string.money_head2, totalSrcPrice));

        tvMoneyPromotion.setText(getString(R.string.money_head_minus, totalProPrice));

        // 会员优惠
        if(isFlashPayType() && NumberUtils.toFloat(result.getTotalMemberProPrice()) != 0){
            flMemberMoney.setVisibility(View.VISIBLE);
            tvMemberPromotion.setText(getString(R.string.money_head_minus, totMemberDiscount));
        } else {
            flMemberMoney.setVisibility(View.GONE);
        }

        // right now only showing flash pay merchant level discount
        if(isFlashPayType() && NumberUtils.toFloat(result.getTotalDiscountPrice()) != 0){
            flDiscountMoney.setVisibility(View.VISIBLE);
            tvDiscountPromotion.setText(getString(R.string.money_head_minus, totDiscount));
        } else {
            flDiscountMoney.setVisibility(View.GONE);
        }

        // 部分订单类型不展示优惠券优惠
        if (orderType == TYPE_FLASH_PAY_NO_INVOICE || orderType == TYPE_FLASH_PAY_ALT ||
                presenter.isWorldB2c() || presenter.isInnerB2c()) {
            flCouponMoney.setVisibility(View.GONE);
        } else {
            flCouponMoney.setVisibility(View.VISIBLE);
            tvMoneyCoupon.setText(getString(R.string.money_head_minus, couponAmount));
        }

        // 显示商品打包费
        if (NumberUtils.toFloat(result.getTotalPackageCost()) != 0) {
            flMoneyPacking.setVisibility(View.VISIBLE);
            tvMoneyPacking.setText(getString(R.string.money_head2, PriceFormatter.format(result.getTotalPackageCost())));
        } else {
            flMoneyPacking.setVisibility(View.GONE);
        }

        // 显示配送费
        if (noFreight) {
            flFreight.setVisibility(View.VISIBLE);
            tvMoenyFreight.setText(getString(R.string.money_head2, freightAmount));
        } else {
            flFreight.setVisibility(View.GONE);
        }

        // 无界购和精选以外的订单 显示配送费的优惠
        if (noFreight && !(presenter.isWorldB2c() || presenter.isInnerB2c())) {
            flProFreight.setVisibility(View.VISIBLE);
            // A zero promotional freight is shown as minus "0" rather than as a formatted zero.
            tvProFreight.setText(0 != NumberUtils.toFloat(proFreight) ?
                    getString(R.string.money_head_minus, proFreight) : getString(R.string.money_head_minus, "0"));
        } else {
            flProFreight.setVisibility(View.GONE);
        }

        // 商品优惠与优惠券优惠合计
        tvPromotionAdd.setText(
            "优惠：¥" + PriceFormatter.format(DecimalUtils.addStrings(result.getTotalProPrice(), result.getCouponPrice())));

        // 税费，只有无界购订单才显示
        if (NumberUtils.toFloat(result.getTaxPrice()) >= 0 && presenter.isWorldB2c()) {
            flTaxFee.setVisibility(View.VISIBLE);
            if(NumberUtils.toFloat(result.getTaxPrice()) == 0 ){
                tvTaxfeeLabel.setEnabled(false);
                tvTaxfeeLabel.setCompoundDrawables(null,null,null,null);
            }
            tvTaxFee.setText(getString(R.string.money_head2, PriceFormatter.format(result.getTaxPrice())));
        } else {
            flTaxFee.setVisibility(View.GONE);
        }

        // This total comes from realPayPrice. A later showPayAmounts replaces it with
        // totPayPrice.
        showActuallyFee(totalPayMoney);

        presenter.refreshPayAmounts();
    }

    /**
     * The QR, ALT and THIRD flash-pay types return false here.
     */
    public boolean isFlashPayType(){
        return orderType == TYPE_FLASH_PAY || orderType == TYPE_FLASH_PAY_NO_INVOICE;
    }

    /**
     * Shows the pay amount, setting the fractional part (dot included) to the app_text_xxlsmall
     * size; for "12.50" the span covers ".50". An amount without a dot is shown unchanged. A zero
     * amount disables the invoice row and puts an exclamation icon on the header. A nonzero amount
     * re-enables the row only when the presenter reports a supported invoice type for the current
     * invoiceEligible. Otherwise the row keeps its previous state.
     */
    private void showActuallyFee(String amount) {
        // 实付金额
        if (amount.contains(".")) {
            int start = amount.indexOf(".");
            int end = amount.length();
            String deciStr = amount.substring(start, end);

            SpannableStringBuilder spb = SpanUtils2.of(amount)
                    .setSubText(deciStr)
                    .setTextSize((int) getResources().getDimension(R.dimen.app_text_xxlsmall))
                    .build();
            tvActuallyFee.setText(spb);

        } else {
            tvActuallyFee.setText(amount);
        }

        // 实付金额为0则无法开具发票
        if (DecimalUtils.toDouble(amount) == 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_tips_exclamation);
            // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are
            // set to its minimum size first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRealPayHead.setCompoundDrawables(drawable, null, null, null);

            llInvoice.setEnabled(false);
            tvInvoice.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
            tvInvoice.setText("暂不支持开具发票");

            ivInvoiceArrow.setVisibility(View.GONE);
        } else {
            tvRealPayHead.setCompoundDrawables(null, null, null, null);

            // invoiceEligible comes from the latest updateInvoiceEligibility, which showPayAmounts
            // runs just before calling this method.
            if (presenter.getSupportedInvoiceType(invoiceEligible) != 0) {
                llInvoice.setEnabled(true);

                ivInvoiceArrow.setVisibility(View.VISIBLE);

                refreshInvoiceView();
            }
        }
    }

    /**
     * Pickup layout: the address card shows the current shop's name and address from the
     * application's shop bean. The delivery-time row follows cantOut.
     */
    @Override
    public void showStoreAddress(boolean cantOut, boolean cantIn, String shopName) {
        llAddrContent.setVisibility(View.VISIBLE);
        ivAddressColorfulDivider.setVisibility(View.VISIBLE);

        ShopBean shopBean = DqgApplication.getShopBean(this);

        tvAddressTitle.setText("门店地址：" + shopBean.getShopName());
        tvAddressDetails.setText(shopBean.getShopAddress());

        setDeliveryTimeVisible(cantOut);
    }

    /**
     * With an address, shows the recipient's name and phone, the full address, and a verification
     * tag; customsDocState 1020 shows verified, anything else unverified. The tag is made visible
     * here only for world B2C. Without an address, noAddress chooses between "no address" and "no
     * address within delivery range". The delivery-time row follows cantIn, and the id-card
     * section is rebuilt for this address.
     */
    @Override
    public void showAddress(AddressBean addressBean, boolean noAddress, boolean cantIn, boolean idCardNeeded) {
        boolean worldFlag = presenter != null && presenter.isWorldB2c();

        llAddrContent.setVisibility(View.VISIBLE);
        ivAddressColorfulDivider.setVisibility(View.VISIBLE);

        if (presenter != null && presenter.isAddressSelectable()) {
            ivAddressRight.setVisibility(View.VISIBLE   );
        } else {
            ivAddressRight.setVisibility(View.GONE);
        }

        if (addressBean != null) {
            if (worldFlag) {
                tvIdCheckedTag.setVisibility(View.VISIBLE);
            }

            if (addressBean.getCustomsDocState() == 1020) {
                tvIdCheckedTag.setSelected(true);
                tvIdCheckedTag.setText("已认证");
            } else {
                tvIdCheckedTag.setSelected(false);
                tvIdCheckedTag.setText("未认证");
            }

            tvAddressTitle.setText("收件人：" + addressBean.getAddrName() + " " + addressBean.getAddrPhone());
            tvAddressDetails.setText(AddressUtils.getFullAddress(addressBean));
            tvAddressTitle.requestLayout();
        } else {
            tvAddressTitle.setText("请添加收货地址");

            if (noAddress) {
                tvAddressDetails.setText("无收货地址");
            } else {
                tvAddressDetails.setText("已有地址都不在配送范围内");
            }
        }

        // 显示送货时间
        setDeliveryTimeVisible(cantIn);

        // These empty defaults put showIdCardSection on its "no id on file" path when there is no
        // address. A null id from the bean takes the same path.
        String idCard = "";
        String addrName = "";
        if (addressBean != null) {
            idCard = addressBean.getIdCard();
            addrName = addressBean.getAddrName();
        }

        // 设置数据
        showIdCardSection(idCardNeeded, idCard, addrName);
    }

    @Override
    public void hideAddress() {
        // 无有效地址
        llAddrContent.setVisibility(View.GONE);
        ivAddressColorfulDivider.setVisibility(View.GONE);
    }

    /**
     * An empty or null list disables the row, hides the arrow and stops there. Otherwise the text
     * colour follows selectedEligibility; an eligible list keeps its current text. When
     * canApplyNewCoupon is true, the picker opens at once with a copy of the list and the
     * presenter's current coupon.
     */
    @Override
    public void showCoupons(boolean canApplyNewCoupon, boolean selectedEligibility, List<CouponBean> coupons) {
        errorPage.setVisibility(View.GONE);
        llCoupon.setEnabled(true);

        if (coupons == null || coupons.size() == 0) {
            tvCoupon.setText("您目前没有优惠券");
            tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
            ivCoupon.setVisibility(View.GONE);
            llCoupon.setEnabled(false);
            return;
        }

        if (selectedEligibility) {
            tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.red_light));
            ivCoupon.setVisibility(View.VISIBLE);
        } else {
            tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
            tvCoupon.setText("暂无可用优惠券");
            ivCoupon.setVisibility(View.VISIBLE);
        }

        if (canApplyNewCoupon) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);

            ArrayList<CouponBean> cs = new ArrayList<>();
            for (CouponBean bean : coupons) {
                cs.add(bean);
            }

            // An eligible choice selects the coupon, reloads and dismisses the picker. An
            // ineligible choice only opens the detail screen for a result, which onActivityResult
            // handles under COUPON_REQUEST_CODE. Clearing resets the label to the count (3 coupons
            // gives "可用优惠券3张") or to the none-available text, then reloads with no coupon.
            couponListFragment = CouponListFragment.newInstance(cs,presenter.getCoupon(),selectedEligibility);
            couponListFragment.setSelectListener(new CouponCallback() {
                @Override
                public void onCouponCleared() {
                    if (selectedEligibility) {
                        tvCoupon.setText("可用优惠券" +coupons.size() + "张");
                    } else {
                        tvCoupon.setText("暂无可用优惠券");
                    }
                    presenter.selectCoupon((CouponBean) null);
                    presenter.reload(false,false);
                }

                @Override
                public void onCouponSelected(int position, CouponBean data, boolean eligibility) {
                    if(eligibility) {
                        presenter.selectCoupon(data);
                        presenter.reload(false,false);
                        if(couponListFragment !=null){
                            couponListFragment.dismiss();
                        }
                    }else{
                        //可以查看不可用优惠券的详情,不能使用
                        CouponDetailsActivity.startForResult(OrderInputActivity.this,data, COUPON_REQUEST_CODE);
                    }
                }
            });

            couponListFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    /**
     * Refreshes the card and score rows from new balances. A card balance of zero disables the
     * card row. Otherwise the card stays selected only if the presenter's pay type already
     * includes the card (497 or 498). The score checkbox keeps its current selection. cardEnabled
     * and scoreEnabled record the result for showPayAmounts.
     */
    @Override
    public void showCardScoreInfo(String buyCardTips, String money, int score, String max, float max_score) {
        // 购买提示
        if (TextUtils.isEmpty(buyCardTips)) {
            tvBuyCardTips.setVisibility(View.GONE);
        } else {
            tvBuyCardTips.setVisibility(View.VISIBLE);
            tvBuyCardTips.setText(buyCardTips);
        }

        // 卡券可抵多少金额
        SpannableStringBuilder message = buildCardSpan(money, max_score);
        tvCard.setText(message);

        tvScore.setText("可用" + score + "积分，抵");
        tvScoreMoney.setText(getString(R.string.money_head2, PriceFormatter.format(max)));

        // 有无卡券
        if (Double.valueOf(money) == 0) {
            cardEnabled = false;
            llCard.setClickable(false);
            setCardSelection(false, false);
        } else {
            cardEnabled = true;
            llCard.setClickable(true);
            setCardSelection(true, presenter.getPayType() == 497
                                   || presenter.getPayType() == 498);
        }

        // 有无积分
        if (score == 0) {
            scoreEnabled = false;
            llScore.setClickable(false);
            setScoreSelection(false, false);
        } else {
            scoreEnabled = true;
            llScore.setClickable(true);
            setScoreSelection(true, ivScoreSelect.isSelected());
        }

        // 如果积分值卡都不抵扣现金。积分值卡都不可用
        if (NumberUtils.toFloat(max) == 0.0f && max_score == 0.0f) {
            cardEnabled = false;
            llCard.setClickable(false);
            setCardSelection(false, false);

            scoreEnabled = false;
            llScore.setClickable(false);
            setScoreSelection(false, false);
        }
    }

    private static final int REQUEST_CODE_11 = 11;
    /**
     * Ties the launch in openAddressList to its branch in onActivityResult.
     */
    private static final int REQUEST_ADDRESS = 12;
    private static final int REQUEST_CODE_13 = 13;
    /**
     * Public request code for the coupon detail screen opened from the picker. A RESULT_OK
     * carrying coupon_data applies that coupon.
     */
    public static final int COUPON_REQUEST_CODE = 14;

    @NonNull
    private SpannableStringBuilder buildCardSpan(String money, float max_score) {
        SpanUtils utils = new SpanUtils();
        utils.append("好食卡  ").append("余额 ").setForegroundColor(getResources().getColor(R.color.gray_light)).setFontSize(12, true)
                .append(getString(R.string.money_head2, PriceFormatter.format(money))).setForegroundColor(getResources().getColor(R.color.orange))
                .setFontSize(12, true);

        SpannableStringBuilder message;
        if (NumberUtils.toFloat(money) != 0.0f && max_score != 0.0f) {
            String konghuan;
            if (NumberUtils.toFloat(money) < max_score) {
                konghuan = money;
            } else {
                konghuan = max_score + "";
            }

            utils.append("，抵 ").setForegroundColor(getResources().getColor(R.color.gray_light)).setFontSize(12, true)
                    .append(getString(R.string.money_head2, PriceFormatter.format(konghuan)))
                    .setForegroundColor(getResources().getColor(R.color.orange)).setFontSize(12, true);
            message = utils.create();
        } else {
            message = utils.create();
        }
        return message;
    }

    @Override
    public void showCoupon(CouponBean validCouponBean, boolean hasCoupons, boolean usable) {
        if (hasCoupons) {
            llCoupon.setVisibility(View.VISIBLE);
            couponGapView.setVisibility(View.VISIBLE);
        } else {
            llCoupon.setVisibility(View.GONE);
            couponGapView.setVisibility(View.GONE);
        }

        if (!usable) {
            tvCoupon.setText("暂不支持使用优惠券");
            tvCoupon.setTextColor(ContextCompat.getColor(this, R.color.gray_light));
            ivCoupon.setVisibility(View.GONE);
        } else if (validCouponBean != null) {
            tvCoupon.setText(validCouponBean.getCouponName());
        }
    }

    // 更新积分和值卡的使用金额
    @Override
    public void showPayAmounts(String totPayPrice, String totScore, String totCard, boolean noGoods,
                                 boolean onlyUseScore, boolean vastly) {
        tvMoneyScore.setText(getString(R.string.money_head_minus, PriceFormatter.format(totScore)));
        tvMoneyCard.setText(getString(R.string.money_head_minus, PriceFormatter.format(totCard)));

        // This runs before showActuallyFee because that method reads invoiceEligible, which is
        // derived from these same amounts.
        updateInvoiceEligibility(totScore, totCard);

        // 显示实际支付金额
        showActuallyFee(PriceFormatter.format(totPayPrice));

        // noGoods disables and unticks both rows. Otherwise each row is re-enabled only if
        // showCardScoreInfo left its flag true, and re-enabling keeps the current tick.
        // onlyUseScore then overrides the card. For example, cardEnabled true with onlyUseScore
        // true leaves the card unclickable and unticked, while the score row is unaffected.
        if (noGoods) {
            // 直接禁止使用值卡积分
            llCard.setClickable(false);
            setCardSelection(false, false);
            llScore.setClickable(false);
            setScoreSelection(false, false);
        } else {
            // The card outcome is decided again below, and that later onlyUseScore branch has the
            // final say.
            if (cardEnabled) {
                // 只要还有值卡
                llCard.setClickable(true);
                ivCardSelect.setEnabled(true);
            } else {
                llCard.setClickable(false);
                setCardSelection(false, false);
            }

            if (scoreEnabled) {
                // 只要还有积分
                llScore.setClickable(true);
                ivScoreSelect.setEnabled(true);
            } else {
                llScore.setClickable(false);
                setScoreSelection(false, false);
            }

            // 如果只能用积分
            if (onlyUseScore) {
                llCard.setClickable(false);
                setCardSelection(false, false);
            } else {
                // 可以用值
                if (cardEnabled) {
                    // 只要还有值卡
                    llCard.setClickable(true);
                    ivCardSelect.setEnabled(true);
                } else {
                    llCard.setClickable(false);
                    setCardSelection(false, false);
                }
            }
        }
    }

    /**
     * Stays false until the first showPayAmounts.
     */
    private boolean invoiceEligible;

    /**
     * Eligibility becomes true once the score or the card deducts more than zero. Score "0" with
     * card "0" gives false; score "5" with card "0" gives true. On becoming eligible, a presenter
     * invoice whose getInvoicePaperOrElectronic value is 1356 is dropped.
     */
    private void updateInvoiceEligibility(String totScore, String totCard) {
        if (DecimalUtils.isGreaterOrEqual("0", totScore) && DecimalUtils.isGreaterOrEqual("0", totCard)) {
            invoiceEligible = false;
        } else {
            invoiceEligible = true;

            if (presenter.getInvoice() != null && presenter.getInvoice().getInvoicePaperOrElectronic() == 1356) {
                presenter.setInvoice((InvoiceBean) null);
            }
        }
    }

    @Override
    public void showDeliveryTimePicker(String message, final List<OrderBookTimeBean> timeBeanList) {
        //选择配送时间
        if (timeBeanList == null || timeBeanList.isEmpty()) {
            return;
        }

        final PopupWindow popupWindow = new PopupWindow(getContext());
        final DeliveryTimeSelector selector = new DeliveryTimeSelector(getContext());
        selector.setTittle(message);
        selector.setSelectorType(2);
        selector.setData(timeBeanList);
        selector.setOnTimeSelectListener(new DeliveryTimeSelector.OnTimeSelectListener() {
            @Override
            public void onItemSelected(int position, OrderBookTimeBean itemData) {
                if (itemData.isSelect()) {
                    popupWindow.dismiss();
                    presenter.onBookTimeSelected(itemData);
                } else {
                    showToast("该时段已达预约上限");
                }
            }
        });

        FrameLayout root = new FrameLayout(getContext());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // -1 is MATCH_PARENT, so the root fills the popup and catches taps around the selector.
        root.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
        selector.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(280.0F), Gravity.BOTTOM));
        root.addView(selector);

        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.progress_bg)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(root);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events, so the back key closes it.
        popupWindow.setFocusable(true);
        // titleBar only supplies the window token. With full-size dimensions the popup covers the
        // screen, and the selector stays at the bottom through its own gravity.
        popupWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same popup as showDeliveryTimePicker, with selector type 1. The picked slot becomes the
     * given store's expected making time through setExpectMakeTime.
     */
    @Override
    public void showWorldTimePicker(final OrderStoreBean data, String message, final List<OrderBookTimeBean> timeBeanList) {
        if (timeBeanList == null || timeBeanList.isEmpty()) {
            return;
        }

        final PopupWindow popupWindow = new PopupWindow(getContext());
        final DeliveryTimeSelector selector = new DeliveryTimeSelector(getContext());
        selector.setTittle(message);
        selector.setSelectorType(1);
        selector.setData(timeBeanList);
        selector.setOnTimeSelectListener(new DeliveryTimeSelector.OnTimeSelectListener() {
            @Override
            public void onItemSelected(int position, OrderBookTimeBean itemData) {
                if (itemData.isSelect()) {
                    popupWindow.dismiss();
                    presenter.setExpectMakeTime(data, itemData);
                } else {
                    showToast("该时段已达预约上限");
                }
            }
        });

        FrameLayout root = new FrameLayout(getContext());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        root.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
        selector.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(280.0F), Gravity.BOTTOM));
        root.addView(selector);

        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.progress_bg)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(root);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Same popup with selector type 3. The picked slot becomes the given store's pickup time.
     */
    @Override
    public void showStoreTimePicker(final OrderStoreBean data, String message, final List<OrderBookTimeBean> timeBeanList) {
        if (timeBeanList == null || timeBeanList.isEmpty()) {
            return;
        }

        final PopupWindow popupWindow = new PopupWindow(getContext());
        final DeliveryTimeSelector selector = new DeliveryTimeSelector(getContext());
        selector.setTittle(message);
        selector.setSelectorType(3);
        selector.setData(timeBeanList);
        selector.setOnTimeSelectListener(new DeliveryTimeSelector.OnTimeSelectListener() {
            @Override
            public void onItemSelected(int position, OrderBookTimeBean itemData) {
                if (itemData.isSelect()) {
                    popupWindow.dismiss();
                    presenter.setPickupTime(data, itemData);
                } else {
                    showToast("该时段已达预约上限");
                }
            }
        });

        FrameLayout root = new FrameLayout(getContext());
        root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        root.setLayoutParams(new WindowManager.LayoutParams(-1, -1));
        selector.setLayoutParams(new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils2.dp2px(280.0F), Gravity.BOTTOM));
        root.addView(selector);

        popupWindow.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this, R.color.progress_bg)));
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(root);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(titleBar, Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void showError(String errTitle, String errDesc) {
        ErrorPageUtils.showError(errorPage, errTitle, errDesc, new ErrorPage.ErrorRetryListener() {
            @Override
            public void onRetry(int type) {
                presenter.reload(true, false);
            }
        });
    }

    /**
     * A null bean leaves the row unchanged. Status -1 shows the bean's reason and hides the arrow,
     * leaving the flash icon as it was. Otherwise distributeType 80 shows the delivery_now string
     * with the flash icon; any other type shows the formatted date and time.
     */
    @Override
    public void showDeliveryTime(OrderBookTimeBean bookTimeBean) {
        if (bookTimeBean == null) {
            return;
        }

        if (bookTimeBean.getStatus() != -1) {
            ivDeliveryTime.setVisibility(View.VISIBLE);

            if (80 == bookTimeBean.getDistributeType()) {
                ivFlash.setVisibility(View.VISIBLE);
                tvDeliveryTime.setText(R.string.delivery_now);
            } else {
                ivFlash.setVisibility(View.GONE);
                tvDeliveryTime.setText(formatDeliveryTime(bookTimeBean));
            }
        } else {
            tvDeliveryTime.setText(bookTimeBean.getReason());
            ivDeliveryTime.setVisibility(View.GONE);
        }
    }

    /**
     * startTime must be epoch milliseconds in a string, or Long.valueOf throws
     * NumberFormatException. Joda formats it in the default time zone as month and day, followed
     * by the bean's timeInfo text.
     */
    private String formatDeliveryTime(OrderBookTimeBean data) {
        String startTime = data.getStartTime();
        DateTime dt = new DateTime(Long.valueOf(startTime));
        return dt.toString("MM月dd日") + " " + data.getTimeInfo();
    }

    @Override
    public void clearDeliveryTime(OrderBookTimeBean addr) {

    }

    /**
     * Single handler for the bound clickable views, dispatched on the clicked view's id. An id
     * without a case does nothing.
     */
    @OnClick({2131755772, 2131755782, 2131755792, 2131755306, 2131755800, 2131755700, 2131755768, 2131755824,
            2131755825, 2131755809, 2131755788, 2131755420, 2131755802})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // 如果无开具发票区域，则不开具发票
                if (!llInvoice.isEnabled()) {
                    presenter.selectInvoice((InvoiceBean) null);
                }

                presenter.submitOrder();
                break;
            case R.id.ll_actually_fee:
                // 实付款为0提示文案
                String amount = tvActuallyFee.getText().toString();
                if (!StringUtils.isEmpty(amount) && DecimalUtils.toDouble(amount) == 0) {
                    showHintDialog("订单实际付款金额为0（实际付款金额不含积分、优惠券、好食卡支付金额），不予开具发票，如有疑问，请联系客服。");
                }
                break;
            case R.id.ll_score:
                // Flips the tick and forces the row enabled, then sends the combined mode. For
                // example, the card already ticked plus the score newly ticked sends 498.
                setScoreSelection(true, !ivScoreSelect.isSelected());
                presenter.selectPayType(selectedPaymentMode());
                break;
            case R.id.iv_tips_close:
                llTopTips.setVisibility(View.GONE);
                tipsClosed = true;
                break;
            case R.id.ll_address:
                if (presenter.isAddressSelectable()) {
                    openAddressList(presenter.getDeliveryAddress());
                }
                break;
            case R.id.ll_delivery_time:
                presenter.chooseDeliveryTime();
                break;
            case R.id.ll_invoice_view:
                // 商店名称为空时，使用当前门店名称
                String shopName = adapter.getItems().get(0).getShopName();
                if (StringUtils.isEmpty(shopName)) {
                    shopName = DqgApplication.getShopBean(getContext()).getShopName();
                }

                ActivityNavigator
                        .openInvoice(this, presenter.getInvoice(), 62, false, shopName,
                                presenter.getSupportedInvoiceType(invoiceEligible), 0);
                break;
            case R.id.ll_coupon:
                // The arrow shows only when coupons exist and are usable, so taps on an empty or
                // unusable coupon row are ignored.
                if (ivCoupon.isShown()) {
                    presenter.loadCoupons(true);
                }
                break;
            case R.id.ll_card:
                // Same toggle as the score row, and the result is again sent through
                // selectedPaymentMode.
                setCardSelection(true, !ivCardSelect.isSelected());
                presenter.selectPayType(selectedPaymentMode());
                break;
            case R.id.tv_buy_card_tips:
                Intent intent = new Intent(this, BuyValueCardActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_taxfee_label:
                presenter.showTaxDetail();
                break;
            case R.id.tv_agreement:
                // 跳转用户协议网页
                if (presenter.isWorldB2c()) {
                    // 无界购协议
                    WebActivity.start(this, "用户协议", getString(R.string.world_buy_agreement));
                } else if (presenter.isInnerB2c()) {
                    // 精选协议
                    WebActivity.start(this, "用户协议", getString(R.string.kexuan_buy_agreement));
                }
                break;
            default:
                break;
        }
    }

    private void showHintDialog(String title) {
        DialogBean data = new DialogBean();
        data.setMessage(title);
        data.setButtonText("我知道了");

        OneButtonDialogFragment fragment = OneButtonDialogFragment.newInstance(data);
        fragment.show(getSupportFragmentManager(), "hint_dialog");
    }

    /**
     * Encodes the two ticks: both ticked gives 498, card only 497, score only 496, neither 0.
     * showCardScoreInfo reads 497 and 498 back from the presenter to restore the card tick.
     */
    private int selectedPaymentMode() {
        return ivCardSelect.isSelected() && ivScoreSelect.isSelected() ? 498 :
               ivCardSelect.isSelected() ? 497 :
               ivScoreSelect.isSelected() ? 496 :
               0;
    }

    /**
     * The enabled and selected states are set independently. The card detail row shows only when
     * both are true, so (false, true) still hides it.
     */
    private void setCardSelection(boolean enabled, boolean selected) {
        ivCardSelect.setEnabled(enabled);
        ivCardSelect.setSelected(selected);

        if (enabled && selected) {
            // 展示值卡明细
            flValueCard.setVisibility(View.VISIBLE);
        } else {
            flValueCard.setVisibility(View.GONE);
        }
    }

    /**
     * Same rule for the score: the used-score row shows only when the checkbox is both enabled and
     * selected.
     */
    private void setScoreSelection(boolean enabled, boolean selected) {
        ivScoreSelect.setEnabled(enabled);
        ivScoreSelect.setSelected(selected);

        if (enabled && selected) {
            flScoreUsed.setVisibility(View.VISIBLE);
        } else {
            flScoreUsed.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the current address id as a string under bundle_data (left out when there is no
     * address), the world B2C flag, and whether the presenter is OrderConfirmPresenter3. The
     * chosen address comes back as a parcelable under the same key.
     */
    public void openAddressList(AddressBean addressBean) {
        Intent intent = new Intent(getContext(), OrderAddrListActivity.class);

        Bundle b = new Bundle();
        if (addressBean != null) {
            b.putString("bundle_data", "" + addressBean.getAddrId());
        }
        b.putBoolean("world_status", presenter.isWorldB2c());
        b.putBoolean("divide_show_address", presenter instanceof OrderConfirmPresenter3);

        intent.putExtras(b);
        startActivityForResult(intent, REQUEST_ADDRESS);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            AddressBean selected = data.getExtras().getParcelable("bundle_data");
            presenter.selectAddress(selected);
        } else if (requestCode == COUPON_REQUEST_CODE && resultCode == RESULT_OK) {
            CouponBean selectedCoupon = data.getParcelableExtra("coupon_data");
            // A coupon from the detail screen is applied the same way as a picker choice: select,
            // reload, then dismiss the picker.
            presenter.selectCoupon(selectedCoupon);
            presenter.reload(false,false);
            if(couponListFragment !=null)
                couponListFragment.dismiss();

        } else if (resultCode == 7551) {
            InvoiceBean b = data.getExtras().getParcelable("invoice_data");
            if (llInvoice.getVisibility() == View.VISIBLE) {
                presenter.selectInvoice(b);
            } else {
                presenter.selectStoreInvoice(b);
            }
        }
    }

    // 调整发票区域
    private void refreshInvoiceView() {
        // The colour is reset to gray first, so only a chosen invoice gets the normal text colour.
        // Type 0 disables the row and shows the store-unsupported text. Otherwise a null invoice
        // or invoice type 446 shows "no invoice", and any other invoice shows its label from
        // OrderConfig. This path never re-enables the row; showActuallyFee does that.
        tvInvoice.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        if (presenter.getSupportedInvoiceType(invoiceEligible) == 0) {
            tvInvoice.setText(getString(R.string.store_not_support_invoice));
            llInvoice.setEnabled(false);
            ivInvoiceArrow.setVisibility(View.GONE);
        } else {
            InvoiceBean b = presenter.getInvoice();
            if (b == null || b.getInvoiceType() == 446) {
                tvInvoice.setText("不开发票");
            } else {
                tvInvoice.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_ind_normal));
                tvInvoice.setText(OrderConfig.getInvoiceType(getContext(), b));
            }
        }
    }

    public void setDeliveryTimeVisible(boolean visible) {
        llDeliveryTime.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Rebuilt on every showAddress, with the listener replaced so it saves under the current
     * address's name. Without an id on file, the field is cleared and editable, and submit stays
     * disabled until 18 characters are typed. With an id, the field shows the prefixed number and
     * is locked, and submit, divider and tips are hidden.
     */
    public void showIdCardSection(boolean visible, final String idCardNumber, final String addrRealName) {
        llIdCard.setVisibility(visible ? View.VISIBLE : View.GONE);

        tvCheckIdSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(etIdCard.getText().toString().trim())) {
                    showToast("请填写身份证号码");
                } else {
                    presenter.saveIdCard(addrRealName, etIdCard.getText().toString().trim());
                }
            }
        });

        if (TextUtils.isEmpty(idCardNumber)) {
            viewIdCheckDivider.setVisibility(View.VISIBLE);
            tvCheckIdSubmit.setVisibility(View.VISIBLE);
            etIdCard.setText("");
            tvCheckIdSubmit.setEnabled(false);
            etIdCard.setEnabled(true);
            tvIdCardTips.setVisibility(View.VISIBLE);
        } else {
            viewIdCheckDivider.setVisibility(View.GONE);
            tvCheckIdSubmit.setVisibility(View.GONE);
            // Setting this text also fires onCheckIdCardTextChanged, which can only change the
            // submit button that is now hidden.
            etIdCard.setText("身份证号 " + idCardNumber);
            etIdCard.setEnabled(false);
            tvIdCardTips.setVisibility(View.GONE);
        }
    }

    @OnTextChanged(value = R.id.et_id_card, callback = OnTextChanged.Callback.TEXT_CHANGED)
    public void onCheckIdCardTextChanged(CharSequence text, int start, int before, int count) {
        if (text.length() == 18) {
            tvCheckIdSubmit.setEnabled(true);
        } else {
            tvCheckIdSubmit.setEnabled(false);
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void setCardVisible(boolean visible) {
        llCard.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivCardDivider.setVisibility(visible ? View.VISIBLE : View.GONE);

        setCardSelection(true, true);
    }

    @Override
    public void setScoreVisible(boolean visible) {
        llScore.setVisibility(visible ? View.VISIBLE : View.GONE);
        ivScoreDivider.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showWeightNotice(String notice, List<String> products) {
        new CustomerNoticeDialogFragment.Builder(getContext())
                .setTitle(notice)
                .setContents(products)
                .build()
                .show(getSupportFragmentManager(), "weight_goods_notice");
    }

    @Override
    public void showStockLessGoods(List<String> messages, boolean single) {
        CartStockLessDialogFragment fragment = new CartStockLessDialogFragment();
        fragment.setMessages(messages);
        fragment.setSingleButton(single);
        fragment.show(getSupportFragmentManager(), "stock");

        fragment.setListener(new CartStockLessDialogFragment.CartStockLessListener() {
            @Override
            public void onConfirm(CartStockLessDialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onCancel(CartStockLessDialogFragment dialog) {
                dialog.dismiss();
            }

            @Override
            public void onDismiss2(CartStockLessDialogFragment dialog) {
                finish();
            }
        });
    }

    @Override
    public void showCheckError(String message) {
        DialogBean data = new DialogBean();
        data.setMessage(message);
        data.setButtonText("关闭");

        OneButtonDialogFragment dialog = OneButtonDialogFragment.newInstance(data);
        dialog.show(getSupportFragmentManager(), "check_error");
        dialog.setDismissListener(new BaseDialogFragment.OnDialogDismissListener() {
            @Override
            public void onDialogDismissed(BaseDialogFragment dialog) {
                finish();
            }
        });
    }
}
