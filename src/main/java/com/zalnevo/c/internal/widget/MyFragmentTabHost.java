/*
 * Records each tab's fragment class and arguments as tabs are added, and takes over tab switching.
 * Every other tab's fragment is hidden, and the chosen tab's fragment is created on its first
 * visit or shown again later. setup must come before any tab change, because it supplies
 * fragmentManager and containerId.
 */
package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A FragmentTabHost that hides the fragment of the tab left instead of detaching it, so that each tab
 * keeps its views (the tabs' fragments follow onHiddenChanged), and gives the fragment of the current tab.
 */
public class MyFragmentTabHost extends FragmentTabHost {

    private FragmentManager fragmentManager;
    private int containerId;
    /**
     * Keyed by tab tag in the order tabs were added. Together with tabArgs, this lets onTabChanged
     * create a fragment itself.
     */
    private final Map<String, Class<?>> tabClasses = new LinkedHashMap<>();
    private final Map<String, Bundle> tabArgs = new LinkedHashMap<>();

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        fragmentManager = manager;
        this.containerId = containerId;
        super.setup(context, manager, containerId);
    }

    @Override
    public void addTab(TabSpec tabSpec, Class<?> clss, Bundle args) {
        // Stored before super.addTab, which can switch to the first tab and so reach onTabChanged,
        // which reads these maps.
        tabClasses.put(tabSpec.getTag(), clss);
        tabArgs.put(tabSpec.getTag(), args);
        super.addTab(tabSpec, clss, args);
    }

    /** Until the host is attached, FragmentTabHost adds the current tab's fragment when it is. */
    @Override
    public void onTabChanged(String tabId) {
        if (!isAttachedToWindow()) {
            return;
        }
        FragmentTransaction ft = fragmentManager.beginTransaction();
        for (String tag : tabClasses.keySet()) {
            Fragment fragment = fragmentManager.findFragmentByTag(tag);
            // Only fragments that already exist are hidden; tabs never visited have none.
            if (fragment != null && !tag.equals(tabId)) {
                ft.hide(fragment);
            }
        }
        Fragment current = fragmentManager.findFragmentByTag(tabId);
        if (current == null) {
            // First visit: the fragment is built from the recorded class and arguments and tagged
            // with tabId, which getCurrentFragment depends on.
            ft.add(containerId, Fragment.instantiate(getContext(), tabClasses.get(tabId).getName(), tabArgs.get(tabId)), tabId);
        } else {
            // Calls attach as well as show, so a fragment that was detached comes back too.
            ft.attach(current).show(current);
        }
        // commitNow applies the change before returning, so getCurrentFragment finds the new
        // fragment right after a switch.
        ft.commitNow();
    }

    /**
     * FragmentTabHost tags each tab's fragment with the tab's tag.
     */
    public Fragment getCurrentFragment() {
        // Returns null before setup, and also for a tab whose fragment has not been added yet.
        return fragmentManager == null ? null : fragmentManager.findFragmentByTag(getCurrentTabTag());
    }
}
