/*
 * Stand-in for the Baidu map SDK (not on Maven Central; a map service that cannot be had here): the outcome of a search.
 */
package com.baidu.mapapi.search.core;

public class SearchResult {

    /**
     * Only two codes here; the SDK's ERRORNO has more, such as network and key errors, which this
     * stub never gives.
     */
    public enum ERRORNO {
        NO_ERROR, RESULT_NOT_FOUND
    }

    public ERRORNO error = ERRORNO.NO_ERROR;
}
