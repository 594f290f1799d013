package com.zalnevo.c.ui.verison;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import org.junit.Test;
import org.robolectric.Robolectric;

import server.ShopServer;

/** The update prompt that MainActivity opens when the server names a newer version than the installed one (234). */
public class VerisonActivityTest extends ShopTest {

    /** Starts the main screen and gives the update prompt that its version check opened, or null. */
    private static Intent promptOnStart() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        settle();
        for (Intent next; (next = shadowOf(main).getNextStartedActivity()) != null; ) {
            if (VerisonActivity.class.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    private static String text(VerisonActivity prompt, int id) {
        return ((TextView) prompt.findViewById(id)).getText().toString();
    }

    @Test
    public void softUpdateIsOfferedOnceAndCanBeLeft() {
        Intent open = promptOnStart(); // the server offers 235, forcing only below 200
        assertNotNull(open);
        VerisonActivity prompt = Robolectric.buildActivity(VerisonActivity.class, open).setup().get();
        assertEquals("New version", text(prompt, R.id.tv_title1));
        assertEquals("Faster checkout", text(prompt, R.id.tv_content));

        prompt.findViewById(R.id.tv_right).performClick();
        Intent download = shadowOf(prompt).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://example.com/download/app.apk", download.getDataString());

        assertEquals(View.VISIBLE, prompt.findViewById(R.id.tv_left).getVisibility());
        prompt.findViewById(R.id.tv_left).performClick();
        assertTrue(prompt.isFinishing());

        assertNull("the same version is offered again", promptOnStart());
    }

    @Test
    public void forcedUpdateCannotBeLeftAndComesBackOnEveryStart() {
        ShopServer.releaseVersion("300", "300");
        try {
            VerisonActivity prompt = Robolectric.buildActivity(VerisonActivity.class, promptOnStart()).setup().get();

            assertEquals(View.GONE, prompt.findViewById(R.id.tv_left).getVisibility());
            prompt.onBackPressed();
            assertFalse(prompt.isFinishing());
            prompt.findViewById(R.id.tv_right).performClick();
            assertEquals(Intent.ACTION_VIEW, shadowOf(prompt).getNextStartedActivity().getAction());

            assertNotNull(promptOnStart());
        } finally {
            ShopServer.releaseVersion("235", "200"); // as seeded
        }
    }
}
