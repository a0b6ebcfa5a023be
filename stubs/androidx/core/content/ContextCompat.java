// Stand-in for androidx.core.content.ContextCompat.
package androidx.core.content;

import android.content.Context;

/**
 * Needs API 23, unlike androidx, which also falls back.
 */
public final class ContextCompat {
    public static int checkSelfPermission(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int getColor(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
