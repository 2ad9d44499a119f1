// Stand-in for the ad SDK's service (the SDK is not served here): it keeps the callback that it
// tells when the start is done.
package c.d.b.a.a.y.a;

import android.os.RemoteException;

import c.d.b.a.h.a.p40;

public class AdsService {
    private q2 callback;

    public void M1(q2 callback) throws RemoteException {
        this.callback = callback;
    }

    /** Hands over the mediation adapters; the stand-in has none to start. */
    public void c1(p40 adapters) throws RemoteException {
    }

    void start() {
        if (callback != null) {
            callback.a();
        }
    }
}
