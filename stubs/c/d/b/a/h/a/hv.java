// Stand-in for the ad SDK (not served here): a flag of the SDK with its value.
package c.d.b.a.h.a;

public class hv {
    /** Whether the start may run on the first or the second background executor; both off. */
    public static final hv a = new hv(Boolean.FALSE), b = new hv(Boolean.FALSE);

    private final Object value;

    public hv(Object value) {
        this.value = value;
    }

    public Object e() {
        return value;
    }
}
