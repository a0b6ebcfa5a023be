// Stand-in for com.bumptech.glide.request.BaseRequestOptions: request options (placeholder and error ids).
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.signature.ObjectKey;

/** Only the placeholder and error ids have an effect; strategies, transformations and signatures are inert (no cache). */
@SuppressWarnings("unchecked")
public abstract class BaseRequestOptions<T extends BaseRequestOptions<T>> {
    /** Inert flag set by a caller. */
    public boolean isScaleOnlyOrNoTransform;
    protected int placeholderId;
    protected int errorId;

    public T placeholder(int resourceId) {
        placeholderId = resourceId;
        return (T) this;
    }

    public T error(int resourceId) {
        errorId = resourceId;
        return (T) this;
    }

    /** Inert: nothing is animated or cached. */
    public T dontAnimate() {
        return (T) this;
    }

    /** Disk strategy, inert. */
    public T diskCacheStrategy(DiskCacheStrategy strategy) {
        return (T) this;
    }

    /** Downsample strategy and transformation, inert (decoding always samples to the screen size). */
    public T transform(DownsampleStrategy downsampleStrategy, Object transformation) {
        return (T) this;
    }

    /** Cache signature, inert. */
    public T signature(ObjectKey signature) {
        return (T) this;
    }

    /** Takes over the ids set in o. */
    public T apply(BaseRequestOptions<?> o) {
        if (o.placeholderId != 0) {
            placeholderId = o.placeholderId;
        }
        if (o.errorId != 0) {
            errorId = o.errorId;
        }
        return (T) this;
    }
}
