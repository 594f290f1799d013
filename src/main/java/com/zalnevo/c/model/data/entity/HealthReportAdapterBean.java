/*
 * Holds one row of a health report: a date text, a situation text and an int color. Every field
 * has a setter, so callers fill the bean in, and unset fields stay null or 0.
 */
package com.zalnevo.c.model.data.entity;

public class HealthReportAdapterBean {

    private String date;
    private String healthSituation;
    private int color;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getHealthSituation() {
        return healthSituation;
    }

    public void setHealthSituation(String healthSituation) {
        this.healthSituation = healthSituation;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }
}
