package data;

import android.os.FileObserver;
import android.util.Log;

import java.io.File;

/**
 * Watches the recording folder: files created, finished or deleted there are logged, and the
 * optional listener runs after each.
 */
public class RecordingObserver extends FileObserver {
    public final String path;
    public final Runnable listener;

    public RecordingObserver(File folder, Runnable listener) {
        this(folder.getPath(), listener);
    }

    public RecordingObserver(String path, Runnable listener) {
        super(path, CREATE | CLOSE_WRITE | DELETE);
        this.path = path;
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, String file) {
        Log.i("RecordingObserver", event + " " + path + File.separator + file);
        if (listener != null) {
            listener.run();
        }
    }
}
