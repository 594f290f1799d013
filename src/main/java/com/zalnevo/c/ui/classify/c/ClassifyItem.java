/*
 * Holds one adapter row: type must equal a TypeConfig.type and selects the holder, and data is the
 * untyped payload passed to that holder's bind.
 */
package com.zalnevo.c.ui.classify.c;

public class ClassifyItem {
    private int type;
    private Object data;

    public ClassifyItem() {
    }

    public ClassifyItem(int type, Object data) {
        this.type = type;
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
