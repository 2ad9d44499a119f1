// Stand-in for the ad SDK (not served here): finishes the start on the second executor's thread.
package c.d.b.a.a.y.a;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class o2 extends n2 {
    public o2(r2 manager, Context context, OnInitializationCompleteListener listener) {
        super(manager, context, listener);
    }
}
