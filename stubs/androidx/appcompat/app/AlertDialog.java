// Stand-in for AppCompat's AlertDialog and its Builder on the platform AlertDialog.
package androidx.appcompat.app;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

public class AlertDialog extends android.app.AlertDialog {
    public final AlertController mAlert = new AlertController(this);

    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (mAlert.mMessage != null) setMessage(mAlert.mMessage);
        super.onCreate(savedInstanceState);
        mAlert.mMessageView = findViewById(android.R.id.message);
    }

    public static class Builder {
        /** The same parameters under both of their names. */
        public final AlertController.AlertParams a, P;
        private final int themeResId;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            a = P = new AlertController.AlertParams(context);
            this.themeResId = themeResId;
        }

        public Builder setTitle(CharSequence title) {
            P.e = title;
            return this;
        }

        public Builder f(int titleId) {
            return setTitle(P.context.getText(titleId));
        }

        public Builder setIcon(int iconId) {
            P.mIconId = iconId;
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, DialogInterface.OnClickListener listener) {
            P.adapter = adapter;
            P.itemListener = listener;
            return this;
        }

        /** Positive button. */
        public Builder e(CharSequence text, DialogInterface.OnClickListener listener) {
            P.positiveText = text;
            P.positiveListener = listener;
            return this;
        }

        public Builder d(int textId, DialogInterface.OnClickListener listener) {
            return e(P.context.getText(textId), listener);
        }

        /** Negative button. */
        public Builder c(CharSequence text, DialogInterface.OnClickListener listener) {
            P.negativeText = text;
            P.negativeListener = listener;
            return this;
        }

        /** Creates the dialog. */
        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(P.context, themeResId);
            dialog.setTitle(P.e);
            dialog.mAlert.mMessage = P.g;
            if (P.mIconId != 0) dialog.setIcon(P.mIconId);
            if (P.p != null) dialog.setView(P.p);
            dialog.setCancelable(P.l);
            if (P.positiveText != null) dialog.setButton(BUTTON_POSITIVE, P.positiveText, P.positiveListener);
            if (P.negativeText != null) dialog.setButton(BUTTON_NEGATIVE, P.negativeText, P.negativeListener);
            if (P.adapter != null) {
                ListView list = new ListView(P.context);
                list.setId(android.R.id.list);
                list.setAdapter(P.adapter);
                DialogInterface.OnClickListener listener = P.itemListener;
                list.setOnItemClickListener((parent, view, position, id) -> {
                    listener.onClick(dialog, position);
                    dialog.dismiss();
                });
                dialog.setView(list);
            }
            return dialog;
        }

        /** Creates and shows the dialog. */
        public AlertDialog show() {
            AlertDialog dialog = a();
            dialog.show();
            return dialog;
        }
    }
}
