// Stand-in for the ad SDK's settings manager (the SDK is not served here): it starts the SDK once
// and tells every queued listener when the start is done.
package c.d.b.a.a.y.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class r2 {
    private static r2 instance;
    /** Listeners waiting for the start to end. */
    public final List<OnInitializationCompleteListener> a = new ArrayList<>();
    public final Object b = new Object();
    public AdsService c_4;
    /** Set while a start is under way, and e once it is done. */
    public boolean d, e;
    public Context f;

    public static synchronized r2 c() {
        if (instance == null) {
            instance = new r2();
        }
        return instance;
    }

    public void f(Context context) {
        f = context.getApplicationContext();
        if (c_4 == null) {
            c_4 = new AdsService();
        }
    }

    public InitializationStatus b() {
        return new InitializationStatus();
    }

    /** Ends the start: the service reports to the q2 it was given, which calls the listeners. */
    public void e(Context context, String appId, OnInitializationCompleteListener listener) {
        c_4.start();
    }
}
