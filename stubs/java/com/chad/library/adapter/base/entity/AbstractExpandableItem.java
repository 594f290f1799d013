/*
 * Replacement for the BaseRecyclerViewAdapterHelper library (not served on Maven Central):
 * an item with child items that BaseMultiItemQuickAdapter.expand/collapse show and hide.
 */
package com.chad.library.adapter.base.entity;

import java.util.ArrayList;
import java.util.List;

public abstract class AbstractExpandableItem<T> {

    private boolean expanded;
    /**
     * Starts as an empty list here, while the library's sub-item list starts as null until sub
     * items are set.
     */
    private final List<T> subItems = new ArrayList<>();

    public abstract int getLevel();

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public List<T> getSubItems() {
        return subItems;
    }
}
