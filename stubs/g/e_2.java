// Stand-in for the registry's launcher (ActivityResultRegistry$2): starts the activity under the key's request code.
package g;

import android.content.Intent;

import androidx.activity.result.ActivityResultRegistry;

public final class e_2<I> extends c_2<I> {
    private final ActivityResultRegistry registry;
    private final int requestCode;

    public e_2(ActivityResultRegistry registry, String key, int requestCode, h.c_2 contract) {
        this.registry = registry;
        this.requestCode = requestCode;
    }

    @Override
    public void a(I input, androidx.core.app.ActivityOptionsCompat options) {
        registry.onLaunch(requestCode, (Intent) input, options == null ? null : options.toBundle());
    }
}
