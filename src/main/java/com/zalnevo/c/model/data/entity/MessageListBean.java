/*
 * Read-only message entry for a multi-type list, which uses the MultiItemEntity contract. It
 * carries a title, content, picture, link and send date, optional extension data and a nested list
 * of entries of its own type.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public class MessageListBean implements MultiItemEntity {

    private int newsid;
    private int type;
    private String title;
    private String content;
    private String picture;
    private String link;
    private String sendDate;
    private MessageExtensionBean extensionData;
    /**
     * Each entry here is another MessageListBean, so one message can hold more messages, and this
     * class sets no depth limit.
     */
    private List<MessageListBean> newsItemOutputList;
    /**
     * getItemType returns this value so the adapter can pick a layout. No setter exists, so it
     * stays 0 unless something fills it from outside.
     */
    private int itemType;

    public int getNewsid() {
        return newsid;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getPicture() {
        return picture;
    }

    public String getLink() {
        return link;
    }

    public String getSendDate() {
        return sendDate;
    }

    public MessageExtensionBean getExtensionData() {
        return extensionData;
    }

    public List<MessageListBean> getNewsItemOutputList() {
        return newsItemOutputList;
    }

    public int getItemType() {
        return itemType;
    }
}
