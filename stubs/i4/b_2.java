// Stand-in for the DataTransport synchronization guard: runs a critical section under a lock.
package i4;

public class b_2 {
    public synchronized Object dispatch(a_2 section) {
        return section.b();
    }

    public interface a_2 {
        Object b();
    }
}
