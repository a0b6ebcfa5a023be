package app.listeners;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.ralvavio.adimov.ipwepcamplayer.TheApp;
import com.ralvavio.adimov.ipwepcamplayer.activity.MediaFilesActivity;
import com.ralvavio.adimov.ipwepcamplayer.activity.PlayListActivity;

/**
 * Kind 0 is the source dialog's OK: the typed url is stored as a new row, or replaces the url of the
 * row at position. Kind 1 is the long-press menu of that row: 0 modify, 1 delete, 2 open its files.
 * After a change the list's cursor is queried again, which refreshes the adapter.
 */
public final class OptionClickListener implements DialogInterface.OnClickListener {
    public final PlayListActivity activity;
    public final int position;
    public final int kind;

    public OptionClickListener(PlayListActivity activity, int position, int kind) {
        this.activity = activity;
        this.position = position;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (kind == 0) {
            saveUrl(activity.et_url.getText().toString().trim());
            return;
        }
        switch (which) {
            case 0:
                activity.showSourceDialog(position);
                break;
            case 1:
                TheApp.database.delete("video_source", "_id = ?", new String[]{column("_id")});
                activity.c_sources.requery();
                break;
            case 2:
                Intent intent = new Intent(activity, MediaFilesActivity.class);
                intent.putExtra("play_url", column("url"));
                activity.startActivity(intent);
                break;
        }
    }

    // An empty field stores nothing.
    private void saveUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        ContentValues values = new ContentValues();
        values.put("url", url);
        if (position > -1) {
            TheApp.database.update("video_source", values, "_id = ?", new String[]{column("_id")});
        } else {
            TheApp.database.insert("video_source", null, values);
        }
        activity.c_sources.requery();
    }

    // The column's value in the row at position.
    private String column(String name) {
        Cursor cursor = activity.c_sources;
        cursor.moveToPosition(position);
        return cursor.getString(cursor.getColumnIndex(name));
    }
}
