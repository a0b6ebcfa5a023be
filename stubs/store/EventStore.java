// Stand-in for the DataTransport event store: keeps the transport contexts that have pending events.
package store;

import c4.h_2;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventStore {
    public final List<h_2> contexts = new CopyOnWriteArrayList<>();

    // the active contexts
    public List<h_2> h() {
        return new ArrayList<>(contexts);
    }

    public interface StoreFunction {
        Object handleResult(Object value);
    }
}
