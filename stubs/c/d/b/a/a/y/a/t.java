// Stand-in for the ad SDK (not served here): holds the reader of the SDK's flags.
package c.d.b.a.a.y.a;

import c.d.b.a.h.a.wt;

public class t {
    public static final t d = new t();
    public final wt c = new wt();
}
