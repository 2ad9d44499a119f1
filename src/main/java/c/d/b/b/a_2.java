package c.d.b.b;

import android.content.Context;

import app.ads.InterstitialLoadCallback;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Keeps the app's interstitial ad; the ad SDK's start calls a(Context), which loads one.
 */
public class a_2 {
    public static InterstitialAd a;

    public static void a(Context context) {
        InterstitialAd.load(context, new InterstitialLoadCallback());
    }
}
