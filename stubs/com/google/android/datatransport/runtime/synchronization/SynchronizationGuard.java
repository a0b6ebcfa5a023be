// Stand-in for com.google.android.datatransport.runtime.synchronization.SynchronizationGuard: runs a critical section under a lock.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationGuard {
    public synchronized Object runCriticalSection(CriticalSection section) {
        return section.execute();
    }

    public interface CriticalSection {
        Object execute();
    }
}
