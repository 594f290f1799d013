/*
 * Prepares bitmaps for sharing and saving. toShareBitmap shrinks wide images to the screen width,
 * and captureView renders a laid-out view. saveImage loads an image at full size through Glide and
 * hands it to saveBitmap, which writes a JPEG named by the current time into the public Pictures
 * folder and then broadcasts a media scan. ImageSaver uses the same saveBitmap step.
 */
package com.zalnevo.app.global.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Bitmaps for sharing: scaled to the screen, drawn from views, saved to the gallery.
 */
public class BitmapUtils {

    /**
     * The bitmap scaled down to the screen width when it is wider.
     */
    public static Bitmap toShareBitmap(Bitmap bitmap) {
        int maxWidth = ScreenUtils.getScreenWidth();
        if (bitmap == null || bitmap.getWidth() <= maxWidth) {
            return bitmap;
        }
        // The long cast keeps height times maxWidth from overflowing int; a 2160x1440 bitmap on a
        // 1080 px screen becomes 1080x720.
        int height = (int) ((long) bitmap.getHeight() * maxWidth / bitmap.getWidth());
        return Bitmap.createScaledBitmap(bitmap, maxWidth, height, true);
    }

    /**
     * Draws a laid-out view into a new bitmap of its size.
     */
    public static Bitmap captureView(View view) {
        // The view must have a non-zero width and height, because createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Downloads the image and saves it as JPEG in the public Pictures folder, then tells the media
     * scanner. Blocks: call it off the main thread. Returns whether it was saved.
     */
    public static boolean saveImage(Context context, String imageUrl) {
        try {
            Bitmap bitmap = Glide.with(context).load(imageUrl).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            // Any failure, in the download or in the write, ends in false.
            return saveBitmap(context, bitmap) != null;
        } catch (Exception e) {
            return false;
        }
    }

    static File saveBitmap(Context context, Bitmap bitmap) throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // A null return means the folder could not be created, and saveImage and ImageSaver treat
        // it as failure.
        if (!dir.exists() && !dir.mkdirs()) {
            return null;
        }
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The JPEG is written at quality 100, and the stream is closed before the scan
            // broadcast is sent.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The scan broadcast makes the new file show up in gallery apps.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return file;
    }
}
