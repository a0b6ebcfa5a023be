package util;

import android.content.Context;
import android.widget.Toast;

public final class MessageUtils {

    /**
     * Shows the message in a long toast.
     */
    public static void showMessage(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
