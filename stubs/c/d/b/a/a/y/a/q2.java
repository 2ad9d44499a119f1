// Stand-in for the ad SDK (not served here): the service's callback that ends the start.
package c.d.b.a.a.y.a;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;
import java.util.List;

public class q2 {
    private final r2 manager;

    public q2(r2 manager) {
        this.manager = manager;
    }

    /** Marks the start done and calls each queued listener once, outside the lock. */
    void a() {
        List<OnInitializationCompleteListener> listeners;
        synchronized (manager.b) {
            manager.d = false;
            manager.e = true;
            listeners = new ArrayList<>(manager.a);
            manager.a.clear();
        }
        for (OnInitializationCompleteListener listener : listeners) {
            listener.onInitializationComplete(manager.b());
        }
    }
}
