package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivity;

/**
 * Обрабатывает нажатие на кнопку выхода в диалоге {@link PlayActivity}.
 * <p>
 * Если {@link PlayActivity#hasPendingUrl()} истинно, останавливает воспроизведение
 * и возвращается назад; затем закрывает диалог.
 */
public final class PlayExitListener implements DialogInterface.OnClickListener {
    /**
     * Ссылка на родительскую активность {@link PlayActivity}.
     */
    public final PlayActivity activity;
    /**
     * Ссылка на сам диалог.
     */
    public final AlertDialog dialog;

    /**
     * Создает новый экземпляр обработчика выхода.
     * <p>
     * @param param0 Активность воспроизведения.
     * @param param1 Диалоговое окно.
     */
    public PlayExitListener(PlayActivity param0, AlertDialog param1) {
        activity = param0;
        dialog = param1;
    }

    /**
     * Вызывается при нажатии на кнопку диалога.
     * <p>
     * @param param0 Диалоговое окно.
     * @param param1 ID нажатой кнопки.
     */
    @Override
    public final void onClick(DialogInterface param0, int param1) {
        PlayActivity activity = this.activity;
        AlertDialog dialog = this.dialog;
        // Playback stops before the back navigation. The dialog is dismissed whether or not a
        // pending URL exists.
        if (PlayActivity.hasPendingUrl()){
            activity.renderFragment.toggleStream();
            activity.onBackPressed();
        }
        dialog.dismiss();
    }
}
