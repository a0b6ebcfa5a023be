// Stand-in for the image loader library (obfuscated name q3.e_2): target that puts the drawable into an ImageView.
package q3;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class e_2 {
    private final ImageView view;

    public e_2(ImageView view) {
        this.view = view;
    }

    /** Receives the loaded drawable, or the placeholder/error drawable (may be null). */
    public void k(Object resource) {
        view.setImageDrawable((Drawable) resource);
    }
}
