/*
 * Replacement for the BaseRecyclerViewAdapterHelper library (not served on Maven Central):
 * an item of a BaseMultiItemQuickAdapter names its row type.
 */
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
