/*
 * Shows one coupon's details from the CouponBean passed in the intent. A coupon whose status is
 * not 0 is shown straight from that data; a status-0 coupon is shown only after the presenter
 * loads it. The presenter answers through showCoupon or showError, and the error page's retry asks
 * it again. showCoupon fills the text views through the formatting helpers and decides whether the
 * use-now bar appears and how much room the scroll view leaves for it. A tap on that bar is passed
 * to the presenter through onCouponClick.
 */
package com.zalnevo.c.ui.mine.coupons;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.BaseActivity;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.CouponBean;

import java.text.DateFormat;
import java.text.SimpleDateFormat;

public class CouponDetailsActivity extends BaseMvpActivity implements CouponDetailContract.View2 {
    /**
     * Intent key for the parcelable CouponBean. Both start helpers write it and onCreate reads it
     * back without a null check, so callers must always supply a coupon.
     */
    public static final String EXTRA_COUPON_DATA = "coupon_data";
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_expiry_date)
    TextView tvExpiryDate;
    @BindView(R.id.tv_use_channel)
    TextView tvUseChannel;
    @BindView(R.id.tv_area_limit)
    TextView tvAreaLimit;
    @BindView(R.id.tv_use_rule)
    TextView tvUseRule;
    @BindView(R.id.tv_special_desc)
    TextView tvSpecialDesc;
    @BindView(R.id.tv_use_now)
    TextView tvUseNow;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;
    @BindView(R.id.sv_content)
    ScrollView svContent;

    /**
     * Built in onCreate from the coupon's code id and template id. Loading, the use-now click and
     * getPresenter all go through it.
     */
    private CouponDetailContract.Presenter presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_details);
        ButterKnife.bind(this);
        CouponBean couponData = getIntent().getParcelableExtra(EXTRA_COUPON_DATA);
        // The presenter has to exist before the branch below, because loadCouponDetail calls it
        // straight away.
        presenter = new CouponDetailPresenter(this, couponData.getCodeId(), couponData.getTemplateId());
        initTitleBar();
        // A non-zero status is displayed from the intent data as it is. Only status 0 starts a
        // fresh load, whose result arrives later in showCoupon.
        if (couponData.getCodeStatus() != 0) {
            showCoupon(couponData);
        } else {
            loadCouponDetail();
        }
    }


    private void initTitleBar() {
        titleBar.setTitleText("优惠券详情");
        titleBar.setLeftIcon(0);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * Plain start, so getCallingActivity stays null and showCoupon may show the use-now bar.
     */
    public static void start(Context context, CouponBean couponData) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra(EXTRA_COUPON_DATA, couponData);
        context.startActivity(intent);
    }

    /**
     * The context is cast to BaseActivity, so this may only be called with an activity of that
     * type. Starting for a result makes getCallingActivity non-null, which always hides the
     * use-now bar in showCoupon.
     */
    public static void startForResult(Context context, CouponBean couponData, int requestCode) {
        Intent intent = new Intent(context, CouponDetailsActivity.class);
        intent.putExtra(EXTRA_COUPON_DATA, couponData);
        ((BaseActivity) context).startActivityForResult(intent, requestCode);
    }

    @Override
    public void showCoupon(CouponBean couponData) {
        // Hides any error page left over from an earlier failed load before the fields are filled.
        errorPage.setVisibility(View.GONE);
        tvName.setText(couponData.getCouponName());
        tvValue.setText(formatCouponValue(couponData));
        tvExpiryDate.setText(formatExpiryDate(couponData));
        tvUseRule.setText(couponData.getCouponTag());
        tvSpecialDesc.setText(formatCouponDesc(couponData));
        tvUseChannel.setText(couponData.getChannelDesc());
        tvAreaLimit.setText(couponData.getShopNames());

        // The "use now" button is only shown when not opened for a result and the coupon is still unused
        if (getCallingActivity() == null && couponData.getCodeStatus() == 0) {
            tvUseNow.setVisibility(View.VISIBLE);
            // The scroll view and the bar share a FrameLayout, so a 45dp bottom margin keeps the
            // last content from being covered by the bar. The else branch sets the margin back to
            // 0 once the bar is gone.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svContent.getLayoutParams();
            layoutParams.bottomMargin = DensityUtils2.dp(45.0F);
            svContent.requestLayout();

        } else {
            tvUseNow.setVisibility(View.GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) svContent.getLayoutParams();
            layoutParams.bottomMargin = 0;
            svContent.requestLayout();
        }
        // The enabled state follows isUseNow whether or not the bar is visible, so a shown bar can
        // still be disabled.
        tvUseNow.setEnabled(couponData.isUseNow());
    }

    @Override
    public void showError(String code, String message) {
        errorPage.setVisibility(View.VISIBLE);
        // Retry always goes through the presenter, even when the page was first filled from intent
        // data.
        ErrorPageUtils.showError(errorPage, code, message, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                loadCouponDetail();
            }
        });
    }


    private void loadCouponDetail() {
        presenter.loadCoupon();
    }

    /**
     * Starts from the formatted coupon value plus the yuan suffix. Type 267 replaces it with the
     * maximum-discount text and type 269 with a fixed text; any other type keeps the default.
     */
    private String formatCouponValue(CouponBean coupon) {
        String valueText = PriceFormatter.format(coupon.getCouponValue()) + "元";
        switch (coupon.getCouponType()) {
            case 267:
                // shows the maximum discount amount instead of the value
                coupon.getCouponValue();
                valueText = "最高优惠" + PriceFormatter.format(coupon.getMaxDiscountMoney()) + "元";
                break;
            case 269:
                // free shipping coupon
                valueText = "免运费";
                break;
        }
        return valueText;
    }

    private String formatCouponDesc(CouponBean coupon) {
        // Adds a line break after every full-width semicolon so each clause gets its own line; for
        // example "A；B" becomes "A；\nB". A null or empty description gives an empty string rather
        // than null.
        return TextUtils.isEmpty(coupon.getCouponDesc()) ? "" : coupon.getCouponDesc().replaceAll("；", "；\n");
    }

    private String formatExpiryDate(CouponBean coupon) {
        // Both timestamps go through formatTime and fill the two format arguments of the
        // coupon_expiry_date string resource, begin first.
        return getString(R.string.coupon_expiry_date, formatTime(coupon.getCouponBeginTime()), formatTime(coupon.getCouponEndTime()));
    }

    private String formatTime(long time) {
        // Builds a new formatter on each call, using the default locale and time zone.
        // format(Object) takes the long as epoch milliseconds.
        DateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        return dateFormat.format(time);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    /**
     * Bound to the use-now bar, so it fires only while that bar is visible and enabled.
     */
    @OnClick(R.id.tv_use_now)
    public void onClick() {
        presenter.onCouponClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
