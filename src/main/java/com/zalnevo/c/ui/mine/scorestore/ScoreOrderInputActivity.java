/*
 * Shows one points-store goods read from the "score_order" extra and lets the member exchange
 * points for it, picked up at the shop. onCreate fills the goods views and asks the presenter for
 * the first address and for the shop's pickup times. The presenter answers through the show*
 * callbacks, and showOrderTime keeps the first offered time in bookTime. submit wraps the goods
 * and that time into a single-store order and hands it back to the presenter. onOrderCreated then
 * closes the screen.
 */
package com.zalnevo.c.ui.mine.scorestore;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.zalnevo.app.global.utils.AddressUtils;
import com.zalnevo.app.internal.base.BaseMapActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.AddressBean;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.OrderBookTimeBean;
import com.zalnevo.c.model.data.entity.ScoreGoodsBean;
import com.zalnevo.c.model.data.entity.ScoreOrderTimeBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Exchanges points for one goods of the points store ("score_order", with the member's points
 * under "user_score"): picked up at the shop, at the first time the shop offers.
 */
public class ScoreOrderInputActivity extends BaseMapActivity implements ScoreOrderContract.ScoreOrderViewContract {

    /**
     * delivery of getIntegralOrderTime: picked up at the shop.
     */
    private static final int DELIVERY_SELF_PICKUP = 0;

    /**
     * tvAddress, tvStoreName and tvOrderTime are filled later by the presenter callbacks, not in
     * onCreate.
     */
    private TextView tvAddress;
    private TextView tvStoreName;
    private TextView tvOrderTime;
    private EditText etRemark;
    private ScoreOrderContract.ScoreOrderPresenterContract presenter;
    /**
     * goods is required from the intent, because the rest of onCreate and submit read from it
     * without a null check.
     */
    private ScoreGoodsBean goods;
    /**
     * bookTime is null until showOrderTime gets a non-empty time list, and it is reset to null
     * when a later answer is empty; submit refuses to build an order while it is null.
     */
    private OrderBookTimeBean bookTime;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_score_order_input);
        goods = (ScoreGoodsBean) getIntent().getSerializableExtra("score_order");
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.score_order_title));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // The cover, the name and the price in points come from goods; the member's own points are
        // shown exactly as the caller passed them in the EXTRA_USER_SCORE string.
        Glide.with(this).load(goods.getCoverImage()).into((ImageView) findViewById(R.id.iv_goods_cover));
        ((TextView) findViewById(R.id.tv_goods_name)).setText(goods.getGoodsName());
        ((TextView) findViewById(R.id.tv_goods_score)).setText(getString(R.string.score_value, goods.getSalePrice()));
        ((TextView) findViewById(R.id.tv_user_score)).setText(getIntent().getStringExtra(ScoreStoreActivity.EXTRA_USER_SCORE));
        tvAddress = (TextView) findViewById(R.id.tv_address);
        tvStoreName = (TextView) findViewById(R.id.tv_store_name);
        tvOrderTime = (TextView) findViewById(R.id.tv_order_time);
        etRemark = (EditText) findViewById(R.id.et_remark);
        findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });

        presenter = new ScoreOrderPresenter(this, 0);
        // Hands the support loader manager to the presenter before any load is started below.
        presenter.initLoader(getSupportLoaderManager());
        presenter.loadFirstAddress(DELIVERY_SELF_PICKUP);
        // Pickup times are asked for this goods and sku, the logged-in member's mobile, the
        // current shop and the goods' store id as a string.
        presenter.loadOrderTimes(DELIVERY_SELF_PICKUP, goods.getGoodsId(),
                DqgApplication.getLoginMember(this).getMobile(), DqgApplication.getShopId(this),
                goods.getSkuId(), String.valueOf(goods.getStoreId()));
    }

    private void submit() {
        // The toast uses the same text that showOrderTime puts on screen when no time is offered.
        if (bookTime == null) {
            showToast(R.string.score_order_no_time);
            return;
        }
        // The order always carries exactly one line with buyNum 1; its ids, name and promotion
        // fields are copied from goods.
        CartGoodsBean cartGoods = new CartGoodsBean();
        cartGoods.setGoodsId(goods.getGoodsId());
        cartGoods.setSkuId(goods.getSkuId());
        cartGoods.setGoodsName(goods.getGoodsName());
        cartGoods.setStoreId(String.valueOf(goods.getStoreId()));
        cartGoods.setProId(goods.getProId());
        cartGoods.setProType(goods.getProType());
        cartGoods.setBuyNum(1);
        List<CartGoodsBean> goodsList = new ArrayList<>();
        goodsList.add(cartGoods);

        // One store entry takes the delivery type and the start and end time from the chosen
        // bookTime slot.
        OrderStoreBean store = new OrderStoreBean();
        store.setStoreId(String.valueOf(goods.getStoreId()));
        store.setShopId(goods.getShopId());
        store.setDistributeType(bookTime.getDistributeType());
        store.setShippingStartTime(bookTime.getStartTime());
        store.setShippingEndTime(bookTime.getEndTime());
        // The remark is trimmed, so "  ring bell " is sent as "ring bell". The same trimmed text
        // is passed both inside the store and as the first argument of createOrder.
        store.setRemark(etRemark.getText().toString().trim());
        store.setGoodsList(goodsList);
        List<OrderStoreBean> stores = new ArrayList<>();
        stores.add(store);
        presenter.createOrder(store.getRemark(), 0, 0, stores);
    }

    @Override
    public void onOrderCreated() {
        finish();
    }

    @Override
    public void showOrderTime(ScoreOrderTimeBean orderTime) {
        // Only the first offered slot is used and the member cannot choose another. A null bean, a
        // null list or an empty list all clear bookTime.
        if (orderTime != null && orderTime.getTimeList() != null && !orderTime.getTimeList().isEmpty()) {
            bookTime = orderTime.getTimeList().get(0);
            tvOrderTime.setText(bookTime.getTimeInfo());
        } else {
            bookTime = null;
            tvOrderTime.setText(R.string.score_order_no_time);
        }
    }

    @Override
    public void showAddress(AddressBean addressBean) {
        // A null address shows an empty line rather than stale text.
        tvAddress.setText(addressBean == null ? "" : AddressUtils.getFullAddress(addressBean));
    }

    /**
     * The store list from the presenter is not shown here; submit takes the store from goods.
     */
    @Override
    public void showStores(List<OrderStoreBean> orderStoreBeans) {
    }

    @Override
    public void showShopDistance(String distance) {
        // Besides setting the distance text, this reveals the row that holds the store name by
        // making its parent visible.
        tvStoreName.setText(getString(R.string.score_shop_distance_m, distance));
        ((View) tvStoreName.getParent()).setVisibility(View.VISIBLE);
    }

    @Override
    protected Releasable getPresenter() {
        // The base activity receives the presenter as a Releasable.
        return presenter;
    }
}
