package com.zalnevo.c.model.data.entity;

public class FoodsMaterialMultiBean {

    private int type;
    private Object data;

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
