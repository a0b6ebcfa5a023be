// Stand-in for com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback.
package com.google.android.gms.ads.interstitial;

public abstract class InterstitialAdLoadCallback {
    public abstract void onAdLoaded(InterstitialAd ad);

    /**
     * Takes a String, where the SDK passes a LoadAdError.
     */
    public abstract void onAdFailedToLoad(String error);
}
