package com.zalnevo.c.model.data.entity;

public class DetailOutputListBean {

    private int type;
    private boolean first;

    public void setType(int type) {
        this.type = type;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
