package app.listeners;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertController;
import androidx.appcompat.app.AlertDialog;

import com.ralvavio.adimov.ipwepcamplayer.R;
import com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivity;
import com.ralvavio.adimov.ipwepcamplayer.activity.ScanQRActivity;

import app.adapter.ImagePickerAdapter;
import app.callbacks.ImageSelectionCallback;
import player.ImageFragment;
import player.MediaFileFragment;

/**
 * Обработчик кликов для различных UI-компонентов приложения.
 * <p>
 * Логика выбирается по полю {@code kind}, заданному конструктором.
 */
public final class ViewClickDispatcher implements View.OnClickListener {
    /** Тип компонента для диспетчеризации события. */
    public final int kind;
    /**
     * Компонент, для которого обрабатывается клик.
     * <p>Может быть:
     * <ul>
     *     <li>{@link PlayActivity}</li>
     *     <li>{@link ScanQRActivity}</li>
     *     <li>{@link ImageFragment}</li>
     *     <li>{@link ImageSelectionCallback} (фрагмент {@link MediaFileFragment})</li>
     * </ul>
     */
    public final Object target;

    /**
     * Создает экземпляр обработчика для PlayActivity.
     * <p>
     * @param param0 Активность медиаплеера.
     */
    public ViewClickDispatcher(PlayActivity param0) {
        kind = 0;
        target = param0;
    }

    /**
     * Создает экземпляр обработчика для ScanQRActivity.
     * <p>
     * @param param0 Активность сканирования QR-кода.
     */
    public ViewClickDispatcher(ScanQRActivity param0) {
        kind = 1;
        target = param0;
    }

    /**
     * Создает экземпляр обработчика для ImageFragment.
     * <p>
     * @param param0 Фрагмент.
     */
    public ViewClickDispatcher(ImageFragment param0) {
        kind = 2;
        target = param0;
    }

    /**
     * Создает экземпляр обработчика для списка медиа-файлов.
     * <p>
     * @param param0 Фрагмент списка медиа-файлов.
     */
    public ViewClickDispatcher(ImageSelectionCallback param0) {
        kind = 3;
        target = param0;
    }

    /**
     * Обрабатывает клик.
     * <p>
     * Для списка медиа-файлов показывает диалог с выбором: удалить или открыть файл.
     * <p>
     * @param param0 View, на котором произошло событие клика.
     */
    @Override
    public final void onClick(View param0) {
        switch (kind) {
            case 0:
                PlayActivity activity = (PlayActivity) this.target;
                // onSingleTap receives null here, so it must not rely on its argument when called
                // from a click.
                activity.onSingleTap(null);
                break;
            case 1:
                ((ScanQRActivity) this.target).codeScanner.startPreview();
                break;
            case 2:
                ImageFragment fragment2 = (ImageFragment) this.target;
                fragment2.requireActivity().getSupportFragmentManager().popBackStackImmediate();
                break;
            case 3:
                ImageSelectionCallback callback = (ImageSelectionCallback) this.target;
                // The constructor accepts any ImageSelectionCallback, but this branch needs it to
                // be a MediaFileFragment, or the cast throws.
                MediaFileFragment fragment = (MediaFileFragment) callback;
                // ViewHolder элемента хранится в теге View
                final ImagePickerAdapter.ImageViewHolder holder =
                        (ImagePickerAdapter.ImageViewHolder) param0.getTag(R.id.click_tag);
                // The holder must have been stored under click_tag on this view. When getAdapterPosition() returns
                // -1, no dialog is shown.
                if (holder.getAdapterPosition() != -1) {
                    String mediaFilePath = fragment.mediaFiles.get(holder.getAdapterPosition()).getPath();
                    // A null or empty path shows no dialog.
                    if (!TextUtils.isEmpty(mediaFilePath)) {
                        // Диалог выбора: удалить или открыть файл
                        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireActivity());
                        builder.setTitle(R.string.dialog_open_dellete);
                        AlertController.AlertParams params = builder.P;
                        params.mIconId = R.mipmap.ic_launcher_player_round;
                        params.mCancelable = true;
                        // The delete listener keeps the holder and reads its position again when
                        // confirmed. The open listener gets the path resolved now.
                        builder.setNegativeButton(fragment.getString(R.string.delete_file), new FileDialogListener(fragment, holder));
                        builder.setPositiveButton(fragment.getString(R.string.open), new ConfirmActionListener(fragment, mediaFilePath));
                        builder.create().show();
                    }
                }
                break;
        }
    }
}
