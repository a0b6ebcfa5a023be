// Stand-in for the ads SDK's initialiser under its readable name (one with l4.k_2).
package ads;

import android.content.Context;

import events.EventHandler;

public class AdsInitializer extends l4.k_2 {
    public static void initialize(Context context, EventHandler listener) {
        a(context, listener);
    }
}
