// Stand-in for com.bumptech.glide.load.resource.bitmap.DownsampleStrategy: downsample strategies, inert values.
package com.bumptech.glide.load.resource.bitmap;

public final class DownsampleStrategy {
    public static final DownsampleStrategy FIT_CENTER = new DownsampleStrategy();
    public static final DownsampleStrategy CENTER_OUTSIDE = new DownsampleStrategy();
}
