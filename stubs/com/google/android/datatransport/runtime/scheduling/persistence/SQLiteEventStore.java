// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore's names: its Function and a metadata entry.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface SQLiteEventStore {
    interface Function {
        Object apply(Object input);
    }

    record Metadata(String key, String value, Object extra) {
    }
}
