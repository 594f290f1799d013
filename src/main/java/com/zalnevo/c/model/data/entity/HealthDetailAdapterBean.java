/*
 * Plain holder of one entry: an int icID and two strings, projectName and projectVaule, each set
 * and read through its own accessor with no checks and no parcel support.
 */
package com.zalnevo.c.model.data.entity;

/**
 * 健康
 */

public class HealthDetailAdapterBean {
    private int icID;
    private String projectName, projectVaule;

    public int getIcID() {
        return icID;
    }

    public void setIcID(int icID) {
        this.icID = icID;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectVaule() {
        return projectVaule;
    }

    public void setProjectVaule(String projectVaule) {
        this.projectVaule = projectVaule;
    }

}
