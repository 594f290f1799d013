/*
 * Module entry for a multi-type list. The type, text, image, link, goods count and goods list are
 * read-only, while the adapter's item type is the one field that can be written.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class ModularListBean implements MultiItemEntity {

    private int type;
    private String text;
    private String imgUrl;
    private String url;
    private String linkAddress;
    /**
     * The count is kept as its own value, and nothing here ties it to the size of moduleGoodsList.
     */
    private int moduleGoodsCount;
    private List<GoodsStoreBean> moduleGoodsList;
    private int itemType;

    public int getType() {
        return type;
    }

    public String getText() {
        return text;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getUrl() {
        return url;
    }

    public String getLinkAddress() {
        return linkAddress;
    }

    public int getModuleGoodsCount() {
        return moduleGoodsCount;
    }

    public List<GoodsStoreBean> getModuleGoodsList() {
        return moduleGoodsList;
    }

    public int getItemType() {
        return itemType;
    }

    /**
     * Lets the item type be set after the rest of the object has been filled, before the adapter
     * asks for it.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
