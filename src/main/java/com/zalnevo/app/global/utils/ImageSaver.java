/*
 * A Runnable that does the same Glide download and BitmapUtils.saveBitmap step as
 * BitmapUtils.saveImage, but reports through a callback instead of a return value: onSaved when a
 * file was written, otherwise onFailed.
 */
package com.zalnevo.app.global.utils;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;

/**
 * Downloads an image and saves it to the gallery when run (off the main thread); the callback is
 * called on the running thread.
 */
public class ImageSaver implements Runnable {

    public interface ImageSaveCallback {
        void onSaved(Bitmap bitmap);

        void onFailed();
    }

    private final Context context;
    private final String imageUrl;
    private final ImageSaveCallback callback;

    public ImageSaver(Context context, String imageUrl, ImageSaveCallback callback) {
        // Keeping the application context means a pending task does not hold on to an activity.
        this.context = context.getApplicationContext();
        this.imageUrl = imageUrl;
        this.callback = callback;
    }

    @Override
    public void run() {
        try {
            // get() waits until the whole image has loaded.
            Bitmap bitmap = Glide.with(context).load(imageUrl).asBitmap()
                    .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL).get();
            if (BitmapUtils.saveBitmap(context, bitmap) != null) {
                callback.onSaved(bitmap);
                return;
            }
        } catch (Exception e) {
            // reported below
        }
        // Reached when saveBitmap returns null or when anything in the try block throws.
        callback.onFailed();
    }
}
