/*
 * Click listener for two list-screen buttons, chosen by kind: one starts MultiPlayActivity and the
 * other requests the camera permission.
 */
package ui;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.core.app.ActivityCompat;

import com.ralvavio.adimov.ipwepcamplayer.activity.MultiPlayActivity;
import com.ralvavio.adimov.ipwepcamplayer.activity.PlayListActivity;

/**
 * Kind 0 opens the multi-camera screen. Kind 1 asks for the camera; the answer under
 * MY_PERMISSIONS_REQUEST_CAMERA opens the QR scanner.
 */
public final class PlayListActionListener implements View.OnClickListener {
    public final PlayListActivity activity;
    public final int kind;

    public PlayListActionListener(PlayListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only 0 is tested, so every other kind, not just 1, takes the permission branch.
        if (kind == 0) {
            activity.startActivity(new Intent(activity, MultiPlayActivity.class));
        } else {
            // The listener only asks; the platform later delivers the answer to the activity's
            // onRequestPermissionsResult under this request code.
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
                    PlayListActivity.MY_PERMISSIONS_REQUEST_CAMERA);
        }
    }
}
