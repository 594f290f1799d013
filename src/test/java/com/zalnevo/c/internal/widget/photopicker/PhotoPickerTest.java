/*
 * Launches the photo picker from a bare activity with one photo chosen before and a maximum of 2,
 * answers its gallery request with two photos, and checks the list it returns.
 */
package com.zalnevo.c.internal.widget.photopicker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;

import com.zalnevo.test.ShopTest;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

/** Adding photos to a refund or a review: the gallery's choice joins the photos chosen before, up to the screen's maximum. */
public class PhotoPickerTest extends ShopTest {

    @Test
    public void galleryPhotosJoinThoseChosenBeforeUpToTheMaximum() {
        Activity screen = Robolectric.setupActivity(Activity.class);
        PhotoPickerHelper.launch(screen, false, 2, new ArrayList<>(Arrays.asList("/photos/before.jpg")));
        ShadowActivity.IntentForResult open = shadowOf(screen).getNextStartedActivityForResult();
        // The picker is built from the intent launch started, and on start it asks the gallery.
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, open.intent).setup().get();
        ShadowActivity.IntentForResult gallery = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, gallery.intent.getAction());

        // the member picks two photos in the gallery
        Uri first = Uri.parse("content://media/external/images/media/1");
        Uri second = Uri.parse("content://media/external/images/media/2");
        // The content resolver serves these bytes for the two URIs, 3 bytes for the first and 1
        // for the second.
        shadowOf(picker.getContentResolver()).registerInputStream(first, new ByteArrayInputStream(new byte[] {1, 2, 3}));
        shadowOf(picker.getContentResolver()).registerInputStream(second, new ByteArrayInputStream(new byte[] {4}));
        ClipData chosen = ClipData.newRawUri("photos", first);
        chosen.addItem(new ClipData.Item(second));
        Intent answer = new Intent();
        answer.setClipData(chosen);
        // Hands the gallery's answer to the picker as its activity result.
        shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, answer);

        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        ArrayList<String> photos = shadowOf(picker).getResultIntent().getStringArrayListExtra(PhotoPickerHelper.EXTRA_SELECTED_PHOTOS);
        // One before and two picked make 3, over the maximum of 2, so only the first gallery photo
        // joins.
        assertEquals(2, photos.size());
        assertEquals("/photos/before.jpg", photos.get(0));
        // The copied file has the first URI's 3 bytes, which shows the second photo was the one
        // left out.
        assertEquals(3, new File(photos.get(1)).length());
    }
}
