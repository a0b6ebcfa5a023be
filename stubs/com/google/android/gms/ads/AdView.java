// Stand-in for com.google.android.gms.ads.AdView (plain: never loads an ad, stays empty).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void destroy() {
    }

    public void loadAd(AdRequest request) { // no ad comes
    }

    public void pause() {
    }

    public void resume() {
    }
}
