package snapshot;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.view.View;
import android.widget.ImageView;

import java.util.concurrent.Callable;

import player.DelayedHideListener;
import player.PlayFragment;
import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorCompat;

/**
 * Makes the thumbnail of a saved snapshot, scaled to the thumbnail view, and shows it in the
 * fragment. A zero width or height keeps the picture's own size.
 */
public class SnapshotTask implements Callable<Bitmap> {
    public final String path;
    public final int width;
    public final int height;
    public final PlayFragment fragment;

    public SnapshotTask(String path, int width, int height, PlayFragment fragment) {
        this.path = path;
        this.width = width;
        this.height = height;
        this.fragment = fragment;
    }

    @Override
    public Bitmap call() {
        Bitmap picture = BitmapFactory.decodeFile(path);
        if (picture == null || width == 0 || height == 0) {
            return picture;
        }
        return ThumbnailUtils.extractThumbnail(picture, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }

    /**
     * Runs on the main thread. The thumbnail carries its path as tag, so a tap opens the picture,
     * fades in, and DelayedHideListener hides it some seconds later.
     */
    public void show(Bitmap thumbnail) {
        ImageView thumb = fragment.snapThumb;
        thumb.setImageBitmap(thumbnail);
        thumb.setTag(path);
        thumb.setScaleX(1f);
        thumb.setScaleY(1f);
        thumb.setAlpha(0f);
        thumb.setVisibility(View.VISIBLE);
        ViewPropertyAnimatorCompat animator = ViewCompat.animate(thumb);
        animator.alpha(1f);
        animator.setListenerInternal(thumb, new DelayedHideListener(fragment));
    }
}
