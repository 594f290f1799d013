/*
 * Represents a question row in an expandable list. AbstractExpandableItem supplies the list of
 * child TopProblemAnswerBean rows and the expanded state. Item type 0 and level 0 mark it as a
 * top-level row, distinct from answer rows of type 1.
 */
package com.zalnevo.c.model.data.entity;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TopProblemBean extends AbstractExpandableItem<TopProblemAnswerBean> implements MultiItemEntity {
    private String problemStr;
    public String getProblemStr() {
        return problemStr;
    }

    public void setProblemStr(String problemStr) {
        this.problemStr = problemStr;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 0;
    }
}
