// Stand-in for the multidex installer: this runtime loads every class itself, so there is nothing to install.
package loader;

import android.content.Context;

public final class Installer {
    public static void install(Context context) {
    }
}
