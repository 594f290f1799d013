/*
 * Each test builds an AutoListView in a Robolectric activity with a two-row ArrayAdapter and
 * drives it only through synthesized MotionEvents sent to dispatchTouchEvent. It then reads the
 * header's height and tip text, or a flag set by the refresh or load listener.
 */
package com.zalnevo.c.internal.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;

import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;

/** A list that refreshes when pulled down at its top: its header shows the pull, hidden until then. */
public class AutoListViewTest extends ShopTest {

    @Test
    public void aPullAtTheTopShowsTheHeaderAndReleasingRefreshes() {
        Activity host = Robolectric.setupActivity(Activity.class);
        AutoListView list = new AutoListView(host);
        list.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, Arrays.asList("apple", "pear")));
        // A one-element array lets the lambda set the flag, since a lambda may only capture
        // effectively final locals.
        boolean[] refreshed = {false};
        list.setOnRefreshListener(() -> refreshed[0] = true);
        host.setContentView(list);
        show();
        // The header is taken before any touch, so the same view is measured again after the pull.
        View header = list.getChildAt(0);
        assertEquals(0, header.getHeight()); // hidden above the first row

        // Every event shares the down time t and adds its own offset, so each move is later than
        // the one before.
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 10, 0));
        // Fifteen moves run from y 20 to 300 in steps of 20, a pull of 290 pixels below the down
        // at y 10.
        for (int y = 20; y <= 300; y += 20) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 50, y, 0));
        }
        show();
        assertTrue(header.getHeight() > 0);
        assertEquals(host.getString(R.string.release_to_refresh), text(header, R.id.tip));

        // The release comes at the last move's y, so it adds no further pull.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 320, MotionEvent.ACTION_UP, 50, 300, 0));
        assertTrue(refreshed[0]);
    }

    @Test
    public void loadingTurnedOffThenOnByANewListenerLoadsAtTheFooter() {
        Activity host = Robolectric.setupActivity(Activity.class);
        AutoListView list = new AutoListView(host);
        list.setAdapter(new ArrayAdapter<>(host, android.R.layout.simple_list_item_1, Arrays.asList("apple", "pear")));
        // Loading is turned off before the listener is set; the test relies on setting a listener
        // to turn loading back on.
        list.setLoadEnable(false);
        boolean[] loaded = {false};
        list.setOnLoadListener(() -> loaded[0] = true);
        host.setContentView(list);
        show();

        long t = SystemClock.uptimeMillis(); // a drag up that stops with the footer in sight
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 40, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, 0, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 40, MotionEvent.ACTION_UP, 50, 0, 0));
        assertTrue(loaded[0]);
    }
}
