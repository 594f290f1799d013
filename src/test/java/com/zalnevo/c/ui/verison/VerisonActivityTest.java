/*
 * Robolectric tests start the program against the version release ShopServer serves and check the
 * update prompt MainActivity opens. A soft update can be left and is not offered again on the next
 * start; a forced one cannot be left and comes back on every start. ShopServer.releaseVersion
 * takes the offered version and the version below which the update is forced. The seeded release
 * offers 235 and forces only below 200, so the installed 234 gets the soft prompt. prompted()
 * drains the application's started activities to tell whether the prompt was started.
 */
package com.zalnevo.c.ui.verison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.app.ui.login.LoginActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.internal.widget.dialog.NewerCouponDialogFragment;
import com.zalnevo.test.ShopTest;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import server.ShopServer;

/** The update prompt that MainActivity opens when the server names a newer version than the installed one (234). */
public class VerisonActivityTest extends ShopTest {

    /** Whether the program's start opened the update prompt. */
    private static boolean prompted() {
        // Each call takes one intent off the application's queue, so the loop leaves the queue
        // empty whatever it returns.
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            if (VerisonActivity.class.getName().equals(next.getComponent().getClassName())) {
                return true;
            }
        }
        return false;
    }

    private static String text(VerisonActivity prompt, int id) {
        return ((TextView) prompt.findViewById(id)).getText().toString();
    }

    @Test
    public void softUpdateIsOfferedOnceAndCanBeLeft() {
        startProgram();
        VerisonActivity prompt = follow(VerisonActivity.class); // the server offers 235, forcing only below 200
        assertEquals("New version", text(prompt, R.id.tv_title1));
        assertEquals("Faster checkout", text(prompt, R.id.tv_content));

        // The right button starts an ACTION_VIEW intent on the download address the server gave.
        tap(prompt.findViewById(R.id.tv_right));
        Intent download = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/download/app.apk", download.getDataString());

        assertEquals(View.VISIBLE, prompt.findViewById(R.id.tv_left).getVisibility());
        // The left button, visible only for a soft update, closes the prompt.
        tap(prompt.findViewById(R.id.tv_left));
        assertTrue(prompt.isFinishing());

        MainActivity again = startProgram();
        // On the second start the same version is not prompted again, so a version left once stays
        // left.
        assertFalse("the same version is offered again", prompted());
        // the start goes on to the gray modules: no promotion among them, so a guest is offered the new-member coupon
        NewerCouponDialogFragment coupon =
                (NewerCouponDialogFragment) again.getSupportFragmentManager().findFragmentByTag("DIALOG_NEWCOUPON");
        // As a guest, tapping the coupon starts the login screen.
        tap(coupon.getView().findViewById(R.id.iv_coupon));
        assertEquals(LoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void forcedUpdateCannotBeLeftAndComesBackOnEveryStart() {
        // Offers 300 and forces everything below 300, which covers the installed version.
        ShopServer.releaseVersion("300", "300");
        try {
            startProgram();
            VerisonActivity prompt = follow(VerisonActivity.class);

            assertEquals(View.GONE, prompt.findViewById(R.id.tv_left).getVisibility());
            // Back is swallowed, so the forced prompt stays open.
            prompt.onBackPressed();
            assertFalse(prompt.isFinishing());
            tap(prompt.findViewById(R.id.tv_right));
            assertEquals(Intent.ACTION_VIEW, shadowOf(prompt).getNextStartedActivity().getAction());

            startProgram();
            follow(VerisonActivity.class);
        } finally {
            // Restored in finally, so later tests see the seeded release even when an assertion
            // fails.
            ShopServer.releaseVersion("235", "200"); // as seeded
        }
    }
}
