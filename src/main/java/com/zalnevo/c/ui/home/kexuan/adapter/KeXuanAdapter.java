/*
 * Drives a home screen list with several row types. The constructor maps each row type code to a
 * layout, and convert sends every bound row through dispatchItem to one bind method per type. Each
 * bind method casts the item's data to the object its type expects: a hint string, a section, a
 * banner list or a recommended goods entry. It then fills views, loads images through Glide and
 * reports clicks to one optional OnKeXuanItemClickListener. Nested horizontal lists and the
 * panic-buy pager reuse the adapter already attached to a recycled row and only swap its data.
 */
package com.zalnevo.c.ui.home.kexuan.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ColorUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.GoodsUtils;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.internal.widget.CenteredImageSpan;
import com.zalnevo.c.internal.widget.IndicatorView;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.c.ui.home.decoration.FirstItemSpacingDecoration;
import com.zalnevo.c.ui.home.allworld.ItemEntity;
import com.zalnevo.c.ui.home.kexuan.KeXuanItem;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.util.ArrayList;
import java.util.List;

public class KeXuanAdapter extends BaseMultiItemQuickAdapter<KeXuanItem, BaseViewHolder> {

    /**
     * Span units that ItemType sizes are given in: every type takes the full 12 except recommended
     * goods, which take half (6).
     */
    public static final int SPAN_COUNT = 12;

    /**
     * Pairs each row kind's view-type code with its span size. Codes must stay unique, because the
     * constructor registers one layout per code and dispatchItem matches on the same codes.
     */
    public enum ItemType {

        KEXUAN_SEARCH(1, SPAN_COUNT),
        KEXUAN_BANNER(2, SPAN_COUNT),
        KEXUAN_SCRAMBLE_BUY(3, SPAN_COUNT),
        KEXUAN_MODULE_TITLE(4, SPAN_COUNT),
        OEM_GOODS_COVER(5, SPAN_COUNT),
        OEM_GOODS_LIST(6, SPAN_COUNT),
        KEXUAN_RECOMMEND_GOODS(7, SPAN_COUNT / 2),
        KEXUAN_RECOMMEND_GOODS_TITLE(8, SPAN_COUNT),

        STAR_GOODS_TITLE(9, SPAN_COUNT),
        STAR_GOODS_LIST(10, SPAN_COUNT),

        TOP_GOODS_LIST(11, SPAN_COUNT),;


        private int type;
        private int size;

        ItemType(int type, int size) {
            this.type = type;
            this.size = size;
        }

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }
    }

    private Activity activity;

    /**
     * Built on the first bindBanner call and reused by every later banner binding; while it is
     * still null, it also gates the one-time page-change listener setup.
     */
    private CBViewHolderCreator holderFactory;

    /**
     * May stay null; every click handler checks it before calling back, so clicks before
     * setListener do nothing.
     */
    private OnKeXuanItemClickListener listener;

    /**
     * Cap on goods entries in a nested horizontal list; a section with more goods gets one extra
     * type-2 entry after the first five.
     */
    private int maxGoodsCount = 5;

    /**
     * Rank badges indexed by a top-goods row's offset from the first TOP_GOODS_LIST row; offsets 0
     * to 9 get a badge, higher offsets get none.
     */
    private int[] hotRankIcons = {
            R.drawable.ic_home_hot_no_1,
            R.drawable.ic_home_hot_no_2,
            R.drawable.ic_home_hot_no_3,
            R.drawable.ic_home_hot_no_4,
            R.drawable.ic_home_hot_no_5,
            R.drawable.ic_home_hot_no_6,
            R.drawable.ic_home_hot_no_7,
            R.drawable.ic_home_hot_no_8,
            R.drawable.ic_home_hot_no_9,
            R.drawable.ic_home_hot_no_10,

    };



    /**
     * Passes null to the base adapter, so the list starts with no rows until data is supplied
     * later; each addItemType call ties one type code to the layout inflated for it.
     */
    public KeXuanAdapter(Activity activity) {
        super(null);
        this.activity = activity;

        addItemType(ItemType.KEXUAN_SEARCH.type, R.layout.item_search);
        addItemType(ItemType.KEXUAN_BANNER.type, R.layout.item_world_banner);
        addItemType(ItemType.KEXUAN_SCRAMBLE_BUY.type, R.layout.item_world_scramble_buy);
        addItemType(ItemType.KEXUAN_MODULE_TITLE.type, R.layout.item_home_module_title);
        addItemType(ItemType.OEM_GOODS_COVER.type, R.layout.item_oem_goods_title);
        addItemType(ItemType.OEM_GOODS_LIST.type, R.layout.item_oem_goods_list);
        addItemType(ItemType.KEXUAN_RECOMMEND_GOODS.type, R.layout.item_home_goods_recommend);
        addItemType(ItemType.KEXUAN_RECOMMEND_GOODS_TITLE.type, R.layout.item_kexuan_module_title_more);

        addItemType(ItemType.STAR_GOODS_TITLE.type, R.layout.item_star_goods_title);
        addItemType(ItemType.STAR_GOODS_LIST.type, R.layout.item_star_goods_list);

        addItemType(ItemType.TOP_GOODS_LIST.type, R.layout.item_kexuan_hot_goods);
    }

    /**
     * Turns a section's content JSON into panic-buy beans with the shared Gson setup; the
     * anonymous TypeToken keeps the generic element type, so Gson builds PanicBuyGoodsBean objects
     * rather than maps.
     */
    private static List<PanicBuyGoodsBean> parsePanicBuyList(String json) {
        Gson gson = GsonProvider.createGson();
        return gson.fromJson(json, new TypeToken<List<PanicBuyGoodsBean>>() {
        }.getType());
    }


    @Override
    protected void convert(BaseViewHolder helper, KeXuanItem item) {
        dispatchItem(helper, item);
    }

    /**
     * Compares the item's type code with each ItemType in turn; a code that matches none falls
     * through, and nothing is bound for that row.
     */
    protected void dispatchItem(BaseViewHolder helper, KeXuanItem item) {
        int type = item.getItemType();

        if (type == ItemType.KEXUAN_SEARCH.type) {
            bindSearch(helper, item);
        } else if (type == ItemType.KEXUAN_BANNER.type) {
            bindBanner(helper, item);
        } else if (type == ItemType.KEXUAN_SCRAMBLE_BUY.type) {
            bindScrambleBuy(helper, item);
        } else if (type == ItemType.KEXUAN_MODULE_TITLE.type) {
            bindModuleTitle(helper, item);
        } else if (type == ItemType.OEM_GOODS_COVER.type) {
            bindOemCover(helper, item);
        } else if (type == ItemType.OEM_GOODS_LIST.type) {
            bindOemList(helper, item);
        } else if (type == ItemType.STAR_GOODS_TITLE.type) {
            bindStarTitle(helper, item);
        } else if (type == ItemType.STAR_GOODS_LIST.type) {
            bindStarList(helper, item);
        } else if (type == ItemType.KEXUAN_RECOMMEND_GOODS.type) {
            bindRecommendGoods(helper, item);
        } else if (type == ItemType.KEXUAN_RECOMMEND_GOODS_TITLE.type) {
            bindRecommendTitle(helper, item);
        } else if (type == ItemType.TOP_GOODS_LIST.type) {
            bindTopGoods(helper, item);
        }
    }

    private void bindSearch(BaseViewHolder helper, final KeXuanItem item) {
        // Search rows carry a String. A null or empty hint sets the text to an empty string
        // explicitly, so a recycled row cannot keep an earlier hint.
        String tips = (String) item.getData();
        if (!TextUtils.isEmpty(tips)) {
            helper.setText(R.id.tv_search_word, tips);
        } else {
            helper.setText(R.id.tv_search_word, "");
        }

        // Clicks anywhere on the content frame report the whole item, not just the hint text.
        helper.getView(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSearchClick(item);
                }
            }
        });
    }

    private void bindStarTitle(BaseViewHolder helper, final KeXuanItem item) {
        ImageView iv_title = (ImageView) helper.getView(R.id.iv_title);
        // The more link is shown only when the section has an H5 URL, but its click handler is
        // attached in both cases.
        final HomeSectionBean section = (HomeSectionBean) item.getData();
        Glide.with(activity).load(section.getSectionTitleimg()).into(iv_title);
        helper.setVisible(R.id.tv_more, !TextUtils.isEmpty(section.getH5Url()));
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSectionClick(section);
                }
            }
        });
    }

    /**
     * On a row's first bind, the nested RecyclerView gets a horizontal layout, a first-item
     * spacing decoration and a new KeXuanGoodsAdapter. Recycled rows reuse that adapter, so the
     * decoration is not added again.
     */
    private void bindStarList(BaseViewHolder helper, KeXuanItem item) {
        final RecyclerView recyclerView = helper.getView(R.id.rv_goods);
        final KeXuanGoodsAdapter adapter;
        if (recyclerView.getAdapter() == null) {
            adapter = new KeXuanGoodsAdapter(activity, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new FirstItemSpacingDecoration());
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (KeXuanGoodsAdapter) recyclerView.getAdapter();
        }
        if (item.getData() != null) {
            HomeSectionBean section = (HomeSectionBean) item.getData();
            // Goods and background colour come from the section's second child (index 1), while
            // the parent section's id is passed on when the goods are mapped.
            final HomeSectionBean child = section.getChildren().get(1);

            List<GoodsBean> goodsList = AllHarborMapper.toGoodsList(child.getRecommendList(), String.valueOf(section.getSectionId()));
            List<ItemEntity> datas = new ArrayList<>();
            // An empty colour falls back to white; both branches set a colour because the row view
            // is recycled across sections.
            if (!TextUtils.isEmpty(child.getSectionBgcolor())) {
                helper.itemView.setBackgroundColor(ColorUtils.parseColor(child.getSectionBgcolor()));
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE);
            }
            // Example: 8 goods give five type-1 goods entries (indices 0 to 4) plus one type-2
            // entry holding the section; exactly 5 goods give the five goods entries and no type-2
            // entry.
            for (int i = 0; i < goodsList.size() && i < maxGoodsCount; i++) {
                datas.add(new ItemEntity(1, goodsList.get(i)));
            }
            if (goodsList.size() > maxGoodsCount) {
                datas.add(new ItemEntity(2, section));
            }

            adapter.setNewData(datas);
        }
    }

    private void bindOemCover(BaseViewHolder helper, KeXuanItem item) {
        ImageView ivTitle = (ImageView) helper.getView(R.id.iv_goods_title);
        final HomeSectionBean section = (HomeSectionBean) item.getData();
        // The cover is the image of the first recommended entry of the first child (index 0). With
        // no entries, no image is loaded, but the click handler below is still attached.
        if (section.getChildren().get(0).getRecommendList() != null && !section.getChildren().get(0).getRecommendList().isEmpty()) {
            String coverImg = section.getChildren().get(0).getRecommendList().get(0).getImgUrl();
            Glide.with(activity)
                    .load(coverImg)
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.color.gray_divider)
                    .into(ivTitle);
        }

        helper.getView(R.id.iv_goods_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSectionClick(section);
                    // Recorded after the section callback, with the section id and the current
                    // time, and only when a listener is set.
                    BiTracker.trackEvent("", String.valueOf(section.getSectionId()), System.currentTimeMillis());
                }
            }
        });
    }

    /**
     * Same setup and data flow as bindStarList: reuses or creates the horizontal adapter, colours
     * the row from child 1, and caps the entries at maxGoodsCount plus one type-2 entry.
     */
    private void bindOemList(BaseViewHolder helper, KeXuanItem item) {
        final RecyclerView recyclerView = helper.getView(R.id.rv_goods);
        final KeXuanGoodsAdapter adapter;
        if (recyclerView.getAdapter() == null) {
            adapter = new KeXuanGoodsAdapter(activity, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
            recyclerView.addItemDecoration(new FirstItemSpacingDecoration());
            recyclerView.setAdapter(adapter);
        } else {
            adapter = (KeXuanGoodsAdapter) recyclerView.getAdapter();
        }
        // Null data leaves the nested list showing whatever it held before; only the setup above
        // runs.
        if (item.getData() != null) {
            HomeSectionBean section = (HomeSectionBean) item.getData();
            final HomeSectionBean child = section.getChildren().get(1);

            List<GoodsBean> goodsList = AllHarborMapper.toGoodsList(child.getRecommendList(), String.valueOf(section.getSectionId()));
            List<ItemEntity> datas = new ArrayList<>();

            if (!TextUtils.isEmpty(child.getSectionBgcolor())) {
                helper.itemView.setBackgroundColor(ColorUtils.parseColor(child.getSectionBgcolor()));
            } else {
                helper.itemView.setBackgroundColor(Color.WHITE);
            }
            for (int i = 0; i < goodsList.size() && i < maxGoodsCount; i++) {
                datas.add(new ItemEntity(1, goodsList.get(i)));
            }
            if (goodsList.size() > maxGoodsCount) {
                datas.add(new ItemEntity(2, section));
            }

            adapter.setNewData(datas);
        }
    }

    public void bindModuleTitle(BaseViewHolder helper, KeXuanItem item) {
        String titleImg = ((HomeSectionBean) item.getData()).getSectionTitleimg();
        ImageView iv_title = (ImageView) helper.getView(R.id.iv_title);
        // The SOURCE disk cache strategy keeps the downloaded original image on disk.
        Glide.with(activity).load(titleImg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_title);
    }

    public void bindRecommendTitle(BaseViewHolder helper, KeXuanItem item) {
        String titleImg = ((HomeSectionBean) item.getData()).getSectionTitleimg();
        ImageView iv_title = (ImageView) helper.getView(R.id.iv_title);
        Glide.with(activity).load(titleImg).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(iv_title);
        // The more link calls back without arguments, then records a tracking event, and only when
        // a listener is set.
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRecommendMoreClick();
                    BiTracker.trackEvent("", "", System.currentTimeMillis());
                }
            }
        });
    }

    private void bindScrambleBuy(BaseViewHolder helper, KeXuanItem item) {
        // The more label's text is cleared on every bind, while its click still goes to
        // onPanicBuyMoreClick.
        helper.setText(R.id.tv_more, "");
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onPanicBuyMoreClick();
                }
            }
        });
        HomeSectionBean section = (HomeSectionBean) item.getData();
        ImageView iv_title = (ImageView) helper.getView(R.id.iv_title);
        Glide.with(activity).load(section.getSectionTitleimg()).into(iv_title);

        // Parsed again on each bind, so the pager always gets a fresh list whose selection flags
        // are set further down.
        List<PanicBuyGoodsBean> beans = parsePanicBuyList(section.getContentJson());
        final RecyclerViewPager pager = (RecyclerViewPager) helper.getView(R.id.viewpager);
        final PanicBuyAdapter panicAdapter;
        // Layout manager, scroll and layout listeners are attached only when the pager has no
        // adapter yet; later binds reuse the adapter, so the listeners are not stacked.
        if (pager.getAdapter() == null) {
            panicAdapter = new PanicBuyAdapter(activity);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
            pager.setLayoutManager(layoutManager);
            pager.setAdapter(panicAdapter);
            pager.setHasFixedSize(true);
            pager.setLongClickable(true);
            pager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // When scrolling stops, the first fully visible page becomes the only selected
                    // bean. A result of -1 (no page fully visible) changes nothing, and the full
                    // refresh runs only when that page was not selected already.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                        int curr = layoutManager.findFirstCompletelyVisibleItemPosition();

                        if (curr != -1) {
                            if (!panicAdapter.getData().get(curr).isSelected()) {
                                for (int i = 0; i < panicAdapter.getData().size(); i++) {
                                    if (i == curr) {
                                        panicAdapter.getData().get(i).setSelected(true);
                                    } else {
                                        panicAdapter.getData().get(i).setSelected(false);
                                    }
                                }
                                panicAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Scales each page by where its left edge sits relative to space, half the
                    // width left over beside one page. Example: pager 1080, page 880 gives space
                    // 100. A page at left 100 stays at 1.0; at left -340 the scale is
                    // (100+340)/880 = 0.5, giving 0.95; at -780 or further left it is 0.9. To the
                    // right, left 540 gives (980-540)/880 = 0.5, giving 0.95, and left 980 or more
                    // gives 0.9.
                    int childCount = pager.getChildCount();
                    View view0 = pager.getChildAt(0);
                    int show = pager.getWidth() - view0.getWidth();
                    int space = show / 2;
                    for (int i = 0; i < childCount; i++) {
                        View view = recyclerView.getChildAt(i);
                        if (view.getLeft() <= space) {
                            float scale = 0f;
                            if (view.getLeft() >= (space - view.getWidth())) {
                                // 左缩放
                                scale = (space - view.getLeft()) * 1f / view.getWidth();
                            } else {
                                // 左不缩放
                                scale = 1f;
                            }
                            view.setScaleY(1f - scale * 0.1f);
                            view.setScaleX(1f - scale * 0.1f);
                        } else {
                            // 右缩放
                            float scale = 0f;
                            if (view.getLeft() <= recyclerView.getWidth() - space) {
                                scale = ((recyclerView.getWidth() - space - view.getLeft()) * 1f / view
                                        .getWidth());
                            } else {
                                scale = 0;
                            }
                            view.setScaleY(0.9f + scale * 0.1f);
                            view.setScaleX(0.9f + scale * 0.1f);
                        }

                    }

                }
            });

            // After each layout, neighbours are set to 0.9 before any scroll happens. With fewer
            // than three children, the child beside the current page is scaled (child 1 at
            // position 0, otherwise child 0); with three or more, children 0 and 2 are scaled.
            pager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    if (pager.getChildCount() < 3) {
                        if (pager.getChildAt(1) != null) {
                            if (pager.getCurrentPosition() == 0) {
                                View neighbour = pager.getChildAt(1);
                                neighbour.setScaleY(0.9f);
                                neighbour.setScaleX(0.9f);
                            } else {
                                View neighbour = pager.getChildAt(0);
                                neighbour.setScaleY(0.9f);
                                neighbour.setScaleX(0.9f);
                            }
                        }
                    } else {
                        if (pager.getChildAt(0) != null) {
                            View leftPage = pager.getChildAt(0);
                            leftPage.setScaleY(0.9f);
                            leftPage.setScaleX(0.9f);
                        }
                        if (pager.getChildAt(2) != null) {
                            View rightPage = pager.getChildAt(2);
                            rightPage.setScaleY(0.9f);
                            rightPage.setScaleX(0.9f);
                        }
                    }
                }
            });

        } else {
            panicAdapter = (PanicBuyAdapter) pager.getAdapter();
        }

        // Set again on every bind and looks up the bean by position in the adapter's current data,
        // so clicks follow the latest list.
        panicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null) {
                    PanicBuyGoodsBean item = (PanicBuyGoodsBean) adapter.getItem(position);
                    listener.onPanicBuyGoodsClick(item);
                }
            }
        });

        // Starts on the second page when two or more beans exist, otherwise on the first. Three
        // beans select and scroll to index 1, one bean uses index 0, and an empty list selects
        // nothing.
        int pos = 0;
        if (beans.size() > 1) {
            pos = 1;
        }
        if (!beans.isEmpty()) {
            beans.get(pos).setSelected(true);
        }
        panicAdapter.setNewData(beans);
        pager.scrollToPosition(pos);

    }

    private void bindBanner(BaseViewHolder helper, KeXuanItem item) {
        ConvenientBanner banner = (ConvenientBanner) helper.getView(R.id.banner);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // Keeps a 686:386 shape against the screen width minus 16dp on each side. Example: on a
        // 1080px screen where 16dp is 48px, (1080 - 96) * 386 / 686 = 553 after integer division.
        layoutParams.height = (ScreenUtils.getScreenWidth() - DensityUtils2.dp2px(16.0f) * 2) * 386 / 686;
        banner.setLayoutParams(layoutParams);
        final LinearLayout indicatorLayout = (LinearLayout) helper.getView(R.id.ll_indicator);
        // The gate is the adapter-wide field, so the page-change listener is set only on the
        // banner bound while holderFactory was still null.
        if (holderFactory == null) {
            holderFactory = new CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new ImageHolderView();
                }
            };

            banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset,
                                           int positionOffsetPixels) {

                }

                @Override
                public void onPageSelected(int position) {
                    // Selects the indicator whose index equals the page position and deselects the
                    // rest; addIndicators creates one indicator per page.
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
        // Null data leaves the banner as it was, and data that is not a List is ignored as well.
        if (item.getData() == null) {
            return;
        }
        if ((item.getData() instanceof List)) {
            final List<HomeRecommendBean> list = (List<HomeRecommendBean>) item.getData();
            addIndicators(indicatorLayout, list.size());
            banner.setPages(holderFactory, list);
            // Auto-turning every 3000 ms starts only for two or more pages and only if the banner
            // is not already turning; looping is enabled for the same page counts, so a single
            // page neither turns nor loops.
            if (!banner.isTurning() && list.size() > 1) {
                // 开始自动翻页
                banner.startTurning(3000);
            }
            if (list.size() > 1) {
                banner.setCanLoop(true);
            } else {
                banner.setCanLoop(false);
            }
            // Replaced on every bind so the position indexes into the list from the current data.
            banner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (listener != null) {
                        HomeRecommendBean bean = list.get(position);
                        listener.onBannerClick(bean);
                    }
                }
            });
        }


    }

    private void bindTopGoods(BaseViewHolder helper, KeXuanItem item) {
        final ImageView iv_icon = (ImageView) helper.getView(R.id.iv_icon);
        final ImageView iv_no_top = (ImageView) helper.getView(R.id.iv_no_top);
        final ImageView iv_cart_add = (ImageView) helper.getView(R.id.iv_cart_add);
        final TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        final TextView tv_tag = (TextView) helper.getView(R.id.tv_tag);
        final TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        final TextView tv_unit = (TextView) helper.getView(R.id.tv_unit);
        final TextView tv_desc = (TextView) helper.getView(R.id.tv_desc);
        final TextView tv_spec = (TextView) helper.getView(R.id.tv_spec);
        final TextView tv_old_price = (TextView) helper.getView(R.id.tv_old_price);
        // Top rows carry a HomeRecommendBean, which is mapped to a GoodsBean with an empty section
        // id.
        final GoodsBean goods = AllHarborMapper.toGoodsBean((HomeRecommendBean) item.getData(), "");
        Glide.with(activity)
                .load(goods.getCoverImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_default)
                .dontAnimate()
                .into(iv_icon);

        // Rank is the adapter position minus the index of the first TOP_GOODS_LIST item. Example:
        // first top row at 7 and this row at 9 gives rank 2, which shows the third icon.
        int startPosition = indexOfItemType(ItemType.TOP_GOODS_LIST.getType());
        int position = helper.getAdapterPosition() - startPosition;
        if (position < hotRankIcons.length) {
            iv_no_top.setVisibility(View.VISIBLE);
            iv_no_top.setImageResource(hotRankIcons[position]);
        } else {
            iv_no_top.setVisibility(View.GONE);
        }
        tv_title.setText(goods.getShortTitle());
        tv_desc.setText(goods.getGoodsTag());
        setPriceText(tv_price, goods);
        // The original price goes into tv_spec, struck through, and is hidden when it is zero.
        setOriginalPrice(tv_spec, goods);
        // An empty unit sets the text to an empty string explicitly, because the view is recycled.
        if (!TextUtils.isEmpty(goods.getSalesUnit())) {
            tv_unit.setText("" + goods.getSalesUnit());
        } else {
            tv_unit.setText("");
        }
        iv_cart_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsCartClick(iv_icon, goods);
                }
            }
        });
    }

    /**
     * Scans the data linearly and returns the index of the first item with the given type, or -1
     * when there is none.
     */
    public int indexOfItemType(int type) {

        List<KeXuanItem> items = getData();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == type) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Formats the effective price into the money_head2 string, then passes money_head as sub text
     * and app_text_normal as text size to SpanUtils2.
     */
    private void setPriceText(TextView textView, GoodsBean goods) {
        float endPrice = GoodsUtils.getEffectivePrice(goods);
        textView.setText(SpanUtils2
                .of(activity.getString(R.string.money_head2, PriceFormatter.format(endPrice)))
                .setSubText(activity.getString(R.string.money_head))
                .setTextSize((int) activity.getResources().getDimension(R.dimen.app_text_normal))
                .build());
    }

    private void setOriginalPrice(TextView textView, GoodsBean goods) {
        float price = GoodsUtils.getOriginalPrice(goods);
        // A zero price hides the view. Paint.setFlags replaces the paint's flags with the
        // strike-through flag.
        if (price != 0) {
            textView.setVisibility(View.VISIBLE);
            textView.setText("" + PriceFormatter.format(price));
            textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    private void bindRecommendGoods(BaseViewHolder helper, KeXuanItem item) {
        final TextView tv_title = (TextView) helper.getView(R.id.tv_title);
        // setLines(2) makes the title always take two lines, however short or long the name is.
        tv_title.setMaxLines(2);
        tv_title.setLines(2);
        final TextView tv_tag = (TextView) helper.getView(R.id.tv_tag);
        final TextView tv_price = (TextView) helper.getView(R.id.tv_price);
        final TextView tv_unit = (TextView) helper.getView(R.id.tv_unit);
        final TextView tv_origin_price = (TextView) helper.getView(R.id.tv_origin_price);
        final ImageView add = (ImageView) helper.getView(R.id.iv_cart_add);
        final ImageView ivCover = (ImageView) helper.getView(R.id.iv_cover);
        final GoodsBean goods = AllHarborMapper.toGoodsBean((HomeRecommendBean) item.getData(), "");
        tv_title.setText(goods.getGoodsName());
        tv_tag.setText(goods.getGoodsTag());
        // Tags the title with its goods so the asynchronous icon callback can tell whether the
        // view has since been rebound to other goods.
        tv_title.setTag(R.id.tv_title, goods);
        Glide.with(activity)
                .load(goods.getProduceIcon())
                .into(new SimpleTarget<GlideDrawable>(DensityUtils2.dp2px(15.0f), DensityUtils2.dp2px(15.0f)) {

                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        // A result arriving after the title was rebound to other goods is dropped.
                        if (tv_title.getTag(R.id.tv_title) != goods) {
                            return;
                        }
                        // The icon span replaces the first two characters of the formatted
                        // goods_country text with the 15dp icon; a null resource falls back to the
                        // plain goods name.
                        String text = activity.getString(R.string.goods_country, goods.getGoodsName());
                        if (resource != null) {
                            resource.setBounds(0, 0, DensityUtils2.dp2px(15.0f), DensityUtils2.dp2px(15.0f));
                            SpannableString spanString = new SpannableString(text);
                            CenteredImageSpan span = new CenteredImageSpan(activity, 0);
                            span.setDrawable(resource);
                            spanString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tv_title.setText(spanString);
                        } else {
                            tv_title.setText(goods.getGoodsName());
                        }
                    }
                });
        // Fixes the cover size before loading, so the placeholder and the image fill the same
        // square.
        makeSquareImage(ivCover);
        Glide.with(activity)
                .load(goods.getCoverImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_default)
                .into(ivCover);

        tv_price.setText(SpanUtils2
                .of(activity.getString(R.string.money_head2, PriceFormatter.format(GoodsUtils.getEffectivePrice(goods))))
                .setSubText(activity.getString(R.string.money_head))
                .setTextSize((int) activity.getResources().getDimension(R.dimen.app_text_lsmall))
                .build());
        // 促销商品显示促销价和划线原价
        if (goods.getProType() == 1640) {
            // Writes over the effective price set just above on the same view, and prefixes the
            // struck-through sale price with the money_head string.
            helper.setText(R.id.tv_price, SpanUtils2
                    .of(activity.getString(R.string.money_head2, PriceFormatter.format(goods.getProPrice())))
                    .setSubText(activity.getString(R.string.money_head))
                    .setTextSize((int) activity.getResources().getDimension(R.dimen.app_text_lsmall))
                    .build());
            tv_origin_price.setVisibility(View.VISIBLE);
            tv_origin_price.setText(activity.getString(R.string.money_head) + goods.getSalePrice());
            tv_origin_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            tv_origin_price.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(goods.getSalesUnit())) {
            tv_unit.setText("");
        } else {
            tv_unit.setText("" + goods.getSalesUnit());
        }
        // The cart click passes the cover image view along with the goods.
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onGoodsCartClick(ivCover, goods);
                }
            }
        });
    }

    /**
     * 商品图片占屏幕宽度一半
     */
    private void makeSquareImage(ImageView view) {
        // Example: on a 1080px screen where 40dp is 120px, (1080 - 120) / 2 = 480px for both width
        // and height; requestLayout applies the changed params.
        int width = (ScreenUtils.getScreenWidth() - DensityUtils2.dp2px(40.0f)) / 2;
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = width;
        view.requestLayout();
    }

    /**
     * Rebuilds the indicators on every bind: removes the old ones, adds one per page in gray and
     * red colours, and selects the first. A size of zero leaves the layout empty.
     */
    private void addIndicators(LinearLayout indicatorLayout, int size) {
        indicatorLayout.removeAllViews();
        int primaryColor = ContextCompat.getColor(activity, R.color.primary_red);
        int lightColor = ContextCompat.getColor(activity, R.color.gray_light);
        for (int i = 0; i < size; i++) {
            IndicatorView indicatorView = new IndicatorView(activity);
            indicatorView.setIndicatorColors(lightColor, primaryColor);
            if (i == 0) {
                indicatorView.setSelected(true);
            }
            indicatorLayout.addView(indicatorView);
        }
    }

    public OnKeXuanItemClickListener getListener() {
        return listener;
    }

    /**
     * Replaces any earlier listener; null turns every click callback off.
     */
    public void setListener(OnKeXuanItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks for row clicks; every call site in the adapter checks for null first.
     */
    public interface OnKeXuanItemClickListener {
        void onSearchClick(KeXuanItem item);

        void onGoodsClick(GoodsBean goodsBean);

        void onSectionClick(HomeSectionBean section);

        void onBannerClick(HomeRecommendBean bean);

        void onPanicBuyMoreClick();

        void onPanicBuyGoodsClick(PanicBuyGoodsBean goodsBean);

        void onRecommendMoreClick();

        void onGoodsCartClick(View v, GoodsBean goods);
    }

    /**
     * ConvenientBanner gets one of these per page through holderFactory. createView inflates the
     * page and binds imageView through ButterKnife, and UpdateUI loads each page's image into it.
     */
    static class ImageHolderView implements Holder<HomeRecommendBean> {

        @BindView(R.id.iv_banner)
        ImageView imageView;

        @Override
        public View createView(Context context) {
            View view = View.inflate(context, R.layout.item_world_banner_img, null);
            ButterKnife.bind(this, view);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, HomeRecommendBean data) {

            // Loads through the application context with a rounded-corner transform, and uses the
            // same default drawable as placeholder and as error image.
            Glide.with(DqgApplication.getAppContext())
                    .load(data.getImgUrl())
                    .transform(new RoundedCornerTransformation(DqgApplication.getAppContext()))
                    .error(R.drawable.ic_default_color)
                    .placeholder(R.drawable.ic_default_color)
                    .into(imageView);
        }
    }
}
