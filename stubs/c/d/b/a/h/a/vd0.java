// Stand-in for the ad SDK (not served here): its two background executors.
package c.d.b.a.h.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class vd0 {
    public static final Executor a = Executors.newSingleThreadExecutor(), b = Executors.newSingleThreadExecutor();
}
