/*
 * Drives the account page of the app. It shows the member's header, counters and order badges, a
 * 4-column service grid, and a banner of recommendations, and it routes taps to other screens,
 * sending the user to login first for most of them. Data comes through the MineContract presenter
 * created in onCreateView. The presenter calls back into showServices, showRecommend,
 * showRecommendEmpty and showMember. Login and logout events from EventBus, and onVisible, refresh
 * the header through updateLoginState. A scroll listener swaps a static VIP mall image and an
 * animated GIF while the page scrolls, guarded by the vipAnimating flag and four AnimationSets.
 */
package com.zalnevo.c.ui.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.c.global.config.OrderConfig;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DeviceUtils;
import com.zalnevo.app.global.utils.PermissionUtils;
import com.zalnevo.app.global.utils.PhoneUtils;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.app.internal.base.BaseLazyFragment2;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ObservableScrollView;
import com.zalnevo.c.internal.widget.RoundIndicatorView;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.DualClickListener;
import com.zalnevo.c.internal.widget.dialog.PhoneDialogFragment;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.c.model.data.entity.MineServiceItemBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.codescaner.ScannerCodeActivity;
import com.zalnevo.app.ui.flashbuy.FlashPayActivity;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;
import com.zalnevo.c.ui.message.MyMessageActivity;
import com.zalnevo.app.ui.mine.address.AddressManageActivity;
import com.zalnevo.c.ui.mine.attention.MyAttentionActivity;
import com.zalnevo.c.ui.mine.card.CardPackageActivity;
import com.zalnevo.c.ui.mine.certificate.MyCertificateActivity;
import com.zalnevo.c.ui.mine.comment.MyCommentActivity;
import com.zalnevo.c.ui.mine.coupons.CouponsActivity;
import com.zalnevo.c.ui.mine.score.MyScoreActivity;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;
import com.zalnevo.c.ui.setting.SettingActivity;
import com.zalnevo.app.ui.store.StoreListActivity;
import com.zalnevo.c.ui.web.WebActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseLazyFragment2 implements MineContract.MineView {

    /**
     * All views bound below are filled by ButterKnife.bind in onCreateView and cleared by
     * unbinder.unbind in onDestroyView. They are only usable between those two calls.
     */
    @BindView(R.id.banner)
    ConvenientBanner banner;
    @BindView(R.id.ll_indicator)
    LinearLayout llIndicator;
    @BindView(R.id.rv_service_list)
    RecyclerView rvServiceList;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R.id.tv_user)
    TextView tvUser;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_discount_coupon)
    TextView tvDiscountCoupon;
    @BindView(R.id.tv_msg_num)
    TextView tvNumMsg;
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.tv_grow_count)
    TextView tvGrowCount;
    @BindView(R.id.iv_head_level)
    ImageView ivHeadLevel;
    @BindView(R.id.iv_member_code)
    ImageView ivMemberCode;
    @BindView(R.id.tv_num_unpay)
    TextView tvNumUnpay;
    @BindView(R.id.tv_num_undeliver)
    TextView tvNumUndeliver;
    @BindView(R.id.tv_num_untake)
    TextView tvNumUntake;
    @BindView(R.id.tv_num_delivering)
    TextView tvNumDelivering;
    @BindView(R.id.iv_crown)
    ImageView ivCrown;
    @BindView(R.id.rl_mine_banner)
    RelativeLayout rlMineBanner;
    @BindView(R.id.v_banner_gap)
    View vBannerGap;
    @BindView(R.id.iv_vip_mall_static)
    ImageView ivVipMallStatic;
    @BindView(R.id.iv_vip_mall_gif)
    ImageView ivVipMallGif;
    @BindView(R.id.rl_vip_mall_gif_view)
    RelativeLayout rlVipMallGifView;
    @BindView(R.id.scroll_view)
    ObservableScrollView scrollView;

    /**
     * Starts with no data. The list arrives through showServices, and the item click listener
     * reads service types back from that list.
     */
    private MineServiceAdapter serviceAdapter;
    private Unbinder unbinder;
    private MineContract.MinePresenter presenter;
    /**
     * Last member passed to showMember, null until the first one arrives. It drives the flag for
     * fetchMember and the grow-value and VIP-mall taps. showLoggedOutState does not reset it.
     */
    private MemberBean memberBean;

    /**
     * Request code matched in onRequestPermissionsResult to start ScannerCodeActivity once
     * permissions are granted.
     */
    private static final int REQUEST_CODE_SCAN = 101;
    /**
     * Request code used by the scan button's permission request. On grant,
     * onRequestPermissionsResult opens FlashPayActivity.
     */
    private static final int REQUEST_CODE_CAMERA = 103;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_mine, null);
        // Binding must come first: onViewCreated and every presenter callback touch the bound
        // views.
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is made for each view. getPresenter hands it to the base class as a
        // Releasable.
        presenter = new MinePresenterImpl(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Needs the bound scrollView and VIP images, so it only works after the bind in
        // onCreateView.
        setupAnimations();
        adjustBannerHeight();
        // Paired with the unregister in onDestroyView. EventBus throws if the same subscriber
        // registers twice, so each view creation must be matched by a destroy.
        EventBus.getDefault().register(this);
        GridLayoutManager gm = new GridLayoutManager(getContext(), 4);
        // Nested scrolling is off so the grid moves with the surrounding ObservableScrollView
        // instead of scrolling on its own.
        rvServiceList.setNestedScrollingEnabled(false);
        rvServiceList.setLayoutManager(gm);
        serviceAdapter = new MineServiceAdapter(getContext(), null);

        serviceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatches on the service type of the tapped item. Types with no case are
                // ignored.
                switch (serviceAdapter.getData().get(position).getServiceType()) {
                    case 152:
                        //地址管理
                        BiTracker.trackEvent("", "", System.currentTimeMillis());
                        Intent intentAddress = new Intent(getActivity(), AddressManageActivity.class);
                        // Login gate used across this switch: a logged-out user is sent to login,
                        // and the target screen is not opened afterwards.
                        if (ActivityNavigator.isLogin(getActivity())) {
                            startActivity(intentAddress);
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }

                        break;
                    case 161:
                        if (ActivityNavigator.isLogin(getActivity())) {
                            ActivityNavigator.openO2OGroup(getActivity(), 1);
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }
                        break;
                    // This entry opens its web page without a login check.
                    case 160:
                        //宝宝空间
                        WebActivity.start(getActivity(), "", getString(R.string.baby_space_url));
                        break;
                    case 170:
                        //卡包
                        if (ActivityNavigator.isLogin(getActivity())) {
                            Intent intent = new Intent(getContext(), CardPackageActivity.class);
                            startActivity(intent);
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }
                        break;
                    case 151:
                        //邀请好友
                        if (ActivityNavigator.isLogin(getActivity())) {
                            WebActivity.start(getContext(), "", getString(R.string.invitation_url));
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }
                        break;
                    case 156:
                        BiTracker.trackEvent("", "", System.currentTimeMillis());
                        if (ActivityNavigator.isLogin(getActivity())) {
                            ActivityNavigator.openCollect(getActivity());
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }
                        break;
                    case 157:
                        //我的关注
                        BiTracker.trackEvent("", "", System.currentTimeMillis());
                        Intent intentAttention = new Intent(getActivity(), MyAttentionActivity.class);
                        if (ActivityNavigator.isLogin(getActivity())) {
                            startActivity(intentAttention);
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }
                        break;
                    case 155:
                        //我的评价
                        BiTracker.trackEvent("", "", System.currentTimeMillis());
                        Intent comment = new Intent(getActivity(), MyCommentActivity.class);
                        if (ActivityNavigator.isLogin(getActivity())) {
                            startActivity(comment);
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }
                        break;
                    case 153:
                        //我的证书
                        BiTracker.trackEvent("", "", System.currentTimeMillis());
                        Intent certificate =
                                new Intent(getContext(), MyCertificateActivity.class);
                        if (ActivityNavigator.isLogin(getActivity())) {
                            startActivity(certificate);
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }
                        break;
                    // The shop list opens without a login check.
                    case 154:
                        BiTracker.trackEvent("", "", System.currentTimeMillis());
                        ActivityNavigator.openShopList(getActivity());
                        break;
                    case 158:
                        //在线客服
                        BiTracker.trackEvent("", "", System.currentTimeMillis());
                        if (ActivityNavigator.isLogin(getContext())) {
                            WebActivity.start(getActivity(), "", getString(R.string.customer_service_url));
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }
                        break;
                    case 159:
                        //设置
                        BiTracker.trackEvent("", "", System.currentTimeMillis());
                        // Settings opens without a login check.
                        Intent setting = new Intent(getContext(), SettingActivity.class);
                        startActivity(setting);
                        break;
                }
            }
        });

        rvServiceList.setAdapter(serviceAdapter);

        // Results come back through showServices, which fills the adapter attached just above.
        presenter.loadServices();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters before the views are unbound, so no event handler can reach a cleared view
        // after this.
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    //调整Banner高度
    private void adjustBannerHeight() {
        // The banner is sized as 160/750 of the screen width. For example, a 1080 px wide screen
        // gives 1080 * 160 / 750 = 230 px. Multiplying before dividing keeps the integer result
        // from truncating early.
        int height = 160;
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        layoutParams.height = ScreenUtils.getScreenWidth() * height / 750;
        banner.setLayoutParams(layoutParams);

        // The container gets the same height so it wraps the banner exactly.
        ViewGroup.LayoutParams lp = rlMineBanner.getLayoutParams();
        lp.height = ScreenUtils.getScreenWidth() * height / 750;
        rlMineBanner.setLayoutParams(lp);
    }

    //对于vip滑动点
    boolean vipAnimating = false;
    /**
     * Each set shares its interpolator across its children. setupAnimations fills the sets and
     * gives each a 350 ms duration.
     */
    AnimationSet gifHideAnimation = new AnimationSet(true);
    AnimationSet gifShowAnimation = new AnimationSet(true);
    AnimationSet staticHideAnimation = new AnimationSet(true);
    AnimationSet staticShowAnimation = new AnimationSet(true);

    /**
     * Shared by all four sets and tells them apart by identity. The static-show start raises
     * vipAnimating, and the GIF-show start clears it, so repeated scroll callbacks in one scroll
     * don't restart the swap. A hide's end makes its view INVISIBLE so it stays hidden after the
     * animation.
     */
    private Animation.AnimationListener animationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation animation) {
            if (animation.equals(staticShowAnimation)) {
                vipAnimating = true;
            } else if (animation.equals(gifShowAnimation)) {
                vipAnimating = false;
            }
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            if (animation.equals(staticHideAnimation)) {
                ivVipMallStatic.setVisibility(View.INVISIBLE);
            } else if (animation.equals(gifHideAnimation)) {
                ivVipMallGif.setVisibility(View.INVISIBLE);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {

        }
    };

    private void setupAnimations() {

        // Shrinks to nothing toward the view's left edge at its vertical centre. scaleShow
        // reverses this about the same pivot.
        ScaleAnimation scaleGone = new ScaleAnimation(1.0f, 0.0f, 1.0f,
                0.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        ScaleAnimation scaleShow = new ScaleAnimation(0.0f, 1.0f, 0.0f,
                1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0.5f);

        AlphaAnimation alphaHide = new AlphaAnimation(1.0f, 0.0f);
        AlphaAnimation alphaShow = new AlphaAnimation(0.0f, 1.0f);

        gifHideAnimation.addAnimation(scaleGone);
        gifHideAnimation.addAnimation(alphaHide);
        gifHideAnimation.setDuration(350);

        gifShowAnimation.addAnimation(alphaShow);
        gifShowAnimation.addAnimation(scaleShow);
        gifShowAnimation.setDuration(350);

        gifShowAnimation.setAnimationListener(animationListener);
        gifHideAnimation.setAnimationListener(animationListener);

        staticHideAnimation.addAnimation(scaleGone);
        staticHideAnimation.addAnimation(alphaHide);
        staticHideAnimation.setDuration(350);
        staticHideAnimation.setAnimationListener(animationListener);


        // Replaces the field's earlier instance. The listener compares against the field at
        // callback time, so this new set is the one it recognises.
        staticShowAnimation = new AnimationSet(true);
        staticShowAnimation.addAnimation(scaleShow);
        staticShowAnimation.addAnimation(alphaShow);
        staticShowAnimation.setDuration(350);
        staticShowAnimation.setAnimationListener(animationListener);


        // Plays the animated drawable in the GIF view, which is the one visible while the page is
        // still.
        Glide.with(this)
                .load(R.drawable.ic_vip_mall_gif)
                .asGif()
                .into(ivVipMallGif);

        scrollView.setScrollViewListener(new ObservableScrollView.ScrollViewListener() {
            @Override
            public void onScrolled(ObservableScrollView scrollView, int x, int y, int oldx,
                                   int oldy) {
                // Any vertical movement starts the swap to the static image, unless a swap is
                // already under way.
                if (Math.abs(y - oldy) > 0) {
                    if (!vipAnimating) {
                        ivVipMallStatic.setVisibility(View.VISIBLE);
                        ivVipMallStatic.startAnimation(staticShowAnimation);
                        ivVipMallGif.startAnimation(gifHideAnimation);
                    }
                }
            }

            @Override
            public void onScrollStopped() {
                ivVipMallGif.setVisibility(View.VISIBLE);
                ivVipMallGif.startAnimation(gifShowAnimation);
                ivVipMallStatic.startAnimation(staticHideAnimation);
            }
        });
    }

    /**
     * Runs on the main thread because it updates views. Event types not listed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg event) {
        switch (event.type) {
            case GRAY_MODULE_CONFIG_CHANGED:
                presenter.loadServices();
                break;
            case LOGIN:
                updateLoginState();
                break;
            case LOGOUT:
                showLoggedOutState();
                break;
        }
    }

    @Override
    public void onVisible() {
        super.onVisible();
        // Reapplies the light status bar and refreshes the header every time this callback runs.
        StatusBarUtils.applyStatusBarLightMode(getActivity());
        updateLoginState();
    }

    public void updateLoginState() {
        if (ActivityNavigator.isLogin(getActivity())) {
            // The flag is true only while no member has been stored by showMember in this fragment
            // instance.
            presenter.fetchMember(memberBean == null);
        } else {
            showLoggedOutState();
        }
        // Recommendations are fetched whether or not the user is logged in.
        presenter.fetchRecommend(false);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    /**
     * Every id listed here is routed to onClick. The switch compares against R.id constants, so a
     * listed id that matches no case does nothing.
     */
    @OnClick({2131756141, 2131755700, 2131755694, 2131756136, 2131756139, 2131756142, 2131756143, 2131756145,
            2131756147, 2131756149, 2131756155, 2131756130, 2131755702, 2131756153, 2131755698, 2131756158, 2131756137,
            2131756159, 2131755620})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fl_scan: // 点击扫码
                // This login check goes through DqgApplication, whereas the other cases use
                // ActivityNavigator.
                if (DqgApplication.isLoggedIn(getActivity())) {
                    // If either camera or storage access is missing, both are requested together.
                    // Only when both are already granted does the pay screen open directly.
                    if (PermissionUtils.isPermissionDenied(getActivity(), Manifest.permission.CAMERA) ||
                            PermissionUtils.isPermissionDenied(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionUtils.requestPermissions(this,
                                REQUEST_CODE_CAMERA,
                                new String[]{
                                        Manifest.permission.CAMERA,
                                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                                });
                    } else {
                        Intent intent = new Intent(getActivity(), FlashPayActivity.class);
                        startActivity(intent);
                    }
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
            case R.id.fl_member_code:
                // 会员码
                if (ActivityNavigator.isLogin(getActivity())) {
                    ActivityNavigator.openMemberCode(getActivity());
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
            case R.id.fl_order:
                // 我的订单
                openOrderList(OrderConfig.ALL.getStatus(), "", true);
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                break;
            case R.id.ll_unpaid:
                // 待付款
                openOrderList(OrderConfig.TO_BE_PAID.getStatus(), "", false);
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                break;
            case R.id.ll_untake:
                // 待提货
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                openOrderList(OrderConfig.WAIT_TAKE_BY_SELF.getStatus(), "", false);
                break;
            case R.id.ll_undelivered:
                // 待派送
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                openOrderList(OrderConfig.PENDING_DELIVERY.getStatus(), "", false);
                break;
            case R.id.ll_delivering:
                // 派送中
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                openOrderList(OrderConfig.IN_DISTRIBUTION.getStatus(), "", false);
                break;
            case R.id.ll_future:
                // 未来星
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                if (ActivityNavigator.isLogin(getActivity())) {
                    WebActivity.start(getActivity(), "", getString(R.string.future_start_url));
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
            case R.id.ll_members:
                // 会员
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                if (ActivityNavigator.isLogin(getActivity())) {
                    ActivityNavigator.openVip(getActivity());
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;

            case R.id.tv_service_tel:
                // 拨打电话
                callPhone(getString(R.string.customer_service_tel));
                break;
            case R.id.iv_avatar: // 点击登录
                if (ActivityNavigator.isLogin(getActivity())) {
                    ActivityNavigator.openPersonInfo(getActivity(), null);
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
            // Opens the VIP screen with no login check.
            case R.id.rl_top:
                ActivityNavigator.openVip(getActivity());
                break;
            case R.id.ll_value_card:
                // 储值卡
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                if (ActivityNavigator.isLogin(getActivity())) {
                    ActivityNavigator.openStorageValueCard(getActivity());
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
            case R.id.ll_score:
                // 我的积分
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                if (ActivityNavigator.isLogin(getActivity())) {
                    startActivity(new Intent(getActivity(), MyScoreActivity.class));
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }

                break;
            case R.id.ll_discount_coupon:
                // 优惠券
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                if (ActivityNavigator.isLogin(getActivity())) {
                    CouponsActivity.start(getContext());
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
            case R.id.rl_message:
                // 我的消息
                if (ActivityNavigator.isLogin(getActivity())) {
                    MyMessageActivity.start(getActivity());
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
            case R.id.ll_grow:
                // Does nothing until a member has been loaded.
                if (memberBean != null) {
                    ActivityNavigator.openGrowValue(getActivity(), memberBean.getSort(), memberBean.getGrowthValue());
                }
                break;
            case R.id.rl_vip_mall_gif_view:
                if (ActivityNavigator.isLogin(getActivity())) {
                    // Passes level 0 when no member has been loaded yet.
                    ActivityNavigator.openVipMall(getActivity(), memberBean != null ? memberBean.getLevel() : 0);
                } else {
                    ActivityNavigator.toLogin(getActivity());
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each request code leads to a different screen on grant. A code matching neither branch
        // is only passed to the superclass.
        if (requestCode == REQUEST_CODE_SCAN) {
            if (PermissionUtils.handlePermissionResult(getActivity(), permissions, grantResults)) {
                startScanner();
            }
        } else if (requestCode == REQUEST_CODE_CAMERA) {
            if (PermissionUtils.handlePermissionResult(getActivity(), permissions, grantResults)) {
                Intent intent = new Intent(getActivity(), FlashPayActivity.class);
                startActivity(intent);
            } else {
                // On denial, a toast asks the user to enable the camera permission. Its wording is
                // picked from the device model.
                String model = DeviceUtils.getDeviceModel();

                if (model.contains("")) {
                    showToast("请在小米安全中心打开相机权限");
                } else {
                    showToast("请在设置中打开相机权限");
                }
            }
        }
    }


    private void startScanner() {
        Intent intent = new Intent(getContext(), ScannerCodeActivity.class);
        startActivity(intent);
    }

    /**
     * 打开订单列表
     *
     * @param orderStatus  订单状态
     * @param subtitle     订单列表标题状态
     * @param setTitleIcon 是否设置Title状态
     */
    private void openOrderList(int orderStatus, String subtitle, boolean setTitleIcon) {
        // Logged-out users go to login. Otherwise the status, subtitle and title-icon flag are
        // packed into a GoMyOrderListParm for the list screen.
        if (ActivityNavigator.isLogin(getActivity())) {
            GoMyOrderListParm parm = new GoMyOrderListParm();
            parm.setOrderStatus(orderStatus);
            parm.setSubtitle(subtitle);
            parm.setSetTitleIcon(setTitleIcon);
            MyOrderListActivity.start(getContext(), parm);
        } else {
            ActivityNavigator.toLogin(getActivity());
        }
    }

    /**
     * Created on the first setupBanner call and reused on later ones, so the banner keeps the same
     * holder factory.
     */
    private CBViewHolderCreator bannerHolderCreator;

    private void setupBanner(final List<HomeRecommendBean> recommends) {
        // The page-change listener is attached only in this first-call branch. Its size check
        // therefore reads the list passed on that first call.
        if (bannerHolderCreator == null) {
            bannerHolderCreator = new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new ImageHolderView();
                }
            };
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // ignore
                }

                @Override
                public void onPageSelected(int position) {
                    // Highlights the dot whose index equals the selected page and clears the
                    // others. With a single item it does nothing. The null check covers a callback
                    // after the views were unbound.
                    if (recommends.size() > 1 && llIndicator != null) {
                        for (int i = 0; i < llIndicator.getChildCount(); i++) {
                            RoundIndicatorView indicator = (RoundIndicatorView) llIndicator.getChildAt(i);
                            if (i == position) {
                                indicator.setSelected(true);
                            } else {
                                indicator.setSelected(false);
                            }

                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    // ignore
                }
            });
        }

        // Rebuilds the dots before the pages are set, so the dot count matches the new list.
        buildIndicators(llIndicator, recommends.size());
        banner.setPages(bannerHolderCreator, recommends);
        // Auto-turning every 3000 ms starts only for more than one page and only if it is not
        // already turning.
        if (!banner.isTurning() && recommends.size() > 1) {
            banner.startTurning(3000);
        }
        // Looping is enabled only with two or more pages. A single banner stays still.
        if (recommends.size() > 1) {
            banner.setCanLoop(true);
        } else {
            banner.setCanLoop(false);
        }

        // Replaced on each call, so taps always index the latest list.
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeRecommendBean bean = recommends.get(position);

                // Plain substring match on the JSON text. Only the exact form "needLogin":true
                // with no space triggers the login gate; any other spelling is treated as not
                // needing login.
                if (bean.getExtendJson() != null &&
                        bean.getExtendJson().contains("\"needLogin\":true")) {
                    if (!DqgApplication.isLoggedIn(getContext())) {
                        ActivityNavigator.toLogin(getActivity());
                    } else {
                        handleBannerClick(bean);
                    }
                } else {
                    handleBannerClick(bean);
                }
            }
        });
    }

    private void buildIndicators(LinearLayout llIndicator, int count) {
        // Clears old dots and adds one per item, with the first selected. For example, 3 items
        // give 3 dots with dot 0 lit; a count of 0 leaves the row empty.
        llIndicator.removeAllViews();
        for (int i = 0; i < count; i++) {
            RoundIndicatorView indicator = new RoundIndicatorView(getContext());
            if (i == 0) {
                indicator.setSelected(true);
            }
            llIndicator.addView(indicator);
        }
    }

    @Override
    public void showRecommendEmpty() {
        // The banner container and the gap view are toggled opposite to each other. showRecommend
        // reverses this.
        rlMineBanner.setVisibility(View.GONE);
        vBannerGap.setVisibility(View.VISIBLE);
    }

    @Override
    public void showServices(List<MineServiceItemBean> services) {
        // Replaces the grid's whole list. The click listener reads service types from this new
        // data.
        serviceAdapter.setNewData(services);
    }

    @Override
    public void showRecommend(List<HomeRecommendBean> recommends) {
        // Shows the container before filling it through setupBanner.
        rlMineBanner.setVisibility(View.VISIBLE);
        vBannerGap.setVisibility(View.GONE);
        setupBanner(recommends);
    }

    @Override
    public void showMember(MemberBean member) {
        // Stored for the grow-value tap, the VIP mall level and the flag passed to fetchMember.
        this.memberBean = member;
        //在Application保存的登录会员中同步昵称和成就图标
        if (DqgApplication.getLoginMember(getActivity()) != null) {
            DqgApplication.getLoginMember(getActivity()).setNickName(member.getNickName());
            DqgApplication.getLoginMember(getActivity()).setAchieveIcon(member.getAchieveIcon());
        }
        //昵称显示
        if (TextUtils.isEmpty(member.getNickName())) {
            tvUser.setText(member.getMobile());
        } else {
            tvUser.setText(member.getNickName());
        }
        ivCrown.setVisibility(View.VISIBLE);
        rlHead.setBackgroundResource(R.drawable.ic_mine_top_female);
        //头像显示
        Glide.with(getActivity())
                .load(member.getPhoto())
                .placeholder(R.drawable.avatar_mine_default)
                .error(R.drawable.avatar_mine_default)
                .crossFade()
                .into(ivAvatar);
        //储值卡
        tvMoney.setText(member.getValueCardTotal());
        //积分
        tvScore.setText(member.getBalanceScore());
        //优惠券
        tvDiscountCoupon.setText(member.getCouponTotal());
        //背景头像显示
        ivCover.setImageResource(R.drawable.bg_head_cover_l);
        rlTop.setVisibility(View.VISIBLE);
        ivHeadLevel.setVisibility(View.VISIBLE);
        //头像顶部成长值显示
        tvGrowCount.setText(String.valueOf(member.getGrowthValue()));
        //显示等级图标
        Glide.with(this).load(member.getAchieveIcon()).into(ivHeadLevel);
        Glide.with(getActivity()).load(member.getAchieveIcon()).into(ivLevel);
        //消息数量
        if (TextUtils.isEmpty(member.getUnreadNewsTotal()) || getString(R.string.zero).equals(member.getUnreadNewsTotal())) {
            tvNumMsg.setVisibility(View.GONE);
        } else {
            tvNumMsg.setVisibility(View.VISIBLE);
            tvNumMsg.setText(formatBadge(member.getUnreadNewsTotal()));
        }
        //未付款数量
        if (getString(R.string.zero).equals(member.getWaitPayTotal())) {
            tvNumUnpay.setVisibility(View.GONE);
        } else {
            tvNumUnpay.setVisibility(View.VISIBLE);
            tvNumUnpay.setText(formatBadge(member.getWaitPayTotal()));

        }
        //未提货数量
        if (getString(R.string.zero).equals(member.getWaitExtractTotal())) {
            tvNumUntake.setVisibility(View.GONE);
        } else {
            tvNumUntake.setVisibility(View.VISIBLE);
            tvNumUntake.setText(formatBadge(member.getWaitExtractTotal()));
        }
        //未配送数量
        if (getString(R.string.zero).equals(member.getWaitDispatchTotal())) {
            tvNumUndeliver.setVisibility(View.GONE);
        } else {
            tvNumUndeliver.setVisibility(View.VISIBLE);
            tvNumUndeliver.setText(formatBadge(member.getWaitDispatchTotal()));
        }
        //配送中数量
        if (getString(R.string.zero).equals(member.getDispatchingTotal())) {
            tvNumDelivering.setVisibility(View.GONE);
        } else {
            tvNumDelivering.setVisibility(View.VISIBLE);
            tvNumDelivering.setText(formatBadge(member.getDispatchingTotal()));
        }

    }

    private String formatBadge(String content) {
        // Counts from 0 to 99 are returned unchanged, for example "5" stays "5". Empty input and
        // counts above 99 are replaced. Integer.valueOf throws NumberFormatException for
        // non-numeric text such as "1.5".
        if (TextUtils.isEmpty(content)) {
            content = "";
        } else if (Integer.valueOf(content) > 99) {
            content = "";
        }
        return content;
    }

    /**
     * Static, so a banner page keeps no reference to the fragment. ConvenientBanner calls
     * createView once per page and then UpdateUI with that page's data.
     */
    static class ImageHolderView implements Holder<HomeRecommendBean> {

        @BindView(R.id.iv_banner)
        ImageView imageView;

        @Override
        public View createView(Context context) {
            View root = View.inflate(context, R.layout.item_goods_list_banner_img, null);
            // Fills imageView through the ImageHolderView binding class. It must run before
            // UpdateUI uses imageView.
            ButterKnife.bind(this, root);
            return root;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeRecommendBean data) {
            // Loads with the application context, so the request is tied to the app's lifetime
            // rather than the fragment's. Rounded corners are applied, and the same default
            // drawable is used while loading and on error.
            Glide.with(DqgApplication.getAppContext())
                    .load(data.getImgUrl())
                    .transform(new BitmapTransformation[]{new RoundedCornerTransformation(DqgApplication.getAppContext())})
                    .error(R.drawable.ic_default_color)
                    .placeholder(R.drawable.ic_default_color)
                    .into(imageView);
        }
    }

    private void handleBannerClick(HomeRecommendBean bean) {
        // Dispatches on the recommendation's business type. Types with no case are ignored.
        switch (bean.getBizType()) {
            case 18:
                // 分类
                BiTracker.trackEvent("", String.valueOf(bean.getRecommendId()), System.currentTimeMillis());
                openRecommendCategory(bean);
                break;
            case 19:
                // 商品
                GoodsBean goodsBean = AllHarborMapper.toGoodsBean(bean, "");
                // Maps the recommendation to a GoodsBean and opens it. The last argument is
                // whether its proType equals 999.
                openStoreGoods(goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(), String.valueOf(goodsBean.getShopId()), goodsBean.getStoreType(), goodsBean.getProType() == 999);
                break;
            case 17:
                // 网页链接
                WebActivity.start(getContext(), bean.getRecommendTitle(), bean.getLinkUrl());
                break;
            case 879:
                // 会员
                ActivityNavigator.openLivePlayerWithConfirm(getActivity(), getFragmentManager(), bean.getBizLevel() == 0, bean.getLinkUrl());
                break;
            case 100:
                // 视频，优先使用链接地址
                if (!TextUtils.isEmpty(bean.getLinkUrl())) {
                    Uri uri = Uri.parse(bean.getLinkUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    Uri uri = Uri.parse(bean.getVideoUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                }
                break;
            case 672:
                // These three cases convert bizId with Integer.valueOf before opening the detail
                // screen.
                ActivityNavigator.openSubscribeDetails(getActivity(), Integer.valueOf(bean.getBizId()));
                break;
            case 673:
                ActivityNavigator.openRecipeDetail(getActivity(), Integer.valueOf(bean.getBizId()), false);
                break;
            case 674:
                ActivityNavigator.openArticleDetail(getActivity(), Integer.valueOf(bean.getBizId()), false);
                break;
            case 1752:
                ActivityNavigator.openBabySpace(getActivity());
                break;
        }
    }

    /**
     * 打开分类
     *
     * @param bean
     */
    private void openRecommendCategory(HomeRecommendBean bean) {
        // extendJson must hold a category JSON object. Gson returns null for null input, and
        // getCateLevel would then fail.
        GoodsCategoryBean category = GsonProvider.createGson().fromJson(bean.getExtendJson(),
                GoodsCategoryBean.class);
        String category1Id, category2Id;
        // A level-1 category is used as the top level with no sub-level. Otherwise its parent
        // becomes the top level and it becomes the sub-level. For example, level 2 with id "12"
        // and parent "3" gives ("3", "12").
        if (category.getCateLevel() == 1) {
            category1Id = category.getCateId();
            category2Id = "";
        } else {
            category1Id = category.getCateParentId();
            category2Id = category.getCateId();
        }
        // Goods type 63 opens the store list by the category's own id, whatever its level, instead
        // of the goods list.
        if (category.getGoodsType() == 63) {
            openStoreList(category.getCateId());
        } else {
            openGoodsList(category1Id, category2Id);
        }
    }

    private void openStoreList(String cateId) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        // The category id travels under the "cate_id" extra key.
        intent.putExtra("cate_id", cateId);
        startActivity(intent);
    }

    /**
     * 打开分类
     *
     * @param category1Id
     * @param category2Id
     */
    private void openGoodsList(String category1Id, String category2Id) {
        ActivityNavigator.openGoodsCate(getActivity(), category1Id, category2Id);
    }

    /**
     * 打开商品
     *
     * @param goodsId
     * @param supplierId
     * @param shopId
     * @param storeType
     */
    private void openStoreGoods(String goodsId, String supplierId, String shopId, int storeType, boolean isWareHouse) {
        // Note the argument order: storeType goes before shopId in the navigator call, unlike this
        // method's signature.
        ActivityNavigator.openCommonGoodsWithStats(getActivity(), goodsId, supplierId, storeType, shopId, isWareHouse);
    }

    public void showLoggedOutState() {
        // Resets the header, counters and badges to their logged-out look. memberBean is not
        // changed.
        tvUser.setText(getString(R.string.fast_login));
        rlHead.setBackgroundResource(R.drawable.ic_mine_top_male);
        ivAvatar.setImageResource(R.drawable.avatar_mine_default);
        tvMoney.setText(R.string.zero);
        tvScore.setText(R.string.zero);
        tvDiscountCoupon.setText(R.string.zero);
        ivCover.setImageResource(R.drawable.bg_head_cover_u);
        rlTop.setVisibility(View.GONE);
        ivHeadLevel.setVisibility(View.GONE);
        tvNumMsg.setVisibility(View.GONE);
        tvNumUnpay.setVisibility(View.GONE);
        tvNumUntake.setVisibility(View.GONE);
        tvNumUndeliver.setVisibility(View.GONE);
        tvNumDelivering.setVisibility(View.GONE);
        ivCrown.setVisibility(View.GONE);
    }

    private void callPhone(final String phone) {

        // 移除已存在的拨号对话框
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        // Looks up a dialog left under the "makePhone" tag, the same tag show uses below.
        Fragment prev = getFragmentManager().findFragmentByTag("makePhone");
        if (prev != null) {
            ft.remove(prev);
        }
        ft.addToBackStack(null);

        DialogBean dialogBean = new DialogBean();
        dialogBean.setCancelText(getString(R.string.cancel));
        dialogBean.setConfirmText(getString(R.string.call));
        dialogBean.setMessage(phone);

        // The dialog shows the number as its message, with cancel and call button texts.
        PhoneDialogFragment dialog = PhoneDialogFragment.newInstance(dialogBean);
        // Only the secondary click dials. The primary click does nothing beyond the dialog's own
        // handling.
        dialog.setListener(new DualClickListener() {
            @Override
            public void onPrimaryClick() {

            }

            @Override
            public void onSecondaryClick() {
                PhoneUtils.dial(getActivity(), phone);
            }
        });

        // Shown under "makePhone" so a later callPhone can find it by that tag.
        dialog.show(getFragmentManager(), "makePhone");
    }
}
