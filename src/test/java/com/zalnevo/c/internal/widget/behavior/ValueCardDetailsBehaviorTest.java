/*
 * Calls the behaviour's nested-scroll hooks directly, with a bare CoordinatorLayout and a
 * ViewPager as both child and target and no layout done, and checks that nothing is consumed.
 */
package com.zalnevo.c.internal.widget.behavior;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.view.ViewPager;

import com.zalnevo.test.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/** The value card pager's behaviour: with no view recorded to move, scrolls and flings stay the pager's own. */
public class ValueCardDetailsBehaviorTest extends ShopTest {

    @Test
    public void anUpwardScrollAndFlingAreLeftToThePager() {
        Activity host = Robolectric.setupActivity(Activity.class);
        CoordinatorLayout parent = new CoordinatorLayout(host);
        ViewPager pager = new ViewPager(host);
        ValueCardDetailsBehavior behavior = new ValueCardDetailsBehavior(host, null);
        // Receives the x and y the pre-scroll consumes; index 1 must stay 0.
        int[] consumed = new int[2];

        behavior.onNestedPreScroll(parent, pager, pager, 0, 40, consumed);
        behavior.onNestedScroll(parent, pager, pager, 0, 40, 0, 0);

        assertEquals(0, consumed[1]);
        // False means the fling at 2000 pixels per second is not consumed by the behaviour.
        assertFalse(behavior.onNestedPreFling(parent, pager, pager, 0, 2000));
    }
}
