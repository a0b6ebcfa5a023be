// Stand-in for androidx.lifecycle.LifecycleEventObserver.
package androidx.lifecycle;

public interface LifecycleEventObserver {
    /**
     * Gets only the new State, where the library passes the owner and an Event.
     */
    void onStateChanged(Lifecycle.State state);
}
