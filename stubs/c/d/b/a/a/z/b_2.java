// Stand-in for the ad SDK (not served here): told how an interstitial load ended.
package c.d.b.a.a.z;

import c.d.b.a.a.m;

public abstract class b_2 {
    public abstract void b(Object interstitialAd);

    public abstract void a(m loadAdError);
}
