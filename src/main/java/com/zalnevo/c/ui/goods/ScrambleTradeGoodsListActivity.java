/*
 * Shows the flash-sale goods in up to two swipeable list pages, ongoing and coming, chosen from a
 * status that the presenter loads for the current shop. onCreate binds the views, builds the
 * presenter and asks for the status through showError(). The presenter answers with showStatus or
 * with showError(String, String). showStatus rebuilds the page list on every run, but the tab
 * navigator and the page listener are made only on the first run that has goods to show. The share
 * button shares the current page's message, and the cart button opens the cart.
 */
package com.zalnevo.c.ui.goods;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.goods.adapter.FragmentListPagerAdapter;
import com.zalnevo.c.ui.goods.adapter.PanicTabAdapter;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 超值抢购：正在抢购 / 即将开始 两个列表
 */
public class ScrambleTradeGoodsListActivity extends BaseShareActivity implements PanicBuyStatusContract2.View2 {

    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private PanicBuyStatusContract2.Presenter presenter;
    private PanicTabAdapter navigatorAdapter;
    private List<Fragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_buy);
        // The views must be bound before initTitleBar and the status answer touch them.
        ButterKnife.bind(this);
        // The presenter is made before showError() below, because that call uses it at once.
        presenter = new PanicBuyStatusPresenter(this);
        initTitleBar();
        showError();
    }

    private void initTitleBar() {
        titleBar.setTitleText(getString(R.string.scramble_trade_title));
        titleBar.resetLeftIcon();
        titleBar.setRightIcon(R.drawable.ic_white_share);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // Until a status with at least one list has arrived, fragments is null or empty,
                // so a share tap does nothing.
                if (fragments == null || fragments.isEmpty()) {
                    return;
                }
                // The cast holds because every page comes from newListFragment. The pager's
                // current index picks the page: for example, index 1 is the coming list when both
                // lists exist.
                ScrambleTradeGoodsListFragment fragment = (ScrambleTradeGoodsListFragment) fragments.get(viewPager.getCurrentItem());
                ShareMessage shareMessage = fragment.getShareMessage();
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                }
            }
        });
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
    }

    /**
     * 重新查询抢购状态，倒计时结束时由列表页调用
     */
    public void showError() {
        // The shop id read from the application decides which shop's status is loaded.
        presenter.loadPanicStatus(DqgApplication.getShopId(this));
    }

    @Override
    public void showStatus(boolean hasBeginAtOnce, boolean hasOngoingAtOnce) {
        // When neither list has goods, the empty page shows and the pager is left as it was.
        if (!hasBeginAtOnce && !hasOngoingAtOnce) {
            ErrorPageUtils.showEmpty(errorPage, getString(R.string.scramble_trade_empty));
            return;
        }
        errorPage.setVisibility(View.GONE);
        // fragments stays null until the first status with goods, so the navigator, its adapter
        // and the page-change listener are set up once and reused on later calls.
        if (fragments == null) {
            CommonNavigator navigator = new CommonNavigator(this);
            navigator.setAdjustMode(true);
            navigatorAdapter = new PanicTabAdapter(this, indicator, viewPager);
            navigator.setAdapter(navigatorAdapter);
            indicator.setNavigator(navigator);
            // Every pager movement is forwarded to the indicator, so the tab highlight follows
            // swipes.
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    indicator.onPageSelected(position);
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    indicator.onPageScrollStateChanged(state);
                }
            });
            fragments = new ArrayList<>();
        } else {
            // The pages shown are removed, else the new adapter would show them again under their names, not the new fragments
            ((FragmentListPagerAdapter) viewPager.getAdapter()).setFragments(null);
            fragments.clear();
        }
        FragmentListPagerAdapter pagerAdapter = new FragmentListPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // The tab strip shows only when both lists exist. With one list there is a single page and
        // no tabs.
        indicator.setVisibility(hasOngoingAtOnce && hasBeginAtOnce ? View.VISIBLE : View.GONE);
        List<String> titles = new ArrayList<>();
        // "0" 正在抢购，"1" 即将开始
        if (hasOngoingAtOnce) {
            fragments.add(newListFragment("0"));
            titles.add(getString(R.string.scramble_trade_ongoing));
        }
        if (hasBeginAtOnce) {
            fragments.add(newListFragment("1"));
            titles.add(getString(R.string.scramble_trade_coming));
        }
        pagerAdapter.setFragments(fragments);
        navigatorAdapter.setItems(titles);
        // Every reload starts on the first page.
        viewPager.setCurrentItem(0);
    }

    private Fragment newListFragment(String status) {
        ScrambleTradeGoodsListFragment fragment = new ScrambleTradeGoodsListFragment();
        Bundle bundle = new Bundle();
        // The status code goes to the fragment in its arguments, under the key "bundle_data".
        bundle.putString("bundle_data", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showError(String code, String msg) {
        // A retry reloads the status through showError(), the same call that onCreate makes.
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                showError();
            }
        });
    }

    @OnClick({R.id.iv_go_cart})
    public void onClick(View view) {
        CartActivity.start(this);
    }

    @Override
    protected Releasable getPresenter() {
        // Hands the presenter to BaseShareActivity as its Releasable.
        return presenter;
    }
}
