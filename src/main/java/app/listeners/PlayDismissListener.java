package app.listeners;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

/**
 * Закрывает переданное диалоговое окно при нажатии на кнопку.
 */
public final class PlayDismissListener implements DialogInterface.OnClickListener {
    /**
     * Ссылка на диалоговое окно для закрытия.
     */
    public final AlertDialog dialog;

    /**
     * Создает новый экземпляр обработчика закрытия диалогового окна.
     * <p>
     * @param param0 Диалоговое окно.
     */
    public PlayDismissListener(AlertDialog param0) {
        dialog = param0;
    }

    /**
     * Закрывает диалог.
     * <p>
     * @param param0 Диалоговое окно.
     * @param param1 ID нажатой кнопки.
     */
    @Override
    public final void onClick(DialogInterface param0, int param1) {
        // The dialog captured at construction is dismissed, not the clicked one passed in, and the
        // two may differ.
        AlertDialog dialog = this.dialog;
        dialog.dismiss();
    }
}
