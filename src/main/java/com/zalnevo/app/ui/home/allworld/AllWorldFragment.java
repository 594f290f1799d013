/*
 * Shows a home feed as a 12-column grid that the presenter fills through showItems and
 * setRefreshMode, and turns taps on its cells into navigation. onCreateView binds the views,
 * creates the presenter and then sets up the list, pull-to-refresh and click handling. The first
 * lazy load with an empty list, and an error-page retry, refresh with the loading state;
 * pull-down, pull-up and the panic-buy timeout event fetch without it. scrollY is shared between
 * the scroll listener, which sums it, and setRefreshMode, which resets it, and decides whether
 * back-to-top shows. Recommendation, banner and section clicks go through dispatchRecommend.
 */
package com.zalnevo.app.ui.home.allworld;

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
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.model.manager.CartManager;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.home.allworld.adapter.AllWorldAdapter;
import com.zalnevo.c.ui.home.decoration.AllWorldItemDecoration;
import com.zalnevo.c.ui.home.allworld.AllWorldItem;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;
import com.zalnevo.app.ui.store.StoreListActivity;
import com.zalnevo.c.ui.web.WebActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 环球港
 *
 */
public class AllWorldFragment extends BaseLazyFragment implements AllWorldContract.AllWorldView {

    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;
    @BindView(R.id.iv_back_top)
    ImageView ivBackTop;

    private AllWorldContract.AllWorldPresenter presenter;
    private AllWorldAdapter adapter;
    private Unbinder unbinder;

    /**
     * Running sum of every dy the list reports. Only a non-load-more setRefreshMode resets it, and
     * it is read when scrolling stops to show or hide the back-to-top button.
     */
    private int scrollY = 0;//Y轴滚动的距离

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_all_world, null);
        // Binding must run before initList(), which reads rvList and ptrFrame; otherwise
        // those fields are still null.
        unbinder = ButterKnife.bind(this, rootView);
        // Created before initList because the list and pull-to-refresh callbacks set up there call
        // into the presenter.
        presenter = new AllWorldPresenter(this);
        initList();
        return rootView;
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registered here and unregistered in onDestroyView, so each view lifetime registers once;
        // EventBus throws if the same subscriber registers twice.
        EventBus.getDefault().register(this);
    }

    /* 秒杀倒计时结束后刷新列表 */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg){
        // Only PANIC_BUY_TIME_OUT is handled, reloading without the loading state so the list
        // stays visible; other event types are ignored.
        switch (msg.type) {
            case PANIC_BUY_TIME_OUT:
                presenter.refresh(false);
                break;
        }
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Loading only when the adapter is empty means showing the tab again after data arrived
        // does not fetch again.
        if(adapter.getItemCount() == 0) {
            presenter.refresh(true);
        }
    }

    //初始化列表和下拉刷新
    private void initList(){
        // With twelve spans an item can fill a row (12), half of it (6), a third (4) or a quarter
        // (3), as its own span size says.
        rvList.setLayoutManager(new GridLayoutManager(getContext(), 12));
        rvList.addItemDecoration(new AllWorldItemDecoration());
        rvList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Visibility is decided only when scrolling settles. For example, with a 1920px
                // screen, scrollY 2000 shows the button and 1500 hides it.
                if(newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (scrollY > ((float) ScreenUtils.getScreenHeight() * 1.0f)) {
                        ivBackTop.setVisibility(View.VISIBLE);
                    } else {
                        ivBackTop.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy is negative when scrolling up, so the sum falls again, including during the
                // animated scroll to the top.
                scrollY = scrollY + dy;
            }
        });

        adapter = new AllWorldAdapter(getActivity());
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // Every adapter item must be an AllWorldItem, or reading it throws.
                return adapter.getItem(position).getSpanSize();
            }
        });
        rvList.setAdapter(adapter);


        final PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        final PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        // Pull-up load more stays off until setRefreshMode reports that more results exist.
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View content, View header) {
                //固定列表滑动到顶部才能触发ptr
                return PtrDefaultHandler.checkContentCanBePulledDown(ptrFrameLayout, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout ptrFrameLayout, View content, View footer) {
                return PtrDefaultHandler.checkContentCanBePulledUp(ptrFrameLayout, content, footer);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                // 下拉刷新时回到列表顶部
                rvList.scrollToPosition(0);
                // false keeps the current list on screen; the header animation shows progress
                // instead.
                presenter.refresh(false);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout ptrFrameLayout) {
                presenter.loadNextPage();
            }
        });

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only recommended-goods cells respond to a whole-item click. Their data is cast
                // to HomeRecommendBean and mapped to a GoodsBean, and the activity flag is true
                // only when proType is 999.
                AllWorldItem item = adapter.getData().get(position);
                if(item.getItemType() == AllWorldAdapter.ItemType.WORLD_RECOMMEND_GOODS.getType()) {
                    final GoodsBean bean = AllHarborMapper.toGoodsBean((HomeRecommendBean) item.getData(), "");
                    ActivityNavigator.openCommonGoodsTracked(getActivity(), bean.getGoodsId(), "" + bean.getStoreId(), bean.getStoreType(),
                            "" + bean.getShopId(), bean.getProType() == 999, bean.getProId());
                }

            }
        });
        adapter.setListener(new AllWorldAdapter.ItemActionListener() {
            @Override
            public void onSearchClick(AllWorldItem item) {
                ActivityNavigator.openSearch(getActivity(), 1111, null);
            }

            @Override
            public void onBannerClick(HomeRecommendBean recommendBean) {
                // Tracked before the login check, so clicks that end at the login screen are
                // counted too.
                BiTracker.trackEvent("30", String.valueOf(recommendBean.getRecommendId()), System.currentTimeMillis());
                //需要登录的推荐先判断登录状态
                if (recommendBean.getExtendJson() != null && recommendBean.getExtendJson().contains("\"needLogin\":true")){
                    if (!DqgApplication.isLoggedIn(getContext())) {
                        ActivityNavigator.toLogin(getActivity());
                    } else {
                        dispatchRecommend(recommendBean);
                    }
                } else {
                    dispatchRecommend(recommendBean);
                }

            }

            @Override
            public void onRecommendClick(HomeRecommendBean recommendBean) {
                dispatchRecommend(recommendBean);
            }

            @Override
            public void onScrambleMoreClick() {
                BiTracker.trackEvent("283", "", System.currentTimeMillis());
                ActivityNavigator.openPanicBuyList(getActivity());
            }

            @Override
            public void onPanicBuyGoodsClick(PanicBuyGoodsBean goods) {
                // proId must be an integer string, since Integer.parseInt throws
                // NumberFormatException otherwise.
                ActivityNavigator.openCommonGoodsTracked(getActivity(), goods.getGoodsId(), goods.getStoreId(), 1037,
                        goods.getShopId(), false, Integer.parseInt(goods.getProId()));
            }

            @Override
            public void onSubjectTitleClick(AllWorldItem item) {
                // Only the first recommendation of the first child is dispatched, and a section
                // with no children or an empty first list does nothing. Sections 48, 51, 54 and 57
                // are also tracked afterwards, with action codes 204 to 207.
                HomeSectionBean homeSectionBean = (HomeSectionBean) item.getData();
                if (homeSectionBean != null && homeSectionBean.getChildren() != null && !homeSectionBean.getChildren().isEmpty()
                        && homeSectionBean.getChildren().get(0).getRecommendList() != null && !homeSectionBean.getChildren().get(0).getRecommendList().isEmpty()) {
                    HomeRecommendBean bean = homeSectionBean.getChildren().get(0).getRecommendList().get(0);
                    dispatchRecommend(bean);
                    //专题内跳转的时候打点，这里写死了专题id
                    if (homeSectionBean.getSectionId() == 48) {
                        BiTracker.trackAction("204", String.valueOf(homeSectionBean.getSectionId()), System.currentTimeMillis());
                    }
                    if (homeSectionBean.getSectionId() == 51) {
                        BiTracker.trackAction("205", String.valueOf(homeSectionBean.getSectionId()), System.currentTimeMillis());
                    }
                    if (homeSectionBean.getSectionId() == 54) {
                        BiTracker.trackAction("206", String.valueOf(homeSectionBean.getSectionId()), System.currentTimeMillis());
                    }
                    if (homeSectionBean.getSectionId() == 57) {
                        BiTracker.trackAction("207", String.valueOf(homeSectionBean.getSectionId()), System.currentTimeMillis());
                    }

                }
            }

            @Override
            public void onGoodsClick(GoodsBean goods) {
                ActivityNavigator.openCommonGoodsTracked(getActivity(), goods.getGoodsId(), "" + goods.getStoreId(), goods.getStoreType(),
                        "" + goods.getShopId(), goods.getProType() == 999, goods.getProId());
            }

            @Override
            public void onCartAddClick(View view, GoodsBean goods) {
                // Goods whose first promotion has proType 998 or 999 open their detail page
                // instead of being added. Otherwise, stock of zero or less shows a toast and logs
                // a failure event, and only goods in stock reach the cart.
                if(goods.getPromotionList() != null && !goods.getPromotionList().isEmpty() &&
                        (goods.getPromotionList().get(0).getProType() == 998 || goods.getPromotionList().get(0).getProType() == 999)) {
                    onGoodsClick(goods);
                }else if(goods.getGoodsStock() <= 0) {
                    showToast(R.string.toast_goods_out_of_stock);
                    BiTracker.trackEvent("226", "failedshoppingcar", System.currentTimeMillis());
                }else {
                    //弹出加入购物车的动效
                    BiTracker.trackEvent("226", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                    CartManager.CART.add(goods);
                    // The host must be MainActivity or the cast throws; its cart icon is where the
                    // animation lands.
                    MainActivity activity = (MainActivity) getActivity();
                    CartAnimationUtils.flyToCart(view, activity.getCartIconView(), activity);
                }
            }

            @Override
            public void onLimitGroupGoodsClick(LimitGroupGoodsBean goods) {
                //首页团购商品按钮点击
                if(goods.getIsMyGroup() == 0) {
                    ActivityNavigator.openCommonGoodsWithStats(getActivity(), String.valueOf(goods.getGoodsId()), String.valueOf(goods.getStoreId()),
                            0, String.valueOf(goods.getShopId()), true);
                } else {
                    //前往参团详情
                    if(goods.getLastGroup() != null) {
                        BiTracker.trackEvent("191", String.valueOf(goods.getGoodsId()), System.currentTimeMillis());
                        String gbId = String.valueOf(goods.getMyGbId());
                        ActivityNavigator.openFormGroup(getActivity(), gbId, goods.getLastGroup().getOrderId());
                    }
                }
            }

            @Override
            public void onGroupMoreClick() {
                BiTracker.trackEvent("283", "", System.currentTimeMillis());
                ActivityNavigator.openLimitGroupGoods(getActivity());
            }

            @Override
            public void onLimitGroupMoreClick(LimitGroupGoodsBean goods) {
                //首页团购模块查看更多点击
                if(goods.getIsMyGroup() == 1) {
                    if(goods.getLastGroup() != null) {
                        String gbId = String.valueOf(goods.getMyGbId());
                        ActivityNavigator.openFormGroup(getActivity(), gbId, goods.getLastGroup().getOrderId());
                    }
                } else {
                    ActivityNavigator.openCommonGoodsWithStats(getActivity(), String.valueOf(goods.getGoodsId()), String.valueOf(goods.getStoreId()),
                            0, String.valueOf(goods.getShopId()), true);
                }
            }

            @Override
            public void onSectionClick(HomeSectionBean homeSectionBean) {
                // Same first-child, first-recommendation rule as the subject title, but with
                // nothing to dispatch this falls back to the goods list.
                if (homeSectionBean != null && homeSectionBean.getChildren() != null && !homeSectionBean.getChildren().isEmpty()
                        && homeSectionBean.getChildren().get(0).getRecommendList() != null && !homeSectionBean.getChildren().get(0).getRecommendList().isEmpty()) {
                    HomeRecommendBean bean = homeSectionBean.getChildren().get(0).getRecommendList().get(0);
                    dispatchRecommend(bean);
                } else {
                    ActivityNavigator.openGoodsListMore(getActivity());
                }
            }
        });
    }

    private void dispatchRecommend(HomeRecommendBean recommend) {
        // bizType picks the destination, and a type with no case is ignored. For example, 17 opens
        // linkUrl in a web page titled with the recommendation title, and 18 goes through the
        // category JSON.
        switch (recommend.getBizType()) {
            case 17:
                WebActivity.start(getActivity(), recommend.getRecommendTitle(), recommend.getLinkUrl());
                break;
            case 18:
                BiTracker.trackEvent("32", String.valueOf(recommend.getRecommendId()), System.currentTimeMillis());
                openCategoryPage(recommend);
                break;
            case 19:
                GoodsBean goods = AllHarborMapper.toGoodsBean(recommend, "");
                openGoodsDetail(goods.getGoodsId(), goods.getStore().getStoreId(), String.valueOf(goods.getShopId()),
                        goods.getStoreType(), goods.getProType() == 999);
                break;
            case 100:
                // linkUrl is used before videoUrl, and each is opened as mp4 by whatever app
                // handles ACTION_VIEW. With neither set nothing happens, and with no such app
                // startActivity throws ActivityNotFoundException.
                if(!TextUtils.isEmpty(recommend.getLinkUrl())){
                    Uri uri = Uri.parse(recommend.getLinkUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri,"video/mp4");
                    startActivity(intent);
                }else if (!TextUtils.isEmpty(recommend.getVideoUrl())) {
                    Uri uri = Uri.parse(recommend.getVideoUrl());
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setDataAndType(uri,"video/mp4");
                    startActivity(intent);
                }
                break;
            case 672:
                ActivityNavigator.openSubscribeDetails(getActivity(), Integer.valueOf(recommend.getBizId()));
                break;
            case 673:
                ActivityNavigator.openRecipeDetail(getActivity(), Integer.valueOf(recommend.getBizId()), false);
                break;
            case 674:
                ActivityNavigator.openArticleDetail(getActivity(), Integer.valueOf(recommend.getBizId()), false);
                break;
            case 879:
                boolean playNow = recommend.getBizLevel() == 0;
                ActivityNavigator.openLivePlayerWithConfirm(getActivity(), getFragmentManager(), playNow, recommend.getLinkUrl());
                break;

        }
    }

    /**
     * 打开商品分类详情
     */
    private void openCategoryPage(HomeRecommendBean recommendBean) {
        GoodsCategoryBean category = GsonProvider.createGson().fromJson(recommendBean.getExtendJson(), GoodsCategoryBean.class);
        String cateId, subId;
        // A level-1 category opens as itself with sub id "0"; deeper levels open their parent with
        // themselves as the sub id. For example, id "35" at level 2 with parent "7" gives
        // openCategory("7", "35").
        if (category.getCateLevel() == 1) {
            cateId = category.getCateId();
            subId = "0";
        } else {
            cateId = category.getCateParentId();
            subId = category.getCateId();
        }
        // goodsType 63 overrides the level rule and opens the store list with the category's own
        // id, whatever its level.
        if (category.getGoodsType() == 63) {
            //专区则进入列表
            openStoreList(category.getCateId());
        } else {
            openCategory(cateId, subId);
        }
    }

    //专区页进入
    private void openStoreList(String cateId) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        intent.putExtra("cate_id", cateId);
        startActivity(intent);
    }

    /**
     * 商品分类页面
     */
    private void openCategory(String cateId, String subId) {
        ActivityNavigator.openGoodsCate(getActivity(), cateId, subId);
    }

    /**
     * 商品详情页
     */
    private void openGoodsDetail(String goodsId, String storeId, String shopId, int storeType, boolean activity) {
        ActivityNavigator.openCommonGoodsWithStats(getActivity(), goodsId, storeId, storeType, shopId, activity);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Once unbound, the view fields are null, so nothing that runs afterwards may touch them.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    @Override
    public void showItems(List<AllWorldItem> harborBeans) {
        // A null or empty list shows the empty page and hides back-to-top, leaving the adapter's
        // data as it was. A non-empty list hides the error page and replaces the adapter's whole
        // data set rather than appending.
        if (harborBeans == null || harborBeans.size() == 0) {
            ivBackTop.setVisibility(View.GONE);
            ErrorPageUtils.showEmpty(errorPage, "暂无数据");
        } else {
            errorPage.setVisibility(View.GONE);
            adapter.setNewData(harborBeans);
        }
    }

    @Override
    public void setRefreshMode(boolean isLoadMore, boolean moreResult) {
        // A fresh load resets the sum, since pull-down first scrolls to the top; load-more keeps
        // it.
        if(!isLoadMore) {
            scrollY = 0;
        }

        // Footers are cleared first so repeated calls never stack end-of-list tips. With more
        // results, pull-up is enabled for the next page; otherwise it is turned off and the tip
        // footer marks the end.
        adapter.removeAllFooterView();
        if (moreResult) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            adapter.addFooterView(createFooterView());
        }
        ptrFrame.refreshComplete();
    }

    private View createFooterView() {
        return View.inflate(getActivity(), R.layout.item_bottom_tips, null);
    }

    @Override
    public void showError(String code, String message) {
        ivBackTop.setVisibility(View.GONE);
        // Retry passes true so the loading state shows again; the retry type is ignored.
        ErrorPageUtils.showError(errorPage, code, message, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.refresh(true);
            }
        });
    }

    @OnClick(R.id.iv_back_top)
    public void onClick(View view) {
        // smoothScrollToPosition animates, and the scroll listener keeps updating scrollY on the
        // way up.
        switch (view.getId()) {
            case R.id.iv_back_top:
                //返回到顶部
                rvList.smoothScrollToPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * Lets callers outside this class dispatch a recommendation by the same bizType rules.
     */
    public void onRecommendClick(HomeRecommendBean recommendBean) {
        dispatchRecommend(recommendBean);
    }
}
