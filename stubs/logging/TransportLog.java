// Stand-in for the DataTransport logger: writes through android.util.Log.
package logging;

import android.util.Log;

public final class TransportLog {
    public static void debug(String tag, String format, Object arg) {
        // Logs without the real logger's Log.isLoggable check.
        Log.d(tag, String.format(format, arg));
    }

    public static void info(String tag, String message) {
        Log.i(tag, message);
    }

    public static void error(String tag, String message, Throwable e) {
        Log.e(tag, message, e);
    }
}
