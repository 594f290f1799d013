/*
 * Binds the rows of a multi-type scrolling list. Each AllWorldItem carries a type key that the
 * constructor registers against a layout, and convert sends it through bindItem to one bind method
 * per type, which casts the item's data to the bean that type expects. Rows holding nested lists
 * (panic-buy pager, subject goods, group buy) create their inner adapter and listeners on a view's
 * first bind and reuse them when that view is rebound. Image sizes come from the screen width,
 * images load through Glide, and JSON section content is parsed with Gson. Every tap goes to one
 * ItemActionListener, set through setListener, and is dropped while none is set.
 */
package com.zalnevo.c.ui.home.allworld.adapter;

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
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zalnevo.c.R;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.app.global.utils.ColorUtils;
import com.zalnevo.app.global.utils.DecimalUtils;
import com.zalnevo.app.global.utils.DensityUtils2;
import com.zalnevo.app.global.utils.PriceFormatter;
import com.zalnevo.app.global.utils.ScreenUtils;
import com.zalnevo.app.global.utils.SpanUtils2;
import com.zalnevo.app.global.utils.transform.RoundedCornerTransformation;
import com.zalnevo.c.internal.widget.CenteredImageSpan;
import com.zalnevo.c.internal.widget.IndicatorView;
import com.zalnevo.c.model.data.entity.GoodsBean;
import com.zalnevo.c.model.data.entity.HomeRecommendBean;
import com.zalnevo.c.model.data.entity.HomeSectionBean;
import com.zalnevo.c.model.data.entity.LimitGroupGoodsBean;
import com.zalnevo.c.model.data.entity.PanicBuyGoodsBean;
import com.zalnevo.c.network.gson.GsonProvider;
import com.zalnevo.c.ui.home.allworld.AllWorldItem;
import com.zalnevo.c.ui.home.allworld.ItemEntity;
import com.zalnevo.c.ui.home.decoration.FirstItemSpacingDecoration;
import com.zalnevo.c.ui.home.mapper.AllHarborMapper;
import com.google.gson.reflect.TypeToken;
import com.lsjwzh.widget.recyclerviewpager.RecyclerViewPager;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 全球港适配器
 */
public class AllWorldAdapter extends BaseMultiItemQuickAdapter<AllWorldItem,BaseViewHolder> {
    /**
     * Shared size value for the types declared with it; ItemType carries it next to the view-type
     * key and exposes it through getSize.
     */
    public static final int DEFAULT_SIZE = 12;
    /**
     * Context for Glide loads, layout managers, nested adapters and resource lookups in the bind
     * methods.
     */
    private Activity activity;
    private ItemActionListener listener;
    /**
     * Created on the first banner bind and reused for every later setPages call, so all banner
     * binds share one creator.
     */
    private com.bigkoo.convenientbanner.holder.CBViewHolderCreator holderCreator;

    /**
     * Pairs each view-type key, used by addItemType and compared in bindItem, with a size value;
     * keys must stay distinct, because bindItem takes the first branch whose key matches.
     */
    public enum ItemType {
        //顶部搜索
        SEARCH(1, DEFAULT_SIZE),
        //轮播
        BANNER(2, DEFAULT_SIZE),
        //疯抢
        SCRAMBLE_BUY(3, DEFAULT_SIZE),
        //一行三个
        ADVERTISEMENT_MIN(4, 4),
        //一行两个
        ADVERTISEMENT_MID(5, 6),
        ADVERTISEMENT_MAX(6, 8),
        //模块标题
        WORLD_MODULE_TITLE(7,12),
        //专题标题
        SUBJECT_TITLE(8,12),
        //专题商品列表
        SUBJECT_GOODS_LIST(9,DEFAULT_SIZE),
        //拼团购列表
        GROUP_BUY(10,DEFAULT_SIZE),
        //推荐商品
        WORLD_RECOMMEND_GOODS(11,6)
        ;

        private int type;
        private int size;

        public int getType() {
            return type;
        }

        public int getSize() {
            return size;
        }

        ItemType(int type, int size) {
            this.type = type;
            this.size = size;
        }
    }

    /**
     * Called by the base adapter for each row it binds; all type dispatch happens in bindItem.
     */
    @Override
    protected void convert(BaseViewHolder helper, AllWorldItem item) {
        bindItem(helper,item);
    }

    public AllWorldAdapter(Activity activity) {
        // Passes null as the initial data; rows are supplied later through the base adapter's data
        // methods.
        super(null);
        this.activity = activity;
        addItemType(ItemType.SEARCH.type, R.layout.item_search);
        addItemType(ItemType.BANNER.type, R.layout.item_world_banner);
        addItemType(ItemType.SCRAMBLE_BUY.type, R.layout.item_world_scramble_buy);
        // The three advertisement types share one image layout and differ only in the width and
        // height their bind methods compute.
        addItemType(ItemType.ADVERTISEMENT_MIN.type, R.layout.item_home_image);
        addItemType(ItemType.ADVERTISEMENT_MID.type, R.layout.item_home_image);
        addItemType(ItemType.ADVERTISEMENT_MAX.type, R.layout.item_home_image);
        addItemType(ItemType.WORLD_MODULE_TITLE.type, R.layout.item_home_module_title);
        addItemType(ItemType.SUBJECT_TITLE.type, R.layout.item_world_goods_title);
        addItemType(ItemType.SUBJECT_GOODS_LIST.type, R.layout.item_world_goods_list);
        addItemType(ItemType.GROUP_BUY.type, R.layout.item_world_group_buy);
        addItemType(ItemType.WORLD_RECOMMEND_GOODS.type, R.layout.item_home_goods_recommend);
     }
   /**
    * Compares the item's type with each registered key in turn; a type matching none of them
    * leaves the row's views as the layout or an earlier bind left them.
    */
   protected void bindItem(BaseViewHolder helper, AllWorldItem item){
       if (item.getItemType() == ItemType.SEARCH.type) {
           //顶部搜索
           bindSearch(helper, item);
       } else if (item.getItemType() == ItemType.BANNER.type) {
           bindBanner(helper, item);
           //轮播
       } else if (item.getItemType() == ItemType.SCRAMBLE_BUY.type) {
           //疯抢
           bindScrambleBuy(helper, item);
       } else if (item.getItemType() == ItemType.ADVERTISEMENT_MIN.type) {
           //广告
           bindAdMin(helper, item);
       } else if (item.getItemType() == ItemType.ADVERTISEMENT_MID.type) {
           //广告
           bindAdMid(helper, item);
       } else if (item.getItemType() == ItemType.ADVERTISEMENT_MAX.type) {
           //广告
           bindAdMax(helper, item);
       }  else if (item.getItemType() == ItemType.WORLD_MODULE_TITLE.type) {
           //模块标题
           bindModuleTitle(helper, item);
       } else if (item.getItemType() == ItemType.SUBJECT_TITLE.type) {
           //专题标题
           bindSubjectTitle(helper, item);
       }  else if (item.getItemType() == ItemType.SUBJECT_GOODS_LIST.type) {
           //专题商品列表
           bindSubjectGoods(helper, item);
       } else if (item.getItemType() == ItemType.GROUP_BUY.type) {
           //拼团购
           bindGroupBuy(helper, item);
       } else if (item.getItemType() == ItemType.WORLD_RECOMMEND_GOODS.type) {
           //推荐商品
           bindWorldRecommend(helper, item);
       }
   }

    private void bindSearch(BaseViewHolder helper, final AllWorldItem item) {
        // The data of a search row is the hint string itself.
        String data = (String) item.getData();
        // A null or empty word falls back to a fixed hint, so a recycled row never keeps a
        // previous item's text.
        if (!TextUtils.isEmpty(data)){
            helper.setText(R.id.tv_search_word,data);
        }else {
            helper.setText(R.id.tv_search_word,"请您输入商品名称");
        }
        // The handler captures this item, so after a rebind it reports the new item.
        helper.getView(R.id.fl_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onSearchClick(item);
                }
            }
        });
    }

    private void bindGroupBuy(BaseViewHolder helper, final AllWorldItem item) {
        helper.getView(R.id.rl_more_group).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onGroupMoreClick();
                }
            }
        });
        HomeSectionBean data = (HomeSectionBean) item.getData();
        ImageView ivTitle = helper.getView(R.id.iv_title);
        Glide.with(activity).load(data.getSectionTitleimg()).into(ivTitle);
        RecyclerView rvGroup = helper.getView(R.id.rv_group);
        WorldGroupGoodsAdapter adapter;
        // A recycled row keeps its inner RecyclerView and adapter, so the layout manager and
        // adapter are attached only when none exists yet; later binds only replace the data.
        if (rvGroup.getAdapter() == null){
            adapter = new WorldGroupGoodsAdapter(activity,this);
            rvGroup.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.VERTICAL,false));
            rvGroup.setAdapter(adapter);
        }else {
            adapter = (WorldGroupGoodsAdapter) rvGroup.getAdapter();
        }
        // Without content JSON the inner list is left unchanged and keeps whatever rows it held
        // before.
        if (item.getData() != null &&((HomeSectionBean) item.getData()).getContentJson() != null ){
            adapter.setNewData(parseLimitGroupList(data.getContentJson()));
        }
    }

    private void bindSubjectGoods(BaseViewHolder helper, final AllWorldItem item) {
        RecyclerView rvGoods = helper.getView(R.id.rv_goods);
        WorldGoodsAdapter adapter;

        // The spacing decoration is added together with the adapter on the first bind only; adding
        // it on each rebind would stack another decoration on the same RecyclerView every time.
        if (rvGoods.getAdapter() == null){
            adapter = new WorldGoodsAdapter(activity,this);
            rvGoods.setLayoutManager(new LinearLayoutManager(activity,LinearLayoutManager.HORIZONTAL,false));
            rvGoods.addItemDecoration(new FirstItemSpacingDecoration());
            rvGoods.setAdapter(adapter);
        }else {
            adapter = (WorldGoodsAdapter) rvGoods.getAdapter();
        }
        if (item.getData() != null){
            HomeSectionBean data = (HomeSectionBean) item.getData();
            // The goods come from child index 1, so the section needs at least two children; child
            // 0 feeds the subject title row.
            HomeSectionBean section = data.getChildren().get(1);
            List<GoodsBean> goodsBeanList = AllHarborMapper.toGoodsList(section.getRecommendList(),String.valueOf(data.getSectionId()));
            List<ItemEntity> list = new ArrayList<>();
            // Both branches set a color, so a recycled row never keeps the previous section's
            // background.
            if (!TextUtils.isEmpty(section.getSectionBgcolor())){
                helper.itemView.setBackgroundColor(ColorUtils.parseColor(section.getSectionBgcolor()));
            }else {
                helper.itemView.setBackgroundColor(Color.WHITE);
            }
            // Caps the row at five goods entries of type 1, then adds one type 2 entry carrying
            // the whole section when more goods exist: 8 goods give 5 goods entries plus 1 extra,
            // while exactly 5 give 5 and no extra entry.
            for (int i=0;i<goodsBeanList.size()&&i<5;i++){
                list.add(new ItemEntity(1,goodsBeanList.get(i)));
            }
            if (goodsBeanList.size() > 5){
                list.add(new ItemEntity(2,data));
            }
            adapter.setNewData(list);
        }
    }

    private void bindSubjectTitle(BaseViewHolder helper, final AllWorldItem item) {
        ImageView ivTitle = helper.getView(R.id.iv_goods_title);
        HomeSectionBean data = (HomeSectionBean) item.getData();
        // The title image is the first recommend entry of child 0; when that list is null or empty
        // no load starts and the view keeps whatever image it had.
        if (data.getChildren().get(0).getRecommendList() != null
                && !data.getChildren().get(0).getRecommendList().isEmpty()){
            Glide.with(activity).load(data.getChildren().get(0).getRecommendList().get(0).getImgUrl())
                    .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                    .placeholder(R.color.gray_divider)
                    .into(ivTitle);
        }
        helper.getView(R.id.iv_goods_title).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onSubjectTitleClick(item);
                }
            }
        });
    }

    public void bindModuleTitle(BaseViewHolder helper, final AllWorldItem item){
       String data = ((HomeSectionBean) item.getData()).getSectionTitleimg();
        ImageView ivModuleTitle = helper.getView(R.id.iv_title);
        // Loads the module's title image; nothing else in this row is bound.
        Glide.with(activity).load(data).diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivModuleTitle);
    }

    private void bindAdMax(BaseViewHolder helper, final AllWorldItem item) {
        // The data of an advertisement row is a single HomeRecommendBean.
        final HomeRecommendBean bean = (HomeRecommendBean) item.getData();
        // Worked example: a screen 1080 px wide, with 16 dp worth 48 px, gives 1080/3 - 48 = 312
        // px.
        int imageWidth = ScreenUtils.getScreenWidth()/3- DensityUtils2.dp2px(16f);
        int imageHeight = 0;
        // Height is the width times the ratio of 264 to 218, computed on strings. If the ratio
        // string is 1.21, a width of 312 gives "377.52", which intValue truncates to 377. If
        // either call throws IllegalAccessException, the height stays 0.
        try {
            String ratio = DecimalUtils.divideStrings("264", "218", 2);
            String height = DecimalUtils.multiplyStrings(String.valueOf(imageWidth), ratio);
            imageHeight = Float.valueOf(height).intValue();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        ImageView imageView = helper.getView(R.id.iv_content);
        imageView.getLayoutParams().height = imageHeight;
        Glide.with(activity).load(bean.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.gray_divider).into(imageView);

        // The click passes the bean captured in this bind, not the row item.
        helper.getView(R.id.iv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onRecommendClick(bean);
                }
            }
        });
    }

    private void bindAdMid(BaseViewHolder helper, final AllWorldItem item) {
        final HomeRecommendBean bean = (HomeRecommendBean) item.getData();
        // Integer division runs before the subtraction and the float prints with a decimal part. A
        // 1080 px screen with 20 dp = 60 px gives "480.0", which is the string then multiplied by
        // the ratio of 264 to 452.
        float imageWidth = ScreenUtils.getScreenWidth()/2- DensityUtils2.dp2px(20f);
        int imageHeight = 0;
        try {
            String ratio = DecimalUtils.divideStrings("264", "452", 2);
            String height = DecimalUtils.multiplyStrings(String.valueOf(imageWidth), ratio);
            imageHeight = Float.valueOf(height).intValue();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        ImageView imageView = helper.getView(R.id.iv_content);
        imageView.getLayoutParams().height = imageHeight;
        Glide.with(activity).load(bean.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.gray_divider).into(imageView);
        helper.getView(R.id.iv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onRecommendClick(bean);
                }
            }
        });
    }

    private void bindAdMin(BaseViewHolder helper, final AllWorldItem item) {
        final HomeRecommendBean bean = (HomeRecommendBean) item.getData();
        // Uses the same width, ratio and zero-height fallback as bindAdMax: one third of the
        // screen minus 16 dp, times 264/218.
        int imageWidth = ScreenUtils.getScreenWidth()/3- DensityUtils2.dp2px(16f);
        int imageHeight = 0;
        try {
            String ratio = DecimalUtils.divideStrings("264", "218", 2);
            String height = DecimalUtils.multiplyStrings(String.valueOf(imageWidth), ratio);
            imageHeight = Float.valueOf(height).intValue();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        ImageView imageView = helper.getView(R.id.iv_content);
        imageView.getLayoutParams().height = imageHeight;
        Glide.with(activity).load(bean.getImgUrl()).diskCacheStrategy(DiskCacheStrategy.SOURCE).placeholder(R.color.gray_divider).into(imageView);
        helper.getView(R.id.iv_content).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onRecommendClick(bean);
                }
            }
        });
    }

    private void bindScrambleBuy(BaseViewHolder helper, final AllWorldItem item) {
        helper.getView(R.id.tv_more).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onScrambleMoreClick();
                }
            }
        });
        HomeSectionBean data = (HomeSectionBean) item.getData();
        ImageView ivTitle = helper.getView(R.id.iv_title);
        Glide.with(activity).load(data.getSectionTitleimg()).into(ivTitle);
        Log.i("haha","initScrambleBuyItem开始："+System.currentTimeMillis());
        // Gson returns null for null content; the null checks before setSelected and in the index
        // choice cover that case.
        final List<PanicBuyGoodsBean> list = parsePanicBuyList(data.getContentJson());
        final RecyclerViewPager rvViewpager = helper.getView(R.id.viewpager);

        PanicBuyAdapter adapter;
        // Pager setup and its scroll and layout listeners run only on the view's first bind; a
        // recycled view that already holds an adapter keeps the listeners attached then.
        if (rvViewpager.getAdapter() == null){
            // Declared final so the anonymous listeners can capture it; adapter takes it once
            // setup is done.
            final PanicBuyAdapter finalAdapter = new PanicBuyAdapter(activity);
            final LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL,false);
            rvViewpager.setLayoutManager(layoutManager);
            rvViewpager.setAdapter(finalAdapter);
            rvViewpager.setHasFixedSize(true);
            rvViewpager.setLongClickable(true);

            //设置滚动变化监听
            rvViewpager.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    // When scrolling stops, the first fully visible page becomes the only selected
                    // entry; -1 means no page is fully visible, and then nothing changes.
                    if(newState==RecyclerView.SCROLL_STATE_IDLE) {
                        int position=layoutManager.findFirstCompletelyVisibleItemPosition();//判断当前显示的view 对应的item(条目)
                        if(position!=-1) {
                            // Returning early when that page is already selected avoids a full
                            // notifyDataSetChanged on every idle state.
                            if (finalAdapter.getData().get(position).isSelected()){
                                return;
                            }
                            for (int i=0;i<finalAdapter.getData().size();i++){
                                if (i == position){
                                    finalAdapter.getData().get(i).setSelected(true);
                                }else {
                                    finalAdapter.getData().get(i).setSelected(false);
                                }
                            }
                            finalAdapter.notifyDataSetChanged();
                        }
                    }

                }

                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    // Rescales every visible child on each scroll step, so the page in the middle
                    // is full size and the pages beside it shrink toward 0.9.
                    int count=rvViewpager.getChildCount();//item的个数

                    // All pages share one width, so the first child's width stands for every
                    // child.
                    int moveOneViewWidth=rvViewpager.getChildAt(0).getWidth();//item的宽度,由于设置一个完全可见item是宽度,所有每个可见就是宽度一样

                    // center is the left edge a page has when centered: a pager 1000 px wide with
                    // 600 px pages gives 200.
                    int center=(rvViewpager.getWidth()-moveOneViewWidth)/2;

                    float scale=0;
                    for(int i=0;i<count;i++){
                        final View childView=recyclerView.getChildAt(i);
                        // Children whose left edge is at or left of center shrink as they move
                        // left. scale is the fraction of a page width they have moved past center,
                        // capped at 1, so the factor runs from 1.0 down to 0.9.
                        if(childView.getLeft()<=center) {
                            if(childView.getLeft()>=center-childView.getWidth()) {
                                scale=((float)(center-childView.getLeft())/childView.getWidth());
                            }else {
                                scale=1f;
                            }
                            childView.setScaleY(1-0.1f*scale);
                            childView.setScaleX(1-0.1f*scale);
                        }else {
                            scale=0f;
                            // Children to the right grow as they approach center. With the numbers
                            // above, a child at left 500 gives (1000 - 200 - 500)/600 = 0.5 and a
                            // factor of 0.95; past 800 the scale stays 0 and the factor is 0.9.
                            if(childView.getLeft()<=recyclerView.getWidth()-center) {
                                scale = (float) (recyclerView.getWidth() - center- childView.getLeft()) / childView.getWidth();
                            }
                            childView.setScaleY(0.9f+scale*0.1f);
                            childView.setScaleX(0.9f+scale*0.1f);
                        }
                    }
                }
            });

            // After each layout, the side pages are set to 0.9, so they look shrunk before any
            // scroll has run onScrolled.
            rvViewpager.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
                @Override
                public void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                    // With fewer than three children only one neighbour exists: on page 0 it is
                    // child 1, otherwise child 0. With three or more, children 0 and 2 flank the
                    // middle child.
                    if (rvViewpager.getChildCount() < 3) {
                        if (rvViewpager.getChildAt(1) != null) {
                            if (rvViewpager.getCurrentPosition() == 0) {
                                View neighbour = rvViewpager.getChildAt(1);
                                neighbour.setScaleY(0.9f);
                                neighbour.setScaleX(0.9f);
                            } else {
                                View neighbour = rvViewpager.getChildAt(0);
                                neighbour.setScaleY(0.9f);
                                neighbour.setScaleX(0.9f);
                            }

                        }
                    } else {
                        if (rvViewpager.getChildAt(0) != null) {
                            View leftPage = rvViewpager.getChildAt(0);
                            leftPage.setScaleY(0.9f);
                            leftPage.setScaleX(0.9f);
                        }
                        if (rvViewpager.getChildAt(2) != null) {
                            View rightPage = rvViewpager.getChildAt(2);
                            rightPage.setScaleY(0.9f);
                            rightPage.setScaleX(0.9f);

                        }
                    }
                }
            });
            adapter = finalAdapter;
        }else {
            adapter = (PanicBuyAdapter) rvViewpager.getAdapter();
        }

        // Reattached on every bind; it reads the bean from the adapter by position, so it always
        // reports the current data.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (listener != null){
                    PanicBuyGoodsBean bean = (PanicBuyGoodsBean) adapter.getItem(position);
                    listener.onPanicBuyGoodsClick(bean);
                }
            }
        });
        // Starts on the second entry when there are at least two, so a page can show on each side.
        // That entry is preselected to match the scroll position: 3 entries give index 1, one
        // entry gives 0.
        final int index = list != null && list.size() > 1 ? 1 :0;
        if (list != null && !list.isEmpty()) {
            list.get(index).setSelected(true);
        }
        adapter.setNewData(list);
        rvViewpager.scrollToPosition(index);
        Log.i("haha","initScrambleBuyItem结束："+System.currentTimeMillis());
    }

    private void bindBanner(BaseViewHolder helper, final AllWorldItem item) {
        Log.i("haha","initBannerItem开始："+System.currentTimeMillis());
        final ConvenientBanner convenientBanner = helper.getView(R.id.banner);
        ViewGroup.LayoutParams params = convenientBanner.getLayoutParams();
        // Width is the screen minus 16 dp on each side, and height keeps the 386:686 proportion,
        // multiplying before dividing to keep integer precision: 1080 px with 48 px margins gives
        // 984, and 984*386/686 = 553.
        int width = (ScreenUtils.getScreenWidth()- DensityUtils2.dp2px(16f)*2);
        int height = width*386/686;
        params.height = height;
        convenientBanner.setLayoutParams(params);

        final LinearLayout indicatorLayout = helper.getView(R.id.ll_indicator);
        // The holder creator and the page-change listener are made on the first banner bind only;
        // the listener goes on the banner view bound then and updates that view's indicator
        // layout.
        if (holderCreator == null){
            holderCreator = new com.bigkoo.convenientbanner.holder.CBViewHolderCreator() {
                @Override
                public Object createHolder() {
                    return new ImageHolderView();
                }
            };
            convenientBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                }

                @Override
                public void onPageSelected(int position) {
                    // Only the indicator at the new position ends up selected; all others are
                    // cleared.
                    for (int i=0;i<indicatorLayout.getChildCount();i++){
                        IndicatorView indicatorView = (IndicatorView) indicatorLayout.getChildAt(i);
                        if (i == position){
                            indicatorView.setSelected(true);
                        }else {
                            indicatorView.setSelected(false);
                        }
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
        }
        // Null or non-list data leaves the banner as it was.
        if (item.getData() != null && item.getData() instanceof List){
            final List<HomeRecommendBean> banners = (List<HomeRecommendBean>) item.getData();
            // Indicators are rebuilt before setPages, so their count matches the page count.
            buildIndicators(indicatorLayout,banners.size());
            convenientBanner.setPages(holderCreator, banners);
            //开始自动翻页
            if (!convenientBanner.isTurning() && banners.size() > 1) {
                // Auto-turns every 3000 ms, only with more than one page and only when not already
                // turning, so rebinds do not restart the timer.
                convenientBanner.startTurning(3000L);
            }
            // Looping is set on every bind, off for a single banner and on otherwise, because a
            // recycled banner may carry the previous setting.
            if (banners.size() > 1){
                convenientBanner.setCanLoop(true);
            }else {
                convenientBanner.setCanLoop(false);
            }
            // The handler captures this bind's list, so positions index the pages just set.
            convenientBanner.setOnItemClickListener(new com.bigkoo.convenientbanner.listener.OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (listener != null){
                        HomeRecommendBean bannerDataList = banners.get(position);
                        listener.onBannerClick(bannerDataList);
                    }
                }
            });
        }
    }

    /**
     * Page holder that the banner creates through holderCreator; createView binds imageView
     * through the generated binding class, and UpdateUI then loads each page's image into it.
     */
    static class ImageHolderView implements com.bigkoo.convenientbanner.holder.Holder<HomeRecommendBean> {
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
            // Uses the application context, so loads are not tied to an activity's lifecycle. The
            // same drawable serves as placeholder and error image, and the transformation rounds
            // the corners.
            Glide.with(DqgApplication.getAppContext())
                    .load(data.getImgUrl())
                    .transform(new com.bumptech.glide.load.resource.bitmap.BitmapTransformation[]{new RoundedCornerTransformation(DqgApplication.getAppContext())})
                    .error(R.drawable.ic_default_color)
                    .placeholder(R.drawable.ic_default_color)
                    .into(imageView);
        }
    }

    //推荐商品
    private void bindWorldRecommend(BaseViewHolder helper, AllWorldItem item) {
        final TextView tvTitle = helper.getView(R.id.tv_title);
        // The two-line limit is reapplied on every bind.
        tvTitle.setMaxLines(2);
        final TextView tvTag = helper.getView(R.id.tv_tag);
        final TextView tvPrice = helper.getView(R.id.tv_price);
        final TextView tvUnit = helper.getView(R.id.tv_unit);
        final TextView tvOldPrice = helper.getView(R.id.tv_origin_price);
        final ImageView ivCartAdd = helper.getView(R.id.iv_cart_add);
        final ImageView ivCoverImage = helper.getView(R.id.iv_cover);
        HomeRecommendBean data = (HomeRecommendBean) item.getData();
        // Maps the recommend bean to a GoodsBean with an empty section id; that bean feeds every
        // field below and the cart callback.
        final GoodsBean goodsBean = AllHarborMapper.toGoodsBean(data, "");
        tvTitle.setText(goodsBean.getGoodsName());
        tvTag.setText(goodsBean.getGoodsTag());
        // Each title keeps its pending icon target as a tag. Clearing the old target first stops a
        // recycled row's earlier load from writing over another item's title.
        if (tvTitle.getTag(R.id.tv_title) instanceof SimpleTarget) {
            Glide.clear((SimpleTarget) tvTitle.getTag(R.id.tv_title));
        }
        // The plain name shows first. When the 15 dp icon arrives, the title is rebuilt from the
        // goods_country string with the icon span over its first two characters, so that string
        // needs at least two characters.
        tvTitle.setTag(R.id.tv_title, Glide.with(activity).load(goodsBean.getProduceIcon())
                .into(new SimpleTarget<GlideDrawable>(DensityUtils2.dp2px(15f), DensityUtils2.dp2px(15f)) {
                    @Override
                    public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> glideAnimation) {
                        String str = activity.getString(R.string.goods_country,goodsBean.getGoodsName());
                        if (resource != null) {
                            resource.setBounds(0, 0, DensityUtils2.dp2px(15f), DensityUtils2.dp2px(15f));
                            SpannableString spanString = new SpannableString(str);
                            CenteredImageSpan span = new CenteredImageSpan(activity, 0);
                            span.setDrawable(resource);
                            spanString.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            tvTitle.setText(spanString);
                        } else {
                            tvTitle.setText(goodsBean.getGoodsName());
                        }
                    }
                }));
        setSquareImageSize(ivCoverImage);
        Glide.with(activity)
                .load(goodsBean.getCoverImage())
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .placeholder(R.drawable.ic_default)
                .into(ivCoverImage);

        // The sale price is set first and stays unless the promotion branch below replaces it.
        tvPrice.setText(SpanUtils2.of(activity.getString(R.string.money_head2,PriceFormatter.format(goodsBean.getSalePrice())))
                .setSubText(activity.getString(R.string.money_head))
                .setTextSize((int) activity.getResources().getDimension(R.dimen.app_text_lsmall))
                .build());

        if (goodsBean.getProType() == 998 || goodsBean.getProType() == 999){
            //促销商品显示促销价和划线原价
            helper.setText(R.id.tv_price, SpanUtils2.of(activity.getString(R.string.money_head2,PriceFormatter.format(goodsBean.getProPrice())))
                    .setSubText(activity.getString(R.string.money_head))
                    .setTextSize((int) activity.getResources().getDimension(R.dimen.app_text_lsmall))
                    .build());
            tvOldPrice.setVisibility(View.VISIBLE);
            tvOldPrice.setText(activity.getString(R.string.money_head) + goodsBean.getSalePrice());
            tvOldPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }else {
            // Hidden explicitly, so a recycled row that showed an original price does not keep it.
            tvOldPrice.setVisibility(View.GONE);
        }
        // Unit text is cleared on every bind.
        tvUnit.setText("");
        // The cart callback receives the cover view along with the goods bean.
        ivCartAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null){
                    listener.onCartAddClick(ivCoverImage,goodsBean);
                }
            }
        });
    }

    private void setSquareImageSize(ImageView view) {
        // Two columns: the screen width minus 40 dp, halved. 1080 px with 40 dp = 120 px gives a
        // 480 px square; requestLayout applies the changed params.
        int width = (ScreenUtils.getScreenWidth() - DensityUtils2.dp2px(40f)) / 2;
        view.getLayoutParams().width = width;
        view.getLayoutParams().height = width;
        view.requestLayout();
    }

    /**
     * 创建轮播指示器
     */
    private void buildIndicators(LinearLayout llIndicator,int count) {
        // Old indicators are removed so repeated binds do not append more. A count of 0 leaves the
        // layout empty, and the first indicator starts selected to match page 0.
        llIndicator.removeAllViews();
        int colorSelected = ContextCompat.getColor(activity, R.color.primary_red);
        int colorNoSelect = ContextCompat.getColor(activity, R.color.gray_light);
        for (int i = 0; i < count; i++) {
            IndicatorView indicatorView = new IndicatorView(activity);
            indicatorView.setIndicatorColors(colorNoSelect,colorSelected);
            if (i == 0) {
                indicatorView.setSelected(true);
            }
            llIndicator.addView(indicatorView);
        }
    }

    private static List<PanicBuyGoodsBean> parsePanicBuyList(String content) {
        // The TypeToken keeps the List element type, which a plain class literal would lose to
        // erasure, so Gson builds PanicBuyGoodsBean objects.
        Type type = new TypeToken<List<PanicBuyGoodsBean>>() {}.getType();
       return GsonProvider.createGson().fromJson(content,type);
    }

    private static List<LimitGroupGoodsBean> parseLimitGroupList(String contentJson) {
        // Same TypeToken approach for group-buy entries; null content yields null, and
        // bindGroupBuy only calls this when content is present.
        Type type = new TypeToken<List<LimitGroupGoodsBean>>() {}.getType();
        return GsonProvider.createGson().fromJson(contentJson,type);
    }


    /**
     * Binds read this field when a click happens, not when they run, so setting a new listener
     * also applies to rows already bound.
     */
    public void setListener(ItemActionListener listener) {
        this.listener = listener;
    }

    public ItemActionListener getListener() {
        return listener;
    }

    /**
     * Callbacks for taps in the rows; each call site in this adapter first checks that a listener
     * is set.
     */
    public interface ItemActionListener {
        //搜索点击
        void onSearchClick(AllWorldItem item);
        //轮播点击
        void onBannerClick(HomeRecommendBean bean);
        //疯抢更多点击
        void onScrambleMoreClick();
        //点击疯抢
        void onPanicBuyGoodsClick(PanicBuyGoodsBean panicBuyGoodsBean);
        //加入购物车点击
        void onCartAddClick(View view, GoodsBean goodsBean);
        void onGoodsClick(GoodsBean goodsBean);
        //专题标题点击
        void onSubjectTitleClick(AllWorldItem item);
        void onSectionClick(HomeSectionBean sectionBean);
        void onLimitGroupGoodsClick(LimitGroupGoodsBean bean);
        //拼团购更多点击
        void onGroupMoreClick();
        void onLimitGroupMoreClick(LimitGroupGoodsBean bean);
        //广告
        void onRecommendClick(HomeRecommendBean bean);
    }
}
