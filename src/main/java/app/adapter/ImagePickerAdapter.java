/*
 * Shows image files in a RecyclerView, one item for each entry in files, each loaded with Glide.
 * Every item shows the play overlay, or none does, according to showPlay. Tapping an image goes
 * through a ViewClickDispatcher built around the shared ImageSelectionCallback.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ralvavio.adimov.ipwepcamplayer.R;

import java.io.File;
import java.util.ArrayList;

import app.callbacks.ImageSelectionCallback;
import app.listeners.ViewClickDispatcher;

public class ImagePickerAdapter extends RecyclerView.Adapter {

    public final Context context;
    public final ArrayList<File> files;
    public final boolean showPlay;
    public final ImageSelectionCallback clickListener;

    public ImagePickerAdapter(Context context, ArrayList<File> files, boolean showPlay, ImageSelectionCallback clickListener) {
        super();
        this.context = context;
        this.files = files;
        this.showPlay = showPlay;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ImageViewHolder(LayoutInflater.from(this.context).inflate(R.layout.image_picker_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
        // The icon carries its holder under click_tag, so a handler that receives only the view
        // can get back to the holder and its position.
        imageViewHolder.icon.setTag(R.id.click_tag, imageViewHolder);
        imageViewHolder.playButton.setVisibility(this.showPlay ? View.VISIBLE : View.GONE);
        // A new dispatcher is created on each bind, while clickListener is shared by all items.
        imageViewHolder.icon.setOnClickListener(new ViewClickDispatcher(clickListener));
        // The file is read from the list at bind time, so changes to files appear only after the
        // adapter is notified.
        Glide.with(this.context).load(this.files.get(position)).into(imageViewHolder.icon);
    }

    @Override
    public int getItemCount() {
        return this.files.size();
    }

    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public final ImageView icon;
        public final ImageView playButton;

        public ImageViewHolder(@NonNull View itemView) {
            super(itemView);
            this.icon = itemView.findViewById(R.id.image_icon);
            this.playButton = itemView.findViewById(R.id.image_play);
        }
    }
}
