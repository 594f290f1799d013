/*
 * Shows the goods of one top-level category as swipeable pages, one page per child category, under
 * a tab strip with category, sort and filter controls. The activity reads category ids from its
 * launch intent, stores them in a presenter and asks it to load. The presenter calls back through
 * the view interface to fill the tabs, the pages, the cart badge or the error page. Sort and
 * filter choices are written into the presenter, the current page is told to reload, and the
 * public getters read those values back from the presenter. The presenter is created in onCreate
 * and released in onDestroy.
 */
package com.zalnevo.c.ui.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.internal.base.BaseMvpActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.TitleBar;
import com.zalnevo.c.internal.widget.popupwindow.GoodsFilterPopupWindow;
import com.zalnevo.c.internal.widget.popupwindow.SelectablePopup;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.cart.CartActivity;
import com.zalnevo.c.ui.goods.adapter.GoodsCategoryNavAdapter;
import com.zalnevo.c.ui.goods.adapter.GoodsListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class GoodsCateActivity extends BaseMvpActivity implements GoodsListContract2.View2 {

    /**
     * Intent extra keys read by handleIntent. An absent or empty value is replaced by "0".
     */
    public static final String EXTRA_PARENT_ID = "cate_parent_id";
    public static final String EXTRA_CHILD_ID = "cate_child_id";
    /**
     * Bound fields are package-private because the binding class in the same package assigns them
     * directly.
     */
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.tv_spinner)
    TextView tvSpinner;
    @BindView(R.id.iv_price_sort)
    ImageView ivPriceSort;
    @BindView(R.id.ll_filtrate)
    LinearLayout llFiltrate;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.iv_cate_divider)
    ImageView ivCateDivider;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.viewpager)
    ViewPager viewPager;


    /**
     * Holds the category ids and the sort and filter state. The activity keeps no copy of them and
     * reads them back through the getters below.
     */
    private GoodsListContract2.Presenter presenter;

    /**
     * Null whenever the category popup is not showing, because its dismiss listener clears it. The
     * filter popup, by contrast, is built once and kept.
     */
    private SelectablePopup categoryPopup;
    private GoodsFilterPopupWindow filterPopup;
    private GoodsCategoryNavAdapter cateNavigatorAdapter;
    private GoodsListPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_goods_cate);
        // Binding must come after setContentView, so the views exist in the inflated layout. It
        // must also come before the init methods that use these fields.
        ButterKnife.bind(this);

        // The presenter must exist before handleIntent, which writes ids into it and starts the
        // first load.
        this.presenter = new GoodsListPresenter2(this);

        initTitleBar();
        initViewPager();

        handleIntent(getIntent());
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    private void initTitleBar() {
        titleBar.setTitleText("商品列表");
        titleBar.setRightIcon(R.drawable.ic_title_cart);
        titleBar.setLeftIcon(R.drawable.ic_title_back);
        titleBar.setOnLeftClickListener(new TitleBar.OnLeftClickListener() {
            @Override
            public void onClick() {
                finish();
            }
        });
        titleBar.setOnRightClickListener(new TitleBar.OnRightClickListener() {
            @Override
            public void onClick() {
                CartActivity.start(GoodsCateActivity.this);
                BiTracker.trackEvent("71",
                        "viewshoppingcar",
                        System.currentTimeMillis());
            }
        });
    }

    private void initViewPager() {
        CommonNavigator navigator = new CommonNavigator(this);
        // Tabs keep their own widths and can scroll, instead of being stretched to share the strip
        // equally.
        navigator.setAdjustMode(false);
        cateNavigatorAdapter = new GoodsCategoryNavAdapter(this, magicIndicator, viewPager);
        navigator.setAdapter(cateNavigatorAdapter);
        magicIndicator.setNavigator(navigator);

        pagerAdapter = new GoodsListPagerAdapter(this, getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps up to ten pages on each side of the current one alive. Their fragments and loaded
        // lists therefore survive swiping, and refreshGoodsList can reach the current fragment.
        viewPager.setOffscreenPageLimit(10);
        // Forwards pager movement to the tab strip so the indicator follows swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                // Selection is forwarded only once the tab adapter has categories. Before
                // showCategoryGoods runs, the strip has no tabs to select.
                if (cateNavigatorAdapter.getCount() > 0) {
                    magicIndicator.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    /**
     * Also called from onNewIntent, so a reused activity reloads with the new ids. With no extras
     * at all, the presenter's ids stay as they were and a load is still requested.
     */
    private void handleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        if (null != bundle) {
            String parentId = bundle.getString(EXTRA_PARENT_ID);
            String childId = bundle.getString(EXTRA_CHILD_ID);
            // Example: parent "12" with no child extra gives first id "12" and second id "0".
            if (!TextUtils.isEmpty(parentId)) {
                presenter.setFirstCateId(parentId);
            } else {
                presenter.setFirstCateId("0");
            }

            if (!TextUtils.isEmpty(childId)) {
                presenter.setSecondCateId(childId);
            } else {
                presenter.setSecondCateId("0");
            }
        }

        requestData();
    }

    /**
     * One handler serves three views, told apart by id. The binding class attaches it through a
     * debounced listener.
     */
    @OnClick({R.id.tv_spinner, R.id.ll_sales, R.id.ll_filtrate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_spinner:
                presenter.bindCategoryView(tvSpinner);
                break;
            case R.id.ll_sales:
                // toggles the sales sort order between ascending (1) and descending (-1)
                switch (presenter.getPriceSort()) {
                    case -1:
                        Glide.with(this).load(R.drawable.ic_sales_up).into(ivPriceSort);
                        presenter.setPriceSort(1);
                        break;
                    case 0:
                    case 1:
                        Glide.with(this).load(R.drawable.ic_sales_down).into(ivPriceSort);
                        presenter.setPriceSort(-1);
                        break;
                }
                break;
            case R.id.ll_filtrate:
                showFilterView(llFiltrate);
                BiTracker.trackEvent("134", "filter", System.currentTimeMillis());
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    @Override
    public void showCategories(View locator, final List<GoodsCategoryBean> categories) {

        ViewGroup locatorParent = (ViewGroup) locator.getParent();

        if (null == categoryPopup) {
            categoryPopup = new SelectablePopup(this, 3);
            categoryPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            categoryPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            categoryPopup.setListener(new SelectablePopup.OnOptionSelectListener() {
                @Override
                public void onItemClick(int position) {
                    GoodsCategoryBean cate = categories.get(position);
                    presenter.onItemSelected(1, position);
                    categoryPopup.dismiss();
                }
            });
            categoryPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    // Clearing the field makes the next showCategories build a fresh popup, and
                    // the spinner returns to its unselected look.
                    categoryPopup = null;
                    tvSpinner.setSelected(false);
                }
            });
        }

        // Option texts are the category names in list order, so a clicked position indexes the
        // same categories list.
        List<String> options = new ArrayList<>();
        for (GoodsCategoryBean category : categories) {
            options.add(category.getCateName());
        }
        categoryPopup.setOptions(options);
        categoryPopup.showAsDropDown(locatorParent);
        tvSpinner.setSelected(true);
        // Marks the option whose text equals the name now in the spinner, which showCategoryGoods
        // sets to the current category.
        categoryPopup.selectOption(tvSpinner.getText().toString());

    }

    /**
     * 筛选界面
     */
    public void showFilterView(View v) {
        // The filter icon stays selected while the popup is up; the dismiss listener clears it.
        ivFilter.setSelected(true);
        ViewGroup locatorParent = (ViewGroup) v.getParent();
        // The popup instance and its listeners are created only on the first opening and reused
        // for every later one.
        if (null == filterPopup) {
            filterPopup = new GoodsFilterPopupWindow(getContext());
            filterPopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            filterPopup.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            filterPopup.setFilterListener(new GoodsFilterPopupWindow.OnFilterConfirmListener() {
                @Override
                public void onConfirm(GoodsFilterPopupWindow.GoodsDeliveryFilter timeFilter, GoodsFilterPopupWindow.GoodsDeliveryFilter deliveryFilter) {

                    // Each enum value maps to a fixed number passed to the presenter. A value
                    // outside the listed cases leaves that setting unchanged.
                    switch (timeFilter) {
                        case TIME_ALL:
                            //所有配时
                            presenter.setDelivery(0);
                            break;
                        case TIME_FAST:
                            //即时达
                            presenter.setDelivery(79);
                            break;
                        case TIME_FLASH:
                            //急速达
                            presenter.setDelivery(80);
                            break;
                        default:
                    }

                    switch (deliveryFilter) {
                        case DELIVERY_ALL:
                            //所有配送方式
                            presenter.setDeliveryMethod(0);
                            break;
                        case DELIVERY_SEND:
                            //只看送货上门
                            presenter.setDeliveryMethod(1);
                            break;
                        case DELIVERY_PICK:
                            //只看到店自取
                            presenter.setDeliveryMethod(2);
                            break;
                        default:
                    }
                    // The reload runs only after both settings are stored.
                    refreshGoodsList();
                }
            });
            filterPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    ivFilter.setSelected(false);
                }
            });
        }
        // The delivery-time section is shown only when a shop id is set and is not "0". The check
        // runs on every opening, so the section follows a shop change made since the last opening.
        if (TextUtils.isEmpty(DqgApplication.getShopId(this)) || "0".equals(DqgApplication.getShopId(this))) {
            filterPopup.setDeliveryTimeVisible(false);
        } else {
            filterPopup.setDeliveryTimeVisible(true);
        }
        filterPopup.showAsDropDown(locatorParent);
    }

    @Override
    public void showCartCount(int cartCount) {
        titleBar.setBadge(cartCount);
    }

    @Override
    public void showCategoryGoods(GoodsCategoryBean currentCategory,
                                  List<GoodsCategoryBean> childCategories,
                                  List<GoodsBean> categoryGoods,
                                  int position) {
        errorPage.setVisibility(View.GONE);
        // Example: three child categories give three pages, each with the current category id and
        // one child id. An empty or null child list gives a single page with secondCate "0".
        tvSpinner.setText(currentCategory.getCateName());
        cateNavigatorAdapter.setCategories(childCategories);

        List<GoodsListFragment> fragments = new ArrayList<>();
        if (null != childCategories && childCategories.size() > 0) {
            for (int i = 0; i < childCategories.size(); i++) {
                GoodsListFragment fragment = new GoodsListFragment();
                Bundle bundle = new Bundle();
                bundle.putString("firstCate", currentCategory.getCateId());
                bundle.putString("secondCate", childCategories.get(i).getCateId());
                fragment.setArguments(bundle);
                fragments.add(fragment);
            }
        } else {
            GoodsListFragment fragment = new GoodsListFragment();
            Bundle bundle = new Bundle();
            bundle.putString("firstCate", currentCategory.getCateId());
            bundle.putString("secondCate", "0");
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // All pages are replaced at once, then the pager moves to the position the presenter
        // supplies.
        pagerAdapter.setFragments(fragments);
        viewPager.setCurrentItem(position);
    }

    private void requestData() {
        presenter.loadGoods(true);
    }

    @Override
    public void refreshGoodsList() {
        // Does nothing until showCategoryGoods has filled the adapter with pages.
        if (pagerAdapter.getCount() > 0) {
            // Only the visible page reloads; the other retained pages keep their lists.
            pagerAdapter.getFragment(viewPager.getCurrentItem()).loadGoods(true);
        }
    }

    @Override
    public void showError(String code, String msg) {
        // Retry repeats the initial presenter load rather than reloading one page.
        ErrorPageUtils.showErrorPage(errorPage, code, code, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                requestData();
            }
        });
    }

    /**
     * These getters read through to the presenter, so callers outside the activity see the same
     * state that the sort and filter controls set.
     */
    public String getParentCateId() {
        return presenter.getFirstCateId();
    }

    public String getChildCateId() {
        return presenter.getSecondCateId();
    }

    public int getPriceSort() {
        return presenter.getPriceSort();
    }

    public int getDelivery() {
        return presenter.getDelivery();
    }
    public int getDeliveryMethod() {
        return presenter.getDeliveryMethod();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Releases the presenter that onCreate created.
        presenter.release();
    }

}
