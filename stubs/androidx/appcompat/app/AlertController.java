// Stand-in for AppCompat's AlertController and its AlertParams.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

public class AlertController {
    /** The message, and its view once the dialog is built. */
    public CharSequence mMessage;
    public TextView mMessageView;
    private final android.app.AlertDialog dialog;

    AlertController(android.app.AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void setIcon(int iconId) {
        dialog.setIcon(iconId);
    }

    public static class AlertParams {
        public final Context context;
        /** Custom view, title, message, cancelable, icon. */
        public View mView;
        public CharSequence mTitle, mMessage;
        public boolean mCancelable = true;
        public int mIconId;
        CharSequence positiveText, negativeText;
        DialogInterface.OnClickListener positiveListener, negativeListener, itemListener;
        ListAdapter adapter;

        AlertParams(Context context) {
            this.context = context;
        }
    }
}
