/*
 * Has getters only. Its identifier and userSig suit ImManager.login, which fails when either is
 * empty, and LiveRoomManager.joinGroup needs a non-null bean.
 */
package com.zalnevo.c.live.model.data;

/**
 * A member's login to the live chat: who they are there and the signature to log in with.
 */
public class ResImSigBean {

    private String identifier;
    private String nick;
    private String faceUrl;
    private String userSig;

    public String getIdentifier() {
        return identifier;
    }

    public String getNick() {
        return nick;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    public String getUserSig() {
        return userSig;
    }
}
