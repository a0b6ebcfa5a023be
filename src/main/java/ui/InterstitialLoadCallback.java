package ui;

import android.util.Log;

import com.ralvavio.adimov.ipwepcamplayer.activity.PlayListActivity;

import t4.InterstitialLoadCallbackBase;
import t4.a_2;

/** Keeps the loaded interstitial in the list screen, or clears it when none loaded. */
public final class InterstitialLoadCallback extends InterstitialLoadCallbackBase {
    public final PlayListActivity activity;

    public InterstitialLoadCallback(PlayListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(a_2 ad) {
        activity.mInterstitialAd = ad;
    }

    @Override
    public void onAdFailedToLoad(String error) {
        Log.i("Ads", "interstitial not loaded: " + error);
        activity.mInterstitialAd = null;
    }
}
