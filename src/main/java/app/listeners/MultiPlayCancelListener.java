package app.listeners;

import android.content.DialogInterface;

import com.ralvavio.adimov.ipwepcamplayer.activity.MultiPlayActivity;

/**
 * Закрывает диалог в {@link MultiPlayActivity}.
 */
public final class MultiPlayCancelListener implements DialogInterface.OnClickListener {
    /** Статический синглтон-экземпляр обработчика. */
    public static final MultiPlayCancelListener INSTANCE = new MultiPlayCancelListener();

    /**
     * Закрывает диалог.
     * <p>
     * @param param0 Диалоговое окно.
     * @param param1 ID нажатой кнопки.
     */
    @Override
    public final void onClick(DialogInterface param0, int param1) {
        // The listener holds no state, so one instance can serve any number of dialogs. It closes
        // whichever dialog was clicked.
        param0.dismiss();
    }
}
