// Stand-in for androidx.lifecycle.Lifecycle.
package androidx.lifecycle;

public abstract class Lifecycle {
    public enum State { DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED }

    /** Adds an observer. */
    public abstract void a(LifecycleEventObserver observer);
}
