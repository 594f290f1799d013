/*
 * Carries the full detail of one cookbook: author and follow counters, difficulty and timing as
 * preformatted strings, the column list, the ingredients split into master and auxiliary lists,
 * and modularList. Callers can only read every field, so a screen that changes a counter must keep
 * its own copy. HomeCookBookBean reuses the nested MaterialBean as its ingredient group.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class CookBookDetailBean {

    private int contentId;
    private int memberId;
    private String title;
    private String introduce;
    private String imageCover;
    private String nickName;
    private String photo;
    private int fansNumber;
    private int focusMumber;
    private int isFocus;
    private int isCollect;
    private int readNumber;
    private int collectNumber;
    private int works;
    /**
     * cookbookDifficultyId and cookbookDifficultyString come side by side, and nothing here checks
     * that they agree.
     */
    private int cookbookDifficultyId;
    private String cookbookDifficultyString;
    private String cookbookPrepareTimeString;
    private String cookbookCookingTimeString;
    private List<String> columnList;
    private MaterialBean material;
    private List<ModularListBean> modularList;

    public int getContentId() {
        return contentId;
    }

    public int getMemberId() {
        return memberId;
    }

    public String getTitle() {
        return title;
    }

    public String getIntroduce() {
        return introduce;
    }

    public String getImageCover() {
        return imageCover;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public int getFansNumber() {
        return fansNumber;
    }

    public int getFocusMumber() {
        return focusMumber;
    }

    public int getIsFocus() {
        return isFocus;
    }

    public int getIsCollect() {
        return isCollect;
    }

    public int getReadNumber() {
        return readNumber;
    }

    public int getCollectNumber() {
        return collectNumber;
    }

    public int getWorks() {
        return works;
    }

    public int getCookbookDifficultyId() {
        return cookbookDifficultyId;
    }

    public String getCookbookDifficultyString() {
        return cookbookDifficultyString;
    }

    public String getCookbookPrepareTimeString() {
        return cookbookPrepareTimeString;
    }

    public String getCookbookCookingTimeString() {
        return cookbookCookingTimeString;
    }

    public List<String> getColumnList() {
        return columnList;
    }

    public MaterialBean getMaterial() {
        return material;
    }

    public List<ModularListBean> getModularList() {
        return modularList;
    }

    /**
     * Inside this nested class the simple name MaterialBean would mean the nested class itself.
     * That is why the lists name com.zalnevo.c.model.data.entity.MaterialBean in full; with the
     * short name each list would hold groups instead of name-and-amount entries.
     */
    public static class MaterialBean {

        private List<com.zalnevo.c.model.data.entity.MaterialBean> master;
        private List<com.zalnevo.c.model.data.entity.MaterialBean> auxiliary;

        public List<com.zalnevo.c.model.data.entity.MaterialBean> getMaster() {
            return master;
        }

        public List<com.zalnevo.c.model.data.entity.MaterialBean> getAuxiliary() {
            return auxiliary;
        }
    }
}
