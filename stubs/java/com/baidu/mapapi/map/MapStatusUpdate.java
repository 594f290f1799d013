/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): a change of the map status: a new centre, a new zoom, or both.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public class MapStatusUpdate {

    final LatLng target;
    final Float zoom;

    MapStatusUpdate(LatLng target, Float zoom) {
        this.target = target;
        this.zoom = zoom;
    }
}
