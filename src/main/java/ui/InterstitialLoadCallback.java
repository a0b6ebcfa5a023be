/*
 * Ad-load callback tied to one PlayListActivity: a success stores the ad in its mInterstitialAd
 * field, and a failure logs the error under the "Ads" tag and empties that field.
 */
package ui;

import android.util.Log;

import com.ralvavio.adimov.ipwepcamplayer.activity.PlayListActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Keeps the loaded interstitial in the list screen, or clears it when none loaded. */
public final class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    public final PlayListActivity activity;

    public InterstitialLoadCallback(PlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.mInterstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        Log.i("Ads", "interstitial not loaded: " + error);
        // Clearing the field means an ad from an earlier load does not outlive a failed later one.
        activity.mInterstitialAd = null;
    }
}
