// Stand-in for the installation-id task handed to callers: completes once with the id, then tells its listeners.
package identity;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

public final class IdRequest {
    private String value;
    private final List<Consumer<IdRequest>> listeners = new ArrayList<>();

    public synchronized String getValue() {
        return value;
    }

    // runs the listener now if the id is there, else on the thread that completes it
    public void addListener(Consumer<IdRequest> listener) {
        synchronized (this) {
            if (value == null) {
                listeners.add(listener);
                return;
            }
        }
        listener.accept(this);
    }

    public void complete(String id) {
        List<Consumer<IdRequest>> toCall;
        synchronized (this) {
            value = id;
            toCall = new ArrayList<>(listeners);
            listeners.clear();
        }
        toCall.forEach(l -> l.accept(this));
    }
}
