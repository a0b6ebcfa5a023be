// Stand-in for com.bumptech.glide.load.engine.DiskCacheStrategy: disk cache strategy, inert (no cache is kept).
package com.bumptech.glide.load.engine;

public final class DiskCacheStrategy {
    public static final DiskCacheStrategy NONE = new DiskCacheStrategy();
}
