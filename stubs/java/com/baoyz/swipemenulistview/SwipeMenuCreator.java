/*
 * Replacement for the SwipeMenuListView library (not served on Maven Central), written from the
 * app's callers: fills the menu of a row with its items.
 */
package com.baoyz.swipemenulistview;

public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
