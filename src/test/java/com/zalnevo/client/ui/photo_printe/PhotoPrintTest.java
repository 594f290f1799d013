package com.zalnevo.client.ui.photo_printe;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.yalantis.ucrop.UCrop;
import com.zalnevo.c.R;
import com.zalnevo.c.ui.codescaner.ScannerCodeActivity;
import com.zalnevo.test.ShopTest;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

public class PhotoPrintTest extends ShopTest {

    @Before
    public void sounds() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    @Test
    public void probe() throws Exception {
        login(MOBILE, PASSWORD);
        ScannerCodeActivity scanner = Robolectric.buildActivity(ScannerCodeActivity.class).setup().get();
        scanner.onScanQRCodeSuccess("6900000000061");
        settle();
        PhotoPrintActivity screen = Robolectric.buildActivity(PhotoPrintActivity.class, shadowOf(scanner).getNextStartedActivity()).setup().get();
        settle();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        screen.findViewById(R.id.iv_photo_print_bg).performClick();
        settle();
        Dialog chooser = ShadowDialog.getLatestDialog();
        chooser.findViewById(R.id.tv_from_gallery).performClick();
        Intent gallery = shadowOf(screen).getNextStartedActivityForResult().intent;
        System.out.println("GALLERY " + gallery);
        File photo = File.createTempFile("photo", ".jpg");
        shadowOf(screen).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        Intent crop = shadowOf(screen).getNextStartedActivityForResult().intent;
        System.out.println("CROP " + crop + " " + crop.getExtras());
        File cropped = File.createTempFile("cropped", ".jpg");
        shadowOf(screen).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(cropped)));
        settle();
        Thread.sleep(3100);
        System.out.println("DBG w " + screen.findViewById(R.id.rl_img).getWidth() + " h " + screen.findViewById(R.id.rl_img).getHeight() + " ext " + android.os.Environment.getExternalStorageDirectory() + " " + android.os.Environment.getExternalStorageDirectory().exists() + " path " + org.robolectric.util.ReflectionHelpers.getField(screen, "imagePath") + " now " + System.currentTimeMillis() + " last " + ((java.util.Date) org.robolectric.util.ReflectionHelpers.getField(screen, "lastClickTime")).getTime());
        screen.findViewById(R.id.tv_send).performClick();
        settle();
        Intent nx = shadowOf(screen).getNextStartedActivity();
        java.util.ArrayList<String> texts = new java.util.ArrayList<>();
        System.out.println("REMARK " + nx.getStringExtra("photo_remark"));
        com.zalnevo.app.ui.order.OrderInputActivity o = Robolectric.buildActivity(com.zalnevo.app.ui.order.OrderInputActivity.class, nx).setup().get(); settle();
        com.zalnevo.c.ui.cart.CartTest.dumpTexts(o.getWindow().getDecorView(), texts); System.out.println("TEXTS " + texts);
        o.findViewById(R.id.tv_submit).performClick(); settle(); Intent n2 = shadowOf(o).getNextStartedActivity(); System.out.println("NEXT2 " + n2 + " " + (n2 == null ? null : n2.getExtras()) + " toast " + ShadowToast.getTextOfLatestToast());
        System.out.println("NEXT " + nx + " " + (nx == null ? null : nx.getExtras()) + " toast " + ShadowToast.getTextOfLatestToast());
    }
}
