/*
 * Shows one points order loaded by OrderInputPresenter and offers the actions its state allows.
 * onCreate reads both ids from the intent and asks for the order. showOrderInfo fills the text,
 * keeps the bean for the phone number and decides which buttons are visible. Button taps go back
 * to the presenter with the same two ids, and getPresenter hands the presenter to the base
 * activity as the Releasable.
 */
package com.zalnevo.c.ui.mine.scorestore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.OrderInfoBean;

/**
 * A points order ("oreder_id", "order_store_id"): its state, shop and points; an unpaid or
 * undelivered order can be cancelled, a delivered one confirmed, and the service called.
 */
public class ScoreOrderInfoActivity extends BaseMvpActivity implements OrderInputContract.OrderInputViewContract,
        View.OnClickListener {

    private TextView tvOrderId;
    private TextView tvOrderStatus;
    private TextView tvShopName;
    private TextView tvScore;
    private View btnCancel;
    private View btnConfirm;
    private View tvServicePhone;
    private OrderInputContract.OrderInputPresenterContract presenter;
    private OrderInfoBean orderInfo;
    private String orderId;
    private String orderStoreId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_order_info);
        // Both ids are passed unchanged to every presenter call; orderStoreId may be null or
        // empty.
        orderId = getIntent().getStringExtra("oreder_id");
        orderStoreId = getIntent().getStringExtra("order_store_id");
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.score_order_info));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvOrderId = (TextView) findViewById(R.id.tv_order_id);
        tvOrderStatus = (TextView) findViewById(R.id.tv_order_status);
        tvShopName = (TextView) findViewById(R.id.tv_shop_name);
        tvScore = (TextView) findViewById(R.id.tv_score);
        btnCancel = findViewById(R.id.btn_cancel);
        btnConfirm = findViewById(R.id.btn_confirm);
        tvServicePhone = findViewById(R.id.tv_service_phone);
        btnCancel.setOnClickListener(this);
        btnConfirm.setOnClickListener(this);
        tvServicePhone.setOnClickListener(this);
        presenter = new OrderInputPresenter(this);
        presenter.loadOrderInfo(orderId, orderStoreId, false);
    }

    @Override
    public void showOrderInfo(OrderInfoBean infoBean) {
        // A null result keeps whatever was shown and the previously stored orderInfo.
        if (infoBean == null) {
            return;
        }
        orderInfo = infoBean;
        tvOrderId.setText(getString(R.string.score_order_no, infoBean.getOrderId()));
        int status = infoBean.getOrderStatus();
        tvOrderStatus.setText(OrderConfig.getOrderConfig(status).getStatusStr());
        tvShopName.setText(infoBean.getShopName());
        // Cast to int so the points print as a whole number through score_value.
        tvScore.setText(getString(R.string.score_value, String.valueOf((int) infoBean.getScoreAmountStr())));
        // Cancel shows only for TO_BE_PAID and PENDING_DELIVERY, and confirm only for
        // IN_DISTRIBUTION and WAIT_TAKE_BY_SELF. In any other state both are GONE, and the two
        // never show together.
        btnCancel.setVisibility(status == OrderConfig.TO_BE_PAID.getStatus()
                || status == OrderConfig.PENDING_DELIVERY.getStatus() ? View.VISIBLE : View.GONE);
        btnConfirm.setVisibility(status == OrderConfig.IN_DISTRIBUTION.getStatus()
                || status == OrderConfig.WAIT_TAKE_BY_SELF.getStatus() ? View.VISIBLE : View.GONE);
        // Hidden when the service phone is null or empty.
        tvServicePhone.setVisibility(TextUtils.isEmpty(infoBean.getServicePhone()) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancel:
                // The third argument is true only when orderStoreId is non-empty: "12" gives true,
                // while null or "" gives false.
                presenter.cancelOrder(orderId, orderStoreId, !TextUtils.isEmpty(orderStoreId));
                break;
            case R.id.btn_confirm:
                presenter.confirmReceipt(orderId, orderStoreId);
                break;
            case R.id.tv_service_phone:
                // Before the first order arrives there is no number to dial, so the tap does
                // nothing.
                if (orderInfo != null) {
                    presenter.dialPhone(orderInfo.getServicePhone());
                }
                break;
        }
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
