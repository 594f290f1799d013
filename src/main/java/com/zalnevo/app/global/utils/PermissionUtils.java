/*
 * Wraps the support library's runtime permission calls: isPermissionDenied checks one permission,
 * the two requestPermissions overloads start a request from an activity or from a fragment, and
 * handlePermissionResult reads the grant array that comes back in the result callback.
 */
package com.zalnevo.app.global.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Runtime permission checks and requests.
 */
public class PermissionUtils {

    public static boolean isPermissionDenied(Context context, String permission) {
        // Any state other than PERMISSION_GRANTED counts as denied, so true means the permission
        // still has to be requested.
        return ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED;
    }

    public static void requestPermissions(Activity activity, int requestCode, String[] permissions) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    public static void requestPermissions(Fragment fragment, int requestCode, String[] permissions) {
        // The fragment's own onRequestPermissionsResult receives the result of this request, not
        // the activity's.
        fragment.requestPermissions(permissions, requestCode);
    }

    /**
     * True when every requested permission was granted.
     */
    public static boolean handlePermissionResult(Context context, String[] permissions, int[] grantResults) {
        // A null or empty array counts as not granted, so the loop below cannot return true for
        // zero results.
        if (grantResults == null || grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
