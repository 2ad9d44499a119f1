// Stand-in for the ad SDK (not served here): why an ad failed to load.
package c.d.b.a.a;

public class m {
    public final String b;

    public m(String message) {
        this.b = message;
    }
}
