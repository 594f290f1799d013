/*
 * Wraps one list entry as a view type plus a data object; the type must match a registered
 * ItemType, and the data reaches the holder's bind.
 */
package com.zalnevo.app.internal.base.adapter;

/*
 * 基类多样型adapter item item类型，item数据类
 */

public class MultiTypeItem {
    private int type;
    private Object data;

    public MultiTypeItem() {
    }

    public MultiTypeItem(int type, Object data) {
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
