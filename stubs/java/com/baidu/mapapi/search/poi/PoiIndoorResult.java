/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): places inside a building; the stand-in PoiSearch makes none.
 */
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

public class PoiIndoorResult extends SearchResult {
}
