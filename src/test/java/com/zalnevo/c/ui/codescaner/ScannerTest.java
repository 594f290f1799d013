/*
 * Feeds codes straight to the scanner screen's onScanQRCodeSuccess and checks which screen the
 * routing starts. Codes lead to goods, an order, a web page, coupons or a health report, or to the
 * login screen when a code needs a member and none is logged in. An unknown code shows the
 * server's message in a dialog instead. The routing test keeps the home tab's view in the home
 * field and reopens the scanner from its scan icon for every code, while the other tests build the
 * scanner on its own. The album test grants storage reading first, so the picker opens without a
 * permission prompt.
 */
package com.zalnevo.c.ui.codescaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.view.View;

import com.zalnevo.app.ui.order.OrderInputActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.test.ShopTest;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

/** A code scanned on the home tab's scanner reaches the router as the scanner's delegate hands it on, and goes where it names. */
public class ScannerTest extends ShopTest {

    @Before
    public void sounds() {
        // Every media source gets an empty MediaInfo, so the shadow MediaPlayer accepts whatever
        // sound the scanner sets up.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * This field is set by the routing test before scan() is first called; the other tests never
     * call scan().
     */
    private View home;

    /** Scans the code on the scanner that the home tab's scan icon opens; gives the screen the router opened. */
    private Intent scan(String code) {
        tap(home.findViewById(R.id.iv_scan));
        // follow takes the scanner that the scan icon just started, and the code is routed from
        // there.
        return routed(follow(ScannerCodeActivity.class), code);
    }

    /** The scanner's delegate hands the code on: the screen the router opened, or null. */
    private static Intent routed(ScannerCodeActivity scanner, String code) {
        scanner.onScanQRCodeSuccess(code);
        settle();
        // getNextStartedActivity removes the intent it returns, so each call gives only the screen
        // this code started, or null when none started.
        return shadowOf(scanner).getNextStartedActivity();
    }

    private static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void codesAreRoutedToGoodsOrdersWebPagesCouponsAndHealthReports() {
        // The member logs in first, because the coupon code C71 needs one.
        login(MOBILE, PASSWORD);
        home = tab(startProgram(), MainActivity.TAB_HOME).getView();
        Intent goods = scan("6900000000011");
        assertEquals("com.zalnevo.c.ui.goods.CommonGoodsDetailsActivity", screen(goods));
        Intent order = scan("6900000000041"); // a code that orders its goods at once
        assertEquals(OrderInputActivity.class.getName(), screen(order));
        // The order input type must be 5, and the scanned code must travel with the intent as
        // goods_qr_code.
        assertEquals(5, order.getIntExtra(OrderInputActivity.ORDER_INPUT_TYPE_KEY, -1));
        assertEquals("6900000000041", order.getStringExtra("goods_qr_code"));
        // the photo print code: PhotoPrintTest follows it
        Intent web = scan("https://shop.example/news");
        assertEquals("com.zalnevo.c.ui.web.WebActivity", screen(web));
        assertEquals("com.zalnevo.c.ui.mine.coupons.CouponsActivity", screen(scan("C71")));
        assertEquals("com.zalnevo.client.ui.health.HealthDetailActivity", screen(scan("BMI001")));
    }

    @Test
    public void anUnknownCodeShowsTheServersMessage() {
        ScannerCodeActivity scanner = Robolectric.setupActivity(ScannerCodeActivity.class);
        routed(scanner, "nothing");
        DialogFragment dialog = (DialogFragment) scanner.getSupportFragmentManager().findFragmentByTag("DIALOG_SCANNER");
        assertEquals("no goods with bar code nothing", text(dialog.getDialog().getWindow().getDecorView(), R.id.tv_title1));
        // The scanner stays open behind the dialog.
        assertFalse(scanner.isFinishing());
    }

    @Test
    public void aCodeThatNeedsLoginAsksForItFirst() {
        Intent login = routed(Robolectric.setupActivity(ScannerCodeActivity.class), "C71");
        // With no member logged in, C71 leads to the login screen instead of the coupons.
        assertEquals("com.zalnevo.app.ui.login.LoginActivity", screen(login));
    }

    @Test
    public void theAlbumButtonOpensThePicturesToPickACodeFrom() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ScannerCodeActivity scanner = Robolectric.setupActivity(ScannerCodeActivity.class);
        tap(scanner.findViewById(R.id.iv_album));
        Intent picker = shadowOf(scanner).getNextStartedActivity();
        assertNotNull(picker);
        assertEquals(Intent.ACTION_PICK, picker.getAction());
    }
}
