/*
 * Mutable step in a step display: a name, an int state, a float schedule and a Drawable, each with
 * a getter and a setter.
 */
package com.zalnevo.c.model.data.entity;

import android.graphics.drawable.Drawable;

public class StepBean {

    private String name;
    private int state;
    private float schedule;
    /**
     * Holds a live Drawable, and the class is neither Parcelable nor Serializable, so it stays in
     * memory only.
     */
    private Drawable drawable;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public float getSchedule() {
        return schedule;
    }

    public void setSchedule(float schedule) {
        this.schedule = schedule;
    }

    public Drawable getDrawable() {
        return drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }
}
