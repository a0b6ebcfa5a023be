/*
 * Writes the switch's checked state under AppSettings.AUDIO in the app_pref preferences each time
 * it flips.
 */
package ui;

import android.widget.CompoundButton;

import com.ralvavio.adimov.ipwepcamplayer.activity.SettingsActivity;

import prefs.AppSettings;

/**
 * Stores whether a camera starts with sound.
 */
public final class AudioSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public AudioSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // AppSettings.isAudioEnabled reads the same file and key, defaulting to true.
        AppSettings.preferences(activity).edit().putBoolean(AppSettings.AUDIO, checked).apply();
    }
}
