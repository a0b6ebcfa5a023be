// Stand-in for com.bumptech.glide.RequestBuilder: one load request, decoded synchronously.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.util.Executors;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.Executor;

/** Always produces a Drawable; the resource class is accepted only for the callers' signature. */
public final class RequestBuilder<TranscodeType> extends BaseRequestOptions<RequestBuilder<TranscodeType>> {
    private final ContentResolver resolver;
    private final Context context;
    private Uri uri;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        resolver = context.getContentResolver();
        this.context = context;
    }

    public RequestBuilder<TranscodeType> load(Uri source) {
        uri = source;
        return this;
    }

    public void into(ImageView view) {
        // Decodes on the calling thread and sets the view before returning, where Glide loads in
        // the background and sets the view later.
        into(new DrawableImageViewTarget(view), null, this, Executors.MAIN_THREAD_EXECUTOR);
    }

    /** Decodes on the calling thread; the executor delivers the drawable (or placeholder) to the target. */
    public void into(DrawableImageViewTarget target, Object listener, BaseRequestOptions<?> options, Executor executor) {
        apply(options);
        Drawable d = decode();
        if (d == null) {
            int id = errorId != 0 ? errorId : placeholderId;
            d = id != 0 ? context.getDrawable(id) : null;
        }
        Drawable result = d;
        executor.execute(() -> target.setResource(result));
    }

    private Drawable decode() {
        if (uri == null) {
            return null;
        }
        try {
            // Bounds first, then sample down so neither side is much larger than the screen.
            BitmapFactory.Options o = new BitmapFactory.Options();
            o.inJustDecodeBounds = true;
            try (InputStream in = open()) {
                BitmapFactory.decodeStream(in, null, o);
            }
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            int max = Math.max(dm.widthPixels, dm.heightPixels);
            int sample = 1;
            // Samples against the larger screen side, not the target view's size as Glide does;
            // e.g. 4000 px on a 1080 px screen: 4000/2 = 2000 ≥ 1080 gives 2, then 4000/4 = 1000 <
            // 1080 stops, so sample is 2.
            while (Math.max(o.outWidth, o.outHeight) / (sample * 2) >= max) {
                sample *= 2;
            }
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
            Bitmap bitmap;
            try (InputStream in = open()) {
                bitmap = BitmapFactory.decodeStream(in, null, o);
            }
            return bitmap == null ? null : new BitmapDrawable(context.getResources(), bitmap);
        } catch (IOException | SecurityException e) {
            return null;
        }
    }

    private InputStream open() throws IOException {
        return "file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath()) : resolver.openInputStream(uri);
    }
}
