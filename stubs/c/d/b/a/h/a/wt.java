// Stand-in for the ad SDK (not served here): the SDK's flags and their reader.
package c.d.b.a.h.a;

import android.content.Context;

public class wt {
    /** Whether the start may leave the calling thread at all; off. */
    public static final hv F7 = new hv(Boolean.FALSE);

    /** Loads the flags for the context; the stand-in's flags are fixed. */
    public static void c(Context context) {
    }

    public Object a(hv flag) {
        return flag.e();
    }
}
