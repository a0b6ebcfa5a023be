// Stand-in for androidx.lifecycle.LifecycleRegistry: the owner moves it, observers hear each new state.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LifecycleRegistry extends Lifecycle {
    public State mState = State.INITIALIZED;
    private final List<LifecycleEventObserver> observers = new CopyOnWriteArrayList<>();

    @Override
    public void addObserver(LifecycleEventObserver observer) {
        // The new observer is not told the current state, unlike the library, which replays
        // earlier events.
        observers.add(observer);
    }

    public void set(State state) {
        mState = state;
        for (LifecycleEventObserver observer : observers) observer.onStateChanged(state);
    }
}
