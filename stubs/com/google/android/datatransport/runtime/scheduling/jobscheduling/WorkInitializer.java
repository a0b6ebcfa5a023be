// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer: schedules upload work for the active contexts.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;

public class WorkInitializer {
    public final EventStore store;
    public final WorkScheduler scheduler;
    // guard for the critical section
    public final SynchronizationGuard guard = new SynchronizationGuard();

    public WorkInitializer(EventStore store, WorkScheduler scheduler) {
        this.store = store;
        this.scheduler = scheduler;
    }
}
