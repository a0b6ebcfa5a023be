// Stand-in for the DataTransport upload-scheduling job under its readable name (one class with g4.k_2).
package progress;

import store.EventStore;
import transport.Scheduler;

public class ProgressRequest extends g4.k_2 {
    public ProgressRequest(EventStore store, Scheduler scheduler) {
        super(store, scheduler);
    }
}
