/*
 * Stand-in, under the compiled name the app calls, for the ad SDK (ad services are not rebuilt
 * here; no registry serves this SDK). See README.
 */
package d.f.b.b.a;

/** Ad request, made by its builder. */
public class d_2 {

    public static class a_2 {
        public d_2 a() {
            return new d_2();
        }
    }
}
