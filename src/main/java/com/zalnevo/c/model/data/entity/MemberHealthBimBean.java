/*
 * Holds a member's health figures: minimum values and precisions for BMI, height and weight, all
 * as strings, plus a list of data entries. Nothing here parses or checks these strings. A caller
 * that needs numbers must convert them and handle null or malformed text.
 */
package com.zalnevo.c.model.data.entity;

import java.util.List;

/**
 *  健康信息
 */

public class MemberHealthBimBean {

    /**
     * Kept as String; this class does no numeric conversion, so the text is returned exactly as it
     * was set.
     */
    private String minBmi;
    private String minHeight;
    private String minWeight;
    private String heightPrecision;
    private String weightPrecision;
    private String bmiPrecision;

    /**
     * The list reference is stored and returned as is, and stays null until set.
     */
    private List<HealthBimBean> bmiData;

    public String getMinBmi() {
        return minBmi;
    }

    public void setMinBmi(String minBmi) {
        this.minBmi = minBmi;
    }

    public String getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(String minHeight) {
        this.minHeight = minHeight;
    }

    public String getMinWeight() {
        return minWeight;
    }

    public void setMinWeight(String minWeight) {
        this.minWeight = minWeight;
    }

    public String getHeightPrecision() {
        return heightPrecision;
    }

    public void setHeightPrecision(String heightPrecision) {
        this.heightPrecision = heightPrecision;
    }

    public String getWeightPrecision() {
        return weightPrecision;
    }

    public void setWeightPrecision(String weightPrecision) {
        this.weightPrecision = weightPrecision;
    }

    public String getBmiPrecision() {
        return bmiPrecision;
    }

    public void setBmiPrecision(String bmiPrecision) {
        this.bmiPrecision = bmiPrecision;
    }

    public List<HealthBimBean> getBmiData() {
        return bmiData;
    }

    public void setBmiData(List<HealthBimBean> bmiData) {
        this.bmiData = bmiData;
    }
}
