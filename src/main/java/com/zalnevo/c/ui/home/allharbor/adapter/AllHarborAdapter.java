/*
 * Feeds a home screen RecyclerView whose rows are ItemData entries, each carrying an integer type
 * that picks both a holder and a row width. The ItemType enum gives every type id a width share of
 * fraction/col. createHolder inflates a layout for each id. bindViewHolder tags the row with its
 * type and passes the adapter, position and item to the holder's bindData, so holders and child
 * adapters can reach the click listeners through the getters kept here. When attached to a
 * RecyclerView with a GridLayoutManager, the adapter resets the span count from the cols of all
 * types and installs a lookup that turns each share into a span size. setBottomTipsVisible edits
 * the item list in place to add or drop a trailing tips row.
 */
package com.zalnevo.c.ui.home.allharbor.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevo.app.global.utils.GcdLcmUtils;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;
import com.zalnevo.app.internal.base.BaseViewHolder3;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.home.allharbor.listener.LimitGroupGoodsListener;
import com.zalnevo.c.ui.home.allharbor.listener.PanicBuyGoodsListener;
import com.zalnevo.c.ui.home.allharbor.listener.HeaderClickListener;
import com.zalnevo.c.ui.home.allharbor.listener.ViewClickListener;
import com.zalnevo.c.ui.home.allharbor.holder.BaseHolder;
import com.zalnevo.c.ui.home.allharbor.holder.CouponGoodsHolder;
import com.zalnevo.c.ui.home.allharbor.holder.DefaultHolder;
import com.zalnevo.c.ui.home.allharbor.holder.DineWayHolder;
import com.zalnevo.c.ui.home.allharbor.holder.HotGoodsHolder;
import com.zalnevo.c.ui.home.allharbor.holder.ImportGoodsListHolder;
import com.zalnevo.c.ui.home.allharbor.holder.KitchenRecipeListHolder;
import com.zalnevo.c.ui.home.allharbor.holder.ModuleTitleHolder;
import com.zalnevo.c.ui.home.allharbor.holder.NewUserCouponHolder;
import com.zalnevo.c.ui.home.allharbor.holder.O2OGroupGoodsListHolder;
import com.zalnevo.c.ui.home.allharbor.holder.PlainHolder;
import com.zalnevo.c.ui.home.allharbor.holder.RecommendGoodsHolder;
import com.zalnevo.c.ui.home.allharbor.holder.ScrambleTradeGoodsListHolder;
import com.zalnevo.c.ui.home.allharbor.holder.SubjectGoodsListHolder;
import com.zalnevo.c.ui.home.allharbor.holder.SubjectGoodsTitleHolder;
import com.zalnevo.c.ui.home.allharbor.holder.TopBannerHolder;
import com.zalnevo.c.ui.home.allharbor.holder.TopCategoryListHolder;
import com.zalnevo.c.ui.home.allharbor.holder.TopNewsHolder;
import com.zalnevo.c.ui.home.allharbor.holder.TopSearchHolder;
import com.zalnevo.c.ui.home.allworld.ItemData;
import com.zalnevo.shop.ui.goods.listener.OnGoodsClickListener;

import java.util.Arrays;
import java.util.List;

public class AllHarborAdapter extends BaseRecyclerAdapter<ItemData, BaseViewHolder3> {

    /**
     * Each constant pairs a view type id, compared with ItemData.getType() in createHolder,
     * getItemViewType and the span lookup, with a grid share. An item spans fraction/col of a row.
     * Lookups stop at the first constant whose type matches, so two constants sharing one id would
     * make the later one unreachable.
     */
    public enum ItemType {
        /**
         * 顶部搜索
         */
        TOP_SEARCH(1, 1),
        /**
         * 顶部banner
         */
        TOP_BANNER(2, 1),
        /**
         * 顶部分类列表
         */
        TOP_CATEGORY(3, 1),
        /**
         * 顶部新闻
         */
        TOP_NEWS(4, 1),
        /**
         * 新用户优惠券
         */
        NEW_USER_COUPON(5, 1),
        /**
         * 选择用餐方式
         */
        DINE_WAY(6, 3),
        /**
         * 模块基础标题
         */
        MODULE_TITLE(7, 1),
        /**
         * 模块分割线
         */
        MODULE_DIVIDER(8, 1),
        /**
         * 优惠券商品（1占2）
         */
        COUPON_GOODS_ITEM_MAX(9, 3, 2),
        /**
         * 优惠券商品
         */
        COUPON_GOODS_ITEM_MIN(10, 3),
        /**
         * 优惠券商品
         */
        COUPON_GOODS_ITEM_MID(11, 2),
        /**
         * 进口商品列表
         */
        IMPORT_GOODS_LIST(12, 1),
        /**
         * 热销排行商品
         */
        HOT_GOODS_ITEM(13, 1),
        /**
         * 专题商品标题
         */
        SUBJECT_GOODS_TITLE(14, 1),
        /**
         * 专题商品列表
         */
        SUBJECT_GOODS_LIST(15, 1),
        /**
         * 为您推荐商品
         */
        RECOMMEND_GOODS_ITEM(16, 2),
        /**
         * 厨房菜谱列表
         */
        KITCHEN_RECIPE_LIST(17, 1),
        ORDER_LIST(18, 1),
        /**
         * Bottom Tips
         */
        BOTTOM_TIPS(19, 1),
        /**
         * 促销商品
         */
        SCRAMBLE_TRADE(20, 1),
        SHOP_BABY_SPACE(21, 1),
        /**
         * O2O团购
         */
        O2O_GROUP(22, 1);


        /**
         * Fraction stays at its default of 1, so the item takes exactly 1/col of the row.
         */
        private ItemType(int type, int col) {
            this.type = type;
            this.col = col;
        }

        private ItemType(int type, int col, int fraction) {
            this(type, col);
            this.fraction = fraction;
        }

        /**
         * Type is the id stored in ItemData and returned as the RecyclerView view type.
         */
        private int type;
        //共多少列
        private int col;
        //启用是多少列
        private int fraction = 1;

        public int getType() {
            return type;
        }

        /**
         * These setters change the enum constant itself, which is shared by every adapter in the
         * process. Changing col on any constant changes computeSpanCount and getSpanSize for all
         * of them.
         */
        public void setType(int type) {
            this.type = type;
        }

        public int getCol() {
            return col;
        }

        public void setCol(int col) {
            this.col = col;
        }

        public int getFraction() {
            return fraction;
        }

        public void setFraction(int fraction) {
            this.fraction = fraction;
        }
    }

    /**
     * Both RecyclerView callbacks only forward to the public createHolder and bindViewHolder,
     * which hold the logic.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder3) holder, position);
    }

    /**
     * Delegates to the one-argument constructor first, so the inflater and type list exist before
     * the view is stored.
     */
    public AllHarborAdapter(Context context, RecyclerView recyclerView) {
        this(context);
        this.recyclerView = recyclerView;
    }

    /**
     * Keeps the caller's list object itself rather than a copy, and redraws everything.
     * setBottomTipsVisible later adds to and removes from this same list, so the list must support
     * both operations.
     */
    @Override
    public void setItems(List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Hands the base adapter the same HarborItemListener given to setItemClickListener. Until that
     * setter is called, this returns null.
     */
    @Override
    public AllHarborAdapter.OnItemClickListener2 getItemClickListener() {
        return getItemListener();
    }

    public AllHarborAdapter.HarborItemListener getItemListener() {
        return itemListener;
    }

    /**
     * The listener is stored in the base class and in itemListener, so base click handling and
     * getItemListener see the same object.
     */
    public void setItemClickListener(AllHarborAdapter.HarborItemListener listener) {
        super.setItemClickListener(listener);
        this.itemListener = listener;
    }


    /**
     * The context is stored before initInflater because the inflater is built from it. The type
     * list is built here so it exists before onAttachedToRecyclerView configures the grid.
     */
    public AllHarborAdapter(Context context) {
        super(context);
        this.context = context;
        initInflater();
        initItemTypes();

    }

    /**
     * Holders get this adapter in bindData and can read these listeners when clicked.
     * ImportGoodsListAdapter reads the goods listener this way, at click time.
     */
    public OnGoodsClickListener getGoodsListener() {
        return goodsListener;
    }

    public void setGoodsListener(OnGoodsClickListener goodsListener) {
        this.goodsListener = goodsListener;
    }

    public PanicBuyGoodsListener getPanicBuyListener() {
        return panicBuyListener;
    }

    public void setPanicBuyListener(PanicBuyGoodsListener panicBuyListener) {
        this.panicBuyListener = panicBuyListener;
    }

    public HeaderClickListener getHeaderClickListener() {
        return headerClickListener;
    }

    public void setHeaderClickListener(HeaderClickListener headerClickListener) {
        this.headerClickListener = headerClickListener;
    }

    public LimitGroupGoodsListener getLimitGroupListener() {
        return limitGroupListener;
    }

    public void setLimitGroupListener(LimitGroupGoodsListener limitGroupListener) {
        this.limitGroupListener = limitGroupListener;
    }

    public ViewClickListener getViewClickListener() {
        return viewClickListener;
    }

    public void setViewClickListener(ViewClickListener viewClickListener) {
        this.viewClickListener = viewClickListener;
    }

    /**
     * 初始化
     **/
    private void initInflater() {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Compares viewType with each ItemType id in turn and inflates the matching layout without
     * attaching it to the parent. The RecyclerView adds the view itself.
     */
    public BaseViewHolder3 createHolder(ViewGroup parent, int viewType) {
        BaseHolder<ItemData> holder = null;
        if (viewType == ItemType.TOP_SEARCH.type) {
            //顶部搜索
            View view = inflater.inflate(R.layout.item_search, parent, false);
            holder = new TopSearchHolder(view);
        } else if (viewType == ItemType.TOP_BANNER.type) {
            //顶部banner
            View view = inflater.inflate(R.layout.list_home_top_banner, parent, false);
            holder = new TopBannerHolder(view);
        } else if (viewType == ItemType.TOP_CATEGORY.type) {
            //顶部分类列表
            View view = inflater.inflate(R.layout.item_home_top_cate_list, parent, false);
            holder = new TopCategoryListHolder(view);
        } else if (viewType == ItemType.TOP_NEWS.type) {
            //顶部新闻
            View view = inflater.inflate(R.layout.list_home_top_news, parent, false);
            holder = new TopNewsHolder(view);
        } else if (viewType == ItemType.NEW_USER_COUPON.type) {

            //新人优惠券
            View view = inflater.inflate(R.layout.item_new_user_coupon, parent, false);
            holder = new NewUserCouponHolder(view);
        } else if (viewType == ItemType.SHOP_BABY_SPACE.type) {

            //新人优惠券
            View view = inflater.inflate(R.layout.item_new_user_coupon, parent, false);
            // SHOP_BABY_SPACE uses the same layout and holder as NEW_USER_COUPON, so both types
            // draw alike and differ only in their span share.
            holder = new NewUserCouponHolder(view);
        } else if (viewType == ItemType.DINE_WAY.type) {
            //选择用餐方式
            View view = inflater.inflate(R.layout.item_home_dine_way, parent, false);
            // This view gets its type as a tag when it is created. bindViewHolder then sets the
            // same tag on every row when binding.
            view.setTag(ItemType.DINE_WAY.type);
            holder = new DineWayHolder(view);
        } else if (viewType == ItemType.MODULE_TITLE.type) {
            //模块的基础标题
            View view = inflater.inflate(R.layout.item_home_module_title, parent, false);
            holder = new ModuleTitleHolder(view);
        } else if (viewType == ItemType.MODULE_DIVIDER.type) {
            //模块分割线
            View view = new View(context);
            // The divider is built in code: full width, one pixel high, coloured by the divider
            // colour resource.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            view.setBackgroundResource(R.color.gray_divider);
            holder = new DefaultHolder(view);
        } else if (viewType == ItemType.COUPON_GOODS_ITEM_MAX.type) {
            //优惠券商品(1占2显示)
            View view = inflater.inflate(R.layout.item_home_image, parent, false);
            // All three coupon types use one layout and holder and differ only in width. With a
            // span count of 6, MAX gets 4 spans, MID gets 3 and MIN gets 2.
            holder = new CouponGoodsHolder(view);
        } else if (viewType == ItemType.COUPON_GOODS_ITEM_MIN.type) {
            View view = inflater.inflate(R.layout.item_home_image, parent, false);
            holder = new CouponGoodsHolder(view);
        } else if (viewType == ItemType.COUPON_GOODS_ITEM_MID.type) {
            View view = inflater.inflate(R.layout.item_home_image, parent, false);
            holder = new CouponGoodsHolder(view);
        } else if (viewType == ItemType.IMPORT_GOODS_LIST.type) {
            //进口商品列表
            View view = inflater.inflate(R.layout.list_home_import, parent, false);
            holder = new ImportGoodsListHolder(view);
        } else if (viewType == ItemType.HOT_GOODS_ITEM.type) {
            //热销排行的商品列表
            View view = inflater.inflate(R.layout.item_kexuan_hot_goods, parent, false);
            // Unlike most holders, the hot and recommend holders also receive the context.
            holder = new HotGoodsHolder(view, context);
        } else if (viewType == ItemType.SUBJECT_GOODS_TITLE.type) {
            //专题商品标题
            View view = inflater.inflate(R.layout.item_home_subject_title, parent, false);
            holder = new SubjectGoodsTitleHolder(view);
        } else if (viewType == ItemType.SUBJECT_GOODS_LIST.type) {
            //专题商品列表
            View view = inflater.inflate(R.layout.list_home_subject, parent, false);
            holder = new SubjectGoodsListHolder(view);
        } else if (viewType == ItemType.RECOMMEND_GOODS_ITEM.type) {
            //为您推荐的商品
            View view = inflater.inflate(R.layout.item_home_goods_recommend, parent, false);
            holder = new RecommendGoodsHolder(view, context);
        } else if (viewType == ItemType.KITCHEN_RECIPE_LIST.type) {
            View view = inflater.inflate(R.layout.list_home_recipe, parent, false);
            holder = new KitchenRecipeListHolder(view);
        } else if (viewType == ItemType.BOTTOM_TIPS.type) {
            View view = inflater.inflate(R.layout.item_bottom_tips, parent, false);
            // The bottom tips row binds no data. setBottomTipsVisible adds it with a null payload.
            holder = new PlainHolder(view);
        } else if (viewType == ItemType.SCRAMBLE_TRADE.type) {
            View view = inflater.inflate(R.layout.list_home_scramble_trade, parent, false);
            holder = new ScrambleTradeGoodsListHolder(view);
        } else if (viewType == ItemType.O2O_GROUP.type) {
            View view = inflater.inflate(R.layout.list_home_o2o_group, parent, false);
            holder = new O2OGroupGoodsListHolder(view);
        }
        return holder;
    }

    /**
     * After the base binding, each row's view is tagged with its view type. The holder then
     * receives this adapter, the position and the ItemData at that position.
     */
    @Override
    public void bindViewHolder(BaseViewHolder3 holder, final int position) {
        super.bindViewHolder(holder, position);

        holder.itemView.setTag(getItemViewType(position));
        ((BaseHolder) holder).bindData(this, position, items.get(position));
    }

    /**
     * 获取某一类型的元素位置，不存在时返回-1
     *
     * @param type
     * @return
     */
    public int indexOfItemType(ItemType type) {
        // Scans from the start and returns the first match. For example, with items [TOP_SEARCH,
        // TOP_BANNER, TOP_BANNER], asking for TOP_BANNER returns 1.
        List<ItemData> items = getItems();
        for (int i = 0; i < items.size(); i++) {
            ItemData item = items.get(i);
            if (item.getType() == type.getType()) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public int getItemViewType(int position) {
        // Every entry in items must be an ItemData, or reading it fails.
        return items.get(position).getType();
    }

    /**
     * Grid setup runs only here, so it takes effect only if a GridLayoutManager is already set on
     * the RecyclerView when this adapter is attached.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        configureGridLayout(recyclerView);
    }

    /**
     * 配置RecyclerView在GridLayoutManager模式下每个位置的单元个数，用于处理items宽度不一致的情况
     */
    private void configureGridLayout(RecyclerView recyclerView) {
        // Any layout manager that is not a grid is left untouched.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            //根据itemType构造SpanSizeLookup对象，用于得到每个位置的单元个数
            GridLayoutManager.SpanSizeLookup lookup = new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // The row's type id is matched against the enum list in declaration order to
                    // find its col and fraction.
                    int type = getItemViewType(position);
                    for (int j = 0; j < itemTypes.size(); j++) {
                        if (itemTypes.get(j).type == type) {
                            AllHarborAdapter.ItemType itemType = itemTypes.get(j);
                            // The span size is spanCount × fraction / col, cut down to an int.
                            // With 6 spans, TOP_SEARCH (col 1) takes 6, RECOMMEND_GOODS_ITEM (col
                            // 2) takes 3, DINE_WAY (col 3) takes 2 and COUPON_GOODS_ITEM_MAX (col
                            // 3, fraction 2) takes 4.
                            return (int) ((1.0 / itemType.col) * itemType.fraction * gridManager.getSpanCount());
                        }
                    }
                    // A type id missing from the enum fills the whole row.
                    return gridManager.getSpanCount();
                }
            };

            // Whatever span count the layout manager was built with is replaced by the computed
            // one, so the sizes above always divide the row as intended.
            if (gridManager.getSpanCount() != computeSpanCount()) {
                gridManager.setSpanCount(computeSpanCount());
            }
            gridManager.setSpanSizeLookup(lookup);
        }
    }


    /**
     * Holds every ItemType in declaration order. It is built once in the constructor and is the
     * source for both the span count and the span lookup.
     */
    private List<AllHarborAdapter.ItemType> itemTypes;

    private void initItemTypes() {
        itemTypes = Arrays.asList(AllHarborAdapter.ItemType.values());
    }

    /**
     * 计算GridLayoutManager的spanCount
     *
     * @return
     */
    public int  computeSpanCount() {
        // Gathers every type's col and asks GcdLcmUtils.lcmOfArray to combine them. The cols
        // declared here are 1, 2 and 3, whose least common multiple is 6, and each of these
        // divides 6 evenly.
        int[] nums = new int[itemTypes.size()];
        for (int i = 0; i < itemTypes.size(); i++) {
            AllHarborAdapter.ItemType itemType = itemTypes.get(i);
            nums[i] = itemType.col;
        }
        return GcdLcmUtils.lcmOfArray(nums, nums.length);
    }

    /**
     * 设置底部显示Tips
     *
     * @param vis true:显示 false:隐藏
     */
    public void setBottomTipsVisible(boolean vis) {
        // A null or empty list is left as is, so tips are never added to an empty page.
        if (items == null || items.isEmpty()) return;
        // Only the last item is checked, so a tips row anywhere else is not seen.
        boolean isShown = items.get(items.size() - 1).getType() == ItemType.BOTTOM_TIPS.getType();
        if (isShown && !vis) {
            items.remove(items.size() - 1);
        } else if (!isShown && vis) {
            // Appends at the end with null data, changing the list that was passed to setItems.
            items.add(items.size(), new ItemData(ItemType.BOTTOM_TIPS.getType(), null));
        }
        // The full redraw runs even when visibility was already as requested.
        notifyDataSetChanged();
    }

    /**
     * The inflater is built from the context in the constructor and used by createHolder.
     */
    private LayoutInflater inflater;
    private Context context;
    private RecyclerView recyclerView;
    private OnGoodsClickListener goodsListener;
    private PanicBuyGoodsListener panicBuyListener;
    private HeaderClickListener headerClickListener;
    private LimitGroupGoodsListener limitGroupListener;
    private ViewClickListener viewClickListener;
    private AllHarborAdapter.HarborItemListener itemListener;


    /**
     * Adds a child click to the base item click. It reports the row view, the clicked view and the
     * block, line and column coordinates given in its documentation.
     */
    public interface HarborItemListener extends BaseRecyclerAdapter.OnItemClickListener2 {

        @Override
        void onItemClick(View view, int position, int viewType);

        /***
         * 组建的列表块点击事件
         *
         * @param holder 组件的view
         * @param v      点击事件所在的view
         * @param block  页面的第几块
         * @param line   组件的第几行
         * @param column 组件的第几列
         * @param extra  额外信息
         */
        void onItemChildClick(View holder, View v, int block, int line, int column, int extra);
    }
}
