/*
 * Collects a list and an index and hands them to PhotoPagerActivity through intent extras whose
 * keys both classes share. Without setPhotos it opens an empty viewer at index 0.
 */
package com.zalnevo.c.internal.widget.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

/**
 * Opens the full-screen viewer on a list of photos (urls or paths), at a given one:
 * PhotoPicker.builder().setPhotos(list).setCurrentItem(i).start(activity).
 */
public class PhotoPicker {

    static final String EXTRA_PHOTOS = "PHOTOS";
    static final String EXTRA_CURRENT_ITEM = "CURRENT_ITEM";

    private ArrayList<String> photos = new ArrayList<>();
    private int currentItem;

    public static PhotoPicker builder() {
        return new PhotoPicker();
    }

    public PhotoPicker setPhotos(List<String> photos) {
        // A copy, since the extra needs an ArrayList and later changes to the caller's list then
        // do not reach the viewer; a null list throws.
        this.photos = new ArrayList<>(photos);
        return this;
    }

    public PhotoPicker setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        return this;
    }

    public void start(Activity activity) {
        Intent intent = new Intent(activity, PhotoPagerActivity.class);
        intent.putStringArrayListExtra(EXTRA_PHOTOS, photos);
        intent.putExtra(EXTRA_CURRENT_ITEM, currentItem);
        activity.startActivity(intent);
    }
}
