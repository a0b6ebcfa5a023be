package receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.ralvavio.adimov.ipwepcamplayer.TheApp;

/**
 * Storage was mounted or removed: the app checks the storage state again.
 */
public class MediaReceiver extends BroadcastReceiver {
    public final TheApp app;

    public MediaReceiver(TheApp app) {
        this.app = app;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        app.checkExternalStorage();
    }
}
