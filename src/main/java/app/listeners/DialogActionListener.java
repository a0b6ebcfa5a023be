package app.listeners;

import android.content.DialogInterface;
import android.webkit.WebStorage;
import android.webkit.WebView;

import androidx.appcompat.app.AlertDialog;

import com.ralvavio.adimov.ipwepcamplayer.activity.MultiPlayActivity;
import com.ralvavio.adimov.ipwepcamplayer.activity.PlayActivity;

/**
 * Обработчик нажатий на кнопки диалоговых окон.
 * <p>
 * Поддерживаемые сценарии:
 * <ul>
 *     <li>Закрытие диалога</li>
 *     <li>Очистка и уничтожение WebView (кеш, история, данные форм, WebStorage)</li>
 * </ul>
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {
    /**
     * Тип обработчика.
     * <p>Возможные значения:
     * <ul>
     *     <li>0 - закрытие диалога из {@link MultiPlayActivity}</li>
     *     <li>1 - очистка WebView из {@link PlayActivity}</li>
     * </ul>
     */
    public final int kind;

    /**
     * Диалог для закрытия или WebView для очистки.
     */
    public final Object target;

    /**
     * Создает экземпляр обработчика, закрывающего диалог.
     * <p>
     * @param param0 Диалоговое окно для закрытия.
     */
    public DialogActionListener(AlertDialog param0) {
        kind = 0;
        target = param0;
    }

    /**
     * Создает экземпляр обработчика для WebView.
     * <p>
     * @param param0 WebView для очистки и уничтожения.
     */
    public DialogActionListener(WebView param0) {
        kind = 1;
        target = param0;
    }

    /**
     * Обрабатывает событие нажатия на кнопку диалога.
     * <p>
     * @param param0 Диалоговое окно.
     * @param param1 ID нажатой кнопки.
     */
    @Override
    public final void onClick(DialogInterface param0, int param1) {
        switch (kind) {
            case 0: {
                // This dismisses the dialog captured at construction. The clicked dialog passed in
                // is ignored here.
                AlertDialog dialog = (AlertDialog) target;
                dialog.dismiss();
                break;
            }
            case 1: {
                WebView webView = (WebView) target;
                // Полная очистка веб-контента
                webView.clearCache(true);
                webView.clearHistory();
                webView.clearFormData();
                // WebStorage is a single process-wide instance, so this deletes stored data for
                // every WebView in the app, not only this one.
                WebStorage.getInstance().deleteAllData();
                // destroy comes after all the clearing calls, because the WebView must not be used
                // once destroyed.
                webView.destroy();
                // Here the clicked dialog is dismissed, not a stored one.
                param0.dismiss();
                break;
            }
        }
    }
}
