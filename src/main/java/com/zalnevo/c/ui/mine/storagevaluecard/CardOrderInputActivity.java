/*
 * Lets the user buy a chosen quantity of a card goods item and place the order. onCreate reads the
 * GoodsBean passed under "Goods", fills the goods views and asks InvoicePresenter for cart totals.
 * Each quantity change from ShopAddButton updates buyNum and the bean, then requests the totals
 * again. showCartInfo replaces price with the server's real pay amount and refreshes the invoice
 * line. Submitting builds a CardGoodsInfoBean from goods, member, shop, payment and invoice data
 * for presenter.createOrder, and onOrderLaunched closes the screen. An invoice chosen on the
 * invoice screen returns through onActivityResult and is stored on the presenter.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.ui.invoice.InvoiceActivity;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ShopAddButton;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.CardGoodsInfoBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.ResCartBean;

import java.math.BigDecimal;

public class CardOrderInputActivity extends BaseMvpActivity implements InvoiceContract.View2 {
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @BindView(R.id.iv_card_cover)
    ImageView ivCardCover;
    @BindView(R.id.tv_goods_name)
    TextView tvGoodsName;
    @BindView(R.id.tv_goods_prise)
    TextView tvGoodsPrise;
    @BindView(R.id.sv_content)
    ScrollView svContent;
    @BindView(R.id.tv_actually_fee)
    TextView tvActuallyFee;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.btn_count)
    ShopAddButton btnCount;

    @BindView(R.id.tv_spec)
    TextView tvSpec;

    @BindView(R.id.tv_goods_count)
    TextView tvGoodsCount;
    @BindView(R.id.tv_sale_prise)
    TextView tvSalePrise;

    @BindView(R.id.tv_count_amount)
    TextView tvCountAmount;
    @BindView(R.id.tv_count_amount_head)
    TextView tvCountAmountHead;
    @BindView(R.id.tv_is_need_tip)
    TextView tvIsNeedTip;
    @BindView(R.id.fl_tip)
    FrameLayout flTip;
    /**
     * Created in onCreate after initGoodsView. That is early enough, because the quantity listener
     * only reads it when a change happens later.
     */
    private InvoiceContract.Presenter presenter;
    @BindView(R.id.tv_money_prod)
    TextView tvMoneyProd;
    @BindView(R.id.tv_money_promotion)
    TextView tvMoneyPromotion;

    /**
     * Starts at 1 to match the btnCount.setNum(1) calls. It is copied into the order as the
     * purchase number.
     */
    private int buyNum = 1;

    /**
     * True from a quantity change until showCartInfo delivers the totals for it.
     */
    private boolean cartLoading;

    /**
     * Only parsed and displayed in showCartInfo; the order total is taken from price instead.
     */
    private double promotionPrice;//当前商品的总促销金额
    private double productPrice;//当前商品的总金额 不含促销
    @BindView(R.id.fl_promotion_money)
    FrameLayout flPromotionMoney;

    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    /**
     * Copied unchanged into every order as its pay type.
     */
    private int payType = 34;
    private GoodsBean goodsBean;
    private CardGoodsInfoBean goodsInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_order_input);
        ButterKnife.bind(this);
        goodsBean = (GoodsBean) getIntent().getSerializableExtra("Goods");
        goodsInfo = new CardGoodsInfoBean();
        initTitleBar();
        initGoodsView();
        presenter = new InvoicePresenter(this);
        presenter.loadCartInfo(goodsBean);
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.score_order_title));
        titleBar.setBottomLineVisibility(View.VISIBLE);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    private void initGoodsView() {
        // With no goods bean nothing is shown and no quantity listener is attached.
        if (goodsBean != null) {
            // Seeds price from the sale price string so that a total exists before the cart
            // answer. For example, "12.50" gives 12.5.
            price = new BigDecimal(goodsBean.getSalePrice()).doubleValue();
            tvSalePrise.setText("单价：" + getString(R.string.money_head) + goodsBean.getSalePrice());
            if (!TextUtils.isEmpty(goodsBean.getSpecName())) {
                tvSpec.setText("规格：" + goodsBean.getSpecName());
            }
            btnCount.setNum(1);
            tvActuallyFee.setText(goodsBean.getSalePrice());
            tvGoodsName.setText(goodsBean.getGoodsName());
            Glide.with(this).load(goodsBean.getCoverImage()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.drawable.ic_default).into(ivCardCover);

            btnCount.setNum(1);
            // The listener is registered after both setNum(1) calls, so the initial value does not
            // start a cart request.
            btnCount.setOnNumChangedListener(new ShopAddButton.OnNumChangedListener() {
                @Override
                public void onNumChanged(int num) {
                    buyNum = num;
                    tvGoodsCount.setText("数量：" + num + "张");
                    goodsBean.setBuyNum(num);
                    // Set before the request so that a submit tapped while the new totals are
                    // pending does not order with the old price.
                    cartLoading = true;
                    presenter.loadCartInfo(goodsBean);
                }
            });
        }
    }


    @OnClick({R.id.tv_submit, R.id.fl_tip})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // While totals are pending, a tap only requests the cart again and places no
                // order. The user has to tap again after showCartInfo clears the flag.
                if (cartLoading) {
                    presenter.loadCartInfo(goodsBean);
                    break;
                }
                CardGoodsInfoBean.VirtualGoodsInfoBean virtualGoodsInfo = new CardGoodsInfoBean.VirtualGoodsInfoBean();
                // Integer.valueOf throws NumberFormatException if the bean's id string is not a
                // plain integer.
                virtualGoodsInfo.setGoodsId(Integer.valueOf(goodsBean.getGoodsId()));
                virtualGoodsInfo.setGoodsSkuId(Integer.valueOf(goodsBean.getSkuId()));
                virtualGoodsInfo.setNum(buyNum);
                virtualGoodsInfo.setPackAmount(0);

                // Only the first promotion is sent, and only when the list exists, is non-empty
                // and its first entry is non-null.
                if (goodsBean.getPromotionList() != null && goodsBean.getPromotionList().size() > 0 && goodsBean.getPromotionList().get(0) != null) {
                    virtualGoodsInfo.setProId(goodsBean.getPromotionList().get(0).getProId());
                    virtualGoodsInfo.setProType(goodsBean.getPromotionList().get(0).getProType());
                }
                goodsInfo.setVirtualGoodsInfo(virtualGoodsInfo);
                goodsInfo.setChannel(218);
                goodsInfo.setMemberId(DqgApplication.getMemberId(DqgApplication.getAppContext()));
                goodsInfo.setToken(DqgApplication.getMemberToken(DqgApplication.getAppContext()));
                // Multiplies the last known total by 100 before formatting. For example, 12.5
                // becomes 1250.0; for some amounts the double result is not exact.
                double payAmount = price * 100;
                goodsInfo.setPayAmount(PriceFormatter.format(payAmount));
                goodsInfo.setPayType(payType);
                goodsInfo.setShopId(Integer.valueOf(DqgApplication.getShopId(DqgApplication.getAppContext())));
                goodsInfo.setValueCardScene(1865);
                // With no invoice on the presenter, no invoice fields are set. The number and
                // title are copied only for invoice type 448.
                if (presenter.getInvoice() != null) {
                    goodsInfo.setInvoiceContentType(presenter.getInvoice().getInvoiceContentType());
                    goodsInfo.setInvoiceType(presenter.getInvoice().getInvoiceType());
                    goodsInfo.setInvoicePaperOrElectronic(presenter.getInvoice().getInvoicePaperOrElectronic());

                    if (presenter.getInvoice().getInvoiceType() == 448) {
                        goodsInfo.setInvoiceNo(presenter.getInvoice().getInvoiceNo());
                        goodsInfo.setInvoiceTitle(presenter.getInvoice().getInvoiceTitle());
                    }
                }
                presenter.createOrder(goodsInfo);

                break;
            case R.id.fl_tip:
                // The invoice screen's answer is handled in onActivityResult.
                ActivityNavigator.openInvoice(this, presenter.getInvoice(),
                        62, false, "", 1, 1);
                break;
            default:
                break;
        }
    }

    private Double price = 0d;

    @Override
    public void onOrderLaunched() {
        finish();
    }

    /**
     * The text colour is reset to gray first, so only the branch for a chosen invoice switches it
     * to the normal colour. A support type of 0 also disables the tip row and removes its
     * drawables, so the invoice screen can no longer be opened.
     */
    private void refreshInvoiceView() {
        tvIsNeedTip.setTextColor(ContextCompat.getColor(getContext(), R.color.gray_light));
        if (presenter.getSupportType() == 0) {
            tvIsNeedTip.setText(getString(R.string.store_not_support_invoice));
            flTip.setEnabled(false);
            tvIsNeedTip.setCompoundDrawables(null, null, null, null);
        } else {
            InvoiceBean invoice = presenter.getInvoice();
            // 446: no invoice requested
            if (invoice == null || invoice.getInvoiceType() == 446) {
                tvIsNeedTip.setText("不开发票");
            } else {
                tvIsNeedTip.setTextColor(ContextCompat.getColor(getContext(), R.color.text_color_ind_normal));
                tvIsNeedTip.setText(OrderConfig.getInvoiceType(getContext(), invoice));
            }
        }
    }

    @Override
    public void showCartInfo(ResCartBean cartBean) {
        price = new BigDecimal(cartBean.getRealPayPrice()).doubleValue();
        cartLoading = false;
        tvCountAmount.setText(PriceFormatter.format(price));
        tvActuallyFee.setText(PriceFormatter.format(price));
        tvGoodsPrise.setText(getString(R.string.money_head) + PriceFormatter.format(price));

        promotionPrice = new BigDecimal(cartBean.getTotalProPrice()).doubleValue();
        tvMoneyPromotion.setText("-" + (getString(R.string.money_head)) + PriceFormatter.format(promotionPrice));

        productPrice = new BigDecimal(cartBean.getTotalSrcPrice()).doubleValue();
        tvMoneyProd.setText(getString(R.string.money_head) + PriceFormatter.format(productPrice));
        refreshInvoiceView();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code, so any result that carries
        // RESULT_CODE_INVOICE is read as an invoice from the "invoice_data" extra.
        switch (resultCode) {
            case InvoiceActivity.RESULT_CODE_INVOICE:
                InvoiceBean invoiceBean = data.getExtras().getParcelable("invoice_data");
                presenter.setInvoice(invoiceBean);
                refreshInvoiceView();
                break;
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }


}
