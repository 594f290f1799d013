/*
 * Models a comment with its author, text, like state and nested replies. replyList holds the same
 * type, so a reply can carry its own replies, and walking them all needs recursion or a stack.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

public class FindCommentBean {
    private int contentCommentId;
    private int replyId;
    private String nickName;
    private String photo;
    private String comment;
    private String createTime;

    /**
     * niceNumber and isNice are the only fields with setters, so a local like change goes through
     * these two. Nothing here keeps them consistent with each other.
     */
    private int niceNumber;
    private int isNice;
    private List<FindCommentBean> replyList;

    public int getNiceNumber() {
        return niceNumber;
    }

    public void setNiceNumber(int niceNumber) {
        this.niceNumber = niceNumber;
    }

    public void setIsNice(int isNice) {
        this.isNice = isNice;
    }

    public List<FindCommentBean> getReplyList() {
        return replyList;
    }

    public String getNickName() {
        return nickName;
    }

    public String getPhoto() {
        return photo;
    }

    public String getComment() {
        return comment;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getIsNice() {
        return isNice;
    }

    public int getContentCommentId() {
        return contentCommentId;
    }

    public int getReplyId() {
        return replyId;
    }
}
