// Stand-in for the ad SDK (not served here): its log.
package c.d.b.a.h.a;

import android.util.Log;

public class he0 {
    public static void h(String message, Throwable error) {
        Log.w("Ads", message, error);
    }

    public static void b(String message) {
        Log.i("Ads", message);
    }
}
