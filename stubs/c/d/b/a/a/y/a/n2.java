// Stand-in for the ad SDK (not served here): finishes the start on an executor's thread.
package c.d.b.a.a.y.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class n2 implements Runnable {
    private final r2 manager;
    private final Context context;
    private final OnInitializationCompleteListener listener;

    public n2(r2 manager, Context context, OnInitializationCompleteListener listener) {
        this.manager = manager;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.e(context, null, listener);
    }
}
