/*
 * Takes the result of an interstitial ad load. It stores the loaded ad in the static
 * InterstitialAdManager.interstitialAd field, or sets that field to null on failure, and logs
 * either outcome.
 */
package app.ads;

import android.util.Log;

import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

public class InterstitialLoadCallback extends InterstitialAdLoadCallback {
    @Override
    public void onAdLoaded(InterstitialAd interstitialAd) {
        InterstitialAdManager.interstitialAd = interstitialAd;
        Log.d("ContentValues", "Inters Ad was loaded.");
    }

    @Override
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        Log.d("ContentValues", loadAdError.getMessage());
        // Clearing on failure also drops any ad that an earlier load stored.
        InterstitialAdManager.interstitialAd = null;
    }


}
