/*
 * Stand-in, under the compiled name the app calls, for the ad SDK (ad services are not rebuilt
 * here; no registry serves this SDK). See README.
 */
package d.f.b.b.a;

/** Banner sizes. */
public class e_2 {
    public static final e_2 f = new e_2();
}
