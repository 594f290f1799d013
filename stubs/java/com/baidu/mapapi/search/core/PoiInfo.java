/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): a place found by a search.
 */
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public LatLng location;
}
