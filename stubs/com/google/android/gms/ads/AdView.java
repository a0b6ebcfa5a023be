// Stand-in for the ads SDK's banner view (plain: never loads an ad, stays empty).
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void a() {              // destroy
    }

    public void b(l4.d_2 request) { // load: no ad comes
    }

    public void c() {              // pause
    }

    public void d() {              // resume
    }
}
