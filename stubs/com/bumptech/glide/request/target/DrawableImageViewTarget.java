// Stand-in for com.bumptech.glide.request.target.DrawableImageViewTarget: target that puts the drawable into an ImageView.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class DrawableImageViewTarget {
    private final ImageView view;

    public DrawableImageViewTarget(ImageView view) {
        this.view = view;
    }

    /** Receives the loaded drawable, or the placeholder/error drawable (may be null). */
    public void setResource(Object resource) {
        view.setImageDrawable((Drawable) resource);
    }
}
