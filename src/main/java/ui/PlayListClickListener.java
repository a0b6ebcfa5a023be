/*
 * Click listener for two list-screen buttons, chosen by kind: one opens the source dialog for a
 * new camera and the other starts SettingsActivity.
 */
package ui;

import android.content.Intent;
import android.view.View;

import com.ralvavio.adimov.ipwepcamplayer.activity.PlayListActivity;
import com.ralvavio.adimov.ipwepcamplayer.activity.SettingsActivity;

/**
 * Buttons of the camera list: kind 0 adds a camera, kind 1 opens the settings.
 */
public final class PlayListClickListener implements View.OnClickListener {
    public final PlayListActivity activity;
    public final int kind;

    public PlayListClickListener(PlayListActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // Only 0 is tested, so every other kind opens the settings.
        if (kind == 0) {
            // -1 is the no-row position, so OptionClickListener's save inserts a new row instead
            // of updating one.
            activity.showSourceDialog(-1);
        } else {
            activity.startActivity(new Intent(activity, SettingsActivity.class));
        }
    }
}
