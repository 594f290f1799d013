/*
 * Shows one group-buy's detail, fetched by the group and order ids passed in the intent, and lets
 * a logged-in user join it by opening order input. The presenter calls showGroupDetail with the
 * loaded bean, which stores it in groupDetail and fills the views. It then either marks the group
 * full or starts a countdown that ticks once a second. join() reads groupDetail, so clicks before
 * the detail arrives do nothing. The countdown timer is the other shared state: each reload
 * replaces it and onDestroy cancels it.
 */
package com.zalnevo.c.ui.goods;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DateUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 参加全球拼团：团详情与剩余名额，参团后进入下单
 */
public class JoinGroupGoodsDetailsActivity extends BaseMvpActivity implements GroupDetailContract2.View2 {

    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group_count)
    TextView tvGroupCount;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_diff_count)
    TextView tvDiffCount;
    @BindView(R.id.tv_group_fill)
    TextView tvGroupFill;
    @BindView(R.id.tv_want_join)
    TextView tvWantJoin;

    private GroupDetailContract2.Presenter presenter;
    /**
     * Holds the last bean passed to showGroupDetail and stays null until the first load; join()
     * treats null as "not ready".
     */
    private GroupDetailBean groupDetail;
    private CountDownTimer countDownTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_o2o_group_goods_details);
        ButterKnife.bind(this);
        // The presenter receives this view so it can call showGroupDetail back, and it has to
        // exist before the load request at the end of onCreate.
        presenter = new GroupDetailPresenter3(this);
        titleBar.setTitleText(getString(R.string.o2o_group_title));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        // 按团号与订单号查询团详情
        presenter.loadGroupDetail(getIntent().getStringExtra("gbId"), getIntent().getStringExtra("orderId"));
    }

    @OnClick({R.id.tv_want_join, R.id.tv_more_grop, R.id.rl_introduce})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_want_join:
                join();
                break;
            case R.id.tv_more_grop:
                ActivityNavigator.openLimitGroupGoods(this);
                break;
            case R.id.rl_introduce:
                ActivityNavigator.openGroupIntro(this);
                break;
            default:
                break;
        }
    }

    /**
     * 以团号下单参团
     */
    private void join() {
        // Login is checked before the detail, so a guest is sent to log in even when the detail
        // has not loaded yet.
        if (!ActivityNavigator.isLogin(this)) {
            ActivityNavigator.toLogin(this);
            return;
        }
        if (groupDetail == null) {
            return;
        }
        // Builds a one-store, one-item order: the group id travels on the store, the item is
        // preselected with quantity 1 and proType 999, and numeric ids become strings through +
        // "".
        OrderStoreBean orderStore = new OrderStoreBean();
        orderStore.setShopId(groupDetail.getShopId());
        orderStore.setStoreId(groupDetail.getStoreId() + "");
        orderStore.setStoreType(groupDetail.getStoreType());
        orderStore.setGroupId(String.valueOf(groupDetail.getGbId()));
        CartGoodsBean goods = new CartGoodsBean();
        goods.setGoodsId(groupDetail.getGoodsId() + "");
        goods.setSkuId(groupDetail.getSkuId() + "");
        goods.setSelected(true);
        goods.setBuyNum(1);
        goods.setProType(999);
        goods.setProId(groupDetail.getProId());
        List<CartGoodsBean> goodsList = new ArrayList<>();
        goodsList.add(goods);
        orderStore.setGoodsList(goodsList);
        ActivityNavigator.openOrderInput(this, orderStore);
    }

    @Override
    public void showGroupDetail(GroupDetailBean bean) {
        groupDetail = bean;
        Glide.with(this).load(bean.getCoverImage()).error(R.drawable.ic_default).into(ivIcon);
        // Falls back to the SKU name when the short title is null or empty.
        tvTitle.setText(TextUtils.isEmpty(bean.getShortTitle()) ? bean.getSkuName() : bean.getShortTitle());
        tvGroupCount.setText(getString(R.string.join_group_need_count, bean.getNeedJoinCount()));
        tvPrice.setText(getString(R.string.money_head2, bean.getGoodsPrice()));
        tvDiffCount.setText(String.valueOf(bean.getOddJoinCount()));
        // 名额已满或已成团时不能再参团
        boolean full = bean.getOddJoinCount() == 0 || bean.getGbStatus() == 1;
        // full is true when the remaining count is 0 or getGbStatus() is 1; for example, 2 places
        // left with status 1 still counts as full. Full shows the fill notice, disables joining
        // and hides the countdown row; otherwise the timer starts from getSurplusTime()
        // milliseconds.
        tvGroupFill.setVisibility(full ? View.VISIBLE : View.GONE);
        tvWantJoin.setEnabled(!full);
        findViewById(R.id.ll_time_count_down).setVisibility(full ? View.GONE : View.VISIBLE);
        if (!full) {
            startCountDown(bean.getSurplusTime());
        }
    }

    /**
     * 倒计时团的剩余时间，到时不能再参团
     */
    private void startCountDown(long millis) {
        // Cancelling the earlier timer stops a reloaded detail from running two timers that write
        // to the same three text views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        final TextView tvPanicTimeHour = (TextView) findViewById(R.id.tv_panic_time_hour);
        final TextView tvPanicTimeMinute = (TextView) findViewById(R.id.tv_panic_time_minute);
        final TextView tvPanicTimeSecond = (TextView) findViewById(R.id.tv_panic_time_second);
        // Counts down from millis in one-second steps; each tick splits the remaining time into
        // hour, minute and second text through DateUtils.
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                tvPanicTimeHour.setText(DateUtils.padTwoDigits(DateUtils.getHours(millisUntilFinished)));
                tvPanicTimeMinute.setText(DateUtils.padTwoDigits(DateUtils.getMinutes(millisUntilFinished)));
                tvPanicTimeSecond.setText(DateUtils.padTwoDigits(DateUtils.getSeconds(millisUntilFinished)));
            }

            @Override
            public void onFinish() {
                // CountDownTimer does not deliver a tick at zero before onFinish, so the clock is
                // zeroed here and joining is then disabled.
                onTick(0);
                tvWantJoin.setEnabled(false);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy() so no tick can write to the views of a destroyed
        // activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }
}
