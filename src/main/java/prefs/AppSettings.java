package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The user's settings in the "app_pref" preferences: sound when a camera starts, and auto-record.
 */
public final class AppSettings {
    public static final String PREFS = "app_pref";
    public static final String AUDIO = "audio";
    public static final String AUTO_RECORD = "auto_record";

    /**
     * Stores the default audio state once; a value the user already chose stays.
     */
    public static void init(Context context, boolean audio) {
        SharedPreferences preferences = preferences(context);
        if (!preferences.contains(AUDIO)) {
            preferences.edit().putBoolean(AUDIO, audio).apply();
        }
    }

    public static boolean isAudioEnabled(Context context) {
        return preferences(context).getBoolean(AUDIO, true);
    }

    public static boolean isAutoRecordEnabled(Context context) {
        return preferences(context).getBoolean(AUTO_RECORD, false);
    }

    public static SharedPreferences preferences(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
