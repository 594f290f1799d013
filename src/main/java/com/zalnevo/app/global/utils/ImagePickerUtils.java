/*
 * Launches the camera or the gallery for a result. The camera writes to a fixed camera_photo.jpg
 * in the external cache, or in the internal cache when there is no external one, and each capture
 * overwrites the same file. getCropFile gives the fixed crop target. The Output-named getters and
 * openAlbum just forward.
 */
package com.zalnevo.app.global.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.zalnevo.c.application.DqgApplication;

import java.io.File;

/**
 * Takes a photo with the camera or picks one from the gallery; the camera photo and the crop
 * result have fixed files in the app's cache.
 */
public class ImagePickerUtils {

    public static File getCameraFile() {
        return new File(cacheDir(), "camera_photo.jpg");
    }

    public static File getCropFile() {
        return new File(cacheDir(), "crop_photo.jpg");
    }

    public static File getCameraOutputFile() {
        return getCameraFile();
    }

    public static File getCropOutputFile() {
        return getCropFile();
    }

    public static void openCamera(Activity activity, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo goes to this file, so after the result comes back to onActivityResult with
        // requestCode, read it from getCameraFile rather than from the returned intent.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(getCameraFile()));
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    public static void openAlbum(Activity activity, int requestCode) {
        openGallery(activity, requestCode);
    }

    private static File cacheDir() {
        File dir = DqgApplication.getAppContext().getExternalCacheDir();
        // getExternalCacheDir returns null when shared storage is unavailable, which is why there
        // is a fallback.
        return dir != null ? dir : DqgApplication.getAppContext().getCacheDir();
    }
}
