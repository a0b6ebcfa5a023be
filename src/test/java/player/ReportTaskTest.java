/*
 * Tests three parts of the reporting code with hand-built inputs. The first is DispatchRunnable
 * scheduling each transport context of a WorkInitializer. The second is ReportTask grouping
 * metadata cursor rows by id. The third is ReportTask's completion handler deleting the files of a
 * sent session's report.
 */
package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import com.google.android.datatransport.runtime.TransportContext;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkScheduler;
import com.google.android.datatransport.runtime.scheduling.persistence.EventStore;
import com.google.android.datatransport.runtime.scheduling.persistence.SQLiteEventStore;
import com.google.android.gms.tasks.Task;
import com.google.firebase.crashlytics.internal.common.CrashlyticsReportWithSessionId;
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator;
import com.google.firebase.crashlytics.internal.persistence.CrashlyticsReportPersistence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ReportTaskTest {
    /**
     * A field rather than a local, because the anonymous scheduler reads request.guard while
     * request is still being assigned, which a local would not allow.
     */
    private WorkInitializer request;

    @Test
    public void kindOneSchedulesEachActiveContextOnceUnderTheGuard() {
        EventStore store = new EventStore();
        store.contexts.add(new TransportContext("a"));
        store.contexts.add(new TransportContext("b"));
        List<String> calls = new ArrayList<>();
        request = new WorkInitializer(store, new WorkScheduler() {
            @Override
            public void schedule(TransportContext context, int attempt) {
                // Records entries such as a1true: the backend name, the attempt number, and
                // whether the guard lock is held while scheduling.
                calls.add(context.backendName() + attempt + Thread.holdsLock(request.guard));
            }
        });
        new DispatchRunnable(request).run();
        assertEquals(List.of("a1true", "b1true"), calls);
    }

    @Test
    public void groupsMetadataRowsById() {
        MatrixCursor rows = new MatrixCursor(new String[] {"id", "key", "value"});
        rows.addRow(new Object[] {1, "k", "v"});
        rows.addRow(new Object[] {2, "k", "w"});
        // Id 1 appears again after id 2, so the grouping must add to the existing set for 1 rather
        // than replace it.
        rows.addRow(new Object[] {1, "n", "x"});
        Map<Long, Set<SQLiteEventStore.Metadata>> groups = new HashMap<>();
        new ReportTask(groups).apply(rows);
        assertEquals(Map.of(1L, Set.of(new SQLiteEventStore.Metadata("k", "v", null), new SQLiteEventStore.Metadata("n", "x", null)),
                2L, Set.of(new SQLiteEventStore.Metadata("k", "w", null))), groups);
    }

    @Test
    public void sentReportDeletesItsFilesInAllThreeFoldersAFailedOneKeepsThem() throws IOException {
        File root = RuntimeEnvironment.getApplication().getFilesDir();
        // File names start with the session id: s1 files in c and e, an s2 file in d.
        File c = file(root, "c/s1_a"), d = file(root, "d/s2_a"), e = file(root, "e/s1_b");
        ReportTask task = new ReportTask(new SessionReportingCoordinator(new CrashlyticsReportPersistence(c.getParentFile(), d.getParentFile(), e.getParentFile())));

        // A failed task returns false and deletes nothing.
        assertEquals(false, task.then(new Task(null, new IOException("not sent"))));
        assertTrue(c.exists() && e.exists());
        // Sending s1 removes only the s1_ files, so the s2 file in d survives.
        assertEquals(true, task.then(new Task(new CrashlyticsReportWithSessionId("s1"), null)));
        assertFalse(c.exists() || e.exists());
        assertTrue(d.exists());
    }

    private static File file(File root, String path) throws IOException {
        File f = new File(root, path);
        f.getParentFile().mkdirs();
        f.createNewFile();
        return f;
    }
}
