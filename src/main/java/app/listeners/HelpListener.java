package app.listeners;

import com.ralvavio.adimov.ipwepcamplayer.activity.HelpActivity;

import events.Event;
import events.EventHandler;

/**
 * Пустой обработчик событий для {@link HelpActivity}.
 * <p>
 * При получении события никаких действий не выполняет.
 */
public final class HelpListener implements EventHandler {
    /** Статический синглтон-экземпляр обработчика. */
    public static final HelpListener INSTANCE = new HelpListener();

    /**
     * Ничего не делает.
     * <p>
     * @param event Событие (не используется).
     */
    @Override
    public final void onEvent(Event event) {
    }
}
