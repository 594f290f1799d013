/*
 * Panic-buy screen that shows up to two goods-list pages in a ViewPager with a MagicIndicator tab
 * strip. onCreate binds the views, creates the tab presenter and asks it for tab data, and the
 * presenter answers through showTabBadges or showError. showTabBadges creates one
 * KXPanicBuyGoodsListFragment per true flag, with list type "0" or "1", and rebuilds the pager
 * adapter on every call. The share button asks the current page for its share message. Pages call
 * reloadTabs when their countdown ends, which repeats the whole tab request.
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
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.goods.adapter.FragmentListPagerAdapter;
import com.zalnevo.c.ui.goods.adapter.PanicTabAdapter;
import com.zalnevo.c.wxapi.ShareMessage;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

/**
 * 抢购页
 */

public class KXPanicBuyGoodsListActivity extends BaseShareActivity implements PanicBuyTabContract.PanicBuyTabView {

    /**
     * These fields are filled by ButterKnife.bind in onCreate and are null before that.
     */
    @BindView(R.id.titlebar)
    TitleBar titleBar;
    @BindView(R.id.indicator)
    MagicIndicator indicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    /**
     * Created in onCreate and returned through getPresenter, so the base class receives it as a
     * Releasable.
     */
    private PanicBuyTabContract.PanicBuyTabPresenter presenter;
    /**
     * Built once, on the first showTabBadges call that has content. Later calls reuse it and only
     * replace its titles.
     */
    private PanicTabAdapter navigatorAdapter;
    /**
     * A new instance is created on each showTabBadges call with content. The previous one is
     * emptied first, in the else branch.
     */
    private FragmentListPagerAdapter pagerAdapter;
    /**
     * Null until the first showTabBadges call with a true flag. After that it is cleared and
     * refilled, never reset to null, and the share handler treats null or empty as nothing to
     * share.
     */
    private List<Fragment> fragments;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_panic_buy);
        // Binding has to come before the presenter request, because the callbacks write straight
        // into the bound views.
        ButterKnife.bind(this);
        presenter = new PanicBuyTabPresenterImpl(this);

        loadTabs();
        initTitleBar();

    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    // Requests the tab data from the presenter
    private void loadTabs() {
        presenter.loadTab("0");
    }

    /**
     * Wires the left icon to close the screen and the right icon to share the current page.
     */
    private void initTitleBar() {
        titleBar.setTitleText("");
        titleBar.resetLeftIcon();
        titleBar.setRightIcon(R.drawable.ic_white_share);
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                // The event is tracked before the checks, so a tap is recorded even when there is
                // no page to share.
                BiTracker.trackEvent("", "", System.currentTimeMillis());
                if (fragments == null || fragments.isEmpty()) {
                    return;
                }
                // The pager index maps straight into fragments, because the same list is handed to
                // the pager adapter in showTabBadges.
                int index = viewPager.getCurrentItem();
                // The cast holds because showTabBadges only ever adds KXPanicBuyGoodsListFragment
                // instances.
                KXPanicBuyGoodsListFragment fragment = (KXPanicBuyGoodsListFragment) fragments.get(index);
                ShareMessage shareMessage = fragment.getShareMessage();
                // When the page has no share message yet, the tap does nothing.
                if (shareMessage != null) {
                    showShareDialog(shareMessage);
                }
            }
        });
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                KXPanicBuyGoodsListActivity.this.finish();
            }
        });
    }

    @Override
    public void showTabBadges(boolean showBadge2, boolean showBadge1) {
        if (!showBadge1 && !showBadge2) {
            ErrorPageUtils.showEmpty(errorPage, "暂无抢购商品");
            return;
        }
        // Hides an error or empty state that an earlier response may have shown.
        errorPage.setVisibility(View.GONE);
        // The navigator and page listener are set up only on the first call with content.
        // Repeating this would stack duplicate page listeners.
        if (fragments == null) {
            CommonNavigator navigator = new CommonNavigator(this);
            navigator.setAdjustMode(false);
            navigatorAdapter = new PanicTabAdapter(this, indicator, viewPager);
            navigator.setAdapter(navigatorAdapter);
            indicator.setNavigator(navigator);
            navigator.setAdjustMode(true);
            viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }

                @Override
                public void onPageSelected(int position) {
                    // Page selection is forwarded only when the tab adapter has items.
                    if (navigatorAdapter.getCount() > 0) {
                        indicator.onPageSelected(position);
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {
                    indicator.onPageScrollStateChanged(state);
                }
            });

            fragments = new ArrayList<>();
        } else {
            // The pages shown are removed, else the new adapter would show them again under their names, not the new fragments
            pagerAdapter.setFragments(null);
            fragments.clear();
        }
        pagerAdapter = new FragmentListPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With at most two pages, a limit of 10 keeps every page alive, so switching tabs never
        // recreates a fragment.
        viewPager.setOffscreenPageLimit(10);
        // The tab strip appears only when both pages exist. A single page shows just its list.
        if (showBadge1 && showBadge2) {
            indicator.setVisibility(View.VISIBLE);
        } else {
            indicator.setVisibility(View.GONE);
        }

        // titles always holds two entries, even with one page. For example, showBadge2 alone gives
        // one type "1" fragment at index 0, two titles, and a hidden indicator.
        List<String> titles = new ArrayList<>();
        String title1 = "";
        String title2 = "";
        titles.add(title1);
        titles.add(title2);
        int selectIndex = 0;

        if (showBadge1) {
            KXPanicBuyGoodsListFragment fragment1 = new KXPanicBuyGoodsListFragment();
            Bundle bundle1 = new Bundle();
            bundle1.putString("bundle_data", "0");
            fragment1.setArguments(bundle1);
            fragments.add(fragment1);
        }

        if (showBadge2) {
            KXPanicBuyGoodsListFragment fragment2 = new KXPanicBuyGoodsListFragment();
            Bundle bundle2 = new Bundle();
            bundle2.putString("bundle_data", "1");
            fragment2.setArguments(bundle2);
            fragments.add(fragment2);
        }

        // Pages are installed before the titles and before the selection, so the current item
        // refers to pages that already exist.
        pagerAdapter.setFragments(fragments);
        navigatorAdapter.setItems(titles);
        viewPager.setCurrentItem(selectIndex);
    }

    @Override
    public void showError(String desc, String second) {
        // Retry sends the same tab request again through loadTabs.
        ErrorPageUtils.showError(errorPage, desc, second, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                loadTabs();
            }
        });
    }

    /**
     * Index 1 is the type "1" page only when both tabs exist.
     */
    public void showSecondTab() {
        viewPager.setCurrentItem(1);
    }

    /**
     * Called by a page whose countdown has finished.
     */
    public void reloadTabs() {
        loadTabs();
    }

    @OnClick({R.id.iv_go_cart})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_go_cart:
                CartActivity.start(this);
                break;
        }
    }
}
