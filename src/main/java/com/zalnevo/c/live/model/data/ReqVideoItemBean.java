/*
 * Has getters only, so type and playFlvUrl are set from outside this class.
 */
package com.zalnevo.c.live.model.data;

/**
 * One live room or replay of the video list.
 */
public class ReqVideoItemBean {

    private String type;
    private String playFlvUrl;

    public String getType() {
        return type;
    }

    public String getPlayFlvUrl() {
        return playFlvUrl;
    }
}
