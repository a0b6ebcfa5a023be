/*
 * Handles a tap on a video-source row by launching PlayActivity for that row's url, with a shared
 * thumbnail transition where the platform supports it.
 */
package app.adapter;

import android.app.ActivityOptions;
import android.content.Intent;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.core.app.ActivityOptionsCompat;

import com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivity;
import com.ralvavio.adimov.ipwepcamplayer.activity.PlayListActivity;

/**
 * Opens PlayActivity for the tapped row. The url comes from the host activity's c_sources, not
 * from the adapter's cursor.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final VideoSourceAdapter.VideoViewHolder viewHolder;
    public final VideoSourceAdapter adapter;

    public ItemClickListener(VideoSourceAdapter adapter, VideoSourceAdapter.VideoViewHolder viewHolder)
    {
        this.adapter = adapter;
        this.viewHolder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        ImageView thumbView = this.viewHolder.thumbView;
        // -1 means the holder is not currently tied to an adapter position, for example during a
        // removal; the tap is then ignored.
        int position = this.viewHolder.getAdapterPosition();
        PlayListActivity activity = (PlayListActivity) adapter.host;
        if (position != -1) {
            // Adapter positions are used directly as rows of c_sources, so both must list the same
            // rows in the same order.
            activity.c_sources.moveToPosition(position);
            // selectedPosition is recorded even when the url turns out empty and nothing is
            // launched.
            activity.selectedPosition = position;
            Cursor cursor = activity.c_sources;
            String url = cursor.getString(cursor.getColumnIndex("url"));
            if (!TextUtils.isEmpty(url)) {
                Intent intent = new Intent(activity, PlayActivity.class);
                intent.putExtra("play_url", url);
                activity.selectedPosition = position;
                // transicion compartida de la miniatura hacia el reproductor en API 21+
                Bundle options = (Build.VERSION.SDK_INT >= 21
                        ? new ActivityOptionsCompat.ActivityOptionsCompatImpl(ActivityOptions.makeSceneTransitionAnimation(activity, thumbView, "video_animation"))
                        : new ActivityOptionsCompat()).toBundle();
                // Request code 1000 lets the host match the result of this launch; the url travels
                // as the play_url extra.
                activity.startActivityForResult(intent, 1000, options);
            }
        }
    }
}
