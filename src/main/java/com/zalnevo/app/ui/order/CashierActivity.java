/*
 * Shows a checkout screen for one unpaid order and drives payment through an InvoiceContract
 * presenter. onCreate reads the order id, the amount in cents, the seconds left, a finish flag and
 * the channel type from the launching Intent, then builds CashierPresenterImpl from them. It
 * renders the amount and starts a per-second countdown. Tapping a payment row tells the presenter
 * which type to use, submit calls pay(), and every resume asks the presenter to check the result.
 * The countdown keeps leftTimeMillis current, and onBackPressed reads it to choose between an
 * expired-order confirm dialog and a close dialog; either dialog leaves only through
 * presenter.leaveCashier().
 */
package com.zalnevo.app.ui.order;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.CountDownHelper;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.SpanUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.CashierCloseDialogFragment;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;

public class CashierActivity extends BaseMvpActivity implements InvoiceContract.View {

    public static final int STATE_ZERO = 0;
    public static final int STATE_ONE = 1;
    public static final int STATE_TWO = 2;
    public static final int STATE_THREE = 3;
    public static final int STATE_FOUR = 4;
    public static final int STATE_FIVE = 5;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_weixin_promotion)
    TextView tvWeixinPromotion;
    @BindView(R.id.iv_weixin)
    ImageView ivWeixin;
    @BindView(R.id.ll_weixin)
    LinearLayout llWeixin;
    @BindView(R.id.tv_ali_promotion)
    TextView tvAliPromotion;
    @BindView(R.id.iv_ali)
    ImageView ivAli;
    @BindView(R.id.ll_ali)
    LinearLayout llAli;
    @BindView(R.id.tv_submit)
    TextView tvSubmit;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    /** 订单id */
    public static final String EXTRA_UNPAID_ORDER_ID = "unpaid_order_id";
    /** 订单金额，单位：分 */
    public static final String EXTRA_UNPAID_ORDER_AMOUNT = "unpaid_order_amount";
    /** 剩余支付时间，单位：秒 */
    public static final String EXTRA_LEFT_TIME_SECOND_TO_PAY = "left_time_second_to_pay";
    /**
     * Read as a boolean that defaults to false and only passed through to the presenter; this
     * screen never reads it itself.
     */
    public static final String EXTRA_IMMEDIATELY_FINISH = "immediately_finish";
    /** 订单渠道 */
    public static final String EXTRA_CHANNEL_TYPE = "channel_type";
    /**
     * Created in onCreate and handed to the base class through getPresenter, so it must exist
     * before the base class asks for it.
     */
    private InvoiceContract.Presenter presenter;
    private String orderId;
    /**
     * Order amount in cents; it is displayed and passed to the presenter, but it is never changed
     * after onCreate.
     */
    private int unpaidAmount;
    private int leftTimeSeconds;//订单剩余支付时间，单位：秒
    private CountDownHelper countdownTimer;
    /**
     * Written by the countdown on each tick and set to 0 on finish; onBackPressed treats any value
     * of 0 or less as an expired order.
     */
    private long leftTimeMillis;//订单剩余支付时间，单位：毫秒
    private int channelType;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashier);
        ButterKnife.bind(this);
        // Missing int extras default to 0, so a missing time is shown as already expired and a
        // missing amount is shown as zero.
        orderId = getIntent().getStringExtra(EXTRA_UNPAID_ORDER_ID);
        unpaidAmount = getIntent().getIntExtra(EXTRA_UNPAID_ORDER_AMOUNT, 0);
        leftTimeSeconds = getIntent().getIntExtra(EXTRA_LEFT_TIME_SECOND_TO_PAY, 0);
        boolean immediatelyFinish = getIntent().getBooleanExtra(EXTRA_IMMEDIATELY_FINISH, false);
        channelType = getIntent().getIntExtra(EXTRA_CHANNEL_TYPE, 0);

        // An empty or missing order id aborts creation before the presenter exists, so the
        // presenter always gets a non-empty id.
        if (TextUtils.isEmpty(orderId)) {
            throw new IllegalArgumentException("orderId must not be empty");
        }

        presenter = new CashierPresenterImpl(this, orderId, unpaidAmount, immediatelyFinish, channelType);

        // The weixin row starts selected and the matching pay type is sent at once, so the view
        // and the presenter agree before any tap.
        llWeixin.setSelected(true);
        presenter.setPayType(34);
        initTitleBar();
        showAmount(unpaidAmount);
        startCountdown(leftTimeSeconds);
        // Seeds the remaining time so a back press before the first tick sees the full time; with
        // 0 or fewer seconds it stays at 0 or below and back shows the expired dialog.
        leftTimeMillis = leftTimeSeconds * 1000;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, not only once, so a payment started in another app is checked on
        // returning from it.
        presenter.checkPayResult();
    }

    /**
     * With no time left, no timer is created and countdownTimer stays null, which is why onDestroy
     * checks it before cancelling.
     */
    private void startCountdown(int leftTimeSeconds) {
        if (leftTimeSeconds <= 0) {
            tvTime.setText("当前订单已过期，请重新下单支付");
            return;
        }

        // Counts down the whole remaining time in milliseconds and ticks once per second.
        countdownTimer = new CountDownHelper(leftTimeSeconds * 1000, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                leftTimeMillis = millisUntilFinished;
                int minutes = DateUtils.getMinutes(millisUntilFinished);
                int seconds = DateUtils.getSeconds(millisUntilFinished);
                String leftTime = null;
                // Minutes are dropped from the text once they reach zero; for example, if the
                // helpers return 2 and 5 the text reads 请在2分5秒内完成支付, and if they return 0 and 5 it
                // reads 请在5秒内完成支付.
                if (minutes > 0) {
                    leftTime = minutes + "分" + seconds + "秒";
                } else if (minutes <= 0) {
                    leftTime = seconds + "秒";
                }
                tvTime.setText("请在" + leftTime + "内完成支付");
            }

            @Override
            public void onFinish() {
                // Zeroing here moves back presses onto the expired-order path even if the last
                // tick left a small positive value.
                leftTimeMillis = 0;
                tvTime.setText("当前订单已过期，请重新下单支付");
            }
        };
        countdownTimer.start();
    }

    /**
     * 展示订单金额
     * @param amount 金额，单位：分
     */
    private void showAmount(int amount) {
        // Falls back to "0" if formatting throws; for 1234 cents the call is divideStrings("1234",
        // "100", 2) before PriceFormatter formats it.
        String amountStr = "0";
        try {
            amountStr = PriceFormatter.format(DecimalUtils.divideStrings(amount + "", "100", 2));
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Splits on a literal dot so the whole part can be drawn at 18sp and the dot plus fraction
        // at 14sp; a string with no dot shows only the 18sp whole part.
        String[] split = amountStr.split("\\.");
        if (split.length == 1) {
            SpannableStringBuilder builder = new SpanUtils()
                    .append("金额：")
                    .append(getString(R.string.money_head))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                    .append(split[0])
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                    .setFontSize(18, true)
                    .create();
            tvMoney.setText(builder);
        } else {
            SpannableStringBuilder builder = new SpanUtils()
                    .append("金额：")
                    .append(getString(R.string.money_head))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                    .append(split[0])
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                    .setFontSize(18, true)
                    .append("." + split[1])
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                    .setFontSize(14, true)
                    .create();
            tvMoney.setText(builder);
        }
    }

    /**
     * Cancelling stops further ticks from writing to tvTime after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * The left icon is set to 0, and a tap on the title bar's left side goes through
     * onBackPressed, so it shows the same dialogs as the system back key.
     */
    private void initTitleBar() {
        titleBar.setTitleText("地球港收银台");
        titleBar.setLeftIcon(0);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                onBackPressed();
            }
        });
    }

    /**
     * Neither branch finishes the activity directly; the user must confirm, and leaving always
     * goes through presenter.leaveCashier().
     */
    @Override
    public void onBackPressed() {
        if (leftTimeMillis <= 0) {
            DialogBean bean = new DialogBean();
            bean.setMessage("当前订单已过期，请重新下单支付");
            bean.setConfirmText("确定离开");
            bean.setCancelText("再看看");
            ConfirmDialogFragment confirmDialogFragment = ConfirmDialogFragment.newInstance(bean);
            confirmDialogFragment.setListener(new DualClickListener() {
                @Override
                public void onPrimaryClick() {
                    presenter.leaveCashier();
                }

                // Choosing 再看看 does nothing here, so the user stays on the cashier.
                @Override
                public void onSecondaryClick() {

                }
            });
            confirmDialogFragment.show(getSupportFragmentManager(), "confirm");
        } else {
            // 渠道类型为 1 时不显示剩余时间，传 -1
            long leftTime = leftTimeMillis;
            if (channelType == 1) {
                leftTime = -1;
            }
            // Both callbacks dismiss the dialog themselves, and only the left one leaves the
            // cashier.
            CashierCloseDialogFragment dialog = new CashierCloseDialogFragment();
            dialog.setRemainingMillis(leftTime);
            dialog.show(getSupportFragmentManager(), "close");
            // The listener is attached after show(), so it is in place by the time the user can
            // tap either button.
            dialog.setListener(new CashierCloseDialogFragment.CashierCloseListener() {
                @Override
                public void onLeft(CashierCloseDialogFragment fragment) {
                    fragment.dismiss();
                    presenter.leaveCashier();
                }

                @Override
                public void onRight(CashierCloseDialogFragment fragment) {
                    fragment.dismiss();
                }
            });
        }
    }

    /**
     * Exposes the presenter to the base class as a Releasable.
     */
    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    /**
     * Tapping the row that is already selected does not send the pay type again, but it still
     * clears the other row. Submit pays with whatever type was sent last, which is 34 by default.
     */
    @OnClick({R.id.ll_weixin, R.id.ll_ali, R.id.tv_submit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weixin:
                if (!llWeixin.isSelected()) {
                    llWeixin.setSelected(true);
                    presenter.setPayType(34);
                }
                llAli.setSelected(false);
                break;
            case R.id.ll_ali:
                if (!llAli.isSelected()) {
                    llAli.setSelected(true);
                    presenter.setPayType(33);
                }
                llWeixin.setSelected(false);
                break;
            case R.id.tv_submit:
                presenter.pay();
                break;
        }
    }
}
