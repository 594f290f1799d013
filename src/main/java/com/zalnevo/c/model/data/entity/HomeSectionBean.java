/*
 * Describes one section as flat fields plus two lists, and it can nest: children holds further
 * HomeSectionBean objects, each of which may hold its own children, so a tree of any depth can be
 * built. The class only stores values; it neither parses its JSON strings nor keeps hasChildren in
 * step with the children list. Getters hand back the stored references, so changes made through
 * them alter this bean.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class HomeSectionBean {
    private String h5Url;
    /**
     * Held as a raw JSON string; no parsing happens here, so a caller must decode it and handle
     * malformed or null text itself.
     */
    private String contentJson;
    private int sectionId;
    private String sectionName;
    private String sourceType;
    private int channelType;
    private int sectionType;
    private int sectionPosindex;
    private int sectionStyle;
    /**
     * An int flag kept apart from the children list; nothing updates one when the other changes,
     * so tree walkers should check children for null rather than rely on this value.
     */
    private int hasChildren;
    /**
     * Another raw JSON string, stored and returned unchanged like contentJson.
     */
    private String extendJson;
    private int sortFlag;
    private String sectionBgcolor;
    private String sectionBgimg;
    private String sectionTitleimg;
    /**
     * Held as text even though it is paging data; callers that need a number must parse it and
     * cope with null or non-numeric values.
     */
    private String sectionPagerows;
    private String totalPagecount;

    /**
     * Returns the nested list itself, or null when none was set; each child is a full
     * HomeSectionBean and may have children of its own.
     */
    public List<HomeSectionBean> getChildren() {
        return children;
    }

    public void setChildren(List<HomeSectionBean> children) {
        this.children = children;
    }

    /**
     * Self-referencing list that forms the tree; nothing here checks for cycles or limits the
     * depth, so a recursive walk assumes the data is a proper tree.
     */
    private List<HomeSectionBean> children;
    /**
     * Separate from children: it holds recommendation entries rather than subsections, and the two
     * lists are never merged or checked against each other.
     */
    private List<HomeRecommendBean> recommendList;

    public String getH5Url() {
        return h5Url;
    }

    public void setH5Url(String h5Url) {
        this.h5Url = h5Url;
    }

    public String getContentJson() {
        return contentJson;
    }

    public void setContentJson(String contentJson) {
        this.contentJson = contentJson;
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

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public int getChannelType() {
        return channelType;
    }

    public void setChannelType(int channelType) {
        this.channelType = channelType;
    }

    public int getSectionType() {
        return sectionType;
    }

    public void setSectionType(int sectionType) {
        this.sectionType = sectionType;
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

    public int getHasChildren() {
        return hasChildren;
    }

    public void setHasChildren(int hasChildren) {
        this.hasChildren = hasChildren;
    }

    public String getExtendJson() {
        return extendJson;
    }

    public void setExtendJson(String extendJson) {
        this.extendJson = extendJson;
    }

    public int getSortFlag() {
        return sortFlag;
    }

    public void setSortFlag(int sortFlag) {
        this.sortFlag = sortFlag;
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

    public String getSectionTitleimg() {
        return sectionTitleimg;
    }

    public void setSectionTitleimg(String sectionTitleimg) {
        this.sectionTitleimg = sectionTitleimg;
    }

    public String getSectionPagerows() {
        return sectionPagerows;
    }

    public void setSectionPagerows(String sectionPagerows) {
        this.sectionPagerows = sectionPagerows;
    }

    public String getTotalPagecount() {
        return totalPagecount;
    }

    public void setTotalPagecount(String totalPagecount) {
        this.totalPagecount = totalPagecount;
    }

    public List<HomeRecommendBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<HomeRecommendBean> recommendList) {
        this.recommendList = recommendList;
    }
}
