// Stand-in for com.bumptech.glide.RequestManager: request manager bound to a context.
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public final class RequestManager {
    public final Glide glide;
    /** Opens content:// uris; resources for drawables and the screen size. */
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /** Loads a file; null means there is none (the placeholder is shown). */
    public RequestBuilder<Drawable> load(File file) {
        return new RequestBuilder<>(glide, this, Drawable.class, context).load(file == null ? null : Uri.fromFile(file));
    }
}
