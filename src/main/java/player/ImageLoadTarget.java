/*
 * Glide target for a loaded drawable: it shows the drawable in the image view, then wraps that
 * view in a zoomable PhotoViewAttacher stored on the owning ImageFragment and sets its three tap
 * listeners.
 */
package player;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.github.chrisbanes.photoview.PhotoViewAttacher;

public class ImageLoadTarget extends DrawableImageViewTarget {
    public final ImageView imageView;
    public final ImageFragment fragment;

    public ImageLoadTarget(ImageFragment fragment, ImageView view, ImageView imageView) {
        super(view);
        this.fragment = fragment;
        this.imageView = imageView;
    }

    @Override
    public void setResource(Object o) {
        Drawable resource = (Drawable) o;
        imageView.setImageDrawable(resource);
        // Each load replaces any earlier attacher.
        fragment.photoTarget = new PhotoViewAttacher(imageView);
        fragment.photoTarget.mZoomEnabled = true;
        // The base matrix is computed from the drawable just set, so this must come after
        // setImageDrawable.
        fragment.photoTarget.updateBaseMatrix(fragment.photoTarget.mImageView.getDrawable());
        fragment.photoTarget.mPhotoTapListener = new ImageHolder(this, 0);
        fragment.photoTarget.mOutsidePhotoTapListener = new ReportTask(this);
        fragment.photoTarget.mViewTapListener = new ImageHolder(this, 1);
    }
}
