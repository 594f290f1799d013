package com.zalnevo.c;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zalnevo.app.ui.login.LoginActivity;
import com.zalnevo.c.application.DqgApplication;
import com.zalnevo.c.internal.widget.MyFragmentTabHost;
import com.zalnevo.c.model.data.entity.LoginMemberBean;
import com.zalnevo.c.statistics.model.data.BIBean;
import com.zalnevo.c.statistics.service.BIService;
import com.zalnevo.c.statistics.tracking.BiTracker;
import com.zalnevo.test.ShopTest;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The program's start: the launcher forwards to MainActivity, whose five tabs each open their screen.
 * It is also the README's start command: it prints what the home tab shows.
 */
public class ProgramStartTest extends ShopTest {

    @Test
    public void splashOpensMainActivityWithItsFiveTabs() {
        MainActivity main = startProgram();
        MyFragmentTabHost tabs = main.findViewById(R.id.tab_host);
        assertEquals(MainTab.values().length, tabs.getTabWidget().getTabCount());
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
            Fragment shown = tab(main, i);
            assertEquals(MainTab.values()[i].clz, shown.getClass());
            assertTrue(shown.isResumed());
        }
    }

    /** Made anew (the phone turned) on its mine tab, the main screen still shows the home tab's page when the user goes back to it. */
    @Test
    public void afterATurnTheHomeTabShowsItsPage() {
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class, startProgram().getIntent()).setup();
        settle();
        tab(screen.get(), MainActivity.TAB_MINE);
        screen.recreate();
        settle();
        View home = tab(screen.get(), MainActivity.TAB_HOME).getView();
        settle(); // its requests end here, not in the next test
        assertTrue("the home tab shows no page", home != null && home.isShown());
    }

    /** The empty cart's button sends the program to its home tab (extra_tab); back leads home, then asks before leaving. */
    @Test
    public void theEmptyCartOpensTheHomeTabAndBackLeadsHome() {
        MainActivity main = startProgram();
        MyFragmentTabHost tabs = main.findViewById(R.id.tab_host);
        tap(tab(main, MainActivity.TAB_CART).getView().findViewById(R.id.tv_error_btn));
        deliver(main);
        assertEquals(MainActivity.TAB_HOME, tabs.getCurrentTab());

        tab(main, MainActivity.TAB_MINE);
        main.onBackPressed();
        assertEquals(MainActivity.TAB_HOME, tabs.getCurrentTab());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the device is up longer than the 2 s of a double press
        main.onBackPressed();
        assertEquals("\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing()); // a second press within 2 s ends the process (not here: it would end the JVM)
    }

    /** A stored session the server no longer knows: the refused call logs out to the home tab, which asks for a login. */
    @Test
    public void anExpiredSessionLeadsToTheHomeTabAndTheLogin() {
        LoginMemberBean member = login(MOBILE, PASSWORD);
        member.setToken("expired");
        DqgApplication.setLoginMember(RuntimeEnvironment.getApplication(), member);
        MainActivity main = startProgram();
        tab(main, MainActivity.TAB_MINE);
        deliver(main);

        assertEquals(MainActivity.TAB_HOME, ((MyFragmentTabHost) main.findViewById(R.id.tab_host)).getCurrentTab());
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** The start sends the tracked rows and drops them once sent; a row tracked while they are on their way stays for the next send. */
    @Test
    public void aRowTrackedWhileTheRowsAreSentStaysCached() throws InterruptedException {
        startProgram();
        BiTracker.trackEvent("before", "ProgramStartTest", 1);
        waitFor(() -> tracked().contains("before"));
        Intent start;
        do {
            start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (!BIService.class.getName().equals(start.getComponent().getClassName()));
        Robolectric.buildService(BIService.class, start).create().startCommand(0, 1);
        BiTracker.trackEvent("on the way", "ProgramStartTest", 2);
        while (!tracked().contains("on the way")) {
            Thread.sleep(5); // stored while the answer waits on the main looper
        }
        waitFor(() -> !tracked().contains("before"));
        assertTrue("the row tracked on the way was dropped", tracked().contains("on the way"));
    }

    /** The object ids of the cached tracking rows. */
    private static List<String> tracked() {
        List<String> ids = new ArrayList<>();
        for (BIBean bean : BiTracker.loadCachedBeans()) {
            ids.add(bean.getObjectId());
        }
        return ids;
    }

    /** Gives the running main screen (singleTask) the MainActivity intent the app started last, as the system does. */
    private static void deliver(MainActivity main) {
        Intent intent = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (MainActivity.class.getName().equals(next.getComponent().getClassName())) {
                intent = next;
            }
        }
        assertNotNull("no MainActivity was started", intent);
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class, intent));
        settle();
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
