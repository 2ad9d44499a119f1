// Stand-in for the ad SDK's interstitial ad (the SDK is not served here): a load answers with an
// ad at once.
package c.d.b.a.a.z;

import android.content.Context;

public class a_2 {
    public static void load(Context context, b_2 callback) {
        callback.b(new a_2());
    }
}
