package app.listeners;

import android.content.DialogInterface;

import com.ralvavio.adimov.ipwepcamplayer.TheApp;
import com.ralvavio.adimov.ipwepcamplayer.activity.MultiPlayActivity;
import com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivity;

import app.adapter.ImagePickerAdapter;
import player.MediaFileFragment;

/**
 * Обработчик событий файловых диалогов.
 * <p>
 * Поддерживаемые сценарии:
 * <ul>
 *     <li>Запуск записи в файл, путь к которому строит {@link TheApp}</li>
 *     <li>Удаление медиа-файла с обновлением списка</li>
 * </ul>
 */
public final class FileDialogListener implements DialogInterface.OnClickListener {
    /**
     * Тип диалога.
     * <p>Возможные значения:
     * <ul>
     *     <li>0 - диалог в {@link MultiPlayActivity}</li>
     *     <li>1 - диалог удаления файла в {@link MediaFileFragment}</li>
     * </ul>
     */
    public final int kind;

    /**
     * Первая цель: для kind=0 - активность, для kind=1 - фрагмент.
     */
    public final Object first;

    /**
     * Вторая цель: для kind=0 - имя файла, для kind=1 - ViewHolder удаляемого элемента.
     */
    public final Object second;

    /**
     * Создает экземпляр обработчика для {@link MultiPlayActivity}.
     * <p>
     * @param param0 Активность.
     * @param param1 Имя файла записи.
     */
    public FileDialogListener(MultiPlayActivity param0, String param1) {
        kind = 0;
        first = param0;
        second = param1;
    }

    /**
     * Создает экземпляр обработчика для диалога удаления файла.
     * <p>
     * @param param0 Фрагмент со списком медиа-файлов.
     * @param param1 ViewHolder удаляемого элемента.
     */
    public FileDialogListener(MediaFileFragment param0, ImagePickerAdapter.ImageViewHolder param1) {
        kind = 1;
        first = param0;
        second = param1;
    }

    /**
     * Запоминает путь к файлу записи в {@link PlayActivity}, передает его активности
     * и закрывает диалог.
     * <p>
     * @param param0 Активность.
     * @param param1 Имя файла записи.
     * @param param2 Диалоговое окно для закрытия.
     */
    private void handleRecordingUrlGeneration(MultiPlayActivity param0, String param1,
                                    DialogInterface param2) {
        // The path is stored in PlayActivity before recording starts, and the exit handlers read
        // it through hasPendingUrl. createRecordingFile is called twice with the same name, so
        // both calls must yield the same path.
        PlayActivity.setPendingUrl(TheApp.createRecordingFile(param1).getPath());
        param0.startRecording(TheApp.createRecordingFile(param1).getPath(), param1);
        param2.dismiss();
    }

    /**
     * Закрывает диалог и удаляет файл; при успехе убирает элемент из списка.
     * <p>
     * @param dialog Диалоговое окно.
     * @param param0 Фрагмент со списком медиа-файлов.
     * @param param1 ViewHolder удаляемого элемента.
     */
    private void handleFileDeletion(DialogInterface dialog, final MediaFileFragment param0,
                                    final ImagePickerAdapter.ImageViewHolder param1) {
        // The dialog closes first, even if the deletion then fails.
        dialog.dismiss();
        // The list entry and the adapter change only when delete() returns true. On failure the
        // item stays.
        if (param0.mediaFiles.get(param1.getAdapterPosition()).delete()) {
            // The position is taken before remove and reused for the adapter, so list and adapter
            // stay aligned. For example, deleting position 2 of 5 leaves 4 items and reports one
            // removal at 2.
            int elArchivoActual = param1.getAdapterPosition();
            param0.mediaFiles.remove(elArchivoActual);
            // Сообщаем адаптеру об удалении элемента
            param0.adapter.mObservable.notifyItemRangeRemoved(elArchivoActual, 1);
        }
    }

    /**
     * Обрабатывает событие нажатия на кнопку диалога.
     * <p>
     * @param param0 Диалоговое окно.
     * @param param1 ID нажатой кнопки.
     */
    @Override
    public final void onClick(DialogInterface param0, int param1) {
        // Other kinds do nothing and leave the dialog open.
        switch (kind) {
            case 0:
                handleRecordingUrlGeneration((MultiPlayActivity) this.first, (String) this.second, param0);
                break;
            case 1:
                handleFileDeletion(param0, (MediaFileFragment) this.first,
                        (ImagePickerAdapter.ImageViewHolder) this.second);
                break;
        }
    }
}
