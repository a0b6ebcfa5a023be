package ui;

import android.content.DialogInterface;

import com.ralvavio.adimov.ipwepcamplayer.activity.PlayListActivity;

/**
 * Once the source dialog shows, the url field has the focus with the text cursor at its end.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    public final PlayListActivity activity;

    public DialogShowListener(PlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        activity.et_url.requestFocus();
        activity.et_url.setSelection(activity.et_url.length());
    }
}
