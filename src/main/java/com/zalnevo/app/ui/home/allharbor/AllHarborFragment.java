/*
 * Runs the home screen's main feed: a 12-span grid list inside a pull frame that supports both
 * pull-down refresh and pull-up load more, with an error page and a shop list that can replace the
 * feed. The presenter made in onCreateView pushes results back through the View2 callbacks
 * showSections, showShopList, showError and setLoadMoreState. Taps from the adapter and the shop
 * list are routed by item type through handleViewClick and handleItemClick, and then by the
 * recommend's bizType in jumpToRecommend. The first load comes from the base class's lazy-load
 * hook. When a shop is picked from the shop list, the new location is broadcast on EventBus,
 * stored, and then presenter.relocate runs.
 */
package com.zalnevo.app.ui.home.allharbor;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.CartAnimationUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.HomeShopListView;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.model.data.db.AddrSearchRecordDbBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.HomeShopListBean;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.model.data.entity.ShopBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.client.ui.home.HomeFragment;
import com.zalnevo.c.ui.home.allharbor.adapter.AllHarborAdapter;
import com.zalnevo.c.ui.home.allharbor.listener.HeaderClickListener;
import com.zalnevo.c.ui.home.allharbor.listener.LimitGroupGoodsListener;
import com.zalnevo.c.ui.home.allharbor.listener.PanicBuyGoodsListener;
import com.zalnevo.c.ui.home.allharbor.listener.ViewClickListener;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.zalnevo.c.ui.home.decoration.AllHarborItemDecoration;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;
import com.zalnevo.app.ui.store.StoreListActivity;
import com.zalnevo.c.ui.web.WebActivity;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;
import com.zalnevo.c.statistics.tracking.BiTracker;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements the View2 callbacks. The presenter exists from onCreateView until onDestroyView,
 * where it is released after the views are unbound.
 */
public class AllHarborFragment extends BaseLazyFragment implements AllHarborContract.View2 {

    private static final int REQUEST_CODE_LOGIN = 101;
    private static final int REQUEST_CODE_ADDRESS = 102;

    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    /**
     * Replaces the feed when showShopList runs. While it is visible, onLazyLoad will not start a
     * refresh.
     */
    @BindView(R.id.shop_list_view)
    HomeShopListView shopListView;
    /**
     * Back-to-top button. The scroll listener shows it only when scrolling stops more than one
     * screen height below the top.
     */
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;

    /**
     * Built with this fragment as its view. getPresenter hands it to the base class, and it is
     * released in onDestroyView.
     */
    private AllHarborContract.Presenter presenter;

    private Unbinder unbinder;

    private AllHarborAdapter adapter;

    /**
     * Vertical distance in pixels scrolled since the last non-load-more result. It is compared
     * with the screen height to decide whether the back-top button shows.
     */
    private int scrollOffset = 0;

    /**
     * Set by showShopList when the fragment is not visible to the user, so the out-of-service
     * toast is held until the next onLazyLoad instead of appearing off screen.
     */
    private volatile boolean pendingAddressCheck = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's layout params are not resolved against the
        // container.
        View view = inflater.inflate(R.layout.fragment_all_harbor, null);
        // ButterKnife fills the @BindView fields and wires the @OnClick method. The returned
        // Unbinder is used in onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        // A new presenter is built on every view creation, which pairs with the release in
        // onDestroyView.
        presenter = new AllHarborPresenter(this);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        initRecyclerView(); // before the lazy load that super's call starts, which needs the adapter
        super.onViewCreated(view, savedInstanceState);
        // Only listeners are attached here. The shop list becomes visible later, through
        // showShopList.
        setupShopListView();
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();

        // Consumes the flag left by showShopList. The toast appears only if the stored shop id is
        // still "0" at this point, so a shop chosen in the meantime suppresses it.
        if (pendingAddressCheck) {
            pendingAddressCheck = false;
            if ("0".equals(DqgApplication.getShopId(getContext()))) {
                showToast(getString(R.string.your_addr_not_in_service));
            }
        }

        // Refreshes only when the feed is empty and the shop list is hidden. A populated feed is
        // not reloaded on return, and an out-of-service screen keeps its shop list. The lazy and
        // retry paths pass true, while pull-to-refresh passes false.
        if (adapter != null && adapter.getItemCount() == 0 && !shopListView.isShown()) {
            presenter.refresh(true);
        }
    }

    private void setupShopListView() {
        // Picking a shop turns it into an address record that replaces the current location. A
        // banner tap goes through the same bizType routing as feed items.
        shopListView.setOnShopListViewClickListener(new HomeShopListView.OnShopListViewClickListener() {
            @Override
            public void onShopClick(ShopBean bean) {
                //不在平台服务范围
                AddrSearchRecordDbBean record = new AddrSearchRecordDbBean();
                // The record takes the shop's city, its shop name as the address, and its
                // coordinates. It is posted as LOCATION_CHANGED, then stored with
                // DqgApplication.setAddrSearchRecord, and only then does relocate(true) reload for
                // the new place.
                record.setCity(bean.getCityName());
                record.setAddress(bean.getShopName());
                record.setLatitude(bean.getLatitude());
                record.setLongitude(bean.getLongitude());
                EventMsg eventMsg = new EventMsg();
                eventMsg.type = EventMsg.EventType.LOCATION_CHANGED;
                eventMsg.data = record;
                EventBus.getDefault().post(eventMsg);

                DqgApplication.setAddrSearchRecord(getContext(), record);
                presenter.relocate(true);
            }

            @Override
            public void onBannerClick(HomeRecommendBean bean) {
                // The banner tap is logged with event "30" and the recommend id before navigating.
                BiTracker.trackEvent("30",
                        String.valueOf(bean.getRecommendId()), System.currentTimeMillis());
                jumpToRecommend(bean);
            }
        });
    }

    /**
     * Lets the parent rerun the location lookup. It does nothing before onCreateView has made a
     * presenter, and remap goes straight into relocate.
     */
    public void refreshHarbor(boolean remap) {
        if (presenter != null) {
            presenter.relocate(remap);
        }
    }

    private void initRecyclerView() {
        // Each row is split into 12 spans. This method sets no span size lookup.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 12));
        // The adapter is given the RecyclerView itself as well as the context.
        adapter = new AllHarborAdapter(getContext(), rvList);
        rvList.setAdapter(adapter);
        rvList.addItemDecoration(new AllHarborItemDecoration(getActivity()));
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // Visibility is decided only when scrolling settles, not on every frame. ivBackTop
                // is null-checked because ButterKnife's unbind clears bound fields. Example: on a
                // 1920 px tall screen, a settled offset of 2000 shows the button, and 1920 or less
                // hides it.
                if (ivBackTop != null && newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollOffset > 1.0f * ScreenUtils.getScreenHeight()) {
                        ivBackTop.setVisibility(View.VISIBLE);
                    } else {
                        ivBackTop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // scrollOffset is a running sum of vertical deltas, so scrolling up lowers it
                // again. It is reset to 0 only by setLoadMoreState with isLoadMore false.
                scrollOffset += dy;
            }
        });
        // A tap on a whole item goes to handleViewClick. A tap on a child cell inside an item goes
        // to handleItemClick. Both look the item up by its adapter position.
        adapter.setItemClickListener(new AllHarborAdapter.HarborItemListener() {

            @Override
            public void onItemClick(View view, int position, int type) {
                handleViewClick(view, position, type);
            }

            @Override
            public void onItemChildClick(View view, View v, int position, int childPosition, int type,
                                         int extra) {
                handleItemClick(view, v, position, childPosition, type, extra);
            }
        });

        adapter.setGoodsListener(new OnGoodsClickListener() {
            @Override
            public void onGoodsClick(View view, GoodsBean goods) {
                // A stock of zero or less blocks the add and logs event "48" with the failure
                // label. Otherwise the goods go into the shared cart, an animation flies toward
                // the cart icon, and the success label is logged.
                if (goods.getGoodsStock() <= 0) {
                    showToast(R.string.toast_goods_out_of_stock);
                    BiTracker.trackEvent("48",
                            "failedshoppingcar", System.currentTimeMillis());
                } else {
                    CartManager.CART.add(goods);
                    // The cast assumes the fragment sits inside MainActivity, which supplies the
                    // cart icon view that the fly animation targets.
                    MainActivity mainActivity = (MainActivity)getActivity();
                    CartAnimationUtils.flyToCart(view, mainActivity.getCartIconView(), mainActivity);
                    BiTracker.trackEvent("48", "shoppingcar",
                            System.currentTimeMillis());
                }
            }
        });

        adapter.setHeaderClickListener(new HeaderClickListener() {
            @Override
            public void onClick(View view) {
                ActivityNavigator.openScrambleTradeList(getActivity());
            }
        });

        adapter.setPanicBuyListener(new PanicBuyGoodsListener() {
            @Override
            public void onClick(View view, PanicBuyGoodsBean goods) {
                // Panic-buy goods open the tracked detail page with 1178 in the storeType slot and
                // proId parsed as an int for the promotion type. parseInt throws
                // NumberFormatException if proId is not numeric.
                ActivityNavigator.openCommonGoodsTracked(getActivity(), goods.getGoodsId(), goods.getStoreId(),
                        1178,
                        goods.getShopId(), false, Integer.parseInt(goods.getProId()));
            }
        });

        adapter.setLimitGroupListener(new LimitGroupGoodsListener() {
            @Override
            public void onClick(View view, LimitGroupGoodsBean goods) {
                BiTracker.trackEvent("371",
                        String.valueOf(goods.getSkuId()), System.currentTimeMillis());
                // For goods the user already joined, their group order opens, but only when a last
                // group exists to supply the order id; otherwise the tap opens nothing. All other
                // goods open the detail page with 0 and true as the extra arguments.
                if(goods.getIsMyGroup()==1){
                    if(goods.getLastGroup() != null) {
                        String groupId = String.valueOf(goods.getMyGbId());
                        ActivityNavigator.openFormO2OGroup(getActivity(),
                                groupId,goods.getLastGroup().getOrderId());
                    }
                }else {
                    ActivityNavigator.openCommonGoodsWithStats(getActivity(),
                            String.valueOf(goods.getGoodsId()),
                            String.valueOf(goods.getStoreId()),
                            0,
                            String.valueOf(goods.getShopId()),
                            true);
                }
            }
        });

        adapter.setViewClickListener(new ViewClickListener() {
            @Override
            public void onClick(View view) {
                BiTracker.trackEvent("370",
                        "",System.currentTimeMillis());
                // Logs event "370" with an empty label, then opens the O2O group screen with
                // argument 0.
                ActivityNavigator.openO2OGroup(getActivity(),0);
            }
        });

        PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        PtrLoadingFooter footerView = new PtrLoadingFooter(getContext());
        // BOTH enables pull-down refresh and pull-up load more. setLoadMoreState narrows this to
        // REFRESH once the presenter reports that no data is left.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footerView);
        ptrFrame.addPtrUIHandler(footerView);
        // Horizontal drags do not start a pull, so swiping horizontally inside the content stays
        // with the content.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View edgeView) {
                // The library's default checks allow a pull only when the list cannot scroll any
                // further in that direction.
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, edgeView);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout ptrFrameLayout, View content, View edgeView) {
                return PtrDefaultHandler.checkContentCanBePulledUp(ptrFrameLayout, content, edgeView);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // Jumps to the top before reloading, so the refreshed feed starts at its first
                // item.
                rvList.scrollToPosition(0);
                presenter.refresh(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                // The presenter answers through setLoadMoreState, which also ends the footer
                // animation.
                presenter.loadMore();
            }
        });
    }

    @Override
    public void setLoadMoreState(boolean isLoadMore, boolean hasMoreData) {
        // Only a non-load-more result resets scrollOffset to 0. After a load more, the running
        // offset is kept.
        if (!isLoadMore) {
            scrollOffset = 0;
        }
        // With more data, pull-up stays enabled and the bottom tip stays hidden. Without more
        // data, only refresh remains and the adapter shows its bottom tip. refreshComplete then
        // ends whichever header or footer animation is running.
        if (hasMoreData) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            setAdapterLoading(false);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            setAdapterLoading(true);
        }
        ptrFrame.refreshComplete();
    }

    /**
     * true means no further pages exist, and the adapter's bottom tips become visible.
     */
    private void setAdapterLoading(boolean loadingOver) {
        adapter.setBottomTipsVisible(loadingOver);
    }

    @Override
    public void reload() {
        // Hides both overlays. autoRefresh then plays the header, and its onRefreshBegin leads to
        // refresh(false).
        errorPage.setVisibility(View.GONE);
        shopListView.setVisibility(View.GONE);
        ptrFrame.autoRefresh();
    }

    @Override
    public void showError(String errorCode, final String errorMsg) {
        // Clears the feed so only the error page shows. Retry calls refresh(true) like the first
        // load, and showRecommend(null) passes null to a HomeFragment parent's fly ball.
        adapter.setItems(null);
        shopListView.setVisibility(View.GONE);
        ErrorPageUtils.showErrorPage(errorPage, errorCode, errorMsg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.refresh(true);
            }
        });
        showRecommend(null);
        ivBackTop.setVisibility(View.GONE);
    }

    private void handleItemClick(View view, View v, int position, int childPosition, int type, int extra) {
        // The current adapter item at position is read, and the concrete type of its data depends
        // on the item type. Each branch below casts to what that section holds.
        Object obj = adapter.getItems().get(position).getData();

        if (type == AllHarborAdapter.ItemType.TOP_BANNER.getType()) {
            List<HomeRecommendBean> beans = (List<HomeRecommendBean>) obj;
            HomeRecommendBean bean = beans.get(childPosition);


            // needLogin is found by a plain substring search of the extend JSON, so it matches
            // only the exact text "needLogin":true with no spaces. A logged-out user is sent to
            // login, and this tap does not open the banner.
            if (bean.getExtendJson() != null &&
                    bean.getExtendJson().contains("\"needLogin\":true")) {
                if (!DqgApplication.isLoggedIn(getContext())) {
                    ActivityNavigator.toLogin(getActivity());
                } else {
                    jumpToRecommend(bean);
                }
            } else {
                jumpToRecommend(bean);
            }
        } else if (type == AllHarborAdapter.ItemType.TOP_NEWS.getType()) {
            List<HomeRecommendBean> beans = ((HomeSectionBean) obj).getRecommendList();
            HomeRecommendBean bean = beans.get(childPosition);
            jumpToRecommend(bean);
            BiTracker.trackEvent("34",
                    String.valueOf(bean.getRecommendId()), System.currentTimeMillis());
        } else if (type == AllHarborAdapter.ItemType.IMPORT_GOODS_LIST.getType()) {
            List<HomeRecommendBean> beans = (List<HomeRecommendBean>) obj;

            // A child index at or past the goods count is an extra cell. For it, the item at
            // position - 1 must hold a HomeSectionBean, and the first recommend of that section's
            // second child is opened. Example: with 4 goods, childPosition 4 takes this route,
            // while 0 to 3 open goods details.
            if (childPosition >= beans.size()) {
                HomeSectionBean sectionBean = ((HomeSectionBean) adapter.getItems().get(position - 1).getData());
                if (sectionBean.getChildren().get(1).getRecommendList() != null &&
                        !sectionBean.getChildren().get(1).getRecommendList().isEmpty()) {
                    jumpToRecommend(sectionBean.getChildren().get(1).getRecommendList().get(0));
                }
            } else {
                GoodsBean goods = AllHarborMapper.toGoodsBean(beans.get(childPosition), "");
                openGoods(goods.getGoodsId(), goods.getStore().getStoreId(), goods.getStore().getStoreType(), String.valueOf(goods.getShopId()), goods.getProId());
            }

        } else if (type == AllHarborAdapter.ItemType.SUBJECT_GOODS_LIST.getType()) {
            // The goods list comes from the section's second child. The extra cell instead uses
            // the first child of the previous item's section, the reverse of the import list
            // branch.
            List<HomeRecommendBean> beans = ((HomeSectionBean) obj).getChildren().get(1).getRecommendList();
            if (childPosition >= beans.size()) {
                HomeSectionBean sectionBean = ((HomeSectionBean) adapter.getItems().get(position - 1).getData());
                if (sectionBean.getChildren().get(0).getRecommendList() != null &&
                        !sectionBean.getChildren().get(0).getRecommendList().isEmpty()) {
                    jumpToRecommend(sectionBean.getChildren().get(0).getRecommendList().get(0));
                }
            } else {
                GoodsBean goods = AllHarborMapper.toGoodsBean(beans.get(childPosition), "");
                openGoods(goods.getGoodsId(), goods.getStore().getStoreId(), goods.getStore().getStoreType(), String.valueOf(goods.getShopId()), goods.getProId());
            }
        } else if (type == AllHarborAdapter.ItemType.KITCHEN_RECIPE_LIST.getType()) {
            List<HomeRecommendBean> beans = (List<HomeRecommendBean>) obj;

            // Indexes 0 to 4 read the list. Any index of 5 or more switches MainActivity to its
            // find tab. bizType 673 opens and logs a recipe, 674 opens an article without logging,
            // and other types do nothing. Integer.valueOf throws on a non-numeric bizId.
            if (childPosition >= 5) {
                ((MainActivity) getActivity()).showFindTab();
            } else {
                HomeRecommendBean bean = beans.get(childPosition);
                if (bean.getBizType() == 673) {
                    ActivityNavigator.openRecipeDetail(getActivity(), Integer.valueOf(bean.getBizId()), false);
                    BiTracker.trackEvent("50",
                            String.valueOf(bean.getBizId()), System.currentTimeMillis());
                } else if (bean.getBizType() == 674) {
                    ActivityNavigator.openArticleDetail(getActivity(), Integer.valueOf(bean.getBizId()), false);
                }
            }

        } else if (type == AllHarborAdapter.ItemType.SCRAMBLE_TRADE.getType()) {
            // no action for scramble trade items
        } else if (type == AllHarborAdapter.ItemType.TOP_CATEGORY.getType()) {
            List<HomeRecommendBean> beans = (List<HomeRecommendBean>) obj;
            // Indexes past the list are ignored instead of throwing.
            if (childPosition < beans.size()) {
                HomeRecommendBean bean = beans.get(childPosition);
                jumpToRecommend(bean);
            }
        }
    }

    private void handleViewClick(View view, int position, int type) {
        ItemData data = adapter.getItems().get(position);
        Object obj = data.getData();
        if (type == AllHarborAdapter.ItemType.TOP_SEARCH.getType()) {
            // Search opens with the fixed argument 173 and null.
            ActivityNavigator.openSearch(getActivity(), 173, null);
        } else if (type == AllHarborAdapter.ItemType.TOP_CATEGORY.getType()) {

        } else if (type == AllHarborAdapter.ItemType.NEW_USER_COUPON.getType()) {
            // The new-user coupon opens its first recommend's link in a web page, only for a
            // logged-in user; anyone else goes to login. A null or empty list opens nothing.
            if (DqgApplication.isLoggedIn(getContext())) {
                List<HomeRecommendBean> beans = (List<HomeRecommendBean>) data.getData();
                if (beans != null && !beans.isEmpty()) {
                    HomeRecommendBean bean = beans.get(0);
                    WebActivity.start(getContext(), bean.getRecommendTitle(), bean.getLinkUrl());
                }
            } else {
                ActivityNavigator.toLogin(getActivity());
            }
        } else if (type == AllHarborAdapter.ItemType.SHOP_BABY_SPACE.getType()) {
            List<HomeRecommendBean> beans = (List<HomeRecommendBean>) data.getData();
            if (beans != null && !beans.isEmpty()) {
                HomeRecommendBean bean = beans.get(0);
                jumpToRecommend(bean);
            }
        } else if (type == AllHarborAdapter.ItemType.RECOMMEND_GOODS_ITEM.getType() ||
                type == AllHarborAdapter.ItemType.HOT_GOODS_ITEM.getType()) {
            // Recommend and hot goods items each hold one HomeRecommendBean. The mapper turns it
            // into a GoodsBean that supplies the store id, store type, shop id and promotion type
            // for openGoods.
            HomeRecommendBean bean = (HomeRecommendBean) obj;
            GoodsBean goods = AllHarborMapper.toGoodsBean(bean, "");
            openGoods(goods.getGoodsId(), goods.getStore().getStoreId(), goods.getStore().getStoreType(), String.valueOf(goods.getShopId()), goods.getProId());
        } else if (type == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType() ||
                type == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType() ||
                type == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MIN.getType()) {
            HomeRecommendBean bean = (HomeRecommendBean) obj;
            jumpToRecommend(bean);
            if (type == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MAX.getType()) {
            } else if (type == AllHarborAdapter.ItemType.COUPON_GOODS_ITEM_MID.getType()) {
            }
        } else if (type == AllHarborAdapter.ItemType.SUBJECT_GOODS_TITLE.getType()) {
            HomeSectionBean bean = (HomeSectionBean) obj;
            // Every level is checked for null and empty, so a title whose first child has no
            // recommends does nothing.
            if (bean != null && bean.getChildren() != null &&
                    !bean.getChildren().isEmpty() &&
                    bean.getChildren().get(0).getRecommendList() != null &&
                    !bean.getChildren().get(0).getRecommendList().isEmpty()) {
                jumpToRecommend((bean.getChildren().get(0).getRecommendList().get(0)));
            }
        } else if (type == AllHarborAdapter.ItemType.DINE_WAY.getType()) {
            HomeRecommendBean bean = (HomeRecommendBean) obj;
            jumpToRecommend(bean);
        }
    }

    private void jumpToRecommend(HomeRecommendBean bean) {
        // Routes by bizType. 18 opens a category, 19 opens goods, 17 opens linkUrl in a web page,
        // and 672, 673 and 674 open detail pages by numeric bizId. 1752 opens the baby space, 879
        // opens the live player, and 100 plays a video. Any other value does nothing.
        switch (bean.getBizType()) {
            case 18:
                BiTracker.trackEvent("32",
                        String.valueOf(bean.getRecommendId()), System.currentTimeMillis());
                jumpToGoodsCategory(bean);
                break;
            case 19:
                GoodsBean goods = AllHarborMapper.toGoodsBean(bean, "");
                openGoods(goods.getGoodsId(), goods.getStore().getStoreId(), goods.getStore().getStoreType(), String.valueOf(goods.getShopId()), goods.getProId());
                break;
            case 17:
                WebActivity.start(getActivity(), bean.getRecommendTitle(), bean.getLinkUrl());
                break;
            case 672:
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
            case 879:
                // isFake is true only when bizLevel is 0.
                boolean isFake = bean.getBizLevel() == 0 ? true : false;
                ActivityNavigator.openLivePlayerWithConfirm(getActivity(),getFragmentManager(),isFake,bean.getLinkUrl());
                break;
            case 100:
                // linkUrl takes precedence over videoUrl. Either one is opened through ACTION_VIEW
                // with the video/mp4 type, and when both are empty nothing happens.
                if (!TextUtils.isEmpty(bean.getLinkUrl())) {
                    Uri uri = Uri.parse(bean.getLinkUrl());
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setDataAndType(uri, "video/mp4");
                    startActivity(it);
                } else if (!TextUtils.isEmpty(bean.getVideoUrl())) {
                    Uri uri = Uri.parse(bean.getVideoUrl());
                    Intent it = new Intent(Intent.ACTION_VIEW);
                    it.setDataAndType(uri, "video/mp4");
                    startActivity(it);
                }
                break;
            default:
                break;

        }
    }

    private void jumpToGoodsCategory(HomeRecommendBean bean){
        // Gson parses the category out of the recommend's extend JSON, so that JSON must describe
        // a GoodsCategoryBean for the calls below.
        GoodsCategoryBean category = GsonProvider.createGson().fromJson(bean.getExtendJson(), GoodsCategoryBean.class);

        String level1CategoryId;
        String level2CategoryId;
        // A level-1 category is its own first level, with "0" as the second level. Any other level
        // uses the parent as level 1 and itself as level 2. Example: cateId "55" with parent "7"
        // at level 2 gives ("7", "55").
        if (category.getCateLevel() == 1) {
            level1CategoryId = category.getCateId();
            level2CategoryId = "0";
        } else {
            level1CategoryId = category.getCateParentId();
            level2CategoryId = category.getCateId();
        }

        // goodsType 63 opens the store list with only cateId passed as the "cate_id" extra. Every
        // other goodsType opens the two-level category page.
        if (category.getGoodsType() == 63) {
            openStoreList(category.getCateId());
        } else {
            openCategory(level1CategoryId, level2CategoryId);
        }
    }

    private void openStoreList(String id) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        intent.putExtra("cate_id", id);
        startActivity(intent);
    }

    private void openCategory(String level1CategoryId, String level2CategoryId) {
        ActivityNavigator.openGoodsCate(getActivity(), level1CategoryId,level2CategoryId);
    }

    private void openGoods(String goodsId, String storeId, int storeType, String shopId, int promotionType) {
        // Every goods page opened through here first logs event "47" with the goods id. The false
        // flag is passed to the navigator as given.
        BiTracker.trackEvent("47", String.valueOf(goodsId), System.currentTimeMillis());
        ActivityNavigator.openCommonGoodsTracked(getActivity(), goodsId, storeId, storeType, shopId, false, promotionType);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onFragmentShown() {
        super.onFragmentShown();
    }

    @Override
    public void showSections(List<ItemData> items) {
        // A null or empty section list shows the error page with a fixed title, clears the fly
        // ball and hides back-top instead of leaving a blank feed. In both cases the shop list is
        // hidden and the list goes to the adapter unchanged.
        if (items == null || items.size() == 0 ) {
            errorPage.setVisibility(View.VISIBLE);
            errorPage.setErrorTitle("当前店铺尚未营业");
            showRecommend(null);
            ivBackTop.setVisibility(View.GONE);
        } else {
            errorPage.setVisibility(View.GONE);
        }
        shopListView.setVisibility(View.GONE);
        adapter.setItems(items);
    }

    @Override
    public void showShopList(HomeShopListBean bean) {
        // The feed is emptied with an empty list, so onLazyLoad's item count check sees zero. The
        // visible shop list then keeps that check from refreshing.
        adapter.setItems(new ArrayList<ItemData>());
        shopListView.setVisibility(View.VISIBLE);
        shopListView.setData(bean);
        errorPage.setVisibility(View.GONE);

        // userVisible comes from the base class. While the tab is hidden, the toast waits in
        // pendingAddressCheck until onLazyLoad.
        if (userVisible) {
            pendingAddressCheck = false;
            showToast(getString(R.string.your_addr_not_in_service));
        } else {
            pendingAddressCheck = true;
        }
        ivBackTop.setVisibility(View.GONE);
        showRecommend(null);
    }

    @Override
    public void showWorldTab() {
        // Only a HomeFragment parent is switched to its world tab; any other
        // parent is ignored.
        Fragment parent = getParentFragment();
        if (parent instanceof HomeFragment) {
            ((HomeFragment)parent).showWorldTab();
        }
    }

    @Override
    public void showMarketTab() {
        // Only a HomeFragment parent is switched to its market tab; any other
        // parent is ignored.
        Fragment parent = getParentFragment();
        if (parent instanceof HomeFragment) {
            ((HomeFragment)parent).showMarketTab();
        }
    }

    @Override
    public void showRecommend(HomeRecommendBean recommend) {
        // instanceof already rejects null, so the first check changes nothing. Callers in this
        // fragment pass null to clear the parent's fly ball.
        if (getParentFragment() != null && getParentFragment() instanceof HomeFragment) {
            ((HomeFragment)getParentFragment()).showFlyBall(recommend);
        }
    }

    /**
     * Gives outside callers the same bizType routing that feed clicks use.
     */
    public void jumpToRecommendPublic(HomeRecommendBean bean){
        jumpToRecommend(bean);
    }

    @Override
    protected Releasable getPresenter() {
        // Hands the presenter to the base class as a Releasable.
        return presenter;
    }

    @Override
    public void onDestroyView() {
        // Views are unbound first and the presenter released after. The next view creation builds
        // a fresh presenter in onCreateView.
        super.onDestroyView();
        unbinder.unbind();
        presenter.release();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }

    @OnClick({R.id.iv_back_top})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_top:
                // Smooth-scrolls to the first item. Once scrolling settles near the top, the
                // scroll listener hides the button again.
                rvList.smoothScrollToPosition(0);
                break;
        }
    }

}
