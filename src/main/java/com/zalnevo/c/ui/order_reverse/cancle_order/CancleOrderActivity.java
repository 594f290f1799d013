/*
 * Drives a screen that cancels an order or asks for a refund, using the RequestCancelOrderBean
 * passed in the intent. onCreate reads that request, builds the presenter and calls setupViews. If
 * the request has no goods, setupViews has the presenter load the order first; onOrderInfoLoaded
 * fills the request and then loads reasons. Otherwise reasons load at once. The user picks a
 * reason in a dialog and types a description, and submit validates both before calling the
 * presenter. The success callbacks post an event, open the result screen and finish.
 * cancelRequest, orderType, reasonList and selectedReasonIndex are shared by all these steps.
 */
package com.zalnevo.c.ui.order_reverse.cancle_order;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.KeyboardResizeHelper;
import com.zalnevo.app.global.utils.KeyboardUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.StringUtils;
import com.zalnevo.app.global.utils.TextInputUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.c.internal.ScrollEditTextView;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.ObservableScrollView;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.CustomerNoticeDialogFragment;
import com.zalnevo.c.internal.widget.dialog.RefundReasonDialog;
import com.zalnevo.c.model.data.entity.CancleOrderSucessBean;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.RefundResonBean;
import com.zalnevo.c.model.data.entity.RequestCancelOrderBean;
import com.zalnevo.c.model.data.entity.SponsorRefundResultBean;
import com.zalnevo.c.model.data.entity.WeightNoticeBean;
import com.zalnevo.c.ui.order_reverse.apply_for_refund.RefundGoodsAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the view half of CancleOrderContract, so the presenter reports results back through
 * onOrderInfoLoaded, showError and the two success callbacks.
 */
public class CancleOrderActivity extends BaseMvpActivity implements CancleOrderContract.CancleOrderView {

    /**
     * Copied from the request in setupViews. TYPE_CANCEL selects the cancel path, and any other
     * value selects the refund path throughout the class.
     */
    private int orderType;
    /**
     * Intent extra key under which the caller puts the RequestCancelOrderBean parcelable.
     */
    public static final String EXTRA_REFUND_GOODS = "refund_goods";
    public static final int TYPE_CANCEL = 1010;
    public static final int TYPE_REFUND = 1011;

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.rv_goods_list)
    RecyclerView rvGoodsList;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.tv_refund_reson)
    TextView tvRefundReson;
    @BindView(R.id.rl_refund_reson)
    RelativeLayout rlRefundReson;
    @BindView(R.id.tv_character_num)
    TextView tvCharacterNum;
    @BindView(R.id.et_question_dec)
    ScrollEditTextView etQuestionDec;
    @BindView(R.id.rl_question_dec)
    RelativeLayout rlQuestionDec;
    @BindView(R.id.tv_phone_tips)
    TextView tvPhoneTips;
    @BindView(R.id.tv_btn_commit)
    TextView tvBtnCommit;
    @BindView(R.id.tv_top_tips)
    TextView tvTopTips;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;
    @BindView(R.id.errorPage)
    ErrorPage errorPage;

    @BindView(R.id.tv_reason_head)
    TextView tvReasonHead;

    private RefundGoodsAdapter goodsAdapter;

    private CancleOrderContract.CancleOrderPresenter refundPresenter;

    private RequestCancelOrderBean cancelRequest;
    private ArrayList<RefundResonBean> reasonList;

    /**
     * -1 means no reason has been chosen, and submit refuses to continue while it stays -1.
     * Otherwise it indexes reasonList.
     */
    private int selectedReasonIndex = -1;


    @Override
    protected Releasable getPresenter() {
        return refundPresenter;
    }

    @Override
    protected void onCreate(@NonNull Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cancle_order);
        ButterKnife.bind(this);
        // Every later step dereferences cancelRequest, so the extra must be present when this
        // activity starts.
        cancelRequest = getIntent().getParcelableExtra(EXTRA_REFUND_GOODS);
        KeyboardResizeHelper.attach(this);
        // Only global-choose orders shipped with type 1022 or 1023 count here
        boolean isWGC = OrderConfig.isGlobaChoose(cancelRequest.getIsB2C());
        // For example, a global-choose order with shipping types containing 1022 keeps the flag
        // true, while null shipping types turn it false.
        if (isWGC) {
            boolean isPack = cancelRequest.getShippingTypes() != null &&
                    (cancelRequest.getShippingTypes().contains(1023)
                            || cancelRequest.getShippingTypes().contains(1022));
            isWGC = isPack;
        }
        // The presenter must exist before setupViews, because setupViews immediately asks it to
        // load data.
        refundPresenter = new CancelOrderPresenter(this, isWGC, cancelRequest.getIsB2C());
        setupViews();
    }


    private void setupViews() {
        orderType = cancelRequest.getType();
        String  thirdParty = getString(R.string.third_party_vendors);
        titleBar.setTitleText(getString(R.string.cancle_order));
        tvReasonHead.setText(getString(R.string.cancle_reason));
        // The cancel path names the third-party vendor in the top tip. Any other type names the
        // app instead and replaces the phone tip text. The title and reason heading are the same
        // for both paths.
        if (orderType != TYPE_CANCEL) {
            thirdParty = getString(R.string.app_name);
            tvPhoneTips.setText("提交申请后，云杉商城可能与您电话沟通，请保持手机畅通");
        }

        titleBar.setLeftIcon(0);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // Formats the chosen name into the tip string and colours that name's occurrence primary
        // red.
        SpannableStringBuilder spannableTitleStr = SpanUtils2.of(getString(R.string.apply_for_refund_title_content,thirdParty))
                .setSubText(thirdParty)
                .setForegroundColor(ContextCompat.getColor(getContext(), R.color.primary_red))
                .build();
        tvTopTips.setText(spannableTitleStr);
        // Caps the description at 200 characters with emoji-aware filters; onTextChange counts
        // against the same 200.
        etQuestionDec.setFilters(TextInputUtils.getEmojiLengthFilters(200));
        rvGoodsList.setNestedScrollingEnabled(false);
        rvGoodsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and is filled either from the request's goods or from
        // the loaded order.
        goodsAdapter = new RefundGoodsAdapter(getContext(), null);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the unit view open the weight notice, and nothing is shown when the
                // request carries no weight notice bean.
                if (view.getId() == R.id.tv_unit) {
                    WeightNoticeBean weightNotice = cancelRequest.getWeightNoticeBean();
                    if (weightNotice != null) {
                        showWeightNotice(weightNotice);
                    }
                }
            }
        });
        rvGoodsList.setAdapter(goodsAdapter);

        // Without goods in the request, the order is fetched first and reasons are loaded later in
        // onOrderInfoLoaded. With goods, the adapter is configured and reasons load straight away.
        if (cancelRequest.getGoods() == null) {
            refundPresenter.loadOrderInfo(cancelRequest.getOrderId(), cancelRequest.getOrderStoreId());
        } else {
            goodsAdapter.setChooseType(cancelRequest.getIsB2C());
            goodsAdapter.setTipsMode(cancelRequest.getOfflineOrderType());
            if (orderType == TYPE_CANCEL) {
                refundPresenter.loadCancelReasons();
            } else {
                // The refund reason flag is true when isB2C counts as global-choose or
                // deemed-choose.
                refundPresenter.loadRefundReasons(OrderConfig.isGlobaChoose(cancelRequest.getIsB2C()) || OrderConfig.isDeemedChoose(cancelRequest.getIsB2C()));
            }
            goodsAdapter.setNewData(cancelRequest.getGoods());
        }
    }

    @OnTextChanged(R.id.et_question_dec)
    public void onTextChange(CharSequence s, int start, int before, int count) {
        // Shows how many characters remain. Typing 12 characters shows 188. An empty field shows
        // the plain limit text instead. Reaching 0 also shows a toast.
        int num = 200 - etQuestionDec.getText().toString().length();
        if (num == 200) {
            tvCharacterNum.setText("最多输入200个字");
        } else {
            if (num == 0) {
                showToast("问题描述最多可输入200个字");
            }
            tvCharacterNum.setText(getString(R.string.input_character_num, num));
        }
    }


    private void showReasonDialog() {
        if (orderType == TYPE_CANCEL) {
            // reasonList is kept in a field because submit later reads the chosen reason's value
            // from it.
            reasonList = refundPresenter.getCancelReasons();
        } else {
            reasonList = refundPresenter.getRefundReasons();
        }
        // If several items are marked selected, the last one wins. If none is marked, the previous
        // selectedReasonIndex is kept.
        for (int i = 0; i < reasonList.size(); i++) {
            if (reasonList.get(i).isSelect()) {
                selectedReasonIndex = i;
            }

        }
        RefundReasonDialog dialog = RefundReasonDialog.newInstance(reasonList, selectedReasonIndex);
        dialog.setListener(new RefundReasonDialog.ReasonSelectListener() {
            @Override
            public void onReasonSelected(int position) {
                // Updates both the index used by submit and the displayed reason text.
                selectedReasonIndex = position;
                tvRefundReson.setText(reasonList.get(selectedReasonIndex).getText());
            }
        });
        dialog.show(getSupportFragmentManager(), "reason_dialog");
    }

    public void showWeightNotice(WeightNoticeBean bean) {
        List<String> contents = null;
        // A null contentList passes null contents to the dialog builder; otherwise each item
        // contributes its content string in order.
        if (bean.contentList != null) {
            contents = new ArrayList<>();
            for (WeightNoticeBean.WeightNoticeContentItem item : bean.contentList) {
                contents.add(item.getContent());
            }
        }
        CustomerNoticeDialogFragment dialogFragment = new CustomerNoticeDialogFragment.Builder(getContext())
                .setTitle(bean.getTitle())
                .setContents(contents)
                .build();
        dialogFragment.show(getSupportFragmentManager(), "weight_goods_notice");
    }

    @OnClick({R.id.rl_refund_reson, R.id.rl_question_dec, R.id.tv_btn_commit})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_refund_reson:
                if (orderType == TYPE_CANCEL) {
                    // The dialog opens only after the matching reason list has loaded and is
                    // non-empty, so a tap before loading does nothing.
                    if (refundPresenter.getCancelReasons() != null && !refundPresenter.getCancelReasons().isEmpty()) {
                        showReasonDialog();
                    }
                } else {
                    if (refundPresenter.getRefundReasons() != null && !refundPresenter.getRefundReasons().isEmpty()) {
                        showReasonDialog();
                    }
                }
                break;
            case R.id.rl_question_dec:
                // Tapping anywhere in the description block brings up the soft keyboard on the
                // edit field.
                KeyboardUtils.showSoftInput2(etQuestionDec);
                break;
            case R.id.tv_btn_commit:
                submit();
                break;

        }
    }

    private void submit() {
        // Checks run in order: a chosen reason first, then a description of at least 5 characters
        // measured before trimming. For example, "abcd" is rejected, while "  abcde" passes and is
        // sent trimmed.
        if (selectedReasonIndex == -1) {
            showToast("请选择取消原因");
            return;
        }
        if (StringUtils.isEmpty((CharSequence) etQuestionDec.getText().toString())
                || etQuestionDec.getText().toString().length() < 5) {
            showToast("问题描述至少需要5个字");
            return;
        }

        if (orderType == TYPE_CANCEL) {
            // The cancel path sends the fixed code 1258, the reason value, the trimmed
            // description, the contact name and phone, and the request's approval flag.
            refundPresenter.submitCancelRequest(1258, reasonList.get(selectedReasonIndex).getValue(), cancelRequest.getOrderStoreId(), etQuestionDec.getText().toString().trim(), cancelRequest.getUserName(), cancelRequest.getUserPhone(), cancelRequest.isApproval());
        } else {
            // The refund path fills a missing contact name or phone from the logged-in member,
            // then submits with the fixed codes 1101 and 1258.
            if (StringUtils.isEmpty((CharSequence) cancelRequest.getUserName())) {
                cancelRequest.setUserName(DqgApplication.getLoginMember(getContext()).getNickName());
            }
            if (StringUtils.isEmpty((CharSequence) cancelRequest.getUserPhone())) {
                cancelRequest.setUserPhone(DqgApplication.getLoginMember(getContext()).getMobile());
            }
            refundPresenter.submitRefundRequest(1101, 1258, reasonList.get(selectedReasonIndex).getValue(), cancelRequest.getOrderStoreId(), etQuestionDec.getText().toString().trim(), cancelRequest.getUserName(), cancelRequest.getUserPhone());
        }
    }


    @Override
    public void onOrderInfoLoaded(OrderInfoBean orderInfoBean) {
        // The request's contact, isB2C and weight notice fields are overwritten only when the
        // order and its store list are non-null. Goods come from the first store entry.
        errorPage.setVisibility(View.GONE);
        if (orderInfoBean != null && orderInfoBean.getStoreGoodsList() != null) {
            cancelRequest.setUserName(orderInfoBean.getAddrName());
            cancelRequest.setUserPhone(orderInfoBean.getAddrMobile());
            cancelRequest.setIsB2C(orderInfoBean.getIsB2C());

            cancelRequest.setWeightNoticeBean(orderInfoBean.getWeightNotice());
            goodsAdapter.setChooseType(cancelRequest.getIsB2C());
            goodsAdapter.setTipsMode(cancelRequest.getOfflineOrderType());
            goodsAdapter.setNewData(orderInfoBean.getStoreGoodsList().get(0).getGoodsList());
        }
        // Reasons are loaded even when the order info was null. In that case isB2C falls back to
        // the request's own value.
        if (orderType == TYPE_CANCEL) {
            refundPresenter.loadCancelReasons();
        } else {
            int isB2C = orderInfoBean != null ? orderInfoBean.getIsB2C() : cancelRequest.getIsB2C();
            refundPresenter.loadRefundReasons(OrderConfig.isGlobaChoose(isB2C) || OrderConfig.isDeemedChoose(isB2C));
        }


    }


    @Override
    public void showError(String errorMsg, String exDetailCode) {
        // A retry repeats the order info load with the same order and store ids.
        ErrorPageUtils.handleError(errorPage, errorMsg, exDetailCode, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                refundPresenter.loadOrderInfo(cancelRequest.getOrderId(), cancelRequest.getOrderStoreId());
            }
        });
    }

    @Override
    public void onCancelSuccess(CancleOrderSucessBean bean) {
        // Posts CNCLE_ORDER_SUCESS on the default EventBus. It then opens the refund result screen
        // with the response's type, time and id plus the request's isB2C, and finishes this
        // activity.
        EventMsg msg = EventMsg.create().withType(EventMsg.EventType.CNCLE_ORDER_SUCESS);
        EventBus.getDefault().post(msg);

        SponsorRefundResultBean sponsorRefundResultBean = new SponsorRefundResultBean();
        sponsorRefundResultBean.setIsB2C(cancelRequest.getIsB2C());
        sponsorRefundResultBean.setAftermarketType(bean.getAftermarketType());
        sponsorRefundResultBean.setCreateTime(bean.getCreateTime());
        sponsorRefundResultBean.setId(bean.getId());
        sponsorRefundResultBean.setTipStr("退款金额将原路退还");
        ActivityNavigator.openRefundResult(this, sponsorRefundResultBean);

        finish();
    }

    @Override
    public void onRefundSuccess(CancleOrderSucessBean bean) {
        EventMsg msg = EventMsg.create().withType(EventMsg.EventType.CNCLE_ORDER_SUCESS);
        EventBus.getDefault().post(msg);

        SponsorRefundResultBean sponsorRefundResultBean = new SponsorRefundResultBean();
        sponsorRefundResultBean.setIsB2C(cancelRequest.getIsB2C());
        sponsorRefundResultBean.setAftermarketType(bean.getAftermarketType());
        sponsorRefundResultBean.setCreateTime(bean.getCreateTime());
        sponsorRefundResultBean.setId(bean.getId());
        sponsorRefundResultBean.setTipStr("退款金额将原路退还");
        ActivityNavigator.openRefundResult(this, sponsorRefundResultBean);

        finish();
    }


}
