// Stand-in for the DataTransport SQLite event store's names: the cursor function and a metadata entry.
package h4;

public interface o_2 {
    interface b_2 {
        Object a(Object cursor);
    }

    record c_2(String key, String value, Object extra) {
    }
}
