/*
 * Base for the mine tab tests, built on ShopTest's login, startup and tap helpers. openMineTab
 * sets the shared main field that the other helpers and subclasses read, so it must run first in
 * each test. Screen changes are followed through the intents Robolectric queues. drainStarted
 * empties that queue after each start, so the next getNextStartedActivity gives only what the next
 * click started. Text lookups walk the view tree after letting a frame pass, so they see what a
 * list has laid out.
 */
package com.zalnevo.c.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.zalnevo.c.MainActivity;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.MemberBean;
import com.zalnevo.test.ShopTest;

import java.time.Duration;

import org.robolectric.Robolectric;

/**
 * What the tests of the mine part share: the mine tab, opened as the program opens it, on the
 * default (phone-sized) window; controls are tapped as a user sees them.
 */
public abstract class MineTest extends ShopTest {

    /**
     * The program's main screen, set by openMineTab and null until then.
     */
    protected MainActivity main;

    /** Logs the seed member in (when asked) and opens the program on its mine tab. */
    protected MineFragment openMineTab(boolean loggedIn) {
        // Logging in before startup lets the program open already logged in.
        if (loggedIn) {
            login(MOBILE, PASSWORD);
        }
        main = startProgram();
        Fragment shown = tab(main, MainActivity.TAB_MINE);
        // Screens started while the program opens are discarded, so they are not taken for one a
        // later click starts.
        drainStarted(main);
        return (MineFragment) shown;
    }

    /** Clicks the service of the mine tab's grid that has this name; gives the screen it starts. */
    protected Intent clickService(MineFragment mine, int name) {
        // Only the grid's laid-out children are searched, so a service scrolled out of the grid is
        // not found.
        RecyclerView grid = mine.getView().findViewById(R.id.rv_service_list);
        String text = main.getString(name);
        for (int i = 0; i < grid.getChildCount(); i++) {
            // Each cell's label is its first non-empty TextView, found depth first.
            TextView label = findText(grid.getChildAt(i));
            if (label != null && text.equals(label.getText().toString())) {
                press(grid.getChildAt(i));
                return shadowOf(main).getNextStartedActivity();
            }
        }
        // No cell carries this label, so the test fails here.
        throw new AssertionError("no service " + text);
    }

    /** The member as the server now holds it. */
    protected static MemberBean memberOnServer() {
        Answer<MemberBean> answer = new Answer<>();
        new MemberModel2().getMemberInfo(answer);
        // await blocks until the model's callback answers, then returns its value.
        return answer.await();
    }

    /** Starts the screen an intent names, as the system would. */
    protected static <T extends Activity> T start(Class<T> screen, Intent intent) {
        // The intent must be non-null and name exactly this class, or the test fails before the
        // screen is built.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // setup takes the screen through create, start and resume, and makes it visible.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        settle();
        // Starts queued while the screen opens are dropped, as in openMineTab.
        drainStarted(activity);
        return activity;
    }

    /** Forgets the screens started so far (the next one looked for is one a click starts). */
    protected static void drainStarted(Activity a) {
        // Each call removes one queued intent, and the loop stops when none is left.
        while (shadowOf(a).getNextStartedActivity() != null) {
        }
    }

    protected static String text(Activity a, int id) {
        // Fails with a ClassCastException if the id does not name a TextView.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Lets a frame pass, so that the lists lay out what they were given. */
    protected static void frame() {
        // Advancing the clock by 50 ms runs the work posted or due in that time, such as layout.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        settle();
    }

    /** Lets a pager slide to the page it was set to: it slides on drawn frames, which Robolectric doesn't draw. */
    protected static void slide(ViewPager pager) {
        // Forty steps of 16 ms give 640 ms in all, and at each step computeScroll moves the pager
        // by the time its scroller has seen pass.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            pager.computeScroll();
        }
        settle();
    }

    /** Whether a view or one of its children shows this text (after a frame). */
    protected static boolean shows(android.view.View v, String text) {
        frame();
        return holds(v, text);
    }

    private static boolean holds(android.view.View v, String text) {
        // A view that is not visible hides its whole subtree, so nothing under it counts.
        if (v.getVisibility() != android.view.View.VISIBLE) {
            return false;
        }
        // The match needs the whole text to be equal; a text that only contains it does not count.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
            return true;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                if (holds(((android.view.ViewGroup) v).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the row of a list that shows this text. */
    protected static void clickRow(RecyclerView list, String text) {
        frame();
        // Only attached children are searched, and the first child whose subtree shows the text is
        // pressed.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (holds(list.getChildAt(i), text)) {
                press(list.getChildAt(i));
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static TextView findText(android.view.View v) {
        // The view passed in is returned even when its text is empty. A child is returned only if
        // it holds text, and the search goes on past empty ones.
        if (v instanceof TextView) {
            return (TextView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                TextView t = findText(((android.view.ViewGroup) v).getChildAt(i));
                if (t != null && t.getText().length() > 0) {
                    return t;
                }
            }
        }
        return null;
    }
}
