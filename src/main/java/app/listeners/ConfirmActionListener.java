package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.StrictMode;

import androidx.appcompat.app.AlertDialog;

import com.ralvavio.adimov.ipwepcamplayer.activity.MultiPlayActivity;
import com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivity;

import java.io.File;

import player.MediaFileFragment;

/**
 * Обработчик подтверждения действий в диалоговых окнах.
 * <p>
 * Поддерживаемые сценарии:
 * <ul>
 *     <li>Завершение {@link MultiPlayActivity}</li>
 *     <li>Открытие медиа-файлов (.jpg, .mp4) во внешнем приложении</li>
 * </ul>
 */
public final class ConfirmActionListener implements DialogInterface.OnClickListener {
    /**
     * Тип диалога.
     * <p>Возможные значения:
     * <ul>
     *     <li>0 - диалог в {@link MultiPlayActivity}</li>
     *     <li>1 - диалог открытия файла в {@link MediaFileFragment}</li>
     * </ul>
     */
    public final int kind;

    /**
     * Первая цель: для kind=0 - активность, для kind=1 - фрагмент.
     */
    public final Object first;

    /**
     * Вторая цель: для kind=0 - диалоговое окно, для kind=1 - путь к файлу.
     */
    public final Object second;

    /**
     * Создает экземпляр обработчика для диалога в {@link MultiPlayActivity}.
     * <p>
     * @param param0 Активность для закрытия при подтверждении.
     * @param param1 Диалоговое окно.
     */
    public ConfirmActionListener(MultiPlayActivity param0, AlertDialog param1) {
        kind = 0;
        first = param0;
        second = param1;
    }

    /**
     * Создает экземпляр обработчика для открытия файла из {@link MediaFileFragment}.
     * <p>
     * @param param0 Фрагмент для доступа к контексту.
     * @param param1 Путь к файлу для открытия во внешнем приложении.
     */
    public ConfirmActionListener(MediaFileFragment param0, String param1) {
        kind = 1;
        first = param0;
        second = param1;
    }

    /**
     * Если {@link PlayActivity#hasPendingUrl()} истинно, сбрасывает состояние
     * и завершает активность; затем закрывает диалог.
     * <p>
     * @param param0 Активность для закрытия.
     * @param param1 Диалоговое окно подтверждения.
     */
    private void handleExitConfirmation(MultiPlayActivity param0, final AlertDialog param1) {
        // The dialog is dismissed whether or not a pending URL exists. The URL is cleared before
        // the players stop and the activity finishes.
        if (PlayActivity.hasPendingUrl()) {
            PlayActivity.clearPendingUrl();
            param0.stopPlayers();
            param0.finish();
        }
        param1.dismiss();
    }

    /**
     * Закрывает диалог и открывает файл во внешнем приложении.
     * <p>
     * @param dialog Диалоговое окно.
     * @param param0 Фрагмент для доступа к контексту.
     * @param param1 Путь к файлу для открытия.
     */
    private void handleFileConfirmation(DialogInterface dialog, final MediaFileFragment param0, final String param1) {
        dialog.dismiss();
        File elArchivoActual = new File(param1);
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        // Every version, Android 11 too, gets a file Uri: a content Uri needs a provider that
        // serves it, and the app has none.
        Uri elArchivoActual2 = Uri.parse("file://" + elArchivoActual.getAbsolutePath());
        // Выдаём разрешение на чтение URI
        param0.requireContext().grantUriPermission(param0.requireActivity().getPackageName(), elArchivoActual2, 1);

        try {
            Intent intent;
            // Выбираем тип данных в зависимости от расширения файла
            if (param1.endsWith(".jpg")) {
                intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(elArchivoActual2, "image/*");
                // Flag 1 is FLAG_GRANT_READ_URI_PERMISSION, so the receiving app may read the Uri.
                intent.addFlags(1);
                param0.startActivity(intent);
            } else {
                // The match is case-sensitive, so ".JPG" or any other ending opens nothing. The
                // dialog is already closed by then.
                if (!param1.endsWith(".mp4")) {
                    return;
                }

                intent = new Intent("android.intent.action.VIEW");
                intent.setDataAndType(elArchivoActual2, "video/*");
                intent.addFlags(1);
                param0.startActivity(intent);
            }
        } catch (ActivityNotFoundException ex) {
            // When no app handles the type, the error is only printed and the user sees no
            // message.
            ex.printStackTrace();
        }
    }

    /**
     * Обрабатывает событие нажатия на кнопку подтверждения.
     * <p>
     * @param param0 Диалоговое окно.
     * @param param1 ID нажатой кнопки.
     */
    @Override
    public final void onClick(DialogInterface param0, int param1) {
        // A kind other than 0 or 1 does nothing and leaves the dialog open.
        switch (kind) {
            case 0:
                handleExitConfirmation((MultiPlayActivity) this.first, (AlertDialog) this.second);
                break;
            case 1:
                handleFileConfirmation(param0, (MediaFileFragment) this.first, (String) this.second);
                break;
        }
    }
}
