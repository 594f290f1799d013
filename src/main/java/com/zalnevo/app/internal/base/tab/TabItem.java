/*
 * Mutable pair of a tab title and its fragment; BaseTabAdapter reads the fragment in getItem and
 * the title in getPageTitle.
 */
package com.zalnevo.app.internal.base.tab;

import android.support.v4.app.Fragment;

/**
 * TabItem Item Tab 标题和Fragment
 *
 */
public final class TabItem {
    private String title;

    private Fragment fragment;

    public TabItem(String title, Fragment fragment) {
        this.title = title;
        this.fragment = fragment;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public Fragment getFragment() {
        return fragment;
    }

    /**
     * A new fragment is picked up only when the adapter next calls getItem for this position.
     */
    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
