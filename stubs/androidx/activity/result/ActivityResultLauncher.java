// Stand-in for androidx.activity.result.ActivityResultLauncher.
package androidx.activity.result;

import androidx.core.app.ActivityOptionsCompat;

public abstract class ActivityResultLauncher<I> {
    /**
     * Only the two-argument launch is declared here. The androidx class also offers launch(input)
     * without options.
     */
    public abstract void launch(I input, ActivityOptionsCompat options);
}
