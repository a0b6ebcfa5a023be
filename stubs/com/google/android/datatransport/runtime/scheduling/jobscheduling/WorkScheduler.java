// Stand-in for com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler: records each scheduled context with its attempt number.
package com.google.android.datatransport.runtime.scheduling.jobscheduling;

import com.google.android.datatransport.runtime.TransportContext;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class WorkScheduler {
    public final Map<TransportContext, Integer> scheduled = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * Only records the attempt per context, replacing any earlier one; no system job is scheduled.
     */
    public void schedule(TransportContext context, int attempt) {
        scheduled.put(context, attempt);
    }
}
