// Stand-in for androidx.core.app.ActivityOptionsCompat (obfuscated g0.c_2).
package g0;

import android.app.ActivityOptions;
import android.os.Bundle;

public class c_2 {
    public Bundle a() {
        return null;
    }

    public static final class a_2 extends c_2 {
        private final ActivityOptions options;

        public a_2(ActivityOptions options) {
            this.options = options;
        }

        @Override
        public Bundle a() {
            return options.toBundle();
        }
    }
}
