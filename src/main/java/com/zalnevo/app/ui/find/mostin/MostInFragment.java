/*
 * Shows a vertically scrolling feed of sections fetched by a MostInContract presenter. A header
 * view holds an auto-playing banner with colored indicators and a column block, and the adapter
 * body holds recommended recipes and articles. onCreateView binds the views, builds the header and
 * footer, and creates the presenter. onLazyLoad asks for data while no sections are held, and pull
 * gestures call refresh(). showMostIn routes each returned section by its section type into the
 * banner, column or recommend views. columnList and recommendList are the lists handed to their
 * adapters, and the code clears and refills them rather than creating new ones.
 */
package com.zalnevo.app.ui.find.mostin;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.zalnevo.c.R;
import com.zalnevo.app.global.utils.ActivityNavigator;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.ErrorPageUtils;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.StatusBarUtils;
import com.zalnevo.app.internal.base.BaseLazyFragment;
import com.zalnevo.app.internal.base.Releasable;
import com.zalnevo.c.internal.widget.AutoPlayViewPager;
import com.zalnevo.c.internal.widget.ErrorPage;
import com.zalnevo.c.internal.widget.IndicatorView;
import com.zalnevo.c.internal.widget.PtrLoadingFooter;
import com.zalnevo.c.internal.widget.PtrLoadingHeader;
import com.zalnevo.c.model.data.entity.ColumnListBean;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.c.model.data.entity.MostInBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.find.mostin.adapter.BannerPagerAdapter;
import com.zalnevo.c.ui.find.mostin.adapter.MostInAdapter;
import com.zalnevo.c.ui.find.mostin.adapter.MostInTopicAdapter;
import com.zalnevo.c.ui.find.mostin.callback.OnMostInItemClickListener;
import com.zalnevo.c.ui.find.subscibe.subscibe_details.SubscibeDetailsActivity;
import com.zalnevo.c.ui.web.WebActivity;
import com.zalnevo.app.ui.store.StoreListActivity;
import com.google.gson.Gson;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler;

import java.util.ArrayList;
import java.util.List;

public class MostInFragment extends BaseLazyFragment implements MostInContract.View2 {

    @BindView(R.id.rv_mostin)
    RecyclerView rvMostin;
    private MostInAdapter adapter;
    private MostInTopicAdapter topicAdapter;
    private int pageIndex = 1;

    /**
     * Holds column entries parsed from the column section's extendJson. The same list is given to
     * topicAdapter, and refresh() clears it before reloading so entries do not pile up across
     * loads.
     */
    private List<ColumnListBean> columnList = new ArrayList<>();
    /**
     * Holds recipe and article copies taken from the recommend section. It backs the main adapter,
     * and showMostIn clears it on every response before refilling it.
     */
    private List<MostInBean.RecommendListBean> recommendList = new ArrayList<>();

    private BannerPagerAdapter bannerAdapter;
    private List<String> imageUrls = new ArrayList<>();
    private AutoPlayViewPager bannerPager;

    /**
     * Filled by parseBannerColors. Indicator i takes entry i modulo the array length.
     */
    private int[] bannerColors;
    private LinearLayout indicatorLayout;
    private List<RelativeLayout> indicatorViews;

    private TextView tvColumnName;
    private TextView tvColumnDesc;
    private TextView tvContentName;
    private TextView tvContentDesc;
    private RecyclerView rvColumn;
    private RelativeLayout columnLayout;

    /**
     * Each field holds the last section of its type seen in showMostIn. The banner click listener
     * captures its own section rather than reading these fields.
     */
    private MostInBean bannerSection;
    private MostInBean columnSection;
    private MostInBean recommendSection;

    /**
     * Created in onCreateView. Results come back through the View2 methods showMostIn and
     * showErrorMessage.
     */
    MostInContract.Presenter presenter;

    @BindView(R.id.error_page)
    ErrorPage errorPage;
    private Unbinder unbinder;
    @BindView(R.id.ptr_frame)
    PtrFrameLayout ptrFrame;
    /**
     * Holds the sections from the last response. onLazyLoad starts a load only while this list is
     * empty, so showing the fragment again after data has arrived does not fetch again.
     */
    private List<MostInBean> sections = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding must come first because initList reads rvMostin and ptrFrame. initList then
        // builds the header, which assigns bannerPager, indicatorLayout and the column text views
        // used by every later callback.
        View view = inflater.inflate(R.layout.fragment_find_mostin, null);
        unbinder = ButterKnife.bind(this, view);
        presenter = new MostInPresenter(this);
        initList();
        parseBannerColors();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void onLazyLoad() {
        super.onLazyLoad();
        // Removes leftover indicators and list contents before loading, so a load that runs after
        // an empty result starts from nothing.
        if (sections.size() == 0) {
            indicatorLayout.removeAllViews();
            columnList.clear();
            recommendList.clear();
            imageUrls.clear();
            presenter.loadMostIn();
        }
    }

    private void initList() {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMostin.setLayoutManager(layoutManager);
        adapter = new MostInAdapter(getActivity(), recommendList);
        adapter.addHeaderView(createHeaderView());
        adapter.addFooterView(createFooterView());
        rvMostin.setAdapter(adapter);
        rvMostin.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MostInFragment.this.adapter.getData().get(position).getBizType() == 673) {
                    ActivityNavigator.openRecipeDetail(getActivity(), MostInFragment.this.adapter.getData().get(position).getBizId(), false);
                    BiTracker.trackEvent("", String.valueOf(MostInFragment.this.adapter.getData().get(position).getBizId()), System.currentTimeMillis());
                } else if (MostInFragment.this.adapter.getData().get(position).getBizType() == 674) {
                    BiTracker.trackEvent("", String.valueOf(MostInFragment.this.adapter.getData().get(position).getBizId()), System.currentTimeMillis());
                    ActivityNavigator.openArticleDetail(getActivity(), MostInFragment.this.adapter.getData().get(position).getBizId(), false);
                }
            }
        });
        // The same header and footer objects serve both as the frame's views and as its UI
        // handlers, so each one follows the progress of a pull.
        final PtrLoadingHeader header = new PtrLoadingHeader(getContext());
        final PtrLoadingFooter footer = new PtrLoadingFooter(getContext());
        ptrFrame.setMode(PtrFrameLayout.Mode.REFRESH);
        ptrFrame.setHeaderView(header);
        ptrFrame.addPtrUIHandler(header);
        ptrFrame.setFooterView(footer);
        ptrFrame.addPtrUIHandler(footer);
        // Stops a horizontal swipe, such as one on the banner pager, from starting a pull.
        ptrFrame.disableWhenHorizontalMove(true);
        // A pull is allowed only when the content cannot scroll any further in that direction.
        // Both the load-more and refresh callbacks call refresh().
        ptrFrame.setPtrHandler(new PtrDefaultHandler() {

            @Override
            public boolean checkCanDoLoadMore(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledUp(frame, content, header);
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frameLayout) {
                refresh();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                refresh();
            }
        });
    }

    @Override
    public void showErrorMessage(String code, String msg) {
        // A successful retry hides this page again, because showMostIn sets it to GONE.
        errorPage.setVisibility(View.VISIBLE);
        ErrorPageUtils.showError(errorPage, code, msg, new ErrorPage.OnRetryClickListener() {
            @Override
            public void onRetry(int type) {
                presenter.loadMostIn();
            }
        });
    }

    @Override
    public void showMostIn(List<MostInBean> data) {
        // Storing the list makes later onLazyLoad calls skip loading. refreshComplete ends any
        // running pull before the sections are applied.
        sections = data;
        errorPage.setVisibility(View.GONE);
        ptrFrame.refreshComplete();
        // Sections are matched by type, so one response can fill any subset of the banner, column
        // and recommend areas. A later section of the same type replaces the stored field.
        recommendList.clear();
        if (data != null) {
            for (final MostInBean section : data) {
                // Section type 25 feeds the banner. If its recommend list is null, the banner is
                // left untouched.
                if (section.getSectionType() == 25) {
                    bannerSection = section;
                    if (section.getRecommendList() != null) {
                        for (MostInBean.RecommendListBean bean : bannerSection.getRecommendList()) {
                            imageUrls.add(bean.getImgUrl());
                        }
                        // The offscreen limit equals the entry count, so all banner pages stay
                        // built. For example, five entries give a limit of 5.
                        bannerPager.setOffscreenPageLimit(section.getRecommendList().size());
                        bannerAdapter = new BannerPagerAdapter(getActivity(), section.getRecommendList());
                        // The listener captures this section, logs the tapped item's recommend id,
                        // and then dispatches on the item's biz type. Unlisted types are ignored.
                        bannerAdapter.setListener(new OnMostInItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                BiTracker.trackEvent("", String.valueOf(section.getRecommendList().get(position).getRecommendId()), System.currentTimeMillis());
                                switch (section.getRecommendList().get(position).getBizType()) {
                                    case 19:
                                        // Biz type 19 parses the item's extendJson into a
                                        // GoodsBean and opens the goods page with the store id and
                                        // store type taken from its store object.
                                        GoodsBean goodsBean = parseGoodsBean(section.getRecommendList().get(position));
                                        ActivityNavigator.openCommonGoodsWithStats(getActivity(), goodsBean.getGoodsId(), goodsBean.getStore().getStoreId(), goodsBean.getStore().getStoreType(), String.valueOf(goodsBean.getShopId()), false);
                                        break;
                                    case 18:
                                        openCategory(section.getRecommendList().get(position));
                                        break;
                                    case 17:
                                        // Biz type 17 opens an in-app web page titled with the
                                        // recommend title.
                                        WebActivity.start(getContext(), section.getRecommendList().get(position).getRecommendTitle(), section.getRecommendList().get(position).getLinkUrl());
                                        break;
                                    case 672:
                                        ActivityNavigator.openSubscribeDetails(getActivity(), section.getRecommendList().get(position).getBizId());
                                        break;
                                    case 879:
                                        // A biz level of 0 sets withLogin to true before the live
                                        // player is opened with the link URL.
                                        boolean withLogin = section.getRecommendList().get(position).getBizLevel() == 0;
                                        ActivityNavigator.openLivePlayerWithConfirm(getActivity(),
                                                getFragmentManager(),
                                                withLogin,
                                                section.getRecommendList().get(position).getLinkUrl());
                                        break;
                                    case 673:
                                        ActivityNavigator.openRecipeDetail(getActivity(), section.getRecommendList().get(position).getBizId(), false);
                                        break;
                                    case 674:
                                        ActivityNavigator.openArticleDetail(getActivity(), section.getRecommendList().get(position).getBizId(), false);
                                        break;
                                    case 100:
                                        // Biz type 100 prefers the link URL and falls back to the
                                        // video URL. Either one is handed to an external viewer
                                        // with MIME type video/mp4. If both are empty, nothing
                                        // opens.
                                        if (!TextUtils.isEmpty(section.getRecommendList().get(position).getLinkUrl())) {
                                            Uri uri = Uri.parse(section.getRecommendList().get(position).getLinkUrl());
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setDataAndType(uri, "video/mp4");
                                            startActivity(intent);
                                        } else if (!TextUtils.isEmpty(section.getRecommendList().get(position).getVideoUrl())) {
                                            Uri uri = Uri.parse(section.getRecommendList().get(position).getVideoUrl());
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            intent.setDataAndType(uri, "video/mp4");
                                            startActivity(intent);
                                        }
                                        break;
                                    default:
                                        break;
                                }
                            }
                        });
                        // Rebuilding the indicators for the entry count also installs the
                        // page-change listener that moves the selected indicator.
                        updateIndicators(section.getRecommendList().size());
                        bannerPager.setAdapter(bannerAdapter);
                        bannerPager.setDirection(AutoPlayViewPager.Direction.LEFT);
                        // Auto-play starts only when there is more than one entry. A single entry
                        // stays still, and updateIndicators hides the indicator row for it.
                        if (section.getRecommendList().size() > 1) {
                            bannerPager.setCurrentItem(3000);
                            bannerPager.startAutoPlay();
                        }
                        bannerPager.setCurrentItem(0);
                    }
                }
                // Section type 676 supplies the column block. The section name heads the block and
                // its raw extendJson text is shown as the description. Each item's non-empty
                // extendJson is parsed into a ColumnListBean, and items with empty JSON are
                // skipped.
                if (section.getSectionType() == 676) {

                    columnSection = section;
                    tvColumnName.setText(columnSection.getSectionName());
                    tvColumnDesc.setText(columnSection.getExtendJson());
                    if (columnSection.getRecommendList() != null) {
                        for (MostInBean.RecommendListBean bean : columnSection.getRecommendList()) {
                            Gson gson = new Gson();
                            if (!TextUtils.isEmpty(bean.getExtendJson())) {
                                ColumnListBean columnData = gson.fromJson(bean.getExtendJson(), ColumnListBean.class);
                                columnList.add(columnData);
                            }
                        }
                        topicAdapter.setNewData(columnList);
                    }
                }
                // Section type 677 fills the feed with copies of items of biz type 674 or 673
                // only; all other biz types are dropped. The title and description are set only
                // when the recommend list is non-null.
                if (section.getSectionType() == 677) {
                    recommendSection = section;
                    if (section.getRecommendList() != null) {
                        for (MostInBean.RecommendListBean bean : recommendSection.getRecommendList()) {
                            if (bean.getBizType() == 674) {
                                // Each kept item is copied into a new bean built with its biz
                                // type, so the adapter holds objects separate from the response's
                                // own.
                                MostInBean.RecommendListBean copy = new MostInBean.RecommendListBean(674);
                                copyRecommend(bean, copy);
                                recommendList.add(copy);
                            } else if (bean.getBizType() == 673) {
                                MostInBean.RecommendListBean copy = new MostInBean.RecommendListBean(673);
                                copyRecommend(bean, copy);
                                recommendList.add(copy);
                            }
                        }
                        adapter.setNewData(recommendList);
                        tvContentName.setText(recommendSection.getSectionName());
                        tvContentDesc.setText(recommendSection.getExtendJson());
                    }
                }
            }
        }
    }

    /**
     * Decodes a recommend item's extendJson into a GoodsBean using the Gson setup from
     * GsonProvider.
     */
    @NonNull
    public static GoodsBean parseGoodsBean(MostInBean.RecommendListBean bean) {
        return GsonProvider.createGson().fromJson(bean.getExtendJson(), GoodsBean.class);
    }

    /**
     * Derives the two ids the goods category screen expects. A level 1 category is its own top id
     * with sub id "0". Any other level uses the parent as the top id and the category as the sub
     * id. For example, cateLevel 2, cateId "12" and parent "3" give ("3", "12"). Goods type 63
     * instead opens the store list keyed by cateId alone.
     */
    private void openCategory(MostInBean.RecommendListBean bean) {
        String oneGoodsCategoryId;
        String twoGoodsCategoryId;
        GoodsCategoryBean  goodsCategoryBean = GsonProvider.createGson().fromJson(bean.getExtendJson(), GoodsCategoryBean.class);
        if(goodsCategoryBean.getCateLevel() == 1){
            oneGoodsCategoryId = goodsCategoryBean.getCateId();
            twoGoodsCategoryId = "0";
        }else{
            oneGoodsCategoryId = goodsCategoryBean.getCateParentId();
            twoGoodsCategoryId = goodsCategoryBean.getCateId();
        }
        if (goodsCategoryBean.getGoodsType() == 63) {
            openStoreList(goodsCategoryBean.getCateId());
        } else {

            openCategoryGoods(oneGoodsCategoryId, twoGoodsCategoryId);
        }
    }

    /**
     * Opens StoreListActivity with the category id under the extra key cate_id.
     */
    private void openStoreList(String cateId) {
        Intent intent = new Intent(getContext(), StoreListActivity.class);
        intent.putExtra("cate_id", cateId);
        startActivity(intent);
    }


    private void openCategoryGoods(String categoryId, String subCategoryId) {
        ActivityNavigator.openGoodsCate(getActivity(), categoryId, subCategoryId);
    }

    /**
     * Copies eleven fields from bean into data and returns data. Biz type is set again even though
     * the constructor already received it. Fields outside this list, such as the image URL or biz
     * level, keep whatever the constructor set.
     */
    private MostInBean.RecommendListBean copyRecommend(MostInBean.RecommendListBean bean, MostInBean.RecommendListBean data) {
        data.setRecommendId(bean.getRecommendId());
        data.setSectionId(bean.getSectionId());
        data.setBizType(bean.getBizType());
        data.setBizId(bean.getBizId());
        data.setExtendJson(bean.getExtendJson());
        data.setRecommendTitle(bean.getRecommendTitle());
        data.setSortFlag(bean.getSortFlag());
        data.setShopId(bean.getShopId());
        data.setVideoUrl(bean.getVideoUrl());
        data.setLinkUrl(bean.getLinkUrl());
        data.setDescrible(bean.getDescrible());
        return data;
    }

    /**
     * Called from createHeaderView once the header views are found. The negative 24dp page margin
     * draws neighbouring banner pages overlapping the current one. The height is set from the
     * screen width minus 16dp per side, in a 386:686 ratio. For example, a width of 1080 px with
     * dp2px(16) = 48 gives (1080 - 96) * 386 / 686 = 553 px after integer division.
     */
    private void initColumnSection() {
        bannerPager.setPageMargin(DensityUtils2.dp2px(-24.0F));
        bannerPager.getLayoutParams().height = (ScreenUtils.getScreenWidth()
                - DensityUtils2.dp2px(16.0F) * 2) * 386 / 686;
        bannerPager.requestLayout();

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvColumn.setLayoutManager(layoutManager);
        topicAdapter = new MostInTopicAdapter(getActivity(), columnList);
        rvColumn.setAdapter(topicAdapter);
        // Tapping a column opens its subscribe details with the column id under column_data, and
        // then logs that id.
        rvColumn.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {

                Intent intent = new Intent(getActivity(), SubscibeDetailsActivity.class);
                intent.putExtra("column_data", topicAdapter.getItem(position).getColumnId());
                startActivity(intent);
                BiTracker.trackEvent("", String.valueOf(topicAdapter.getItem(position).getColumnId()), System.currentTimeMillis());
            }
        });
        // Tapping the column block header opens the full column list screen.
        columnLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), ColumnListActivity.class);
                startActivity(intent);
            }
        });
    }

    /**
     * Converts each string of the resource array with Color.parseColor, which throws on a
     * malformed entry. updateIndicators needs at least one color, because it takes indices modulo
     * the array length.
     */
    private void parseBannerColors() {
        String[] colorStrs = getContext().getResources().getStringArray(R.array.home_top_banner_colors);
        bannerColors = new int[colorStrs.length];
        for (int i = 0; i < colorStrs.length; i++) {
            bannerColors[i] = Color.parseColor(colorStrs[i]);
        }
    }

    /**
     * A count of 1 hides the indicator row. Any other count shows the row and rebuilds it, and a
     * count of 0 leaves it empty with no page listener installed. Indicator colors cycle through
     * bannerColors: with three colors, the fourth indicator reuses the first color. The first
     * indicator starts selected.
     */
    public void updateIndicators(int count) {
        if (count == 1) {
            indicatorLayout.setVisibility(View.GONE);
        } else {
            indicatorLayout.setVisibility(View.VISIBLE);
            indicatorLayout.removeAllViews();
            if (indicatorViews == null) {
                indicatorViews = new ArrayList<>();
            }else{
                indicatorViews.clear();
            }
            if (count != 0) {
                for (int i = 0; i < count; i++) {
                    int colorIndex = i % bannerColors.length;
                    int bgColor = bannerColors[colorIndex];
                    // same RGB as the banner color, with 30% of its alpha
                    int progressColor = (int) (Color.alpha(bgColor) * 0.3f);
                    // For an opaque color the alpha becomes (int)(255 * 0.3) = 76, which is
                    // shifted into the top byte and joined to the original RGB bits. For example,
                    // 0xFF3366CC gives 0x4C3366CC.
                    progressColor = progressColor << 24 | (bgColor & 0x00ffffff);
                    IndicatorView indicatorView = new IndicatorView(getActivity());
                    indicatorView.setIndicatorColors(progressColor, bgColor);
                    if (i == 0) {
                        indicatorView.setSelected(true);
                    }
                    indicatorLayout.addView(indicatorView);
                }
                // The selected indicator follows the pager. The child at the selected position is
                // selected and every other child is deselected.
                bannerPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageSelected(int position) {
                        for (int i = 0; i < indicatorLayout.getChildCount(); i++) {
                            IndicatorView iv = (IndicatorView) indicatorLayout.getChildAt(i);
                            if (i == position) {
                                iv.setSelected(true);
                            } else {
                                iv.setSelected(false);
                            }
                        }
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
            }
        }
    }


    /**
     * Inflates the header without a parent and stores its views in fields. The banner height is
     * the screen width minus 32dp, scaled by 386/686, the same formula initColumnSection applies
     * again just afterwards.
     */
    private View createHeaderView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.item_mostin_head, null);
        rvColumn = (RecyclerView) view.findViewById(R.id.rv_column);
        bannerPager = (AutoPlayViewPager) view.findViewById(R.id.avp_banner);

        ViewGroup.LayoutParams params = bannerPager.getLayoutParams();
        params.height = (ScreenUtils.getScreenWidth()  - DensityUtils2.dp2px(32.0F)) * 386 / 686;
        bannerPager.setLayoutParams(params);

        indicatorLayout = (LinearLayout) view.findViewById(R.id.ll_indicator);
        tvColumnName = (TextView) view.findViewById(R.id.tv_column_name);
        tvColumnDesc = (TextView) view.findViewById(R.id.tv_column_desc);
        tvContentName = (TextView) view.findViewById(R.id.tv_content_name);
        tvContentDesc = (TextView) view.findViewById(R.id.tv_content_desc);
        columnLayout = (RelativeLayout) view.findViewById(R.id.rl_column);
        initColumnSection();
        return view;
    }

    /**
     * Inflates the tips layout that appears below all recommend items.
     */
    private View createFooterView() {
        return getActivity().getLayoutInflater().inflate(R.layout.item_bottom_tips, null);
    }

    /**
     * Runs for both pull directions. It resets the page counter, clears the columns and
     * indicators, and requests every section again. recommendList is rebuilt inside showMostIn.
     */
    public void refresh() {
        pageIndex = 1;
        columnList.clear();
        indicatorLayout.removeAllViews();
        presenter.loadMostIn();
    }

    public void nextPage() {
        pageIndex++;
    }

    @Override
    public void onFragmentShown() {
        // Each time the fragment is shown, the status bar is switched to light mode.
        super.onFragmentShown();
        StatusBarUtils.applyStatusBarLightMode(getActivity());
    }

    @Override
    protected Releasable getPresenter() {
        return presenter;
    }

    private View createIndicatorView(int i) {
        ImageView imageView = new ImageView(getContext());
        imageView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        imageView.setPadding(DensityUtils2.dp2px(4.0F), 0, DensityUtils2.dp2px(4.0F), 0);
        imageView.setImageResource(R.drawable.select_banner_indicator);
        return imageView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls rvMostin, ptrFrame and errorPage. A second unbind on the same binder
        // throws, so this runs once per created view.
        unbinder.unbind();
    }
}
