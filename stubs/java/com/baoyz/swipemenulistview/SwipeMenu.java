/*
 * Replacement for the SwipeMenuListView library (not served on Maven Central), written from the
 * app's callers: the items of the menu that swiping a row reveals.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries no view type, unlike the library's SwipeMenu, whose getViewType lets a creator give
 * different rows different menus.
 */
public class SwipeMenu {

    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }
}
