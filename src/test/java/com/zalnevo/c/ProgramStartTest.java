package com.zalnevo.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabWidget;
import android.widget.TextView;

import com.zalnevo.c.internal.widget.MyFragmentTabHost;
import com.zalnevo.c.ui.splash.SplashActivity;
import com.zalnevo.test.ShopTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * The program's start: the launcher forwards to MainActivity, whose five tabs each open their screen.
 * It is also the README's start command: it prints what the home tab shows.
 */
public class ProgramStartTest extends ShopTest {

    @Test
    public void splashOpensMainActivityWithItsFiveTabs() {
        // the user is by the lake, near the stand-in's first shop, and lets the app find the place
        System.setProperty("shop.location", "30.2431,120.1500");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        SplashActivity splash = Robolectric.setupActivity(SplashActivity.class);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        settle();
        MyFragmentTabHost tabs = main.findViewById(R.id.tab_host);
        TabWidget widget = tabs.getTabWidget();
        assertEquals(MainTab.values().length, widget.getTabCount());
        System.clearProperty("shop.location");
        // the home tab's first page, the market, lists the near shop's goods and lays its rows out
        RecyclerView market = tabs.getCurrentFragment().getChildFragmentManager().getFragments().get(0)
                .getView().findViewById(R.id.rv_list);
        waitFor(() -> market.getAdapter().getItemCount() > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        System.out.println("The home tab shows: " + texts(tabs.getCurrentFragment().getView()));
        for (int i = 1; i < market.getAdapter().getItemCount(); i++) {
            market.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            RecyclerView.ViewHolder row = market.findViewHolderForAdapterPosition(i);
            System.out.println("  further down:" + (row == null ? "" : texts(row.itemView)));
        }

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
