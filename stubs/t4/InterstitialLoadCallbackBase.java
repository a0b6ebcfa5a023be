// Stand-in for the ads SDK's interstitial load callback.
package t4;

public abstract class InterstitialLoadCallbackBase {
    public abstract void onAdLoaded(a_2 ad);

    public abstract void onAdFailedToLoad(String error);
}
