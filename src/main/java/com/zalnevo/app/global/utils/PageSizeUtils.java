/*
 * A page counts as full when it has at least the page size, and a null list is never full.
 */
package com.zalnevo.app.global.utils;

import java.util.List;

/**
 * Whether a loaded page is full, so that a next page may follow (pages of 10 or 40 rows).
 */
public class PageSizeUtils {

    public static boolean isTenItems(List list) {
        return list != null && list.size() >= 10;
    }

    public static boolean isTenCount(int count) {
        return count >= 10;
    }

    public static boolean isFortyItems(List list) {
        return list != null && list.size() >= 40;
    }

    public static boolean isFullPage(List list) {
        // isFullPage uses the 40-row page size.
        return isFortyItems(list);
    }
}
