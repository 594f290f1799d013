/*
 * Hosts the home screen: a title bar with scan, location and member-code buttons above a
 * three-page pager with a tab indicator. onCreateView binds the views with ButterKnife, creates a
 * HomePresenter and builds the pager, and onViewCreated starts locating when no address record is
 * stored. The presenter answers through showAddress and showLocationError. Outside code switches
 * tabs, sets the logged-out flag and feeds the floating ball, whose click goes to the first page's
 * fragment. The ButterKnife binding is undone in onDestroyView.
 */
package com.zalnevo.client.ui.home;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.internal.base.BaseLazyFragment2;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.app.ui.home.allharbor.AllHarborFragment;
import com.zalnevo.app.ui.home.allworld.AllWorldFragment;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.widget.MyViewPager;
import com.zalnevo.c.internal.widget.dialog.HomeMemberCodeDialogFragment;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.ui.home.kexuan.KeXuanFragment;
import com.zalnevo.c.ui.home.tabs.HomeFragmentAdapter;
import com.zalnevo.c.ui.home.tabs.HomeTitleAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 首页：标题栏（扫码、定位、会员码）与三个子页（一小时达、环球港、可选）
 */
public class HomeFragment extends BaseLazyFragment2 implements HomeContract.View2 {

    /**
     * Indices into the pager's pages; they must match the order of fragments and titles built in
     * setupViewPager.
     */
    private static final int TAB_MARKET = 0;
    private static final int TAB_WORLD = 1;

    @BindView(R.id.fl_title)
    FrameLayout flTitle;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.iv_location)
    ImageView ivLocation;
    @BindView(R.id.line_bottom)
    View lineBottom;
    @BindView(R.id.title_indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    MyViewPager viewPager;
    @BindView(R.id.iv_member_code)
    ImageView ivMemberCode;
    @BindView(R.id.iv_fly_ball)
    ImageView ivFlyBall;

    private Unbinder unbinder;
    private HomeContract.Presenter presenter;
    private AllHarborFragment allHarborFragment;
    /**
     * Set from outside through setLoggedOut. While it is true, the member-code button always goes
     * to login, even when ActivityNavigator reports a login.
     */
    private boolean loggedOut;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.fragment_home, null);
        // Binding has to come before setupViewPager, which uses the bound viewPager and indicator.
        // The presenter is created here so that onViewCreated can use it.
        unbinder = ButterKnife.bind(this, layout);
        presenter = new HomePresenter(this);
        setupViewPager();
        return layout;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 没有地址时先定位
        if (DqgApplication.getAddrSearchRecord(getContext()) == null) {
            presenter.startLocating();
        }
    }

    private void setupViewPager() {
        // Kept in a field because the floating ball's click calls into it.
        allHarborFragment = new AllHarborFragment();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(allHarborFragment);
        fragments.add(new AllWorldFragment());
        fragments.add(new KeXuanFragment());
        viewPager.setAdapter(new HomeFragmentAdapter(getContext(), getChildFragmentManager(), fragments));
        // The limit equals the page count (3), so every page stays alive once it has been created.
        viewPager.setOffscreenPageLimit(fragments.size());

        CommonNavigator navigator = new CommonNavigator(getContext());
        navigator.setAdjustMode(true);
        HomeTitleAdapter titleAdapter = new HomeTitleAdapter(getContext(), indicator, viewPager);
        // The title order must match the fragment order above.
        titleAdapter.setTitles(Arrays.asList(getString(R.string.home_title_market),
                getString(R.string.home_title_world), getString(R.string.home_title_selected)));
        navigator.setAdapter(titleAdapter);
        indicator.setNavigator(navigator);
        // The indicator follows the pager by hand: every pager event is forwarded to it.
        viewPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                indicator.onPageSelected(position);
                // Leaving the market page hides the ball. Returning to that page does not show it
                // again; only showFlyBall does that.
                if (position != TAB_MARKET) {
                    ivFlyBall.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                indicator.onPageScrollStateChanged(state);
            }
        });
        viewPager.setCurrentItem(TAB_MARKET);
    }

    @OnClick(R.id.iv_scan)
    public void onScanClick() {
        ActivityNavigator.openScannerCode(getActivity());
    }

    @OnClick(R.id.iv_location)
    public void onLocationClick() {
        presenter.openLocationPage();
    }

    @OnClick(R.id.iv_member_code)
    public void onMemberCodeClick() {
        // Either the local flag or ActivityNavigator's login check can send the user to login
        // instead of opening the dialog.
        if (loggedOut || !ActivityNavigator.isLogin(getContext())) {
            ActivityNavigator.toLogin(getActivity());
            return;
        }
        HomeMemberCodeDialogFragment dialog = new HomeMemberCodeDialogFragment();
        // The score, value card, coupon and barcode callbacks dismiss the dialog before opening
        // their pages; the remaining callbacks do nothing here.
        dialog.setListener(new HomeMemberCodeDialogFragment.Listener() {
            @Override
            public void onWeixinClicked(HomeMemberCodeDialogFragment dialogFragment) {
            }

            @Override
            public void onAlipayClicked(HomeMemberCodeDialogFragment dialogFragment) {
            }

            @Override
            public void onCloseClicked(HomeMemberCodeDialogFragment dialogFragment) {
            }

            @Override
            public void onScoreClicked(HomeMemberCodeDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                ActivityNavigator.openMyScore(getActivity());
            }

            @Override
            public void onValueCardClicked(HomeMemberCodeDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                ActivityNavigator.openStorageValueCard(getActivity());
            }

            @Override
            public void onCouponClicked(HomeMemberCodeDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                ActivityNavigator.openCoupons(getActivity());
            }

            @Override
            public void onBarcodeClicked(HomeMemberCodeDialogFragment dialogFragment) {
                dialogFragment.dismiss();
                ActivityNavigator.openMemberCode(getActivity());
            }

            @Override
            public void onOrderClicked(HomeMemberCodeDialogFragment dialogFragment) {
            }
        });
        dialog.show(getChildFragmentManager(), "member_code");
    }

    public void setLoggedOut(boolean loggedOut) {
        this.loggedOut = loggedOut;
    }

    public void showWorldTab() {
        // false switches the page without the swipe animation.
        viewPager.setCurrentItem(TAB_WORLD, false);
    }

    public void showMarketTab() {
        viewPager.setCurrentItem(TAB_MARKET, false);
    }

    /**
     * 悬浮球：为空时隐藏，点击后按推荐位跳转
     */
    public void showFlyBall(final HomeRecommendBean recommend) {
        // The field is null when the view is not bound, such as before onCreateView or after
        // unbind, so calls made then are ignored.
        if (ivFlyBall == null) {
            return;
        }
        if (recommend == null) {
            ivFlyBall.setVisibility(View.GONE);
            // The old listener is removed as well, so a hidden ball holds no stale recommendation.
            ivFlyBall.setOnClickListener(null);
            return;
        }
        ivFlyBall.setVisibility(View.VISIBLE);
        Glide.with(this).load(recommend.getImgUrl()).into(ivFlyBall);
        ivFlyBall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The captured recommendation is passed to the first page's fragment, which
                // decides where to go.
                allHarborFragment.jumpToRecommendPublic(recommend);
            }
        });
    }

    @Override
    public void showAddress(AddrSearchRecordDbBean searchRecord) {
    }

    @Override
    public void showLocationError() {
        // Only a toast is shown on a location failure; nothing is retried here.
        showToast(R.string.location_fail);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoing the binding sets the bound views back to null, which showFlyBall checks for.
        unbinder.unbind();
    }
}
