/*
 * RecyclerView adapter that maps each item's type to a registered ItemType naming a
 * ViewHolderFactory class, a layout and a grid share. Holders come from a fresh factory instance,
 * and binding passes the item's data, after convertItem, to the holder. Under a GridLayoutManager
 * it also sets the span count and a span lookup. Register types with addItemType before holders
 * are created or the adapter is attached.
 */
package com.zalnevo.app.internal.base.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.zalnevo.app.global.utils.GcdLcmUtils;
import com.zalnevo.app.internal.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/*
 * 多样型 adapter  解耦
 */

public class MultiTypeAdapter<W extends MultiTypeItem> extends BaseRecyclerAdapter<W, MultiTypeViewHolder> {


    private List<ItemType> types;


    public MultiTypeAdapter(Context context) {
        super(context);
        initTypes();
    }

    /**
     * Throws if another type with the same viewType is already registered, so findType can only
     * ever find one match.
     */
    public void addItemType(ItemType multiType) {
        for (ItemType mulitType : types) {
            if (mulitType.viewType == multiType.viewType) {
                throw new IllegalArgumentException("MultiTypeAdapter multiType.type can not repeat");
            }
        }
        types.add(multiType);
    }

    private void initTypes() {
        types = new ArrayList<>();
    }

    private void checkTypes() {
        if (types == null || types.isEmpty()) {
            throw new NullPointerException("MultiTypeAdapter typeList is null");
        }
    }

    public MultiTypeViewHolder createMultiTypeViewHolder(ViewGroup parent, int viewType) {
        ItemType t = findType(viewType);
        if (t == null) {
            throw new NullPointerException("MultiTypeAdapter onCreateViewHolder: MultiType is not find");
        }
        try {
            // Creates a new factory instance per holder through newInstance, so the factory class
            // needs an accessible no-argument constructor; the layout resource comes from the
            // ItemType.
            return t.itemClass.newInstance().createViewHolder(parent, inflater, t.layoutRes);
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Reached only when reflection failed and its stack trace was printed; the caller then
        // gets a NullPointerException.
        throw new NullPointerException("MultiTypeAdapter onCreateViewHolder: BaseRecyclerHolder is null");
    }


    @Nullable
    private ItemType findType(int viewType) {
        for (ItemType t : types) {
            if (t.viewType == viewType) {
                return t;
            }
        }

        return null;
    }

    /**
     * Hook for subclasses to transform an item's data before bind; by default the data passes
     * through unchanged.
     */
    public Object convertItem(Object item) {
        return item;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public MultiTypeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return createMultiTypeViewHolder(parent, viewType);
    }

    @Override
    public void bindViewHolder(MultiTypeViewHolder baseHolder, int position) {
        super.bindViewHolder(baseHolder,position);
        baseHolder.bind(this,convertItem(items.get(position).getData()));
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        final RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
        if (lm instanceof GridLayoutManager) {
            // A grid needs at least one registered type, or this throws NullPointerException.
            checkTypes();
            final GridLayoutManager gridLayoutManager = (GridLayoutManager) lm;
            if (gridLayoutManager.getSpanCount() != calcSpanCount()) {
                gridLayoutManager.setSpanCount(calcSpanCount());
            }

            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    for (int i = 0; i < types.size(); i++) {
                        if (types.get(i).viewType == viewType) {
                            // Columns taken = span count / spanSize, so spanSize is items per row:
                            // with spanSizes 2 and 3 and span count 6, they take 3 and 2 columns.
                            // The 1.0 keeps the division in floating point.
                            return (int) (1.0 / types.get(i).spanSize *
                                    gridLayoutManager.getSpanCount());
                        }
                    }
                    // A view type with no registered ItemType fills the whole row.
                    return gridLayoutManager.getSpanCount();
                }
            });
        }
    }

    public int calcSpanCount() {
        int[] counts = new int[types.size()];
        for (int i = 0; i < types.size(); i++) {
            counts[i] = types.get(i).spanSize;
        }

        // The lookup divides this count by each spanSize, so the result must be a multiple of
        // every spanSize for rows to fill exactly.
        return GcdLcmUtils.lcmOfArray(counts, counts.length);
    }

    public static class ItemType {
        public int viewType;
        public int spanSize;
        public Class<? extends ViewHolderFactory> itemClass;
        @LayoutRes
        public int layoutRes;

        public ItemType(int viewType, int spanSize, Class<? extends ViewHolderFactory> itemClass, @LayoutRes int layoutRes) {
            this.viewType = viewType;
            this.spanSize = spanSize;
            this.itemClass = itemClass;
            this.layoutRes = layoutRes;
        }
    }
}
