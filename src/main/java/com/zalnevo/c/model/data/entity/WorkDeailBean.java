/*
 * Plain data holder for one work entry: ids for the work and its content, a title, body text, an
 * author nickname and photo, image data, a creation time and an hours count. It has no logic, so
 * each getter returns exactly what the matching setter or a deserializer stored, with ints
 * defaulting to 0 and strings to null.
 */
package com.zalnevo.c.model.data.entity;

public class WorkDeailBean {

    private int contentId;
    /**
     * createTime is kept as a String, so this class does no date parsing or time zone handling.
     */
    private String createTime;
    private int hoursInternal;
    private String nickName;
    private String title;
    private String worksContent;
    private int worksId;
    /**
     * worksImages is a single String, not a list, so splitting it into several images is left to
     * the code that reads it.
     */
    private String worksImages;
    private String photo;

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getHoursInternal() {
        return hoursInternal;
    }

    public void setHoursInternal(int hoursInternal) {
        this.hoursInternal = hoursInternal;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWorksContent() {
        return worksContent;
    }

    public void setWorksContent(String worksContent) {
        this.worksContent = worksContent;
    }

    public int getWorksId() {
        return worksId;
    }

    public void setWorksId(int worksId) {
        this.worksId = worksId;
    }

    public String getWorksImages() {
        return worksImages;
    }

    public void setWorksImages(String worksImages) {
        this.worksImages = worksImages;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}
