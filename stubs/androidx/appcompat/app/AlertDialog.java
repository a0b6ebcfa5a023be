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
        public final AlertController.AlertParams P;
        private final int themeResId;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            P = new AlertController.AlertParams(context);
            this.themeResId = themeResId;
        }

        public Builder setTitle(CharSequence title) {
            P.mTitle = title;
            return this;
        }

        public Builder setTitle(int titleId) {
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

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.positiveText = text;
            P.positiveListener = listener;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(P.context.getText(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            P.negativeText = text;
            P.negativeListener = listener;
            return this;
        }

        public AlertDialog create() {
            AlertDialog dialog = new AlertDialog(P.context, themeResId);
            dialog.setTitle(P.mTitle);
            dialog.mAlert.mMessage = P.mMessage;
            if (P.mIconId != 0) dialog.setIcon(P.mIconId);
            if (P.mView != null) dialog.setView(P.mView);
            dialog.setCancelable(P.mCancelable);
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
                // Setting the list as the dialog's view drops any custom view from P.mView, while
                // the library shows the list in its own panel beside a custom view.
                dialog.setView(list);
            }
            return dialog;
        }

        /** Creates and shows the dialog. */
        public AlertDialog show() {
            AlertDialog dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
