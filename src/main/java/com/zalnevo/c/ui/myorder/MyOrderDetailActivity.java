/*
 * Shows the detail screen for one order. It reads the order and store-order ids from the launching
 * intent and asks the presenter to load them. The presenter answers through the MyOrderView
 * callbacks. showOrderInfo then fills each section from one OrderInfoBean: time bar, state steps,
 * returns, logistics, address, payment, other info, goods list, bottom buttons and shipping. That
 * bean is kept in orderInfo, which the click handlers, dialogs and cancel flow read later. Bottom
 * buttons hand their label to the presenter, which calls back into the dialog methods here.
 * EventBus messages reload the order or close the screen.
 */
package com.zalnevo.c.ui.myorder;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.c.global.config.ShareConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PhoneUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ShareImages;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ListViewForScrollView;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.ConfirmDialogFragment;
import com.zalnevo.c.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.dialog.OneButtonDialogFragment;
import com.zalnevo.c.internal.widget.dialog.PhoneDialogFragment;
import com.zalnevo.c.internal.widget.dialog.RedRightBtnDialogFragment;
import com.zalnevo.c.internal.widget.dialog.ShareRedBagDialogFragment;
import com.zalnevo.c.internal.widget.stepview.MyOrderInfoStepView;
import com.zalnevo.c.model.data.entity.InitiateRefundBean;
import com.zalnevo.c.model.data.entity.MyOrderShippingTypeBean;
import com.zalnevo.c.model.data.entity.OrderDetailInfoBean;
import com.zalnevo.c.model.data.entity.OrderDetailStepBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.OrderInfoGoodsListBean;
import com.zalnevo.c.model.data.entity.OrderInvoiceOutputListBean;
import com.zalnevo.c.model.data.entity.OrderStateDiagramsBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;
import com.zalnevo.c.model.data.entity.StoreGoodsListBean;
import com.zalnevo.c.ui.myorder.adapter.MyOrderDetailAdapter;
import com.zalnevo.c.ui.myorder.adapter.OrderDetailPayInfoAdapter;
import com.zalnevo.c.ui.myorder.adapter.OrderOtherInfoAdapter;
import com.zalnevo.c.ui.myorder.mapper.OrderDataFactory;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.c.wxapi.ShareParameter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.joda.time.DateTime;

/**
 * Implements the view side of MyOrderContract. getPresenter hands the presenter to
 * BaseShareActivity as a Releasable, and the share dialog comes from that base class.
 */
public class MyOrderDetailActivity extends BaseShareActivity implements MyOrderContract.MyOrderView {

    /**
     * Intent keys read in onCreate and written by startWithParams. Both sides use these constants,
     * so only the constant values must stay stable.
     */
    public static final String EXTRA_ORDER_ID = "oreder_id";
    public static final String EXTRA_ORDER_STORE_ID = "order_store_id";
    public static final String EXTRA_ORDER_STATUS = "order_status";
    public static final String EXTRA_TASK_ID = "task_id";
    public static final String EXTRA_TASK_TYPE = "task_type";
    /**
     * startWithParams writes the store id under the same literal key, but onCreate does not read
     * it back.
     */
    public static final String EXTRA_STORE_ID = "store_id";
    @BindView(R.id.titlebar)
    TitleBar titlebar;
    @BindView(R.id.time_view)
    View timeView;
    @BindView(R.id.errPage)
    ErrorPage errorPage;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.tv_verifiy)
    TextView tvVerifiy;
    @BindView(R.id.listview)
    ListViewForScrollView listview;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_tips_title)
    TextView tvTipsTitle;
    @BindView(R.id.tv_tips_time)
    TextView tvTipsTime;
    @BindView(R.id.iv_time)
    ImageView ivTime;
    @BindView(R.id.ll_btns)
    LinearLayout llBtns;
    @BindView(R.id.rv_other_info)
    RecyclerView rvOtherInfo;
    @BindView(R.id.rv_order_pay_infos)
    RecyclerView rvOrderPayInfos;
    @BindView(R.id.tv_name_and_phone)
    TextView tvNameAndPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.order_info_step_view)
    MyOrderInfoStepView orderInfoStepView;
    @BindView(R.id.scrollview)
    NestedScrollView scrollview;
    @BindView(R.id.rv_return_info)
    RecyclerView rvReturnInfo;
    @BindView(R.id.rl_logistics_info)
    RelativeLayout rlLogisticsInfo;
    @BindView(R.id.tv_logistics_info)
    TextView tvLogisticsInfo;
    @BindView(R.id.tv_logistics_time)
    TextView tvLogisticsTime;
    @BindView(R.id.rv_shapping_info)
    RecyclerView rvShappingInfo;
    @BindView(R.id.tv_pay_value)
    TextView tvPayValue;
    @BindView(R.id.rl_bg)
    FrameLayout rlBg;
    @BindView(R.id.rl_contact_and_address)
    RelativeLayout rlContactAndAddress;
    @BindView(R.id.iv_floating_window)
    ImageView ivFloatingWindow;
    @BindView(R.id.tv_refund)
    TextView tvRefund;
    @BindView(R.id.rl_refund)
    LinearLayout rlRefund;
    @BindView(R.id.rl_b2c)
    RelativeLayout rlB2c;
    @BindView(R.id.b2c_lin)
    View b2cLine;

    /**
     * Created in onCreate before any load, so every later callback and click can assume it is set.
     */
    MyOrderContract.MyOrderPresenter presenter;
    private String orderId;
    private String orderStoreId;
    /**
     * Starts as the intent value, or -1 when the extra is absent. It is overwritten with the
     * loaded order's status in showOrderInfo, and showOtherInfo and showContactAndAddress read it
     * after that.
     */
    private int orderStatus;
    /**
     * Null until the first successful load. The click handlers, the cancel flow and
     * shouldShowStateSteps dereference it, so they depend on showOrderInfo having run.
     */
    private OrderInfoBean orderInfo;
    /**
     * Set only when the pay countdown starts. showOrderInfo and onDestroy cancel it, so an old
     * countdown does not keep writing into tvTipsTime.
     */
    private OrderCountDownTimer countDownTimer;
    private MyOrderDetailAdapter adapter;
    private String taskType;

    /**
     * Task id and type come from the intent and are copied onto every loaded order in
     * showOrderInfo, so the presenter and adapters see them on the bean.
     */
    private int taskId;
    private ArrayList<String> invoiceUrls;
    private ShareMessage shareMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_order_info);
        ButterKnife.bind(this);
        // Registration here pairs with the unregister in onDestroy. Without it, onEvent would
        // receive no refresh or close messages.
        EventBus.getDefault().register(this);
        titlebar.setTitleText(getString(R.string.order_info));
        titlebar.setLeftIcon(0);
        // The step view takes focus and the embedded list is made non-focusable, so focus starts
        // on the step view rather than on the goods list.
        orderInfoStepView.setFocusable(true);
        orderInfoStepView.setFocusableInTouchMode(true);
        orderInfoStepView.requestFocus();
        listview.setFocusable(false);
        presenter = new MyOrderPresenterImpl(this);
        Intent intent = getIntent();
        orderId = intent.getStringExtra(EXTRA_ORDER_ID);
        orderStoreId = intent.getStringExtra(EXTRA_ORDER_STORE_ID);
        // -1 is used only when the extra is missing. start() always writes 0, so screens opened
        // that way begin with status 0 until the load returns.
        orderStatus = intent.getIntExtra(EXTRA_ORDER_STATUS, -1);
        taskId = intent.getIntExtra(EXTRA_TASK_ID, 0);
        taskType = intent.getStringExtra(EXTRA_TASK_TYPE);
        // Only the first load happens here. Later reloads come from the error page retry and from
        // onEvent.
        loadOrderDetail();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The countdown is cancelled and dropped when the screen is destroyed, so no further ticks
        // touch tvTipsTime.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Convenience entry that fills the extra parameters with neutral values: status 0, no store
     * id, no task type and task id 0.
     */
    public static void start(Context context, String orderId, String storeOrderId) {
        startWithParams(context, orderId, storeOrderId, 0, null, null, 0);
    }

    public static void startWithParams(Context context, String orderId, String storeOrderId, int orderStatus, String storeId, String taskType, int taskId) {
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.putExtra(EXTRA_ORDER_STORE_ID, storeOrderId);
        intent.putExtra(EXTRA_ORDER_STATUS, orderStatus);
        intent.putExtra(EXTRA_TASK_TYPE, taskType);
        intent.putExtra(EXTRA_TASK_ID, taskId);
        intent.putExtra("store_id", storeId);
        context.startActivity(intent);
    }

    /**
     * The third argument is false for the first load and for retries. onEvent passes true for most
     * refresh events.
     */
    private void loadOrderDetail() {
        presenter.loadOrderDetail(orderId, orderStoreId, false);
    }

    /**
     * Called by the presenter with a loaded order. The section helpers run in a set order:
     * showTimeTips decides whether the step view stays visible before showOrderStateSteps checks
     * that visibility. orderInfo and orderStatus are assigned before shouldShowStateSteps and the
     * other-info builder read them.
     */
    @Override
    public void showOrderInfo(final OrderInfoBean info) {
        errorPage.setVisibility(View.GONE);
        // A previous countdown is cancelled and its finish handling is run before the new data is
        // drawn. Otherwise a reload could leave two countdowns writing into the same text view.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer.onCountdownFinish();
        }
        scrollview.setVisibility(View.VISIBLE);
        // Task fields are stored on the bean before anything else reads it, so the adapters and
        // presenter see them on every reload.
        info.setTaskID(taskId);
        info.setTaskType(taskType);
        showTimeTips(info);// 显示时间栏信息
        // Must come before shouldShowStateSteps on the next line. That method reads orderInfo,
        // which would still hold the previous order or be null on the first load.
        orderInfo = info;
        orderStatus = info.getOrderStatus();
        // For this card-flag value the state diagrams are cleared, so showOrderStateSteps gets a
        // null list and hides the step view.
        if (info.getIsCardFlag() == 1709) {
            info.setOrderStateDiagrams(null);
        }
        // The boolean from shouldShowStateSteps is passed as the hideLastStep argument of
        // showOrderStateSteps.
        showOrderStateSteps(info.getOrderStateDiagrams(), shouldShowStateSteps());// 显示状态步骤
        showRefundInfo(info);
        showLogisticsInfo(info);
        showContactAndAddress(info);//显示联系地址人
        showPayInfo(info);
        showOtherInfo(info);//其他信息
        // A new adapter is built on every load, so reloads never carry over listeners or items
        // from the previous order.
        adapter = new MyOrderDetailAdapter(MyOrderDetailActivity.this);//详情的列表
        adapter.setTimeValue(info.getShippingTime());
        adapter.setStatusCodes(info.getShippingTypes());//配送信息
        // The adapter gets the return, status, offline-type, scene, check, B2C and card values it
        // needs to decide per-row options.
        adapter.setOrderParams(info.getIsReturnFlag(), orderStatus, info.getOfflineOrderType(),
                info.getGoodsSence(), info.getCheckFlag(), info.getIsB2C(), info.getIsCardFlag());
        // Return requests first check the promotion flag. Promotion goods route the user to the
        // customer service phone dialog instead of the refund screen. Any other goods open the
        // apply-for-refund screen with a bean merged from the row and the order.
        adapter.setRefundListener(new MyOrderDetailAdapter.RefundClickListener() {
            @Override
            public void onRefundClick(InitiateRefundBean bean) {
                // 发起退货
                if (info.getIsPromotionGoodsFlag() == 1) {
                    showPhoneDialog("当前商品发起售后需联系客服", getString(R.string.customer_service_tel));
                    return;
                }
                ActivityNavigator.openApplyForRefund(MyOrderDetailActivity.this, OrderDataFactory.fillRefundBean(bean, info));
            }
        });
        // Tapping a store does nothing. Tapping a goods row opens goods detail only when the store
        // type passes one of the two OrderConfig choose checks, and other store types ignore the
        // tap.
        adapter.setStoreClickListener(new MyOrderDetailAdapter.StoreClickListener() {
            @Override
            public void onStoreClick(StoreGoodsListBean storeBean) {
            }

            @Override
            public void onGoodsClick(StoreGoodsListBean storeBean, OrderInfoGoodsListBean bean) {
                // 点击商品 跳转到商品详情
                if (OrderConfig.isGlobaChoose(storeBean.getStoreType()) || OrderConfig.isDeemedChoose(storeBean.getStoreType())) {
                    ActivityNavigator.openCommonGoodsWithStats(MyOrderDetailActivity.this, String.valueOf(bean.getGoodsId()), storeBean.getStoreId(), storeBean.getStoreType(), storeBean.getShopId(), false);
                }
            }
        });
        // The code screen opens only when the order has a store-order id. An empty id makes the
        // tap do nothing.
        adapter.setOrderCodeListener(new MyOrderDetailAdapter.OrderCodeClickListener() {
            @Override
            public void onOrderCodeClick() {
            	//跳转核销码界面
                if (!StringUtils.isEmpty(info.getOrderStoreId()))
                    ActivityNavigator.openOrderCode(MyOrderDetailActivity.this,info.getOrderStoreId());

            }
        });
        // Tapping a goods row asks the presenter for the weight notice, which comes back through
        // showWeightNotice.
        adapter.setGoodsClickListener(new MyOrderDetailAdapter.GoodsClickListener() {
            @Override
            public void onClick(OrderInfoGoodsListBean goodsBean) {
                presenter.showWeightNotice();
            }
        });
        listview.setAdapter(adapter);
        // The list is disabled so it never scrolls by itself and the outer NestedScrollView stays
        // in control.
        listview.setEnabled(false); // 不允许滑动。
        adapter.setItems(info.getStoreGoodsList());
        // Buttons and shipping info are filled after the goods list. showShippingInfo reads the
        // orderInfo field, which was set earlier in this method.
        showBottomButtons(info);
        showShippingInfo(info); // 显示配送商信息
        // The floating share icon is shown only when the share flag is exactly 1. Tapping it asks
        // the presenter for red-bag data.
        ivFloatingWindow.setVisibility(info.getIsShareFlag() == 1 ? View.VISIBLE : View.GONE);
    }

    /**
     * True only when all five checks pass: the B2C value fails both choose checks, the card flag
     * is not 999, and the offline type is not 1182. The last check needs either no positive
     * offline type or shipping types without 113. For example, offline type 1 with shipping types
     * [113] gives false. The result is handed on as hideLastStep.
     */
    private boolean shouldShowStateSteps() {
        return !OrderConfig.isGlobaChoose(orderInfo.getIsB2C())
                && !OrderConfig.isDeemedChoose(orderInfo.getIsB2C())
                && orderInfo.getIsCardFlag() != 999
                && orderInfo.getOfflineOrderType() != 1182
                && ((orderInfo.getOfflineOrderType() <= 0) || !orderInfo.getShippingTypes().contains(113));
    }

    /**
     * 设置顶部时间栏
     *
     * @param bean
     */
    private void showTimeTips(OrderInfoBean bean) {
        // showTimeView returns a string resource id, or -1 when no time bar should be shown. The
        // branches below compare that id against known resources.
        int time = OrderConfig.showTimeView(bean);
        // The title colour is reset to red on every call, because the pay-success branch switches
        // it to green and a later reload must not keep that colour.
        tvTipsTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.primary_red));
        if (time != -1) {
            timeView.setVisibility(View.VISIBLE);
            tvTipsTitle.setText(getString(time));
            // Whenever the time bar is shown, the step view is hidden. showOrderStateSteps then
            // skips building steps because it sees the view as not visible.
            orderInfoStepView.setVisibility(View.GONE);
            if (time == R.string.tips_wait_to_pay) {
                // The pay time left is multiplied by 1000 before it reaches startCountDown. For
                // example, 900 becomes a countdown length of 900000 with ticks every 1000.
                startCountDown(bean.getPayTimeLeft() * 1000);
                ivTime.setImageResource(R.drawable.ic_order_info_time);
            } else if (time == R.string.order_pay_sucess) {
                ivTime.setImageResource(R.drawable.ic_refund_success);
                tvTipsTitle.setText(getString(time));
                tvTipsTitle.setTextColor(ContextCompat.getColor(getContext(), R.color.color_7dc825));
                // The success bar is resized to 80dp converted to pixels, and requestLayout makes
                // the new height take effect.
                timeView.getLayoutParams().height = DensityUtils2.dp2px(80.0F);
                timeView.requestLayout();
            } else { // 取消原因
                tvTipsTime.setVisibility(View.VISIBLE);

                // A user cancel with no remark gets a fixed reason text. With a remark, closed and
                // transaction-closed orders use the close template and other statuses use the
                // cancel template. A non-user status with an empty remark leaves the text
                // unchanged.
                if (bean.getOrderStatus() == OrderConfig.CANCLE_BY_USER.getStatus() && StringUtils.isEmpty(bean.getCancelRemark())) {
                    tvTipsTime.setText(getString(R.string.cancle_order_reason, "用户取消"));
                } else if (!StringUtils.isEmpty(bean.getCancelRemark())) {
                    if (bean.getOrderStatus() == OrderConfig.CLOSED.getStatus() || bean.getOrderStatus() == OrderConfig.TRANSACTION_CLOSED.getStatus()) {
                        tvTipsTime.setText(getString(R.string.close_order_resaon, bean.getCancelRemark()));
                    } else {
                        tvTipsTime.setText(getString(R.string.cancle_order_reason, bean.getCancelRemark()));
                    }
                }
                ivTime.setImageResource(R.drawable.ic_my_order_cancled);
            }
            // The time bar takes focus when it is shown, in place of the step view that onCreate
            // focused.
            timeView.setFocusable(true);
            timeView.setFocusableInTouchMode(true);
            timeView.requestFocus();
        } else {
            timeView.setVisibility(View.GONE);
            orderInfoStepView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置退货信息
     *
     * @param bean
     */
    private void showRefundInfo(OrderInfoBean bean) {
        // A return count of 0 or less hides the returns row.
        if (bean.getReturnCount() > 0) {
            rlRefund.setVisibility(View.VISIBLE);
            // The count is formatted into the tip and its digits are passed as the sub-text to
            // colour primary red. For example, a count of 3 highlights the "3" in the message.
            SpannableStringBuilder builder = SpanUtils2.of(getString(R.string.order_apply_tips, bean.getReturnCount()))
                    .setSubText(String.valueOf(bean.getReturnCount()))
                    .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                    .build();
            tvRefund.setText(builder);
        } else {
            rlRefund.setVisibility(View.GONE);
        }
    }

    /**
     * 配置物流步骤信息
     */
    private void showOrderStateSteps(List<OrderStateDiagramsBean> steps, boolean hideLastStep) {
        // Steps are built only when the step view is still visible after showTimeTips and the list
        // is non-empty. A null or empty list hides the view.
        if (orderInfoStepView.getVisibility() == View.VISIBLE && steps != null && !steps.isEmpty()) {
            // OrderDataFactory turns the raw diagrams into the tip line, the last node's time text
            // and the step beans that the view draws.
            OrderDetailStepBean stateBean = OrderDataFactory.buildStepBean(steps);
            orderInfoStepView.setActiveTextColor(ContextCompat.getColor(getContext(), R.color.text_color_ind_normal))
                    .setInactiveTextColor(ContextCompat.getColor(getContext(), R.color.text_color_ind_normal))
                    .setActiveTextSize(13)
                    .setInactiveTextSize(13)
                    .setTips(stateBean.getUpLineMsg())
                    .setHideLastStep(hideLastStep)
                    .setOrderTime(stateBean.getLastNodeStr())
                    .setSteps(stateBean.getStepBeans());
        } else {
            orderInfoStepView.setVisibility(View.GONE);
        }
    }

    private void showLogisticsInfo(OrderInfoBean order) {
        // With no shipments counted, the logistics row is hidden whatever the deliver type is.
        int count = order.getMultipleShipmentsCounts();
        if (count > 0) {
            // Deliver type 1 shows only a count line, such as the template filled with 2, and
            // hides the time. Any other type shows the deliver text and time directly.
            if (order.getDeliverType() == 1) { // 拆分单
                rlLogisticsInfo.setVisibility(View.VISIBLE);
                tvLogisticsInfo.setText(getString(R.string.logistic_info_count, count));
                tvLogisticsTime.setVisibility(View.GONE);
            } else {
                rlLogisticsInfo.setVisibility(View.VISIBLE);
                tvLogisticsInfo.setText(order.getDeliverInfo());
                tvLogisticsTime.setText(order.getDeliverTime());
            }
        } else {
            rlLogisticsInfo.setVisibility(View.GONE);
        }
    }

    /**
     * 开启自动计时
     *
     * @param time
     */
    private void startCountDown(long time) {
        // Each call creates and starts a new timer and stores it in countDownTimer, replacing the
        // reference that showOrderInfo cancelled.
        countDownTimer = new OrderCountDownTimer(this, tvTipsTime, time, 1000);
        countDownTimer.start();
        tvTipsTime.setVisibility(View.VISIBLE);
    }

    /**
     * 初始化订单其他信息
     *
     * @param info
     */
    private void showOtherInfo(final OrderInfoBean info) {
        // Rows are added in a fixed display order: order time, order number, pay method, presenter
        // detail rows, meal number, invoice type, then one e-invoice link.
        List<OrderDetailInfoBean> otherInfos = new ArrayList<>();
        otherInfos.add(new OrderDetailInfoBean(getString(R.string.order_time), info.getCreateTimeStr()));//先储存下单时间，订单号
        otherInfos.add(new OrderDetailInfoBean(getString(R.string.order_number), info.getOrderStoreId()));
        List<MyOrderShippingTypeBean> shippingTypes = null;
        // shippingTypes stays null for card flag 1709. The null value later blocks the presenter
        // detail rows for those orders.
        if (info.getIsCardFlag() != 1709) {
            shippingTypes = presenter.buildShippingTypes(info.getStoreGoodsList());
        }
        // A pay type of 0 adds no pay-method row.
        if (info.getPayType() != 0) {
            OrderDetailInfoBean infoBean = new OrderDetailInfoBean(getString(R.string.method_pay),
                    OrderConfig.getOrderPayType(info.getPayType()),
                    OrderConfig.getOrderConfig(orderStatus));
            infoBean.setOrderInfoBean(info);
            otherInfos.add(infoBean);// 增加支付方式。
        }
        // Presenter detail rows need non-null shipping types, goods scene 0 and card flag other
        // than 1. After that, offline type 0 always adds them. Offline types 1122 and 1182 add
        // them only when the order type is 55, and any other offline type adds none.
        if (shippingTypes != null && info.getGoodsSence() == 0 && info.getIsCardFlag() != 1) {
            if (info.getOfflineOrderType() == 1122 || info.getOfflineOrderType() == 1182) {
                if (info.getOrderType() == 55) {
                    otherInfos.addAll(presenter.getOrderDetails());
                }
            } else if (info.getOfflineOrderType() == 0) {
                otherInfos.addAll(presenter.getOrderDetails());
            }
        }
        if (!StringUtils.isEmpty(info.getMealNo())) { // 取餐号
            otherInfos.add(new OrderDetailInfoBean("取餐号", info.getMealNo(), OrderConfig.getOrderConfig(orderStatus)));
        }
        // The invoice row appears only when getInvoiceType yields non-empty text for the order's
        // invoice and support types.
        if (!StringUtils.isEmpty(OrderConfig.getInvoiceType(getContext(), info.getInvoiceType(), info.getInvoiceSupportType())))
        //发票显示类型
        { // 支持发票
            OrderDetailInfoBean infoBean = new OrderDetailInfoBean("发票类型",
                    OrderConfig.getInvoiceType(getContext(), info.getInvoiceType(), info.getInvoiceSupportType()));
            // Invoice type 5 with a non-zero support type marks the row with both tips and arrow.
            // The item click handler below reads that combination as the reissue-invoice row.
            if (info.getInvoiceType() == 5 && info.getInvoiceSupportType() != 0) { // 电子发票
                infoBean.setShowInvoiceTips(true);
                infoBean.setShowArrow(true);
            }

            otherInfos.add(infoBean);
        }
        // The URL list is kept in a field here; other parts of this class do not read it.
        invoiceUrls = info.getInvoiceUrlList();
        List<OrderInvoiceOutputListBean> listBeen = info.getOrderInvoiceOutputList();

        if (listBeen != null && !listBeen.isEmpty()) {
            // Only the first output entry with a non-empty URL adds a link row, because of the
            // break. Any further invoices are reached from the invoice detail screen.
            for (OrderInvoiceOutputListBean bean : listBeen) {
                if (!StringUtils.isEmpty(bean.getInvoiceUrl())) {
                    // 查看电子发票。
                    SpannableStringBuilder builder = SpanUtils2.of("查看电子发票")
                            .setSubText("查看电子发票")
                            .setForegroundColor(ContextCompat.getColor(getContext(), R.color.text_color_blue))
                            .build();
                    // The link row has an empty label and an arrow but no tips flag, which the
                    // click handler reads as "view e-invoice".
                    OrderDetailInfoBean infoBean = new OrderDetailInfoBean("", builder);
                    infoBean.setShowArrow(true);
                    otherInfos.add(infoBean);
                    break;
                }
            }
        }

        // Nested scrolling is turned off so the list scrolls with the outer NestedScrollView
        // instead of on its own.
        rvOtherInfo.setNestedScrollingEnabled(false);
        rvOtherInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        final OrderOtherInfoAdapter otherInfoAdapter = new OrderOtherInfoAdapter(otherInfos);
        otherInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the invoice-tips icon inside a row reacts to child clicks, and it shows the
                // reissue explanation dialog.
                switch (view.getId()) {
                    case R.id
                            .iv_invoice_tips:
                        showRepairInvoiceDialog();//补开发票
                        break;
                }
            }
        });
        otherInfoAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The row is read back from the adapter's data by position, so the flags set while
                // building the list decide the action.
                OrderDetailInfoBean infoBean = (OrderDetailInfoBean) otherInfoAdapter.getData().get(position);

                // Arrow without tips opens the e-invoice detail. Arrow with tips opens the reissue
                // form. Rows without an arrow do nothing.
                if (infoBean.isShowArrow() && !infoBean.isShowInvoiceTips()) {
                    // 查看电子发票
                    ActivityNavigator.openInvoiceDetail(MyOrderDetailActivity.this,
                            info.getOrderStoreId(), info.getOrderInvoiceOutputList(), info.getShopName());
                } else if (infoBean.isShowInvoiceTips() && infoBean.isShowArrow()) {
                    // 补开发票
                    int invoiceSupportType = 2;
                    if (OrderConfig.isGlobaChoose(info.getIsB2C()) || OrderConfig.isDeemedChoose(info.getIsB2C())) {
                        invoiceSupportType = 2;
                    } else {
                        invoiceSupportType = info.getInvoiceSupportType();
                    }
                    ActivityNavigator.openInvoiceForOrder(MyOrderDetailActivity.this, null, getFirstStoreType(info)
                            , true, info.getShopName(), info.getOrderId(),
                            info.getOrderStoreId(), invoiceSupportType, 0);
                }
            }
        });
        rvOtherInfo.setAdapter(otherInfoAdapter);
    }

    /**
     * Returns the first store's type, or 0 when the store list is null or empty.
     */
    private int getFirstStoreType(OrderInfoBean info) {
        return info.getStoreGoodsList() != null && info.getStoreGoodsList().size() > 0
                ? info.getStoreGoodsList().get(0).getStoreType() : 0;
    }

    /**
     * 设置订单支付信息
     *
     * @param info
     */
    private void showPayInfo(OrderInfoBean info) {
        rvOrderPayInfos.setNestedScrollingEnabled(false);
        rvOrderPayInfos.setLayoutManager(new LinearLayoutManager(this));

        // Rows come from OrderDataFactory. The presenter's refund check on the shipping types is
        // one of its inputs.
        OrderDetailPayInfoAdapter orderDetailPayInfoAdapter = new OrderDetailPayInfoAdapter(
                OrderDataFactory.buildDetailInfos(info, getContext(), presenter.hasRefundStatus(info.getShippingTypes())));

        rvOrderPayInfos.setAdapter(orderDetailPayInfoAdapter);
        // orderPrice keeps only the part before the decimal point, so "12.50" gives "12". A value
        // without a "." is used whole.
        String price = PriceFormatter.format(info.getPayAmountStr());
        String orderPrice = price;
        if (orderPrice.contains(".")) {
            orderPrice = orderPrice.split("\\.")[0];
        }
        // The full payable text, the currency head plus price, and the integer part are all passed
        // to styleSubstrings with the pay-amount colour and a 20dp size converted to pixels.
        SpannableStringBuilder builder = SpanUtils2.styleSubstrings(getString(R.string.payables, price),
                getString(R.string.money_head) + " " + price,
                orderPrice,
                ContextCompat.getColor(getContext(),R.color.order_info_payamount), DensityUtils2.dp2px(20.0F));
        tvPayValue.setText(builder);

    }

    /**
     * 订单显示联系人地址
     * 外送类型显示收货人和收货地址，其他方式显示店铺信息。
     *
     * @param bean
     */
    private void showContactAndAddress(OrderInfoBean bean) {
        // Any positive offline type or goods scene hides the whole contact block, and it also
        // skips the ID-card check at the end of this method.
        if (bean.getOfflineOrderType() > 0 || bean.getGoodsSence() > 0) {
            rlContactAndAddress.setVisibility(View.GONE);
        } else {
            String name = bean.getAddrName();
            String phone = bean.getAddrMobile();
            String address = bean.getAddrFull();
            String storeName = bean.getShopName();
            String mStoreAddress = bean.getShopAddr();

            // The list must be non-null here, since contains is called on it directly.
            List<Integer> shippingTypes = bean.getShippingTypes();
            if (shippingTypes.contains(112) || shippingTypes.contains(110) || shippingTypes.contains(540) ||
                    shippingTypes.contains(1022) || shippingTypes.contains(1024)
                    || shippingTypes.contains(1023)) {//外送类型的风格，填充收货地址

                // A missing receiver name blanks both lines, even if a phone or address exists.
                if (!TextUtils.isEmpty(name)) {
                    tvNameAndPhone.setText(name + " " + phone);
                    tvAddress.setText(address);
                } else {
                    tvNameAndPhone.setText("");
                    tvAddress.setText("");
                }
            } else {//到店自取和到店取货码填充的是店铺信息。
                if (!TextUtils.isEmpty(storeName)) {
                    tvNameAndPhone.setText(getString(R.string.store_address) + storeName);
                    tvAddress.setText(mStoreAddress);
                } else {
                    tvNameAndPhone.setText("");
                    tvAddress.setText("");
                }

            }
            // The verify label shows only for orders passing isGlobaChoose. Address states other
            // than 1019, 1020 and 1021 leave the label's earlier text and selection in place.
            if (!OrderConfig.isGlobaChoose(bean.getIsB2C())) { // 只有保税订单显示
                tvVerifiy.setVisibility(View.GONE);
            } else {
                tvVerifiy.setVisibility(View.VISIBLE);
                if (bean.getAddrStete() == 1019 || bean.getAddrStete() == 1021) {
                    tvVerifiy.setText("未认证");
                    tvVerifiy.setSelected(false);
                } else if (bean.getAddrStete() == 1020) {
                    tvVerifiy.setText("已认证");
                    tvVerifiy.setSelected(true);
                }
            }
            // The upload dialog is tied to the status, so it appears again on every reload while
            // the order stays in either ID-card state.
            if (orderStatus == OrderConfig.IDENTITY_CARD.getStatus()
                    || orderStatus == OrderConfig.VALIDATE_AGAINST.getStatus()) {
                showUploadIdCardDialog();//上传身份证。
            }
        }

    }

    /**
     * 控制配送信息
     * 有物流公司时显示物流信息，否则有配送员时显示配送员信息
     */
    public void showShippingInfo(OrderInfoBean info) {
        rvShappingInfo.setLayoutManager(new LinearLayoutManager(getContext()));
        List<OrderDetailInfoBean> dataList = new ArrayList<>();

        rvShappingInfo.setNestedScrollingEnabled(false);
        rvShappingInfo.setLayoutManager(new LinearLayoutManager(this));
        // orderConfig drives both the delivery status text and the finished-or-delivering choice
        // below.
        OrderConfig orderConfig = OrderConfig.getOrderConfig(info.getOrderStatus());
        boolean hasShipping = presenter.hasShippingCompany(info);
        // When the presenter reports a shipping company, the carrier rows are shown. Otherwise a
        // named courier shows courier rows, and with neither the whole block and its divider are
        // hidden.
        if (hasShipping) {
            rlB2c.setVisibility(View.VISIBLE);
            b2cLine.setVisibility(View.VISIBLE);

            dataList.add(new OrderDetailInfoBean(getString(R.string.delivery_status), OrderConfig.getOrderConfig(orderConfig.getStatus()).getStatusStr()));
            dataList.add(new OrderDetailInfoBean(getString(R.string.carrier_source), info.getShippingCompany()));
            dataList.add(new OrderDetailInfoBean(getString(R.string.waybill_number), info.getShippingNo()));
            dataList.add(new OrderDetailInfoBean(getString(R.string.offical_phone), info.getShippingCpmpanyPhone()));
            OrderOtherInfoAdapter adapter = new OrderOtherInfoAdapter(dataList);
            rvShappingInfo.setAdapter(adapter);
        } else {   // 显示配送员信息
            // This branch reads the orderInfo field rather than the info argument. showOrderInfo
            // sets that field to the same bean before calling here.
            if (!StringUtils.isEmpty(orderInfo.getDeliverName())) {
                rlB2c.setVisibility(View.VISIBLE);
                b2cLine.setVisibility(View.VISIBLE);
                // Completed, rejected and customer-service orders show the finished text. Every
                // other status shows delivering.
                if (orderConfig == OrderConfig.TRANSACTION_COMPLETED || orderConfig == OrderConfig.REJECTION_ORDER || orderConfig == OrderConfig.CUSTOMER_SERVICE_ORDER) {
                    dataList.add(new OrderDetailInfoBean(getString(R.string.shipment_status), getString(R.string.order_already_finish)));
                } else {
                    dataList.add(new OrderDetailInfoBean(getString(R.string.shipment_status), getString(R.string.delivering)));
                }

                // 快送显示为 30分钟内送达，其他显示起始时间——结束时间
                if (OrderConfig.isQuicknessType(orderInfo.getDistributeType())) {
                    dataList.add(new OrderDetailInfoBean(getString(R.string.delivery_time2), getString(R.string.will_reach_30)));
                } else {
                    // Both times must be numeric strings of epoch milliseconds, or Long.parseLong
                    // throws. The row shows the start date and time, a dash, then only the end's
                    // hour and minute.
                    DateTime startTime = new DateTime(Long.parseLong(orderInfo.getShippingStartTime()));
                    DateTime endTime = new DateTime(Long.parseLong(orderInfo.getShippingEndTime()));
                    String timeStr = startTime.toString("yyyy/MM/dd HH:mm") + "-" + endTime.toString("HH:mm");
                    dataList.add(new OrderDetailInfoBean(getString(R.string.delivery_time2), timeStr));
                }

                dataList.add(new OrderDetailInfoBean(getString(R.string.deliver_staff), orderInfo.getDeliverName()));
                dataList.add(new OrderDetailInfoBean(getString(R.string.contact_number), orderInfo.getDeliverPhone()));
                OrderOtherInfoAdapter adapter = new OrderOtherInfoAdapter(dataList);
                rvShappingInfo.setAdapter(adapter);
            } else {
                rlB2c.setVisibility(View.GONE);
                b2cLine.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示按钮
     */
    public void showBottomButtons(final OrderInfoBean info) {
        // Old buttons are cleared first, so a reload does not stack a second set.
        llBtns.removeAllViews();
        MyOrderManager.MANAGER.setDetailBtnRes(info, new MyOrderManager.DetailButtonView() {
            @Override
            public void showButtons(List<Integer> btnStrs) {
                // With no labels from MyOrderManager the bar stays empty after the clear above.
                if (btnStrs == null || btnStrs.isEmpty()) {
                    return;
                }
                for (int i = 0; i < btnStrs.size(); i++) {
                    final TextView tv = (TextView) LayoutInflater.from(getContext())
                            .inflate(R.layout.view_order_bottom_btn, null);
                    // Only the last button gets white text on primary red.
                    if (i == btnStrs.size() - 1) {
                        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        tv.setBackgroundResource(R.color.primary_red);
                    }
                    tv.setText(getString(btnStrs.get(i)));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The presenter receives the visible label text, not a resource id, so
                            // the action follows whatever the string resource says.
                            presenter.doOrderAction(info, tv.getText().toString()); //获取到按钮字符串。
                        }
                    });
                    // Weight 1 with match_parent gives every button an equal share of the bar.
                    tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    llBtns.addView(tv);
                }
            }
        });
    }

    @Override
    public void postOrderStatusRefresh(OrderInfoBean orderInfoBean) {
        // The refresh event carries the updated bean. onEvent in this class has no case for this
        // type, so here it goes only to other subscribers.
        EventMsg eventMsg = EventMsg.create().withType(EventMsg.EventType.REFRESH_ORDER_STATUS)
                .withData(orderInfoBean);
        EventBus.getDefault().post(eventMsg);

    }

    @Override
    public void showError(String code, String msg) {
        // Retry repeats the first load path with its false flag.
        ErrorPageUtils.showErrorPage(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                loadOrderDetail();
            }
        });
    }

    @Override
    public void showPhoneDialog(String message, final String phone) {
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragement = manager.findFragmentByTag("makePhone");
        if (fragement != null) {
            transaction.remove(fragement);
        }
        transaction.addToBackStack(null);
        DialogBean dialogBean = new DialogBean();
        dialogBean.setLeftText(getString(R.string.cancel));
        dialogBean.setRightText(getString(R.string.call));
        // An empty message falls back to showing the phone number itself as the dialog text.
        dialogBean.setContent(StringUtils.isEmpty(message) ? phone : message);
        PhoneDialogFragment fragment = PhoneDialogFragment.newInstance(dialogBean);
        fragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            // Only the secondary action dials; the primary action just lets the dialog close.
            @Override
            public void onSecondaryClick() {
                PhoneUtils.call(MyOrderDetailActivity.this, phone);
            }
        });
        fragment.show(getSupportFragmentManager(), "makePhone");
    }

    @Override
    public void showUploadIdCardDialog() { //身份证上传
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(getString(R.string.upload_id_card_remind));
        dialogBean.setSubContent(getString(R.string.cancel_order_by_24h));
        dialogBean.setLeftText(getString(R.string.late_on));
        dialogBean.setRightText(getString(R.string.upload_certificate));
        RedRightBtnDialogFragment fragment = RedRightBtnDialogFragment.newInstance(dialogBean);
        fragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {

            }

            @Override
            public void onSecondaryClick() {
                // The upload flow gets the customs document id from the current orderInfo.
                MyOrderManager.MANAGER.UploadIDCard(MyOrderDetailActivity.this, orderInfo.getCustomsDocId());
            }
        });
        fragment.show(getSupportFragmentManager(), "UploadIDCard");

    }


    /**
     * Clicks from the four bound views arrive here. Each case reads orderInfo, so they assume a
     * load has completed.
     */
    @OnClick({R.id.iv_floating_window, R.id.rl_contact_and_address, R.id.rl_logistics_info, R.id.rl_refund})
    public void OnClick(final View view) {
        switch (view.getId()) {
            case R.id.iv_floating_window://分享好友
                presenter.drawRedBag(orderInfo.getOrderId());
                break;
            case R.id.rl_contact_and_address: // 收货地址 或者 门店地址

                break;
            case R.id.rl_refund:
                // Exactly one return opens its detail using the first return's id. Two or more
                // open the return record list.
                if (orderInfo.getReturnCount() == 1) {
                    ActivityNavigator.openRefundFullDetails(this, String.valueOf(orderInfo.getOrderReturnList().get(0).getReturnId()));
                } else {
                    ActivityNavigator.openApplyRecord(this, null, orderInfo.getOrderStoreId(), orderInfo.getDeliverName());
                }
                break;
            case R.id.rl_logistics_info:
                // Deliver type 0 opens single-shipment tracking and needs at least one region id
                // in the list. Other types open the list of sub-shipments.
                if (orderInfo.getDeliverType() == 0) { // 订单物流
                    ActivityNavigator.openLogisticsInformation(this, orderInfo.getOrderStoreId()
                            , String.valueOf(orderInfo.getDeliverRegionIdList().get(0)), orderInfo.getDeveliyNo());
                } else {//子物流单
                    ActivityNavigator.openLogisticsInfoList(this, orderInfo.getOrderStoreId());
                }
                break;
            case R.id.rl_title_left:
                finish();
                break;
        }
    }

    @Subscribe
    public void onEvent(EventMsg props) {
        // Three refresh types reload with the true flag. A successful cancel reloads with false,
        // and the VIP-code message closes this screen.
        switch (props.type) {
            case REFRESH_ORDERINFO:
                // The reference is cleared before reloading, so showOrderInfo finds no timer to
                // cancel or finish.
                countDownTimer = null;//刷新数据之前，计数时间清空。
                presenter.loadOrderDetail(orderId, orderStoreId, true);
                break;
            case REFRESH_ORDER_DATA:
                presenter.loadOrderDetail(orderId, orderStoreId, true);
                break;
            case SAVE_ID_CARD_SUCCESS: // 更新身份证
                presenter.loadOrderDetail(orderId, orderStoreId, true);
                break;
            case GO_TO_VIP_CODE_VIE:
                finish();
                break;
            case CNCLE_ORDER_SUCESS: // 取消订单成功后，刷新数据
                presenter.loadOrderDetail(orderId, orderStoreId, false);
                break;
        }
    }


    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    /**
     * Cancelable orders go straight to the cancel screen with a bean built from orderInfo. Others
     * first show a confirmation dialog.
     */
    @Override // 取消订单
    public void startCancelOrder() {
        if (presenter.isCancelable(orderInfo)) { // 取消订单
            ActivityNavigator.openCancelOrder(this, OrderDataFactory.buildCancelOrder(orderInfo));
        } else { // 弹出对话框
            DialogBean dialogBean = new DialogBean();
            dialogBean.setContent(getString(R.string.cancel_order_tips));
            dialogBean.setLeftText(getString(R.string.confirm));
            dialogBean.setRightText(getString(R.string.back));

            RedRightBtnDialogFragment fragment = RedRightBtnDialogFragment.newInstance(dialogBean);
            fragment.setListener(new DualClickListener() {
                @Override
                public void onPrimaryClick() {
                    // To-be-paid orders cancel directly. The third argument evaluates to false
                    // inside this branch.
                    if (orderInfo.getOrderStatus() == OrderConfig.TO_BE_PAID.getStatus()) {
                        // 处理
                        presenter.cancelOrder(orderInfo.getOrderId(), orderInfo.getOrderStoreId(), orderInfo.getOrderStatus() == OrderConfig.TO_BE_PAID.getStatus() ? false : true);
                    } else {
                        // Missing receiver name or phone fall back to the logged-in member's
                        // nickname and mobile, then the order is cancelled with reason code 1258.
                        String userName = StringUtils.isEmpty(orderInfo.getAddrName()) ? DqgApplication.getLoginMember(getContext()).getNickName()
                                : orderInfo.getAddrName();
                        String phone = StringUtils.isEmpty(orderInfo.getAddrMobile()) ? DqgApplication.getLoginMember(getContext()).getMobile() :
                                orderInfo.getAddrMobile();
                        presenter.cancelOrderByReason(1258, orderInfo.getOrderId(), orderInfo.getOrderStoreId(), userName,
                                phone);
                    }
                }

                @Override
                public void onSecondaryClick() {

                }
            });
            fragment.show(getSupportFragmentManager(), "confirmCancelOrder");

        }
    }

    @Override
    public void showDelayReceiveDialog() { // 点击提醒发货
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent(getString(R.string.delay_delivery_dialog_confirm));
        dialogBean.setLeftText(getString(R.string.cancel));
        dialogBean.setRightText(getString(R.string.confirm));
        RedRightBtnDialogFragment fragment = RedRightBtnDialogFragment.newInstance(dialogBean);
        fragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            // Only the secondary action asks the presenter to remind delivery; the primary action
            // does nothing.
            @Override
            public void onSecondaryClick() {
                presenter.delayReceive();
            }
        });
        fragment.show(getSupportFragmentManager(), "delayDeliveryDialog");
    }

    @Override//收货
    public void showConfirmReceiptDialog() {

        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent("确认已收到货吗？");
        dialogBean.setLeftText("取消");
        dialogBean.setRightText("确认");

        ConfirmDialogFragment dialogFragment = ConfirmDialogFragment.newInstance(dialogBean);

        dialogFragment.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {
            }

            @Override
            public void onSecondaryClick() {
                // Only the secondary action confirms receipt, using the order and store-order ids
                // of the current orderInfo.
                presenter.confirmReceipt(orderInfo.getOrderId(), orderInfo.getOrderStoreId());
            }
        });
        dialogFragment.show(getSupportFragmentManager(), "confirmGoodsDialog");
    }

    /**
     * Single-button notice shown from the invoice tips icon in the other-info list.
     */
    private void showRepairInvoiceDialog() {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContent("支持补开发票。订单完成后一个月内，\n可在订单详情页补开发票。");
        dialogBean.setRightText("我知道了");
        OneButtonDialogFragment.newInstance(dialogBean).show(getSupportFragmentManager(), "repairInvoice");
    }

    @Override
    public void showWeightNotice(String notice, List<String> list) {
        // Title and content lines come from the presenter's weight notice callback.
        new CustomerNoticeDialogFragment.Builder(getContext())
                .setTitle(notice)
                .setContents(list)
                .build()
                .show(getSupportFragmentManager(), "weight_goods_notice");
    }

    @Override
    public void showRedBagDialog(final ShareRedBagBean redBag) {//分享弹窗
        DialogBean dialogBean = new DialogBean();
        List<String> list = new ArrayList<>();
        String redStr = redBag.getName();
        // Splits the name after its third character, so "ABCDEF" becomes "ABC" and "DEF". A name
        // shorter than three characters goes wholly into the first part.
        int split = Math.min(3, redStr.length());
        list.add(redStr.substring(0, split));
        list.add(redStr.substring(split, redStr.length()));
        // The list order matters to the dialog: first name part, rest of the name, total price,
        // then background image.
        list.add(redBag.getTotalPrice());
        list.add(redBag.getBatchBgImg());

        dialogBean.setContentList(list);
        ShareRedBagDialogFragment fragment = ShareRedBagDialogFragment.newInstance(dialogBean);

        fragment.setConfirmListener(new ShareRedBagDialogFragment.OnActionListener() {
            @Override
            public void onAction() {
                // The loading view is shown while the share image is prepared and hidden when it
                // is ready.
                ShareImages.shareImageWithBackground(MyOrderDetailActivity.this, redBag.getShareImg(), redBag.getWeixinShareCode(), redBag.getXcxCodeUrl(), new ShareImages.ShareImageCallback() {
                    @Override
                    public void onPrepare() {
                        showLoadingView(true);
                    }

                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                        showLoadingView(false);
                        // A null bitmap only hides the loading view. No share dialog opens.
                        if (bitmap != null) {
                            shareMessage = new ShareMessage();
                            shareMessage.setBitmap(bitmap);
                            // Two targets are offered: WeChat with the UMMIN type and WeChat
                            // Moments with the PICTURE type.
                            shareMessage.setShareParameters(new ShareParameter[]{
                                    new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN),
                                    new ShareParameter(ShareConfig.WEIXIN_CIRCLE, ShareConfig.PICTURE)
                            });
                            shareMessage.setTitle(redBag.getShareFriendTitle());
                            shareMessage.setShareCode(redBag.getWeixinShareCode());
                            shareMessage.setImageUrl(redBag.getShareFriendImg());
                            shareMessage.setDescription(redBag.getShareDesc());
                            shareMessage.setMiniProgramUrl(redBag.getUrlXcx());
                            // The built message is also kept in the shareMessage field before
                            // being shown by the base class's share dialog.
                            showShareDialog(shareMessage);
                        }
                    }

                    // The two-bitmap callback does nothing on this screen.
                    @Override
                    public void onTwoBitmapsReady(Bitmap left, Bitmap right) {

                    }
                });
            }
        });
        fragment.show(getSupportFragmentManager(), "red_bag_dialog");
    }
}
