/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): the result of a geocode (address to point); the stand-in GeoCoder makes none.
 */
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCodeResult extends SearchResult {
}
