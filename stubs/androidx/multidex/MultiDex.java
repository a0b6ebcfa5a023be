// Stand-in for androidx.multidex.MultiDex: this runtime loads every class itself, so there is nothing to install.
package androidx.multidex;

import android.content.Context;

public final class MultiDex {
    public static void install(Context context) {
    }
}
