package com.zalnevo.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zalnevo.c.internal.widget.MyFragmentTabHost;
import com.zalnevo.c.ui.splash.SplashActivity;
import com.zalnevo.test.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * The program's start: the launcher forwards to MainActivity, whose five tabs each open their screen.
 * It is also the README's start command: it prints what the home tab shows.
 */
public class ProgramStartTest extends ShopTest {

    @Test
    public void splashOpensMainActivityWithItsFiveTabs() {
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        MyFragmentTabHost tabs = main.findViewById(R.id.tab_host);
        TabWidget widget = tabs.getTabWidget();
        assertEquals(MainTab.values().length, widget.getTabCount());
        System.out.println("The home tab shows: " + texts(tabs.getCurrentFragment().getView()));

        for (int i = MainTab.values().length - 1; i >= 0; i--) {
            widget.getChildTabViewAt(i).performClick();
            settle();
            Fragment shown = tabs.getCurrentFragment();
            assertEquals(MainTab.values()[i].clz, shown.getClass());
            assertTrue(shown.isResumed());
        }
    }

    /** The texts that the views show, in order. */
    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" | ").append(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }
}
