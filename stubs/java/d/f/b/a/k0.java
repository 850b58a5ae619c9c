/*
 * Stand-in, under the compiled name the app calls, for the media player (no registry serves it).
 */
package d.f.b.a;

/** The listener helpers the app's listener calls; they do nothing. */
public class k0 {

    public static void a(l0.a_2 listener, s0 timeline, int reason) {
    }

    public static void a(l0.a_2 listener, int reason) {
    }

    public static void a(l0.a_2 listener, boolean flag) {
    }
}
