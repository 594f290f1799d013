/*
 * Drives a RecyclerView list of ClassifyItem rows whose integer type selects a TypeConfig, which
 * supplies a holder factory class, a layout resource and a column count. onCreateViewHolder
 * creates the configured factory by reflection and lets it inflate the layout. onBindViewHolder
 * wires a click callback and hands the row's data to the holder. When attached to a RecyclerView
 * that uses a GridLayoutManager, the adapter derives the grid's span count from all column counts
 * and sizes each row so its type fits that many items per row.
 */
package com.zalnevo.c.ui.classify.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.zalnevo.app.global.utils.GcdLcmUtils;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.classify.c.ClassifyItem;
import com.zalnevo.c.ui.classify.holder.EmptyHolderFactory;
import com.zalnevo.c.ui.classify.holder.GoodsCategoryHolderFactory;
import com.zalnevo.c.ui.classify.holder.StoreHolderFactory;
import com.zalnevo.c.ui.classify.holder.SupermarketTitleHolderFactory;

import java.util.Arrays;
import java.util.List;

public class ClassifyAdapter extends RecyclerView.Adapter {

    /**
     * Held by reference from setItems; each item's type must equal some TypeConfig.type, or holder
     * creation cannot find a config.
     */
    private List<ClassifyItem> items;
    /**
     * 布局配置
     */
    private List<TypeConfig> typeConfigs;

    /**
     * 事件监听
     */
    private OnItemClickListener2 itemClickListener;

    private LayoutInflater inflater;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createHolder is the only source of holders, and it returns
        // BaseHolder instances.
        bindViewHolder((BaseHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * 事件监听者
     */
    public interface OnItemClickListener2 {
        void onItemClick(View view, int position, int viewType);
    }

    /**
     * Holder生成工厂
     */
    public interface HolderFactory<T extends BaseHolder> {
        /**
         * Implementations are created with Class.newInstance, so each needs an accessible
         * no-argument constructor.
         */
        T createHolder(LayoutInflater inflater, @LayoutRes int layoutResId);
    }

    /**
     * 布局类型配置，
     * 添加新类型时只需在此添加一个TypeConfig实例，并添加对应的HolderFactory、资源文件
     */
    public enum TypeConfig {
        STORE_MODULE_TITLE(0, 1, EmptyHolderFactory.class, R.layout.item_classify_store_module_title),
        STORE_ITEM(1, 3, StoreHolderFactory.class, R.layout.item_classify_goods_category),
        GOODS_CATEGORY_ITEM(2, 3, GoodsCategoryHolderFactory.class, R.layout.item_classify_goods_category),
        SUPERMARKET_MODULE_TITLE(3, 1, SupermarketTitleHolderFactory.class, R.layout.item_classify_supermarket_title);
        /**
         * Matched against ClassifyItem.getType(). getSpanSize also uses it as an index into the
         * values() list, so each entry's type must equal its declaration position (0 to 3 here);
         * keep that when adding entries.
         */
        public int type;
        /**
         * Items per row: an item of this type takes span count / col grid columns.
         */
        public int col;
        public Class<? extends HolderFactory> factoryClz;
        @LayoutRes
        public int itemResId;

        TypeConfig(int type, int col, Class<? extends HolderFactory> factoryClz, @LayoutRes int itemResId) {
            this.type = type;
            this.col = col;
            this.factoryClz = factoryClz;
            this.itemResId = itemResId;
        }
    }

    /**
     * Holder基础类
     */
    public static abstract class BaseHolder<T> extends RecyclerView.ViewHolder {

        public BaseHolder(View itemView) {
            super(itemView);
            // init runs inside the base constructor before any subclass constructor body, so an
            // override sees subclass fields and ButterKnife views still unset.
            init();
        }

        public void init() {
        }

        /**
         * 绑定数据
         */
        public abstract void bind(T data);
    }


    public ClassifyAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        // Must run before any holder creation or grid setup, because findTypeConfig and
        // computeSpanCount read typeConfigs.
        loadTypeConfigs();
    }


    public void setItems(List<ClassifyItem> items) {
        this.items = items;

        // A null list is accepted; getItemCount then reports 0.
        notifyDataSetChanged();
    }

    public List<ClassifyItem> getItems() {
        return items;
    }

    /**
     * 加载Type配置
     */
    public void loadTypeConfigs() {
        typeConfigs = Arrays.asList(TypeConfig.values());
    }

    /**
     * 创建Holder
     */
    public BaseHolder createHolder(ViewGroup parent, int viewType) {
        TypeConfig typeConfig = findTypeConfig(viewType);
        try {
            // A new factory instance is built for every holder; the tag stores the view type, and
            // bindViewHolder sets it again on each bind.
            BaseHolder holder = typeConfig.factoryClz.newInstance().createHolder(inflater, typeConfig.itemResId);
            holder.itemView.setTag(typeConfig.type);
            return holder;
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        // Reached only when the factory cannot be instantiated or accessed; the cause is printed
        // and creation ends with this exception.
        throw new NullPointerException("ClassifyAdapter adapter onCreateViewHolder is null");
    }

    /**
     * Linear scan that returns the first config with a matching type, or null when none matches.
     */
    private TypeConfig findTypeConfig(int type) {
        TypeConfig result = null;
        for (TypeConfig config : typeConfigs) {
            if (config.type == type) {
                result = config;
                break;
            }
        }
        return result;
    }

    /**
     * 绑定数据
     */
    public void bindViewHolder(BaseHolder holder, final int position) {
        holder.itemView.setTag(getItemViewType(position));
        // The handler captures the position of this bind, so it reports the position the row had
        // when last bound; with no listener set, clicks do nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(v, position, getItemViewType(position));
                }
            }
        });
        // The holder's data type must match what is stored for that view type (for example
        // StoreBean for STORE_ITEM), or bind throws ClassCastException.
        holder.bind(items.get(position).getData());
    }

    @Override
    public int getItemCount() {
        return (items == null) ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);

        // Grid setup happens only here, so the layout manager must already be set when the adapter
        // is attached; other layout managers are left as they are.
        setupGridLayout(recyclerView);
    }

    private void setupGridLayout(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            int count = computeSpanCount();
            gridManager.setSpanCount(count);

            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    int spanSize = gridManager.getSpanCount();
                    // Example with span count 3: type 0 takes all 3 columns; types 1 and 2 (col 3)
                    // take (int)(3 * 1/3) = 1, giving three per row; type 3 (col 1) takes 3.
                    if (type != 0) {
                        ClassifyAdapter.TypeConfig typeConfig = typeConfigs.get(type);
                        spanSize = (int) (gridManager.getSpanCount() * (1.0 / typeConfig.col));
                    }
                    return spanSize;
                }
            });
        }
    }

    /**
     * 根据各Type的列数计算总列数，取最小公倍数
     */
    public int computeSpanCount() {
        int[] cols = new int[typeConfigs.size()];
        for (int i = 0; i < typeConfigs.size(); i++) {
            cols[i] = typeConfigs.get(i).col;
        }
        // Uses each config's col in declaration order; for cols 1, 3, 3, 1 the least common
        // multiple is 3, which every col divides evenly.
        return GcdLcmUtils.lcmOfArray(cols, cols.length);
    }

    public OnItemClickListener2 getItemClickListener() {
        return itemClickListener;
    }

    public void setItemClickListener(OnItemClickListener2 itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
}
