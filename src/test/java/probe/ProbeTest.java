package probe;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import server.ShopServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = ProbeTest.App.class)
public class ProbeTest {
    static long beforeClassAt, appAt;
    static String propAtApp;
    static ShopServer server;
    public static class App extends Application {
        @Override public void onCreate() { super.onCreate(); appAt = System.nanoTime(); propAtApp = System.getProperty("shop.server"); }
    }
    @BeforeClass public static void start() {
        beforeClassAt = System.nanoTime();
        if (server == null) { server = ShopServer.start(0); System.setProperty("shop.server", server.baseUrl()); }
    }
    @Test public void order() throws Exception {
        System.out.println("PROBE loader=" + ShopServer.class.getClassLoader() + " prop=" + propAtApp + " before=" + (appAt > beforeClassAt));
        assertNotNull(propAtApp);
        final boolean[] got = new boolean[1];
        final Handler h = new Handler(Looper.getMainLooper());
        new Thread(() -> { try { Thread.sleep(200);} catch (Exception e) {} h.post(() -> got[0] = true); }).start();
        long end = System.currentTimeMillis() + 5000;
        while (!got[0] && System.currentTimeMillis() < end) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(5); }
        assertTrue(got[0]);
    }
    @Test public void second() { System.out.println("PROBE2 prop=" + propAtApp + " server=" + server.baseUrl()); }
}
