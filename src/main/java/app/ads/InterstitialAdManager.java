package app.ads;

import android.content.Context;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Keeps the app's interstitial ad; once the ad SDK has started, loadAd(Context) loads one.
 */
public class InterstitialAdManager {
    public static InterstitialAd interstitialAd;

    public static void loadAd(Context context) {
        InterstitialAd.load(context, new InterstitialLoadCallback());
    }
}
