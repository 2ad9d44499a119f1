package c.d.b.b;

import android.content.Context;

import app.ads.InterstitialLoadCallback;

/**
 * Keeps the app's interstitial ad; the ad SDK's start calls a(Context), which loads one.
 */
public class a_2 {
    public static c.d.b.a.a.z.a_2 a;

    public static void a(Context context) {
        c.d.b.a.a.z.a_2.load(context, new InterstitialLoadCallback());
    }
}
