// Stand-in for the image loader library (obfuscated name t2.h_2): request manager bound to a context.
package t2;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import java.io.File;

public final class h_2 {
    /** Opens content:// uris. */
    public final ContentResolver m;
    /** Resources for drawables and the screen size. */
    public final Context n;

    public h_2(Context context) {
        m = context.getContentResolver();
        n = context;
    }

    /** Loads a file; null means there is none (the placeholder is shown). */
    public g_2<Drawable> l(File file) {
        return new g_2<>(m, this, Drawable.class, n).A(file == null ? null : Uri.fromFile(file));
    }
}
