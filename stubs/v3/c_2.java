// Stand-in for the zoomable image view attacher (obfuscated name v3.c_2): keeps the view and fits the drawable; no zoom.
package v3;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

/** Sets no touch listener, so clicks fall through to the parent view. */
public final class c_2 {
    public final ImageView t;
    /** Inert flag. */
    public boolean H;
    /** Listener slots, inert. */
    public Object B, C, D;

    public c_2(ImageView view) {
        t = view;
    }

    public void q(Drawable drawable) {
        if (drawable != null) {
            t.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
    }
}
