/*
 * Carries the data for one line chart and can be sent through an Android Parcel. The data is a
 * list of axis labels, a list of point values, a project name, and the axis max, min and step.
 * writeToParcel and the protected constructor handle the fields in the same order: the two lists,
 * the name, then max, min and space. No relation between the bounds and the points is checked.
 */
package com.zalnevo.c.model.data.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * 检测报告折线图
 */

public class HealthBrokeLineViewBean implements Parcelable {
    private List<String> columnValues;
    private List<Double> pointValues;
    private String projectName;
    /**
     * Plain doubles that start at 0.0; they are not derived from pointValues here.
     */
    private double columnMax, columnMin,columnSpace;

    public double getColumnMax() {
        return columnMax;
    }

    public void setColumnMax(double columnMax) {
        this.columnMax = columnMax;
    }

    public double getColumnMin() {
        return columnMin;
    }

    public void setColumnMin(double columnMin) {
        this.columnMin = columnMin;
    }

    public double getColumnSpace() {
        return columnSpace;
    }

    public void setColumnSpace(double columnSpace) {
        this.columnSpace = columnSpace;
    }

    public List<String> getColumnValues() {
        return columnValues;
    }

    public void setColumnValues(List<String> columnValues) {
        this.columnValues = columnValues;
    }

    public List<Double> getPointValues() {
        return pointValues;
    }

    public void setPointValues(List<Double> pointValues) {
        this.pointValues = pointValues;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public HealthBrokeLineViewBean() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in the protected constructor; createStringArrayList
        // gives back null for a null columnValues.
        dest.writeStringList(this.columnValues);
        // writeList tags each element with its type, so the reader needs only a class loader to
        // rebuild the boxed Doubles.
        dest.writeList(this.pointValues);
        dest.writeString(this.projectName);
        dest.writeDouble(this.columnMax);
        dest.writeDouble(this.columnMin);
        dest.writeDouble(this.columnSpace);
    }

    protected HealthBrokeLineViewBean(Parcel in) {
        this.columnValues = in.createStringArrayList();
        // pointValues is read into a fresh ArrayList, so after unparcelling it is never null; a
        // null list written by writeList comes back empty.
        this.pointValues = new ArrayList<Double>();
        in.readList(this.pointValues, Double.class.getClassLoader());
        this.projectName = in.readString();
        this.columnMax = in.readDouble();
        this.columnMin = in.readDouble();
        this.columnSpace = in.readDouble();
    }

    public static final Creator<HealthBrokeLineViewBean> CREATOR = new Creator<HealthBrokeLineViewBean>() {
        @Override
        public HealthBrokeLineViewBean createFromParcel(Parcel source) {
            return new HealthBrokeLineViewBean(source);
        }

        @Override
        public HealthBrokeLineViewBean[] newArray(int size) {
            return new HealthBrokeLineViewBean[size];
        }
    };
}
