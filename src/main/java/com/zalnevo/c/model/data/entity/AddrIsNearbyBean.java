/*
 * Holds a single int, nearShop, behind a getter only. The class never assigns it.
 */
package com.zalnevo.c.model.data.entity;

public class AddrIsNearbyBean {

    private int nearShop;

    public int getNearShop() {
        return nearShop;
    }
}
