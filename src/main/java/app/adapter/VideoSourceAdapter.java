/*
 * Concrete adapter for the video-source list: it inflates video_source_item rows into
 * VideoViewHolder and relies on CursorRecyclerAdapter for binding, ids and cursor tracking. It
 * also keeps the host, which the row tap and long-press listeners cast to PlayListActivity.
 */
package app.adapter;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavio.adimov.ipwepcamplayer.R;

import app.callbacks.PlayListHost;

public class VideoSourceAdapter extends CursorRecyclerAdapter {
   /**
    * Holds the constructor's cursor; swapCursor in the base class replaces only the base cursor
    * field, not this one.
    */
   public final Cursor cursor2;
   public final Context context;
   public final PlayListHost host;

    public VideoSourceAdapter(Context context, Cursor cursor, PlayListHost host) {
        super(context, cursor);
        this.context = context;
        this.cursor2 = cursor;
        this.host = host;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        // Inflate the custom layout
        View contactView = inflater.inflate(R.layout.video_source_item, viewGroup, false);
        // Return a new holder instance
        return new VideoViewHolder(contactView);
    }

    @Override
    public int getItemCount() {
        // Counts rows of cursor2, so the cursor passed to the constructor must be non-null.
        return cursor2.getCount();
    }
    public static class VideoViewHolder extends RecyclerView.ViewHolder {
        /**
         * The view that the shared transition starts from when a row is tapped.
         */
        public final ImageView thumbView;
        public final TextView nameView;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            this.nameView = itemView.findViewById(R.id.video_source_item_name);
            this.thumbView = itemView.findViewById(R.id.video_source_item_thumb);

        }
    }
}
