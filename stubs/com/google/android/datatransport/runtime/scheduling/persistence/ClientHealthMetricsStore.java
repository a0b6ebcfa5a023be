// Stand-in for com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore: a store read run inside the guard.
package com.google.android.datatransport.runtime.scheduling.persistence;

public interface ClientHealthMetricsStore {
    Object loadClientMetrics();
}
