package app.listeners;

import com.ralvavio.adimov.ipwepcamplayer.activity.AboutActivity;

import events.Event;
import events.EventHandler;

/**
 * Пустой обработчик событий для {@link AboutActivity}.
 * <p>
 * При получении события никаких действий не выполняет.
 */
public final class AboutListener implements EventHandler {
    /** Статический синглтон-экземпляр обработчика. */
    public static final AboutListener INSTANCE = new AboutListener();

    /**
     * Ничего не делает.
     * <p>
     * @param event Событие (не используется).
     */
    @Override
    public final void onEvent(Event event) {
    }
}
