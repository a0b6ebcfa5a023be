// Stand-in for the ads SDK's interstitial ad (obfuscated name t4.a_2; plain: none ever loads).
package t4;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class a_2 {
    // Load: the callback is told on the main looper that no ad loaded.
    public static void a(Context context, String adUnitId, l4.d_2 request, InterstitialLoadCallbackBase callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad("No fill"));
    }

    // Show: nothing to show.
    public void d(Activity activity) {
    }
}
