// Stand-in for a DataTransport store operation run inside the guard.
package h4;

public interface c_2 {
    Object c();
}
