/*
 * Order confirmation screen. It reads an OrderStoreBean from the launching intent, asks
 * StorageCardOrderPresenter to build the order, and shows the rows and payable amount the
 * presenter pushes back through the View2 callbacks. Coupon and invoice choices come back from a
 * coupon dialog, a coupon details screen and the invoice screen. They are stored in the presenter,
 * and initOrder is rerun to reprice. Submitting is left to the presenter, and onOrderCreated
 * closes the screen.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.ui.invoice.InvoiceActivity;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.OneButtonDialogFragment;
import com.zalnevo.c.model.data.entity.CouponBean;
import com.zalnevo.c.model.data.entity.EventOrderInputViewBean;
import com.zalnevo.c.model.data.entity.InvoiceBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.mine.coupons.CouponDetailsActivity;
import com.zalnevo.c.ui.mine.storagevaluecard.adapter.EventOrderInputAdapter;
import com.zalnevo.app.ui.order.CouponListFragment;
import com.zalnevo.c.ui.order.callback.CouponCallback;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class EventOrderInputActivity extends BaseMvpActivity implements StorageCardOrderContract.View2 {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tv_actually_fee)
    TextView tvActuallyFee;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    /**
     * Created in onCreate and also returned from getPresenter for the base activity.
     */
    private StorageCardOrderContract.Presenter presenter;
    /**
     * Order input from the launching intent, reused for every initOrder call, including retries
     * and coupon changes.
     */
    OrderStoreBean orderStore;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    private EventOrderInputAdapter adapter;
    /**
     * The last coupon list dialog shown, kept so that a coupon chosen in it or on the details
     * screen can dismiss it.
     */
    private CouponListFragment couponFragment;
    /**
     * Set only in showCart, from the cart's real pay price.
     */
    private Double realPayPrice = 0.0;
    @BindView(R.id.real_pay_head)
    TextView tvRealPayHead;

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_order_input);
        presenter = new StorageCardOrderPresenter(this);
        ButterKnife.bind(this);
        orderStore = getIntent().getParcelableExtra("world_time_goods_data");
        setupViews();
        // Runs last because the presenter's callbacks write into adapter and the bound views,
        // which exist by now. The retry in showCartError uses the same flags, true and false,
        // while coupon changes pass false and false.
        presenter.initOrder(orderStore, true, false);
    }

    private void setupViews() {
        titleBar.setTitleText(R.string.score_order_title);
        titleBar.setLeftVisibility(View.VISIBLE);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        rvList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new EventOrderInputAdapter(this, null);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads the row through the activity's adapter field rather than the listener's
                // parameter; both are the same adapter here.
                EventOrderInputViewBean bean = EventOrderInputActivity.this.adapter.getData().get(position);
                int type = bean.getItemType();
                // item type 3 opens the invoice page, item type 5 loads the coupon list
                if (type == 3 && (bean.getInvoiceSupportType() != 0 && bean.getInvoiceSupportType() != -1)) {
                    // Clicks on invoice rows whose support type is 0 or -1 do nothing.
                    // updateActualFee passes -1 to setInvoice when the payable amount is zero.
                    ActivityNavigator.openInvoice(EventOrderInputActivity.this, bean.getInvoiceBean(), 380, false,
                            orderStore.getShopName(), bean.getInvoiceSupportType(), 0);
                } else if (type == 5 && bean.isEnable()) {
                    presenter.loadCoupons(true);
                }
            }
        });
        rvList.setAdapter(adapter);
    }

    @Override
    public void showOrderItems(List<EventOrderInputViewBean> list, final String actuallyFee) {
        // Plain formatted text, without the smaller decimal part or the zero-amount icon that
        // updateActualFee applies.
        tvActuallyFee.setText(PriceFormatter.format(actuallyFee));
        adapter.setNewData(list);
    }

    @OnClick({R.id.tv_submit, R.id.ll_actually_fee})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                presenter.submitOrder();
                break;
            case R.id.ll_actually_fee:
                // Reads the amount as currently displayed. If it parses to 0, a one-button hint
                // explains that no invoice is issued for a zero payment. Any other amount, or
                // empty text, does nothing.
                String actuallyFee = tvActuallyFee.getText().toString();
                if (!StringUtils.isEmpty((CharSequence) actuallyFee) && DecimalUtils.toDouble(actuallyFee) == 0) {
                    showHintDialog("订单实际付款金额为0（实际付款金额不含积分、优惠券、好食卡支付金额），不予开具发票，如有疑问，请联系客服。");
                }
                break;
        }
    }

    private void showHintDialog(String content) {
        DialogBean bean = new DialogBean();
        bean.setContent(content);
        bean.setButtonText("我知道了");
        OneButtonDialogFragment.newInstance(bean).show(getSupportFragmentManager(), "hint_dialog");
    }

    @Override
    public void showCart(ResCartBean resCartBean) {
        // Converted through BigDecimal to a double, then formatted and sent down the same update
        // path as showPriceSummary.
        realPayPrice = new BigDecimal(resCartBean.getRealPayPrice()).doubleValue();
        updateActualFee(PriceFormatter.format(realPayPrice));
    }

    @Override
    public void onOrderCreated() {
        finish();
    }

    @Override
    public void showCartError(String errorCode, String errorMsg) {
        // Retry repeats the first load with the same flags as onCreate.
        ErrorPageUtils.showError(errorPage, errorCode, errorMsg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.initOrder(orderStore, true, false);
            }
        });
    }

    @Override
    public void showCoupons(boolean shouldShowDialog, boolean isUsable, final List<CouponBean> coupons) {
        // Hides the error page on every coupon result, including an empty list.
        errorPage.setVisibility(View.GONE);
        // A null list and an empty list are handled the same way: the coupon row is disabled with
        // a gray no-coupons label, and no dialog opens even if shouldShowDialog is true.
        if (coupons == null || coupons.size() == 0) {
            presenter.applyCoupon(null, "您目前没有优惠券", false, R.color.gray_light);
            return;
        }
        // With usable coupons, the presenter's current coupon is reapplied in red. Otherwise the
        // row stays enabled but shows a gray no-usable label with no coupon.
        if (isUsable) {
            presenter.applyCoupon(presenter.getCoupon(), null, true, R.color.primary_red);
        } else {
            presenter.applyCoupon(null, "暂无可用优惠券", true, R.color.gray_light);
        }
        if (shouldShowDialog) {
            // Final copy, so the anonymous CouponCallback can read the flag after this method
            // returns.
            final boolean hasUsable = isUsable;
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            Fragment prev = getSupportFragmentManager().findFragmentByTag("dialog");
            if (prev != null) {
                ft.remove(prev);
            }
            ft.addToBackStack(null);
            // The dialog gets a new ArrayList copy of the coupons, the presenter's current coupon
            // and the usable flag.
            couponFragment = CouponListFragment.newInstance(new ArrayList<>(coupons), presenter.getCoupon(), isUsable);
            couponFragment.setSelectListener(new CouponCallback() {
                @Override
                public void onCouponCleared() {
                    if (hasUsable) {
                        // Clearing restores the label for no selection. For example, a list of 3
                        // coupons puts the count 3 into the red label text.
                        presenter.applyCoupon(null, "可用优惠券" + coupons.size() + "张", true, R.color.primary_red);
                    } else {
                        presenter.applyCoupon(null, "暂无可用优惠券", true, R.color.gray_light);
                    }
                    // Reprices after every clear; unlike a selection, this branch leaves the
                    // dialog open.
                    presenter.initOrder(orderStore, false, false);
                }

                @Override
                public void onCouponSelected(int position, CouponBean bean, boolean isChoosable) {
                    // A choosable coupon is applied, the order repriced and the dialog dismissed
                    // at once. Any other coupon opens its details screen with request code 14, and
                    // a coupon returned from there goes through the same steps in
                    // onActivityResult.
                    if (isChoosable) {
                        presenter.applyCoupon(bean, null, true, R.color.primary_red);
                        presenter.initOrder(orderStore, false, false);
                        if (couponFragment != null) {
                            couponFragment.dismiss();
                        }
                    } else {
                        CouponDetailsActivity.startForResult(EventOrderInputActivity.this, bean, 14);
                    }
                }
            });
            couponFragment.show(getSupportFragmentManager(), "dialog");
        }
    }

    @Override
    public void refreshOrder() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void showPriceSummary(String realPayPrice, String payPrice, String payPriceDes, boolean isZero, boolean isUseCoin, boolean isThird) {
        // Only the real pay price is used; this screen ignores the other arguments.
        updateActualFee(PriceFormatter.format(realPayPrice));
    }

    private void updateActualFee(String price) {
        // The presenter gets the formatted string before any styling, so it receives the same text
        // that is displayed.
        presenter.setThirdPayAmount(price);
        // Everything from the first dot on is drawn at app_text_xxlsmall. For example, 12.50 keeps
        // 12 at normal size and shrinks .50. A price without a dot is set as plain text.
        if (price.contains(".")) {
            String end = price.substring(price.indexOf("."), price.length());
            SpannableStringBuilder builder = SpanUtils2.of(price).setSubText(end).setTextSize((int) getResources().getDimension(R.dimen.app_text_xxlsmall)).build();
            tvActuallyFee.setText(builder);
        } else {
            tvActuallyFee.setText(price);
        }
        // A zero amount puts the exclamation icon before the header label and clears the invoice
        // with support type -1. A nonzero amount removes the icon and, when the presenter's
        // support type is not 0, reapplies its stored invoice.
        if (DecimalUtils.toDouble(price) == 0) {
            Drawable drawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_tips_exclamation);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tvRealPayHead.setCompoundDrawables(drawable, null, null, null);
            presenter.setInvoice(null, -1);
        } else {
            tvRealPayHead.setCompoundDrawables(null, null, null, null);
            if (presenter.getInvoiceSupportType() != 0) {
                presenter.setInvoice(presenter.getInvoice(), presenter.getInvoiceSupportType());
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request that returns RESULT_CODE_INVOICE is handled here. The chosen invoice is
        // stored with the current support type, and the rows are redrawn.
        if (resultCode == InvoiceActivity.RESULT_CODE_INVOICE) {
            Bundle bundle = data.getExtras();
            InvoiceBean invoice = bundle.getParcelable("invoice_data");
            presenter.setInvoice(invoice, presenter.getInvoiceSupportType());
            refreshOrder();
        } else if (requestCode == 14 && resultCode == RESULT_OK) {
            CouponBean coupon = data.getParcelableExtra("coupon_data");
            presenter.applyCoupon(coupon, null, true, R.color.primary_red);
            presenter.initOrder(orderStore, false, false);
            if (couponFragment != null) {
                couponFragment.dismiss();
            }
        }
    }
}
