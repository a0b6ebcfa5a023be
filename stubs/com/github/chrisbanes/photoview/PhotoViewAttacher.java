// Stand-in for com.github.chrisbanes.photoview.PhotoViewAttacher: keeps the view and fits the drawable; no zoom.
package com.github.chrisbanes.photoview;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Sets no touch listener, so clicks fall through to the parent view. */
public final class PhotoViewAttacher {
    public final ImageView mImageView;
    /** Inert flag. */
    public boolean mZoomEnabled;
    /** Listener slots, inert. */
    public Object mPhotoTapListener, mOutsidePhotoTapListener, mViewTapListener;

    public PhotoViewAttacher(ImageView imageView) {
        mImageView = imageView;
    }

    public void updateBaseMatrix(Drawable drawable) {
        if (drawable != null) {
            mImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
