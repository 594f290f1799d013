/*
 * Plain holder pairing an int type code with an untyped payload. The fields are public and also
 * reachable through getters and setters. Constructors that omit a value leave type at 0 and data
 * at null.
 */
package com.zalnevo.c.ui.home.allworld;

public class ItemData {

    public int type;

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

    public Object data;

    public ItemData() {
    }

    public ItemData(int type) {
        this.type = type;
    }

    public ItemData(int type, Object data) {
        this.type = type;
        this.data = data;
    }
}
