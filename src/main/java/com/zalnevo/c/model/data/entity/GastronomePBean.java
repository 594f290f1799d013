/*
 * Holds a short author profile (member id, nick name, photo and introduction) with getters only,
 * so callers cannot change it.
 */
package com.zalnevo.c.model.data.entity;

public class GastronomePBean {

    private int memberId;
    private String nickName;
    private String photo;
    private String introduce;

    public int getMemberId() {
        return memberId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getIntroduce() {
        return introduce;
    }
}
