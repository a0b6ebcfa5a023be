// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.EventStore: keeps the transport contexts that have pending events.
package com.google.android.datatransport.runtime.scheduling.persistence;

import com.google.android.datatransport.runtime.TransportContext;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EventStore {
    public final List<TransportContext> contexts = new CopyOnWriteArrayList<>();

    public List<TransportContext> loadActiveContexts() {
        return new ArrayList<>(contexts);
    }
}
