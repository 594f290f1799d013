/*
 * Lets the member buy a stored-value card from a recommended list and pay for it through Alipay or
 * WeChat. The presenter loads the recommendations into the adapter. Tapping a card parses its
 * extend JSON into selectedGoods and asks for cart info, and showCartInfo stores the real price
 * and enables the pay button. The radio group keeps the presenter's pay channel in step.
 * createOrder builds the order from selectedGoods, price and that channel, and the pay result is
 * queried again on every resume.
 */
package com.zalnevo.c.ui.mine.storagevaluecard;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.BuyCardRecommendBean;
import com.zalnevo.c.model.data.entity.CardGoodsInfoBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.ResCartBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.ui.mine.storagevaluecard.adapter.BuyValueCardItemAdapter;

import java.math.BigDecimal;

/**
 * Buys a value card from the recommended ones: pick a card, pick Alipay or WeChat, pay.
 */
public class BuyValueCardActivity extends BaseMvpActivity implements GoodsBuyContract.View2 {

    /**
     * payType of the order and pay channel: Alipay 33, WeChat 34.
     */
    private static final int PAY_ALIPAY = 33;
    private static final int PAY_WECHAT = 34;

    /**
     * Holds the recommended cards; each item's extend JSON describes the goods that is bought.
     */
    private BuyValueCardItemAdapter adapter;
    private TextView tvPayAmount;
    private View btnPay;
    private GoodsBuyContract.Presenter presenter;
    /**
     * selectedGoods is set by the last card tap and read by createOrder.
     */
    private GoodsBean selectedGoods;
    /**
     * price is the real pay amount from the last cart info, in the same unit that is shown on
     * screen.
     */
    private double price;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_value_card);
        TitleBar titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitleText(getString(R.string.storage_value_card));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        tvPayAmount = (TextView) findViewById(R.id.tv_pay_amount);
        btnPay = findViewById(R.id.btn_pay);
        // Pay stays disabled until showCartInfo runs, so createOrder is never reached with a null
        // selectedGoods or an unset price.
        btnPay.setEnabled(false);
        RecyclerView rvCards = (RecyclerView) findViewById(R.id.rv_cards);
        rvCards.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BuyValueCardItemAdapter(this);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                selectedGoods = GsonProvider.createGson().fromJson(adapter.getItem(position).getExtendJson(), GoodsBean.class);
                // The button is disabled again on each tap, so pay can't go out with the previous
                // card's price while the new cart info loads.
                btnPay.setEnabled(false);
                presenter.loadCartInfo(selectedGoods);
            }
        });
        rvCards.setAdapter(adapter);
        RadioGroup rgPay = (RadioGroup) findViewById(R.id.rg_pay);
        rgPay.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked id other than rb_wechat maps to Alipay.
                presenter.setPayChannel(checkedId == R.id.rb_wechat ? PAY_WECHAT : PAY_ALIPAY);
            }
        });
        btnPay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createOrder();
            }
        });
        // The presenter must exist before rgPay.check below, because check fires the change
        // listener, which calls presenter.setPayChannel.
        presenter = new BuyCardPresenter(this);
        // Alipay is the channel selected by default.
        rgPay.check(R.id.rb_alipay);
        presenter.loadRecommendations();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The presenter is asked for the pay result on every resume, including the first one after
        // onCreate.
        presenter.queryPayResult();
    }

    private void createOrder() {
        CardGoodsInfoBean.VirtualGoodsInfoBean virtualGoodsInfo = new CardGoodsInfoBean.VirtualGoodsInfoBean();
        // Goods and sku ids are parsed with Integer.valueOf, so ids that are not numeric throw
        // NumberFormatException here. The shop id below is parsed the same way.
        virtualGoodsInfo.setGoodsId(Integer.valueOf(selectedGoods.getGoodsId()));
        virtualGoodsInfo.setGoodsSkuId(Integer.valueOf(selectedGoods.getSkuId()));
        virtualGoodsInfo.setNum(1);
        virtualGoodsInfo.setPackAmount(0);
        CardGoodsInfoBean goodsInfo = new CardGoodsInfoBean();
        goodsInfo.setVirtualGoodsInfo(virtualGoodsInfo);
        goodsInfo.setChannel(218);
        goodsInfo.setMemberId(DqgApplication.getMemberId(this));
        goodsInfo.setToken(DqgApplication.getMemberToken(this));
        // The price is multiplied by 100 before formatting, so 49.9 becomes 4990.0.
        goodsInfo.setPayAmount(PriceFormatter.format(price * 100));
        // The pay type sent is the channel last set through the radio group, which is 33 or 34.
        goodsInfo.setPayType(presenter.getPayChannel());
        goodsInfo.setShopId(Integer.valueOf(DqgApplication.getShopId(this)));
        goodsInfo.setValueCardScene(1865);
        presenter.createOrder(goodsInfo);
    }

    @Override
    public void showRecommendations(BuyCardRecommendBean recommend) {
        // A null bean or a null section leaves the current list unchanged.
        if (recommend != null && recommend.getSectionOutput() != null) {
            adapter.setNewData(recommend.getSectionOutput().getRecommendList());
        }
    }

    @Override
    public void showCartInfo(ResCartBean cartInfo) {
        // The real pay price is converted through BigDecimal to a double. The display prefixes the
        // money head to the formatted value, while createOrder later scales the stored value by
        // 100.
        price = new BigDecimal(cartInfo.getRealPayPrice()).doubleValue();
        tvPayAmount.setText(getString(R.string.money_head) + PriceFormatter.format(price));
        btnPay.setEnabled(true);
    }

    @Override
    public boolean shouldShowPayHint() {
        return true;
    }

    @Override
    public void showRecommendError() {
        // On a recommendation error the list is cleared.
        adapter.setNewData(null);
    }

    @Override
    public void showPayCancelled() {
        showToast(R.string.pay_cancelled);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
