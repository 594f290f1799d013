/*
 * Connects an OrderInputActivity to its inflated layout. The constructor looks up each view by
 * resource id inside source and stores it in the matching field of the activity. It also attaches
 * listeners that forward clicks to target.onClick and ID-card text changes to
 * target.onCheckIdCardTextChanged. Views that carry a listener are kept in this object's own
 * fields so unbind can detach them later. The constructor runs once on the UI thread after the
 * layout exists; unbind then nulls the activity's view fields, removes the listeners it added and
 * forgets the target, so a second unbind throws.
 */
package com.zalnevo.app.ui.order;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.AlwaysMarqueeTextView;
import com.zalnevo.c.internal.widget.CartDeliveryButton;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ListViewForScrollView;
import com.zalnevo.c.internal.widget.TitleBar;

public class OrderInputActivity_ViewBinding<T extends OrderInputActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind. unbind uses null here as its sign that the bindings
     * were already cleared.
     */
    protected T target;
    /**
     * Each of these keeps a view that received a listener. Two of them, the tips-close and
     * actual-fee views, have no field on the activity, and unbind nulls the activity's fields
     * before it detaches listeners. Keeping the views here is what lets unbind reach every
     * listener.
     */
    private View deliveryTimeView;
    private View couponView;
    private View cardView;
    private View buyCardTipsView;
    private View scoreView;
    private View addressView;
    private View idCardView;
    /**
     * The same watcher instance must be passed to removeTextChangedListener, so it is held here
     * rather than created inline.
     */
    private TextWatcher idCardTextWatcher;
    private View taxFeeLabelView;
    private View submitView;
    private View agreementIconView;
    private View agreementTextView;
    private View invoiceView;
    private View tipsCloseView;
    private View actuallyFeeView;

    @UiThread
    public OrderInputActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // Reused as scratch for each view that both fills an activity field and gets a listener.
        // It holds the uncast view while the typed copy goes into the field.
        View view;
        // A required lookup fails immediately if the id is absent under source or the view has
        // another type. The quoted description only labels that failure, so a layout missing any
        // of these ids makes construction fail.
        target.titleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'titleBar'", TitleBar.class);
        target.llAddrContent = Utils.findRequiredViewAsType(source, R.id.ll_address_content, "field 'llAddrContent'", LinearLayout.class);
        target.tvAddressTitle = Utils.findRequiredViewAsType(source, R.id.tv_address_title, "field 'tvAddressTitle'", TextView.class);
        target.tvIdCheckedTag = Utils.findRequiredViewAsType(source, R.id.tv_id_checked_tag, "field 'tvIdCheckedTag'", TextView.class);
        target.tvAddressDetails = Utils.findRequiredViewAsType(source, R.id.tv_address_details, "field 'tvAddressDetails'", TextView.class);
        target.ivAddressRight = Utils.findRequiredViewAsType(source, R.id.iv_address_right, "field 'ivAddressRight'", ImageView.class);
        target.tvDeliveryTimeLabel = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time_label, "field 'tvDeliveryTimeLabel'", TextView.class);
        target.ivFlash = Utils.findRequiredViewAsType(source, R.id.iv_flash, "field 'ivFlash'", ImageView.class);
        target.tvDeliveryTime = Utils.findRequiredViewAsType(source, R.id.tv_delivery_time, "field 'tvDeliveryTime'", TextView.class);
        target.ivDeliveryTime = Utils.findRequiredViewAsType(source, R.id.iv_delivery_time, "field 'ivDeliveryTime'", ImageView.class);
        // Found untyped first and then cast. The plain View is what gets the listener and is
        // remembered in deliveryTimeView, while the LinearLayout cast fills the activity field.
        view = Utils.findRequiredView(source, R.id.ll_delivery_time, "field 'llDeliveryTime' and method 'onClick'");
        target.llDeliveryTime = Utils.castView(view, R.id.ll_delivery_time, "field 'llDeliveryTime'", LinearLayout.class);
        deliveryTimeView = view;
        // The debouncing listener filters rapid repeated taps before doClick runs. All click
        // targets share target.onClick, so that method has to tell them apart by the clicked
        // view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The list is typed as ListViewForScrollView, so the view under lv_list in the layout must
        // be that class for the cast to succeed.
        target.lvList = Utils.findRequiredViewAsType(source, R.id.lv_list, "field 'lvList'", ListViewForScrollView.class);
        target.tvCouponLabel = Utils.findRequiredViewAsType(source, R.id.tv_coupon_label, "field 'tvCouponLabel'", TextView.class);
        target.tvCoupon = Utils.findRequiredViewAsType(source, R.id.tv_coupon, "field 'tvCoupon'", TextView.class);
        target.ivCoupon = Utils.findRequiredViewAsType(source, R.id.iv_coupon, "field 'ivCoupon'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.ll_coupon, "field 'llCoupon' and method 'onClick'");
        target.llCoupon = Utils.castView(view, R.id.ll_coupon, "field 'llCoupon'", LinearLayout.class);
        couponView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Bound as a plain View with no type check. Any view class under couponGap is accepted.
        target.couponGapView = Utils.findRequiredView(source, R.id.couponGap, "field 'couponGapView'");
        view = Utils.findRequiredView(source, R.id.ll_card, "field 'llCard' and method 'onClick'");
        target.llCard = Utils.castView(view, R.id.ll_card, "field 'llCard'", LinearLayout.class);
        cardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.ivCardSelect = Utils.findRequiredViewAsType(source, R.id.iv_card_select, "field 'ivCardSelect'", ImageView.class);
        target.ivCardDivider = Utils.findRequiredViewAsType(source, R.id.iv_card_divider, "field 'ivCardDivider'", ImageView.class);
        // A TextView is made clickable here. Its taps go to the same onClick as the row
        // containers, and the view is kept in buyCardTipsView for unbind.
        view = Utils.findRequiredView(source, R.id.tv_buy_card_tips, "field 'tvBuyCardTips' and method 'onClick'");
        target.tvBuyCardTips = Utils.castView(view, R.id.tv_buy_card_tips, "field 'tvBuyCardTips'", TextView.class);
        buyCardTipsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_score, "field 'llScore' and method 'onClick'");
        target.llScore = Utils.castView(view, R.id.ll_score, "field 'llScore'", LinearLayout.class);
        scoreView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.ivScoreSelect = Utils.findRequiredViewAsType(source, R.id.iv_score_select, "field 'ivScoreSelect'", ImageView.class);
        target.ivScoreDivider = Utils.findRequiredViewAsType(source, R.id.iv_score_divider, "field 'ivScoreDivider'", ImageView.class);
        target.flPromotionMoney = Utils.findRequiredViewAsType(source, R.id.fl_promotion_money, "field 'flPromotionMoney'", FrameLayout.class);
        target.tvMoneyPromotion = Utils.findRequiredViewAsType(source, R.id.tv_money_promotion, "field 'tvMoneyPromotion'", TextView.class);
        target.flCouponMoney = Utils.findRequiredViewAsType(source, R.id.fl_coupon_money, "field 'flCouponMoney'", FrameLayout.class);
        target.tvMoneyCoupon = Utils.findRequiredViewAsType(source, R.id.tv_money_coupon, "field 'tvMoneyCoupon'", TextView.class);
        target.tvMoneyCard = Utils.findRequiredViewAsType(source, R.id.tv_money_card, "field 'tvMoneyCard'", TextView.class);
        target.tvMoneyScore = Utils.findRequiredViewAsType(source, R.id.tv_money_score, "field 'tvMoneyScore'", TextView.class);
        target.tvMoneyPacking = Utils.findRequiredViewAsType(source, R.id.tv_money_packing, "field 'tvMoneyPacking'", TextView.class);
        // The field name tvMoenyFreight is used exactly as the activity declares it. It is bound
        // to tv_money_freight, so a search by id finds it.
        target.tvMoenyFreight = Utils.findRequiredViewAsType(source, R.id.tv_money_freight, "field 'tvMoenyFreight'", TextView.class);
        target.tvProFreight = Utils.findRequiredViewAsType(source, R.id.tv_pro_freight, "field 'tvProFreight'", TextView.class);
        target.tvMoneyProd = Utils.findRequiredViewAsType(source, R.id.tv_money_prod, "field 'tvMoneyProd'", TextView.class);
        target.tvCard = Utils.findRequiredViewAsType(source, R.id.tv_card, "field 'tvCard'", TextView.class);
        target.tvScore = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'tvScore'", TextView.class);
        target.tvScoreMoney = Utils.findRequiredViewAsType(source, R.id.tv_score_money, "field 'tvScoreMoney'", TextView.class);
        target.tvActuallyFee = Utils.findRequiredViewAsType(source, R.id.tv_actually_fee, "field 'tvActuallyFee'", TextView.class);
        target.tvPromotionAdd = Utils.findRequiredViewAsType(source, R.id.tv_promotion_add, "field 'tvPromotionAdd'", TextView.class);
        target.errorPage = Utils.findRequiredViewAsType(source, R.id.error_page, "field 'errorPage'", ErrorPage.class);
        target.flValueCard = Utils.findRequiredViewAsType(source, R.id.fl_value_card, "field 'flValueCard'", FrameLayout.class);
        target.flScoreUsed = Utils.findRequiredViewAsType(source, R.id.fl_score_used, "field 'flScoreUsed'", FrameLayout.class);
        target.flFreight = Utils.findRequiredViewAsType(source, R.id.fl_freight, "field 'flFreight'", FrameLayout.class);
        target.flProFreight = Utils.findRequiredViewAsType(source, R.id.fl_pro_freight, "field 'flProFreight'", FrameLayout.class);
        target.flMoneyPacking = Utils.findRequiredViewAsType(source, R.id.fl_money_packing, "field 'flMoneyPacking'", FrameLayout.class);
        // The address row gets its click listener here, after the money rows are bound. The order
        // of lookups does not matter because each one resolves independently against source.
        view = Utils.findRequiredView(source, R.id.ll_address, "field 'llAddress' and method 'onClick'");
        target.llAddress = Utils.castView(view, R.id.ll_address, "field 'llAddress'", LinearLayout.class);
        addressView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // The EditText is found untyped so the watcher can be attached to it. The description
        // names onCheckIdCardTextChanged as the method the watcher serves.
        view = Utils.findRequiredView(source, R.id.et_id_card, "field 'etIdCard' and method 'onCheckIdCardTextChanged'");
        target.etIdCard = Utils.castView(view, R.id.et_id_card, "field 'etIdCard'", EditText.class);
        idCardView = view;
        // Only onTextChanged forwards its arguments, passing s, start, before and count unchanged.
        // beforeTextChanged and afterTextChanged are left empty, so the activity sees every edit
        // exactly once.
        idCardTextWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onCheckIdCardTextChanged(s, start, before, count);
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        };
        ((TextView) view).addTextChangedListener(idCardTextWatcher);
        target.llIdCard = Utils.findRequiredViewAsType(source, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
        target.tvCheckIdSubmit = Utils.findRequiredViewAsType(source, R.id.tv_check_id_submit, "field 'tvCheckIdSubmit'", TextView.class);
        target.viewIdCheckDivider = Utils.findRequiredView(source, R.id.view_id_check_divider, "field 'viewIdCheckDivider'");
        target.tvIdCardTips = Utils.findRequiredViewAsType(source, R.id.tv_id_card_tips, "field 'tvIdCardTips'", TextView.class);
        // The tax-fee label itself is the click target, not a surrounding row. Its taps reach
        // onClick with the label's id.
        view = Utils.findRequiredView(source, R.id.tv_taxfee_label, "field 'tvTaxfeeLabel' and method 'onClick'");
        target.tvTaxfeeLabel = Utils.castView(view, R.id.tv_taxfee_label, "field 'tvTaxfeeLabel'", TextView.class);
        taxFeeLabelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTaxFee = Utils.findRequiredViewAsType(source, R.id.tv_taxFee, "field 'tvTaxFee'", TextView.class);
        target.flTaxFee = Utils.findRequiredViewAsType(source, R.id.fl_taxFee, "field 'flTaxFee'", FrameLayout.class);
        target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", ScrollView.class);
        // The submit button's taps pass through the same debouncing as the other rows, which
        // filters fast double taps before onClick is reached.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'tvSubmit' and method 'onClick'");
        target.tvSubmit = Utils.castView(view, R.id.tv_submit, "field 'tvSubmit'", TextView.class);
        submitView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tvTips'", AlwaysMarqueeTextView.class);
        target.llTopTips = Utils.findRequiredViewAsType(source, R.id.ll_top_tips, "field 'llTopTips'", LinearLayout.class);
        // The agreement icon and the agreement text get separate listeners that both call onClick.
        // onClick receives whichever of the two views was tapped.
        view = Utils.findRequiredView(source, R.id.iv_agreement, "field 'ivAgreement' and method 'onClick'");
        target.ivAgreement = Utils.castView(view, R.id.iv_agreement, "field 'ivAgreement'", ImageView.class);
        agreementIconView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'tvAgreement' and method 'onClick'");
        target.tvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'tvAgreement'", TextView.class);
        agreementTextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.flAgreement = Utils.findRequiredViewAsType(source, R.id.fl_agreement, "field 'flAgreement'", FrameLayout.class);
        target.tvTopFreightTips = Utils.findRequiredViewAsType(source, R.id.tv_top_freight_tips, "field 'tvTopFreightTips'", AlwaysMarqueeTextView.class);
        target.tvTopPromptDesc = Utils.findRequiredViewAsType(source, R.id.tv_top_prompt_desc, "field 'tvTopPromptDesc'", TextView.class);
        target.llTopFreightTips = Utils.findRequiredViewAsType(source, R.id.ll_top_freight_tips, "field 'llTopFreightTips'", LinearLayout.class);
        // The field llInvoice is bound to id ll_invoice_view, and tvInvoice and ivInvoiceArrow use
        // o2o ids. Field names and ids differ here, so change the layout ids and these lookups
        // together.
        view = Utils.findRequiredView(source, R.id.ll_invoice_view, "field 'llInvoice' and method 'onClick'");
        target.llInvoice = Utils.castView(view, R.id.ll_invoice_view, "field 'llInvoice'", LinearLayout.class);
        invoiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        target.tvInvoice = Utils.findRequiredViewAsType(source, R.id.tv_o2o_invoice, "field 'tvInvoice'", TextView.class);
        target.ivInvoiceArrow = Utils.findRequiredViewAsType(source, R.id.iv_o2o_invoice_arrow, "field 'ivInvoiceArrow'", ImageView.class);
        target.tvRealPayHead = Utils.findRequiredViewAsType(source, R.id.real_pay_head, "field 'tvRealPayHead'", TextView.class);
        target.tvMemberPromotion = Utils.findRequiredViewAsType(source, R.id.tv_member_promotion, "field 'tvMemberPromotion'", TextView.class);
        target.flMemberMoney = Utils.findRequiredViewAsType(source, R.id.fl_member_money, "field 'flMemberMoney'", FrameLayout.class);
        target.tvDiscountPromotion = Utils.findRequiredViewAsType(source, R.id.tv_discount_promotion, "field 'tvDiscountPromotion'", TextView.class);
        target.flDiscountMoney = Utils.findRequiredViewAsType(source, R.id.fl_discount_money, "field 'flDiscountMoney'", FrameLayout.class);
        // layoutDelivery and viewDivider are bound as plain Views, like couponGapView, so no class
        // is enforced for them.
        target.layoutDelivery = Utils.findRequiredView(source, R.id.layout_Delivery, "field 'layoutDelivery'");
        target.viewDivider = Utils.findRequiredView(source, R.id.view_divider, "field 'viewDivider'");
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.bntDelivery = Utils.findRequiredViewAsType(source, R.id.bnt_delivery, "field 'bntDelivery'", CartDeliveryButton.class);
        target.ivAddressColorfulDivider = Utils.findRequiredViewAsType(source, R.id.iv_address_colorful_divider, "field 'ivAddressColorfulDivider'", ImageView.class);
        // This view only gets a listener; no activity field receives it. tipsCloseView is
        // therefore the only reference that lets unbind detach it.
        view = Utils.findRequiredView(source, R.id.iv_tips_close, "method 'onClick'");
        tipsCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
        // Same pattern as the tips-close view. The actual-fee row reacts to taps but is not
        // exposed to the activity, so actuallyFeeView alone keeps it for unbind.
        view = Utils.findRequiredView(source, R.id.ll_actually_fee, "method 'onClick'");
        actuallyFeeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onClick(view);
            }
        });
    }

    /**
     * Subclasses that override this must call the super version so the listeners above are still
     * removed. A second call throws because target is already null.
     */
    @Override
    @CallSuper
    public void unbind() {
        // A local copy lets the check and the field clearing work on one reference even though
        // this.target is only cleared at the very end.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // Drops the activity's references to the layout's views. Code in the activity that reads
        // these fields after unbind finds null.
        target.titleBar = null;
        target.llAddrContent = null;
        target.tvAddressTitle = null;
        target.tvIdCheckedTag = null;
        target.tvAddressDetails = null;
        target.ivAddressRight = null;
        target.tvDeliveryTimeLabel = null;
        target.ivFlash = null;
        target.tvDeliveryTime = null;
        target.ivDeliveryTime = null;
        target.llDeliveryTime = null;
        target.lvList = null;
        target.tvCouponLabel = null;
        target.tvCoupon = null;
        target.ivCoupon = null;
        target.llCoupon = null;
        target.couponGapView = null;
        target.llCard = null;
        target.ivCardSelect = null;
        target.ivCardDivider = null;
        target.tvBuyCardTips = null;
        target.llScore = null;
        target.ivScoreSelect = null;
        target.ivScoreDivider = null;
        target.flPromotionMoney = null;
        target.tvMoneyPromotion = null;
        target.flCouponMoney = null;
        target.tvMoneyCoupon = null;
        target.tvMoneyCard = null;
        target.tvMoneyScore = null;
        target.tvMoneyPacking = null;
        target.tvMoenyFreight = null;
        target.tvProFreight = null;
        target.tvMoneyProd = null;
        target.tvCard = null;
        target.tvScore = null;
        target.tvScoreMoney = null;
        target.tvActuallyFee = null;
        target.tvPromotionAdd = null;
        target.errorPage = null;
        target.flValueCard = null;
        target.flScoreUsed = null;
        target.flFreight = null;
        target.flProFreight = null;
        target.flMoneyPacking = null;
        target.llAddress = null;
        target.etIdCard = null;
        target.llIdCard = null;
        target.tvCheckIdSubmit = null;
        target.viewIdCheckDivider = null;
        target.tvIdCardTips = null;
        target.tvTaxfeeLabel = null;
        target.tvTaxFee = null;
        target.flTaxFee = null;
        target.svContent = null;
        target.tvSubmit = null;
        target.tvTips = null;
        target.llTopTips = null;
        target.ivAgreement = null;
        target.tvAgreement = null;
        target.flAgreement = null;
        target.tvTopFreightTips = null;
        target.tvTopPromptDesc = null;
        target.llTopFreightTips = null;
        target.llInvoice = null;
        target.tvInvoice = null;
        target.ivInvoiceArrow = null;
        target.tvRealPayHead = null;
        target.tvMemberPromotion = null;
        target.flMemberMoney = null;
        target.tvDiscountPromotion = null;
        target.flDiscountMoney = null;
        target.layoutDelivery = null;
        target.viewDivider = null;
        target.ivIcon = null;
        target.tvTitle = null;
        target.bntDelivery = null;
        target.ivAddressColorfulDivider = null;

        // Each listener captures target. Setting it to null breaks the path from the views back to
        // the activity, and nulling the held view then drops this object's reference to it.
        deliveryTimeView.setOnClickListener(null);
        deliveryTimeView = null;
        couponView.setOnClickListener(null);
        couponView = null;
        cardView.setOnClickListener(null);
        cardView = null;
        buyCardTipsView.setOnClickListener(null);
        buyCardTipsView = null;
        scoreView.setOnClickListener(null);
        scoreView = null;
        addressView.setOnClickListener(null);
        addressView = null;
        ((TextView) idCardView).removeTextChangedListener(idCardTextWatcher);
        // The watcher was just removed through the kept instance. Clearing it only afterwards
        // matters, because removal needs that same object.
        idCardTextWatcher = null;
        idCardView = null;
        taxFeeLabelView.setOnClickListener(null);
        taxFeeLabelView = null;
        submitView.setOnClickListener(null);
        submitView = null;
        agreementIconView.setOnClickListener(null);
        agreementIconView = null;
        agreementTextView.setOnClickListener(null);
        agreementTextView = null;
        invoiceView.setOnClickListener(null);
        invoiceView = null;
        tipsCloseView.setOnClickListener(null);
        tipsCloseView = null;
        actuallyFeeView.setOnClickListener(null);
        actuallyFeeView = null;

        // Cleared last, so any later unbind stops at the null check instead of touching the nulled
        // view fields.
        this.target = null;
    }
}
