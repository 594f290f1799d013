/*
 * Summarizes one message category: its type as text, icon, type name, count, send date and a
 * title. newsNumber is a String, so a count check must parse it, and null will not parse.
 */
package com.zalnevo.c.model.data.entity;

public class MessageBean {

    private String newstype;
    private String icon;
    private String newstypeName;
    private String newsNumber;
    private String sendDate;
    private String title;

    public String getNewstype() {
        return newstype;
    }

    public String getIcon() {
        return icon;
    }

    public String getNewstypeName() {
        return newstypeName;
    }

    public String getNewsNumber() {
        return newsNumber;
    }

    public String getSendDate() {
        return sendDate;
    }

    public String getTitle() {
        return title;
    }
}
