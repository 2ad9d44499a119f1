// Stand-in for the ad SDK (not served here): told when a full-screen ad shows (b) and is
// dismissed (a).
package c.d.b.a.a;

public class l {
    public void b() {
    }

    public void a() {
    }
}
