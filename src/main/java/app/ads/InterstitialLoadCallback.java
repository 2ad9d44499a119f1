package app.ads;

import android.util.Log;

import c.d.b.a.a.m;

public class InterstitialLoadCallback extends c.d.b.a.a.z.b_2 {
    @Override
    public void b(Object interstitialAd) {
        // The loaded ad is kept in a static field; a failure sets it back to null.
        c.d.b.b.a_2.a = (c.d.b.a.a.z.a_2) interstitialAd;
        Log.d("ContentValues", "Inters Ad was loaded.");
    }

    @Override
    public void a(m loadAdError) {
        Log.d("ContentValues", loadAdError.b);
        c.d.b.b.a_2.a = null;
    }


}
