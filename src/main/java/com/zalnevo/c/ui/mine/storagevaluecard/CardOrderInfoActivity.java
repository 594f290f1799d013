/*
 * Shows one value card order, named by the "oreder_id" and "order_store_id" extras. The order is
 * reloaded on every resume and then fills in its status, code, time and amounts. showOrderInfo
 * also rebuilds the bottom buttons that MyOrderManager chooses for the order's state. A button tap
 * hands the order and the button's label to the presenter. When the share flag is set, a floating
 * icon leads to a red bag draw whose result showRedBag shows in a dialog.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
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

import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.c.internal.widget.ListViewForScrollView;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.ShareRedBagDialogFragment;
import com.zalnevo.c.model.data.entity.OrderInfoBean;
import com.zalnevo.c.model.data.entity.ShareRedBagBean;
import com.zalnevo.c.ui.myorder.MyOrderManager;

import java.util.ArrayList;
import java.util.List;

/**
 * A value card order ("oreder_id", "order_store_id"): its state, code, time, amounts and pay
 * method, with the buttons its state allows (pay, cancel, contact service, bind and share...).
 */
public class CardOrderInfoActivity extends BaseMvpActivity implements OrderInfoContract.View2 {

    /**
     * These views are filled by showOrderInfo; each load overwrites them, and the bottom button
     * row is emptied first.
     */
    TitleBar titleBar;
    TextView tvOrderTime;
    TextView tvOrderCode;
    TextView tvMethodPay;
    TextView tvOrderCodeValue;
    TextView tvMethodPayValue;
    NestedScrollView scrollview;
    TextView tvTipsTitle;
    ImageView ivTime;
    RelativeLayout rlTimeTitle;
    TextView tvTipsTime;
    TextView tvOrderTimeValue;
    View timeView;
    TextView tvMoneyProd;
    TextView tvMoneyPromotion;
    FrameLayout flPromotionMoney;
    TextView tvCountAmount;
    TextView tvCountAmountHead;
    LinearLayout llPromotion;
    TextView tvTipInfo;
    TextView tvCardInvoice;
    ImageView ivInvoiceTips;
    ImageView ivArrow;
    LinearLayout llRight;
    TextView tvCheck;
    LinearLayout llCheckRight;
    ImageView ivFloatingWindow;
    ListViewForScrollView listview;
    LinearLayout llBtns;
    ImageView ivInvoiceArrow;

    private OrderInfoContract.Presenter presenter;
    /**
     * Both ids come from the intent once and are reused for every load and for the red bag draw.
     */
    private String orderId;
    private String orderStoreId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_order_info);
        ButterKnife.bind(this);
        orderId = getIntent().getStringExtra("oreder_id");
        orderStoreId = getIntent().getStringExtra("order_store_id");
        titleBar.setTitleText(getString(R.string.card_order_info));
        presenter = new OrderInfoPresenter(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume rather than onCreate re-reads the order each time the screen returns
        // to the front, so state changes made elsewhere show up.
        presenter.loadOrderInfo(orderId, orderStoreId, false);
    }

    /**
     * A title back tap closes the screen; a tap on the floating icon asks for a red bag for this
     * order.
     */
    public void OnClick(View v) {
        switch (v.getId()) {
            case R.id.rl_title_left:
                finish();
                break;
            case R.id.iv_floating_window:
                presenter.drawRedBag(orderId);
                break;
        }
    }

    @Override
    public void showOrderInfo(final OrderInfoBean orderInfo) {
        // A null order is ignored and the previous content stays on screen.
        if (orderInfo == null) {
            return;
        }
        // The status title comes from the OrderConfig entry for the order's status code.
        tvTipsTitle.setText(OrderConfig.getOrderConfig(orderInfo.getOrderStatus()).getStatusStr());
        tvOrderCodeValue.setText(orderInfo.getOrderId());
        tvOrderTimeValue.setText(orderInfo.getCreateTimeStr());
        tvMoneyProd.setText(getString(R.string.money_head2, orderInfo.getGoodsSaleAmountStr()));
        tvMoneyPromotion.setText(getString(R.string.money_head2, PriceFormatter.format(orderInfo.getPromotionAmountStr())));
        // The promotion row is shown only when the promotion amount is above zero.
        flPromotionMoney.setVisibility(orderInfo.getPromotionAmountStr() > 0 ? View.VISIBLE : View.GONE);
        tvCountAmount.setText(getString(R.string.money_head2, PriceFormatter.format(orderInfo.getPayAmountStr())));
        // The floating red bag icon appears only when the share flag equals 1.
        ivFloatingWindow.setVisibility(orderInfo.getIsShareFlag() == 1 ? View.VISIBLE : View.GONE);

        // The row is cleared before the new buttons are added, so repeated resumes don't pile up
        // duplicate buttons.
        llBtns.removeAllViews();
        MyOrderManager.MANAGER.setDetailBtnRes(orderInfo, new MyOrderManager.DetailButtonView() {
            @Override
            public void showButtons(List<Integer> buttonTextList) {
                // A null or empty list hides the row; a null list also returns before the loop.
                llBtns.setVisibility(buttonTextList == null || buttonTextList.isEmpty() ? View.GONE : View.VISIBLE);
                if (buttonTextList == null) {
                    return;
                }
                for (int i = 0; i < buttonTextList.size(); i++) {
                    final TextView tv = (TextView) LayoutInflater.from(getContext())
                            .inflate(R.layout.view_order_bottom_btn, null);
                    // Only the last button is white on primary_red. With three buttons, the first
                    // two keep the default look and the third is highlighted.
                    if (i == buttonTextList.size() - 1) {
                        tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                        tv.setBackgroundResource(R.color.primary_red);
                    }
                    tv.setText(getString(buttonTextList.get(i)));
                    tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The action is picked by the button's label.
                            presenter.handleOrderStatus(orderInfo, tv.getText().toString());
                        }
                    });
                    // Every button gets weight 1 at full width and height, so n buttons split the
                    // row into n equal parts.
                    tv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.MATCH_PARENT, 1));
                    llBtns.addView(tv);
                }
            }
        });
    }

    @Override
    public void showRedBag(ShareRedBagBean redBag) {
        if (redBag == null) {
            return;
        }
        // The dialog reads its content list in the order name, total price, background image.
        List<String> contents = new ArrayList<>();
        contents.add(redBag.getName());
        contents.add(redBag.getTotalPrice());
        contents.add(redBag.getBatchBgImg());
        DialogBean dialogBean = new DialogBean();
        dialogBean.setContentList(contents);
        ShareRedBagDialogFragment.newInstance(dialogBean).show(getSupportFragmentManager(), "share_red_bag");
    }

    /**
     * The order can't be cancelled from here.
     */
    @Override
    public void showCancelRefused() {
        showToast(R.string.card_order_cancel_refused);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
