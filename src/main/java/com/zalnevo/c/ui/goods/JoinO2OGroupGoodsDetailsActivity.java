/*
 * Shows an O2O group-buy's detail, with member avatars, prices, the minimum purchase and a live
 * countdown, and lets a logged-in user ask the presenter whether joining is allowed. Data arrives
 * through presenter callbacks: showGroupDetail stores the bean and requests a share link, and
 * showShareLink builds the share message from rendered images. openGroupOrderInput builds the
 * order once validation passes, while showJoinGroupError only shows the reason as a toast.
 * groupDetail, shareMessage and countDownTimer are the shared state. The join and share actions do
 * nothing until a detail has loaded, and when the timer runs out the detail is reloaded.
 */
package com.zalnevo.c.ui.goods;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ShareImages;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.R;
import com.zalnevo.c.global.config.ShareConfig;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.flowlayout.TagFlowLayout;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GroupDetailBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.c.wxapi.ShareParameter;

import java.util.ArrayList;
import java.util.List;

/**
 * 参加 O2O 拼团：团详情、剩余名额与倒计时，校验通过后下单参团
 */
public class JoinO2OGroupGoodsDetailsActivity extends BaseShareActivity implements GroupShareContract2.View2 {

    @BindView(R.id.tv_panic_time_hour)
    TextView tvPanicTimeHour;
    @BindView(R.id.tv_panic_time_minute)
    TextView tvPanicTimeMinute;
    @BindView(R.id.tv_panic_time_second)
    TextView tvPanicTimeSecond;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.iv_icon)
    ImageView ivIcon;
    @BindView(R.id.iv_country)
    ImageView ivCountry;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_group_count)
    TextView tvGroupCount;
    @BindView(R.id.tv_already_sale)
    TextView tvAlreadySale;
    @BindView(R.id.tv_old_price)
    TextView tvOldPrice;
    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.rl_content)
    RelativeLayout rlContent;
    @BindView(R.id.tfl_options)
    TagFlowLayout tflOptions;
    @BindView(R.id.rl_introduce)
    RelativeLayout rlIntroduce;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.tv_more_grop)
    TextView tvMoreGrop;
    @BindView(R.id.tv_want_join)
    TextView tvWantJoin;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.tv_diff_count)
    TextView tvDiffCount;
    @BindView(R.id.ll_group_number)
    LinearLayout llGroupNumber;
    @BindView(R.id.ll_group_not_fill)
    LinearLayout llGroupNotFill;
    @BindView(R.id.tv_group_fill)
    TextView tvGroupFill;
    @BindView(R.id.tv_min_buy_count)
    TextView tvMinBuyCount;
    @BindView(R.id.tv_spec)
    TextView tvSpec;
    @BindView(R.id.ll_time_count_down)
    LinearLayout llTimeCountDown;

    private GroupShareContract2.Presenter presenter;
    /**
     * Set by showGroupDetail; openGroupOrderInput and showShareLink read it directly, so they run
     * only after a detail has loaded.
     */
    private GroupDetailBean groupDetail;
    private CountDownTimer countDownTimer;
    /**
     * Built only once both share images are ready; while it is null, tapping the share icon does
     * nothing.
     */
    private ShareMessage shareMessage;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_join_o2o_group_goods_details);
        ButterKnife.bind(this);
        presenter = new GroupSharePresenter(this);
        titleBar.setTitleText(getString(R.string.o2o_group_title));
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setRightIcon(R.drawable.ic_white_share);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                }
            }
        });
        // 按团号与订单号查询团详情
        presenter.loadGroupDetail(getIntent().getStringExtra("gbId"), getIntent().getStringExtra("orderId"));
    }

    @OnClick({R.id.rl_introduce, R.id.tv_more_grop, R.id.tv_want_join})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_introduce:
                ActivityNavigator.openO2OGroupIntro(this);
                break;
            case R.id.tv_more_grop:
                ActivityNavigator.openO2OGroup(this, 0);
                break;
            case R.id.tv_want_join:
                // A guest is sent to log in. For a logged-in user, validation runs only once the
                // detail has loaded: it passes false with gbId, skuId and proId, and the presenter
                // answers through openGroupOrderInput or showJoinGroupError.
                if (!ActivityNavigator.isLogin(this)) {
                    ActivityNavigator.toLogin(this);
                } else if (groupDetail != null) {
                    // 校验能否参团，通过后回到 openGroupOrderInput 下单
                    presenter.validateJoinGroup(false, groupDetail.getGbId(), groupDetail.getSkuId(), groupDetail.getProId());
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showGroupDetail(GroupDetailBean bean) {
        groupDetail = bean;
        // A successful load hides the error page in case it was showing.
        errorPage.setVisibility(View.GONE);
        Glide.with(this).load(bean.getCoverImage()).error(R.drawable.ic_default).into(ivIcon);
        Glide.with(this).load(bean.getProduceIcon()).into(ivCountry);
        tvTitle.setText(TextUtils.isEmpty(bean.getShortTitle()) ? bean.getSkuName() : bean.getShortTitle());
        tvGroupCount.setText(getString(R.string.join_group_need_count, bean.getNeedJoinCount()));
        tvAlreadySale.setText(getString(R.string.join_group_sales, bean.getSalesVolume()));
        tvOldPrice.setText(getString(R.string.money_head2, bean.getGoodsPrimePrice()));
        // setFlags replaces every paint flag with strike-through only, so the anti-aliasing it
        // cleared is switched back on by the next line.
        tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tvOldPrice.getPaint().setAntiAlias(true);
        tvPrice.setText(getString(R.string.money_head2, bean.getGoodsPrice()));
        tvSpec.setText(bean.getSpecName());
        tvMinBuyCount.setText(getString(R.string.join_group_min_buy, bean.getMinBuyCount() + bean.getMinBuyCountUnit()));
        tvDiffCount.setText(String.valueOf(bean.getOddJoinCount()));
        // Cleared first so that a reload, such as the one the countdown triggers, does not append
        // a second row of avatars.
        llGroupNumber.removeAllViews();
        if (bean.getMemberList() != null) {
            // Adds one slot per needed member, up to 5. Slot i shows member i's photo when that
            // member exists and a placeholder head otherwise, and only slot 0 shows the tag. For
            // example, a need of 3 with 1 member gives one photo and two placeholders, and a need
            // of 8 with 6 members gives five photos. A null member list leaves the row empty.
            for (int i = 0; i < bean.getNeedJoinCount() && i < 5; i++) {
                View itemView = LayoutInflater.from(this).inflate(R.layout.item_o2o_group_number, llGroupNumber, false);
                ImageView avatar = (ImageView) itemView.findViewById(R.id.riv_number);
                if (i < bean.getMemberList().size()) {
                    Glide.with(this).load(bean.getMemberList().get(i).getMemberPhoto()).error(R.drawable.ic_default_circle).into(avatar);
                } else {
                    avatar.setImageResource(R.drawable.ic_join_group_default_head);
                }
                itemView.findViewById(R.id.tv_number_tag).setVisibility(i == 0 ? View.VISIBLE : View.GONE);
                llGroupNumber.addView(itemView);
            }
        }
        // 名额已满或已成团时不能再参团
        boolean full = bean.getOddJoinCount() == 0 || bean.getGbStatus() == 1;
        // full is true when no places remain or getGbStatus() is 1. A full group swaps the
        // not-full row and the countdown for the fill notice, disables joining and starts no
        // timer.
        llGroupNotFill.setVisibility(full ? View.GONE : View.VISIBLE);
        llTimeCountDown.setVisibility(full ? View.GONE : View.VISIBLE);
        tvGroupFill.setVisibility(full ? View.VISIBLE : View.GONE);
        tvWantJoin.setEnabled(!full);
        if (!full) {
            startCountDown(bean.getSurplusTime());
        }
        // A share link is requested after every load, including reloads driven by the timer, and
        // its result comes back through showShareLink.
        presenter.createShareLink("/pages/groupBuy/joinGroup/joinGroup", bean.getGoodsId(), bean.getGbId(), bean.getProId(), 0, 5);
    }

    private void startCountDown(long millis) {
        // Any previous timer is cancelled so a reload never leaves two timers writing the same
        // clock views.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        countDownTimer = new CountDownTimer(millis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Whole seconds are split into zero-padded hours, minutes and seconds. For
                // example, 3,725,000 ms is 3725 s, which shows as 01, 02 (125 / 60) and 05. Hours
                // above 99 print in full, such as 100.
                long seconds = millisUntilFinished / 1000;
                tvPanicTimeHour.setText(String.format("%02d", seconds / 3600));
                tvPanicTimeMinute.setText(String.format("%02d", seconds % 3600 / 60));
                tvPanicTimeSecond.setText(String.format("%02d", seconds % 60));
            }

            @Override
            public void onFinish() {
                // Rather than disabling the button, this reloads the detail with the same intent
                // ids, and showGroupDetail decides from the fresh data whether joining is still
                // possible.
                presenter.loadGroupDetail(getIntent().getStringExtra("gbId"), getIntent().getStringExtra("orderId"));
            }
        }.start();
    }

    /**
     * 参团校验通过，带团号进入下单
     */
    @Override
    public void openGroupOrderInput() {
        // Called by the presenter after validation passes. Builds one store holding one
        // preselected item with the group id and proType 1821, then opens flash-pay order input
        // with a one-element list.
        OrderStoreBean orderStore = new OrderStoreBean();
        orderStore.setShopId(groupDetail.getShopId());
        orderStore.setStoreId(groupDetail.getStoreId() + "");
        orderStore.setStoreType(groupDetail.getStoreType());
        orderStore.setGroupId(String.valueOf(groupDetail.getGbId()));
        CartGoodsBean goods = new CartGoodsBean();
        goods.setGoodsId(groupDetail.getGoodsId() + "");
        goods.setSkuId(groupDetail.getSkuId() + "");
        goods.setSelected(true);
        goods.setProType(1821);
        goods.setProId(groupDetail.getProId());
        // With pricing method 391, the minimum purchase is sent as a weight value; otherwise it
        // becomes the buy count, so a minimum of 2 gives buyNum 2.
        if (groupDetail.getPricingMethod() == 391) {
            goods.setPricingMethod(391);
            goods.setWeightValue(groupDetail.getMinBuyCount());
        } else {
            goods.setBuyNum(groupDetail.getMinBuyCount());
        }
        List<CartGoodsBean> goodsList = new ArrayList<>();
        goodsList.add(goods);
        orderStore.setGoodsList(goodsList);
        ArrayList<OrderStoreBean> orderStores = new ArrayList<>();
        orderStores.add(orderStore);
        ActivityNavigator.openFlashPayOrderInput(this, orderStores);
    }

    @Override
    public void showShareLink(final ShareShortLinkBean shortLink) {
        // Renders share images from getXcxCodeUrl() and the loaded detail's cover, title, prices,
        // unit and needed count; the images arrive later through the callback below.
        ShareImages.shareO2OGroupGoods(this, "", shortLink.getXcxCodeUrl(), groupDetail.getCoverImage(),
                groupDetail.getShortTitle(), groupDetail.getGoodsPrimePrice(), groupDetail.getGoodsPrice(),
                groupDetail.getSalesUnit(), groupDetail.getNeedJoinCount() + "",
                new ShareImages.ShareImageCallback() {
                    @Override
                    public void onPrepare() {
                    }

                    @Override
                    public void onBitmapReady(Bitmap bitmap) {
                    }

                    @Override
                    public void onTwoBitmapsReady(Bitmap bitmapBg, Bitmap qrBitmap) {
                        // Only the two-image callback builds the message, and only when a
                        // background bitmap exists; with a null background, shareMessage keeps its
                        // previous value.
                        if (bitmapBg != null) {
                            shareMessage = new ShareMessage();
                            shareMessage.setImageBitmap(bitmapBg);
                            shareMessage.setQrBitmap(qrBitmap);
                            shareMessage.setTitle(groupDetail.getShareTitle());
                            shareMessage.setPath(shortLink.getPath());
                            shareMessage.setHomeIndex(getString(R.string.home_index));
                            // Offers two share targets, each pairing a platform with a share type
                            // from ShareConfig.
                            shareMessage.setShareParameters(new ShareParameter[]{
                                    new ShareParameter(ShareConfig.WEIXIN, ShareConfig.UMMIN),
                                    new ShareParameter(ShareConfig.WEIXIN_CIRCLE, ShareConfig.PICTURE),
                            });
                        }
                    }
                });
    }

    @Override
    public void showJoinGroupError(String message) {
        showToast(message);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    protected void onDestroy() {
        // Cancelled before super.onDestroy() so a late onFinish cannot start a reload for a
        // destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }
}
