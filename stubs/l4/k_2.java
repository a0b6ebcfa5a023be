// Stand-in for the ads SDK's initialiser (obfuscated name l4.k_2; plain: only reports completion).
package l4;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import events.Event;
import events.EventHandler;

public class k_2 {
    // Initialise: tells the listener on the main looper that it is done.
    public static void a(Context context, EventHandler listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onEvent(new Event()));
    }
}
