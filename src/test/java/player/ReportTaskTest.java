package player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.database.MatrixCursor;

import c4.h_2;
import h4.o_2;
import progress.ProgressRequest;
import store.EventStore;
import transport.Scheduler;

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
    private ProgressRequest request;

    @Test
    public void kindOneSchedulesEachActiveContextOnceUnderTheGuard() {
        EventStore store = new EventStore();
        store.contexts.add(new h_2("a"));
        store.contexts.add(new h_2("b"));
        List<String> calls = new ArrayList<>();
        request = new ProgressRequest(store, new Scheduler() {
            @Override
            public void b(h_2 context, int attempt) {
                calls.add(context.backendName() + attempt + Thread.holdsLock(request.dispatcher));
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
        rows.addRow(new Object[] {1, "n", "x"});
        Map<Long, Set<o_2.c_2>> groups = new HashMap<>();
        new ReportTask(groups).a(rows);
        assertEquals(Map.of(1L, Set.of(new o_2.c_2("k", "v", null), new o_2.c_2("n", "x", null)),
                2L, Set.of(new o_2.c_2("k", "w", null))), groups);
    }

    @Test
    public void sentReportDeletesItsFilesInAllThreeFoldersAFailedOneKeepsThem() throws IOException {
        File root = RuntimeEnvironment.getApplication().getFilesDir();
        File c = file(root, "c/s1_a"), d = file(root, "d/s2_a"), e = file(root, "e/s1_b");
        ReportTask task = new ReportTask(new q7.k0_2(new v7.f_2(c.getParentFile(), d.getParentFile(), e.getParentFile())));

        assertEquals(false, task.c(new z5.i_2(null, new IOException("not sent"))));
        assertTrue(c.exists() && e.exists());
        assertEquals(true, task.c(new z5.i_2(new q7.z_2("s1"), null)));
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
