// Stand-in for the ad SDK (not served here): the mediation adapters handed to its service.
package c.d.b.a.h.a;

public class p40 {
}
