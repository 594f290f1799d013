/*
 * Shows a pull-to-refresh list of group-buy goods under a header that holds a banner carousel and
 * an intro row, with a title bar that fades in as the list scrolls. onCreate binds the views,
 * builds the title bar, list and refresh handlers, then asks the presenter for the group list, and
 * the presenter answers through showGroupList and showGroupGoods. showGroupList takes the proId of
 * the first program, requests its goods 40 at a time and fills the banner, while showGroupGoods
 * replaces or appends items according to currentPage. Pull-down resets currentPage to 1 and
 * reloads the whole group list; pull-up only advances currentPage and requests the next goods page
 * for the stored proId.
 */
package com.zalnevo.c.ui.goods;

import android.content.Context;
import com.bumptech.glide.Glide;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.ArgbEvaluator;
import com.zalnevo.app.global.utils.BarUtils;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.PageSizeUtils;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.internal.base.BaseShareActivity;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.internal.widget.RoundIndicatorView;
import com.zalnevo.c.model.data.entity.GoMyOrderListParm;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.LimitGroupListBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.goods.adapter.LimitGroupGoodsAdapter;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;
import com.zalnevo.c.ui.myorder.MyOrderListActivity;
import com.zalnevo.app.ui.store.StoreListActivity;
import com.zalnevo.c.ui.web.WebActivity;
import com.zalnevo.c.wxapi.ShareMessage;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

public class LimitGroupGoodsActivity extends BaseShareActivity implements LimitGroupContract.LimitGroupView {
	/**
	 * Passed to ErrorPageUtils.showErrorPage whenever the group list or the accumulated goods list
	 * is empty.
	 */
	public static final String EMPTY_STRING = "";
	private LimitGroupContract.LimitGroupPresenter presenter;

	@BindView(R.id.ptr_frame)
	PtrFrameLayout ptrFrame;
	@BindView(R.id.recycleview)
	RecyclerView recycleview;
	@BindView(R.id.tv_mine_grop)
	TextView tvMineGrop;
	@BindView(R.id.rl_mine_group)
	RelativeLayout rlMineGroup;
	@BindView(R.id.tv_world_grop)
	TextView tvWorldGrop;
	@BindView(R.id.rl_world_group)
	RelativeLayout rlWorldGroup;
	@BindView(R.id.error_page)
	ErrorPage errorPage;
	@BindView(R.id.iv_back)
	ImageView ivBack;
	@BindView(R.id.tv_title)
	TextView tvTitle;
	@BindView(R.id.iv_share)
	ImageView ivShare;
	@BindView(R.id.line_bottom)
	View lineBottom;
	@BindView(R.id.fl_title)
	FrameLayout flTitle;
	public static final String ORDER_ID_KEY = "orderId";

	/**
	 * Assigned from ScreenUtils.getScreenHeight in onCreate and initTitleBar, and stays -1 until
	 * then; updateTitleBar uses a third of it as the fade distance.
	 */
	private int screenWidth = -1;
	/**
	 * Vertical distance scrolled since the list was last at its top; the scroll listener adds each
	 * dy and resets it to 0 whenever the list cannot scroll further up.
	 */
	private int scrollOffset = 0;

	private LinearLayoutManager layoutManager;
	private LimitGroupGoodsAdapter adapter;

	/**
	 * 1-based page of goods last requested; showGroupGoods reads it to choose between replacing
	 * and appending, so refresh and loadMore set it before their request goes out.
	 */
	private int currentPage = 1;
	/**
	 * Handed to the adapter at construction and kept in step with it by showGroupGoods; its
	 * emptiness decides whether the error page shows.
	 */
	private List<LimitGroupGoodsBean> list = new ArrayList<>();
	/**
	 * Program id taken from the first entry of the latest group list; while it is 0 no goods
	 * request is made, and loadMore keeps using the last value found.
	 */
	private int proId = 0;
	private RelativeLayout introduceLayout;
	private RelativeLayout topBannerLayout;
	private ConvenientBanner banner;
	private CBViewHolderCreator bannerHolderCreator;
	private LinearLayout indicatorLayout;
	private ShareMessage shareMessage;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_limit_group);
		screenWidth = ScreenUtils.getScreenHeight();
		StatusBarUtils.setTranslucent(this);
		// Views must be bound before initTitleBar and initListAndRefresh touch flTitle,
		// recycleview and ptrFrame, and the presenter must exist before loadInitialData calls it.
		ButterKnife.bind(this);
		presenter = new LimitGroupPresenterImpl(this);
		initTitleBar();

		initListAndRefresh();
		loadInitialData();
		initShareMessage();
	}

	private void initShareMessage() {
		shareMessage = new ShareMessage();
		shareMessage.setTitle(getString(R.string.share_desc_group_list));
		shareMessage.setDescription(getString(R.string.share_desc_group_list_desc));
		shareMessage.setThumbResId(R.mipmap.ic_launcher);
		shareMessage.setUrl(getString(R.string.group_goods_list_url));

	}

	private void initTitleBar() {
		screenWidth = ScreenUtils.getScreenHeight();

		// On KitKat and later the window is made translucent, so the title bar is padded down by
		// the status bar height to sit below it.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			flTitle.setPadding(0, BarUtils.getStatusBarHeight(getContext()), 0, 0);
		}

		recycleview.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
			}

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				// canScrollVertically(-1) is false at the top, which sets the offset back to 0
				// instead of relying on the sum of deltas reaching exactly 0.
				if (recyclerView.canScrollVertically(-1)) {
					scrollOffset += dy;
				} else {
					scrollOffset = 0;
				}
				updateTitleBar();
			}
		});
	}

	/**
	 * Three bands of scrollOffset: at 0 the title text and divider are hidden; up to a third of
	 * screenWidth the background is interpolated from the first colour to the second; beyond that
	 * it is solid white with the divider shown. Example: with screenWidth 1920 the band ends at
	 * 640, and an offset of 320 gives fraction 320*3/1920 = 0.5.
	 */
	private void updateTitleBar() {
		ArgbEvaluator evaluator = new ArgbEvaluator();
		if (scrollOffset == 0) {
			if (flTitle.getVisibility() != View.VISIBLE) {
				flTitle.setVisibility(View.VISIBLE);
			}
			tvTitle.setVisibility(View.GONE);
			lineBottom.setVisibility(View.GONE);
			flTitle.setBackgroundColor(0x119908);
		} else if (scrollOffset <= screenWidth / 3) {
			float fraction = (float) (scrollOffset * 3 + 0) / (float) screenWidth;
			int color = (int) evaluator.evaluate(fraction, 0x00ffffff, 0xffffffff);
			flTitle.setBackgroundColor(color);
			tvTitle.setVisibility(View.VISIBLE);
			if (lineBottom.isShown()) {
				lineBottom.setVisibility(View.GONE);
			}
		} else {
			flTitle.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
			tvTitle.setVisibility(View.VISIBLE);
			tvTitle.setTextColor(ContextCompat.getColor(this, R.color.text_color_ind_normal));
			if (!lineBottom.isShown()) {
				lineBottom.setVisibility(View.VISIBLE);
			}
		}
	}

	private void initListAndRefresh() {
		layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recycleview.setLayoutManager(layoutManager);
		adapter = new LimitGroupGoodsAdapter(this, list);
		// The header is added before the adapter is attached, so the banner and indicator views
		// exist before any data arrives.
		adapter.addHeaderView(createHeaderView());
		recycleview.setAdapter(adapter);

		recycleview.addOnItemTouchListener(new OnItemClickListener() {

			@Override
			public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
				BiTracker.trackEvent("", String.valueOf(LimitGroupGoodsActivity.this.adapter.getItem(position).getSkuId()), System.currentTimeMillis());
				// Rows where the user already has a group and a last-group record open that
				// group's page with the user's own group id; all other rows open the goods detail
				// with the group flag set.
				if (LimitGroupGoodsActivity.this.adapter.getItem(position).getIsMyGroup() != 0 && LimitGroupGoodsActivity.this.adapter.getItem(position).getLastGroup() != null) {
					String gbId = String.valueOf(LimitGroupGoodsActivity.this.adapter.getItem(position).getMyGbId());
					ActivityNavigator.openFormGroup(LimitGroupGoodsActivity.this, gbId, LimitGroupGoodsActivity.this.adapter.getItem(position).getLastGroup().getOrderId());
				} else {
					ActivityNavigator.openCommonGoodsWithStats(LimitGroupGoodsActivity.this, "" + LimitGroupGoodsActivity.this.adapter.getItem(position).getGoodsId(),
							"" + LimitGroupGoodsActivity.this.adapter.getItem(position).getStoreId(),
							0, "" + LimitGroupGoodsActivity.this.adapter.getItem(position).getShopId(), true);

				}
			}

			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				super.onItemChildClick(adapter, view, position);
				switch (view.getId()) {

					case R.id.tv_build_group:
						// Building a group needs login; if the user already has a group it opens
						// that group's page instead, and does nothing when lastGroup is null.
						if (DqgApplication.isLoggedIn(getContext())) {
							if (LimitGroupGoodsActivity.this.adapter.getItem(position).getIsMyGroup() == 0) {
								ActivityNavigator.openCommonGoodsWithStats(LimitGroupGoodsActivity.this, "" + LimitGroupGoodsActivity.this.adapter.getItem(position).getGoodsId(),
										"" + LimitGroupGoodsActivity.this.adapter.getItem(position).getStoreId(), 0,
										"" + LimitGroupGoodsActivity.this.adapter.getItem(position).getShopId(), true);
							} else {
								if (LimitGroupGoodsActivity.this.adapter.getItem(position).getLastGroup() != null) {
									String gbId = String.valueOf(LimitGroupGoodsActivity.this.adapter.getItem(position).getMyGbId());
									ActivityNavigator.openFormGroup(LimitGroupGoodsActivity.this, gbId, LimitGroupGoodsActivity.this.adapter.getItem(position).getLastGroup().getOrderId());
								}
							}
						} else {
							ActivityNavigator.toLogin(LimitGroupGoodsActivity.this);
						}

						break;
					case R.id.tv_join_group:

						// Joining uses the id of the row's last group rather than the user's own;
						// a row with no last group ignores the tap.
						if (LimitGroupGoodsActivity.this.adapter.getItem(position).getLastGroup() != null) {
							String gbId = String.valueOf(LimitGroupGoodsActivity.this.adapter.getItem(position).getLastGroup().getGbId());
							ActivityNavigator.openJoinGroupGoods(LimitGroupGoodsActivity.this, gbId, LimitGroupGoodsActivity.this.adapter.getItem(position).getLastGroup().getOrderId());
						}

						break;
					default:
						break;
				}
			}
		});

		PtrLoadingHeader header = new PtrLoadingHeader(this);
		PtrLoadingFooter footer = new PtrLoadingFooter(this);

		// BOTH enables pull-down refresh and pull-up load-more; updateFooter narrows this to
		// REFRESH once a short page arrives.
		ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
		ptrFrame.setHeaderView(header);
		ptrFrame.addPtrUIHandler(header);
		ptrFrame.setFooterView(footer);
		ptrFrame.addPtrUIHandler(footer);
		ptrFrame.disableWhenHorizontalMove(true);
		ptrFrame.setPtrHandler(new PtrDefaultHandler() {
			@Override
			public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
				// Refresh and load-more only start when the content is at its top or bottom edge
				// respectively.
				return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
			}

			@Override
			public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View footer) {
				return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, footer);
			}

			@Override
			public void onLoadMoreBegin(PtrFrameLayout frame) {
				loadMore();
			}

			@Override
			public void onRefreshBegin(PtrFrameLayout frame) {
				refresh();
			}
		});
	}

	private void loadInitialData() {
		// The world tab starts selected, and the first request passes true to the presenter, the
		// same argument refresh passes.
		tvWorldGrop.setSelected(true);
		presenter.loadGroupList(true);
	}

	@Override
	public void showGroupList(LimitGroupListBean bean) {
		// refreshComplete runs first so the pull indicator stops even when the response is empty.
		ptrFrame.refreshComplete();
		// A null bean, or one with no program goods, shows the error page and requests no goods;
		// focus images are ignored in that case too.
		if (bean != null && bean.getProGoodsList() != null && !bean.getProGoodsList().isEmpty()) {
			errorPage.setVisibility(View.GONE);
			//设置当前的proId
			if (bean.getProGoodsList() != null && bean.getProGoodsList().size() > 0 && bean.getProGoodsList().get(0) != null) {
				proId = bean.getProGoodsList().get(0).getProId();
			}
			if (proId != 0) {
				//每次获取新的商品列表的时候，需要知道这次获取的节目的proId，通过这个proId获取对应的商品信息
				presenter.loadGroupGoods(currentPage, 40, proId);
			}
			// Only the recommend list of the first focus-image entry feeds the banner.
			if (bean.getFocusImages() != null && bean.getFocusImages().size() > 0) {
				//初始化轮播图数据
				setupBanner(bean.getFocusImages().get(0).getRecommendList());
			}
		} else {
			ErrorPageUtils.showErrorPage(errorPage, EMPTY_STRING);
		}
	}

	@Override
	public void showGroupGoods(List<LimitGroupGoodsBean> goodsList) {
		ptrFrame.refreshComplete();
		// On page 1 a non-empty result replaces both list and adapter data, while an empty or null
		// first page leaves the previous items in place. Later pages append, and a null later page
		// adds nothing.
		if (currentPage == 1) {
			if (goodsList != null && !goodsList.isEmpty()) {
				list.clear();
				list.addAll(goodsList);
				adapter.setNewData(goodsList);
			}
		} else {
			if (goodsList != null) {
				list.addAll(goodsList);
				adapter.addData(goodsList);
			}
		}

		if (list == null || list.isEmpty()) {
			ErrorPageUtils.showErrorPage(errorPage, EMPTY_STRING);
		} else {
			errorPage.setVisibility(View.GONE);
		}

		// Only the first page's footer update is posted to run after layout.
		if (currentPage == 1) {
			updateFooter(goodsList, true);
		} else {
			updateFooter(goodsList, false);
		}
	}

	/**
	 * When PageSizeUtils.isFullPage accepts the page, load-more stays on and any bottom footer is
	 * removed; otherwise the layout switches to refresh only and shows the bottom-tips footer.
	 */
	private void updateFooter(final List goodsList, boolean needPost) {
		if (PageSizeUtils.isFullPage(goodsList)) {
			ptrFrame.setMode(PtrFrameLayout.Mode.BOTH);
			adapter.removeAllFooterView();
		} else {
			ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
			if (needPost) {
				// The posted runnable runs after the list has handled the new data, and adds the
				// tips only when the first page has more than one item.
				recycleview.post(new Runnable() {
					@Override
					public void run() {
						layoutManager.findLastCompletelyVisibleItemPosition();
						if (goodsList != null && goodsList.size() > 1)
							addBottomTips();
					}
				});
			} else {
				addBottomTips();
			}
		}
	}

	private void addBottomTips() {
		// Removing first keeps at most one bottom-tips footer however often this runs.
		adapter.removeAllFooterView();
		View bottomView = View.inflate(this, R.layout.item_bottom_tips, null);
		adapter.addFooterView(bottomView);
	}


	/**
	 * Reloading the group list, rather than just the goods, also renews proId and the banner, and
	 * showGroupList then requests page 1 of the goods.
	 */
	public void refresh() {
		currentPage = 1;
		presenter.loadGroupList(true);
	}

	public void loadMore() {
		// Incremented before the request so showGroupGoods sees a page above 1 and appends; after
		// the first page, the next pull asks for page 2 of 40 with the current proId.
		currentPage++;
		presenter.loadGroupGoods(currentPage, 40, proId);
	}

	@OnClick({R.id.iv_back, R.id.iv_share, R.id.rl_mine_group, R.id.rl_world_group})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.iv_back:
				finish();
				break;
			case R.id.iv_share:
				showShareDialog(shareMessage);

				BiTracker.trackEvent("", "", System.currentTimeMillis());
				break;
			case R.id.rl_mine_group:
				// When logged in, opens the order list with status 999 and no title icon;
				// otherwise opens the login screen.
				if (DqgApplication.isLoggedIn(getContext())) {
					GoMyOrderListParm listParm = new GoMyOrderListParm();
					listParm.setOrderStatus(999);
					listParm.setSetTitleIcon(false);
					MyOrderListActivity.start(view.getContext(), listParm);
				} else {
					ActivityNavigator.toLogin(this);
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Inflates the header and sizes both the top banner area and the banner to a height of 356/686
	 * of the screen width. Example: on a 1080-pixel-wide screen the height is 1080*356/686 = 560
	 * after integer division.
	 */
	private View createHeaderView() {
		View headerView = getLayoutInflater().inflate(R.layout.layout_head_limit_group, null);
		introduceLayout = (RelativeLayout) headerView.findViewById(R.id.rl_introduce);
		topBannerLayout = (RelativeLayout) headerView.findViewById(R.id.rl_top_banner);
		ViewGroup.LayoutParams topParams = topBannerLayout.getLayoutParams();
		topParams.height = ScreenUtils.getScreenWidth() * 356 / 686;
		topBannerLayout.setLayoutParams(topParams);
		introduceLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.openGroupIntro(LimitGroupGoodsActivity.this);
			}
		});
		banner = (ConvenientBanner) headerView.findViewById(R.id.banner);
		ViewGroup.LayoutParams params = banner.getLayoutParams();
		params.height = ScreenUtils.getScreenWidth() * 356 / 686;
		banner.setLayoutParams(params);
		// createHeaderView runs from initListAndRefresh in onCreate, so the holder creator and
		// page listener are in place here before setupBanner is first called.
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

				}

				@Override
				public void onPageSelected(int position) {
					// Marks the dot whose index equals the page as selected and clears the others;
					// indicatorLayout is assigned before this method returns, ahead of any page
					// change.
					for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
						RoundIndicatorView indicatorView = (RoundIndicatorView) indicatorLayout.getChildAt(i);
						if (i == position) {
							indicatorView.setSelected(true);
						} else {
							indicatorView.setSelected(false);
						}
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}
		indicatorLayout = (LinearLayout) headerView.findViewById(R.id.ll_indicator);
		return headerView;
	}

	@Override
	protected Releasable getPresenter() {
		return presenter;
	}

	/**
	 * Fills the banner from bannerList; dots and auto-turning every 3000 ms apply only when there
	 * is more than one image, so a single image shows no dots and does not turn.
	 */
	private void setupBanner(final List<HomeRecommendBean> bannerList) {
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

				}

				@Override
				public void onPageSelected(int position) {
					if (bannerList.size() > 1) {
						for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
							RoundIndicatorView indicatorView = (RoundIndicatorView) indicatorLayout.getChildAt(i);
							if (i == position) {
								indicatorView.setSelected(true);
							} else {
								indicatorView.setSelected(false);
							}
						}
					}
				}

				@Override
				public void onPageScrollStateChanged(int state) {

				}
			});
		}
		//设置圆点
		if (bannerList.size() > 1) {
			addIndicators(indicatorLayout, bannerList.size());
		}
		banner.setPages(bannerHolderCreator, bannerList);
		// The isTurning check keeps a later refresh from starting the turning again while it is
		// already running.
		if (!banner.isTurning() && bannerList.size() > 1) {
			banner.startTurning(3000L);
		}
		banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
			@Override
			public void onItemClick(int position) {
				HomeRecommendBean recommendBean = bannerList.get(position);
				// Items whose extendJson text contains the exact fragment "needLogin":true send
				// logged-out users to login; all other items are handled directly.
				if (recommendBean.getExtendJson() != null && recommendBean.getExtendJson().contains("\"needLogin\":true")) {
					if (!DqgApplication.isLoggedIn(getContext())) {
						ActivityNavigator.toLogin(LimitGroupGoodsActivity.this);
					} else {
						handleBannerClick(recommendBean);
					}
				} else {
					handleBannerClick(recommendBean);
				}
			}
		});
	}


	private void addIndicators(LinearLayout layout, int count) {
		// Old dots are removed first so a refresh does not add a second set; the first dot starts
		// selected to match page 0.
		layout.removeAllViews();
		for (int i = 0; i < count; i++) {
			RoundIndicatorView indicatorView = new RoundIndicatorView(getContext());
			if (i == 0) {
				indicatorView.setSelected(true);
			}
			layout.addView(indicatorView);
		}
	}

	private void handleBannerClick(HomeRecommendBean recommendBean) {
		// Dispatches on bizType, and unmatched types do nothing. The 672, 673 and 674 branches
		// parse bizId with Integer.valueOf, which throws NumberFormatException for non-numeric
		// text.
		switch (recommendBean.getBizType()) {
			case 19:
				//打开商品详情
				GoodsBean bean = AllHarborMapper.toGoodsBean(recommendBean, "");
				// The group flag passed to the goods detail is true only when the mapped proType
				// is 999.
				openGoodsDetail(bean.getGoodsId(), bean.getStore().getStoreId(), String.valueOf(bean.getShopId()), bean.getStoreType(), bean.getProType() == 999);
				break;

			case 17:
				WebActivity.start(getContext(), recommendBean.getRecommendTitle(), recommendBean.getLinkUrl());
				break;

			case 18:
				BiTracker.trackEvent("", String.valueOf(recommendBean.getRecommendId()), System.currentTimeMillis());
				openGoodsCategory(recommendBean);
				break;

			case 672:
				ActivityNavigator.openSubscribeDetails(LimitGroupGoodsActivity.this, Integer.valueOf(recommendBean.getBizId()));
				break;

			case 100:
				// Opens linkUrl as a video/mp4 view intent, falling back to videoUrl; when both
				// are empty nothing opens.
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

			case 673:
				ActivityNavigator.openRecipeDetail(LimitGroupGoodsActivity.this, Integer.valueOf(recommendBean.getBizId()), false);

				break;

			case 674:
				ActivityNavigator.openArticleDetail(LimitGroupGoodsActivity.this, Integer.valueOf(recommendBean.getBizId()), false);
				break;
			case 879:
				// Confirmation is requested only when bizLevel is 0.
				boolean needConfirm = recommendBean.getBizLevel() == 0;
				ActivityNavigator.openLivePlayerWithConfirm(this, getSupportFragmentManager(), needConfirm, recommendBean.getLinkUrl());
				break;
			default:
				break;
		}
	}

	/**
	 * Parses extendJson into a category. A level-1 category is passed as the parent with an empty
	 * child; any other level passes its parent id and its own id. Example: level 2 with cateId
	 * "12" and parent "3" calls openGoodsCate with "3" and "12". Goods type 63 opens the store
	 * list by cateId instead.
	 */
	private void openGoodsCategory(HomeRecommendBean recommendBean) {
		Gson gson = GsonProvider.createGson();
		GoodsCategoryBean goodsCategoryBean = gson.fromJson(recommendBean.getExtendJson(), GoodsCategoryBean.class);
		String parenId = "";
		String cateId = "";
		if (goodsCategoryBean.getCateLevel() == 1) {
			parenId = goodsCategoryBean.getCateId();
			cateId = "";
		} else {
			parenId = goodsCategoryBean.getCateParentId();
			cateId = goodsCategoryBean.getCateId();
		}
		if (goodsCategoryBean.getGoodsType() == 63) {
			openStoreList(goodsCategoryBean.getCateId());
		} else {
			openCategory(parenId, cateId);
		}
	}

	private void openStoreList(String cateId) {
		//跳转店铺列表
		Intent intent = new Intent(getContext(), StoreListActivity.class);
		intent.putExtra("cate_id", cateId);
		startActivity(intent);
	}

	private void openCategory(String parenId, String cateId) {
		ActivityNavigator.openGoodsCate(this, parenId, cateId);
	}

	private void openGoodsDetail(String goodId, String storeID, String shopId, int storeType, boolean isGroupGoods) {
		ActivityNavigator.openCommonGoodsWithStats(this, goodId, storeID, storeType, shopId, isGroupGoods);
	}


	/**
	 * Created by the banner for each page: createView inflates the page layout and binds imageView
	 * through the generated binding, then UpdateUI loads the bean's image with Glide on the
	 * application context, showing the default drawable while loading and on error.
	 */
	static class ImageHolderView implements Holder<HomeRecommendBean> {
		@BindView(R.id.iv_banner)
		ImageView imageView;

		@Override
		public View createView(Context context) {
			View view = View.inflate(context, R.layout.item_group_banner_img, null);
			ButterKnife.bind(this, view);
			return view;
		}

		@Override
		public void UpdateUI(Context context, int position, HomeRecommendBean bean) {
			Glide.with(DqgApplication.getAppContext()).load(bean.getImgUrl()).error(R.drawable.ic_default_color).placeholder(R.drawable.ic_default_color).into(imageView);
		}
	}
}
