package app.listeners;

import android.util.Log;

import com.ralvavio.adimov.ipwepcamplayer.activity.MultiPlayActivity;

import logs.Logger;

/**
 * Логгер для {@link MultiPlayActivity}.
 * <p>
 * Расширяет {@link Logger} и выводит все сообщения в лог с тегом "MultiPlayActivity".
 */
public class MultiPlayLogger extends Logger {
    public MultiPlayLogger(MultiPlayActivity param0) {
        super(6);
    }

    /**
     * Выводит сообщение в лог.
     * <p>
     * @param message Текстовое сообщение в лог.
     */
    @Override
    public void info(String message) {
        Log.i("MultiPlayActivity", message);
    }

    /**
     * Выводит сообщение в лог.
     * <p>
     * @param message Текстовое сообщение в лог.
     */
    @Override
    public void debug(String message) {
        // Debug messages go to Log.i rather than Log.d, so both levels appear at info priority
        // under the same tag.
        Log.i("MultiPlayActivity", message);
    }
}
