/*
 * Holds one integer isCollect value with a getter and setter; it defaults to 0.
 */
package com.zalnevo.c.model.data.entity;

public class IsCollectBean {

    private int isCollect;

    public int getIsCollect() {
        return isCollect;
    }

    public void setIsCollect(int isCollect) {
        this.isCollect = isCollect;
    }
}
