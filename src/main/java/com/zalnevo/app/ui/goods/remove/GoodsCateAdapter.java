/*
 * Backs a list whose position 0 is a header item and position 1 is the category row, with goods
 * items after them. setCategories and notifyHeaderChanged update those two fixed slots in place,
 * setGoodsItems rebuilds the list around them, and addGoodsItems appends more goods. The class
 * also stores the current tab, search mode, category ids, price sort, filter flag and three
 * listeners for other code to read. None of these values are read anywhere inside the class
 * itself.
 */
package com.zalnevo.app.ui.goods.remove;

import android.content.Context;

import com.zalnevo.app.internal.base.adapter.MultiTypeAdapter;
import com.zalnevo.app.internal.base.adapter.MultiTypeItem;
import com.zalnevo.c.model.data.entity.GoodsCategoryBean;
import com.zalnevo.shop.ui.goods.listener.OnCategorySelectedListener;
import com.zalnevo.shop.ui.goods.listener.OnGoodsItemListener;
import com.zalnevo.shop.ui.goods.listener.OnItemVisibilityListener;

import java.util.ArrayList;
import java.util.List;

public class GoodsCateAdapter extends MultiTypeAdapter<MultiTypeItem> {

    private int selectedTab = 0;
    private boolean searchMode = false;

    private String cateId;
    /**
     * Starts at "0", the same string the presenter uses as ALL_SUB_CATE_ID.
     */
    private String subCateId = "0";
    private String cateName;
    /**
     * 价格排序：0 不排序，1 升序，-1 降序
     */
    private int priceSort;
    private boolean filterSelected;

    private OnItemVisibilityListener itemVisibilityListener;
    private OnCategorySelectedListener categorySelectedListener;
    private OnGoodsItemListener goodsItemListener;

    public GoodsCateAdapter(Context context) {
        super(context);
    }

    /**
     * Redraws only the header at position 0. The null check covers a missing list but not an empty
     * one.
     */
    public void notifyHeaderChanged() {
        if (getItems() != null) {
            notifyItemChanged(0);
        }
    }

    /**
     * Needs a list that already holds at least two items, or get(1) throws. It swaps the data of
     * the existing category item and redraws only that row, so the goods below keep their
     * positions.
     */
    public void setCategories(List<GoodsCategoryBean> categories) {
        getItems().get(1).setData(categories);
        notifyItemChanged(1);
    }

    /**
     * Builds a new list from the current header and category items plus the new goods. For
     * example, three goods give five rows, and null or empty input leaves just the two leading
     * rows. The current list must hold at least two items.
     */
    public void setGoodsItems(List<MultiTypeItem> goodsItems) {
        List<MultiTypeItem> oldItems = getItems();
        List<MultiTypeItem> newItems = new ArrayList<>();

        MultiTypeItem headerItem = oldItems.get(0);
        MultiTypeItem cateItem = oldItems.get(1);
        newItems.add(headerItem);
        newItems.add(cateItem);
        if (goodsItems != null && goodsItems.size() > 0) {
            newItems.addAll(goodsItems);
        }

        setItems(newItems);
    }

    public void addGoodsItems(List<MultiTypeItem> goodsItems) {
        // Appends after the existing goods and leaves the two leading rows alone.
        addItems(goodsItems);
    }

    public OnItemVisibilityListener getItemVisibilityListener() {
        return itemVisibilityListener;
    }

    public void setItemVisibilityListener(OnItemVisibilityListener itemVisibilityListener) {
        this.itemVisibilityListener = itemVisibilityListener;
    }

    public OnCategorySelectedListener getCategorySelectedListener() {
        return categorySelectedListener;
    }

    public void setCategorySelectedListener(OnCategorySelectedListener categorySelectedListener) {
        this.categorySelectedListener = categorySelectedListener;
    }

    public OnGoodsItemListener getGoodsItemListener() {
        return goodsItemListener;
    }

    public void setGoodsItemListener(OnGoodsItemListener goodsItemListener) {
        this.goodsItemListener = goodsItemListener;
    }

    public int getSelectedTab() {
        return selectedTab;
    }

    public void setSelectedTab(int selectedTab) {
        this.selectedTab = selectedTab;
    }

    public boolean isSearchMode() {
        return searchMode;
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public String getCateId() {
        return cateId;
    }

    public void setCateId(String cateId) {
        this.cateId = cateId;
    }

    public String getSubCateId() {
        return subCateId;
    }

    public void setSubCateId(String subCateId) {
        this.subCateId = subCateId;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getPriceSort() {
        return priceSort;
    }

    public void setPriceSort(int priceSort) {
        this.priceSort = priceSort;
    }

    public boolean isFilterSelected() {
        return filterSelected;
    }

    public void setFilterSelected(boolean filterSelected) {
        this.filterSelected = filterSelected;
    }

}
