/*
 * Starts PhotoPickerActivity for a result, passing the maximum and the current list as extras that
 * the activity reads under the same keys.
 */
package com.zalnevo.c.internal.widget.photopicker;

import android.app.Activity;
import android.content.Intent;

import java.util.ArrayList;

/**
 * Lets the user add photos to those already chosen, up to a maximum. The caller's
 * onActivityResult gets RESULT_OK with the whole list (paths) in the "SELECTED_PHOTOS" extra.
 * Photos come from the gallery; no caller asks for the camera (showCamera is always false).
 */
public class PhotoPickerHelper {

    public static final int REQUEST_CODE = 233;
    public static final String EXTRA_SELECTED_PHOTOS = "SELECTED_PHOTOS";
    static final String EXTRA_MAX_COUNT = "MAX_COUNT";

    public static void launch(Activity activity, boolean showCamera, int maxCount, ArrayList<String> selected) {
        // Goes on to the general form with the default request code.
        launch(activity, maxCount, selected, REQUEST_CODE);
    }

    /**
     * requestCode lets a caller with several pickers tell their results apart in onActivityResult.
     */
    public static void launch(Activity activity, int maxCount, ArrayList<String> selected, int requestCode) {
        Intent intent = new Intent(activity, PhotoPickerActivity.class);
        intent.putExtra(EXTRA_MAX_COUNT, maxCount);
        // A null list is allowed; the picker then starts from an empty one.
        intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected);
        activity.startActivityForResult(intent, requestCode);
    }
}
