/*
 * Exercises the AR screens: the play screen, reached from the main screen's location tab through
 * the back key, and the scan screen with its scan fragment. On the play screen the test calls the
 * scene's callbacks itself, in the order the screen needs. splashStop hides the loading image,
 * getGoodsId passes the recognised goods, and goGoodsDetail then opens the goods page.
 */
package com.zalnevo.c.ui.ar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

public class ArTest extends ShopTest {

    /**
     * From the program's start: the back key on the cart tab that the location tab opened starts the
     * AR play screen. The scene (Unity, a stand-in here that runs none, so the test speaks for it)
     * starts the camera, recognises goods 1 and asks for its page: the goods page opens.
     */
    @Test
    public void arPlayOpensTheGoodsRecognised() throws InterruptedException {
        MainActivity main = startProgram();
        // no caller sends the location tab: given to the running main screen as MainActivity.start builds it
        ReflectionHelpers.callInstanceMethod(main, "onNewIntent", ClassParameter.from(Intent.class,
                new Intent(main, MainActivity.class).putExtra(MainActivity.EXTRA_TAB, MainActivity.TAB_LOCATION)));
        // The tab extra reaches onNewIntent by reflection because that method is protected; on the
        // location tab the back key starts the AR play screen.
        main.onBackPressed();
        ArPlayActivity ar = follow(ArPlayActivity.class);
        View loading = ar.findViewById(R.id.iv_loading);
        assertEquals(View.VISIBLE, loading.getVisibility());
        waitFor(() -> ((ImageView) loading).getDrawable() != null); // its picture loaded as a GIF
        // The loading image hides only after the main looper has run 200 ms of posted work.
        ar.splashStop("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(View.GONE, loading.getVisibility());

        ar.getGoodsId("1");
        settle();
        // 1100 ms is just over that one second, and it is slept in real time rather than advanced
        // on the looper.
        Thread.sleep(1100); // the screen takes one request a second
        ar.goGoodsDetail("");
        Intent goods = shadowOf(ar).getNextStartedActivity();
        assertTrue(goods.getComponent().getClassName().endsWith("GoodsDetailsActivity"));
        // The play screen finishes itself once it has started the goods page.
        assertTrue(ar.isFinishing());
    }

    /** The AR scan: its camera preview screen shows the scan page. */
    @Test
    public void arScanShowsThePreview() {
        ScanerCodeArActivity scan = Robolectric.buildActivity(ScanerCodeArActivity.class).setup().get();
        settle();
        assertTrue(scan.getSupportFragmentManager().findFragmentById(R.id.fl_scan_content) instanceof ScanerCodeFragment);
    }
}
