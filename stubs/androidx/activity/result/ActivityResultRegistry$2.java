// Stand-in for the registry's launcher (ActivityResultRegistry$2): starts the activity under the key's request code.
package androidx.activity.result;

import android.content.Intent;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.app.ActivityOptionsCompat;

public final class ActivityResultRegistry$2<I> extends ActivityResultLauncher<I> {
    private final ActivityResultRegistry registry;
    private final int requestCode;

    public ActivityResultRegistry$2(ActivityResultRegistry registry, String key, int requestCode,
            ActivityResultContracts.StartActivityForResult contract) {
        this.registry = registry;
        this.requestCode = requestCode;
    }

    @Override
    public void launch(I input, ActivityOptionsCompat options) {
        // Uses the request code fixed at construction, casts the input to Intent, and ignores the
        // key and the contract. The androidx launcher looks the code up by key, throws
        // IllegalStateException for an unregistered key, and passes the contract to onLaunch.
        registry.onLaunch(requestCode, (Intent) input, options == null ? null : options.toBundle());
    }
}
