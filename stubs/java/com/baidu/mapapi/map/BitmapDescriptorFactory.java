/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): makes marker images.
 */
package com.baidu.mapapi.map;

public class BitmapDescriptorFactory {

    public static BitmapDescriptor fromResource(int resourceId) {
        return new BitmapDescriptor(resourceId);
    }
}
