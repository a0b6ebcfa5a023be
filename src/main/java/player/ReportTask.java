package player;

import android.database.Cursor;
import android.util.Log;

import h4.o_2;

import java.io.File;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import q7.k0_2;
import q7.z_2;

/**
 * One class serves several callback interfaces. Each constructor fixes kind and the payload type,
 * and b() branches on kind.
 */
public final class ReportTask implements i4.b_2.a_2, o_2.b_2, z5.a_2 {
    public final Object payload;
    public final int kind;

    @Override
    public Object a(Object o) {
        // Rows that share the column-0 key go into one set, created the first time that key
        // appears. The cursor is read to its end, and the result is the changed map, not the
        // return value.
        Map map = (Map) payload;
        Cursor cursor = (Cursor) o;
        while (cursor.moveToNext()) {
            long j = cursor.getLong(0);
            Set set = (Set) map.get(j);
            if (set == null) {
                set = new HashSet();
                map.put(j, set);
            }
            String string = cursor.getString(1);
            String string2 = cursor.getString(2);
            set.add(new o_2.c_2(string, string2, null));
        }
        return null;
    }

    @Override // i4.b_2.a_2
    public Object b() {
        // Only kind 1 has its own branch. Any other kind is cast to g4.k_2, so this fits only
        // instances from the kind 2 constructor.
        switch (kind) {
            case 1:
                return ((h4.c_2) payload).c();
            default:
                g4.k_2 progressRequest = (g4.k_2) payload;
                Iterator it = progressRequest.b.h().iterator();
                while (it.hasNext()) {
                    progressRequest.c.b((c4.h_2) it.next(), 1);
                }
                return null;

        }
    }

    @Override // z5.a_2
    public Object c(z5.i_2 task) {
        NameFilter nameFilter;
        k0_2 coordinator = (k0_2) payload;
        // Stored files are deleted only after a successful enqueue. On failure they are kept, the
        // task's exception is logged and false is returned.
        if (task.l()) {
            z_2 report = (z_2) task.i();
            StringBuilder messageBuilder = new StringBuilder("Crashlytics report successfully enqueued to DataTransport: ");
            messageBuilder.append(report.b());
            String stringBuilder = messageBuilder.toString();
            if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
                Log.d("FirebaseCrashlytics", stringBuilder, null);
            }
            v7.f_2 reportStore = coordinator.b;
            String sessionId = report.b();
            // Mode 1 matches by prefix, so files in all three store directories that start with
            // the session id qualify.
            nameFilter = new NameFilter(sessionId, 1);
            // delete every stored file whose name starts with the session id
            for (File file : (ArrayList<File>) (ArrayList) v7.f_2.a(v7.f_2.e(reportStore.c, nameFilter),
                    v7.f_2.e(reportStore.e, nameFilter), v7.f_2.e(reportStore.d, nameFilter))) {
                // The delete result is ignored, so a file that cannot be removed still leaves the
                // result true.
                file.delete();
            }
            return Boolean.valueOf(true);
        }
        Log.w("FirebaseCrashlytics", "Crashlytics report could not be enqueued to DataTransport", task.h());
        return Boolean.valueOf(false);
    }

    public ReportTask(k0_2 coordinator) {
        kind = 5;
        payload = coordinator;
    }

    public ReportTask(h4.c_2 source) {
        kind = 1;
        payload = source;
    }

    public ReportTask(g4.k_2 progressRequest) {
        kind = 2;
        payload = progressRequest;
    }

    public ReportTask(ImageLoadTarget imageLoadTarget) {
        this.kind = 0;
        this.payload = imageLoadTarget;
    }

    public ReportTask(Map map) {
        this.kind = 4;
        this.payload = map;
    }

}
