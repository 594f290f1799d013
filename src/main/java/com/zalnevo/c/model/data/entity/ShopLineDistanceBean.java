/*
 * Holds a single distance value as a read-only string that is not parsed here.
 */
package com.zalnevo.c.model.data.entity;

public class ShopLineDistanceBean {

    private String lineDistance;

    public String getLineDistance() {
        return lineDistance;
    }
}
