/*
 * Shows a paged list of group-buy goods under a header that holds a banner carousel, a rolling
 * notice strip and an empty-state layout, with pull-down refresh and pull-up paging. onCreateView
 * builds the list and asks the presenter for the group list. showGroupList takes the proId of the
 * first entry and starts the goods page, notice and share-link loads, whose results come back
 * through the other show callbacks. pageNum is shared state: onRefresh resets it to 1, loadMore
 * increments it, and showGroupGoods replaces the list on page 1 and appends on later pages.
 * EventBus events rebuild the list, refresh after login, or pass the share link to the host
 * activity.
 */
package com.zalnevo.c.ui.goods;

import android.content.Context;
import com.bumptech.glide.Glide;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.global.common.EventMsg;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.ToastUtils;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.MyNoticeView;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.RoundIndicatorView;
import com.zalnevo.c.internal.widget.dialog.DialogBean;
import com.zalnevo.c.internal.widget.dialog.OneButtonDialogFragment;
import com.zalnevo.c.model.data.entity.CartGoodsBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.LatelyInfoBean;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.LimitGroupListBean;
import com.zalnevo.c.model.data.entity.ShareShortLinkBean;
import com.zalnevo.c.model.modelbean.OrderStoreBean;
import com.zalnevo.c.ui.goods.adapter.O2OGroupGoodsAdapter;
import com.zalnevo.c.ui.myorder.MyOrderDetailActivity;
import com.zalnevo.app.ui.store.StoreListActivity;
import com.zalnevo.c.ui.web.WebActivity;
import com.zalnevo.c.wxapi.ShareMessage;
import com.zalnevo.app.internal.base.BaseStatisticsFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;
import com.zalnevo.c.statistics.tracking.BiTracker;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class O2OGroupGoodsListFragment extends BaseStatisticsFragment implements GroupGoodsContract.GroupGoodsView {
    @BindView(R.id.recycleview)
    RecyclerView recycleview;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    @BindView(R.id.error_page)
    ErrorPage errorPage;

    private GroupGoodsContract.GroupGoodsPresenter presenter;

    /**
     * One-based page index. onRefresh sets it back to 1 and loadMore increments it before
     * requesting. showGroupGoods and updateFooter read it to choose between replacing and
     * appending.
     */
    private int pageNum = 1;


    private O2OGroupGoodsAdapter adapter;
    /**
     * Accumulated goods for all loaded pages, kept next to the adapter's data. showGroupGoods
     * checks it, not the latest page, to decide whether to show the empty layout.
     */
    private List<LimitGroupGoodsBean> goodsList = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    /**
     * proId of the first group entry. It stays 0 until a group list supplies one, and while it is
     * 0 no goods, notice or share-link requests are made.
     */
    private int proId = 0;
    private OnItemClickListener itemClickListener;

    private MyNoticeView noticeView;
    private Handler noticeHandler;
    /**
     * Index of the next notice to show. The handler advances it, and the background loop in
     * showLatelyInfo reads it to know when to stop.
     */
    private int noticeIndex = 0;
    //所有专区数据
    private LimitGroupListBean groupListBean;
    //分享信息
    private ShareShortLinkBean shareShortLink;
    //分享
    private ShareMessage shareMessage;

    // head view
    private View headView;
    private ConvenientBanner banner;
    private RelativeLayout topBannerLayout;
    private LinearLayout indicatorLayout;
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator holderCreator;
    private RelativeLayout introduceLayout;

    private Timer timer;
    /**
     * Not bound by ButterKnife. It lives inside the list header, so it is only set after
     * createHeaderView has run through initList.
     */
    LinearLayout emptyLayout;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding must come before initList, because initList uses recycleview and ptrFrame. The
        // presenter must exist before initList and loadGroupList, because the click handlers and
        // the first load call it.
        View view = inflater.inflate(R.layout.activity_o2o_group_goods_list, container, false);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        presenter = new LimitGroupPresenterImpl2(this);
        initList();
        loadGroupList();
        return view;
    }

    /**
     * Fills the share texts and images on the short-link bean from the group list. It mutates and
     * keeps the passed bean, so groupListBean must already be set when the share link arrives.
     */
    private void setShareInfo(LimitGroupListBean t, ShareShortLinkBean shareShortLinkBean) {
        shareShortLink = shareShortLinkBean;
        shareShortLink.setShareFriendImg(t.getShareFriendImg());
        shareShortLink.setShareFriendTitle(t.getShareFriendTitle());
        shareShortLink.setShareImg(t.getShareImg());
        shareShortLink.setShareTitle(t.getShareTitle());
    }

    /**
     * Creates a new layout manager, adapter, header view and pull-to-refresh handlers each time it
     * runs. It runs once from onCreateView and again on every O2O_GOODS_ORDER_CREATE event.
     */
    private void initList() {
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recycleview.setLayoutManager(layoutManager);
        adapter = new O2OGroupGoodsAdapter(getActivity(), goodsList);
        adapter.addHeaderView(createHeaderView());
        recycleview.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Saved so that buyNow, which the presenter calls after joinGroup, can find the
                // goods that was tapped.
                clickedPosition = position;
                switch (view.getId()) {
                    case R.id.rl_content:
                        BiTracker.trackEvent("",
                                String.valueOf(O2OGroupGoodsListFragment.this.adapter.getItem(position).getSkuId()), System.currentTimeMillis());
                        // A non-zero isMyGroup means the user is already in a group. gbiStatus 2
                        // opens that order's detail; otherwise, if a last group exists, it opens
                        // the group page with myGbId and the last group's order id. Users not in a
                        // group go to the goods detail page.
                        if (O2OGroupGoodsListFragment.this.adapter.getItem(position).getIsMyGroup() != 0) {
                            if (O2OGroupGoodsListFragment.this.adapter.getItem(position).getGbiStatus() == 2) {
                                MyOrderDetailActivity.start(getActivity(), O2OGroupGoodsListFragment.this.adapter.getItem(position).getMyOrderId(), "");
                            } else if (((LimitGroupGoodsBean) adapter.getItem(position)).getLastGroup() != null) {
                                String id = String.valueOf(O2OGroupGoodsListFragment.this.adapter.getItem(position).getMyGbId());
                                ActivityNavigator.openFormO2OGroup(O2OGroupGoodsListFragment.this.getActivity(), id, ((LimitGroupGoodsBean) adapter.getItem(position)).getLastGroup().getOrderId());
                            }
                        } else {
                            ActivityNavigator.openCommonGoodsWithStats(getActivity(), O2OGroupGoodsListFragment.this.adapter.getItem(position).getGoodsId() + "", O2OGroupGoodsListFragment.this.adapter.getItem(position).getStoreId() + "", 0, O2OGroupGoodsListFragment.this.adapter.getItem(position).getShopId() + "", true);

                        }
                        break;
                    case R.id.tv_join_group:
                        // Joining needs login. The presenter gets the last group's gbId together
                        // with the sku and proId, and answers through buyNow or showGroupOver.
                        if (DqgApplication.isLoggedIn(getContext())) {
                            LimitGroupGoodsBean limitGroupGoodsBean = (LimitGroupGoodsBean) adapter.getItem(position);
                            presenter.joinGroup(false, limitGroupGoodsBean.getLastGroup().getGbId(), limitGroupGoodsBean.getSkuId(), limitGroupGoodsBean.getProId());
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }
                        break;
                    case R.id.tv_build_group:
                        // Uses the same routing as a content tap, but only for logged-in users;
                        // others are sent to login.
                        if (DqgApplication.isLoggedIn(getContext())) {
                            if (O2OGroupGoodsListFragment.this.adapter.getItem(position).getIsMyGroup() == 0) {
                                ActivityNavigator.openCommonGoodsWithStats(getActivity(), O2OGroupGoodsListFragment.this.adapter.getItem(position).getGoodsId() + "", O2OGroupGoodsListFragment.this.adapter.getItem(position).getStoreId() + "", 0, O2OGroupGoodsListFragment.this.adapter.getItem(position).getShopId() + "", true);
                            } else {
                                if (O2OGroupGoodsListFragment.this.adapter.getItem(position).getGbiStatus() == 2) {
                                    MyOrderDetailActivity.start(getActivity(), O2OGroupGoodsListFragment.this.adapter.getItem(position).getMyOrderId(), "");
                                } else if (((LimitGroupGoodsBean) adapter.getItem(position)).getLastGroup() != null) {
                                    String id = String.valueOf(O2OGroupGoodsListFragment.this.adapter.getItem(position).getMyGbId());
                                    ActivityNavigator.openFormO2OGroup(O2OGroupGoodsListFragment.this.getActivity(), id, ((LimitGroupGoodsBean) adapter.getItem(position)).getLastGroup().getOrderId());

                                }
                            }
                        } else {
                            ActivityNavigator.toLogin(getActivity());
                        }
                        break;

                }
            }
        });
        final PtrLoadingHeader header = new PtrLoadingHeader(getActivity());
        final PtrLoadingFooter footer = new PtrLoadingFooter(getActivity());
        // BOTH allows pull-down refresh and pull-up load more. showGroupList, showGroupGoods and
        // updateFooter later narrow this to REFRESH or NONE.
        ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Keeps horizontal swipes, such as those on the header banner, from starting a vertical
        // pull.
        ptrFrame.disableWhenHorizontalMove(true);
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Refresh starts only when the list content is scrolled to its top.
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
                // Load more starts only when the list content is scrolled to its bottom.
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                loadMore();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                onRefresh();
            }
        });
    }

    private void loadGroupList() {
        presenter.loadGroupListAll(true);
    }

    @Override
    public void showLatelyInfo(final List<LatelyInfoBean> infos) {
        //显示团购动态
        if (infos != null && infos.size() > 0) {
            // The no-argument Handler binds to the looper of the thread calling this method. Each
            // message with what == 1 shows one notice and advances noticeIndex.
            noticeHandler = new Handler() {
                @Override
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    if (msg.what == 1) {
                        if (noticeIndex < infos.size()) {
                            noticeView.showNotice(infos.get(noticeIndex).getPhoto(), infos.get(noticeIndex).getName(), infos.get(noticeIndex).getGbInfo());
                            noticeIndex++;
                        }
                    }
                }
            };
            // Posts one message, then sleeps 10000 ms. With 3 infos, notices appear at about 0 s,
            // 10 s and 20 s, and the loop ends once noticeIndex reaches 3.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    while (noticeIndex < infos.size()) {
                        try {
                            noticeHandler.sendEmptyMessage(1);
                            Thread.sleep(10000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }

                }
            });
            thread.start();
        }
    }

    @Override
    public void showGroupList(LimitGroupListBean groupList) {
        // Kept so that showShareLink can copy share fields from it later.
        groupListBean = groupList;
        ptrFrame.refreshComplete();
        // A null or empty group list turns off both pulls and shows the empty layout inside the
        // header.
        if (groupList == null || groupList.getProGoodsList() == null || groupList.getProGoodsList().isEmpty()) {
            ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            // Only the first entry's proId is used. If that entry is null, proId keeps its earlier
            // value.
            if (groupList.getProGoodsList() != null && groupList.getProGoodsList().size() > 0 && groupList.getProGoodsList().get(0) != null) {
                proId = groupList.getProGoodsList().get(0).getProId();
            }


            if (proId != 0) {
                // Requests pages of 40 items; updateFooter tests the returned page with
                // PageSizeUtils.isFortyItems.
                presenter.loadGoodsPage(pageNum, 40, proId);
                presenter.loadLatelyInfo(proId);
                presenter.createShareLink("/pages/groupBuy/groupBuyGoodsList/groupBuyGoodsList", 0, 0, proId, 0, 3);
            }
            // Only the recommend list of the first focus-image group feeds the banner.
            if (groupList.getFocusImages() != null && groupList.getFocusImages().size() > 0) {
                setupBanner(groupList.getFocusImages().get(0).getRecommendList());

            }
        }

    }


    @Override
    public void showShareLink(ShareShortLinkBean link) {
        // Relies on showGroupList having stored groupListBean before the presenter returns the
        // link.
        setShareInfo(groupListBean, link);
    }

    @Override
    public void showGroupGoods(List<LimitGroupGoodsBean> goods) {
        ptrFrame.refreshComplete();
        // On page 1 a non-empty result replaces the list, and an empty result leaves the old list
        // as it was. Later pages append. Example: page 1 returns 40 items, giving a list of 40;
        // page 2 returns 12, giving 52.
        if (pageNum == 1) {
            if (goods != null && !goods.isEmpty()) {
                goodsList.clear();
                goodsList.addAll(goods);
                adapter.setNewData(goods);
            }
        } else {
            if (goods != null) {
                goodsList.addAll(goods);
                adapter.addData(goods);
            }
        }
        // Checks the accumulated list, so an empty later page does not bring up the empty layout.
        if (goodsList == null || goodsList.isEmpty()) {
            ptrFrame.setMode(PtrFrameLayout.Mode.NONE);
            emptyLayout.setVisibility(View.VISIBLE);
        } else {
            emptyLayout.setVisibility(View.GONE);
        }
        if (pageNum == 1) {
            updateFooter(goods, true);
        } else {
            updateFooter(goods, false);
        }
        // Clears the flag that O2O_GOODS_ORDER_CREATE sets once a goods page has arrived.
        pendingRefresh = false;
    }


    @Override
    public void showGroupOver(final String message) {
        showGroupOverDialog(message);
    }

    //立即购买 选择一个spu去下单
    @Override
    public void buyNow() {
        // Builds an order input with one store and one goods item from the last tapped position.
        // The item is selected, with buyNum 1 and proType 1821, and the store's group id comes
        // from the last group's gbId.
        LimitGroupGoodsBean goodsBean = adapter.getItem(clickedPosition);
        ArrayList<OrderStoreBean> orderStoreBeans = new ArrayList<>();
        if (goodsBean != null) {
            OrderStoreBean orderStoreBean = new OrderStoreBean();
            orderStoreBean.setShopId(goodsBean.getShopId());
            orderStoreBean.setStoreId(goodsBean.getStoreId() + "");
            orderStoreBean.setStoreType(goodsBean.getStoreType());
            orderStoreBean.setGroupId(String.valueOf(goodsBean.getLastGroup().getGbId()));
            CartGoodsBean cartGoodsBean = new CartGoodsBean();
            cartGoodsBean.setGoodsId(goodsBean.getGoodsId() + "");
            cartGoodsBean.setSkuId(goodsBean.getSkuId() + "");
            cartGoodsBean.setSelected(true);
            cartGoodsBean.setBuyNum(1);
            cartGoodsBean.setProType(1821);
            cartGoodsBean.setProId(goodsBean.getProId());
            // With pricing method 391, the minimum buy count goes into the weight value and buyNum
            // stays 1. Otherwise buyNum is replaced by the minimum buy count.
            if (goodsBean.getPricingMethod() == 391) {
                cartGoodsBean.setPricingMethod(391);
                cartGoodsBean.setWeightValue(goodsBean.getMinBuyCount());
            } else {
                cartGoodsBean.setBuyNum(goodsBean.getMinBuyCount());
            }
            List<CartGoodsBean> goodsBeans = new ArrayList<>();
            goodsBeans.add(cartGoodsBean);
            orderStoreBean.setGoodsList(goodsBeans);
            orderStoreBeans.add(orderStoreBean);
            ActivityNavigator.openFlashPayOrderInput(getActivity(), orderStoreBeans);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void showGroupOverDialog(String message) {
        DialogBean dialogBean = new DialogBean();
        dialogBean.setMessage(message);
        dialogBean.setConfirmText("");
        // Shows a one-button dialog under the tag "groupover" with the presenter's message.
        OneButtonDialogFragment.newInstance(dialogBean).show(getFragmentManager(), "groupover");
    }

    /**
     * When PageSizeUtils.isFortyItems accepts the page, both pulls stay on and the bottom tip is
     * removed. Otherwise only refresh is allowed and the bottom tip is added. For a first page,
     * the tip is posted until after layout and added only when the page has more than one item;
     * for later pages it is added at once.
     */
    private void updateFooter(List t, boolean refresh) {
        if (PageSizeUtils.isFortyItems(t)) {
            ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
            adapter.removeAllFooterView();
        } else {
            ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
            if (refresh) {
                recycleview.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutManager.findLastCompletelyVisibleItemPosition();
                        if (t != null && t.size() > 1) {
                            addBottomTips();
                        }
                    }
                });
            } else {
                addBottomTips();
            }
        }
    }

    private void addBottomTips() {
        // Removing first keeps a single tip footer when it is added again.
        adapter.removeAllFooterView();
        View footer = View.inflate(getActivity(), R.layout.item_bottom_tips, null);
        adapter.addFooterView(footer);
    }

    /**
     * Reloads the whole group list rather than only the goods. The page 1 goods request follows
     * from showGroupList once the list arrives.
     */
    public void onRefresh() {
        pageNum = 1;
        presenter.loadGroupListAll(true);
    }


    /**
     * Uses the proId from the last group list, so paging follows the first group entry.
     */
    public void loadMore() {
        pageNum++;
        presenter.loadGoodsPage(pageNum, 40, proId);
    }


    /**
     * Inflates the header and looks up its parts. The banner area height is screen width × 356 /
     * 686 in integer math; for a 1080 px width that is 384480 / 686 = 560 px.
     */
    private View createHeaderView() {
        headView = this.getActivity().getLayoutInflater().inflate(R.layout.layout_head_o2o_group, null);

        introduceLayout = (RelativeLayout) headView.findViewById(R.id.rl_introduce);
        topBannerLayout = (RelativeLayout) headView.findViewById(R.id.rl_top_banner);
        emptyLayout = (LinearLayout) headView.findViewById(R.id.ll_empty);
        ViewGroup.LayoutParams bannerParams = topBannerLayout.getLayoutParams();
        bannerParams.height = (ScreenUtils.getScreenWidth() * 356) / 686;
        topBannerLayout.setLayoutParams(bannerParams);
        introduceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ActivityNavigator.openO2OGroupIntro(getActivity());
            }
        });
        banner = (ConvenientBanner) headView.findViewById(R.id.banner);
        ViewGroup.LayoutParams params = banner.getLayoutParams();
        params.height = (ScreenUtils.getScreenWidth() * 356) / 686;
        banner.setLayoutParams(params);
        // Sets holderCreator and the page listener only on the first call. Since setupBanner
        // checks the same field, its own listener block is skipped once this one has run.
        if (holderCreator == null) {
            holderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new ImageHolderView();
                }
            };
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Highlights the indicator dot whose index matches the selected page and
                    // clears all the others.
                    for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                        RoundIndicatorView view = (RoundIndicatorView) indicatorLayout.getChildAt(i);
                        if (i == position) {
                            view.setSelected(true);
                        } else {
                            view.setSelected(false);
                        }
                    }

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Looked up after the listener is created. The listener reads the field when a page
        // changes, so it sees this value.
        indicatorLayout = (LinearLayout) headView.findViewById(R.id.ll_indicator);
        noticeView = (MyNoticeView) headView.findViewById(R.id.mnv_notice);

        return headView;
    }

    /**
     * Banner page holder for the carousel. createView inflates the item and binds imageView
     * through the generated binding; UpdateUI then loads the recommend image with Glide, using the
     * default drawable as both placeholder and error image.
     */
    static class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<HomeRecommendBean> {
        @BindView(R.id.iv_banner)
        ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_group_banner_img, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeRecommendBean data) {
            // Loads through the application context, so the request is not tied to the fragment's
            // lifecycle.
            Glide.with(DqgApplication.getAppContext()).load(data.getImgUrl()).error(R.drawable.ic_default_color).placeholder(R.drawable.ic_default_color).into(imageView);
        }
    }

    @Override
    protected Releasable getPresenter() {
        // Gives the presenter to the base fragment as a Releasable.
        return presenter;
    }


    private int selectedPosition = -1;
    private int initialOffset = 0;
    /**
     * Set to true on O2O_GOODS_ORDER_CREATE and set back to false in showGroupGoods.
     */
    private boolean pendingRefresh = false;

    /**
     * Delivered on the main thread, so the handlers can change views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventMsg msg) {
        switch (msg.type) {
            // Removes the old header, rebuilds the list with a new adapter and header, and reloads
            // the group list from scratch.
            case O2O_GOODS_ORDER_CREATE:
                pendingRefresh = true;
                if (adapter != null) {
                    adapter.removeAllHeaderView();
                }
                initList();
                loadGroupList();
                break;
            // Drops the bottom tip and refreshes, so that group membership shown on items is
            // reloaded for the logged-in user.
            case LOGIN:
                adapter.removeAllFooterView();
                onRefresh();
                break;
            case O2O_GOODS_LIST_SHARE:
                // shareShortLink exists only after the share-link request has returned. The host
                // activity must be an O2OGroupActivity for the cast to succeed.
                if (shareShortLink != null) {
                    ((O2OGroupActivity) this.getActivity()).shareShortLink(shareShortLink);
                } else {
                    ToastUtils.show("");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Adds indicator dots and starts auto-turning every 3000 ms only when there is more than one
     * banner, and only if the banner is not already turning. Clicks on a banner marked as needing
     * login go to the login screen for logged-out users.
     */
    private void setupBanner(final List<HomeRecommendBean> bannerList) {
        if (holderCreator == null) {
            holderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new ImageHolderView();
                }
            };
            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    if(bannerList.size() > 1) {
                        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                            RoundIndicatorView view = (RoundIndicatorView) indicatorLayout.getChildAt(i);
                            if (i == position) {
                                view.setSelected(true);
                            } else {
                                view.setSelected(false);
                            }
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        if(bannerList.size() > 1){
            addIndicators(indicatorLayout, bannerList.size());
        }
        // Hands the list and the holder creator to the carousel, which builds one ImageHolderView
        // per page.
        banner.setPages(holderCreator, bannerList);
        if (!banner.isTurning() && bannerList.size() > 1) {
            banner.startTurning(3000L);
        }
        banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                HomeRecommendBean recommendBean = bannerList.get(position);
                // Plain substring test on the raw JSON. Only the exact text "needLogin":true, with
                // no space after the colon, requires login.
                if (recommendBean.getExtendJson() != null && recommendBean.getExtendJson().contains("\"needLogin\":true")) {
                    if (!DqgApplication.isLoggedIn(getContext())) {
                        ActivityNavigator.toLogin(getActivity());
                    } else {
                        handleBannerClick(recommendBean);
                    }
                } else {
                    handleBannerClick(recommendBean);
                }
            }
        });
    }

    private void addIndicators(LinearLayout indicatorLayout, int size) {
        // Clears old dots first, so a new banner list does not stack its dots onto the previous
        // ones. Only the first dot starts selected.
        indicatorLayout.removeAllViews();
        for (int i = 0; i < size; i++) {
            RoundIndicatorView view = new RoundIndicatorView(getContext());
            if (i == 0) {
                view.setSelected(true);
            }
            indicatorLayout.addView(view);
        }

    }

    private void handleBannerClick(HomeRecommendBean recommendBean) {
        // Dispatches on bizType; any type not listed does nothing. Types 673, 672 and 674 parse
        // bizId with Integer.valueOf, which throws NumberFormatException on non-numeric text.
        switch (recommendBean.getBizType()) {
            case 17:
                WebActivity.start(getContext(), recommendBean.getRecommendTitle(), recommendBean.getLinkUrl());
                break;
            case 19:
                GoodsBean goodsBean = AllHarborMapper.toGoodsBean(recommendBean, "");
                openGoodsDetail(goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(),
                        String.valueOf(goodsBean.getShopId()), goodsBean.getStoreType(),
                        goodsBean.getProType() == 999);
                break;
            case 673:
                ActivityNavigator.openRecipeDetail(getActivity(), Integer.valueOf(recommendBean.getBizId()), false);
                break;
            case 672:
                ActivityNavigator.openSubscribeDetails(getActivity(), Integer.valueOf(recommendBean.getBizId()));
                break;
            case 674:
                ActivityNavigator.openArticleDetail(getActivity(), Integer.valueOf(recommendBean.getBizId()), false);
                break;
            case 18:
                BiTracker.trackEvent("", String.valueOf(recommendBean.getRecommendId()), System.currentTimeMillis());
                openCategory(recommendBean);
                break;
            case 879:
                // A bizLevel of 0 opens the player in landscape; any other value opens it in
                // portrait.
                boolean isLandscape = recommendBean.getBizLevel() == 0;
                ActivityNavigator.openLivePlayerWithConfirm(getActivity(), getFragmentManager(), isLandscape, recommendBean.getLinkUrl());
                break;
            case 100:
                // Prefers linkUrl over videoUrl and opens it as video/mp4. If both are empty,
                // nothing happens.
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
            default:
                break;
        }
    }


    private void openCategory(HomeRecommendBean recommendBean) {
        // Parses extendJson into a category. For level 1, the category itself is the parent and
        // the sub id is empty; otherwise the parent id and the category id form the pair.
        // goodsType 63 opens the store list with the category id instead.
        GoodsCategoryBean categoryBean = GsonProvider.createGson().fromJson(recommendBean.getExtendJson(), GoodsCategoryBean.class);
        String parentId;
        String subId;
        if (categoryBean.getCateLevel() == 1) {
            parentId = categoryBean.getCateId();
            subId = "";
        } else {
            parentId = categoryBean.getCateParentId();
            subId = categoryBean.getCateId();
        }
        if (categoryBean.getGoodsType() == 63) {
            openStoreList(categoryBean.getCateId());
        } else {
            openGoodsCate(parentId, subId);
        }
    }

    private void openStoreList(String parentCateId) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        intent.putExtra("cate_id", parentCateId);
        startActivity(intent);
    }

    private void openGoodsCate(String parentId, String subId) {
        ActivityNavigator.openGoodsCate(getActivity(), parentId, subId);
    }

    private void openGoodsDetail(String goodsId, String store, String shopId, int storeType, boolean isFromCarousel) {
        // The navigator takes storeType before shopId, so the parameters are reordered here.
        ActivityNavigator.openCommonGoodsWithStats(getActivity(), goodsId, store, storeType, shopId, isFromCarousel);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreateView. It happens in onDestroy, so events still
        // arrive after the view is destroyed and before the fragment is.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Position of the last tapped item, starting at 0. buyNow reads it.
     */
    private int clickedPosition = 0;
}
