// Stand-in for the DataTransport upload-scheduling job (its readable name is progress.ProgressRequest, the only subclass).
package g4;

import i4.b_2;
import store.EventStore;
import transport.Scheduler;

public abstract class k_2 {
    public final EventStore b;
    public final Scheduler c;
    // guard for the critical section
    public final b_2 dispatcher = new b_2();

    protected k_2(EventStore b, Scheduler c) {
        this.b = b;
        this.c = c;
    }
}
