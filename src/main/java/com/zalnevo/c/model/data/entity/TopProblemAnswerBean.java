/*
 * Holds one answer text as a child row of an expandable list; getItemType always returns 1, the
 * answer row kind, against the 0 that TopProblemBean returns.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TopProblemAnswerBean implements MultiItemEntity {
    private String answerStr;

    public String getAnswerStr() {
        return answerStr;
    }

    public void setAnswerStr(String answerStr) {
        this.answerStr = answerStr;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
