/*
 * Holds one output entry: callers can read its time and info text, but can only write its type and
 * its first flag.
 */
package com.zalnevo.c.model.data.entity;

public class DetailOutputListBean {

    private int type;
    private boolean first;
    private String time;
    private String info;

    public String getTime() {
        return time;
    }

    public String getInfo() {
        return info;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }
}
