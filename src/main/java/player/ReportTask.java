/*
 * Holds callbacks for the DataTransport event store and for Crashlytics. apply groups cursor rows
 * into a map of metadata sets keyed by id. execute either loads client metrics or schedules every
 * active transport context. then logs whether a report was enqueued and deletes that session's
 * report files. Each method casts payload to the type it needs, so each fits only instances built
 * by the matching constructor.
 */
package player;

import android.database.Cursor;
import android.util.Log;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * One class serves several callback interfaces. Each constructor fixes kind and the payload type,
 * and execute() branches on kind.
 */
public final class ReportTask implements SynchronizationGuard.CriticalSection, SQLiteEventStore.Function, Continuation {
    public final Object payload;
    public final int kind;

    @Override
    public Object apply(Object o) {
        // Expects the Map from the Map constructor; it is filled in place and the method returns
        // null.
        Map map = (Map) payload;
        Cursor cursor = (Cursor) o;
        // Reads rows until the cursor is exhausted: column 0 is the id key, and columns 1 and 2
        // are the metadata strings.
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            // Rows sharing an id collect into one set, keyed by a boxed Long; for example rows
            // (7,a,b) and (7,c,d) give the key 7 a set of two entries.
            Set set = (Set) map.get(j);
            if (set == null) {
                set = new HashSet();
                map.put(j, set);
            }
            String string = cursor.getString(1);
            String string2 = cursor.getString(2);
            set.add(new SQLiteEventStore.Metadata(string, string2, null));
        }
        return null;
    }

    @Override // SynchronizationGuard.CriticalSection
    public Object execute() {
        // Only kind 1 has its own branch. Any other kind is cast to WorkInitializer, so this fits only
        // instances from the kind 2 constructor.
        switch (kind) {
            case 1:
                return ((ClientHealthMetricsStore) payload).loadClientMetrics();
            default:
                WorkInitializer progressRequest = (WorkInitializer) payload;
                Iterator it = progressRequest.store.loadActiveContexts().iterator();
                while (it.hasNext()) {
                    // Each active context loaded from the store is handed to the scheduler with
                    // the argument 1.
                    progressRequest.scheduler.schedule((TransportContext) it.next(), 1);
                }
                return null;

        }
    }

    @Override // Continuation
    public Object then(Task task) {
        NameFilter nameFilter;
        // Expects the coordinator from the SessionReportingCoordinator constructor.
        SessionReportingCoordinator coordinator = (SessionReportingCoordinator) payload;
        if (task.isSuccessful()) {
            CrashlyticsReportWithSessionId report = (CrashlyticsReportWithSessionId) task.getResult();
            StringBuilder messageBuilder = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
            messageBuilder.append(report.getSessionId());
            String stringBuilder = messageBuilder.toString();
            // The debug line is written only when the tag allows DEBUG logging.
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", stringBuilder, null);
            }
            CrashlyticsReportPersistence reportStore = coordinator.reportPersistence;
            String sessionId = report.getSessionId();
            // Mode 1 makes the filter match names that start with the session id.
            nameFilter = new NameFilter(sessionId, 1);
            // delete every stored file whose name starts with the session id
            for (File file : (ArrayList<File>) (ArrayList) CrashlyticsReportPersistence.combineReportFiles(CrashlyticsReportPersistence.getFilesInDirectory(reportStore.priorityReportsDirectory, nameFilter),
                    CrashlyticsReportPersistence.getFilesInDirectory(reportStore.nativeReportsDirectory, nameFilter), CrashlyticsReportPersistence.getFilesInDirectory(reportStore.reportsDirectory, nameFilter))) {
                // The result of delete is ignored, so a file that cannot be deleted stays.
                file.delete();
            }
            // True means the report was enqueued and its file cleanup ran.
            return Boolean.valueOf(true);
        }
        // A failed task leaves the files in place, logs the task's exception and returns false.
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.getException());
        return Boolean.valueOf(false);
    }

    public ReportTask(SessionReportingCoordinator coordinator) {
        kind = 5;
        payload = coordinator;
    }

    public ReportTask(ClientHealthMetricsStore source) {
        kind = 1;
        payload = source;
    }

    public ReportTask(WorkInitializer progressRequest) {
        kind = 2;
        payload = progressRequest;
    }

    /**
     * ImageLoadTarget builds this instance as the outside-photo tap listener.
     */
    public ReportTask(ImageLoadTarget imageLoadTarget) {
        this.kind = 0;
        this.payload = imageLoadTarget;
    }

    public ReportTask(Map map) {
        this.kind = 4;
        this.payload = map;
    }

}
