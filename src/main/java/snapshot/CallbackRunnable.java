package snapshot;

import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

/**
 * Builds the thumbnail on the calling thread and hands it to the task on the handler's thread.
 */
public class CallbackRunnable implements Runnable {
    public final Handler handler;
    public final SnapshotTask task;

    public CallbackRunnable(Handler handler, SnapshotTask task) {
        this.handler = handler;
        this.task = task;
    }

    @Override
    public void run() {
        Bitmap thumbnail = task.call();
        if (thumbnail == null) {
            Log.e("CallbackRunnable", "No picture at " + task.path);
            return;
        }
        handler.post(() -> task.show(thumbnail));
    }
}
