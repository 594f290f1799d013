/*
 * Records one body measurement as strings, plus a long creation time. It is Serializable with no
 * declared serialVersionUID, so any change to its fields alters the computed id and older
 * serialized copies fail to read.
 */
package com.zalnevo.c.model.data.entity;

import java.io.Serializable;

public class HealthBimBean implements Serializable {

    private String height;
    private String weight;
    private String bmi;
    private String fatStandards;
    private String color;
    private long createTime;

    public String getHeight() {
        return height;
    }

    public String getWeight() {
        return weight;
    }

    public String getBmi() {
        return bmi;
    }

    public String getFatStandards() {
        return fatStandards;
    }

    public String getColor() {
        return color;
    }

    public long getCreateTime() {
        return createTime;
    }
}
