/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): the image of a marker (a drawable resource).
 */
package com.baidu.mapapi.map;

public class BitmapDescriptor {

    /**
     * Only the resource id is kept, whereas Baidu's descriptor holds a decoded bitmap.
     */
    final int resourceId;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }
}
