/*
 * Opens the gallery at once and copies each image the user picks into the app cache through
 * addCopy. It answers with the passed-in paths plus the new ones, under the same extra key
 * PhotoPickerHelper used to pass the list and the maximum in.
 */
package com.zalnevo.c.internal.widget.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Picks photos through the system gallery and answers with the chosen files' paths, added to
 * those passed in, at most MAX_COUNT.
 */
public class PhotoPickerActivity extends Activity {

    private static final int PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A recreated activity already has the gallery request pending, so the request is not sent
        // twice.
        if (savedInstanceState != null) return;
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), PICK);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // On cancel no list is returned, and the caller keeps what it had.
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ArrayList<String> photos = getIntent().getStringArrayListExtra(PhotoPickerHelper.EXTRA_SELECTED_PHOTOS);
        photos = photos == null ? new ArrayList<String>() : new ArrayList<>(photos);
        // max defaults to 9. A list that starts over it, or that the single-pick path pushes over
        // it, loses its newest entries in the trim just before setResult.
        int max = getIntent().getIntExtra(PhotoPickerHelper.EXTRA_MAX_COUNT, 9);
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                // The loop stops once the list holds max paths; e.g. 7 passed in, max 9 and 4
                // picked copies only the first 2.
                for (int i = 0; i < clip.getItemCount() && photos.size() < max; i++) {
                    addCopy(photos, clip.getItemAt(i).getUri());
                }
            } else if (data.getData() != null) {
                addCopy(photos, data.getData());
            }
        }
        while (photos.size() > max) photos.remove(photos.size() - 1);
        setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPickerHelper.EXTRA_SELECTED_PHOTOS, photos));
        finish();
    }

    /**
     * The chosen content is copied to a file of the app, so callers get a plain path.
     */
    private void addCopy(ArrayList<String> photos, Uri uri) {
        File file = newPhotoFile();
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) > 0) out.write(buffer, 0, n);
            photos.add(file.getAbsolutePath());
        } catch (IOException e) {
            // A failed copy is logged and its path is left out.
            e.printStackTrace();
        }
    }

    private File newPhotoFile() {
        File dir = new File(getCacheDir(), "photos");
        dir.mkdirs();
        // The name joins the time with the number of files already in the folder, e.g. 3 files
        // give a name ending in _3.jpg. Each copy adds a file, so two copies made in the same
        // millisecond still get different names.
        return new File(dir, System.currentTimeMillis() + "_" + dir.list().length + ".jpg");
    }
}
