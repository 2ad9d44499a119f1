// Stand-in for the ad SDK's interstitial ad (the SDK is not served here): a load answers with an
// ad at once.
package com.google.android.gms.ads.interstitial;

import android.content.Context;

public class InterstitialAd {
    public static void load(Context context, InterstitialAdLoadCallback callback) {
        callback.onAdLoaded(new InterstitialAd());
    }
}
