// Stand-in for com.bumptech.glide.Glide: entry point handing out request managers.
package com.bumptech.glide;

import android.content.Context;

import androidx.fragment.app.Fragment;

public final class Glide {
    private static final Glide GLIDE = new Glide();

    private Glide() {
    }

    /** The one instance; it holds nothing. */
    public static Glide get(Context context) {
        return GLIDE;
    }

    public static RequestManager with(Context context) {
        return new RequestManager(get(context), context);
    }

    public static RequestManager with(Fragment fragment) {
        return with(fragment.getContext());
    }
}
