// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAd (plain: none ever loads).
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdRequest;

public class InterstitialAd {
    // The callback is told on the main looper that no ad loaded.
    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad("No fill"));
    }

    // Nothing to show.
    public void show(Activity activity) {
    }
}
