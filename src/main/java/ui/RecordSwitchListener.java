package ui;

import android.widget.CompoundButton;

import com.ralvavio.adimov.ipwepcamplayer.activity.SettingsActivity;

/**
 * Keeps the auto-record choice and saves it, which needs the storage permission.
 */
public final class RecordSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsActivity activity;

    public RecordSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        activity.autoRecord = checked;
        activity.saveAutoRecord(checked);
    }
}
