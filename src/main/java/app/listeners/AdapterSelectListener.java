package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.widget.ArrayAdapter;

import com.ralvavio.adimov.ipwepcamplayer.activity.MultiPlayActivity;

import util.NetworkUtils;

/**
 * Обработка выбора элемента в диалоге со списком в {@link MultiPlayActivity}.
 */
public final class AdapterSelectListener implements DialogInterface.OnClickListener {
    /**
     * Ссылка на родительскую активность {@link MultiPlayActivity}.
     */
    public final MultiPlayActivity activity;

    /**
     * {@link ArrayAdapter} с элементами списка.
     */
    public final ArrayAdapter adapter;

    /**
     * Создает новый экземпляр обработчика выбора.
     * <p>
     * @param paramMultiPlayActivity Ссылка на активность {@link MultiPlayActivity}.
     * @param paramArrayAdapter Адаптер списка.
     */
    public AdapterSelectListener(MultiPlayActivity paramMultiPlayActivity, ArrayAdapter paramArrayAdapter) {
        activity = paramMultiPlayActivity;
        adapter = paramArrayAdapter;
    }

    /**
     * Вызывается при выборе элемента списка.
     * <p>
     * Запоминает выбранный элемент в активности, применяет его, затем
     * открывает его способом, зависящим от результата {@link NetworkUtils#isConnected(Context)}.
     */
    @Override
    public final void onClick(DialogInterface param0, int param1) {
        MultiPlayActivity activity = this.activity;
        ArrayAdapter adapter = this.adapter;
        // selectedItem is assigned inside the call, so applySelection and whichever open method
        // runs below receive the same string.
        activity.applySelection(activity.selectedItem = (String) adapter.getItem(param1), activity.selectionState);

        Context appContext = activity.getApplicationContext();
        // Connectivity is checked at click time with the application context, so the online or
        // offline choice follows the state at that moment.
        if (NetworkUtils.isConnected(appContext)) {
            activity.openOnline(activity.selectedItem);
        } else {
            activity.openOffline(activity.selectedItem);
        }
    }
}
