// Stand-in for androidx.core.content.ContextCompat (obfuscated h0.a_2).
package h0;

import android.content.Context;

public final class a_2 {
    public static int a(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }

    public static int b(Context context, int colorRes) {
        return context.getColor(colorRes);
    }
}
