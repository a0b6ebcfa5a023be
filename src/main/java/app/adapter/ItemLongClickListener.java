/*
 * Opens an options dialog on a long press of a video-source row, offering modify, delete and
 * open-files entries, each with a system icon. The chosen entry is handled by an
 * OptionClickListener given the host activity, the row position and a fixed 1.
 */
package app.adapter;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.activity.PlayListActivity;
import com.ralvavio.adimov.ipwepcamplayer.activity.TitledIconAdapter;

import app.listeners.OptionClickListener;

public final class ItemLongClickListener  implements View.OnLongClickListener {

    public final VideoSourceAdapter.VideoViewHolder viewHolder;
    public final VideoSourceAdapter adapter;

    public ItemLongClickListener(VideoSourceAdapter adapter, VideoSourceAdapter.VideoViewHolder viewHolder)
    {
        this.adapter = adapter;
        this.viewHolder = viewHolder;

    }

    @Override
    public final boolean onLongClick(View view) {
        int position = this.viewHolder.getAdapterPosition();
        PlayListActivity activity = (PlayListActivity) adapter.host;
        // Nothing happens when the holder has no adapter position (-1).
        if (position != -1) {
            // The array order sets the dialog order and so the index passed to the click listener:
            // 0 modify, 1 delete, 2 open files.
            PlayListActivity.TitledIcon[] options = {
                    new PlayListActivity.TitledIcon(activity.getString(R.string.modify),
                            android.R.drawable.ic_menu_manage),
                    new PlayListActivity.TitledIcon(activity.getString(R.string.delete),
                            android.R.drawable.ic_menu_delete),
                    new PlayListActivity.TitledIcon(activity.getString(R.string.open_files_cam),
                            android.R.drawable.ic_menu_gallery)};
            TitledIconAdapter optionsAdapter = new TitledIconAdapter(activity,
                    activity, android.R.layout.select_dialog_item, android.R.id.text1, options, options);
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            String title = activity.getString(R.string.choise_op);
            builder.setTitle(title);
            builder.setIcon(R.mipmap.ic_launcher_player);
            OptionClickListener optionListener = new OptionClickListener(activity, position, 1);
            builder.setAdapter(optionsAdapter, optionListener);
            builder.show();
        }
        // Returning true consumes the long press, even when no dialog is shown, so no ordinary
        // click follows it.
        return true;
    }
}
