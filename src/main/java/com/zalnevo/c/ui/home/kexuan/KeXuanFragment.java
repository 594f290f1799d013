/*
 * Shows a pull-to-refresh grid of home items supplied by a HomeContract presenter and routes taps
 * to other screens. onCreateView binds views, creates KeXuanPresenter and wires the list, and
 * onLazyLoad requests the first load only while the adapter is empty. The presenter answers
 * through showItems, onDataLoaded and showError, which switch between the list and the empty or
 * error page, toggle the end-of-list footer and turn pull-up loading on or off. A scroll offset
 * summed in onScrolled drives the back-to-top button. An EventBus subscription held from
 * onViewCreated to onDestroyView reloads on PANIC_BUY_TIME_OUT.
 */
package com.zalnevo.c.ui.home.kexuan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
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
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.home.kexuan.adapter.KeXuanAdapter;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;
import com.zalnevo.client.ui.search.SearchResultActivity;
import com.zalnevo.app.ui.store.StoreListActivity;
import com.zalnevo.c.ui.web.WebActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class KeXuanFragment extends BaseLazyFragment implements HomeContract.HomeView {
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;
    private Unbinder unbinder;
    /**
     * Created in initList; the span lookup, spacing decoration and click handlers all read rows
     * from it.
     */
    private KeXuanAdapter adapter;
    private HomeContract.HomePresenter presenter;
    /**
     * Running sum of vertical scroll deltas in pixels, checked against screen height when
     * scrolling stops and reset to 0 after each full load.
     */
    private int scrollOffset = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_world, null);
        unbinder = ButterKnife.bind(this, rootView);
        // The views must be bound and the presenter created before initList wires
        // listeners that use them.
        presenter = new KeXuanPresenter(this);
        initList();

        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Paired with unregister in onDestroyView; EventBus rejects a second registration of the
        // same subscriber, so the two must stay balanced.
        EventBus.getDefault().register(this);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            case PANIC_BUY_TIME_OUT:
                // Passes false so the list reloads in place without the full loading state.
                presenter.loadData(false);
                break;
            default:
                break;
        }
    }


    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Counts above zero mean the page already holds content, so becoming visible again does
        // not trigger another load.
        if (adapter.getItemCount() == 0) {
            presenter.loadData(true);
        }

    }


    private void initList() {

        // Uses 12 spans, so each row's getSpanSize is its share of 12. A size of 6 fills half a
        // row and 12 fills a whole row.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 12);
        rvList.setLayoutManager(layoutManager);
        rvList.addItemDecoration(new GridSpacingDecoration());
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // show the back-to-top button once scrolled past one screen
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // Compares against one full screen height; multiplying by 1.0f makes the
                    // comparison a float one.
                    if (scrollOffset > ScreenUtils.getScreenHeight() * 1.0f) {
                        ivBackTop.setVisibility(View.VISIBLE);
                    } else {
                        ivBackTop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is positive when scrolling down and negative when scrolling up, so the sum
                // approximates the distance from the top since the last reset.
                scrollOffset += dy;
            }
        });

        adapter = new KeXuanAdapter(getActivity());

        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Span width comes from the row's item type rather than its position.
                return adapter.getItem(position).getSpanSize();
            }
        });
        rvList.setAdapter(adapter);
        PtrLoadingHeader ptrHeader = new PtrLoadingHeader(getContext());
        PtrLoadingFooter ptrFooter = new PtrLoadingFooter(getContext());
        // Starts in refresh-only mode; onDataLoaded switches to BOTH when more pages exist, which
        // turns on pull-up loading.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(ptrHeader);
        ptrFrame.addPtrUIHandler(ptrHeader);
        ptrFrame.setFooterView(ptrFooter);
        ptrFrame.addPtrUIHandler(ptrFooter);
        // Horizontal drags do not start a pull gesture.
        ptrFrame.disableWhenHorizontalMove(true);

        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Jumps to the top first so the reloaded first page is shown from its start.
                rvList.scrollToPosition(0);
                presenter.loadData(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                presenter.loadMore();

            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Reads from the fragment's adapter field, which the callback parameter of the
                // same name hides.
                KeXuanItem item = KeXuanFragment.this.adapter.getData().get(position);
                // Both row types are cast to HomeRecommendBean, so either type must carry that
                // payload.
                if (item.getItemType() == KeXuanAdapter.ItemType.KEXUAN_RECOMMEND_GOODS.getType() ||
                        item.getItemType() == KeXuanAdapter.ItemType.TOP_GOODS_LIST.getType()) {
                    GoodsBean goodsBean = AllHarborMapper.toGoodsBean((HomeRecommendBean) item.getData(), "");
                    ActivityNavigator.openCommonGoodsTracked(getActivity(),
                            goodsBean.getGoodsId(),
                            goodsBean.getStoreId() + "",
                            goodsBean.getStoreType(),
                            goodsBean.getShopId() + "", false, goodsBean.getProId());
                }
            }
        });

        adapter.setListener(new KeXuanAdapter.OnKeXuanItemClickListener() {
            @Override
            public void onSearchClick(KeXuanItem item) {
                ActivityNavigator.openSearch(getActivity(), 1655, null);
            }

            @Override
            public void onBannerClick(final HomeRecommendBean recommendBean) {
                BiTracker.trackEvent("333", String.valueOf(recommendBean.getRecommendId()), System.currentTimeMillis());
                // The login requirement is found by a plain substring match on the raw extend
                // JSON, so only the exact text "needLogin":true with no spaces counts.
                if (recommendBean.getExtendJson() != null && recommendBean.getExtendJson().contains("\"needLogin\":true")) {

                    if (!DqgApplication.isLoggedIn(getContext())) {
                        // After sending the user to login, this code does not open the
                        // recommendation.
                        ActivityNavigator.toLogin(getActivity());
                    } else {
                        handleRecommend(recommendBean);
                    }
                } else {
                    handleRecommend(recommendBean);
                }
            }

            @Override
            public void onPanicBuyMoreClick() {
                BiTracker.trackEvent("336", "", System.currentTimeMillis());
                ActivityNavigator.openKxPanicBuyList(getActivity());

            }

            @Override
            public void onPanicBuyGoodsClick(PanicBuyGoodsBean panicBuyGoodsBean) {
                BiTracker.trackEvent("335", panicBuyGoodsBean.getSkuId(), System.currentTimeMillis());

                // Store type is fixed at 2 here, unlike other goods paths that read it from the
                // bean. parseInt throws NumberFormatException if proId is not numeric.
                ActivityNavigator.openCommonGoodsTracked(getActivity(), panicBuyGoodsBean.getGoodsId(),
                        panicBuyGoodsBean.getStoreId(),
                        2, panicBuyGoodsBean.getShopId(), false,
                        Integer.parseInt(panicBuyGoodsBean.getProId()));
            }

            @Override
            public void onRecommendMoreClick() {
                // Opens search results with an empty query, passing the same 1655 value that
                // onSearchClick uses.
                Intent intent = new Intent(getActivity(), SearchResultActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("bundle_data", "");
                bundle.putInt("search_world", 1655);
                intent.putExtras(bundle);
                startActivity(intent);
            }

            @Override
            public void onGoodsClick(GoodsBean goodsBean) {
                BiTracker.trackEvent("355", goodsBean.getSkuId(), System.currentTimeMillis());
                ActivityNavigator.openCommonGoodsTracked(getActivity(), goodsBean.getGoodsId(), goodsBean.getStoreId() + "",
                        goodsBean.getStoreType(), goodsBean.getShopId() + "", false, goodsBean.getProId());
            }

            @Override
            public void onGoodsCartClick(View view, GoodsBean goodsBean) {
                BiTracker.trackEvent("356", goodsBean.getSkuId(), System.currentTimeMillis());
                // Only the first promotion is checked. If its proType is 998, 999 or 1640, the
                // cart button opens the goods page instead of adding to the cart.
                if (goodsBean.getPromotionList() != null && !goodsBean.getPromotionList().isEmpty() && (goodsBean.getPromotionList().get(0).getProType() == 998 ||
                        goodsBean.getPromotionList().get(0).getProType() == 999
                        || goodsBean.getPromotionList().get(0).getProType() == 1640)) {
                    onGoodsClick(goodsBean);
                } else {
                    // 该商品无库存
                    if (goodsBean.getGoodsStock() <= 0) {
                        showToast(R.string.toast_goods_out_of_stock);
                        BiTracker.trackEvent("226", "failedshoppingcar", System.currentTimeMillis());
                        return;
                    }
                    BiTracker.trackEvent("226", String.valueOf(goodsBean.getGoodsId()), System.currentTimeMillis());
                    // Stock was checked above, so only goods with stock above 0 reach the cart.
                    CartManager cartManager = CartManager.CART;
                    cartManager.add(goodsBean);
                    // 动画
                    MainActivity activity = (MainActivity) getActivity();
                    // The cast requires the fragment to be hosted by MainActivity; the fly
                    // animation targets that activity's cart icon.
                    CartAnimationUtils.flyToCart(view, activity.getCartIconView(), activity);
                }
            }

            @Override
            public void onSectionClick(HomeSectionBean sectionBean) {
                BiTracker.trackEvent("345", String.valueOf(sectionBean.getSectionId()), System.currentTimeMillis());
                // 一层
                if (sectionBean != null && (sectionBean.getChildren() != null) && !sectionBean.getChildren().isEmpty()) {
                    // 二层
                    HomeSectionBean sectionBean1 = sectionBean.getChildren().get(0);
                    // Only the first child section and its first recommendation are opened.
                    // Missing data at any level does nothing beyond the tracking already sent.
                    if (sectionBean1.getRecommendList() != null && !sectionBean1.getRecommendList().isEmpty()) {
                        // 三层
                        HomeRecommendBean homeRecommendBean = sectionBean1.getRecommendList().get(0);
                        handleRecommend(homeRecommendBean);
                    }
                }

            }
        });
    }

    // 处理推荐位
    private void handleRecommend(HomeRecommendBean recommendBean) {
        // Dispatches on bizType, and any value not listed falls through with no action.
        switch (recommendBean.getBizType()) {
            case 19:
                HomeRecommendBean goodsDetail = recommendBean;
                // Maps the recommendation to a GoodsBean and opens it as virtual only when its
                // proType is 999.
                GoodsBean mGoodsBean = AllHarborMapper.toGoodsBean(goodsDetail, "");
                openGoods(mGoodsBean.getGoodsId(), mGoodsBean.getStore().getStoreId(),
                        String.valueOf(mGoodsBean.getShopId()), mGoodsBean.getStoreType(),
                        mGoodsBean.getProType() == 999);
                break;
            case 18:
                BiTracker.trackEvent("32", String.valueOf(recommendBean.getRecommendId()), System.currentTimeMillis());
                openCategory(recommendBean);
                break;
            case 17:
                WebActivity.start(getActivity(), recommendBean.getRecommendTitle(), recommendBean.getLinkUrl());
                break;
            case 673:
                // Integer.valueOf throws NumberFormatException if bizId is not numeric; the same
                // holds for cases 674 and 672.
                ActivityNavigator.openRecipeDetail(getActivity(), Integer.valueOf(recommendBean.getBizId()), false);
                break;
            case 674:
                ActivityNavigator.openArticleDetail(getActivity(), Integer.valueOf(recommendBean.getBizId()), false);
                break;
            case 672:
                ActivityNavigator.openSubscribeDetails(getActivity(), Integer.valueOf(recommendBean.getBizId()));
                break;
            case 879:
                // The first flag passed is true only when bizLevel is 0.
                ActivityNavigator.openLivePlayerWithConfirm(getActivity(), getFragmentManager(), recommendBean.getBizLevel() == 0, recommendBean.getLinkUrl());
                break;
            case 100:
                // linkUrl wins over videoUrl, and nothing opens if both are empty. startActivity
                // throws ActivityNotFoundException when no app handles video/mp4.
                if (!TextUtils.isEmpty(recommendBean.getLinkUrl())) {
                    Uri uri = Uri.parse(recommendBean.getLinkUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                } else if (!TextUtils.isEmpty(recommendBean.getVideoUrl())) {
                    Uri uri = Uri.parse(recommendBean.getVideoUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri, "video/mp4");
                    startActivity(intent);
                }
                break;
        }
    }

    private void openCategory(HomeRecommendBean recommendBean) {
        String cate1Id;
        String cate2Id;
        // The category to open comes from the recommendation's extend JSON, not from its own
        // fields.
        GoodsCategoryBean categoryBean = GsonProvider.createGson().fromJson(recommendBean.getExtendJson(), GoodsCategoryBean.class);
        // A level-1 category is the top level itself, with "0" as the second-level id. Otherwise
        // the parent is the first level. For example, level 2 with id "7" and parent "3" opens
        // openGoodsCate("3", "7").
        if (categoryBean.getCateLevel() == 1) {
            cate1Id = categoryBean.getCateId();
            cate2Id = "0";
        } else {
            cate1Id = categoryBean.getCateParentId();
            cate2Id = categoryBean.getCateId();
        }
        // goodsType 63 opens a store list by the category's own id, ignoring the two ids computed
        // above.
        if (categoryBean.getGoodsType() == 63) {
            openStoreList(categoryBean.getCateId());
        } else {
            openCategoryGoods(cate1Id, cate2Id);
        }
    }

    private void openStoreList(String cateId) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        intent.putExtra("cate_id", cateId);
        startActivity(intent);
    }

    private void openCategoryGoods(String cate1Id, String cate2Id) {
        ActivityNavigator.openGoodsCate(getActivity(), cate1Id, cate2Id);
    }

    private void openGoods(String goodsId, String storeId, String shopId, int storeType, boolean isVirtual) {
        ActivityNavigator.openCommonGoodsWithStats(getActivity(), goodsId, storeId, storeType, shopId, isVirtual);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound view fields, and unregistering afterwards stops events that
        // would call the presenter.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void showItems(List<KeXuanItem> itemDataList) {
        // 空白页
        if (itemDataList == null || itemDataList.size() == 0) {
            // An empty result shows the empty page and hides back-to-top but leaves the adapter's
            // previous rows in place.
            ivBackTop.setVisibility(View.GONE);
            ErrorPageUtils.showEmpty(errorPage, "暂无数据");
            return;
        }
        // Hides any earlier empty or error page. setNewData replaces the adapter's whole list
        // rather than appending to it.
        errorPage.setVisibility(View.GONE);
        adapter.setNewData(itemDataList);
    }

    @Override
    public void onDataLoaded(boolean isLoadMore, boolean hasMore) {
        // The offset is reset here only after a full load, not after loading more.
        if (!isLoadMore) {
            scrollOffset = 0;
        }
        // Removes the footer first so repeated calls never stack a second one.
        adapter.removeAllFooterView();
        if (hasMore) {
            // More pages exist, so pull-up loading is enabled.
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            // No more pages, so pull-up is disabled and an end-of-list tip is shown.
            adapter.addFooterView(createFooterView());
        }
        // Ends whichever refresh or load-more animation is running.
        ptrFrame.refreshComplete();
    }

    private View createFooterView() {
        return View.inflate(getActivity(), R.layout.item_bottom_tips, null);
    }

    @Override
    public void showError(String errorCode, String errorMsg) {
        ivBackTop.setVisibility(View.GONE);
        ErrorPageUtils.showError(errorPage, errorCode, errorMsg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                // A retry reloads with the loading state shown, as on first entry.
                presenter.loadData(true);
            }
        });
    }



    @OnClick(R.id.iv_back_top)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_top:
                // scrollOffset is not reset here; the negative dy values reported while scrolling
                // up bring it back toward 0.
                rvList.smoothScrollToPosition(0);
                break;
        }
    }
}
