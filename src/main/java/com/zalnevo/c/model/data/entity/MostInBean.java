/*
 * Holds one content section as plain data: how it looks (background colour or image, title image,
 * style), how it pages (rows per page, total pages, position index), and two lists. One list is
 * `children` and the other is `recommendList` of recommended entries. The class has no logic of
 * its own; every member is a field with a getter and setter, and nothing here checks that the
 * values agree with each other. The list entries implement `MultiItemEntity`, so a multi-type
 * adapter from that library can pick a row layout for each entry from its `getItemType()` value.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MostInBean {

    private int channelType;
    private String extendJson;
    /**
     * Kept as an int flag, not a boolean. No code here links it to the `children` list, so setting
     * one leaves the other unchanged.
     */
    private int hasChildren;
    private String sectionBgcolor;
    private String sectionBgimg;
    private int sectionId;
    private String sectionName;
    private int sectionPagerows;
    private int sectionPosindex;
    private int sectionStyle;
    private String sectionTitleimg;
    private int sectionType;
    private int sortFlag;
    private String sourceType;
    private int totalPagecount;
    /**
     * Stays null until `setChildren` is called. The setter keeps the caller's list reference, so
     * later edits to that list show through `getChildren()`.
     */
    private List<ChildrenBean> children;
    /**
     * Like `children`, this is null until set and holds the caller's list reference. A consumer
     * should handle null before iterating.
     */
    private List<RecommendListBean> recommendList;


    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    public int getHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(int hasChildren) {
        this.hasChildren = hasChildren;
    }

    public String getSectionBgcolor() {
        return sectionBgcolor;
    }

    public void setSectionBgcolor(String sectionBgcolor) {
        this.sectionBgcolor = sectionBgcolor;
    }

    public String getSectionBgimg() {
        return sectionBgimg;
    }

    public void setSectionBgimg(String sectionBgimg) {
        this.sectionBgimg = sectionBgimg;
    }

    public int getSectionId() {
        return sectionId;
    }

    public void setSectionId(int sectionId) {
        this.sectionId = sectionId;
    }

    public String getSectionName() {
        return sectionName;
    }

    public void setSectionName(String sectionName) {
        this.sectionName = sectionName;
    }

    public int getSectionPagerows() {
        return sectionPagerows;
    }

    public void setSectionPagerows(int sectionPagerows) {
        this.sectionPagerows = sectionPagerows;
    }

    public int getSectionPosindex() {
        return sectionPosindex;
    }

    public void setSectionPosindex(int sectionPosindex) {
        this.sectionPosindex = sectionPosindex;
    }

    public int getSectionStyle() {
        return sectionStyle;
    }

    public void setSectionStyle(int sectionStyle) {
        this.sectionStyle = sectionStyle;
    }

    public String getSectionTitleimg() {
        return sectionTitleimg;
    }

    public void setSectionTitleimg(String sectionTitleimg) {
        this.sectionTitleimg = sectionTitleimg;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
    }

    public int getSortFlag() {
        return sortFlag;
    }

    public void setSortFlag(int sortFlag) {
        this.sortFlag = sortFlag;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public int getTotalPagecount() {
        return totalPagecount;
    }

    public void setTotalPagecount(int totalPagecount) {
        this.totalPagecount = totalPagecount;
    }

    public List<ChildrenBean> getChildren() {
        return children;
    }

    public void setChildren(List<ChildrenBean> children) {
        this.children = children;
    }

    public List<RecommendListBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RecommendListBean> recommendList) {
        this.recommendList = recommendList;
    }

    /**
     * Declares no fields, so an entry in `children` carries no data that can be read through this
     * type.
     */
    public static class ChildrenBean {
    }

    /**
     * A single recommended entry. The adapter reads `getItemType()` to choose a view type, so each
     * entry must have its type set before the list is shown.
     */
    public static class RecommendListBean implements MultiItemEntity {

        private String bizExtend;
        private int bizId;
        private int bizLevel;
        private int bizType;
        private String content;
        private String describle;
        private String extendJson;
        private String imgUrl;
        private String linkUrl;
        private int recommendId;
        private String recommendTitle;
        /**
         * The entry's own section id. It is separate from the outer `sectionId`, and no code here
         * keeps the two equal.
         */
        private int sectionId;
        private int shopId;
        private int sortFlag;
        /**
         * `COOKBOOK` and `ARTICLE` are two different view-type values for `itemType`. An adapter
         * that maps a layout to each needs both values to stay distinct from each other.
         */
        public static final int COOKBOOK = 0x2A1;//菜谱
        public static final int ARTICLE = 0x2A2;//文章
        private String videoUrl;
        /**
         * Has no default besides the int default of 0. Only the constructor and `setItemType`
         * assign it, and neither checks the value against `COOKBOOK` or `ARTICLE`.
         */
        private int itemType;

        /**
         * This is the only constructor, so callers must choose a view type up front. The class
         * declares no no-argument constructor.
         */
        public RecommendListBean(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Changes the view type after construction. An adapter picks up the new value only when it
         * next asks for the row's view type.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        /**
         * Returns the stored value as it is. An unknown value reaches the adapter unchanged and is
         * matched against whatever layouts the adapter registered.
         */
        @Override
        public int getItemType() {
            return itemType;
        }

        public String getBizExtend() {
            return bizExtend;
        }

        public void setBizExtend(String bizExtend) {
            this.bizExtend = bizExtend;
        }

        public int getBizId() {
            return bizId;
        }

        public void setBizId(int bizId) {
            this.bizId = bizId;
        }

        public int getBizLevel() {
            return bizLevel;
        }

        public void setBizLevel(int bizLevel) {
            this.bizLevel = bizLevel;
        }

        public int getBizType() {
            return bizType;
        }

        public void setBizType(int bizType) {
            this.bizType = bizType;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getDescrible() {
            return describle;
        }

        public void setDescrible(String describle) {
            this.describle = describle;
        }

        public String getExtendJson() {
            return extendJson;
        }

        public void setExtendJson(String extendJson) {
            this.extendJson = extendJson;
        }

        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public int getRecommendId() {
            return recommendId;
        }

        public void setRecommendId(int recommendId) {
            this.recommendId = recommendId;
        }

        public String getRecommendTitle() {
            return recommendTitle;
        }

        public void setRecommendTitle(String recommendTitle) {
            this.recommendTitle = recommendTitle;
        }

        public int getSectionId() {
            return sectionId;
        }

        public void setSectionId(int sectionId) {
            this.sectionId = sectionId;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public int getSortFlag() {
            return sortFlag;
        }

        public void setSortFlag(int sortFlag) {
            this.sortFlag = sortFlag;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }
}
