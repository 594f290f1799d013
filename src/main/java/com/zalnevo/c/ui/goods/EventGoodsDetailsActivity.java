/*
 * Shows one goods' details from its first SKU and offers a single buy action, sharing, and a link
 * to its comments. onCreate builds the presenter from the goods, store and shop extras, hides the
 * content and bottom bar, and starts loadGoodsDetail; the presenter answers with showGoodsDetail
 * or showError. The click handler checks shareMessage and presenter.getGoodsDetails() for null
 * before acting, so share, comment and buy taps do nothing while those are null.
 */
package com.zalnevo.c.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.model.data.entity.GoodsDetailsBean;
import com.zalnevo.c.model.data.entity.GoodsSkuBean;
import com.zalnevo.c.ui.goods.webview.GoodsDetailsWebView;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.List;

/**
 * 活动（易生活）商品详情：只能立即购买，免费商品直接下单
 */
public class EventGoodsDetailsActivity extends BaseShareActivity implements GoodsBuyContract.View2 {

    /**
     * Intent keys read in onCreate; a missing extra reaches the presenter as null, since
     * getStringExtra returns null for an absent key.
     */
    public static final String EXTRA_GOODS_ID = "GOODS_ID";
    public static final String EXTRA_STORE_ID = "STORE_ID";
    public static final String EXTRA_SHOP_ID = "SHOP_ID";

    @BindView(R.id.cb_banner)
    ConvenientBanner cbBanner;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.iv_member_goods_tag)
    ImageView ivMemberGoodsTag;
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
    @BindView(R.id.ll_options)
    LinearLayout llOptions;
    @BindView(R.id.tfl_options)
    TagFlowLayout tflOptions;
    @BindView(R.id.iv_goods_options_help)
    ImageView ivGoodsOptionsHelp;
    @BindView(R.id.ll_promotion)
    LinearLayout llPromotion;
    @BindView(R.id.gap_promotion)
    View gapPromotion;
    @BindView(R.id.tv_comment_count)
    TextView tvCommentCount;
    @BindView(R.id.ll_comment)
    LinearLayout llComment;
    @BindView(R.id.tv_goods_intro)
    TextView tvGoodsIntro;
    @BindView(R.id.wv_goods_details)
    GoodsDetailsWebView wvGoodsDetails;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_add_cart)
    TextView tvAddCart;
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

    /**
     * Created in onCreate and exposed through getPresenter. The click handler also asks it for the
     * loaded details before opening comments or buying.
     */
    private GoodsBuyContract.Presenter presenter;
    /**
     * Built at the end of showGoodsDetail and replaced on every later successful load. It is null
     * before the first one, and the share tap does nothing then.
     */
    private ShareMessage shareMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_goods_details);
        ButterKnife.bind(this);
        presenter = new GoodsBuyPresenter(this, getIntent().getStringExtra(EXTRA_GOODS_ID),
                getIntent().getStringExtra(EXTRA_STORE_ID), getIntent().getStringExtra(EXTRA_SHOP_ID));
        tvTitle.setText(R.string.goods_details_title);
        // Content and bottom bar stay hidden until showGoodsDetail, so no half-filled page or buy
        // button shows while loading.
        svContent.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        presenter.loadGoodsDetail();
    }

    @OnClick({R.id.ll_comment, R.id.tv_add_cart, R.id.iv_back, R.id.iv_share})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                }
                break;
            case R.id.ll_comment:
                // Both actions go to the presenter only once it holds loaded details.
                if (presenter.getGoodsDetails() != null) {
                    presenter.openComments();
                }
                break;
            case R.id.tv_add_cart:
                if (presenter.getGoodsDetails() != null) {
                    presenter.onBuyNow();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showGoodsDetail(GoodsDetailsBean bean) {
        errorPage.setVisibility(View.GONE);
        svContent.setVisibility(View.VISIBLE);
        llBottom.setVisibility(View.VISIBLE);
        // Only the first SKU is shown. The details must contain at least one SKU, since get(0) on
        // an empty list throws.
        GoodsSkuBean sku = bean.getSkus().get(0);
        GoodsUtils.showImages(cbBanner, bean);
        // The page indicator stays hidden for every goods, whatever the number of images.
        llIndicator.setVisibility(View.GONE);
        tvGoodsName.setText(bean.getGoodsName());
        tvGoodsDesc.setText(bean.getGoodsTag());
        tvGoodsIntro.setText(bean.getGoodsDesc());
        // The price text is the money_head2 string filled with that SKU's formatted sale price.
        tvPrice.setText(getString(R.string.money_head2, PriceFormatter.format(sku.getSalePrice())));
        tvPriceUnit.setText(GoodsUtils.getSkuSalesUnitSuffix(bean));
        GoodsUtils.showPrimePriceAndComments(tvPriceOrigin, tvCommentCount, sku);
        tvUnit.setText(sku.getSpecName());
        // The member-price tag appears only for an SKU that reports member pricing.
        ivMemberPriceTag.setVisibility(sku.isMember() ? View.VISIBLE : View.GONE);
        // The web view is loaded only when the HTML detail is non-empty.
        if (!TextUtils.isEmpty(bean.getImageTextDetail())) {
            wvGoodsDetails.loadHtml(bean.getImageTextDetail());
        }
        // Stock at or below zero counts as sold out. Stock 0 or -1 disables the button and shows
        // sale_over; stock 3 enables it with goods_buy_now.
        boolean soldOut = sku.getGoodsStock() <= 0;
        tvAddCart.setEnabled(!soldOut);
        tvAddCart.setText(soldOut ? R.string.sale_over : R.string.goods_buy_now);
        shareMessage = GoodsUtils.newShareMessage(this, bean);
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        // Retry reloads the details; content that is already shown is not hidden here.
        ErrorPageUtils.showError(errorPage, errorCode, errorMsg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.loadGoodsDetail();
            }
        });
    }

    /**
     * 打开商品评价
     */
    @Override
    public void openComments(String storeId, String skuId) {
        // The navigator takes the SKU id before the store id, the reverse of this method's
        // parameter order.
        ActivityNavigator.openGoodsComment(this, skuId, storeId);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
