// Stand-in for the registry's lifecycle observer (ActivityResultRegistry$1): the callback takes results
// while the owner is started.
package androidx.activity.result;

import androidx.activity.result.contract.ActivityResultContracts;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;

import result.ResultCallback;

/**
 * Takes a lifecycle state, not an owner and event as the androidx observer does, and stops the key
 * at CREATED or below.
 */
public final class ActivityResultRegistry$1 implements LifecycleEventObserver {
    private final ActivityResultRegistry registry;
    private final String key;
    private final ResultCallback callback;
    private final ActivityResultContracts.StartActivityForResult contract;

    public ActivityResultRegistry$1(ActivityResultRegistry registry, String key, ResultCallback callback,
            ActivityResultContracts.StartActivityForResult contract) {
        this.registry = registry;
        this.key = key;
        this.callback = callback;
        this.contract = contract;
    }

    @Override
    public void onStateChanged(Lifecycle.State state) {
        if (state == Lifecycle.State.STARTED) {
            registry.start(key, callback, contract);
        } else if (state.compareTo(Lifecycle.State.CREATED) <= 0) {
            registry.stop(key);
        }
    }
}
