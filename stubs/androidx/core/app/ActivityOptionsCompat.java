// Stand-in for androidx.core.app.ActivityOptionsCompat.
package androidx.core.app;

import android.app.ActivityOptions;
import android.os.Bundle;

public class ActivityOptionsCompat {
    public Bundle toBundle() {
        return null;
    }

    public static final class ActivityOptionsCompatImpl extends ActivityOptionsCompat {
        private final ActivityOptions options;

        public ActivityOptionsCompatImpl(ActivityOptions options) {
            this.options = options;
        }

        @Override
        public Bundle toBundle() {
            return options.toBundle();
        }
    }
}
