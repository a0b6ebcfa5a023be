/*
 * Test helper that stands in for the user's answer to a permission request and routes it back into
 * the activity.
 */
package com.ralvavio.adimov.ipwepcamplayer;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import java.util.Arrays;

/** Answers an activity's permission request the way the platform delivers the answer. */
public final class Permissions {

    public static void answer(Activity activity, int requestCode, String[] permissions, int result) {
        // Granting on the application first means a permission check made inside the callback
        // already sees the grant; a denial only reports the result.
        if (result == PackageManager.PERMISSION_GRANTED) {
            shadowOf(activity.getApplication()).grantPermissions(permissions);
        }
        // Every permission in the request gets the same result.
        int[] results = new int[permissions.length];
        Arrays.fill(results, result);
        Intent data = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", permissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The internal "@android:requestPermissions:" target sends the data to
        // onRequestPermissionsResult with requestCode.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", requestCode,
                Activity.RESULT_OK, data);
    }
}
