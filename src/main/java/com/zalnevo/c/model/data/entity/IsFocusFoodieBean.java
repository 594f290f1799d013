/*
 * Holds one integer isFocus value with a getter and setter; it defaults to 0.
 */
package com.zalnevo.c.model.data.entity;

public class IsFocusFoodieBean {

    /**
     * isFocus : 0
     */

    int isFocus;

    public int getIsFocus() {
        return isFocus;
    }

    public void setIsFocus(int isFocus) {
        this.isFocus = isFocus;
    }
}
