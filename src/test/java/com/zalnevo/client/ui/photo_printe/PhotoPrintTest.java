/*
 * Robolectric tests of photo print: a scanned code opens PhotoPrintActivity, the user picks and
 * crops a photo, it is sent, and an order is placed and paid. printScreen feeds a fixed code to
 * the scanner's success callback and follows to the print screen. printedPhotos asks MemberModel2
 * for the member's print count and waits on an Answer until it comes. The gallery and crop screens
 * are started for a result and answered by hand with receiveResult, because Robolectric launches
 * neither.
 */
package com.zalnevo.client.ui.photo_printe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.yalantis.ucrop.UCrop;
import com.zalnevo.app.model.MemberModel2;
import com.zalnevo.app.ui.order.OrderInputActivity;
import com.zalnevo.c.MainActivity;
import com.zalnevo.c.R;
import com.zalnevo.c.model.data.entity.PrintPhotoCountBean;
import com.zalnevo.c.ui.cart.CartTest;
import com.zalnevo.c.ui.codescaner.ScannerCodeActivity;
import com.zalnevo.c.ui.flashbuy.check.DiTuiPayResultActivity;
import com.zalnevo.test.ShopTest;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/** Photo print, from the print kiosk's code scanned on the home tab to the paid order. */
public class PhotoPrintTest extends ShopTest {

    @Before
    public void sounds() {
        // Every MediaPlayer source gets empty media info, so the screens' sounds can be prepared
        // under Robolectric, which needs info for each source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** The photo print screen that the scanner opens for the kiosk's code. */
    static PhotoPrintActivity printScreen(ScannerCodeActivity scanner) {
        scanner.onScanQRCodeSuccess("6900000000061");
        return follow(PhotoPrintActivity.class);
    }

    static int printedPhotos() {
        Answer<PrintPhotoCountBean> count = new Answer<>();
        new MemberModel2().getPrintPhotoCount(count);
        // await blocks until getPrintPhotoCount delivers to the Answer, and only the
        // already-printed count is returned.
        return count.await().getAlreadyCounts();
    }

    @Test
    public void aChosenPhotoIsUploadedAndOrderedForPrinting() throws Exception {
        // from the program's start: the home tab's scan icon, the kiosk's code
        login(MOBILE, PASSWORD);
        tap(tab(startProgram(), MainActivity.TAB_HOME).getView().findViewById(R.id.iv_scan));
        PhotoPrintActivity screen = printScreen(follow(ScannerCodeActivity.class));
        // The count is read before sending, so the later check is relative: one more than whatever
        // the account already had.
        int printed = printedPhotos();
        // Camera and storage permissions are granted before the background is tapped.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(screen.findViewById(R.id.iv_photo_print_bg));
        settle();
        // The latest dialog is the source chooser, and its gallery row is tapped.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_from_gallery));
        // the gallery, then the crop screen, answer as the user's choices would
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        // The gallery answers with an empty temporary jpg. The screen then starts the crop screen,
        // whose answer carries the cropped file in UCrop.EXTRA_OUTPUT_URI.
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(File.createTempFile("photo", ".jpg"))));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(File.createTempFile("cropped", ".jpg"))));
        settle();
        Thread.sleep(3100); // the screen refuses a send within 3 s of the last one (its start counts)
        tap(screen.findViewById(R.id.tv_send));
        settle();
        assertEquals(printed + 1, printedPhotos());

        OrderInputActivity input = follow(OrderInputActivity.class);
        // The order input screen gets type 5 and the same code the scanner was given.
        assertEquals(5, input.getIntent().getIntExtra(OrderInputActivity.ORDER_INPUT_TYPE_KEY, -1));
        assertEquals("6900000000061", input.getIntent().getStringExtra("goods_qr_code"));
        java.util.ArrayList<String> shown = new java.util.ArrayList<>();
        CartTest.texts(input.findViewById(R.id.lv_list), shown);
        assertTrue(shown.contains("Photo print"));
        tap(input.findViewById(R.id.tv_submit)); // the member's value card pays the 2.00
        settle();
        Intent result = shadowOf(input).getNextStartedActivity();
        assertEquals(DiTuiPayResultActivity.class.getName(), result.getComponent().getClassName());
        // Paying leads to the pay result screen in its print mode.
        assertEquals(DiTuiPayResultActivity.RESULT_TYPE_PRINT, result.getIntExtra(DiTuiPayResultActivity.EXTRA_RESULT_TYPE, -1));
    }

    @Test
    public void nothingIsSentWithoutAPhoto() {
        login(MOBILE, PASSWORD);
        // The scanner is set up alone, without the home tab, since only the refusal is checked.
        PhotoPrintActivity screen = printScreen(Robolectric.setupActivity(ScannerCodeActivity.class));
        tap(screen.findViewById(R.id.tv_send));
        settle();
        assertEquals("请先选择照片", ShadowToast.getTextOfLatestToast());
        // Besides the toast, nothing is started.
        assertEquals(null, shadowOf(screen).getNextStartedActivity());
    }
}
