package com.zalnevo.c.internal.widget;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTabHost;
import android.util.AttributeSet;

/**
 * A FragmentTabHost that also gives the fragment of the current tab.
 */
public class MyFragmentTabHost extends FragmentTabHost {

    private FragmentManager fragmentManager;

    public MyFragmentTabHost(Context context) {
        super(context);
    }

    public MyFragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setup(Context context, FragmentManager manager, int containerId) {
        fragmentManager = manager;
        super.setup(context, manager, containerId);
    }

    /**
     * FragmentTabHost tags each tab's fragment with the tab's tag.
     */
    public Fragment getCurrentFragment() {
        return fragmentManager == null ? null : fragmentManager.findFragmentByTag(getCurrentTabTag());
    }
}
